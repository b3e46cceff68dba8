/*
 * Shows a paginated list of order-count rows for one shop, filtered by a year-month chosen in a
 * picker. The shop is passed in the intent extra "bean". onCreate binds the views and reads the
 * bean first, because the toolbar title and every request use it. Pull-to-refresh resets to page 1
 * and calls loadData, the adapter's load-more callback advances page, and a picker selection
 * changes selectTime and triggers a refresh through autoRefresh. loadData sends a signed request;
 * on success it replaces mData for page 1 or appends for later pages, then sets the adapter's
 * footer and load-more state.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import com.cybelor.aoshopingbs.adapter.BsOrderCountAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsCustomItem;
import com.cybelor.aoshopingbs.protocol.BsOrderCountItem;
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

public class BsOrderCountAct extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    private BsOrderCountAdapter adapter;
    private List<BsOrderCountItem> mData = new ArrayList<>();
    /**
     * Shop record from the launching intent; its name titles the toolbar and its id is sent as
     * shopId.
     */
    private BsCustomItem bean;
    /**
     * Built in initTime, which initView calls after initToolBar has already wired the calendar
     * icon to show it.
     */
    private TimePickerView timePickerView;
    /**
     * Month filter sent as "time"; set to the current month in initView and replaced on each
     * picker selection.
     */
    private String selectTime = "";
    private int id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_count);
        ButterKnife.bind(this);
        // Read before initToolBar and initView since both dereference bean.
        bean = (BsCustomItem) getIntent().getSerializableExtra("bean");
        initToolBar();
        initView();

    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.
                DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText(bean.getName());
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon on the right opens the month picker.
        builder.setRightImageRes(R.drawable.nav_rili).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        // Builds the picker before the list, so timePickerView is set by the time the screen is
        // shown.
        initTime();
        adapter = new BsOrderCountAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecorColl =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorColl.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(itemDecorColl);
        // emptyView is kept and later added as a footer when the first page comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh always restarts paging from page 1, so loadData clears mData before
                // adding results.
                page = 1;
                canLoadMore = true;
                loadData();
                // Ends the pull animation right after the request is queued; onSuccess and
                // onFailed call refreshComplete again when the response arrives.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    // With nothing more to load, loadMoreComplete is posted back to the UI thread
                    // from a new thread, so it runs after this callback returns instead of inside
                    // it.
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
        // Set before autoRefresh so the first request filters by the current month.
        selectTime = DateUtil.getCurrentMonth();
        autoRefresh();
    }

    private void autoRefresh() {
        // Waits 150 ms, then calls autoRefresh(true) on the pull layout, which fires
        // onRefreshBegin and with it the page-1 load.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    //商家订单数量统计
    private void loadData() {
        // page and selectTime are read when loadData runs, so the values current at that moment
        // are the ones sent.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("page", page);
        map.put("limit", Constant.LIMIT);
        map.put("time", selectTime);
        map.put("shopId", bean.getId());
        //登录用户的
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map, so it has to be added after every other
        // parameter; a key put in later would not be covered.
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsOrderCounts(map).enqueue(new ResultCallBack<BaseResp<List<BsOrderCountItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsOrderCountItem>>> response) {
                ptr.refreshComplete();
                // Status 1 is treated as success; any other status shows the server message
                // instead.
                if (response.body().getStatus() == 1) {

                    if (response.body().getData() != null) {
                        // Page 1 replaces the list and later pages append, so a refresh after
                        // scrolling to page 3 discards the earlier rows.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData());
                        // The list is still empty after merging when page 1 returned nothing,
                        // which shows the empty view as a footer, or when a later page added
                        // nothing to an empty list.
                        if (mData == null || mData.isEmpty()) {
                            if (page == 1) {
                                if (adapter.getFooterLayoutCount() != 0) {
                                    adapter.removeAllFooterView();
                                }
                                adapter.addFooterView(emptyView);
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // Any footer, including an empty view left from an earlier empty
                            // result, is removed once rows exist.
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // A page shorter than Constant.LIMIT is taken as the last one. If
                            // LIMIT were 10 and 7 rows arrive, load-more is ended; exactly 10 rows
                            // leaves it open for the next page.
                            if ((response.body().getData().isEmpty() ||
                                    response.body().getData().size() < Constant.LIMIT) ||
                                    (response.body().getData().size() == 0)) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToastMsg(BsOrderCountAct.this, response.body().getMsg());
                    // A failed later page rolls page back, so the next load-more request asks for
                    // the same page again; page 1 is left as it is.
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
                // Same rollback as for a non-success status, applied when the call itself fails.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void initTime() {
        //时间选择器
        Calendar startCalendar = Calendar.getInstance();
        try {
            startCalendar.setTime(DateUtil.getFormatDate("2001-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(DateUtil.getCurrentDate());
        // Only the year and month columns are shown, with matching labels. Choices range from
        // 2001-01-01 to today, with today preselected, and picking one stores the formatted date
        // and restarts the list from page 1.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectTime = DateUtil.getDateStrFromTimestamp(date);
                autoRefresh();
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
                .setTextColorCenter(getResources().getColor(R.color.black_color_333333))
                .setTextColorOut(getResources().getColor(R.color.black_color_999999))
                .setTitleSize(18)
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#2873ff"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setRangDate(startCalendar, endCalendar)
                .setDate(endCalendar)
                .setLabel("年", "月", "", "",
                        "", "").build();
    }
}
