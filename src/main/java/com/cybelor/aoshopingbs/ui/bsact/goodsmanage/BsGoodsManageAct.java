/*
 * Shows the shop's goods as a paged two-column grid, filtered by a first-level category from a
 * side list and by status (on sale, off shelf or category management). From it the user can take
 * goods on or off sale one at a time or in bulk, move checked goods to another category, edit a
 * good in a web page, or scan a code to add goods. Every goods load goes through loadData, which
 * reads the shared page, type and selectCid fields, so callers set those fields before calling it.
 * Pull-to-refresh, onResume and each successful change reload page 1. The category picker is a
 * chain of requests, level one, then two, then three, and the last response opens the dialog.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsGoodsManageAdapter;
import com.cybelor.aoshopingbs.adapter.BsSortAdapter;
import com.cybelor.aoshopingbs.adapter.BsSortOneAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoodsManageItem;
import com.cybelor.aoshopingbs.protocol.BsGoodsSortItem;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.SearchGoodsAct;
import com.cybelor.aoshopingbs.util.LogUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import retrofit2.Response;

/**
 * 商品管理页面
 */
public class BsGoodsManageAct extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;

    /**
     * Built over mData, so adapter positions index mData directly in the click listeners below.
     */
    private BsGoodsManageAdapter adapter;
    /**
     * Set true only by pull-to-refresh; while it is false, a load-more request is closed at once
     * without fetching.
     */
    protected boolean canLoadMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_csz)
    RadioButton rb_csz;
    @BindView(R.id.rb_fenlei)
    RadioButton rb_fenlei;
    @BindView(R.id.rb_yxj)
    RadioButton rb_yxj;

    //1：出售中商品，0：已下架商品，2：商品分类管理
    private int type = 1;
    @BindView(R.id.tv_ggfl)
    TextView tvGgfl;
    @BindView(R.id.tv_sjsp)
    TextView tvSjsp;
    @BindView(R.id.tv_xjsp)
    TextView tvXjsp;

    /**
     * Shared with the adapter, so it is always changed in place: cleared on page 1 and appended to
     * on later pages.
     */
    private List<BsGoodsManageItem> mData = new ArrayList<>();
    // 页码
    protected int page = 0;
    @BindView(R.id.cb_all)
    CheckBox cbAll;

    /**
     * When false, the select-all listener ignores a change, so code can set cbAll without pushing
     * that state to every item. Each place that clears it sets it back to true afterwards, either
     * directly or through judgeAllCheck.
     */
    private boolean selfHandle = true;
    @BindView(R.id.sort_recyclerView)
    RecyclerView sort_recyclerView;


    /**
     * sortData feeds the side filter list, and onesortData, twoSortData and threeSortData feed the
     * three levels of the picker dialog. Both first-level lists come from the same bsGoodsSortOne
     * request.
     */
    private List<BsGoodsSortItem> sortData = new ArrayList<>();
    private List<BsGoodsSortItem> twoSortData = new ArrayList<>();
    private List<BsGoodsSortItem> threeSortData = new ArrayList<>();
    private List<BsGoodsSortItem> onesortData = new ArrayList<>();
    private Dialog dialog;
    private BsSortOneAdapter sortAdapter;
    // 当前分类id
    private int selectCid;

    /**
     * The picker's pending choice at each level, sent by the dialog's OK button. 0 means that
     * level has no entry.
     */
    private int currentOneSortId = 0;
    private int currentTwoSortId = 0;
    private int currentThreeSortId = 0;

    /**
     * The adapters wrap the lists at construction, so the lists must only be cleared and refilled,
     * never reassigned, or the adapters would keep showing the old objects.
     */
    BsSortAdapter twoAdpater = new BsSortAdapter(twoSortData);
    BsSortAdapter threeAdapter = new BsSortAdapter(threeSortData);
    BsSortAdapter oneAdapter = new BsSortAdapter(onesortData);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bsgoods_manage);
        // Read before initView so that the first radio button and the visible batch buttons match
        // the mode the caller asked for. It defaults to the on-sale list.
        type = getIntent().getIntExtra("type", 1);

        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initView() {
        // Mode 2 hides every batch button and the select-all box. Mode 1 offers taking goods off
        // sale, and mode 0 offers putting them back on sale.
        if (type == 2) {
            rb_fenlei.setChecked(true);
            tvXjsp.setVisibility(View.GONE);
            tvSjsp.setVisibility(View.GONE);
            tvGgfl.setVisibility(View.GONE);
            cbAll.setVisibility(View.GONE);
        }
        if (type == 1) {
            rb_csz.setChecked(true);
            tvXjsp.setVisibility(View.VISIBLE);
            tvSjsp.setVisibility(View.GONE);
            tvGgfl.setVisibility(View.GONE);
            cbAll.setVisibility(View.VISIBLE);
        }
        if (type == 0) {
            rb_yxj.setChecked(true);
            tvXjsp.setVisibility(View.GONE);
            tvSjsp.setVisibility(View.VISIBLE);
            tvGgfl.setVisibility(View.GONE);
            cbAll.setVisibility(View.VISIBLE);
        }
        // Switching tabs changes the status filter, clears the select-all box and reloads page 1,
        // so the checks from the old tab's goods are dropped with the old list.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_csz:
                        type = 1;
                        cbAll.setVisibility(View.VISIBLE);
                        tvXjsp.setVisibility(View.VISIBLE);
                        tvSjsp.setVisibility(View.GONE);
                        tvGgfl.setVisibility(View.GONE);
                        ptr.refreshComplete();
                        break;
                    case R.id.rb_fenlei:
                        type = 2;
                        tvXjsp.setVisibility(View.GONE);
                        tvSjsp.setVisibility(View.GONE);
                        tvGgfl.setVisibility(View.GONE);
                        cbAll.setVisibility(View.GONE);
                        ptr.refreshComplete();
                        break;
                    case R.id.rb_yxj:
                        type = 0;
                        cbAll.setVisibility(View.VISIBLE);
                        tvXjsp.setVisibility(View.GONE);
                        tvSjsp.setVisibility(View.VISIBLE);
                        tvGgfl.setVisibility(View.GONE);
                        ptr.refreshComplete();
                        break;
                }
                // Clears the box without the listener marking every item unchecked, since the list
                // is about to be replaced anyway.
                selfHandle = false;
                cbAll.setChecked(false);
                selfHandle = true;

                page = 1;
                loadData();
            }
        });
        adapter = new BsGoodsManageAdapter(mData, true, true);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with 16 of spacing, including the outer edges.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, 16, true));
        emptyView = setEmptyView();
        rv.setAdapter(adapter);

        // A pull resets paging to page 1 and allows load-more again. The request is queued
        // asynchronously, so refreshComplete here closes the pull indicator before the response
        // arrives. loadData also closes it when the response comes in.
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });
        // Each load-more asks for the next page. A failed or rejected page is undone in loadData
        // by stepping page back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    // When paging is not allowed, the load-more state is still closed, posted back
                    // to the UI thread, so the footer does not stay in its loading state.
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
                Intent intent = new Intent(BsGoodsManageAct.this, FcGoosInfoAct.class);
                // Opens the detail screen for the tapped good; fromType 1 is passed along as is.
                intent.putExtra("goodsId", mData.get(position).getId());
                intent.putExtra("fromType", 1);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_sxj:
                        // For a single good the action depends on the tab: on the on-sale list
                        // (type 1) it sends -1 to take the good off sale, and otherwise it sends 1
                        // to put it on sale.
                        sxj(type == 1 ? -1 : 1, mData.get(position).getId() + "", mData.get(position).getShopId());
                        break;
                    case R.id.iv_check:
                        // Set false before judgeAllCheck updates cbAll, so that update does not
                        // overwrite every item's check. judgeAllCheck then sets it back to true.
                        selfHandle = false;
                        boolean check = mData.get(position).isCheck();
                        mData.get(position).setCheck(!check);
                        adapter.notifyDataSetChanged();
                        judgeAllCheck();
                        break;
                    case R.id.tv_xgcs:
                        Intent intent = new Intent(mActivity, WebActivity.class);
                        intent.putExtra("title", "商品管理");
                        // Opens a bundled asset page, with the user's access token and the good's
                        // id added as query parameters.
                        intent.putExtra("url", "file:///android_asset/aoshang/changeDetail2.html?" + Constant.USER_ACCESSTOKEN + "=" + LoginDataUtils.getInstance().getLoginResult().getUserAccessToken()+"&goodsId="+mData.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        sortAdapter = new BsSortOneAdapter(sortData);
        sort_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp_white));
        sort_recyclerView.addItemDecoration(itemDecoration);
        sort_recyclerView.setAdapter(sortAdapter);

        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a category narrows the goods to it and reloads page 1, clearing the
                // select-all box without touching items.
                setCheckedItem(position);
                selectCid = sortData.get(position).getId();
                selfHandle = false;
                cbAll.setChecked(false);
                selfHandle = true;
                page = 1;
                loadData();
            }
        });

        // Only a change made by the user applies the new state to every loaded good.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (selfHandle) {
                    notifyData(isChecked);
                }
            }
        });
        tvGgfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改分类
                loadOneSort();
            }
        });
        tvSjsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上架商品
                sxjMore(1);
            }
        });
        tvXjsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下架商品
                sxjMore(-1);
            }
        });
        // The first goods load waits for this response, which picks the first category as the
        // filter.
        loadSortData();
    }

    /**
     * Returns true on the first unchecked good. An empty list returns false, which would count as
     * all checked.
     */
    private boolean hasUncheckedItem() {
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isCheck())
                return true;
        }
        return false;
    }

    /**
     * Expects selfHandle to have been set false by the caller, so that setting cbAll here only
     * mirrors the items. It restores the flag at the end.
     */
    private void judgeAllCheck() {
        if (hasUncheckedItem()) {
            cbAll.setChecked(false);
        } else {
            cbAll.setChecked(true);
        }
        selfHandle = true;

    }

    /**
     * Sends the ids of all checked items in one request as a comma-separated list; for example,
     * checked ids 3 and 7 give "3,7". status is -1 to take goods off sale and 1 to put them on sale.
     */
    private void sxjMore(int status) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                sb.append(mData.get(i).getId());
                sb.append(",");
            }

        }
        if (sb.length() == 0) {
            ToastUtil.showToastMsg(mActivity, "请选择商品");
            return;
        }
        sb.deleteCharAt(sb.length() - 1);
        // The shop id is taken from the first loaded good, which exists because at least one good
        // was checked.
        sxj(status, sb.toString(), mData.get(0).getShopId());


    }

    /**
     * Used by the select-all box: sets every loaded good to the same state and redraws.
     */
    private void notifyData(boolean isCheck) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(isCheck);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载分类数据
     */
    private void loadSortData() {
        // The signature is computed over the map after every other parameter is in it, so it has
        // to be added last.
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsGoodsSortOne(params).enqueue(new ResultCallBack<BaseResp<List<BsGoodsSortItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsSortItem>>> response) {
                if (response.body().getStatus() == 1) {
                    sortData.clear();
                    sortData.addAll(response.body().getData());
                    // With no categories, selectCid keeps its current value and the goods still
                    // load.
                    if(sortData.size()>0){
                        sortData.get(0).setCheck(true);
                        selectCid = sortData.get(0).getId();
                    }
                    sortAdapter.notifyDataSetChanged();
                    // Starts the first page of goods only after the category filter is known.
                    page = 1;
                    loadData();
                } else {
                    ToastUtil.showToastMsg(BsGoodsManageAct.this, Constant.NET_ERROR);
                }
            }
        });
    }

    /**
     * Keeps exactly one side-list category marked, the one at position.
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

    /**
     * 自动刷新列表
     */
    private void autoRefresh() {
        // Posted to the view's queue with no delay, so it runs after the current work. It triggers
        // the pull-to-refresh handler, which reloads page 1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);

            }
        }, 0);
    }

    /**
     * 获取商品管理数据
     */
    private void loadData() {
        // Builds the request from the shared page, type (sent as status) and selectCid (sent as
        // cateId) fields, so these must be set before the call.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("page", page);
        params.put("limit", Constant.LIMIT);
        params.put("cateId", selectCid);
        params.put("status", type);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsGoodsManage(params).enqueue(new ResultCallBack<BaseResp<List<BsGoodsManageItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsManageItem>>> response) {
                // Closes the refresh indicator for a response of any status.
                ptr.refreshComplete();
                if (response.body().getStatus() == 1) {
                    // A null data list leaves the list, footers and load-more state as they were.
                    if (null == response.body().getData())
                        return;//返回空数据
                    // Page 1 replaces the list; any later page appends to it.
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(response.body().getData());
                    // An empty first page shows emptyView as the only footer and ends paging. An
                    // empty later page only ends paging.
                    if (null == mData || mData.isEmpty()) {
                        if (page == 1) {
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();//先全部移除，在添加空View
                            }
                            adapter.addFooterView(emptyView);//设置数据为空时显示的界面
                            adapter.loadMoreEnd();//数据全部加载完毕
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // Existing footers are removed so the empty view from an earlier empty
                        // result does not stay under real goods.
                        if (adapter.getFooterLayoutCount() != 0) {
                            adapter.removeAllFooterView();//先全部移除
                        }
                        // Any page shorter than Constant.LIMIT, empty pages included, ends paging.
                        // With a limit of 10, for example, a page of 4 rows ends it while a page
                        // of 10 leaves load-more open.
                        if (response.body().getData().isEmpty() || (!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT) || response.body().getData().size() == 0) {
                            adapter.loadMoreEnd();//不足一页，数据全部加载完毕
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                    // The adapter is told the current mode before it redraws the items.
                    adapter.setTs_type(type);
                    adapter.notifyDataSetChanged();
                } else {
                    //否则返回错误原因
                    ToastUtil.showToastMsg(BsGoodsManageAct.this, response.body().getMsg());
                    // A rejected later page steps page back, so the next load-more asks for the
                    // same page again. A rejected first page leaves page at 1.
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
                // Same rollback as for a rejected response, applied when the request itself fails.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * 商品上下架
     *
     * @param status -1：下架，1：上架
     */
    private void sxj(int status, String goodsId, int shopId) {
        // goodsId is either a single id or a comma-separated list from sxjMore. status -1 takes
        // goods off sale and 1 puts them on sale.
        Map params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("status", status);
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsSonGoodsSXJ(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    // Reloads page 1, so goods whose status changed drop out of the current tab.
                    autoRefresh();
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }

            }
        });
    }

    /**
     * 修改分类
     */
    private void switchCate(int oneCate, int twoCate, int threeCate) {
        // Collects the checked goods the same way sxjMore does, for example ids 3 and 7 become
        // "3,7".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                sb.append(mData.get(i).getId());
                sb.append(",");
            }

        }
        if (sb.length() == 0) {
            ToastUtil.showToastMsg(mActivity, "请选择商品");
            return;
        }
        // Removes the trailing comma left by the loop.
        sb.deleteCharAt(sb.length() - 1);
        Map params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        // A level with no entry is sent as 0.
        params.put("oneCate", oneCate);
        params.put("twoCate", twoCate);
        params.put("threeCate", threeCate);
        params.put("goodsIds", sb.toString());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsModifyGoodsCate(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    // Reloads page 1 to show the goods under their new categories.
                    autoRefresh();
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }

            }
        });
    }

    /**
     * This is the third level of the picker. If the picker is open, the first entry becomes the
     * current choice (none, 0, when the level is empty); if it is closed, this response is what
     * opens it.
     */
    private void loadThreeSort(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put("id", id);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsGoodsSortThree(params).enqueue(new ResultCallBack<BaseResp<List<BsGoodsSortItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsSortItem>>> response) {
                if (response.body().getStatus() == 1) {
                    // The list is refilled in place because threeAdapter holds this same list
                    // object.
                    threeSortData.clear();
                    threeSortData.addAll(response.body().getData());
                    // When the dialog is not yet open, this is the end of the chain started by
                    // loadOneSort, and opening it here makes sure all three levels are already
                    // loaded.
                    if (dialog != null && dialog.isShowing()) {
                        currentThreeSortId = 0;
                        if (!threeSortData.isEmpty()) {
                            currentThreeSortId = threeSortData.get(0).getId();
                            threeSortData.get(0).setCheck(true);
                        }
                        threeAdapter.notifyDataSetChanged();
                    } else {
                        createSortDilog();
                    }

                } else {
                    ToastUtil.showToastMsg(BsGoodsManageAct.this, Constant.NET_ERROR);
                }
            }
        });
    }

    /**
     * This is the second level of the category picker. After loading, it fetches the third level
     * for the first entry here, so choosing a first-level category resets both lower levels to
     * their first entries. With no second level, the third level is empty too and none is chosen.
     */
    private void loadTwoSort(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put("id", id);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsGoodsSortTwo(params).enqueue(new ResultCallBack<BaseResp<List<BsGoodsSortItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsSortItem>>> response) {
                if (response.body().getStatus() == 1) {
                    // The list is refilled in place because twoAdpater holds this same list
                    // object.
                    twoSortData.clear();
                    twoSortData.addAll(response.body().getData());
                    if (dialog != null && dialog.isShowing()) {
                        currentTwoSortId = 0;
                        if (!twoSortData.isEmpty()) {
                            currentTwoSortId = twoSortData.get(0).getId();
                            twoSortData.get(0).setCheck(true);
                        }
                        twoAdpater.notifyDataSetChanged();
                    }
                    // The third level is always refreshed for the first second-level entry,
                    // whether or not the dialog is open.
                    if (!twoSortData.isEmpty()) {
                        loadThreeSort(twoSortData.get(0).getId());
                    } else {
                        // With no second level there is no third level either.
                        threeSortData.clear();
                        currentThreeSortId = 0;
                        if (dialog != null && dialog.isShowing()) {
                            threeAdapter.notifyDataSetChanged();
                        } else {
                            createSortDilog();
                        }
                    }
                } else {
                    ToastUtil.showToastMsg(BsGoodsManageAct.this, Constant.NET_ERROR);
                }
            }
        });
    }

    /**
     * 商品分类
     */
    private void loadOneSort() {
        // Starts the picker chain. It loads into onesortData, which is separate from the side
        // list's sortData.
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsGoodsSortOne(params).enqueue(new ResultCallBack<BaseResp<List<BsGoodsSortItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsSortItem>>> response) {
                if (response.body().getStatus() == 1) {
                    onesortData.clear();
                    onesortData.addAll(response.body().getData());
                    // With no first-level categories, the chain stops here and no dialog opens, so
                    // createSortDilog never runs with an empty first level.
                    if(onesortData.size()>0){
                        onesortData.get(0).setCheck(true);
                        loadTwoSort(onesortData.get(0).getId());
                    }
                } else {
                    ToastUtil.showToastMsg(BsGoodsManageAct.this, Constant.NET_ERROR);
                }
            }
        });
    }

    /**
     * Builds and shows a new picker each time the chain ends with none showing. The first entry of
     * each list becomes the starting selection (none, 0, for an empty lower level).
     */
    private void createSortDilog() {
        // Each time the chain ends with no dialog showing, a new dialog is built on a translucent,
        // untitled theme.
        dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_update_sort);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dims the screen behind the dialog to 30 percent.
        layoutParams.dimAmount = 0.3f;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RecyclerView twoRecyclerView = dialog.findViewById(R.id.twoSortRecyclerView);
        RecyclerView threeRecyclerView = dialog.findViewById(R.id.threeSortRecyclerView);
        RecyclerView oneRecyclerView = dialog.findViewById(R.id.oneSortRecyclerView);
        oneRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration2 = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration2.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        oneRecyclerView.addItemDecoration(itemDecoration2);
        oneRecyclerView.setAdapter(oneAdapter);

        twoRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        twoRecyclerView.addItemDecoration(itemDecoration);
        twoRecyclerView.setAdapter(twoAdpater);

        threeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The same divider decoration instance is used for both the second and third lists.
        threeRecyclerView.addItemDecoration(itemDecoration);
        threeRecyclerView.setAdapter(threeAdapter);

        // The first level is known to be non-empty here, because loadOneSort only continues when
        // it has entries.
        currentOneSortId = onesortData.get(0).getId();
        currentTwoSortId = twoSortData.isEmpty() ? 0 : twoSortData.get(0).getId();
        currentThreeSortId = threeSortData.isEmpty() ? 0 : threeSortData.get(0).getId();
        if (!twoSortData.isEmpty()) {
            twoSortData.get(0).setCheck(true);
        }
        if (!threeSortData.isEmpty()) {
            threeSortData.get(0).setCheck(true);
        }
        onesortData.get(0).setCheck(true);
        // Click listeners are set on the shared adapters again for each new dialog, replacing the
        // earlier ones.
        oneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentOneSortId = onesortData.get(position).getId();
                onesortData.get(position).setCheck(true);
                for (int i = 0; i < onesortData.size(); i++) {
                    if (i != position) {
                        onesortData.get(i).setCheck(false);
                    }
                }
                oneAdapter.notifyDataSetChanged();
                // Because the dialog is open, this resets the second and third levels to their
                // first entries once the responses arrive.
                loadTwoSort(currentOneSortId);
            }
        });

        // A second-level tap marks that entry alone and reloads the third level for it.
        twoAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                twoSortData.get(position).setCheck(true);
                currentTwoSortId = twoSortData.get(position).getId();
                for (int i = 0; i < twoSortData.size(); i++) {
                    if (i != position) {
                        twoSortData.get(i).setCheck(false);
                    }
                }
                twoAdpater.notifyDataSetChanged();
                // Because the dialog is open, the third level's first entry becomes the current
                // choice when the response arrives.
                loadThreeSort(currentTwoSortId);
            }
        });

        // The third level is the last one, so a tap only records the choice.
        threeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentThreeSortId = threeSortData.get(position).getId();
                threeSortData.get(position).setCheck(true);
                for (int i = 0; i < threeSortData.size(); i++) {
                    if (i != position) {
                        threeSortData.get(i).setCheck(false);
                    }
                }
                threeAdapter.notifyDataSetChanged();
            }
        });
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // OK dismisses the dialog and applies the current three ids to the checked goods. If
        // nothing is checked, switchCate only shows a toast.
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The ids are read when OK is tapped, so a level still loading sends whatever
                // choice it held at that moment.
                switchCate(currentOneSortId, currentTwoSortId, currentThreeSortId);
            }
        });
        dialog.show();
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.iv_add})
    public void onViewClicked(View v) {
        // Routes the header buttons bound through ButterKnife.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // Scanning needs camera and storage access. A grant under request code 100 runs
                // permissionSuccess.
                PermissionGen.needPermission(this, 100, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
                break;
            case R.id.iv_add:
                // The search screen receives the current category filter and status mode.
                Intent intent = new Intent(this, SearchGoodsAct.class);
                intent.putExtra("cateId", selectCid);
                intent.putExtra("status", type);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs only when the permissions requested with code 100 are granted, and opens the scanner so
     * its result returns to onActivityResult.
     */
    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    //扫码请求码
    public static final int REQUEST_CODE_SCAN = 1111;

    /**
     * startActivityForResult执行后的回调方法，接收扫描返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled scan, and a result with no data.
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The scanned text is read from the scanner's "codedContent" extra and used as the search
        // keyword.
        String content = data.getStringExtra("codedContent");//扫一扫返回的数据
        LogUtil.e("扫描结果：" + content);
        getGoodsInfo(content);
    }

    /**
     * Opens the goods-selection screen, passing the scanned text as the keyword together with the
     * current category and status.
     */
    private void getGoodsInfo(String content) {
        Intent intent = new Intent(this, BsAddSelectGoodsAct.class);
        intent.putExtra("cateId", selectCid);
        intent.putExtra("status", type);
        intent.putExtra("keyword", content);
        startActivity(intent);
    }


    /**
     * Reloads page 1 each time the screen comes back to the front. On first start this can run
     * before loadSortData's response sets selectCid, so that load uses whatever category id is
     * held at the time.
     */
    @Override
    public void onResume() {
        super.onResume();
        autoRefresh();
    }
}
