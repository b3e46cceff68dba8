/*
 * Shows a paged, pull-to-refresh list of goods fetched from bsExtentionGoodsList, with an account
 * figure above it, and opens a bundled web page for a tapped item. A refresh, started by
 * autoRefresh or by the user's pull, sets page to 1 and calls loadData. Scrolling to the end
 * triggers the adapter's load-more listener, which raises page and calls loadData again. The
 * network callback then clears or appends to mData, which the adapter displays directly, and tells
 * the adapter whether more pages may follow. The page and canLoadMore fields are shared by these
 * listeners and the callback.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsExtentionGoodsAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsExtentionListItem;
import com.cybelor.aoshopingbs.protocol.BsExtentionListResult;
import com.cybelor.aoshopingbs.ui.WebActivity;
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

public class ExtentionGoodsAct extends BaseActivity {


    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_remainder_amount)
    TextView tvRemainderAmount;
    private BsExtentionGoodsAdapter adapter;
    /**
     * The list the adapter was built with. loadData edits it in place and then calls
     * notifyDataSetChanged, so it must stay the same list object.
     */
    private List<BsExtentionListItem> mData = new ArrayList<>();
    /**
     * A 1-based page number sent as "page". It is raised before a load-more request and stepped
     * back when that request fails.
     */
    protected int page = 1;
    /**
     * Starts false and is set true by each refresh. While it is false, a load-more request only
     * closes the adapter's footer instead of fetching.
     */
    protected boolean canLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_extention_list);
        // Must run before initView, which uses the bound ptr and rv.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of the ll_toolbar view, with the left arrow
        // closing the screen.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("商品推广");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtentionGoodsAct.this.finish();
            }
        });
        builder.create();

    }

    @Override
    protected void initView() {
        adapter = new BsExtentionGoodsAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // Kept for loadData, which adds it as a footer when a first-page reply leaves the list
        // empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        // Each refresh restarts paging from page 1 and allows load-more again. The refreshComplete
        // here hides the header without waiting for the reply; onSuccess and onFailed call it
        // again when the reply comes.
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });
        // The adapter calls this when the list is scrolled to its end; rv is passed so the adapter
        // can watch that view.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    // With nothing more to load, a new thread posts loadMoreComplete back to the
                    // UI thread, so it runs after this callback has returned rather than inside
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("title", "推广商品");
                // The access token, goods id, max, name and total money are appended to the asset
                // page's URL as query parameters exactly as they stand. position indexes mData
                // directly.
                intent.putExtra("url", "file:///android_asset/aoshang/indexDetail.html?" + Constant.USER_ACCESSTOKEN + "=" + LoginDataUtils.getInstance().getLoginResult().getUserAccessToken() + "&goodsId=" + mData.get(position).getId()+"&max="+mData.get(position).getMax()+"&goodsName="+mData.get(position).getGoodsName()+"&money="+mData.get(position).getTotalMoney());
                startActivity(intent);
            }
        });
        // Starts the first load once the list and its listeners are in place.
        autoRefresh();
    }

    /**
     * Runs ptr.autoRefresh on the UI thread 150 ms later, through the view's message queue. The
     * refresh it starts goes through onRefreshBegin, so page is reset to 1 before loading.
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
     * Builds the signed request for the current page and applies the reply to mData and to the
     * adapter's load-more state.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("page", page);
        map.put("num", Constant.LIMIT);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed from the map as filled so far, so a parameter put in after
        // this line would not be covered by it.
        map.put("signature", SignUtil.getSignature(map));
        // The reply is judged by the page it asked for: a refresh or load-more may move page on
        // before it comes.
        final int requestPage = page;
        RetrofitUtils.getInstance(this, null).getService().bsExtentionGoodsList(map).enqueue(new ResultCallBack<BaseResp<BsExtentionListResult>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsExtentionListResult>> response) {
                // Stops the refresh header whatever the reply says.
                ptr.refreshComplete();
                if (response.body().getStatus() == 1) {
                    if (response.body().getData() != null) {
                        tvRemainderAmount.setText(response.body().getData().getPromote_account());
                        // Only a reply to a first-page request clears the list; later pages are
                        // appended.
                        if (requestPage == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData().getList());
                        if (mData != null && !mData.isEmpty()) {
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // Amounts to: fewer than LIMIT items came back. If LIMIT were 10, a
                            // reply of 7 or 0 items ends paging with loadMoreEnd, while 10 items
                            // keeps load-more open for the next page.
                            if ((!response.body().getData().getList().isEmpty() && response.body().getData().getList().size() < Constant.LIMIT) || response.body().getData().getList().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                        } else {
                            // An empty list after a first-page reply shows the empty-view footer
                            // in place of any old footer. An empty list after a later page just
                            // ends paging.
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
                        // Needed because mData was changed directly, not through the adapter's own
                        // methods.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any status other than 1 shows the server's message. For a load-more, page is
                    // stepped back and loadMoreFail lets the user retry the same page.
                    ToastUtil.showToastMsg(ExtentionGoodsAct.this,response.body().getMsg());
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                // When the call fails, the header is stopped and, for a load-more, page is stepped
                // back in the same way as above.
                ptr.refreshComplete();
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        autoRefresh();
    }
}
