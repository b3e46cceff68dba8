/*
 * Shows the activity deposit balance and a paged list of its records, loaded from the bsDPHDJ
 * endpoint and reloaded by pull-down or on every resume. onCreate binds views, builds the toolbar
 * and calls initView. initView wires the adapter, the refresh handler, the load-more listener and
 * the limit hint, then sends a first request. loadData signs a request for the current page. Its
 * callback updates the header through initData and merges the rows into mData. page and
 * canLoadMore are shared by the refresh handler, the load-more listener and the callback, and the
 * withdraw button reads the data that initData stored.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsDaikuanBzjAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsDaikuanBHZJData;
import com.cybelor.aoshopingbs.protocol.BsDaikuanBHZJItem;
import com.cybelor.aoshopingbs.ui.RechargeAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.CustomPopWindow;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class HuokuanDPHDjAct extends BaseActivity {

    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_dphdj)
    TextView tv_dphdj;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;

    /**
     * The adapter shows mData directly, so the callback changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private BsDaikuanBzjAdapter adapter;
    private List<BsDaikuanBHZJItem> mData = new ArrayList<>();

    /**
     * Each refresh sets canLoadMore to true. page starts at 0, and the request from initView
     * carries that 0 until a refresh sets page to 1.
     */
    protected boolean canLoadMore;
    protected int page = 0;

    /**
     * Holds the last accepted response for the withdraw button; it stays null until a current
     * reply with status 1 arrives.
     */
    BsDaikuanBHZJData data;

    //提示框
    private CustomPopWindow toastWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_daikuanhdj);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("活动保证金");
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
        adapter = new BsDaikuanBzjAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(dividerItemDecoration);
        // emptyView is inherited; it is added as a footer only when page 1 returns no rows.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);

        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes the callback clear mData first, and replies still in
                // flight for another page then fail the requestPage check.
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With paging off, loadMoreComplete is sent to the UI thread from a new thread, so
                // it runs after this listener call has returned.
                if (canLoadMore) {
                    page++;
                    loadData();
                }else {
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
        },rv);

        tv_dphdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(tv_dphdj,"为保证提高店铺的信誉度，根据店铺类目、风险评估、经营状况、等因素计算得出，该部分保证金将在退店时退回您绑定的银行账户。");
            }
        });

        loadData();
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Waits 150 ms on the view's queue and then starts a pull-to-refresh, whose onRefreshBegin
        // resets page to 1 and reloads.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        // Captured at send time so the callback can spot a reply that a later refresh or load-more
        // has overtaken.
        final int requestPage = page;
        map.put("page", page);
        map.put("limit", Constant.LIMIT);
        map.put(Constant.USER_ACCESSTOKEN,LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is added last, so getSignature is given a map that already holds the other
        // four parameters.
        map.put("signature",SignUtil.getSignature(map));

        RetrofitUtils.getInstance(this,null)
                .getService()
                .bsDPHDJ(map)
                .enqueue(new ResultCallBack<BaseResp<BsDaikuanBHZJData>>() {

                    @Override
                    protected void onSuccess(Response<BaseResp<BsDaikuanBHZJData>> response) {
                        ptr.refreshComplete();
                        // A reply to an earlier page (the page-0 request from initView, or a load-more
                        // overtaken by a refresh) is dropped.
                        if (requestPage != page) {
                            return;
                        }
                        // Status 1 means success. Any other status shows the server message, and
                        // for page 2 or later it moves page back by one so the same page is asked
                        // for again.
                        if (response.body().getStatus() == 1) {
                            initData(response.body().getData());
                            if (response.body().getData().getData()!=null){
                                if (page == 1){
                                    mData.clear();
                                }
                                mData.addAll(response.body().getData().getData());
                                if (mData != null  && !mData.isEmpty()){
                                    if (adapter.getFooterLayoutCount()!=0){
                                        adapter.removeAllFooterView();
                                    }
                                    // The list ends when a non-empty page has fewer rows than
                                    // Constant.LIMIT, or when a page is empty. With a limit of 10,
                                    // 4 rows end paging, while 10 rows leave it open for another
                                    // request.
                                    if ((!response.body().getData().getData().isEmpty() && response.body().getData().getData().size() < Constant.LIMIT) || response.body().getData().getData().size()==0){//加载完所有 ，不显示加载更多按钮
                                        adapter.loadMoreEnd();
                                    }else {
                                        adapter.loadMoreComplete();
                                    }
                                }else {
                                    // With no rows at all after page 1, emptyView becomes the only
                                    // footer and paging closes; on a later page, paging only
                                    // closes.
                                    if (page == 1){
                                        if (adapter.getFooterLayoutCount()!=0){
                                            adapter.removeAllFooterView();
                                        }
                                        adapter.addFooterView(emptyView);
                                        adapter.loadMoreEnd();
                                    }else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToastMsg(HuokuanDPHDjAct.this, response.body().getMsg());
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        super.onFailed(errorMsg);
                        ptr.refreshComplete();
                        // The increment from load-more is undone, so if the request for page 4
                        // fails, page goes back to 3 and the next scroll retries page 4.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * tv_amount gets the activity margin and tv_dphdj the activity limit in yuan; the object is
     * kept for the withdraw button.
     */
    private void initData(BsDaikuanBHZJData data) {
        this.data = data;
        tv_amount.setText(data.getActMargin());
        tv_dphdj.setText("活动保证金额度¥："+data.getAct_limit()+"元");
    }

    @OnClick({R.id.tv_recharge, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge://充值
                Intent intent = new Intent(mActivity, RechargeAct.class);
                intent.putExtra("fromType","huodongjin");
                startActivity(intent);
                break;
            case R.id.tv_withdraw://提现
                // Tapping withdraw before any response has been stored does nothing, because the
                // amount comes from data.
                if (data == null) {
                    break;
                }
                Intent intent1 = new Intent(mActivity, WithDrawAct.class);
                // Passes the activity margin as totalAmount with type 3, where the shop deposit
                // screen passes type 2.
                intent1.putExtra("totalAmount",data.getActMargin());
                intent1.putExtra("type",3);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first, schedules a refresh, so amounts and list reload from
        // page 1 after returning from recharge or withdraw.
        autoRefresh();
    }

    /**
     * Builds a fresh popup on each tap and drops it below the anchor with no offset; only the
     * newest is held in toastWindow.
     */
    private void showPopWindow(View anchor, String msg) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_withdrawtoast,null);
        TextView tv_toast = contentView.findViewById(R.id.tv_toast);
        tv_toast.setText(msg);
        toastWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .create();
        toastWindow.showAsDropDown(anchor, 0, 0);
    }

}
