/*
 * Shows a paged list of BsCswshItem records with pull-to-refresh and load-more. initView sets up
 * the list and its handlers, then schedules an automatic refresh. A refresh resets page to 1
 * before loadData fetches, while each load-more request increments page first. Results accumulate
 * in mData, which the adapter displays: page 1 replaces the list, later pages append, and a short
 * or empty page ends load-more. A failed later page rolls page back, so the same page is requested
 * again.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsMessageCswshAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsCswshItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class CswshAct extends BaseActivity {
    /**
     * Backing list shared with the adapter; loadData changes it in place and then notifies the
     * adapter.
     */
    private List<BsCswshItem> mData = new ArrayList<>();
    private BsMessageCswshAdapter adapter;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Set true by each refresh; while it is false, load-more requests finish without fetching.
     */
    protected boolean canLoadMore;
    /**
     * Starts at 0, but the first request comes from the refresh, which sets it to 1 first, so the
     * server sees 1-based page numbers.
     */
    protected int page = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_cswsh);
        ButterKnife.bind(this);
        this.initToolBar();
        this.initView();

    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("超时未审核");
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
        adapter = new BsMessageCswshAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        horizontalDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(horizontalDecoration);
        // Added as a footer when the first page comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);

        //下拉刷新
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page first makes onSuccess clear the old rows.
                page = 1;
                canLoadMore = true;
                loadData();
                // This runs right after the asynchronous call is enqueued, so the pull indicator
                // closes before the response arrives; both callbacks call it again.
                ptr.refreshComplete();
            }
        });
        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    // When no further page may be loaded, loadMoreComplete is posted back to the
                    // UI thread through a short-lived thread instead of being called inside the
                    // adapter's own callback.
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        autoRefresh();
    }

    private void autoRefresh() {
        // Posted on ptr with a 150 ms delay. autoRefresh(true) then fires onRefreshBegin, which
        // sets page to 1 and makes the first request.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150L);
    }

    private void loadData(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("page", page);
        params.put("limit", Constant.LIMIT);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature covers token, page, limit and access token, so it must be the last entry
        // added.
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsCswshList(params).enqueue(new ResultCallBack<BaseResp<List<BsCswshItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsCswshItem>>> response) {
                ptr.refreshComplete();
                if (response.body().getStatus() == 1) {
                    // With status 1 but null data, nothing changes: rows, footer and load-more
                    // state all stay as they were.
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData());
                        if (mData != null && !mData.isEmpty()) {
                            // Removes an earlier empty-view footer now that there are rows to
                            // show.
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // A page shorter than Constant.LIMIT, or an empty one, ends load-more,
                            // while a full page keeps it open. For example, with a limit of 10, 10
                            // rows allow another load and 4 rows end it.
                            if ((!response.body().getData().isEmpty() &&
                                            response.body().getData().size() < Constant.LIMIT) ||
                                    response.body().getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // The list can be empty here only when nothing has loaded at all. On
                            // page 1, clearing the footers first keeps a single empty view.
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
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToastMsg(CswshAct.this, response.body().getMsg());
                    // A failure on page 1 keeps page at 1. A later failure steps page back, so the
                    // next load-more retries the same page, and loadMoreFail puts the adapter into
                    // its failed state.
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
                // Same rollback as for a non-1 status, applied when the request itself fails.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

}
