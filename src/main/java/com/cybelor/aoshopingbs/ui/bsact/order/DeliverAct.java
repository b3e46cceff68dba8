/*
 * Shipping screen for one order: it reads orderSn and shipType from the launching intent, loads
 * the order's recipient details, then loads the carrier list and builds a picker from it, and on
 * confirmation sends a deliver-goods request. The two network loads are chained, so the carrier
 * picker exists only after the order details come back with status 1. shipType 1 selects express
 * delivery, which needs a carrier code before submit; any other value hides the carrier row and
 * submits without one. The radio buttons only show the mode and are disabled. A successful
 * delivery posts a refresh event for order lists and closes the screen.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderInfo;
import com.cybelor.aoshopingbs.protocol.FastMailItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

//发货管理
public class DeliverAct extends BaseActivity {

    @BindView(R.id.tv_shaddr)
    TextView tv_shaddr;
    @BindView(R.id.tv_shuser)
    TextView tvShuser;
    @BindView(R.id.tv_shphone)
    TextView tvShphone;
    @BindView(R.id.tv_selectwlgs)
    TextView tvSelectwlgs;
    @BindView(R.id.ll_wlgs)
    LinearLayout llWlgs;
    @BindView(R.id.ll_kdlw)
    LinearLayout llKdlw;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rb_kdwl)
    RadioButton rbKdwl;
    @BindView(R.id.rb_qkfw)
    RadioButton rbQkfw;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Value read from the intent; 1 means express delivery, and the default 0 used when the extra
     * is missing falls into the other branch of initView.
     */
    private int shipType;
    private String orderSn = "";
    /**
     * Carriers in server order; picker position n maps to mData.get(n), so the list and the picker
     * have to be rebuilt together.
     */
    private List<FastMailItem> mData = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Carrier code of the picked entry; it stays null until the user confirms a pick, which submit
     * checks in express mode.
     */
    private String ShipperCode;
    /**
     * Set by initData when the order details load; submit returns without a request while it is
     * null because the request needs its id.
     */
    private BsOrderInfo currentOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deliver_goods);
        ButterKnife.bind(this);
        // orderSn is the only order key loadData sends besides the auth fields; getStringExtra
        // gives null when the extra is absent.
        orderSn = getIntent().getStringExtra("orderSn");
        shipType = getIntent().getIntExtra("shipType", 0);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("发货管理");
        builder
                .setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        builder.create();
    }

    @Override
    protected void initView() {
        // loadData is asynchronous, so the radio and label setup below runs before any response
        // arrives.
        loadData();
        rbKdwl.setChecked(true);//默认快递物流
        // The buttons and the group are disabled so the mode fixed by shipType cannot be changed
        // on this screen.
        rbKdwl.setEnabled(false);
        rbQkfw.setEnabled(false);
        radioGroup.setEnabled(false);
        // For shipType 1 the carrier row is shown and the button confirms shipping; for 0 or any
        // other value the row is hidden and the button confirms and sends the pick-up code.
        if (shipType == 1) {//快递物流
            llWlgs.setVisibility(View.VISIBLE);
            tvOk.setText("确认发货");
            rbKdwl.setChecked(true);
            rbQkfw.setChecked(false);
        } else {
            llWlgs.setVisibility(View.GONE);
            tvOk.setText("确认并发送提货码");
            rbKdwl.setChecked(false);
            rbQkfw.setChecked(true);
        }
    }

    /**
     * Keeps the order for submit and fills the three recipient labels, each after its Chinese
     * caption.
     */
    private void initData(BsOrderInfo data) {
        currentOrderInfo = data;
        tvShuser.setText("收货人：" + data.getRealname());
        tvShphone.setText("联系方式：" + data.getPhone());
        tv_shaddr.setText("收货地址：" + data.getAddress());
    }


    /**
     * Requests the order details for orderSn; the signature is added last so it is computed over
     * the token, access token and orderSn already in the map. Only status 1 continues to loadWlgs;
     * any other status shows the server message and the carrier picker is never built.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("orderSn", orderSn);
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsOrderInfo(params)
                .enqueue(new ResultCallBack<BaseResp<BsOrderInfo>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsOrderInfo>> response) {
                        if (response.body().getStatus() == 1) {
                            initData(response.body().getData());
                            loadWlgs();
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the carrier list with just the auth fields and the signature; it is called from the
     * success path of loadData.
     */
    private void loadWlgs() {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsFastMailList(params)
                .enqueue(new ResultCallBack<BaseResp<List<FastMailItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<FastMailItem>>> response) {
                        // Clearing first keeps a repeated load from duplicating carriers, since
                        // picker positions index mData directly. Any other status than 1 shows the
                        // server message and leaves the picker unbuilt.
                        if (response.body().getStatus() == 1) {
                            mData.clear();
                            mData.addAll(response.body().getData());
                            initOptions();
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }
                });
    }


    @OnClick({R.id.tv_selectwlgs, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectwlgs:
                // the picker exists only after the carrier list has loaded
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.tv_ok:
                submit();
                break;
        }
    }

    /**
     * Copies carrier names into a parallel list so that picker index i and mData index i refer to
     * the same carrier.
     */
    private void initOptions() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i).getName());
        }
        pvOptions = new OptionsPickerBuilder(DeliverAct.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only options1 is used because setPicker gets a single-level list. Example: with
                // three carriers, picking the second gives options1 = 1, so ShipperCode and the
                // label both come from mData.get(1).
                ShipperCode = mData.get(options1).getShipperCode();
                tvSelectwlgs.setText(mData.get(options1).getName());
            }
        })
                .setSelectOptions(0)
                .setLineSpacingMultiplier(1.8f)
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleText("选择物流公司")
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(getResources().getColor(R.color.black_color_333333))
                .setTextColorOut(getResources().getColor(R.color.black_color_999999))
                .setTitleSize(18)
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#2873ff"))
                .build();
        // Each successful carrier load replaces pvOptions, so the picker always matches the
        // current contents of mData.
        pvOptions.setPicker(list);

    }

    private void submit() {
        // In express mode a carrier must be chosen first; in pick-up mode rbKdwl is unchecked and
        // this check is skipped.
        if (rbKdwl.isChecked()) {
            if (TextUtils.isEmpty(ShipperCode)) {
                ToastUtil.showToastMsg(mActivity, "请选择物流公司");
                return;
            }
        }
        // order details not loaded yet
        if (currentOrderInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The request addresses the order by the id from the loaded details, not by orderSn.
        params.put("id", currentOrderInfo.getId());
        if (rbKdwl.isChecked()) {
            params.put("ShipperCode", ShipperCode);
        }
        // The signature goes in last so it covers ShipperCode when present; a field put after this
        // line would not be part of the signature.
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsDeliverGoods(params)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        if (response.body().getStatus() == 1) {
                            // Subscribers waiting on event code MESSAGE_CODE_REFRESH_ORDER_LIST are
                            // told before this screen closes.
                            EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_REFRESH_ORDER_LIST, ""));
                            finish();
                        }
                        // The server message is shown on success and on failure alike; on failure
                        // the screen stays open so the user can try again.
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    }
                });
    }
}
