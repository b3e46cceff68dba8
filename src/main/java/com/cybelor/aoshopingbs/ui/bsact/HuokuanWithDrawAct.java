/*
 * Shows an account-funds summary (total, income and expenditure) and a paged, pull-to-refresh list
 * of withdrawal records for one chosen month, and opens WithDrawAct to make a withdrawal. onCreate
 * binds the views, builds the toolbar and calls initView, which wires the month picker, the list
 * adapter, refresh and load-more, then loads the summary and starts a refresh. The fields
 * selectTime, page and mData are shared by both requests and their callbacks. Each request
 * captures the month, and the list request also the page, when it is sent, and drops any reply
 * whose values no longer match. Picking a month repeats the summary load and the refresh, which
 * restarts the list at page 1.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsDaikuanWithDrawAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsDaikuanData;
import com.cybelor.aoshopingbs.protocol.BsDaikuanWithDrawItem;
import com.cybelor.aoshopingbs.util.DateUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.CustomPopWindow;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 描述 账户资金-货款 提现
 */
public class HuokuanWithDrawAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_dkze)
    LinearLayout ll_dkze;
    @BindView(R.id.tv_dkje)
    TextView tv_dkje;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.tv_search_sr)
    TextView tv_search_sr;
    @BindView(R.id.tv_search_zc)
    TextView tv_search_zc;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    private BsDaikuanWithDrawAdapter adapter;
    private List<BsDaikuanWithDrawItem> mData = new ArrayList<>();
    private TimePickerView pickerView;
    /**
     * Page of the withdrawal list last requested: a refresh sets it to 1, load-more adds one, and
     * a failed load of a later page steps it back.
     */
    protected int page = 0;
    protected boolean canLoadMore;
    /**
     * Label of the last tapped status cell, used as the popup anchor.
     */
    TextView tv_state;
    private CustomPopWindow toastWindow;
    private String selectTime;
    /**
     * Last summary received; the withdraw button needs it to be non-null with a non-empty total.
     */
    BsDaikuanData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_daikuan_withdraw);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of ll_toolbar, not into ll_toolbar itself.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("账户资金");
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
        initTime();
        tv_select_time.setOnClickListener(this);
        adapter = new BsDaikuanWithDrawAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        //增加分割线
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // emptyView comes from the base class; it is added as a footer only when the first page
        // comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes the success path clear mData before adding, so a refresh replaces
                // the list instead of appending.
                page = 1;
                canLoadMore = true;
                loadWithDraw();
                // The header is released as soon as the request is queued; the callbacks call
                // refreshComplete again when the reply arrives.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page++;
                    loadWithDraw();
                } else {
                    //子线程
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.loadMoreComplete();
                                }
                            });
                        }
                    }).start();
                }
            }
        }, rv);

        //默认选择当前月份
        selectTime = DateUtil.getCurrentMonth();
        // selectTime must be set before loadData and the first refresh, because both send it as
        // startTime and compare it in their stale-reply checks.
        tv_select_time.setText(selectTime);
        tv_withdraw.setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData directly, so it must stay in step with the list the
                // adapter shows.
                BsDaikuanWithDrawItem item = mData.get(position);
                switch (view.getId()) {
                    case R.id.tv_state:
                        // View.findViewById returns the view itself when its own id matches, so
                        // tv_state is the tapped label.
                        tv_state = view.findViewById(R.id.tv_state);
                        // Statuses 1 to 4 each pick one message shown under the tapped label; any
                        // other status shows nothing.
                        if (mData.get(position).getStatus() == 1) {
                            showPopWindow(tv_state, "亲，请耐心等待一下，系统正在审核您提交的订单");
                        }
                        if (mData.get(position).getStatus() == 2) {
                            showPopWindow(tv_state, "该账户已于"+item.getAddTime()+"到账");
                        }

                        if (mData.get(position).getStatus() == 3) {
                            showPopWindow(tv_state, "审核未通过，请联系客服");
                        }
                        if (mData.get(position).getStatus() == 4) {
                            showPopWindow(tv_state, "贵公司的店铺由于违反了平台的交易规则48小时内限制提款");
                        }
                        break;
                    default:
                }
            }
        });
        // The summary loads here and again with the list whenever a month is picked.
        loadData();
        autoRefresh();
    }

    private void autoRefresh() {
        // autoRefresh(true) is posted 150 ms later; it shows the refresh header and runs
        // onRefreshBegin, which loads page 1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    //账户资金信息
    private void loadData() {
        // The summary request sends the same parameters as the list request, page and limit
        // included.
        Map<String, Object> map = new HashMap<>();
        // Captured at send time so that a reply for a month picked before the current one can be
        // recognised.
        final String requestTime = selectTime;
        map.put("startTime", selectTime);
        map.put("token", SignUtil.getToken());
        map.put("endTime", "");
        map.put("page", page);
        map.put("limit", Constant.LIMIT);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map as filled so far, so it has to be the last entry
        // added.
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsDaiKuanInfo(map).enqueue(new ResultCallBack<BaseResp<BsDaikuanData>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsDaikuanData>> response) {
                // The header is released before the stale check, so even a dropped reply ends the
                // refresh animation.
                ptr.refreshComplete();
                // A reply for a month picked before the current one is dropped.
                if (!requestTime.equals(selectTime)) {
                    return;
                }
                // Status 1 means success; on any other status the total shows "0" and the server
                // message is shown, while the stored summary is kept.
                if(response.body().getStatus()==1){
                    initData(response.body().getData());
                }else {
                    tv_dkje.setText("0");
                    ToastUtil.showToastMsg(HuokuanWithDrawAct.this, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                ptr.refreshComplete();
            }
        });
    }

    //提现列表
    private void loadWithDraw() {
        Map<String, Object> map = new HashMap<>();
        // Page and month are captured at send time; the success callback compares them with the
        // current fields.
        final int requestPage = page;
        final String requestTime = selectTime;
        map.put("startTime", selectTime);
        map.put("token", SignUtil.getToken());
        map.put("endTime", "");
        map.put("page", page);
        map.put("limit", Constant.LIMIT);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsDaikuanWithDraw(map).enqueue(new ResultCallBack<BaseResp<List<BsDaikuanWithDrawItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsDaikuanWithDrawItem>>> response) {
                ptr.refreshComplete();
                // A reply overtaken by a month pick, a refresh or a load-more is dropped.
                if (requestPage != page || !requestTime.equals(selectTime)) {
                    return;
                }
                if (response.body().getStatus() == 1) {
                    // A successful reply with null data leaves the list and the load-more state
                    // unchanged.
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData());
                        // Whenever mData holds rows, the empty-view footer is removed so it never
                        // shows under real rows.
                        if (mData != null && !mData.isEmpty()) {
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // The two tests amount to fewer than LIMIT items. For example, if
                            // LIMIT were 10, a reply of 7 ends loading, while a reply of 10 leaves
                            // it open so the next scroll asks for page + 1.
                            if ((!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT)
                                    || response.body().getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // Nothing to show: the first page puts the empty view in as the only
                            // footer, and either way no further pages are requested.
                            if (page == 1) {
                                if (adapter.getFooterLayoutCount() != 0) {
                                    adapter.removeAllFooterView();
                                }
                                adapter.addFooterView(emptyView);
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                        // The whole list is redrawn after every change, the page 1 clear included.
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    ToastUtil.showToastMsg(HuokuanWithDrawAct.this, response.body().getMsg());
                    // Stepping back keeps page on the last loaded page, so the next load-more asks
                    // for the failed page again; a page 1 failure leaves page at 1.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                ptr.refreshComplete();
                // Same rollback as on a non-success status, for network or callback failures.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Stores the summary for the withdraw button and shows the total, the month's income and the
     * month's expenditure.
     */
    private void initData(BsDaikuanData data) {
        this.data = data;
        tv_dkje.setText(data.getAll());
        tv_search_sr.setText("收入：¥" + this.data.getTimeMoney());
        tv_search_zc.setText("支出：¥" + this.data.getExpenditure());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_time:
                pickerView.show();
                break;
            case R.id.tv_withdraw:
                // Without a loaded summary carrying a total, the button shows a no-permission
                // message and nothing opens.
                if (data == null || TextUtils.isEmpty(data.getAll())) {
                    ToastUtil.showToastMsg(mActivity, "你没有权限");
                    return;
                }
                Intent intent = new Intent(mActivity, WithDrawAct.class);
                // The total is passed as totalAmount with type 1 to the withdrawal screen.
                intent.putExtra("totalAmount", data.getAll());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a picker for year and month only, ranging from a fixed start up to the current date
     * and opening on the current date.
     */
    private void initTime() {
        //起始时间
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateUtil.getFormatDate("2018-01-01"));
        } catch (ParseException e) {
            // If the start date fails to parse, startDate keeps the current time and the range
            // starts today.
            e.printStackTrace();
        }
        //终止时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateUtil.getCurrentDate());
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调   选择的时间
                // A pick updates selectTime, reloads the summary and starts a refresh from page 1;
                // replies still due for the old month are dropped by the stale checks.
                selectTime = DateUtil.getFormatStringDate(date);
                tv_select_time.setText(selectTime);
                loadData();
                autoRefresh();
            }
        })
                .setLineSpacingMultiplier(1.8f)
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setContentTextSize(18)
                .setTitleText("选择时间")//标题文字
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(getResources().getColor(R.color.black_color_333333))
                .setTextColorOut(getResources().getColor(R.color.black_color_666666))
                .setTitleSize(18)//标题文字大小
                .setSubmitText("确定")//确定按钮文字
                .setSubmitColor(Color.parseColor("#2873ff"))
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                //:起始终止年月日设定
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setLabel("年", "月", "", "", "", "")
                .build();
    }

    /**
     * 提示语
     */
    private void showPopWindow(View anchor, String notice) {
        // Each call inflates and builds a new popup, keeps it in toastWindow, lets an outside
        // touch close it and shows it below the anchor with no offset.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_withdrawtoast, null);
        TextView tv_toast = view.findViewById(R.id.tv_toast);
        tv_toast.setText(notice);
        toastWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(true)
                .create();
        toastWindow.showAsDropDown(anchor, 0, 0);
    }
}
