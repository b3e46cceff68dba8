/*
 * Shows a read-only confirmation of an order passed in as the serializable extra "bean". It fills
 * and locks the contact fields, lists the goods and computes the amount due. The pay button sends
 * the amount, order number, name, pay type 4 and the order to SalePayOrderAct. When that screen
 * returns RESULT_OK, this screen passes RESULT_OK back and closes. orderInfo must be read in
 * onCreate before initView, because initData reads it.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsOrderInfoGoodsAdapter;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.protocol.BsGoodsInfo;
import com.cybelor.aoshopingbs.protocol.BsOrderInfo;
import com.cybelor.aoshopingbs.util.DateUtil;
import com.cybelor.aoshopingbs.util.Utility;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class ConfirmSaleOrderInfoAct extends BaseActivity {
    @BindView(R.id.et_orderaddr)
    EditText etOrderaddr;
    @BindView(R.id.et_ordercontact)
    EditText etOrdercontact;
    @BindView(R.id.et_payType)
    EditText etPayType;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_fhbj)
    TextView tvFhbj;
    @BindView(R.id.tv_qfk)
    TextView tvQfk;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.tv_sfamount)
    TextView tvSfamount;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BsOrderInfo orderInfo;
    private List<BsGoodsInfo> mData = new ArrayList<>();
    private BsOrderInfoGoodsAdapter adapter;
    private String totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_sale_order);
        ButterKnife.bind(this);

        // initData uses this object directly, so the "bean" extra must be present.
        orderInfo = (BsOrderInfo) getIntent().getSerializableExtra("bean");

        initToolBar();
        initView();

    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this,
                ((ViewGroup) findViewById(R.id.ll_toolbar).getParent()));
        builder.setCenterColor(R.color.white).setCenterText("确认订单");
        builder.setLeftImageRes(R.drawable.icon_arrow_left)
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
        adapter = new BsOrderInfoGoodsAdapter(mData);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp_white));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        initData();

    }

    private void initData() {
        tvOrderno.setText("订单编号：" + orderInfo.getOrderSn());
        // The time shown is the current day from DateUtil, not a time taken from the order.
        tvOrdertime.setText("订单时间：" + DateUtil.getCurrentDay());
        etUsername.setText(orderInfo.getRealname());
        // Each field is filled and then disabled, so the screen only displays the order and never
        // edits it.
        etUsername.setEnabled(false);
        etOrderaddr.setText(orderInfo.getAddress());
        etOrderaddr.setEnabled(false);
        etOrdercontact.setText(orderInfo.getPhone());
        etOrdercontact.setEnabled(false);
        etPayType.setText("");
        etPayType.setEnabled(false);
        etRemark.setText(orderInfo.getRemark());
        etRemark.setEnabled(false);

        // mData is the list the adapter was built over, so adding to it and then notifying is
        // enough to show the goods.
        mData.addAll(orderInfo.getGoods());

        evaluTotalAmount();

        adapter.notifyDataSetChanged();

    }

    /**
     * Sums price times quantity over all goods. Prices are strings parsed with Double.parseDouble,
     * so a price that is not a number throws. For example, ("12.5", 2) and ("3", 1) give 28.0, 2
     * kinds and 3 pieces. An empty list gives 0.
     */
    private void evaluTotalAmount() {
        double totalAmount = 0d;
        int totalGoodsNum = 0;
        for (int i = 0; i < mData.size(); i++) {
            double price = Double.parseDouble(mData.get(i).getPrice());
            double buydNum = mData.get(i).getNum();
            totalAmount += price * buydNum;
            totalGoodsNum += mData.get(i).getNum();
        }

        tvTotalamount.setText("应付金额：¥" + Utility.format2Double("" + totalAmount) + "共" + mData.size() + "种" + totalGoodsNum + "件");
        // This value goes to the payment screen, while both labels use format2Double, so the
        // amount due and the amount paid always show the same figure.
        totalPrice = Utility.formatPrice(totalAmount);
        tvSfamount.setText("实付金额：¥" + Utility.format2Double("" + totalAmount));

    }

    @OnClick({R.id.tv_qfk, R.id.tv_fhbj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qfk:

                Intent payint = new Intent(mActivity, SalePayOrderAct.class);
                payint.putExtra("totalAmount", totalPrice);     //总金额
                payint.putExtra("orderSn", orderInfo.getOrderSn());   //订单编号
                payint.putExtra("userName", orderInfo.getRealname());
                payint.putExtra("payType", 4);
                payint.putExtra("orderBean", orderInfo);
                // onActivityResult does not check this request code; it only looks at the result
                // code.
                startActivityForResult(payint, 100);

                break;
            case R.id.tv_fhbj:
                finish();
                break;

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK hands RESULT_OK back to the screen that opened this one and closes it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
