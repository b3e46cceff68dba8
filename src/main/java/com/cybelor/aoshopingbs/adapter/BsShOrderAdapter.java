/*
 * Binds order rows in item_bs_order with the customer name, order number, date, amount and piece
 * count. It then decides which action buttons and which state line are visible. The status picks
 * the state line and whether shljcl shows, and the ship type picks between the qkfw and ckwl
 * buttons. A final set of checks on type and ship type settles ckwl. Taps on the buttons reach the
 * host through the adapter's child-click listener.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;

import java.util.List;

public class BsShOrderAdapter extends BaseQuickAdapter<BsOrderItem, BaseViewHolder> {

    /**
     * Only getType and setType read or write this field; convert reads the item's own type
     * instead.
     */
    private int type;

    public BsShOrderAdapter(@Nullable List<BsOrderItem> data) {
        super(R.layout.item_bs_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsOrderItem item) {
        helper.setText(R.id.tv_username, item.getRealname());
        helper.setText(R.id.tv_orderno, "订单编号：" + item.getOrderSn());
        helper.setText(R.id.tv_ordertime, "日期：" + item.getCreateTime());
        helper.setText(R.id.tv_orderamount, "金额：" + item.getAmount() + "元");
        helper.setText(R.id.tv_ordernum, "商品件数：" + item.getNum() + "件");
        TextView tv_orderstate = helper.getView(R.id.tv_orderstate);
        TextView qkfw = helper.getView(R.id.tv_qkfw);
        TextView ljcd = helper.getView(R.id.tv_ljcd);
        TextView drxsd = helper.getView(R.id.tv_drxsd);
        TextView qrfh = helper.getView(R.id.tv_qrfh);
        TextView ckwl = helper.getView(R.id.tv_ckwl);
        TextView lxkf = helper.getView(R.id.tv_lxkf);
        TextView wpj = helper.getView(R.id.tv_wpj);
        TextView shljcl = helper.getView(R.id.tv_shljcl);
        //状态：1同意 2拒绝 3退款成功
        ljcd.setVisibility(View.GONE);
        // Rows are recycled, so each bind first hides these views. ljcd, drxsd, qrfh and wpj are
        // never made visible afterwards, while ckwl and the state line may be turned back on
        // below. qkfw, lxkf and shljcl are set only inside the status branches, so for a status
        // outside 0 to 3 they keep their last state.
        drxsd.setVisibility(View.GONE);
        qrfh.setVisibility(View.GONE);
        ckwl.setVisibility(View.GONE);
        wpj.setVisibility(View.GONE);
        tv_orderstate.setVisibility(View.GONE);
        // Status 0 shows lxkf and shljcl with no state line. Ship type 1 shows ckwl in place of
        // qkfw, and any other ship type shows qkfw.
        if (item.getStatus() == 0){
            lxkf.setVisibility(View.VISIBLE);
            shljcl.setVisibility(View.VISIBLE);
            if (item.getShipType() == 1){
                qkfw.setVisibility(View.GONE);
                ckwl.setVisibility(View.VISIBLE);
            }else {
                qkfw.setVisibility(View.VISIBLE);
                ckwl.setVisibility(View.GONE);
            }
        }
        // Status 1 shows the same buttons as status 0, plus the state line 同意申请.
        if (item.getStatus() == 1){
            lxkf.setVisibility(View.VISIBLE);
            shljcl.setVisibility(View.VISIBLE);
            if (item.getShipType() == 1){
                qkfw.setVisibility(View.GONE);
                ckwl.setVisibility(View.VISIBLE);
            }else {
                qkfw.setVisibility(View.VISIBLE);
                ckwl.setVisibility(View.GONE);
            }
            tv_orderstate.setVisibility(View.VISIBLE);
            tv_orderstate.setText("订单状态：同意申请");
        }
        // Status 2 keeps lxkf but hides shljcl, and its state line reads 拒绝申请.
        if (item.getStatus() == 2){
            lxkf.setVisibility(View.VISIBLE);
            shljcl.setVisibility(View.GONE);
            if (item.getShipType() == 1){
                qkfw.setVisibility(View.GONE);
                ckwl.setVisibility(View.VISIBLE);
            }else {
                qkfw.setVisibility(View.VISIBLE);
                ckwl.setVisibility(View.GONE);
            }
            tv_orderstate.setVisibility(View.VISIBLE);
            tv_orderstate.setText("订单状态：拒绝申请");
        }
        // Status 3 matches status 2, except that the state line reads 退款成功.
        if (item.getStatus() == 3){
            lxkf.setVisibility(View.VISIBLE);
            shljcl.setVisibility(View.GONE);
            if (item.getShipType() == 1){
                qkfw.setVisibility(View.GONE);
                ckwl.setVisibility(View.VISIBLE);
            }else {
                qkfw.setVisibility(View.VISIBLE);
                ckwl.setVisibility(View.GONE);
            }
            tv_orderstate.setVisibility(View.VISIBLE);
            tv_orderstate.setText("订单状态：退款成功");
        }

        // These checks run after the status branches and override their choice for ckwl. For
        // example, type 1 with ship type 1 and status 0 shows ckwl in the branch, then hides it
        // here. Type 2 with ship type 1 and status 5 matches no branch, so ckwl stays hidden from
        // the reset until the last check shows it.
        if (item.getType() == 1){
            ckwl.setVisibility(View.GONE);
        }
        if (item.getShipType() == 2){
            ckwl.setVisibility(View.GONE);
        }
        if (item.getType() == 2&&item.getShipType() == 1){
            ckwl.setVisibility(View.VISIBLE);
        }
        // Registers each button id with BaseQuickAdapter, so a tap goes to the listener set
        // through setOnItemChildClickListener along with the row position. Buttons hidden with
        // GONE are registered too, but they receive no taps.
        helper.addOnClickListener(R.id.tv_qkfw);
        helper.addOnClickListener(R.id.tv_ljcd);
        helper.addOnClickListener(R.id.tv_drxsd);
        helper.addOnClickListener(R.id.tv_qrfh);
        helper.addOnClickListener(R.id.tv_ckwl);
        helper.addOnClickListener(R.id.tv_lxkf);
        helper.addOnClickListener(R.id.tv_wpj);
        helper.addOnClickListener(R.id.tv_shljcl);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String deliveryCode(String code){

        StringBuffer sb = new StringBuffer();
        sb.append("提货码：")
                .append("<font color='#e40d2c'>")
                .append(code)
                .append("</font>");
               return sb.toString();

    }
}
