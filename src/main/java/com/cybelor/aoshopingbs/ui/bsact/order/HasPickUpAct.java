/*
 * Read-only screen that shows a picked-up order's details from the BsOrderItem passed as the
 * "bean" extra. onCreate binds the views, reads the extra, then builds the toolbar and fills the
 * text fields. No request is made and nothing is sent back to the caller.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

public class HasPickUpAct extends BaseActivity {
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
    private BsOrderItem bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_has_pickup);
        ButterKnife.bind(this);
        // Must run before initView, which reads bean without a null check.
        bean = (BsOrderItem) getIntent().getSerializableExtra("bean");
        initToolBar();
        initView();
    }
    @Override
    protected void initToolBar() {
        // The toolbar is attached to the parent of ll_toolbar, and its back arrow simply closes
        // the screen.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, ((ViewGroup) this.findViewById(R.id.ll_toolbar).getParent()));
        builder.setCenterColor(R.color.white).setCenterText("已提货");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        // Each field is a fixed label followed by the raw getter value. The amount gets a "元"
        // suffix and the item count a "件" suffix.
        tvOrderno.setText("订单编号：" + bean.getOrderSn());
        tvOrdertime.setText("订单日期：" + bean.getCreateTime());
        tvOrderaddr.setText("收货地址：" + bean.getAddress());
        tvOrderamount.setText("货款金额：" + bean.getAmount() + "元");
        tvOrdernum.setText("商品件数：" + bean.getGoods_num() + "件");
        tvOrdercontact.setText("联系方式："+bean.getPhone());
        tvPickCode.setText("提货码："+bean.getPickCode());
    }
}
