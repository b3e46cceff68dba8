/*
 * Holds the server base address and the relative endpoint paths for the app's requests, as plain
 * string constants grouped roughly by feature: login and account, orders and after-sale, wallet
 * and points, coupons, goods categories, customers, messages, promotion, shop upgrade and
 * sub-shops. None of the paths starts with a slash.
 */
package com.cybelor.aoshopingbs.api;

public class RequestUrls {
    /**
     * Unlike the paths, this is not final and can be reassigned at runtime. It ends with a slash
     * and the paths omit a leading one, so joining the two leaves a single separator.
     */
    public static String BASE_URL = "http://www.mall.example/";
    public static final String CHECK_VERSION = "factory/auto/hot"; //版本检查
    /**
     * Most paths sit under the "factory/" prefix. Segment case varies between constants (mine vs
     * Mine, category vs Category, customer vs Customer), and each string is kept exactly as
     * written because changing case changes the path requested.
     */
    public static final String BS_SMS = "factory/login/sms";
    public static final String BS_REGIST = "factory/login/register";
    public static final String BS_REGIST_PROTOCAL = "factory/login/xieyi";
    public static final String BS_LOGIN = "factory/login/login";
    public static final String BS_EDIT_PWD = "factory/mine/editPassword";
    public static final String BS_INDEX = "factory/index/index";
    public static final String GET_BANK_LIST = "factory/index/bank";
    public static final String HELP_CATE = "factory/auto/cate";
    public static final String HELP_INFO = "factory/auto/content";
    /**
     * This upload path is the only one under "api/" rather than "factory/".
     */
    public static final String UPLOAD_AVATR = "api/common/avatar";

    //订单
    public static final String BS_ORDER_LIST = "factory/order/index";
    public static final String BS_SH_ORDER_LIST = "factory/order/afterSale";
    public static final String BS_DRAFT_BOX_LIST = "factory/order/box";
    public static final String BS_AGREE_REFUND = "factory/order/refund";
    public static final String BS_CONFIRM_GOODS = "factory/order/saveGoods";
    public static final String BS_CONFRIM_SEND = "factory/order/sureShip";
    public static final String BS_CJXSD = "factory/order/createCode";
    public static final String BS_CONFRIM_ORDER = "factory/order/sure";
    public static final String BS_LJCD = "factory/order/reminder";
    /**
     * Although it is grouped with the order endpoints, this path lives under "factory/message/".
     */
    public static final String BS_CSWSH = "factory/message/overtimcheck";
    public static final String BS_ORDER_INFO = "factory/order/detail";
    public static final String BS_SEE_WLXX = "factory/order/ship";// 查看物流信息
    /**
     * These three wallet listings share the capitalised "factory/Mine/" segment, unlike the
     * lowercase "factory/mine/" used by the password, deposit and shop-info paths.
     */
    public static final String BS_DK_INFO = "factory/Mine/payment";// 贷款列表
    public static final String BS_DK_WITHDRAW = "factory/Mine/withdraw";// 提现列表
    public static final String BS_SCORE_LIST = "factory/Mine/score";// 积分列表
    public static final String BS_DRXSD = "factory/order/importOrder";
    public static final String BS_DRAFT_ORDER_INFO = "factory/order/moveBox";
    public static final String BS_ORDER_MESSAGE = "factory/message/orderMsg"; // 订单消息
    public static final String BS_ABOUT_US = "factory/Mine/about";
    public static final String BS_FEED_BACK = "factory/Mine/feedback";// 意见反馈
    /**
     * This path and RECHARGE below both sit under "factory/recharge/"; they differ only in the
     * last segment (index vs shop).
     */
    public static final String BS_EXTENTION_ERCHAREG = "factory/recharge/index";// 充扩展
    public static final String BS_PLATFORM_KF = "factory/Mine/dialogues";// 联系平台客服
    public static final String BS_ADD_COUPON = "factory/coupon/add";// 添加优惠卷
    public static final String BS_COUPON_LIST = "factory/coupon/lists";// 优惠卷列表
    public static final String BS_DPBZJ = "factory/mine/assure";// 店铺保证金
    public static final String BS_DPHDJ = "factory/mine/exercise";// 店铺活动金
    public static final String BS_HANDLE_REFUND = "factory/order/deal";// 订单审核
    /**
     * BS_REMOVE_TO_DRAFT and BS_SAVE_CUSTOMINFO hold the identical path "factory/order/saveUser".
     * Changing one does not change the other, so both must be edited together if the server path
     * moves.
     */
    public static final String BS_REMOVE_TO_DRAFT = "factory/order/saveUser";
    public static final String BS_SAVE_CUSTOMINFO = "factory/order/saveUser";
    public static final String BS_MYCUSTOM_LIST = "factory/order/myUser";
    public static final String RECHARGE = "factory/recharge/shop";  //充值

    /**
     * SCAN_LOGIN and BS_PC_SCAN further down both hold "factory/index/scan".
     */
    public static final String SCAN_LOGIN = "factory/index/scan";// 扫码登录
    public static final String BS_EXTENSION_IFNO = "factory/Mine/extension";
    public static final String BS_DELETE_GOODS = "factory/order/delGoods";
    public static final String BS_MODIFY_ENTERPRISE_STATUS = "factory/Customer/upStatus";

    public static final String BS_FORGET_VERIFY_PHONE = "factory/mine/verify";
    public static final String BS_CUSTOM_LB = "factory/customer/customerType";

