package com.cybelor.aoshopingbs.protocol;

/**
 * The answer of a picture upload: the URL the server keeps the picture under.
 */
public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
