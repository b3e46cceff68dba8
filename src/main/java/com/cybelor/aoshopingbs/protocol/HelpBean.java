package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * Serializable, because it is handed to the article screen in an Intent.
 */
public class HelpBean implements Serializable {
    private String title;
    /**
     * HTML of the article.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
