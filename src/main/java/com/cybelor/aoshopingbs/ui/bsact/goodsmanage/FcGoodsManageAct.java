/*
 * Shows goods in a paged two-column grid with three filters: a top tab that sets type to 1, 2 or
 * 0, an on/off-shelf sub-tab shown only for type 2, and a category picked from a side list.
 * Startup binds the views, builds both lists, then fetches the categories. That reply selects the
 * first category and starts the first goods request, so goods never load before categories. Tab
 * changes, category clicks, pull-to-refresh and load-more all go through loadData. It sends the
 * shared fields type, ts_type, selectCid and page, then merges the reply into mData according to
 * page.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsSortOneAdapter;
import com.cybelor.aoshopingbs.adapter.FcGoodsManageAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoodsSortItem;
import com.cybelor.aoshopingbs.protocol.FcGoodsManageItem;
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

public class FcGoodsManageAct extends BaseActivity {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_zsz)
    RadioButton rb_zsz;
    @BindView(R.id.rb_tssp)
    RadioButton rb_tssp;
    @BindView(R.id.rb_fenlei)
    RadioButton rb_fenlei;


    @BindView(R.id.sort_recyclerView)
    RecyclerView sort_recyclerView;


    @BindView(R.id.radioGroup_ts)
    RadioGroup radioGroup_ts;
    @BindView(R.id.rb_tsz)
    RadioButton rb_tsz;
    @BindView(R.id.rb_yts)
    RadioButton rb_yts;

    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * Top-tab filter sent as "type": 1 for rb_zsz, 2 for rb_tssp, 0 for rb_fenlei. It starts from
     * the intent extra "type", which defaults to 1.
     */
    private int type = 1;
    /**
     * Sent as "delist": 1 for rb_tsz and 0 for rb_yts. It stays -1 until the rb_tssp tab is chosen
     * through its listener.
     */
    private int ts_type = -1;
    private FcGoodsManageAdapter adapter;
    /**
     * The same list instance backs the adapter, so clearing or appending here and then notifying
     * the adapter redraws the grid, and click positions index straight into it.
     */
    private List<FcGoodsManageItem> mData = new ArrayList<>();
    // True from the start: the first page comes from loadSortData, not from a pull-to-refresh.
    protected boolean canLoadMore = true;
    /**
     * Stays 0 until the first goods request sets it to 1. In loadData, 1 replaces mData and any
     * higher page appends to it.
     */
    protected int page = 0;

    //分类相关 首先加载分类
    private List<BsGoodsSortItem> sortData = new ArrayList<>();
    private BsSortOneAdapter sortAdapter;
    /**
     * Category id sent as "cateId"; it is 0 until loadSortData or a side-list click sets it.
     */
    private int selectCid = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fcgoods_manage);
        // Read before initView, because initView picks the checked tab from this value.
        type = getIntent().getIntExtra("type", 1);
        // Must run before initToolBar and initView, which both touch the bound view fields.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("商品管理");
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
        // Buttons are checked here, before the listeners below are attached, so the initial
        // selection fires no request; the first goods load comes from loadSortData.
        if (type == 1) {
            rb_zsz.setChecked(true);
            radioGroup_ts.setVisibility(View.GONE);
        }
        if (type == 2) {
            rb_tssp.setChecked(true);
            radioGroup_ts.setVisibility(View.VISIBLE);
        }
        if (type == 0) {
            rb_fenlei.setChecked(true);
            radioGroup_ts.setVisibility(View.GONE);
        }


        if (rb_zsz.isChecked()) {

        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_zsz:
                        type = 1;
                        radioGroup_ts.setVisibility(View.GONE);
                        ptr.refreshComplete();
                        break;
                    case R.id.rb_tssp:
                        type = 2;
                        radioGroup_ts.setVisibility(View.VISIBLE);
                        // The first switch to this tab defaults the filter to 1; later switches
                        // keep the last sub-tab choice. Leaving the tab does not reset ts_type, so
                        // it is still sent as "delist".
                        if (ts_type == -1)ts_type = 1;

                        break;
                    case R.id.rb_fenlei:
                        type = 0;
                        radioGroup_ts.setVisibility(View.GONE);
                        ptr.refreshComplete();
                        break;
                }
                // Any filter change restarts at page 1, so loadData clears the old list instead of
                // appending to it.
                page = 1;
                loadData();
            }
        });
        radioGroup_ts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_tsz:
                        ts_type = 1;
                        break;
                    case R.id.rb_yts:
                        ts_type = 0;
                        break;
                }
                page = 1;
                loadData();
            }

        });
        adapter = new FcGoodsManageAdapter(mData);
        rv.setLayoutManager(new GridLayoutManager(this, 2));

        // Two columns with 16 px spacing, including the outer edges, matching the span count of
        // the layout manager above.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, 16, true));
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // canLoadMore is reset so paging can resume after a refresh.
                page = 1;
                canLoadMore = true;
                loadData();
                // Runs right after the request is queued, so the header closes without waiting for
                // the reply; onSuccess also calls refreshComplete.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more advances one page. For example, with page 2 shown, the next
                // request asks for page 3.
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    // The loadMoreComplete call is posted back to the UI thread from a new thread,
                    // so it runs after this listener returns rather than inside it.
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
                Intent intent = new Intent(FcGoodsManageAct.this, FcGoosInfoAct.class);
                // The clicked item's id is passed to the detail screen as "goodsId".
                intent.putExtra("goodsId", mData.get(position).getId());
                startActivity(intent);
            }
        });

        sortAdapter = new BsSortOneAdapter(sortData);
        sort_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp_white));
        sort_recyclerView.addItemDecoration(divider);
        sort_recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the clicked row, then filters by its id from the first page.
                setCheckedItem(position);
                selectCid = sortData.get(position).getId();
                page = 1;
                loadData();
            }
        });
        loadSortData();
    }
    private void loadSortData() {

        // The request map is filled before the signature is computed, so the signature covers the
        // token and access token.
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsGoodsSortOne(map).enqueue(new ResultCallBack<BaseResp<List<BsGoodsSortItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsSortItem>>> response) {
                // Only status 1 replaces the categories and starts the goods load; any other
                // status shows the network-error toast and loads no goods.
                if (response.body().getStatus() == 1) {
                    sortData.clear();
                    sortData.addAll(response.body().getData());
                    // With an empty list, nothing is checked and selectCid keeps its earlier
                    // value, 0 on the first load.
                    if (sortData.size() > 0) {
                        sortData.get(0).setCheck(true);
                        selectCid = sortData.get(0).getId();
                    }
                    sortAdapter.notifyDataSetChanged();
                    page = 1;
                    loadData();
                } else {
                    ToastUtil.showToastMsg(FcGoodsManageAct.this, Constant.NET_ERROR);
                }

            }

        });


    }
    /**
     * Leaves exactly one row checked. For example, with four rows and position 2, row 2 is set and
     * rows 0, 1 and 3 are cleared, then the whole list redraws.
     */
    private void setCheckedItem(int position) {
        sortData.get(position).setCheck(true);
        for (int i = 0; i < sortData.size(); i++) {
            if (i != position) {
                sortData.get(i).setCheck(false);
            }
        }
        sortAdapter.notifyDataSetChanged();
    }


    private void autoRefresh() {
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 0);
    }

    private void loadData() {
        // Each request carries the current page, the filters type, cateId and delist, and the
        // access token.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("page", page);
        map.put("limit", Constant.LIMIT);
        map.put("type", type);
        map.put("cateId", selectCid);
        map.put("delist", ts_type);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // Put last so that getSignature sees every other key; a key added after this line would
        // not be covered by the signature.
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().fcGoodsManage(map).enqueue(new ResultCallBack<BaseResp<List<FcGoodsManageItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<FcGoodsManageItem>>> response) {
                // The refresh header closes on any reply that reaches onSuccess, whatever its
                // status.
                ptr.refreshComplete();
                if (response.body().getStatus() == 1) {
                    // A null data field leaves the list, footers and paging state unchanged.
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData());

                        // After the merge, the list is non-empty here, so any empty-view footer is
                        // removed before the paging state is set.
                        if (mData != null && !mData.isEmpty()) {
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // A short or empty page ends paging. For example, with a limit of 10,
                            // a reply of 7 items calls loadMoreEnd, a reply of 10 calls
                            // loadMoreComplete so the next scroll asks for another page, and a
                            // reply of 0 items calls loadMoreEnd.
                            if ((!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT) || response.body().getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // The list is empty after the merge. On page 1 the empty view is shown
                            // as the only footer; on later pages paging just ends.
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

                        // The adapter gets the current sub-tab value before every redraw.
                        adapter.setTs_type(ts_type);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToastMsg(FcGoodsManageAct.this, response.body().getMsg());
                    // A rejected load-more rolls the page back. For example, a failed page 3 sets
                    // page to 2, so the next load-more asks for page 3 again; a failed page 1 is
                    // left as is.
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
                // The network-failure path uses the same rollback as a rejected status, after the
                // base class handles the message.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
