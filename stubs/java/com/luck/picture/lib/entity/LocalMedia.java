/*
 * Stand-in for the picture selector's LocalMedia (its dependencies are not served here):
 * one picked picture, as a path on the device.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
