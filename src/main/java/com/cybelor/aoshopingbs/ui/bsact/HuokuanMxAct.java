/*
 * Shows a month-filtered, paged list of records with income and expense totals, loaded from a
 * signed server request. Picking a month or opening the screen posts an automatic pull-to-refresh,
 * whose handler sets page to 1 and calls loadData; scrolling to the end raises page and calls
 * loadData again. loadData remembers the page and month it asked for and drops any reply that no
 * longer matches them. A matching reply fills the totals through initData, then replaces the list
 * on page 1 or appends to it on later pages. The state shared by these paths is page, canLoadMore,
 * selectTime and mData.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.graphics.Color;
import android.os.Bundle;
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
import com.cybelor.aoshopingbs.adapter.BsDaikuanmxAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsDaikuanData;
import com.cybelor.aoshopingbs.protocol.BsDaikuanItem;
import com.cybelor.aoshopingbs.util.DateUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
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

public class HuokuanMxAct extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.tv_zsr)
    TextView tv_zsr;
    @BindView(R.id.tv_zzc)
    TextView tv_zzc;

    private TimePickerView pickerView;
    private String selectTime;
    private BsDaikuanmxAdapter adapter;
    /**
     * Backs the adapter directly. Replies change it in place, then call notifyDataSetChanged, so
     * it must not be swapped for a new list.
     */
    private List<BsDaikuanItem> mData = new ArrayList<>();
    BsDaikuanData data;
    //分页
    protected int page = 0;
    protected boolean canLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_daikuanmx);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation
                .DefaultBuilder(this,
                ((ViewGroup) findViewById(R.id.ll_toolbar)
                        .getParent()));
        builder.setCenterColor(R.color.white).setCenterText("货款明细");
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

        adapter = new BsDaikuanmxAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decor.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decor);
        // Kept as a footer and shown only when page 1 comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes the next reply clear mData instead of appending to it.
                page = 1;
                canLoadMore = true;
                loadData();
                // This closes the indicator as soon as the request is queued. onSuccess and
                // onFailed call it again when the reply arrives.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    ++page;
                    loadData();
                } else {
                    // When more loading is not allowed, this only ends the adapter's load-more
                    // state, posting the call back to the UI thread.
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

        // Set before autoRefresh, so the first request is for the current month.
        selectTime = DateUtil.getCurrentMonth();
        tv_select_time.setText(selectTime);
        //自动刷新
        autoRefresh();
    }

    /**
     * Posts the refresh on ptr's queue after 150 ms. ptr.autoRefresh then fires onRefreshBegin,
     * which resets paging and loads.
     */
    private void autoRefresh() {
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", selectTime);
        map.put("token", SignUtil.getToken());
        map.put("endTime", "");
        // These are captured when the request is sent. For example, if page 2 is in flight and a
        // pull-to-refresh sets page back to 1, the page 2 reply fails the check in onSuccess and
        // is ignored.
        final int requestPage = page;
        final String requestTime = selectTime;
        map.put("page", page);
        map.put("limit", Constant.LIMIT);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature entry is put last, so the map handed to getSignature already holds every
        // other parameter.
        map.put("signature", SignUtil.getSignature(map));

        RetrofitUtils.getInstance(this, null).getService()
                .bsDaiKuanInfo(map)
                .enqueue(new ResultCallBack<BaseResp<BsDaikuanData>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsDaikuanData>> response) {
                        // Runs before the staleness check, so the indicator also closes for
                        // replies that are dropped.
                        ptr.refreshComplete();
                        // A reply overtaken by a month pick, a refresh or a load-more is dropped.
                        if (requestPage != page || !requestTime.equals(selectTime)) {
                            return;
                        }
                        // Only status 1 counts as success. Any other status shows the server's
                        // message and rolls back a load-more.
                        if (response.body().getStatus() == 1) {
                            initData(response.body().getData());
                            if (response.body().getData().getData() != null) {
                                // On page 1 the old rows are cleared, so a refresh or month change
                                // replaces the list rather than extending it.
                                if (page == 1) {
                                    mData.clear();
                                }
                                mData.addAll(response.body().getData().getData());
                                if (mData == null || mData.isEmpty()) {
                                    // An empty first page swaps any footer for the empty view and
                                    // ends loading. An empty later page only ends loading.
                                    if (page == 1) {
                                        if (adapter.getFooterLayoutCount() != 0)
                                            adapter.removeAllFooterView();
                                        adapter.addFooterView(emptyView);
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    if (adapter.getFooterLayoutCount() != 0)
                                        adapter.removeAllFooterView();
                                    // Read as (non-empty and shorter than Constant.LIMIT) or
                                    // empty. A page with fewer rows than the limit is taken as the
                                    // last one. For example, a later page of 0 rows also ends
                                    // loading while earlier rows stay.
                                    if (!response.body().getData().getData().isEmpty() && response.body().getData().getData().size() < Constant.LIMIT || response.body().getData().getData().size() == 0) {
                                        adapter.loadMoreEnd();
                                    } else
                                        adapter.loadMoreComplete();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToastMsg(HuokuanMxAct.this, response.body().getMsg());
                            // Stepping back one page lets the next load-more request the same page
                            // again. A failure on page 1 leaves page unchanged.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        ptr.refreshComplete();
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void addHeadView() {
        adapter.removeAllHeaderView();
        View view = LayoutInflater.from(this).inflate(R.layout.item_daikuanmx_header, null);
        adapter.addHeaderView(view);
    }

    /**
     * Stores the reply and writes its amounts into the header and summary TextViews, with the
     * currency sign and labels added here. It runs on every successful page, so the totals always
     * come from the latest reply.
     */
    private void initData(BsDaikuanData data) {
        this.data = data;
        tv_dkje.setText(data.getAll());
        tv_search_sr.setText("收入：¥" + this.data.getTimeMoney());
        tv_search_zc.setText("支出：¥" + this.data.getExpenditure());
        tv_zsr.setText("总收入：¥" + this.data.getAllmoney() + "元");
        tv_zzc.setText("支出：¥" + this.data.getAllExpenditure() + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_time:
                // pickerView is built by initTime, which initView runs before this listener is
                // attached, so it is set by the time a click arrives.
                pickerView.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the month picker once. Its range runs from 2018-01-01 to today and it opens on today,
     * with only the year and month wheels shown.
     */
    private void initTime() {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateUtil.getFormatDate("2018-01-01"));
        } catch (ParseException e) {
            // If parsing fails, startDate keeps the current time, so the range shrinks to the
            // current date alone.
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateUtil.getCurrentDate());

        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A new month updates selectTime and triggers a refresh. Replies still in flight
                // for the old month then fail the month check in onSuccess and are dropped.
                selectTime = DateUtil.getFormatStringDate(date);
                tv_select_time.setText(selectTime);
                autoRefresh();
            }
        }).setLineSpacingMultiplier(1.8f)
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setContentTextSize(18)
                .setTitleText("选择时间")
                .setTitleColor(Color.parseColor("#333333")) //Dialog标题文字颜色
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(getResources().getColor(R.color.black_color_333333))
                .setTextColorOut(getResources().getColor(R.color.black_color_666666))
                .setTitleSize(18)//标题文字大小
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(Color.parseColor("#2873ff"))//确定按钮文字颜色
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(endDate)
                .setLabel("年", "月", "", "", "", "")
                .build();
    }
}
