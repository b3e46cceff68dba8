/*
 * Pairs a serveId string with a serveDataId string.
 */
package com.cybelor.aoshopingbs.protocol;

public class SelectServeArrBean {
    private String serveId;
    /**
     * Defaults to the string "0" rather than null, so getServeDataId returns "0" for a bean whose
     * serveDataId was never set, while serveId stays null.
     */
    private String serveDataId="0";

    public String getServeId() {
        return serveId;
    }

    public void setServeId(String serveId) {
        this.serveId = serveId;
    }

    public String getServeDataId() {
        return serveDataId;
    }

    public void setServeDataId(String serveDataId) {
        this.serveDataId = serveDataId;
    }
}
