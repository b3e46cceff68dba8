/*
 * Shows the delivery tracking of the order whose number arrives in the "orderSn" extra. onCreate
 * builds the toolbar and calls initView, which sets up the trace list and calls loadData. On
 * status 1 the reply goes to initData, which fills the carrier, address, tracking and order-number
 * fields and replaces the list contents. The stored reply backs the copy button, which puts the
 * tracking number on the clipboard.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsLogisticAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsLogisticData;
import com.cybelor.aoshopingbs.protocol.BsLogisticsTraces;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class OrderLogisticAct extends BaseActivity {

    @BindView(R.id.tv_kuaidiname)
    TextView tvKuaidiname;
    @BindView(R.id.tv_kuaidiname_more)
    TextView tvKuaidinameMore;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_kuaidino)
    TextView tvKuaidino;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_copy_no)
    TextView tvCopyNo;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    /**
     * Order number from the launching Intent; loadData sends it along with the token, access token
     * and signature.
     */
    private String orderSn;
    private BsLogisticAdapter adapter;
    /**
     * Backing list handed to the adapter; initData clears and refills it.
     */
    private List<BsLogisticsTraces> mData = new ArrayList<>();
    /**
     * Last loaded reply; it stays null until a status-1 load, which the copy button checks for.
     */
    private BsLogisticData bsLogisticInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_logistics_info);
        ButterKnife.bind(this);
        orderSn = getIntent().getStringExtra("orderSn");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder defaultBuilder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        defaultBuilder.setCenterColor(R.color.white).setCenterText("物流信息");
        defaultBuilder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).create();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BsLogisticAdapter(mData);
        // Nested scrolling is off, so scroll gestures go to any enclosing scrolling container.
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * The carrier, tracking and order numbers come from getData() and the address from getInfo().
     * The carrier code appears twice, once bare and once with "快递" appended.
     */
    private void initData(BsLogisticData bsLogisticInfo) {
        this.bsLogisticInfo = bsLogisticInfo;
        tvKuaidiname.setText(bsLogisticInfo.getData().getShipperCode());
        tvKuaidinameMore.setText(bsLogisticInfo.getData().getShipperCode() + "快递");
        tvAddress.setText("收货地址：" + bsLogisticInfo.getInfo().getAddress());
        tvKuaidino.setText("快递单号：" + bsLogisticInfo.getData().getLogisticCode());
        tvOrderno.setText("订单编号：" + bsLogisticInfo.getData().getOrderCode());
        // Clearing before addAll makes a repeated load replace the traces instead of appending to
        // them.
        mData.clear();
        mData.addAll(bsLogisticInfo.getData().getTraces());
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("orderSn", orderSn);
        // The signature is computed from the three entries already in the map, so a new parameter
        // must be put in before this line to be covered.
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(mActivity, null).getService().bsLogisticInfo(map)
                .enqueue(new ResultCallBack<BaseResp<BsLogisticData>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsLogisticData>> response) {
                        // On any other status only the server message is shown, the fields keep
                        // their layout text, and bsLogisticInfo stays null.
                        if (response.body().getStatus() == 1) {
                            initData(response.body().getData());
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }

                });
    }


    @OnClick({R.id.tv_copy_no, R.id.tv_kefu})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_copy_no) {
            if (bsLogisticInfo == null) return;
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the tracking number from the stored response. bsLogisticInfo is assigned only
            // after a status-1 load, so a tap before that does nothing. "Label" is the clip's
            // description, not part of the copied text.
            ClipData mClipData = ClipData.newPlainText("Label", bsLogisticInfo.getData().getLogisticCode());
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToastMsg(this, "复制成功");
        }
    }
}
