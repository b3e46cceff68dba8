/*
 * Lets the user enter a pick code, look up the matching order on the server, show its details and
 * then confirm the pick-up. onViewClicked runs a two-step flow keyed on tvCancle's visibility.
 * While tvCancle is gone, tv_ok checks etThm and calls loadData. A status-1 reply goes to
 * initData, which stores the order in currentOrderItem and shows the detail panel and tvCancle, so
 * the next tv_ok calls confirm instead. A status-1 confirm reply opens HasPickUpAct with that
 * order as the "bean" extra; other statuses show the server's message, and tv_cancle clears the
 * input and returns to lookup.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import retrofit2.Response;

public class OrderDztFragment extends SupportFragment {
    /**
     * Holds the most recently inflated root; each onCreateView replaces it with a newly inflated
     * layout.
     */
    private View view;

    public static OrderDztFragment newInstance() {
        return new OrderDztFragment();
    }


    @BindView(R.id.et_thm)
    EditText etThm;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_orderamount)
    TextView tvOrderamount;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_orderaddr)
    TextView tvOrderaddr;
    @BindView(R.id.tv_ordercontact)
    TextView tvOrdercontact;
    @BindView(R.id.tv_pickCode)
    TextView tvPickCode;
    @BindView(R.id.ll_orderinfo)
    LinearLayout llOrderinfo;
    private BsOrderItem currentOrderItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If an earlier root is still attached, every child of its parent is removed, not only
        // this root, before a new root is inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeAllViews();
        }
        view = inflater.inflate(R.layout.fragment_dzt, container, false);
        // Fills the @BindView fields and attaches the @OnClick handler on the new root, so those
        // fields are usable only after this line.
        ButterKnife.bind(this, view);
        return view;
    }


    private void loadData() {
        // The token, user access token and pick code go in first, and the signature is computed
        // from the map as it stands and added last, so the signature entry is not part of its own
        // input.
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The text is sent exactly as typed; only an empty field is rejected, in onViewClicked.
        params.put("pickCode", etThm.getText().toString());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));

        // The request is asynchronous; the details appear only after a reply with status 1, and
        // any other status just shows the server's message.
        RetrofitUtils.getInstance(_mActivity, null).getService().bsLoadPickCode(params).enqueue(new ResultCallBack<BaseResp<BsOrderItem>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsOrderItem>> response) {
                if (response.body().getStatus() == 1)
                    initData(response.body().getData());
                else
                    ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
            }
        });
    }


    /**
     * Relies on currentOrderItem, which only initData sets, so the confirmed code is the one
     * loaded earlier.
     */
    private void confirm() {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("pickCode", currentOrderItem.getPickCode());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));

        RetrofitUtils.getInstance(_mActivity, null).getService().bsConfirmPick(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    Intent intent = new Intent(_mActivity, HasPickUpAct.class);
                    // putExtra accepts the order here only as a Serializable or Parcelable value,
                    // so HasPickUpAct receives a copy of the displayed order.
                    intent.putExtra("bean", currentOrderItem);
                    startActivity(intent);
                } else
                    ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
            }
        });


    }

    /**
     * Showing tvCancle is what switches the next tv_ok press from lookup to confirm.
     */
    private void initData(BsOrderItem model) {
        currentOrderItem = model;
        llOrderinfo.setVisibility(View.VISIBLE);
        tvCancle.setVisibility(View.VISIBLE);

        // Each line puts a fixed label in front of the model value; the amount and item count also
        // add a unit after the number.
        tvOrderno.setText("订单编号：" + model.getOrderSn());
        tvOrdertime.setText("日期：" + model.getCreateTime());
        tvOrderaddr.setText("地址：" + model.getAddress());
        tvOrderamount.setText("金额：" + model.getAmount() + "元");
        tvOrdernum.setText("商品件数：" + model.getGoods_num() + "件");
        tvOrdercontact.setText("联系方式：" + model.getPhone());
        tvPickCode.setText("提货码：" + model.getPickCode());


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * One handler serves both buttons and picks its branch from the clicked view's id.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Hiding tvCancle returns tv_ok to lookup mode, and the previous order's panel
                // goes with it.
                tvCancle.setVisibility(View.GONE);
                llOrderinfo.setVisibility(View.GONE);
                etThm.setText("");
                break;
            case R.id.tv_ok:
                if (tvCancle.getVisibility() == View.GONE) {
                    // An empty code shows a prompt and sends no request.
                    if (TextUtils.isEmpty(etThm.getText().toString())) {
                        ToastUtil.showToastMsg(_mActivity, "请输入提货码");
                        return;
                    }
                    loadData();
                } else {
                    // Confirm sends the pick code of the order shown (currentOrderItem), not
                    // etThm's current text.
                    confirm();
                }
                break;
        }
    }
}
