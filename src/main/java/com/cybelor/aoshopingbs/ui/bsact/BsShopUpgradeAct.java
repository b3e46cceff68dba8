/*
 * Shows the shop's membership-upgrade offer and starts payment for it. initView attaches click
 * handling and calls loadData, whose status-1 reply goes to initData; initData fills the
 * certification, account, validity, fee and shop-type texts and computes totalAmount. Tapping pay
 * needs the protocol checkbox ticked; submit then asks the server for an order and opens PayAct
 * with the amount text and order number. A RESULT_OK from PayAct posts a shop-info update and
 * closes this page. Tapping the protocol text opens the agreement article from the loaded data.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsConfirmUpgradeData;
import com.cybelor.aoshopingbs.protocol.BsShopUpgradeData;
import com.cybelor.aoshopingbs.protocol.HelpBean;
import com.cybelor.aoshopingbs.util.DateUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.util.Utility;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 会员服务升级
 */
public class BsShopUpgradeAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_whf)
    TextView tvWhf;//维护费
    @BindView(R.id.ll_whf)
    LinearLayout llWhf;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.tv_certification_state)
    TextView tv_certification_state;
    @BindView(R.id.tv_yxq)
    TextView tv_yxq;
    @BindView(R.id.tv_hyzh)
    TextView tv_hyzh;
    @BindView(R.id.tv_fwq)
    TextView tv_fwq;
    @BindView(R.id.tv_fwfy)
    TextView tv_fwfy;
    @BindView(R.id.tv_dplx)
    TextView tv_dplx;

    @BindView(R.id.tv_ktyxq)
    TextView tv_ktyxq;
    @BindView(R.id.tv_pay_amout)
    TextView tv_pay_amout;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_totalNum)
    TextView tvTotalNum;
    /**
     * Amount to pay. initData sets it from data.getMoney and raises it by getMoney1 for
     * manufacturer shops; it is only used to format the shown amount.
     */
    double totalAmount = 0.00;
    /**
     * Stays null until loadData succeeds; the protocol tap reads its article and does nothing
     * before.
     */
    private BsShopUpgradeData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_upgrade);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder defaultBuilder = new DefaultNavigation.
                DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        defaultBuilder.setCenterColor(R.color.white)
                .setCenterText("会员服务升级");
        defaultBuilder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        defaultBuilder.create();
    }

    @Override
    protected void initView() {
        tv_pay.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        loadData();
    }

    private void initData(BsShopUpgradeData data) {
        this.data = data;
        // totalAmount and the shown amount start from the base fee. For manufacturer logins both
        // are overwritten below with the fee plus the maintenance fee.
        totalAmount = Double.parseDouble(data.getMoney());
        tv_pay_amout.setText(data.getMoney());
        // Check 0 reads as not certified (business qualification pending review); any other value
        // reads as certified.
        if (data.getInfo().getCheck() == 0) {
            tv_certification_state.setText("未认证：工商资质待审核");
        } else {
            tv_certification_state.setText("已认证：工商资质审核已通过");
        }
        tv_hyzh.setText("会员账户：" + data.getInfo().getName());
        String mbrText;
        // getRztype 1 labels the account a trial member and any other value a regular member. The
        // label is appended after the current validity range.
        if (data.getInfo().getRztype() == 1) {
            mbrText = "(试用会员)";
        } else {
            mbrText = "(正式会员)";
        }

        tv_yxq.setText("有效期：" + data.getInfo().getStartTime() + "~" + data.getInfo().getEndTime() + mbrText);
        // The renewed period runs from the current end time to whatever DateUtil.getTermEndTime
        // returns for it.
        tv_ktyxq.setText("有效期：" + data.getInfo().getEndTime() + "~" + DateUtil.getTermEndTime(data.getInfo().getEndTime()));
        tv_fwq.setText("服务期：1年");
        SpannableString spannableString = new SpannableString("服务费用：\u00a5" + data.getMoney() + "元");
        // Index 5 is the yen sign just after the five-character label, and length - 1 drops the
        // trailing unit character. For money '99.00' the text is 12 characters long and chars 5 to
        // 10, '¥99.00', are coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F36F6F")),
                5, spannableString.length() - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_fwfy.setText(spannableString);
        // login_from decides the shop-type label: '1' manufacturer, '2' agent, '3' distributor.
        // Only '1' shows the maintenance-fee row, which is hidden first so it stays hidden for the
        // others.
        String fromFlag = StoreUtil.get(this, "login_from");
        llWhf.setVisibility(View.GONE);
        if (fromFlag.equals("1")) {
            //厂商
            tv_dplx.setText("店铺类型：厂商");
            llWhf.setVisibility(View.VISIBLE);
            tvWhf.setText(data.getMoney1() + "元");
            // For example, money '199' and money1 50 give totalAmount 249.0, which replaces the
            // shown amount via Utility.formatPrice. PayAct later receives this total rather than
            // the base fee.
            totalAmount = totalAmount + data.getMoney1();
            tv_pay_amout.setText(Utility.formatPrice(totalAmount));
        }
        if (fromFlag.equals("2"))
            tv_dplx.setText("店铺类型：代理商");
        if (fromFlag.equals("3"))
            tv_dplx.setText("店铺类型：经销商");
        // A login info type of 1 overrides the label set from login_from with manufacturer
        // sub-store. It does not change the maintenance-fee row or the total.
        if (LoginDataUtils.getInstance().getLoginResult().getInfo().getType() == 1) {
            tv_dplx.setText("店铺类型：厂商子店铺");
        }
        if (data.getCount()>0){
            tvTotalNum.setVisibility(View.VISIBLE);
            tvTotalNum.setText("招商客户总人数  "+data.getCount()+"  人");
        }else
            tvTotalNum.setVisibility(View.GONE);

    }


    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsShopUpgrade(params).enqueue(new ResultCallBack<BaseResp<BsShopUpgradeData>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsShopUpgradeData>> response) {
                // A status other than 1 leaves the texts as laid out and data null. The protocol
                // tap then does nothing, while the pay tap still submits.
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // Pay is refused with a toast asking the user to agree to the licence agreement
                // and privacy terms until cb_protocol is ticked.
                if (!cb_protocol.isChecked()) {
                    ToastUtil.showToastMsg(mActivity, "请同意软件许可协议及隐私条款");
                    return;
                }
                submit();
                break;
            case R.id.tv_protocol:
                if (data == null) {
                    return;
                }
                HelpBean helpBean = new HelpBean();
                // The agreement shown is the article returned with the upgrade data, passed to
                // HelpContentAct as a HelpBean under extra 'bean'.
                helpBean.setTitle(data.getArticle().getTitle());
                helpBean.setContent(data.getArticle().getContent());
                Intent intent = new Intent(this, HelpContentAct.class);
                intent.putExtra("bean", helpBean);
                startActivity(intent);
                break;
        }

    }

    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsShopUpgradePayConfirm(params).enqueue(new ResultCallBack<BaseResp<BsConfirmUpgradeData>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsConfirmUpgradeData>> response) {
                if (response.body().getStatus() == 1) {
                    String orderSn=response.body().getData().getOrderSn();
                    Intent intent = new Intent(BsShopUpgradeAct.this, PayAct.class);
                    // The amount sent is the displayed text, so it is whatever initData last
                    // wrote, including the maintenance fee for manufacturers.
                    intent.putExtra("totalAmount", tv_pay_amout.getText().toString());
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("fromType","shopUpgrade");
                    // PayAct is started for a result so that its outcome lands in
                    // onActivityResult; 'fromType' shopUpgrade is passed along with the order
                    // number.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only on RESULT_OK is event 1000026 posted and the page closed. The request code is not
        // checked.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_UPDATE_SHOPINFO, ""));
            finish();
        }

    }
}
