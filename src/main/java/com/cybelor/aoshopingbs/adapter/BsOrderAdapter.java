/*
 * Binds merchant order rows: buyer name, order number, date, amount and goods count. It then
 * chooses which action buttons, status label and payment countdown to show from the order status
 * (0 closed through 6 completed) and the delivery type. Each status has its own independent check,
 * so only values 0 to 6 change the buttons, and the type field decides whether the status label
 * appears at all. Every button and the row root are registered as child clicks for the host screen
 * to handle.
 */
package com.cybelor.aoshopingbs.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.util.DateUtil;

import java.util.List;

/**
 * 商户订单适配器
 */
public class BsOrderAdapter extends BaseQuickAdapter<BsOrderItem, BaseViewHolder> {

    /**
     * Label mode: 0, the default for an int field, shows the status line, and any other value
     * hides it on every row.
     */
    private int type;

    public BsOrderAdapter(List<BsOrderItem> data) {
        super(R.layout.item_bs_order, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BsOrderItem item) {
        helper.setText(R.id.tv_username, item.getRealname());
        helper.setText(R.id.tv_orderno, "订单编号：" + item.getOrderSn());
        helper.setText(R.id.tv_ordertime, "日期：" + item.getCreateTime());
        // The amount is shown as returned with 元 appended; for example, 12.50 gives 金额：12.50元.
        helper.setText(R.id.tv_orderamount, "金额：" + item.getAmount() + "元");
        helper.setText(R.id.tv_ordernum, "商品件数：" + item.getGoods_num() + "件");
        TextView tv_orderstate = helper.getView(R.id.tv_orderstate);

        TextView tv_pay_delay = helper.getView(R.id.tv_pay_delay);

        TextView tv_qkfw = helper.getView(R.id.tv_qkfw);
        TextView tv_ljcd = helper.getView(R.id.tv_ljcd);
        TextView tv_drxsd = helper.getView(R.id.tv_drxsd);
        TextView tv_qrfh = helper.getView(R.id.tv_qrfh);
        TextView tv_ckwl = helper.getView(R.id.tv_ckwl);
        TextView tv_lxkf = helper.getView(R.id.tv_lxkf);
        TextView tv_wpj = helper.getView(R.id.tv_wpj);
        TextView tv_shljcl = helper.getView(R.id.tv_shljcl);
        // The countdown is hidden up front because only status 1 shows it again; without this, a
        // recycled row from a pending-payment order would keep its timer.
        tv_pay_delay.setVisibility(View.GONE);
        //0=已关闭 1=待付款 2=待发货 3=待收货
        // 4=待自提 5=待评价 6=已完成


        if (item.getOrder_status() == 0) {
            // Closed order: every action button is hidden.
            tv_qkfw.setVisibility(View.GONE);
            tv_ljcd.setVisibility(View.GONE);
            tv_drxsd.setVisibility(View.GONE);
            tv_qrfh.setVisibility(View.GONE);
            tv_ckwl.setVisibility(View.GONE);
            tv_lxkf.setVisibility(View.GONE);
            tv_wpj.setVisibility(View.GONE);

            if (type == 0) {
                tv_orderstate.setVisibility(View.VISIBLE);
                tv_orderstate.setText("订单状态：交易关闭");
            } else {
                tv_orderstate.setVisibility(View.GONE);
            }

        }

        if (item.getOrder_status() == 1) {
            // Pending payment: the countdown is shown along with tv_ljcd and tv_lxkf.
            tv_pay_delay.setVisibility(View.VISIBLE);
            tv_qkfw.setVisibility(View.GONE);
            tv_ljcd.setVisibility(View.VISIBLE);
            tv_drxsd.setVisibility(View.GONE);
            tv_qrfh.setVisibility(View.GONE);
            tv_ckwl.setVisibility(View.GONE);
            tv_lxkf.setVisibility(View.VISIBLE);
            tv_wpj.setVisibility(View.GONE);

            if (type == 0) {
                tv_orderstate.setVisibility(View.VISIBLE);
                tv_orderstate.setText("订单状态：待付款");
            } else {
                tv_orderstate.setVisibility(View.GONE);
            }

            // The helper returns either the time left until the end time or 超时未支付 (unpaid past the
            // deadline). In that case the countdown is hidden and the status text is overwritten
            // to closed, which only shows when type is 0 because otherwise the label is already
            // gone. For example, an expired order with type 0 reads 订单状态：交易关闭 with no countdown.
            String remainderTime = DateUtil.getLeaveTimeLIVEPUSHStr(item.getEndTime());
            if (remainderTime.equals("超时未支付")) {
                tv_pay_delay.setVisibility(View.GONE);
                tv_orderstate.setText("订单状态：交易关闭");
            } else {
                tv_pay_delay.setText("支付剩余时间：" + remainderTime);
            }


        }

        if (item.getOrder_status() == 2) {
            // Awaiting shipment: tv_drxsd, tv_qrfh and tv_lxkf are shown.
            tv_qkfw.setVisibility(View.GONE);
            tv_ljcd.setVisibility(View.GONE);
            tv_drxsd.setVisibility(View.VISIBLE);
            tv_qrfh.setVisibility(View.VISIBLE);
            tv_ckwl.setVisibility(View.GONE);
            tv_lxkf.setVisibility(View.VISIBLE);
            tv_wpj.setVisibility(View.GONE);

            if (type == 0) {
                tv_orderstate.setVisibility(View.VISIBLE);
                tv_orderstate.setText("订单状态：待发货");
            } else {
                tv_orderstate.setVisibility(View.GONE);
            }

        }

        if (item.getOrder_status() == 3) {
            // Awaiting receipt: tv_drxsd, tv_ckwl and tv_lxkf are shown before the delivery-type
            // check below.
            tv_qkfw.setVisibility(View.GONE);
            tv_ljcd.setVisibility(View.GONE);
            tv_drxsd.setVisibility(View.VISIBLE);
            tv_qrfh.setVisibility(View.GONE);
            tv_ckwl.setVisibility(View.VISIBLE);
            tv_lxkf.setVisibility(View.VISIBLE);
            tv_wpj.setVisibility(View.GONE);

            if (type == 0) {
                tv_orderstate.setVisibility(View.VISIBLE);
                tv_orderstate.setText("订单状态：待收货");
            } else {
                tv_orderstate.setVisibility(View.GONE);
            }

            // addType 1 keeps tv_ckwl and hides tv_qkfw, and any other value swaps them, so
            // exactly one of the two is visible.
            if (item.getAddType() == 1) {
                tv_qkfw.setVisibility(View.GONE);
                tv_ckwl.setVisibility(View.VISIBLE);
            } else {
                tv_qkfw.setVisibility(View.VISIBLE);
                tv_ckwl.setVisibility(View.GONE);
            }


        }


        if (item.getOrder_status() == 4) {
            // Awaiting pickup: every action button is hidden.
            tv_qkfw.setVisibility(View.GONE);
            tv_ljcd.setVisibility(View.GONE);
            tv_drxsd.setVisibility(View.GONE);
            tv_qrfh.setVisibility(View.GONE);
            tv_ckwl.setVisibility(View.GONE);
            tv_lxkf.setVisibility(View.GONE);
            tv_wpj.setVisibility(View.GONE);

            if (type == 0) {
                tv_orderstate.setVisibility(View.VISIBLE);
                tv_orderstate.setText("订单状态：待自提");
            } else {
                tv_orderstate.setVisibility(View.GONE);
            }

        }

        if (item.getOrder_status() == 5) {
            // Awaiting review: tv_drxsd, tv_ckwl and tv_wpj are shown and tv_lxkf is hidden; the
            // addType check then picks tv_ckwl or tv_qkfw as for status 3.
            tv_qkfw.setVisibility(View.GONE);
            tv_ljcd.setVisibility(View.GONE);
            tv_drxsd.setVisibility(View.VISIBLE);
            tv_qrfh.setVisibility(View.GONE);
            tv_ckwl.setVisibility(View.VISIBLE);
            tv_lxkf.setVisibility(View.GONE);
            tv_wpj.setVisibility(View.VISIBLE);

            if (type == 0) {
                tv_orderstate.setVisibility(View.VISIBLE);
                tv_orderstate.setText("订单状态：待评价");
            } else {
                tv_orderstate.setVisibility(View.GONE);
            }

            if (item.getAddType() == 1) {
                tv_qkfw.setVisibility(View.GONE);
                tv_ckwl.setVisibility(View.VISIBLE);
            } else {
                tv_qkfw.setVisibility(View.VISIBLE);
                tv_ckwl.setVisibility(View.GONE);
            }

        }


        if (item.getOrder_status() == 6) {
            // Completed: only tv_lxkf is shown here. tv_qkfw is not reset in this list because the
            // addType check below sets it either way.
            tv_ljcd.setVisibility(View.GONE);
            tv_drxsd.setVisibility(View.GONE);
            tv_qrfh.setVisibility(View.GONE);
            tv_ckwl.setVisibility(View.GONE);
            tv_lxkf.setVisibility(View.VISIBLE);
            tv_wpj.setVisibility(View.GONE);

            if (type == 0) {
                tv_orderstate.setVisibility(View.VISIBLE);
                tv_orderstate.setText("订单状态：已完成");
            } else {
                tv_orderstate.setVisibility(View.GONE);
            }

            if (item.getAddType() == 1) {
                tv_qkfw.setVisibility(View.GONE);
                tv_ckwl.setVisibility(View.VISIBLE);
            } else {
                tv_qkfw.setVisibility(View.VISIBLE);
                tv_ckwl.setVisibility(View.GONE);
            }


        }


        // Listeners are registered on every bind, hidden buttons included, though a GONE view
        // cannot be tapped; the host tells the buttons apart by view id.
        helper.addOnClickListener(R.id.tv_qkfw);
        helper.addOnClickListener(R.id.tv_ljcd);
        helper.addOnClickListener(R.id.tv_drxsd);
        helper.addOnClickListener(R.id.tv_qrfh);
        helper.addOnClickListener(R.id.tv_ckwl);
        helper.addOnClickListener(R.id.tv_lxkf);
        helper.addOnClickListener(R.id.tv_wpj);
        helper.addOnClickListener(R.id.tv_shljcl);
        helper.addOnClickListener(R.id.ll_root);
    }

    public int getType() {
        return type;
    }

    /**
     * Only stores the mode; rows already bound keep their label until the adapter rebinds them.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 提货码
     */
    private String deliveryCode(String code) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("提货码：");
        stringBuffer.append("<font color='#e40d2c'>");
        stringBuffer.append(code);
        stringBuffer.append("</font>");

        return stringBuffer.toString();

    }
}
