/*
 * Shows one order's details for the order number passed in the "orderSn" extra, and uses the
 * "orderState" and "shipType" extras to decide which action buttons appear. onCreate reads the
 * extras, builds the toolbar and calls initView. initView sets up the goods list and buttons, then
 * starts loadData, whose signed request hands the order to initData to fill the form, the goods
 * list and the computed total. For state 1, initData also starts a one-second Timer whose TimeTask
 * posts to mHandler, so the remaining payment time is redrawn on the main thread; onDestroy
 * cancels it. The bottom button either sends a reminder request or imports the order into a sale
 * order, chosen by the text initView gave it.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoodsInfo;
import com.cybelor.aoshopingbs.protocol.BsOrderInfo;
import com.cybelor.aoshopingbs.protocol.CreateSaleResult;
import com.cybelor.aoshopingbs.util.DateUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.util.Utility;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class OrderInfoAct extends BaseActivity {

    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_orderaddr)
    EditText etOrderaddr;
    @BindView(R.id.et_ordercontact)
    EditText etOrdercontact;
    @BindView(R.id.et_payType)
    EditText etPayType;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_goodsnum)
    TextView tvGoodsnum;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.tv_yunshu)
    TextView tvYunshu;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_sfamount)
    TextView tvSfamount;
    @BindView(R.id.tv_drbj)
    TextView tvDrbj;
    @BindView(R.id.tv_pay_delay)
    TextView tvPayDelay;
    /**
     * Order number from the launching Intent; it is sent with every request here and passed on to
     * the logistics screen.
     */
    private String orderSn;
    /**
     * Status from the "orderState" extra, 0 when absent. It only decides which views initView
     * shows and whether initData starts the countdown, and it is never updated from the loaded
     * order.
     */
    private int orderState;
    private BsOrderInfoGoodsAdapter adapter;
    /**
     * Backing list handed to the adapter; initData appends the loaded goods to it and then
     * notifies the adapter.
     */
    private List<BsGoodsInfo> mData = new ArrayList<>();
    /**
     * Countdown timer and its task; startTimerTask replaces both and stopTimerTask cancels both.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Order last passed to initData; it is null until the first status-1 load, and the dial button
     * and updateTimeState read it.
     */
    private BsOrderInfo currentOrderInfo;
    /**
     * Delivery type from the "shipType" extra, 0 when absent; the value 2 hides the logistics
     * button for states 3 to 6.
     */
    private int shipType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_info);
        // Binding must follow setContentView so the annotated views exist, because initView uses
        // them right away.
        ButterKnife.bind(this);
        orderSn = getIntent().getStringExtra("orderSn");
        orderState = getIntent().getIntExtra("orderState",0);
        shipType = getIntent().getIntExtra("shipType",0);
        initToolBar();
        initView();
    }
    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of ll_toolbar, and its back arrow just
        // finishes the screen.
        DefaultNavigation.DefaultBuilder defaultBuilder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        defaultBuilder.setCenterColor(R.color.white).setCenterText("订单详情");
        defaultBuilder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).create();
    }

    @Override
    protected void initView() {
        // The adapter holds mData itself, so goods added later appear once notifyDataSetChanged is
        // called.
        adapter = new BsOrderInfoGoodsAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp_white));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // State 1 shows the countdown, hides the logistics, customer-service and paid-amount
        // views, and labels the bottom button "催单". Every other state shows those views and labels
        // it "导入编辑". The logistics button is then hidden for state 0 and for states 3 to 6 when
        // shipType is 2: state 4 with shipType 2 hides it, state 4 with shipType 1 keeps it.
        if (orderState == 1) {
            tvYunshu.setVisibility(View.GONE);
            tvKefu.setVisibility(View.GONE);
            tvSfamount.setVisibility(View.GONE);
            tvPayDelay.setVisibility(View.VISIBLE);
            tvDrbj.setText("催单");
        } else {
            tvYunshu.setVisibility(View.VISIBLE);
            if (orderState == 3 || orderState == 4|| orderState == 6 || orderState == 5) {
                if(shipType  == 2){
                    tvYunshu.setVisibility(View.GONE);
                }
            }
            if (orderState == 0) {
                tvYunshu.setVisibility(View.GONE);
            }
            tvPayDelay.setVisibility(View.GONE);
            tvKefu.setVisibility(View.VISIBLE);
            tvSfamount.setVisibility(View.VISIBLE);
            tvDrbj.setText("导入编辑");
        }
        // loadData runs last, so every view is configured before the asynchronous reply can fill
        // them.
        loadData();
    }

    @OnClick({R.id.tv_drbj, R.id.tv_kefu, R.id.tv_yunshu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_drbj:
                // The action follows the label set in initView: state 1 sends a reminder, every
                // other state imports the order.
                if (tvDrbj.getText().toString().equals("催单")) {
                    Cuidan(orderSn);
                } else {
                    drbj(orderSn);
                }
                break;
            case R.id.tv_kefu:
                if (currentOrderInfo == null) return;
                Intent phoneintent = new Intent("android.intent.action.DIAL");
                // currentOrderInfo is assigned only in initData, so the number dialled is the one
                // from the loaded order, and a tap before that does nothing.
                phoneintent.setData(Uri.parse("tel:" + currentOrderInfo.getPhone()));
                startActivity(phoneintent);
                break;
            case R.id.tv_yunshu:
                // Opens the logistics screen with this screen's order number.
                Intent intent = new Intent(this, OrderLogisticAct.class);
                intent.putExtra("orderSn", orderSn);
                startActivity(intent);
                break;
        }
    }

    /**
     * On status 1 it posts MessageEvent MESSAGE_CODE_REFRESH_ORDER_LIST and closes this screen. Any
     * other status shows the server message and stays open.
     */
    private void Cuidan(String orderSn) {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("orderSn", orderSn);
        // The signature is computed from the map as filled so far (token, access token, order
        // number), so any parameter put in after this line is not covered by it.
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsLjcd(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        if (response.body().getStatus() == 1) {
                            ToastUtil.showToastMsg(OrderInfoAct.this, "已催单");
                            EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_REFRESH_ORDER_LIST, ""));
                            finish();
                        } else {
                            ToastUtil.showToastMsg(OrderInfoAct.this, response.body().getMsg());
                        }
                    }

                });
    }

    /**
     * Called only from the loadData callback on status 1. Each EditText is disabled right after it
     * is filled, so the form only displays the order.
     */
    private void initData(BsOrderInfo data) {
        currentOrderInfo = data;
        tvOrderno.setText("订单编号：" + data.getOrderSn());
        tvOrdertime.setText("订单时间：" + data.getCreateTime());
        etUsername.setText(data.getRealname());
        etUsername.setEnabled(false);
        etOrderaddr.setText(data.getAddress());
        etOrderaddr.setEnabled(false);
        etOrdercontact.setText(data.getPhone());
        etOrdercontact.setEnabled(false);
        etRemark.setText(data.getRemark());
        etRemark.setEnabled(false);

        // The goods are appended to mData, not swapped in. The count shown comes from
        // getGoods_num, while the total is recomputed from the goods lines below and can differ
        // from the paid amount from getAmount.
        mData.addAll(data.getGoods());
        tvGoodsnum.setText("商品数量：" + data.getGoods_num());
        tvSfamount.setText("实付金额：¥" + data.getAmount());
        evaluateTotalAmount(data.getGoods());
        // currentOrderInfo is assigned above, so the countdown's first tick, which fires at once,
        // can read the order time.
        if(orderState == 1){
            startTimerTask();
        }
        etPayType.setEnabled(false);
        // Cleared first so that any payType other than 1 or 2 leaves the field empty.
        etPayType.setText("");
        if (data.getPayType() == 1) {
            etPayType.setText("支付宝");
        }
        if (data.getPayType() == 2) {
            etPayType.setText("微信");
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Sums price times quantity over the goods lines; for example, "12.50" x 2 plus "3.00" x 1
     * gives 28.0, which goes to Utility.format2Double as a string. An empty list gives 0, and a
     * price Double.parseDouble cannot read throws NumberFormatException.
     */
    private void evaluateTotalAmount(List<BsGoodsInfo> goods) {
        double total = 0;
        for (int i = 0; i < goods.size(); i++) {
            double price = Double.parseDouble(goods.get(i).getPrice());
            int num = goods.get(i).getNum();
            total += price * num;
        }
        tvTotalamount.setText("合计：¥" + Utility.format2Double(total + ""));
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("orderSn", orderSn);
        // Same order as in Cuidan: the signature is taken after the other three entries are in the
        // map.
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        // On status 1 the order goes to initData; otherwise only the server message is shown and
        // the form keeps its layout content.
        RetrofitUtils.getInstance(mActivity, null).getService().bsOrderInfo(map)
                .enqueue(new ResultCallBack<BaseResp<BsOrderInfo>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsOrderInfo>> response) {
                        if (response.body().getStatus() == 1) {
                            initData(response.body().getData());
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }

                });
    }

    /**
     * Asks the server to import this order into a sale order. On status 1 it opens
     * InSaleOrderInfoAct with the order number the server returns, not this screen's orderSn, and
     * this screen stays open.
     */
    private void drbj(String orderSn) {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("orderSn", orderSn);
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(mActivity, null).getService().bsDrxsd(map)
                .enqueue(new ResultCallBack<BaseResp<CreateSaleResult>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<CreateSaleResult>> response) {
                        if (response.body().getStatus() == 1) {
                            Intent intent = new Intent(OrderInfoAct.this, InSaleOrderInfoAct.class);
                            intent.putExtra("orderSn", response.body().getData().getOrderSn());
                            startActivity(intent);
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }

                });
    }



    /**
     * Created as a field while the activity is built on the main thread, so it uses the main
     * Looper and updateTimeState runs where views may be changed. Only what 200 is acted on;
     * returning false lets the Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 200) {
                updateTimeState();
            }
            return false;
        }
    });

    /**
     * Runs on the Timer's background thread, so it only posts message 200 to mHandler instead of
     * touching views.
     */
    class TimeTask extends TimerTask {
        @Override
        public void run() {
            Message message = mHandler.obtainMessage(200);
            mHandler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further countdown ticks once the screen is destroyed.
        stopTimerTask();
    }

    /**
     * Both fields are null when the countdown never started (any state other than 1), hence the
     * checks.
     */
    private void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Cancels any earlier timer before creating a new one, so repeated calls leave a single
     * countdown. Timer(true) runs on a daemon thread, and the task fires at once and then every
     * 1000 ms.
     */
    private void startTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer(true);
        timerTask = new TimeTask();
        timer.schedule(timerTask, 0, 1000); // 启动
    }

    /**
     * currentOrderInfo is non-null here because initData sets it before starting the timer;
     * DateUtil turns its order time into the remaining-time text.
     */
    private void updateTimeState() {
        String leftTimeStr = DateUtil.getLeaveTimeLIVEPUSHStr(currentOrderInfo.getOrderTime());
        tvPayDelay.setText("支付剩余时间：" + leftTimeStr);
    }
}
