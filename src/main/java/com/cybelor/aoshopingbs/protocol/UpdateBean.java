package com.cybelor.aoshopingbs.protocol;

public class UpdateBean {
    /**
     * URL of the new version to download.
     */
    private String path;
    /**
     * HTML of the release notes.
     */
    private String memo;
    /**
     * 1 when the update cannot be skipped.
     */
    private int is_force;

    public String getPath() {
        return path;
    }

    public String getMemo() {
        return memo;
    }

    public int getIs_force() {
        return is_force;
    }
}
