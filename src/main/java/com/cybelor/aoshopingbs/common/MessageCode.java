/*
 * Integer codes for app-wide messages and request results, declared as public static final ints so
 * they can serve as switch case labels.
 */
package com.cybelor.aoshopingbs.common;

public class MessageCode {
    /**
     * The small codes 1, 991, 992, 998 and 999 sit apart from the message codes in the 1000000
     * range below.
     */
    public static final int SUCCESS = 1;
    public static final int GOTO_CAMARA = 991;
    public static final int GOTO_ALBUM = 992;

    public static final int DIALOG_HANDLE = 999;
    public static final int DIALOG_DISMISS = 998;

    //需要重新登陆的状态码
    public static final int MESSAGE_CODE_NEED_LOGIN = 100307;

    //更新我的页面界面消息
    public static final int MESSAGE_CODE_UPDATE_USERINFO =1000000;

    //地址改变的通知
    public static final int MESSAGE_CODE_UPDATE_ADDRESS =1000001;

    //首页city和shopid改变后的通知
    public static final int MESSAGE_CODE_UPDATE_CURRENT_SELECTED_SHOPID = 1000003;

    /**
     * Message codes run from 1000000 to 1000028 with each value used once, but they are not
     * declared in numeric order; for example, 1000002 and 1000004 come after 1000005. Check the
     * whole list before adding one; the next free value is 1000029.
     */
    public static final int MESSAGE_CODE_SELECT_ADDRESS=1000005;

    //banner刷新
    public static final int MESSAGE_CODE_UPDATE_SHOP_BANNER =1000002;

    public static final int MESSAGE_CODE_SELECT_PAY_STYLE = 1000006;

    //更新购物车商品选中状态
    public static final int MESSAGE_CODE_UPDATE_SHOPCARD_GOODS_CHECK =1000004;

    /**
     * The share targets take 1000007 to 1000010, and copying the link takes 1000014.
     */
    public static final int MESSAGE_CODE_SHARE_WECHAT=1000007;

    public static final int MESSAGE_CODE_SHARE_QQ=1000008;

    public static final int MESSAGE_CODE_SHARE_WECHAT_CIRCLE =1000009;

    public static final int MESSAGE_CODE_SHARE_QQ_ZONE=1000010;

    /**
     * MessageWhat also uses the values 1000003 to 1000008 with other meanings, so a handler cannot
     * tell by value alone which class a code came from.
     */
    public static final int MESSAGE_CODE_SUBMIT_AGENT =1000011;

    public static final int MESSAGE_CODE_WEB_LOGIN_SUCCESS=1000012;

    public static final int MESSAGE_CODE_GOTO_MAIN_MESSAGE =1000013;

    public static final int MESSAGE_CODE_SHARE_COPY_URL=1000014;

    public static final int MESSAGE_CODE_UPDATE_BANKLIST=1000015;
    //积分变动
    public static final int MESSAGE_CODE_UPDATE_SCORE = 1000016;
    //退出登录
    public static final int MESSAGE_CODE_LOGOUT = 1000017;
    //更新商品选中状态
    public static final int MESSAGE_CODE_UPDATE_GOODS_SELECT = 1000018;
    //更新店铺选中状态
    public static final int MESSAGE_CODE_UPDATE_SHOP_SELECT = 1000019;
    //选择客服
    public static final int MESSAGE_CODE_SELECT_CUSTOM = 1000020;
    //销售点点击某个商品
    public static final int MESSAGE_CODE_SALE_SELECT_GOODS = 1000021;
    //销售点更新数量
    public static final int MESSAGE_CODE_UPDATE_GOODS_NUM = 1000022;
    //限制扩展店铺
    public static final int MESSAGE_CODE_UPDATE_EXTENTION_SHOP_QX = 1000023;
    //退出程序
    public static final int MESSAGE_CODE_EXIT_APP = 1000024;
    //刷新订单列表
    public static final int MESSAGE_CODE_REFRESH_ORDER_LIST = 1000025;
    //更新店铺信息
    public static final int MESSAGE_CODE_UPDATE_SHOPINFO = 1000026;
    //微信支付成功
    public static final int MESSAGE_CODE_WECHAT_PAY_SUCCESS = 1000027;
    //微信支付失败
    public static final int MESSAGE_CODE_WECHAT_PAY_FALI = 1000028;



}
