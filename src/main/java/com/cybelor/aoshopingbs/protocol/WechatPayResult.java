package com.cybelor.aoshopingbs.protocol;

/**
 * The WeChat payment parameters of a pay answer.
 */
public class WechatPayResult {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A long, because the data reaches this class through a Gson round trip of an Object,
     * which turns JSON numbers into doubles.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