    public static final String BS_LOAD_PICK_CODE = "factory/order/pickCode";
    public static final String BS_CONFIRM_PICK = "factory/order/pickUp";
    public static final String BS_SHOP_INFO = "factory/mine/factory";
    /**
     * This is a different path from SELECT_SPEC further down ("factory/order/selectSpec" vs
     * "factory/order/spec"), despite the similar names.
     */
    public static final String BS_SELECT_SPEC = "factory/order/selectSpec";
    public static final String BS_SELECT_WLGS = "factory/order/shipCompany";
    public static final String BS_BANKCARDLIST = "factory/Mine/bankList";
    public static final String BS_UPDATEBANKCARD = "factory/Mine/addBank";
    public static final String BS_APPLY_EXCHANGE_EXTENSION = "factory/Mine/exchangeExtension";


    public static final String QUERY_SHOP_ORDERS = "factory/customer/orders";
    public static final String BS_ENTERPRISE_CUSTOM_LIST = "factory/Customer/sale";
    public static final String BS_ENTERPRISE_GOODSLIST = "factory/Customer/goodsInfo";
    public static final String BS_CUSTOM_GOODS = "factory/customer/customerGoods";



    /**
     * The add path uses a lowercase "category" segment, while the listing and category-level paths
     * below use "Category".
     */
    public static final String GOODS_MANAGE_ADD = "factory/category/add";
    public static final String BS_GOODS_SORT_ONE = "factory/Category/goodsOneCate";
    public static final String BS_GOODS_SORT_TWO = "factory/Category/goodsTwoCate";
    public static final String BS_GOODS_SORT_THREE = "factory/Category/goodsThreeCate";
    public static final String BS_GOODS_MANAGE = "factory/Category/goodsList";
    public static final String FC_GOODS_MANAGE = "factory/Category/goodsMerchants";
    public static final String BS_CUSTOM_MODIFY_LB = "factory/customer/editCustomerType";

    public static final String BS_FC_SENDMESSAGE = "factory/Message/factoryMessage";
    public static final String BS_KEFU_MAIN_LIST = "factory/Message/chatList";// 客服主页列表
    public static final String BS_FC_MESSAGE = "factory/message/csmsg";
    public static final String BS_FC_MESSAGE_INFO = "factory/message/lookMsg";
    public static final String BS_FC_SHOPLIST = "factory/Message/shop";
    public static final String BS_FC_GOODSLIST = "factory/Message/goods";

    public static final String BS_EXTENTION_GOODS_LIST = "factory/promote/goods";
    public static final String BS_EXTENTION_MYSCORE = "factory/promote/myScore";
    public static final String BS_EXTENTION_SCORE_EXCHANGE = "factory/promote/exchange";
    /**
     * This list is grouped with the promotion endpoints but resolves under "factory/recharge/log",
     * not "factory/promote/".
     */
    public static final String BS_EXTENTION_REMAINDER_LIST = "factory/recharge/log";
    public static final String BS_EXTENTION_SHOP_LIST = "factory/promote/shops";
    public static final String BS_EXTENTION_SHOP_SWITCH = "factory/promote/swit";

    /**
     * Order payment sits under "factory/order/". The upgrade payment below uses its own
     * "factory/up/" prefix.
     */
    public static final String BS_PAY_ORDER = "factory/order/pay";
    public static final String BS_GOODS_INFO = "factory/Goods/goodsDetalis";
    /**
     * Listing goods that have been taken off sale goes through "factory/shop/". Toggling a goods
     * item on or off sale goes through "factory/goods/".
     */
    public static final String BS_SON_GOODS_XJ_LIST = "factory/shop/goodsLower";
    public static final String BS_SON_GOODS_SXJ = "factory/goods/putaway";
    public static final String BS_SON_MODIFY_QX = "factory/shop/role";

    public static final String BS_SHOP_UPGRADE = "factory/up/info"; //升级信息
    public static final String BS_SHOP_UPGRADE_PAY = "factory/up/sure"; // 升级信息提交
    public static final String BS_SHOP_UPGRADE_PAY_CONFIRRM = "factory/up/pay"; // 确认升级支付


    public static final String MESSAGE_LIST = "factory/message/index";
    public static final String BS_PC_SCAN = "factory/index/scan";
    public static final String QXSH_INFO = "factory/message/checkInfo";
    public static final String BS_QXSH = "factory/message/check";// 取消审核
    public static final String HANDLE_QXSH = "factory/message/submitCheck";

    public static final String SELECT_SPEC = "factory/order/spec"; //选择商品属性
    public static final String MODIFY_GOODSNUM = "factory/order/enum"; // 修改商品数量
    public static final String WITH_DRAW = "factory/Mine/askWithdraw";
    public static final String BS_MODIFY_GOODS_CATE = "factory/goods/goodsCate";

    /**
     * The sub-shop endpoints mix "factory/shop/" and "factory/Shop/"; each string is used exactly
     * as written.
     */
    public static final String BS_SON_SHOP_LIST = "factory/shop/sonShopList";
    public static final String BS_SD_SEARCH_GOODSINFO = "factory/order/getGoods";
    public static final String BS_SEARCH_FROM_QRCODE = "factory/order/scanCode";

    public static final String BS_SON_SHOP_INFO = "factory/Shop/sonShopInfo";
    public static final String BS_SON_SHOP_GOODS = "factory/shop/goods";
    public static final String BS_SON_SHOP_QX = "factory/shop/roleDisplay";
}
