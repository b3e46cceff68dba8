/*
 * Shows an amount passed in by the launching screen and lets the user pay it with Alipay or
 * WeChat. The fromType extra picks the flow. For "fromConfirmSale" the chosen pay type goes to
 * SalePayOrderAct, and an OK result from that screen is passed back out. Every other value makes
 * pay() send a signed request to one of three backend endpoints and hand the returned data to the
 * chosen payment SDK. Alipay runs on a worker thread and reports back through mHandler. WeChat
 * success arrives as an EventBus MessageEvent. Both success paths set RESULT_OK and finish. The
 * fields payType and isPay carry the user's choice and the Alipay outcome between the click
 * handler, the callbacks and the back button.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.PayResult;
import com.cybelor.aoshopingbs.protocol.WechatPayResult;
import com.cybelor.aoshopingbs.ui.bsact.order.SalePayOrderAct;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class PayAct extends BaseActivity implements View.OnClickListener{

    private TextView payAmount;
    /**
     * Shown on screen, sent as the "money" parameter and forwarded unchanged to SalePayOrderAct.
     */
    private String totalMount;  //总价值
    private String orderSn;
    private String userName ;
    /**
     * Selects the flow: "fromConfirmSale", "extention", "baozhengjin", "huodongjin", or any other
     * value for paying an existing order by orderSn.
     */
    private String fromType = "";

    /**
     * Tag on the message posted from the Alipay thread, so handleMessage can pick it out by its
     * what field.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Written only by mHandler after an Alipay attempt and read by the toolbar back button.
     */
    private int isPay = 0; // 0 表示默认状态， 1表示 支付成功 ，2表示支付失败
    /**
     * Sent to the server as "payType" and read again in each response callback to decide which SDK
     * receives the returned data.
     */
    private int payType = 0; //0 表示默认  ，1表示支付宝  ,2表示微信


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_pay);
        ButterKnife.bind(this);
        // Registration lets handleEvent receive the WeChat payment success event, which does not
        // come back through this activity's own callbacks.
        EventBus.getDefault().register(this);

        // All four extras are read once here and kept for the activity's lifetime.
        totalMount = getIntent().getStringExtra("totalAmount");
        orderSn = getIntent().getStringExtra("orderSn");
        userName = getIntent().getStringExtra("userName");
        fromType = getIntent().getStringExtra("fromType");    //extention  表示扩展店铺流程

        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is attached to the parent of ll_toolbar rather than to the toolbar
        // view itself.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this,
                (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("支付");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failed Alipay attempt, backing out still reports OK to the caller.
                if (isPay == 2) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        payAmount = findViewById(R.id.tv_pay_amout);
        // The amount string is shown exactly as it arrived, behind a yuan sign, with no
        // formatting.
        payAmount.setText("¥" + totalMount);
        findViewById(R.id.ll_alipay).setOnClickListener(this);
        findViewById(R.id.ll_wechat).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on any other view leaves payType unchanged, so the request still goes out with
        // the previous choice (0 before any choice).
        switch (v.getId()) {
            case R.id.ll_alipay:
                payType = 1;
                break;
            case R.id.ll_wechat:
                payType = 2;
                break;
            default:
                break;
        }

        // In the confirm-sale flow the actual payment happens in SalePayOrderAct; request code 100
        // is used to get its result back.
        if (fromType.equals("fromConfirmSale")) {
            Intent intent = new Intent(mActivity , SalePayOrderAct.class);
            intent.putExtra("totalAmount", totalMount);
            intent.putExtra("orderSn", orderSn);
            intent.putExtra("userName", userName);
            intent.putExtra("payType", payType);
            startActivityForResult(intent, 100);
        }else{
            pay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen returning OK closes this one and
        // passes RESULT_OK up to its caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds one parameter map, adds branch-specific keys, then signs it. The signature must be
     * added last because SignUtil.getSignature works from the map as it is at that moment; a key
     * added afterwards would not be covered.
     */
    private void pay(){
//        转换参数，转map做验签
        Map<String, Object> params = new HashMap<>();
        // Every branch sends both the app token and the logged-in user's access token.
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());

        params.put("money", totalMount);
        params.put("payType", payType);

        // The "extention" flow sends only money and payType, with no type or orderSn.
        if (fromType.equals("extention")) {   //扩展店铺
            params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
            RetrofitUtils.getInstance(this, null).getService().bsExtentionRecharge(params).enqueue(new ResultCallBack<BaseResp<Object>>() {
                @Override
                protected void onSuccess(Response<BaseResp<Object>> response) {
                    // Status 1 means the server prepared a payment. For Alipay, data is used as
                    // the order-info string. For WeChat it holds the fields of a pay request.
                    if (response.body().getStatus() == 1) {
                        Object data = response.body().getData();
                        if (payType == 1) {
                            alipayOrder(data.toString());
                        } else {
                            // data is typed as Object, so it is serialized back to JSON and parsed
                            // as WechatPayResult to reach its typed getters.
                            WechatPayResult result = GsonUtil.fromJson(GsonUtil.toJson(data),WechatPayResult.class);
                            wechatPay(result);
                        }
                    } else {
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    }
                }
            });

        }else if (fromType.equals("baozhengjin")){   //保证金充值
            // "baozhengjin" and "huodongjin" share the bsShopRecharge endpoint and differ only by
            // type: 1 here, 2 in the next branch.
            params.put("type", 1);
            params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
            RetrofitUtils.getInstance(mActivity , null).getService().bsShopRecharge(params).enqueue(new ResultCallBack<BaseResp<Object>>() {
                @Override
                protected void onSuccess(Response<BaseResp<Object>> response) {
                    if (response.body().getStatus() == 1) {
                        Object data = response.body().getData();
                        if (payType == 1) {
                            alipayOrder(data.toString());
                        } else {
                            WechatPayResult result = GsonUtil.fromJson(GsonUtil.toJson(data),WechatPayResult.class);
                            wechatPay(result);
                        }
                    } else {
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    }
                }
            });
        }else if(fromType.equals("huodongjin")){  //活动金充值
            // Same request and handling as the branch above, with type 2.
            params.put("type", 2);
            params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
            RetrofitUtils.getInstance(mActivity , null).getService().bsShopRecharge(params).enqueue(new ResultCallBack<BaseResp<Object>>() {
                @Override
                protected void onSuccess(Response<BaseResp<Object>> response) {
                    if (response.body().getStatus() == 1) {
                        Object data = response.body().getData();
                        if (payType == 1) {
                            alipayOrder(data.toString());
                        } else {
                            WechatPayResult result = GsonUtil.fromJson(GsonUtil.toJson(data),WechatPayResult.class);
                            wechatPay(result);
                        }
                    } else {
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    }
                }
            });
        }else {
            // Only this fallback flow sends orderSn, so it pays for a specific existing order
            // through bsShopUpgradePay.
            params.put("orderSn", orderSn);
            params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
            RetrofitUtils.getInstance(this, null).getService().bsShopUpgradePay(params).enqueue(new ResultCallBack<BaseResp<Object>>() {
                @Override
                protected void onSuccess(Response<BaseResp<Object>> response) {
                    if (response.body().getStatus() == 1) {
                        Object data = response.body().getData();
                        if (payType == 1) {
                            alipayOrder(data.toString());
                        } else {
                            WechatPayResult result = GsonUtil.fromJson(GsonUtil.toJson(data),WechatPayResult.class);
                            wechatPay(result);
                        }
                    } else {
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    }
                }
            });
        }


    }

    @Subscribe
    public void handleEvent(MessageEvent event) {
        // Other event codes are ignored. A WeChat success ends the screen the same way an Alipay
        // success does.
        if (event.code == MessageCode.MESSAGE_CODE_WECHAT_PAY_SUCCESS){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Builds a WeChat PayReq from the server's prepay fields and hands it to the WeChat app. The
     * result comes back later as an EventBus event rather than as a return value.
     */
    private void wechatPay(WechatPayResult result) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity , "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = result.getPartnerid();
        request.prepayId = result.getPrepayid();
        request.nonceStr = result.getNoncestr();
        // PayReq takes the timestamp as a string, so the server's value is converted with
        // String.valueOf.
        request.timeStamp = String.valueOf(result.getTimestamp());
        // The package field is fixed and is not read from the server response.
        request.packageValue = "Sign=WXPay";
        request.sign = result.getSign();
        api.sendReq(request);
    }

    ///    支付宝支付请求
    private void alipayOrder(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. The
        // result map is then posted as a message instead of being handled on that thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = SDK_PAY_FLAG;
                // mHandler was created while the activity was being constructed on the main
                // thread, so handleMessage runs there and can safely show toasts and finish the
                // activity.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //    更新支付宝支付状态
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw result map from the Alipay SDK is wrapped so its status can be read
                    // as a string.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToastMsg(mActivity, "支付成功");
                        // A success sets isPay = 1 and closes the screen with RESULT_OK straight
                        // away.
                        isPay = 1;
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        isPay = 2;
                        ToastUtil.showToastMsg(mActivity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
