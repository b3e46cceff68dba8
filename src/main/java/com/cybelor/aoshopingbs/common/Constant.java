/*
 * Shared constants: app identifiers, key names for storage and requests, error texts shown to
 * users, payment type codes, help-page URLs built on RequestUrls.BASE_URL, and nested groups of
 * string codes for login type, SMS purpose and entry method.
 */
package com.cybelor.aoshopingbs.common;

import com.cybelor.aoshopingbs.api.RequestUrls;

public class Constant {
    public static final String APP_NAME = "aoshangchengbs";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String ROOT_NAME = "aoshangchengbs";
    /**
     * Starts empty and is not final, so it holds a path only after other code assigns it, as does
     * CRASH_PATH.
     */
    public static String ROOT_PATH = "";
    public static String CRASH_PATH = "";
    public static int LIMIT = 10;
    public static String SIGNATURE = "signature";
    public static String USER_ACCESSTOKEN = "userAccessToken";
    public static final String DownloadUrl = "downUrl";
    public static String SERVER_ERROR = "服务错误";
    public static String NET_ERROR = "网络错误";
    /**
     * Payment types are the strings 1, 2 and 3, so callers compare them as strings, not ints.
     */
    public static final String ALIPAY = "1";
    public static final String WECHATPAY = "2";
    public static final String UNIONPAY = "3";
    /**
     * Joined by plain concatenation, so BASE_URL must end with a slash for these paths to form
     * valid URLs.
     */
    public static final String PROTOCOL = RequestUrls.BASE_URL + "api/help/index/id/5.html";
    public static final String PRIVATE_PROTOCOL = RequestUrls.BASE_URL+"api/help/index/id/4.html";
    public static final String LOGIN_FROM = "login_from";
    //H5向android通信源
    public static final String H5INTERFACE_SDK = "android";

    public static String REGIST_TYPE = "1";
    public static String BIND_TYPE = "5";
    public static String TOKEN = "token";
    public static String SIGN_CONST_VALUE = "YOUR_SIGN_CONST_VALUE";
    public static String USER_INFO = "user_info";

    /**
     * Each nested group holds distinct string codes, but the same strings repeat across groups, so
     * a code has meaning only together with its group.
     */
    public static class LOGIN_TYPE {
        public static final String CS = "1";
        public static final String DLS = "2";
        public static final String LSS = "3";
    }

    public static class SMS_TYPE {
        /**
         * 注册
         */
        public static final String REGIST = "2";

        /**
         * 找回密码
         */
        public static final String FORGET_PWD = "3";

        /**
         * 修改银行卡信息
         */
        public static final String MODIFY_BANKCARD = "4";

    }

    /**
     * 入驻方式
     */
    public static class EntWay {
        public static final String ZSPF = "1";
        public static final String JFSC = "2";
        public static final String YXSC = "3";
    }

}
