/*
 * Shows an order's number, customer and amount, lets the seller pick one of two crediting options,
 * and confirms the order through a signed bsConfirmOrder request, finishing with RESULT_OK when
 * the server reports status 1. A second path, bsPayOrder, asks the server for payment parameters
 * and passes them to Alipay when payType is 1 or to WeChat otherwise. The Alipay outcome comes
 * back through mHandler, and further outcomes arrive as EventBus MessageEvent codes; both record
 * the result in isPay. The back arrow, back key and back press all hand RESULT_OK to the caller
 * when isPay is 2.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderInfo;
import com.cybelor.aoshopingbs.protocol.PayResult;
import com.cybelor.aoshopingbs.protocol.WechatPayResult;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.CustomPopWindow;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * 销售端付款
 */
public class SalePayOrderAct extends BaseActivity {

    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.rb_jrz)
    RadioButton rbJrz;
    @BindView(R.id.rb_rzbdy)
    RadioButton rbRzbdy;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tv_wenhao1)
    TextView tvWenhao1;
    @BindView(R.id.tv_wenhao2)
    TextView tvWenhao2;
    /**
     * Read from the "totalAmount" extra and shown as is after a currency sign, so "128.00" appears
     * as "¥128.00"; no parsing or rounding happens here.
     */
    private String totalMount;
    private String orderSn;
    private String userName;
    /**
     * Read from the intent with default 0; bsPayOrder treats 1 as Alipay and every other value,
     * including that default, as WeChat.
     */
    private int payType = 0;
    /**
     * Stays 0 until a radio button is checked, then holds 1 for rb_jrz or 2 for rb_rzbdy; it is
     * sent to the server as "credit".
     */
    private int rzType;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private CustomPopWindow toastWindow;
    private int isPay = 0; //1支付成功 2支付失败
    /**
     * Set only in the confirm success path, which finishes the activity right after.
     */
    private boolean isSubmit=false;//是否提交过
    private BsOrderInfo bsOrderInfo;

    /**
     * Tags the message carrying the Alipay result map; mHandler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        isPay = 1;
                        ToastUtil.showToastMsg(mActivity, "支付成功");
                        setResult(Activity.RESULT_OK);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sale_pay);
        // Paired with the unregister in onDestroy; without this call handleEvent receives nothing.
        EventBus.getDefault().register(this);
        // Must run before initView, which writes to the bound views and would otherwise find them
        // null.
        ButterKnife.bind(this);
        totalMount = getIntent().getStringExtra("totalAmount");
        orderSn = getIntent().getStringExtra("orderSn");
        userName = getIntent().getStringExtra("userName");
        payType = getIntent().getIntExtra("payType", 0);
        // Supplies the phone, name, address and remark sent in the confirm request.
        bsOrderInfo = (BsOrderInfo) getIntent().getSerializableExtra("orderBean");
        initToolBar();
        initView();

    }

    @Override
    protected void initToolBar() {


        DefaultNavigation.DefaultBuilder builder =
                new DefaultNavigation.DefaultBuilder(SalePayOrderAct.this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("待收货款");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).
                setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the back key and back press handling, so leaving by the arrow
                        // after a failed payment also reports RESULT_OK.
                        if (isPay==2){
                            setResult(Activity.RESULT_OK);
                        }
                        finish();

                    }
                });
        builder.create();

    }


    @Override
    protected void initView() {
        tvOrderno.setText("订单编号：" + orderSn);
        tvUsername.setText("客户：" + userName);
        tvAmount.setText("¥" + totalMount);
        // Only the two known ids change rzType; once a button is checked the value never returns
        // to 0.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_jrz:
                        rzType = 1;
                        break;
                    case R.id.rb_rzbdy:
                        rzType = 2;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_ok, R.id.tv_wenhao1, R.id.tv_wenhao2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // 0 means no crediting option has been chosen, so no request is sent.
                if (rzType == 0) {
                    ToastUtil.showToastMsg(mActivity, "请选择入账方式");
                    return;
                }

                //提交过直接关闭页面
                if (isSubmit){
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }

                // Carries the session tokens, the order and crediting choice, and the buyer
                // details from bsOrderInfo.
                Map<String, Object> map2 = new HashMap<>();
                map2.put(Constant.TOKEN, SignUtil.getToken());
                map2.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
                map2.put("orderSn", orderSn);
                map2.put("payType", payType);
                map2.put("credit", rzType);
                map2.put("phone", bsOrderInfo.getPhone());
                map2.put("realname", bsOrderInfo.getRealname());
                map2.put("addr", bsOrderInfo.getAddress());
                map2.put("memo", bsOrderInfo.getRemark());
                // The signature is computed from the map as it stands at this point, so every
                // other parameter has to be put before this line.
                map2.put(Constant.SIGNATURE, SignUtil.getSignature(map2));
                showLoading();
                RetrofitUtils.getInstance(mActivity, null).getService().bsConfirmOrder(map2)
                        .enqueue(new ResultCallBack<BaseResp>() {
                            @Override
                            protected void onSuccess(Response<BaseResp> response) {
                                stopLoading();
                                // Status 1 records the submit and closes with RESULT_OK; on any
                                // status the server's message is still shown as a toast.
                                if (response.body().getStatus() == 1) {
                                    isSubmit=true;
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                                ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                            }

                            @Override
                            protected void onFailed(String msg) {
                                super.onFailed(msg);
                                // Clears the loading indicator on network or server failure so the
                                // page stays usable for another attempt.
                                stopLoading();
                            }
                        });
                break;
            case R.id.tv_wenhao1:
                // Each help icon opens an explanatory popup anchored below itself.
                showPopWindow(tvWenhao1, "现金收款，平台为商户提供一种线下支付场景，所收货款对接商户账户，平台不对商户的交易及收款安全负责");
                break;
            case R.id.tv_wenhao2:
                showPopWindow(tvWenhao2, "正在与银联支付系统对接，敬请期待...");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    //立即支订单付
    private void bsPayOrder() {
        // Builds the same signed parameter map as the confirm request, without the buyer fields.
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("orderSn", orderSn);
        map.put("payType", payType);
        map.put("credit", rzType);
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        showLoading();
        RetrofitUtils.getInstance(mActivity, null).getService().bsPayOrder(map)
                .enqueue(new ResultCallBack<BaseResp<Object>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<Object>> response) {
                        stopLoading();
                        if (response.body().getStatus() == 1) {
                            // For Alipay the data is used directly as the order string; for WeChat
                            // the data is declared Object, so it is turned back into JSON and
                            // parsed as WechatPayResult.
                            if (payType == 1) {
                                alipayOrder(response.body().getData().toString());
                            } else {
                                WechatPayResult wechatPayResult = (WechatPayResult) GsonUtil.fromJson(GsonUtil.toJson(response.body().getData()), WechatPayResult.class);
                                wechatPay(wechatPayResult);
                            }
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }

                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }

    private void wechatPay(WechatPayResult result) {
        String appid = result.getAppid();
        // The server-supplied appid is used both to create and to register the API before the
        // request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appid);
        api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.nonceStr = result.getNoncestr();
        // The numeric timestamp is converted because PayReq carries it as a string.
        req.timeStamp = String.valueOf(result.getTimestamp());
        req.packageValue = "Sign=WXPay";
        req.sign = result.getSign();
        api.sendReq(req);
    }

    private void alipayOrder(String orderInfo) {


        // 支付订单参数信息由服务端返回
        final String orderStr = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The order string goes to Alipay exactly as the server returned it; the result
                // map travels to mHandler inside a message tagged SDK_PAY_FLAG.
                PayTask alipay = new PayTask(SalePayOrderAct.this);
                Map<String, String> result = alipay.payV2(orderStr, true);

                Message msg = new Message();
                msg.obj = result;
                msg.what = SDK_PAY_FLAG;

                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * 订阅方法
     *
     * @param event 订阅的对象的
     */
    @Subscribe
    public void handleEvent(MessageEvent event) {
        // The two checks are independent: 1000027 marks the order paid and closes with RESULT_OK,
        // 1000028 only marks it failed, and other codes change nothing.
        if (event.code == 1000027) {
            isPay = 1;
            setResult(Activity.RESULT_OK);
            finish();
        }
        if (event.code == 1000028) {
            isPay = 2;
        }

    }

    @Override
    public void onBackPressedSupport() {
        // After a failed payment the page closes with RESULT_OK; otherwise the default back
        // behaviour runs with no result set.
        if (isPay==2){
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        super.onBackPressedSupport();


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when isPay is 2; all other keys and states fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPay==2){
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void showPopWindow(View anchorView, String content) {
        // Inflated with no parent and rebuilt on every call, replacing toastWindow, then shown
        // directly below the anchor with zero offset.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_withdrawtoast, null);
        TextView tv_toast = view.findViewById(R.id.tv_toast);
        tv_toast.setText(content);
        toastWindow = new
                CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)

                .setOutsideTouchable(true)
                .create();
        toastWindow.showAsDropDown(anchorView, 0, 0);
    }
}
