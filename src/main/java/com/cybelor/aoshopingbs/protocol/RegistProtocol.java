/*
 * Read-only title and content pair, with getters and no setters.
 */
package com.cybelor.aoshopingbs.protocol;

public class RegistProtocol {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
