/*
 * Collects a new coupon's name, goods, minimum order amount, face value, number issued, per-user
 * limit, and start and end dates, then sends them to the server. The goods are picked on
 * FcGoodsAct, launched with fromType 1. They come back as JSON in a MessageEvent on EventBus,
 * which sets gid and the goods label. One TimePickerView serves both dates, and selectTimeType
 * records which one the next pick fills. tv_ok checks every input before submit sends the signed
 * request, and a status of 1 closes the screen.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.FcGoodsItem;
import com.cybelor.aoshopingbs.util.DateUtil;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class AddCouponAct extends BaseActivity {
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_select_goods)
    TextView tvSelectGoods;
    @BindView(R.id.et_tj)
    ClearEditText etTj;
    @BindView(R.id.et_miane)
    ClearEditText etMiane;
    @BindView(R.id.et_zhangshu)
    ClearEditText etZhangshu;
    @BindView(R.id.et_lqsl)
    ClearEditText etLqsl;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private TimePickerView timePickerView;


    /**
     * -1 means no goods chosen; the tv_ok check relies on this, and only initSelectData sets a
     * real id.
     */
    private int gid=-1;

    /**
     * 0 makes the next picker confirm fill the start date and 1 the end date; it is set just
     * before each show.
     */
    private int selectTimeType = 0;
    /**
     * Empty until picked; the checks and submit use these strings rather than the label text.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Last goods item received from the selection event; only its id and title are read.
     */
    FcGoodsItem selectFcGoodsItem;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_coupon);
        ButterKnife.bind(this);
        // Registered in onCreate and unregistered in onDestroy, so the activity stays subscribed
        // while FcGoodsAct is in front and receives the selection event.
        EventBus.getDefault().register(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("添加优惠券");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCouponAct.this.finish();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        initTimePicker();
    }

    /**
     * Sends the coupon with the entered texts exactly as typed and the picked date strings. The
     * amount and count fields are sent as raw strings with no parsing on this side, while gid goes
     * as an int.
     */
    private void submit(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("gid", gid);
        params.put("title", etName.getText().toString());
        params.put("max", etTj.getText().toString());
        params.put("money", etMiane.getText().toString());
        params.put("totalNum", etZhangshu.getText().toString());
        params.put("limitNum", etLqsl.getText().toString());
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsAddCoupon(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                stopLoading();
                // Only status 1 finishes; otherwise the form stays open, and the server message is
                // shown either way.
                if (response.body().getStatus() == 1) {
                    finish();
                }
                ToastUtil.showToastMsg(mActivity, response.body().getMsg());
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                stopLoading();
            }
        });
    }

    /**
     * Stores the id that the gid check relies on and shows the goods title in the label.
     */
    private void initSelectData(FcGoodsItem item){
        this.gid=item.getId();
        tvSelectGoods.setText(item.getTitle());
    }

    @Subscribe
    public void handle(MessageEvent messageEvent) {
        if (messageEvent.code == MessageCode.MESSAGE_CODE_UPDATE_GOODS_SELECT) {
            selectFcGoodsItem = GsonUtil.fromJson(messageEvent.message, FcGoodsItem.class);
            initSelectData(selectFcGoodsItem);
        }
    }

    @OnClick({R.id.tv_select_goods, R.id.tv_starttime, R.id.tv_endTime,R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_goods:
                // The chosen goods come back through handle via EventBus, not through an activity
                // result.
                Intent mIntent = new Intent(mActivity, FcGoodsAct.class);
                mIntent.putExtra("fromType", 1);
                startActivity(mIntent);
                break;
            case R.id.tv_endTime:
                selectTimeType = 1;
                timePickerView.show();
                break;
            case R.id.tv_starttime:
                selectTimeType = 0;
                timePickerView.show();
                break;
            case R.id.tv_ok:
                // Checks run in order and stop at the first missing input with a prompt.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    ToastUtil.showToastMsg(mActivity,"请输入优惠券名称");
                    return;
                }
                if(gid==-1){
                    ToastUtil.showToastMsg(mActivity,"请选择商品");
                    return;
                }
                if(TextUtils.isEmpty(etTj.getText().toString())){
                    ToastUtil.showToastMsg(mActivity,"用券最低订单金额");
                    return;
                }
                if(TextUtils.isEmpty(etMiane.getText().toString())){
                    ToastUtil.showToastMsg(mActivity,"请输入优惠券面额");
                    return;
                }
                if(TextUtils.isEmpty(etZhangshu.getText().toString())){
                    ToastUtil.showToastMsg(mActivity,"请输入发行张数");
                    return;
                }
                if(TextUtils.isEmpty(etLqsl.getText().toString())){
                    ToastUtil.showToastMsg(mActivity,"请输入限领数量");
                    return;
                }
                // Dates are checked through the stored strings, which only the picker callback
                // fills.
                if(TextUtils.isEmpty(startTime)){
                    ToastUtil.showToastMsg(mActivity,"请选择开始时间");
                    return;
                }
                if(TextUtils.isEmpty(endTime)){
                    ToastUtil.showToastMsg(mActivity,"请选择结束时间");
                    return;
                }
                submit();
                break;
        }
    }


    /**
     * Builds a date-only picker: the type array enables year, month and day and hides hour, minute
     * and second. The range runs from 2001-01-01 to 2030-12-31 as parsed by DateUtil; if parsing
     * throws, the stack trace is printed and any bound not yet set keeps the current time.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            startDate.setTime(DateUtil.getFormatDate("2001-01-01"));
            endDate.setTime(DateUtil.getFormatDate("2030-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The picker opens at the current date.
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTime(selectCalendar.getTime());
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // selectTimeType only ever holds 0 or 1, so exactly one branch runs; the same
                // DateUtil coupon format is both shown in the label and sent in submit.
                if (selectTimeType == 0) {
                    startTime = DateUtil.getFormatStringDateCoupon(date);
                    tvStarttime.setText(startTime);
                }
                if (selectTimeType == 1) {
                    endTime = DateUtil.getFormatStringDateCoupon(date);
                    tvEndTime.setText(endTime);
                }

            }
        })
                .setLineSpacingMultiplier(1.8f)
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleText("选择时间")
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(getResources().getColor(R.color.black_color_333333))//设置选中项的颜色
                .setTextColorOut(getResources().getColor(R.color.black_color_999999))//设置没有被选中项的颜色
                .setTitleSize(18)
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#2873ff"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环滚动
                .setRangDate(startDate, endDate)
                .setDate(selectCalendar)
                .setLabel("年", "月", "日", "", "", "")
                .build();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no further events are delivered to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
