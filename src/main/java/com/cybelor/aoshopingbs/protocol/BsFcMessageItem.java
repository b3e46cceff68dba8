package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * Serializable, because the message list hands the tapped message to its detail screen in an Intent.
 */
public class BsFcMessageItem implements Serializable {
    private int id;
    /**
     * The key is spelled "titel"; the field keeps that spelling so the JSON maps.
     */
    private String titel;
    private String content;
    private String createTime;
    /**
     * 0 unread, 1 read.
     */
    private int read;

    public int getId() {
        return id;
    }

    public String getTitel() {
        return titel;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getRead() {
        return read;
    }
}
