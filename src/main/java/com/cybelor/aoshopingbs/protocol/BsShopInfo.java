/*
 * Profile of one shop parsed from JSON. It holds name, logo, image URL, mainType, number, times,
 * intro, thirdId and thirdPwd as strings, plus the int codes type and stype. There are getters
 * only, so a copy passed in a Bundle carries exactly what the server sent.
 */
package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * Serializable, because the shop screens hand it on in Bundles.
 */
public class BsShopInfo implements Serializable {
    private String name;
    private String logo;
    /**
     * URL of the QR-code image.
     */
    private String code;
    /**
     * 1 or 2: certified or not.
     */
    private int type;
    private int stype;
    private String mainType;
    private String number;
    /**
     * startTime and endTime stay as the server's strings; nothing here parses them or checks their
     * order.
     */
    private String startTime;
    private String endTime;
    private String intro;
    /**
     * No field is transient, so thirdId and thirdPwd are written along with the rest whenever the
     * object is serialized into a Bundle.
     */
    private String thirdId;
    private String thirdPwd;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getStype() {
        return stype;
    }

    public String getMainType() {
        return mainType;
    }

    public String getNumber() {
        return number;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIntro() {
        return intro;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdPwd() {
        return thirdPwd;
    }
}
