/*
 * Shows a category list beside a two-column grid of goods and lets the user open one goods item.
 * initView sets up both lists and ends with loadSortData. When the categories arrive, the first
 * one is checked and becomes selectCid, and autoRefresh starts a pull refresh. That refresh resets
 * page to 1 and calls loadData. A category tap also resets page to 1 and reloads, and scrolling to
 * the end asks for page + 1. Tapping a goods item opens BsSaleSelectGoosInfoAct with its id; if
 * that screen returns RESULT_OK, this one closes too.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsSaleSelectGoodsAdapter;
import com.cybelor.aoshopingbs.adapter.BsSortOneAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoodsManageItem;
import com.cybelor.aoshopingbs.protocol.BsGoodsSortItem;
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

public class BsSaleSelectGoodsAct extends BaseActivity {
    @BindView(R.id.sort_recyclerView)
    RecyclerView sort_recyclerView;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Sent as the "status" parameter of every goods request; nothing in this class changes it from
     * 1.
     */
    private int type = 1;//状态
    private BsSaleSelectGoodsAdapter adapter;
    private List<BsGoodsManageItem> mData = new ArrayList<>();
    /**
     * Set to true only by the pull-refresh handler and set false nowhere here. Until the first
     * refresh runs, load-more requests just complete without loading anything.
     */
    protected boolean canLoadMore;
    /**
     * Starts at 0, but every load path sets it to 1 first (pull refresh and category click).
     * Load-more only increments it while canLoadMore is true; a failed later page steps it back.
     */
    protected int page = 0;

    private List<BsGoodsSortItem> sortData = new ArrayList<>();
    private BsSortOneAdapter sortAdapter;
    /**
     * Category id sent as "cateId". It is taken from the first category after loadSortData, then
     * from each category tap.
     */
    private int selectCid;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sale_select_goods);
        ButterKnife.bind(this);
        initToolBar();
        initView();


    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this,
                ((ViewGroup) findViewById(R.id.ll_toolbar).getParent()));
        builder.setCenterColor(R.color.white).setCenterText("商品添加");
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
        adapter = new BsSaleSelectGoodsAdapter(mData);

        // The grid's span count of 2 matches the first argument of the spacing decoration below,
        // so the gaps line up with the columns.
        rv.setLayoutManager(new GridLayoutManager(this, 2));

        rv.addItemDecoration(new GridSpacingItemDecoration(2, 16, true));
        // Kept for loadData, which adds it as a footer when the first page comes back with no
        // goods.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);


        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                canLoadMore = true;
                loadData();
                // Runs as soon as the request is queued, so the header closes without waiting for
                // the reply; onSuccess and onFailed close it again.
                ptr.refreshComplete();

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // page is only advanced when paging is allowed. Otherwise the adapter's loading
                // state is ended with no request sent.
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    // loadMoreComplete is posted back to the UI thread from a new thread rather
                    // than called inside this callback.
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
                Intent goInfo = new Intent(mActivity, BsSaleSelectGoosInfoAct.class);
                // The adapter is built over mData itself, so the click position indexes straight
                // into this list.
                goInfo.putExtra("goodsId",mData.get(position).getId());
                // Request code 1111 is the one onActivityResult checks before closing this screen.
                startActivityForResult(goInfo, 1111);

            }
        });


        //分类列表
        sortAdapter = new BsSortOneAdapter(sortData);

        sort_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp_white));
        sort_recyclerView.addItemDecoration(divider);
        sort_recyclerView.setAdapter(sortAdapter);

        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCheckedItem(position);

                // page goes back to 1 so the reply replaces mData instead of appending.
                // canLoadMore is left as the last pull refresh set it.
                selectCid = sortData.get(position).getId();

                page = 1;
                loadData();
            }
        });


        // Called last because its callback uses sortAdapter and ptr, which must already be set up.
        loadSortData();
    }

    /**
     * Builds the signed request for the category list. The signature is computed from the map once
     * the token and access token are in it, so it has to be added last.
     */
    private void loadSortData() {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());

        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));

        RetrofitUtils.getInstance(this, null).getService().bsGoodsSortOne(params).enqueue(new ResultCallBack<BaseResp<List<BsGoodsSortItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsSortItem>>> response) {

                // Only status 1 counts as success; any other status shows the generic
                // network-error toast. An empty category list checks nothing and starts no
                // refresh, so the goods grid is never loaded.
                if (response.body().getStatus() == 1) {

                    sortData.clear();
                    sortData.addAll(response.body().getData());

                    if (sortData.size() > 0) {
                        sortData.get(0).setCheck(true);
                        sortAdapter.notifyDataSetChanged();
                        selectCid = sortData.get(0).getId();
                        autoRefresh();
                    }

                } else {
                    ToastUtil.showToastMsg(BsSaleSelectGoodsAct.this, Constant.NET_ERROR);
                }
            }
        });
    }

    /**
     * Leaves exactly one category checked. For example, with four categories and a tap at position
     * 2, index 2 becomes true and indices 0, 1 and 3 become false, and then the whole list is
     * redrawn.
     */
    private void setCheckedItem(int position) {

        sortData.get(position).setCheck(true);
        for (int i = 0; i < sortData.size(); i++) {
            if (i == position) {
                continue;
            } else {
                sortData.get(i).setCheck(false);
            }
        }

        sortAdapter.notifyDataSetChanged();

    }

    /**
     * After 150 ms, ptr.autoRefresh(true) fires the pull-refresh handler, which sets page to 1 and
     * canLoadMore to true and then calls loadData.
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
     * Requests one page of goods for the current page, type and selectCid. The reply either
     * replaces the list (page 1) or is appended to it, and the footer and load-more state are set
     * from the size of the page.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("page", page);
        // Page size Constant.LIMIT (10), the same size the check below that ends paging uses.
        params.put("limit", Constant.LIMIT);
        params.put("status", type);
        params.put("cateId", selectCid);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        // page and selectCid are captured now, so the reply can be compared with the values in
        // force when it arrives.
        final int requestPage = page, requestCid = selectCid;

        RetrofitUtils.getInstance(this, null).getService().bsGoodsManage(params).enqueue(new ResultCallBack<BaseResp<List<BsGoodsManageItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsManageItem>>> response) {
                // The header is closed before the stale check, so even a reply that gets dropped
                // ends the refresh.
                ptr.refreshComplete();
                // A reply to a page or category that a refresh or a category tap has since
                // replaced is dropped.
                if (requestPage != page || requestCid != selectCid) {
                    return;
                }
                if (response.body().getStatus() == 1) {
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            mData.clear();
                        }

                        mData.addAll(response.body().getData());


                        // The list can only be empty here when every page so far came back empty.
                        // On page 1, the empty view replaces any footer.
                        if (mData == null || mData.isEmpty()) {
                            //如果是第一页的话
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
                            // The empty-view footer from an earlier empty result is removed once
                            // there are goods to show.
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // The two halves together come to "page size < Constant.LIMIT". For
                            // example, 4 items end paging, 0 items end paging, and 10 items call
                            // loadMoreComplete so the next scroll asks for page + 1.
                            if (!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT || response.body().getData().size() == 0) {

                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The server message is shown and mData is left untouched. A failed later
                    // page is asked again from the load-more row.
                    ToastUtil.showToastMsg(BsSaleSelectGoodsAct.this, response.body().getMsg());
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
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });


    }


    /**
     * Only RESULT_OK for request 1111 closes this screen. Any other result, or a cancel from the
     * goods screen, leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1111:
                    finish();
                    break;
            }
        }
    }
}
