/*
 * Shows a paged, pull-to-refresh list of order notifications. Refresh sets page to 1 and load-more
 * raises it, and both call loadData. loadData sends a signed list request, and its callback
 * replaces or appends rows in mData, sets the load-more footer state and adds the empty view when
 * the first page has no rows. Items have no click action, and the automatic refresh runs only
 * once, shortly after setup.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsOrderMessageAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderMessageData;
import com.cybelor.aoshopingbs.protocol.BsOrderMessageItem;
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

public class OrderMessageAct extends BaseActivity {
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    private BsOrderMessageAdapter adapter;


    /**
     * Backing list given to the adapter, filled only by the loadData callback.
     */
    private List<BsOrderMessageItem> mData = new ArrayList<>();
    protected boolean canLoadMore;
    /**
     * Page last asked for. It is 1 after each refresh and one higher after each load-more, until a
     * failure steps it back.
     */
    protected int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the manufacturer-message layout, so the same ptr, rv and ll_toolbar ids are found
        // here.
        setContentView(R.layout.act_bs_fc_message);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        final DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder
                .setCenterColor(R.color.white)

                .setCenterText("订单通知");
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

        adapter = new BsOrderMessageAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration driver = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        driver.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(driver);
        // Kept in the base-class field for the callback, which adds it as a footer when the first
        // page is empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                canLoadMore = true;
                loadData();
                // Closes the header before the asynchronous reply arrives; the callbacks close it
                // again.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page = page + 1;
                    loadData();
                } else {
                    // With nothing more to load, loadMoreComplete is posted to the UI thread from
                    // a new thread, so it runs after this listener returns.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OrderMessageAct.this.runOnUiThread(new Runnable() {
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

        autoRefresh();
    }

    /**
     * Runs 150 ms later on the UI thread through ptr's queue; autoRefresh(true) starts
     * onRefreshBegin.
     */
    private void autoRefresh() {
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * 获取订单消息列表
     */
    private void loadData() {


        // signature is computed over the map, so it must be the last key added.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("page", page);
        params.put("limit", Constant.LIMIT);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        // The reply is judged by the page it asked for: a refresh or load-more may move page on
        // before it comes.
        final int requestPage = page;
        RetrofitUtils.getInstance(this, null).getService()
                .bsFcOrderMessageList(params)
                .enqueue(new ResultCallBack<BaseResp<BsOrderMessageData>>() {
                    @Override
                    protected void onSuccess(retrofit2.Response<BaseResp<BsOrderMessageData>> response) {
                        ptr.refreshComplete();
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData() != null) {
                                if (requestPage == 1) {
                                    mData.clear();

                                }

                                mData.addAll(response.body().getData().getData());
                                if (mData != null && !mData.isEmpty()) {

                                    // Removes an earlier empty-view footer before rows are shown.
                                    if (adapter.getFooterLayoutCount() != 0) {
                                        adapter.removeAllFooterView();
                                    }

                                    // Paging ends on a short non-empty reply or an empty one.
                                    // Example with a limit of 10: 4 items end it, and 10 items
                                    // allow another load-more.
                                    if (!response.body().getData().getData().isEmpty() && response.body().getData().getData().size() < Constant.LIMIT
                                    || response.body().getData().getData().size() == 0) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    // Only a first page with no rows shows the empty view; an
                                    // empty later page just ends paging.
                                    if (requestPage == 1) {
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
                            ToastUtil.showToastMsg(OrderMessageAct.this, response.body().getMsg());
                            // Unlike the branches above, this checks the current page. Page 5
                            // failing sets page to 4, so the next load-more asks for 5 again.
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
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }

                    }
                });

    }
}
