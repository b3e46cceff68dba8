/*
 * Integer message codes for showing and hiding dialogs, moving to the mine page after
 * registration, list refresh and the login choices; BaseFramgentListN refreshes when it receives
 * MESSAGE_CODE_REFRESH_LIST.
 */
package com.cybelor.aoshopingbs.common;

/**
 * The dialog and registration codes use 100000 to 100002, while the rest start at 1000003.
 */
public class MessageWhat {
    /**
     * 显示Dialog
     */
    public static final int DIALOG = 100000;

    /**
     * 隐藏Dialog
     */
    public static final int DIALOG_DISMISS = 100001;

    //注册成功跳到我的
    public static final int REGISTE_TO_MINE = 100002;

    //未上线提示
    public static final int MESSAGE_CODE_ONLINE_NOT = 1000003;

    /**
     * 刷新列表
     */
    public static final int MESSAGE_CODE_REFRESH_LIST = 1000004;

    /**
     * 微信登录
     */
    public static final int MESSAGE_CODE_WECHAT_LOGIN = 1000005;

    /**
     * 短信登录
     */
    public static final int MESSAGE_CODE_SMS_LOGIN = 1000006;

    /**
     * 支付宝登录
     */
    public static final int MESSAGE_CODE_ALIPAY_LOGIN = 1000007;

    /**
     * QQ登录
     */
    public static final int MESSAGE_CODE_QQ_LOGIN = 1000008;
}
