/*
 * Declares the app's HTTP contract for Retrofit, which generates the implementation; each method
 * names one POST path that is resolved against the base URL of the Retrofit instance. Every method
 * returns an unexecuted Call, so nothing is sent until a caller runs execute() or enqueue(). A
 * Call can be run only once, so a retry needs clone(). All methods except uploadPic send
 * form-urlencoded fields from a map the caller fills, and uploadPic sends one multipart part.
 * Replies are read into BaseResp, whose type argument names the expected payload where a method
 * declares one.
 */
package com.cybelor.aoshopingbs.api;

import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsAboutUs;
import com.cybelor.aoshopingbs.protocol.BsBankCardItem;
import com.cybelor.aoshopingbs.protocol.BsConfirmUpgradeData;
import com.cybelor.aoshopingbs.protocol.BsCouponItem;
import com.cybelor.aoshopingbs.protocol.BsCswshItem;
import com.cybelor.aoshopingbs.protocol.BsCustomItem;
import com.cybelor.aoshopingbs.protocol.BsDaikuanBHZJData;
import com.cybelor.aoshopingbs.protocol.BsDaikuanData;
import com.cybelor.aoshopingbs.protocol.BsDaikuanWithDrawItem;
import com.cybelor.aoshopingbs.protocol.BsExtentionListResult;
import com.cybelor.aoshopingbs.protocol.BsFcMessageData;
import com.cybelor.aoshopingbs.protocol.BsGoodsItem;
import com.cybelor.aoshopingbs.protocol.BsGoodsManageItem;
import com.cybelor.aoshopingbs.protocol.BsGoodsSortItem;
import com.cybelor.aoshopingbs.protocol.BsGoosInfo;
import com.cybelor.aoshopingbs.protocol.BsKefuListItem;
import com.cybelor.aoshopingbs.protocol.BsLoginData;
import com.cybelor.aoshopingbs.protocol.BsLogisticData;
import com.cybelor.aoshopingbs.protocol.BsOrderCountItem;
import com.cybelor.aoshopingbs.protocol.BsOrderInfo;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.protocol.BsOrderMessageData;
import com.cybelor.aoshopingbs.protocol.BsQxshData;
import com.cybelor.aoshopingbs.protocol.BsSaleGoodsInfo;
import com.cybelor.aoshopingbs.protocol.BsScoreInfo;
import com.cybelor.aoshopingbs.protocol.BsScoreManageData;
import com.cybelor.aoshopingbs.protocol.BsSelectSpecResult;
import com.cybelor.aoshopingbs.protocol.BsShopInfo;
import com.cybelor.aoshopingbs.protocol.BsShopQx;
import com.cybelor.aoshopingbs.protocol.BsShopSonItem;
import com.cybelor.aoshopingbs.protocol.BsShopUpgradeData;
import com.cybelor.aoshopingbs.protocol.BsSonShopInfo;
import com.cybelor.aoshopingbs.protocol.CreateSaleResult;
import com.cybelor.aoshopingbs.protocol.CustomItem;
import com.cybelor.aoshopingbs.protocol.DraftBoxItem;
import com.cybelor.aoshopingbs.protocol.ExtentionRemainderItem;
import com.cybelor.aoshopingbs.protocol.FastMailItem;
import com.cybelor.aoshopingbs.protocol.FcGoodsItem;
import com.cybelor.aoshopingbs.protocol.FcGoodsManageItem;
import com.cybelor.aoshopingbs.protocol.FcShopItem;
import com.cybelor.aoshopingbs.protocol.HelpBean;
import com.cybelor.aoshopingbs.protocol.HelpCateItem;
import com.cybelor.aoshopingbs.protocol.HomeData;
import com.cybelor.aoshopingbs.protocol.NoticeItem;
import com.cybelor.aoshopingbs.protocol.QxShInfo;
import com.cybelor.aoshopingbs.protocol.RegistProtocol;
import com.cybelor.aoshopingbs.protocol.SearchCodeResult;
import com.cybelor.aoshopingbs.protocol.SpecArrWholeSaleBean;
import com.cybelor.aoshopingbs.protocol.UpdateBean;
import com.cybelor.aoshopingbs.protocol.UploadBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

    /**
     * Retrofit writes each map entry as one form field and converts each value to a string. A null
     * map, key or value makes it throw IllegalArgumentException when the request is built, so
     * callers must leave out empty entries rather than put null.
     */
    @FormUrlEncoded
    @POST("factory/login/login")
    Call<BaseResp<BsLoginData>> bsLogin(@FieldMap Map<String, Object> args);

    /**
     * Declared with a raw BaseResp, so no payload type is bound. The same holds for every other
     * method returning plain BaseResp, and a caller that needs data from those replies must cast
     * it.
     */
    @FormUrlEncoded
    @POST("factory/login/sms")
    Call<BaseResp> bsGetVerufy(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/index/index")
    Call<BaseResp<HomeData>> bsIndex(@FieldMap Map<String, Object> args);

    /**
     * Returns the same BsLoginData payload type as bsLogin, so code written for a login reply also
     * type-checks for a registration reply.
     */
    @FormUrlEncoded
    @POST("factory/login/register")
    Call<BaseResp<BsLoginData>> bsRegist(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/login/xieyi")
    Call<BaseResp<RegistProtocol>> bsRegistProtocol(@FieldMap Map<String, Object> args);

    /**
     * Paths are sent exactly as written. This one uses "Mine" while editPassword below uses
     * "mine", and URL paths can be case-sensitive on the server, so keep each path's case as it
     * stands when editing.
     */
    @FormUrlEncoded
    @POST("factory/Mine/about")
    Call<BaseResp<BsAboutUs>> bsAboutUs(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/auto/hot")
    Call<BaseResp<UpdateBean>> bsCheckVersion(@FieldMap Map<String, Object> args);

    /**
     * The payload is declared as a plain String, not a bean.
     */
    @FormUrlEncoded
    @POST("factory/Mine/dialogues")
    Call<BaseResp<String>> bsPlatformKf(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Mine/feedback")
    Call<BaseResp> bsFeedback(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/auto/cate")
    Call<BaseResp<List<HelpCateItem>>> bsHelpCate(@FieldMap Map<String, Object> args);

    /**
     * Returns List<HelpBean>, the list type that HelpAdapter's constructor takes, so this payload
     * can be passed to that adapter directly.
     */
    @FormUrlEncoded
    @POST("factory/auto/content")
    Call<BaseResp<List<HelpBean>>> getHelp(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/mine/editPassword")
    Call<BaseResp> bsEditPwd(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Mine/addBank")
    Call<BaseResp> bsUpdateBankCard(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Mine/bankList")
    Call<BaseResp<List<BsBankCardItem>>> bsBankCardList(@FieldMap Map<String, Object> args);

    /**
     * Unlike bsBankCardList, which yields BsBankCardItem beans, this returns its payload as plain
     * strings.
     */
    @FormUrlEncoded
    @POST("factory/index/bank")
    Call<BaseResp<List<String>>> getBankList(@FieldMap Map<String, Object> args);

    /**
     * This exchange posts to Mine/exchangeExtension, and bsExtentionExchangeScore posts to
     * promote/exchange. Their info reads, bsScoreExchangeInfo and bsExtentionMyScore, share the
     * BsScoreInfo payload type.
     */
    @FormUrlEncoded
    @POST("factory/Mine/exchangeExtension")
    Call<BaseResp> bsExchangeScore(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Mine/extension")
    Call<BaseResp<BsScoreInfo>> bsScoreExchangeInfo(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Mine/score")
    Call<BaseResp<BsScoreManageData>> bsScoreManage(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Mine/askWithdraw")
    Call<BaseResp> bsWithDraw(@FieldMap Map<String, Object> args);

    /**
     * bsDaiKuanInfo and bsDaikuanWithDraw read Mine/payment and Mine/withdraw, while bsWithDraw
     * above posts to Mine/askWithdraw. Only the path string decides the endpoint, so renaming a
     * method does not change what it calls.
     */
    @FormUrlEncoded
    @POST("factory/Mine/payment")
    Call<BaseResp<BsDaikuanData>> bsDaiKuanInfo(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Mine/withdraw")
    Call<BaseResp<List<BsDaikuanWithDrawItem>>> bsDaikuanWithDraw(@FieldMap Map<String, Object> args);

    /**
     * bsOrderInfo and bsDraftOrderInfo read different paths, order/detail and order/moveBox, into
     * the same BsOrderInfo type, so a change to that bean affects both replies.
     */
    @FormUrlEncoded
    @POST("factory/order/detail")
    Call<BaseResp<BsOrderInfo>> bsOrderInfo(@FieldMap Map<String, Object> args);

    /**
     * Three methods share BsOrderItem: bsOrderList and bsShOrderList return lists of it, and
     * bsLoadPickCode returns a single one.
     */
    @FormUrlEncoded
    @POST("factory/order/index")
    Call<BaseResp<List<BsOrderItem>>> bsOrderList(@FieldMap Map<String, Object> args);

    /**
     * The payload is typed as Object, as it is for bsExtentionRecharge, bsShopUpgradePay and
     * bsShopRecharge, so its shape is left to the caller to check at run time.
     */
    @FormUrlEncoded
    @POST("factory/order/pay")
    Call<BaseResp<Object>> bsPayOrder(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/ship")
    Call<BaseResp<BsLogisticData>> bsLogisticInfo(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/mine/verify")
    Call<BaseResp> bsForgetVerify(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/sure")
    Call<BaseResp> bsConfirmOrder(@FieldMap Map<String, Object> args);

    @Multipart
    @POST("api/common/avatar")
    Call<BaseResp<UploadBean>> uploadPic(@Part MultipartBody.Part body);

    /**
     * This method and bsRemoveToDraft further down post to the same order/saveUser path, so the
     * two requests differ only in the fields callers put in the map.
     */
    @FormUrlEncoded
    @POST("factory/order/saveUser")
    Call<BaseResp> bsSaveCustomInfo(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/coupon/add")
    Call<BaseResp> bsAddCoupon(@FieldMap Map<String, Object> args);

    /**
     * bsSonGoodsList and bsSonGoodsListXj return the same BsGoodsItem list type, from shop/goods
     * and shop/goodsLower.
     */
    @FormUrlEncoded
    @POST("factory/shop/goods")
    Call<BaseResp<List<BsGoodsItem>>> bsSonGoodsList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/shop/goodsLower")
    Call<BaseResp<List<BsGoodsItem>>> bsSonGoodsListXj(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/goods/putaway")
    Call<BaseResp> bsSonGoodsSXJ(@FieldMap Map<String, Object> args);

    /**
     * bsCustomLbList and bsEnterpriseCustomList both return BsCustomItem lists, while bsCustomList
     * further down returns the separate CustomItem type, so their results cannot be swapped
     * without conversion.
     */
    @FormUrlEncoded
    @POST("factory/customer/customerType")
    Call<BaseResp<List<BsCustomItem>>> bsCustomLbList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/customer/editCustomerType")
    Call<BaseResp> bsUpdateLb(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Customer/sale")
    Call<BaseResp<List<BsCustomItem>>> bsEnterpriseCustomList(@FieldMap Map<String, Object> args);

    /**
     * FcGoodsItem lists come back from three paths: Customer/goodsInfo here,
     * customer/customerGoods and Message/goods.
     */
    @FormUrlEncoded
    @POST("factory/Customer/goodsInfo")
    Call<BaseResp<List<FcGoodsItem>>> bsEnterpriseGoodsList(@FieldMap Map<String, Object> args);

    /**
     * This read, like bsFcMessageList from message/csmsg, returns a single data object
     * (BsOrderMessageData here) rather than a list.
     */
    @FormUrlEncoded
    @POST("factory/message/orderMsg")
    Call<BaseResp<BsOrderMessageData>> bsFcOrderMessageList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/moveBox")
    Call<BaseResp<BsOrderInfo>> bsDraftOrderInfo(@FieldMap Map<String, Object> args);

    /**
     * bsDPBZZj and bsDPHDJ read two different mine paths into the same BsDaikuanBHZJData type.
     */
    @FormUrlEncoded
    @POST("factory/mine/assure")
    Call<BaseResp<BsDaikuanBHZJData>> bsDPBZZj(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/mine/exercise")
    Call<BaseResp<BsDaikuanBHZJData>> bsDPHDJ(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Customer/upStatus")
    Call<BaseResp> bsUpateEnterpriseStatus(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/pickUp")
    Call<BaseResp> bsConfirmPick(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/reminder")
    Call<BaseResp> bsLjcd(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/mine/factory")
    Call<BaseResp<BsShopInfo>> bsShopInfo(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/customer/orders")
    Call<BaseResp<List<BsOrderCountItem>>> bsOrderCounts(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/afterSale")
    Call<BaseResp<List<BsOrderItem>>> bsShOrderList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/myUser")
    Call<BaseResp<List<CustomItem>>> bsCustomList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/coupon/lists")
    Call<BaseResp<List<BsCouponItem>>> bsCouponList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/message/overtimcheck")
    Call<BaseResp<List<BsCswshItem>>> bsCswshList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/customer/customerGoods")
    Call<BaseResp<List<FcGoodsItem>>> bsCustomGoods(@FieldMap Map<String, Object> args);

    /**
     * bsExtentionShopList and bsExtentionGoodsList share BsExtentionListResult. Each reply is one
     * object rather than a List, so any list it holds is reached through that bean.
     */
    @FormUrlEncoded
    @POST("factory/promote/shops")
    Call<BaseResp<BsExtentionListResult>> bsExtentionShopList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/promote/goods")
    Call<BaseResp<BsExtentionListResult>> bsExtentionGoodsList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/promote/swit")
    Call<BaseResp> bsExtentionShopSwitch(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/promote/myScore")
    Call<BaseResp<BsScoreInfo>> bsExtentionMyScore(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/promote/exchange")
    Call<BaseResp> bsExtentionExchangeScore(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/recharge/log")
    Call<BaseResp<List<ExtentionRemainderItem>>> bsExtentionRemainderList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/recharge/index")
    Call<BaseResp<Object>> bsExtentionRecharge(@FieldMap Map<String, Object> args);

    /**
     * Category levels one, two and three come from three separate paths with the same
     * BsGoodsSortItem type, so the caller chooses the method by level.
     */
    @FormUrlEncoded
    @POST("factory/Category/goodsOneCate")
    Call<BaseResp<List<BsGoodsSortItem>>> bsGoodsSortOne(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Category/goodsTwoCate")
    Call<BaseResp<List<BsGoodsSortItem>>> bsGoodsSortTwo(@FieldMap Map<String, Object> args);


    @FormUrlEncoded
    @POST("factory/Category/goodsThreeCate")
    Call<BaseResp<List<BsGoodsSortItem>>> bsGoodsSortThree(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Goods/goodsDetalis")
    Call<BaseResp<BsGoosInfo>> bsGoodsInfo(@FieldMap Map<String, Object> args);

    /**
     * bsFCShopList through bsKefuList use factory/Message with a capital M, while bsMessageList
     * and the other message reads use factory/message. Keep each path as written.
     */
    @FormUrlEncoded
    @POST("factory/Message/shop")
    Call<BaseResp<List<FcShopItem>>> bsFCShopList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Message/goods")
    Call<BaseResp<List<FcGoodsItem>>> bsFCGoodsList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Message/factoryMessage")
    Call<BaseResp> bsFcSendMessage(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Message/chatList")
    Call<BaseResp<List<BsKefuListItem>>> bsKefuList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/message/index")
    Call<BaseResp<List<NoticeItem>>> bsMessageList(@FieldMap Map<String, Object> args);

    /**
     * bsQxshList, qxshInfo and handleQxsh use check, checkInfo and submitCheck under
     * factory/message. Only the first two carry a typed payload; handleQxsh returns a raw
     * BaseResp.
     */
    @FormUrlEncoded
    @POST("factory/message/check")
    Call<BaseResp<BsQxshData>> bsQxshList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/message/checkInfo")
    Call<BaseResp<QxShInfo>> qxshInfo(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/message/submitCheck")
    Call<BaseResp> handleQxsh(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/saveGoods")
    Call<BaseResp> bsConfirmGoodsNum(@FieldMap Map<String, Object> args);

    /**
     * The sub-shop paths differ in case: shop/sonShopList, shop/roleDisplay and shop/role are
     * lowercase, while Shop/sonShopInfo is capitalised.
     */
    @FormUrlEncoded
    @POST("factory/shop/sonShopList")
    Call<BaseResp<List<BsShopSonItem>>> bsSonShopList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/shop/roleDisplay")
    Call<BaseResp<BsShopQx>> bsSonShopQx(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/shop/role")
    Call<BaseResp> bsSonShopQxModify(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Shop/sonShopInfo")
    Call<BaseResp<BsSonShopInfo>> bsSonShopInfo(@FieldMap Map<String, Object> args);

    /**
     * bsSelectSpec returns one BsSelectSpecResult, while getMultiSpec from order/spec returns a
     * list of SpecArrWholeSaleBean. These are separate endpoints with unrelated payload types.
     */
    @FormUrlEncoded
    @POST("factory/order/selectSpec")
    Call<BaseResp<BsSelectSpecResult>> bsSelectSpec(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/scanCode")
    Call<BaseResp<SearchCodeResult>> searchGoodsByCode(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/index/scan")
    Call<BaseResp> scanLogin(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/box")
    Call<BaseResp<List<DraftBoxItem>>> bsDraftBox(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/pickCode")
    Call<BaseResp<BsOrderItem>> bsLoadPickCode(@FieldMap Map<String, Object> args);

    /**
     * bsCjxsd (order/createCode) and bsDrxsd (order/importOrder) both return CreateSaleResult, so
     * one handler typed on that bean fits either reply.
     */
    @FormUrlEncoded
    @POST("factory/order/createCode")
    Call<BaseResp<CreateSaleResult>> bsCjxsd(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/shipCompany")
    Call<BaseResp<List<FastMailItem>>> bsFastMailList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/spec")
    Call<BaseResp<List<SpecArrWholeSaleBean>>> getMultiSpec(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/message/lookMsg")
    Call<BaseResp> bsFcMessageInfo(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/message/csmsg")
    Call<BaseResp<BsFcMessageData>> bsFcMessageList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/goods/goodsCate")
    Call<BaseResp> bsModifyGoodsCate(@FieldMap Map<String, Object> args);

    /**
     * fcGoodsManage and bsGoodsManage both read under factory/Category but return different item
     * types, FcGoodsManageItem and BsGoodsManageItem. goodsManageAdd posts to lowercase
     * category/add.
     */
    @FormUrlEncoded
    @POST("factory/Category/goodsMerchants")
    Call<BaseResp<List<FcGoodsManageItem>>> fcGoodsManage(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/Category/goodsList")
    Call<BaseResp<List<BsGoodsManageItem>>> bsGoodsManage(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/category/add")
    Call<BaseResp> goodsManageAdd(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/saveUser")
    Call<BaseResp> bsRemoveToDraft(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/delGoods")
    Call<BaseResp> bsDeleteGoods(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/importOrder")
    Call<BaseResp<CreateSaleResult>> bsDrxsd(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/getGoods")
    Call<BaseResp<BsSaleGoodsInfo>> bsSaleGoodsInfo(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/enum")
    Call<BaseResp> modifyGoodsNum(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/sureShip")
    Call<BaseResp> bsDeliverGoods(@FieldMap Map<String, Object> args);

    /**
     * bsDeliverGoods, bsAgreeRefund and bsHandleRefund all return a raw BaseResp and carry no
     * typed payload.
     */
    @FormUrlEncoded
    @POST("factory/order/refund")
    Call<BaseResp> bsAgreeRefund(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/order/deal")
    Call<BaseResp> bsHandleRefund(@FieldMap Map<String, Object> args);

    /**
     * The three factory/up methods differ in payload: up/info yields BsShopUpgradeData, up/pay
     * yields BsConfirmUpgradeData, and up/sure yields an untyped Object.
     */
    @FormUrlEncoded
    @POST("factory/up/pay")
    Call<BaseResp<BsConfirmUpgradeData>> bsShopUpgradePayConfirm(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/up/sure")
    Call<BaseResp<Object>> bsShopUpgradePay(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("factory/up/info")
    Call<BaseResp<BsShopUpgradeData>> bsShopUpgrade(@FieldMap Map<String, Object> args);

    /**
     * Posts to recharge/shop and, like bsExtentionRecharge on recharge/index, leaves its payload
     * typed as Object.
     */
    @FormUrlEncoded
    @POST("factory/recharge/shop")
    Call<BaseResp<Object>> bsShopRecharge(@FieldMap Map<String, Object> args);

}
