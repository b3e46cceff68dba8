/*
 * Shows point totals and a paged list of point records for one chosen month, with pull-to-refresh
 * and load-more. initView wires the month picker, the list, the refresh handler and the load-more
 * listener, then starts a load and a delayed auto-refresh. Every fetch goes through loadData,
 * which signs the request and feeds the reply into mData, the header totals and the adapter's
 * load-more state. The fields page, canLoadMore and selectTime are shared by the refresh handler,
 * the load-more listener, the picker and the reply callback, and a reply whose page or month no
 * longer matches is ignored. An EventBus score-update message triggers another load.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cybelor.aoshopingbs.adapter.BsScoreManageAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsScoreManageData;
import com.cybelor.aoshopingbs.protocol.BsScoreManageItem;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ScoreMxAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_sum_score)
    TextView tv_sum_score;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.tv_today_score)
    TextView tv_today_score;
    @BindView(R.id.tv_dhtgb)
    TextView tv_dhtgb;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Passed to the adapter when it is created; a page 1 reply replaces its contents and later
     * pages append to it.
     */
    private List<BsScoreManageItem> mData = new ArrayList<>();
    private BsScoreManageAdapter adapter;
    /**
     * Built in initTime, which initView runs before any click listener is set, so a tap on the
     * month label finds it ready.
     */
    private TimePickerView pickerView;
    /**
     * The month the list is queried for, sent as startTime; initView sets it to the current month
     * and the picker replaces it.
     */
    private String selectTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_scoremanage);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar();
        initView();
    }


    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("积分管理");
        builder.setLeftImageRes(R.drawable.icon_arrow_left);
        builder.setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.create();

    }

    @Override
    protected void initView() {
        // initTime must run first because onClick shows the picker it builds.
        initTime();
        tv_select_time.setOnClickListener(this);
        tv_dhtgb.setOnClickListener(this);
        adapter = new BsScoreManageAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(dividerItemDecoration);
        // Kept so it can be added as a footer when the first page comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);

        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets paging to the first page and reopens load-more. loadData only
                // enqueues the call, so refreshComplete here runs before the reply, and the
                // callbacks call it again.
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // canLoadMore stays false until the first refresh has run. In that case the
                // adapter's loading state is released without a request, posted through
                // runOnUiThread from a worker thread so it runs after this callback returns.
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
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

        // The first loadData below goes out with page 0, its initial value; the delayed
        // auto-refresh then reloads from page 1.
        selectTime =  DateUtil.getCurrentMonth();
        tv_select_time.setText(selectTime);
        loadData();
        autoRefresh();

    }

    /**
     * Waits 150 ms so the layout is on screen before autoRefresh(true) shows the header and
     * triggers onRefreshBegin, which restarts from page 1.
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
        Map<String, Object> param = new HashMap<>();
        // The page and month are captured at send time so onSuccess can tell whether a newer
        // request has replaced this one.
        final int requestPage = page;
        final String requestTime = selectTime;
        param.put("startTime", selectTime);
        param.put("token", SignUtil.getToken());
        // The query is bounded only by its start, the selected month; endTime is sent empty.
        param.put("endTime", "");
        param.put("page", page);
        param.put("limit", Constant.LIMIT);
        param.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map as filled so far, so it must be added last; a
        // parameter put after this line would not be covered.
        param.put("signature", SignUtil.getSignature(param));
        RetrofitUtils.getInstance(this, null).getService()
                .bsScoreManage(param).enqueue(new ResultCallBack<BaseResp<BsScoreManageData>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsScoreManageData>> response) {
                ptr.refreshComplete();
                // A reply overtaken by a month pick, a refresh or a load-more is dropped.
                if (requestPage != page || !requestTime.equals(selectTime)) {
                    return;
                }
                // Status 1 counts as success; any other status shows the server's message as a
                // toast.
                if (response.body().getStatus() == 1) {
                    // The header totals are refreshed from every successful reply, later pages
                    // included.
                    initData(response.body().getData());

                    if (response.body().getData().getData() != null) {
                        // Page 1 replaces the list and later pages append to it, so a refresh does
                        // not stack a second copy of the rows.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData().getData());
                        if (mData == null || mData.isEmpty()) {

                            // An empty first page shows the empty view as the only footer and ends
                            // load-more; an empty later page only ends load-more.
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
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // A page with fewer rows than Constant.LIMIT is taken as the last one,
                            // so load-more ends; a full page leaves load-more open for the next
                            // request.
                            if (response.body().getData().getData().isEmpty() || response.body().getData().getData().size() < Constant.LIMIT || response.body().getData().getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToastMsg(ScoreMxAct.this, response.body().getMsg());
                    // After a failed later page the counter steps back so the retry asks for the
                    // same page. A failure on page 3 leaves page at 2, and the next load-more
                    // requests 3 again.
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
                // This is the same rollback as for a bad status; a failed first page leaves page
                // unchanged.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Holds the payload of the last successful reply, set by initData.
     */
    BsScoreManageData data;
    protected boolean canLoadMore;
    /**
     * Starts at 0; the refresh handler sets it to 1 before loading, and load-more increments it.
     */
    protected int page = 0;

    private void addHeadView() {
        adapter.removeAllHeaderView();
        View headView = LayoutInflater.from(this).inflate(R.layout.item_daikuanmx_header, null);
        adapter.addHeaderView(headView);
    }

    /**
     * The total is shown as plain text, and today's points get a leading plus sign: 15 becomes
     * "+15".
     */
    private void initData(BsScoreManageData data) {
        this.data = data;
        tv_sum_score.setText(data.getAll() + "");
        tv_today_score.setText("+" + data.getToday());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_dhtgb:
                startActivity(new Intent(ScoreMxAct.this, ExchangeScoreAct.class));
                break;
            // Opens the year-month picker; confirming a month reloads the list through
            // autoRefresh.
            case R.id.tv_select_time:
                pickerView.show();

                break;
        }
    }


    /**
     * Builds a month picker that ranges from 2018-01-01 to today and opens on today. If the start
     * date fails to parse, the error is printed and the start stays at the current time.
     */
    private void initTime() {
        //起始时间
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateUtil.getFormatDate("2018-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateUtil.getCurrentDate());

        //时间选择器
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // DateUtil formats the chosen date, which becomes the new query month. The
                // auto-refresh then reloads page 1, and a reply still in flight for the old month
                // is dropped by the check in onSuccess.
                selectTime = DateUtil.getFormatStringDate(date);
                tv_select_time.setText(selectTime);
                autoRefresh();
            }
        })
                .setLineSpacingMultiplier(1.8f)
                .setCancelText("取消").setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setContentTextSize(18)
                .setTitleText("选择时间")
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(getResources().getColor(R.color.black_color_333333))
                .setTextColorOut(getResources().getColor(R.color.black_color_666666))//设置外部文字的颜色,显示的如：1月，2月...12月
                .setTitleSize(18)
                .setSubmitText("确定").setSubmitColor(Color.parseColor("#2873ff"))//确定按钮文字颜色
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setLabel("年", "月", "", "", "", "")
                .build();

    }

    @Subscribe
    public void handle(MessageEvent messageEvent) {
        // Only the score-update code triggers a reload, using the page and month that are current
        // at that moment.
        if (messageEvent.code == MessageCode.MESSAGE_CODE_UPDATE_SCORE) {
            loadData();
        }
    }
}
