package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * Serializable, because the notice list hands the tapped notice to its detail screen in an Intent.
 */
public class NoticeItem implements Serializable {
    private int id;
    private String title;
    /**
     * HTML of the notice.
     */
    private String content;
    /**
     * A timestamp kept as the server sends it; DateUtil formats it for display.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
