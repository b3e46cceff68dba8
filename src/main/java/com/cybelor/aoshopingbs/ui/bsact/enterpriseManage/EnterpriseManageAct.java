/*
 * Shows two linked, paged lists on one Android screen: products on one side and, for the selected
 * product, shops filtered by a status tab. onCreate binds views, builds the toolbar, then initView
 * wires both lists and schedules a product refresh. The first product page selects its first
 * product, stores its id in goodsId and schedules a shop refresh. Every shop query sends the
 * current tab value type together with goodsId. The popup menus post the checked shops with a new
 * status through updateEnterpriseState, whose success reloads the shop list from page 1.
 */
package com.cybelor.aoshopingbs.ui.bsact.enterpriseManage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsCustomAdapter;
import com.cybelor.aoshopingbs.adapter.EnterpriseSortAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsCustomItem;
import com.cybelor.aoshopingbs.protocol.FcGoodsItem;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.customManage.SonShopInfoAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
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

/**
 * Activity holding both lists; the shop list depends on the shared fields type and goodsId, so
 * these must be set before loadData runs.
 */
public class EnterpriseManageAct extends BaseActivity {

    @BindView(R.id.rb_sjxs)
    RadioButton rbSjxs;
    @BindView(R.id.rb_qzxj)
    RadioButton rbQzxj;
    @BindView(R.id.rb_ztxs)
    RadioButton rbZtxs;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_caidan)
    ImageView ivCaidan;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.sortRv)
    RecyclerView sortRv;
    @BindView(R.id.sortPtr)
    MyPtrLayout sortPtr;

    /**
     * Status sent as "status" in shop queries, and it decides which popup menu opens; the radio
     * buttons set it to 1, 2 or -1, and 1 matches the tab checked at start.
     */
    private int type = 1;
    private BsCustomAdapter adapter;
    private List<BsCustomItem> mData = new ArrayList<>();
    /**
     * Shop-list page counter; every reload path sets it to 1 first, so loadData clears mData,
     * while load-more raises it and failed calls lower it back.
     */
    protected int page = 0;
    /**
     * Set true only by pull-to-refresh; while it is false a load-more request just closes the
     * loading footer without a network call.
     */
    protected boolean canLoadMore;
    /**
     * Each show method builds a new popup and overwrites its field, so these hold only the most
     * recently created window.
     */
    private CustomPopWindow sjDialog;
    private CustomPopWindow xjDialog;
    private CustomPopWindow ztDialog;

    private EnterpriseSortAdapter sortAdapter;
    private List<FcGoodsItem> sortData =new ArrayList<>();
    protected int sortPage = 0;
    protected boolean sortCanLoadMore;
    /**
     * Product id sent with shop queries and status updates; it stays empty until a product is
     * tapped or the first product page arrives.
     */
    private String goodsId ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_enterprise_manage);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built inside the parent view of ll_toolbar, so the layout must
        // contain that view.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("招商管理");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterpriseManageAct.this.finish();
            }
        });
        // Same behaviour as the iv_caidan button: it opens the popup that matches the current tab.
        builder.setRightImageRes(R.drawable.caidan_white).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==1){
                    showSjPopWindow();
                }
                if (type==2){
                    showZtxsPopWindow();
                }
                if (type==-1){
                    showQzxjPopWindow();
                }

            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        // Checked before the listener is attached, so this first check starts no load; the first
        // shop load comes from the product refresh instead.
        rbSjxs.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rb_sjxs :type = 1;
                        break;
                    case R.id.rb_ztxs :type = 2;
                        break;
                    case R.id.rb_qzxj :type = -1;
                        break;
                }
                // A tab change restarts at page 1, so the list is replaced rather than appended
                // with shops of another status.
                page =1;
                loadData();
            }
        });

        /**
         * 列表更新
         * */
        adapter = new BsCustomAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(itemDecoration);
        // The empty view comes from BaseActivity and is reused as a footer whenever page 1 of
        // shops comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        //ptr刷新
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Resets paging and allows load-more again; the header is closed at once here, and
                // again in the network callbacks.
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });
        //列表加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    // When no more pages are allowed, loadMoreComplete is run later on the UI
                    // thread, outside this listener call, so the footer stops spinning.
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
        //点击列表item
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity,SonShopInfoAct.class);
                // The detail screen receives the shop id under the key "shopId".
                intent.putExtra("shopId",mData.get(position).getId());
                startActivity(intent);
            }
        });

        //recyclerview某条子条目点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Flips the shop's check flag; updateEnterpriseState later sends only shops
                    // whose flag is set.
                    case R.id.iv_check : boolean isCheck = mData.get(position).isCheck();
                        mData.get(position).setCheck(!isCheck);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_kefu :
                            Intent intent = new Intent(mActivity, WebActivity.class);
                        // The shop's kefu value is used as the page address for WebActivity.
                        intent.putExtra("url",mData.get(position).getKefu());
                            intent.putExtra("title", "客服");
                            startActivity(intent);
                        break;
                }

            }
        });
        /**
         * 商品选择列表
         * */
        sortAdapter = new EnterpriseSortAdapter(sortData);
        sortRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration sortDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        sortDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        sortRv.addItemDecoration(sortDividerItemDecoration);
        sortRv.setAdapter(sortAdapter);

        sortPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                sortPage =1;
                sortCanLoadMore =true;
                loadSortData();
                sortPtr.refreshComplete();
            }
        });
        sortAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (sortCanLoadMore){
                    sortPage++;
                    loadSortData();
                }else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sortAdapter.loadMoreComplete();
                                }
                            });
                        }
                    }).start();
                }
            }
        },sortRv);

        //item 点击
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a product stores its id, marks only that row as selected and reloads
                // shops for it from page 1.
                FcGoodsItem fcGoodsItem = sortData.get(position);
                goodsId =""+ fcGoodsItem.getId();
                setCheckedItem(position);
                page = 1;
                loadData();
            }
        });

        // Starts the chain: product refresh, then first-product selection, then shop refresh.
        sortAutoRefresh();
    }

    /**
     * Keeps a single selection: for position 2 in a list of 5, index 2 becomes true and indices 0,
     * 1, 3 and 4 become false.
     */
    private void setCheckedItem(int position) {
        sortData.get(position).setCheck(true);
        for (int i =0 ;i<sortData.size();i++){
            if (i!=position){
                sortData.get(i).setCheck(false);
            }
        }
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * 商品列表数据刷新
     */
    private void loadSortData() {
        // The query reads the current search box text, which is how the search button narrows the
        // product list.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("page", sortPage);
        map.put("limit", Constant.LIMIT);
        map.put("factoryId", "");
        map.put("search", etSearch.getText().toString());
        map.put("limit", Constant.LIMIT);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the entries already in the map, so it must be added after
        // every other parameter.
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsEnterpriseGoodsList(map).enqueue(new ResultCallBack<BaseResp<List<FcGoodsItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<FcGoodsItem>>> response) {
                sortPtr.refreshComplete();
                // Status 1 means success; any other status shows the server message.
                if (response.body().getStatus() == 1) {
                    if (response.body().getData() != null) {
                        // Page 1 replaces the product list; later pages are appended.
                        if (sortPage == 1) {
                            sortData.clear();
                        }
                        sortData.addAll(response.body().getData());
                        if (sortData != null && !sortData.isEmpty()) {
                            if (sortAdapter.getFooterLayoutCount() != 0) {
                                sortAdapter.removeAllFooterView();
                            }
                            // A short page ends paging. If LIMIT were 10, a page of 7 items calls
                            // loadMoreEnd and a page of 10 calls loadMoreComplete, so another page
                            // may be requested; an empty later page also ends paging.
                            if ((!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT)
                                    || (response.body().getData().size() == 0)) {
                                sortAdapter.loadMoreEnd();
                            } else {
                                sortAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty first page shows a freshly made empty view as a footer and
                            // stops load-more.
                            if (sortPage == 1) {
                                if (sortAdapter.getFooterLayoutCount() != 0) {
                                    sortAdapter.removeAllFooterView();
                                }
                                // Its own empty view: one view cannot sit in both lists.
                                sortAdapter.addFooterView(setEmptyView());
                                sortAdapter.loadMoreEnd();
                            } else {
                                sortAdapter.loadMoreEnd();
                            }
                        }

                        // A first product page selects its first product and schedules a shop-list
                        // reload for it; a later page keeps the product the user chose.
                        if (sortPage == 1 && sortData.size()>0){
                            goodsId = ""+sortData.get(0).getId();
                            autoRefresh();
                            sortData.get(0).setCheck(true);
                        }
                        sortAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToastMsg(EnterpriseManageAct.this, response.body().getMsg());
                    // On failure a later page is lowered back by one, so the next load-more asks
                    // for the same page again; a failed page 1 leaves the counter unchanged.
                    if (sortPage > 1) {
                        sortPage--;
                        sortAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                sortPtr.refreshComplete();
                if (sortPage > 1) {
                    sortPage--;
                    sortAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * The refresh is posted 150 ms later on the view; autoRefresh starts the pull-to-refresh
     * handler, which resets sortPage and calls loadSortData.
     */
    private void sortAutoRefresh() {
        sortPtr.postDelayed(new Runnable() {
            @Override
            public void run() {
                sortPtr.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Same delayed trigger for the shop list, used after the first product page has set goodsId.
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
     * 刷新数据
     */
    private void loadData() {

        // Shops are filtered by the tab value type and the selected goodsId, both read at the
        // moment the request is built.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("page",page);
        map.put("limit",Constant.LIMIT);
        map.put("status",type);
        map.put("goodsId",goodsId);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this,null).getService().bsEnterpriseCustomList(map)
                .enqueue(new ResultCallBack<BaseResp<List<BsCustomItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<BsCustomItem>>> response) {
                        ptr.refreshComplete();
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData() != null) {
                                if (page == 1) {
                                    mData.clear();
                                }
                                mData.addAll(response.body().getData());
                                if (mData != null && !mData.isEmpty()) {
                                    if (adapter.getFooterLayoutCount() != 0) {
                                        adapter.removeAllFooterView();
                                    }
                                    // Same end-of-paging rule as the product list: fewer than
                                    // LIMIT items, or none on a later page, ends load-more.
                                    if ((!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT)
                                            || (response.body().getData().size() == 0)) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    if (page == 1) {
                                        if (adapter.getFooterLayoutCount() != 0) {
                                            adapter.removeAllFooterView();
                                        }
                                        // The shared empty view is added as a footer only when
                                        // page 1 is empty; any existing footers are removed first,
                                        // so it appears only once.
                                        adapter.addFooterView(emptyView);
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToastMsg(EnterpriseManageAct.this, response.body().getMsg());
                            // Rolls back a failed later page so that retrying load-more asks for
                            // the same page.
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
     * 上架销售的弹窗
     */
    private void showSjPopWindow() {
        // The menu for tab 1 offers status -1 and status 2 for the checked shops.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_enterprise_sjxs, null);
        contentView.findViewById(R.id.tv_xj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEnterpriseState(-1);
            }
        });
        contentView.findViewById(R.id.tv_zt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEnterpriseState(2);
            }
        });
        sjDialog = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .create();
        //显示PopupWindow
        sjDialog.showAsDropDown(tvSearch, -sjDialog.getWidth() / 2, -80);
    }

    /**
     * 强制下架的弹窗
     */
    private void showQzxjPopWindow() {
        // The menu for tab -1 offers status 1 and status 3.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_enterprise_qzxj, null);
        contentView.findViewById(R.id.tv_sj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEnterpriseState(1);
            }
        });
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEnterpriseState(3);
            }
        });
        xjDialog = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .create();
        //显示PopupWindow
        xjDialog.showAsDropDown(tvSearch, -xjDialog.getWidth() / 2, -80);
    }

    /**
     * 暂停销售的弹窗
     */
    private void showZtxsPopWindow() {
        // The menu for tab 2 offers status 1 and status -1.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_enterprise_ztxs, null);
        contentView.findViewById(R.id.tv_sj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEnterpriseState(1);
            }
        });
        contentView.findViewById(R.id.tv_xj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEnterpriseState(-1);
            }
        });
        ztDialog = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .create();
        //显示PopupWindow
        ztDialog.showAsDropDown(tvSearch, -ztDialog.getWidth() / 2, -80);
    }

    @OnClick({R.id.iv_caidan, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The chosen menu follows type, so each tab only offers moves to other statuses.
            case R.id.iv_caidan://菜单按钮
                if (type==1){
                    showSjPopWindow();
                }
                if (type==2){
                    showZtxsPopWindow();
                }
                if (type==-1){
                    showQzxjPopWindow();
                }
                break;
            case R.id.tv_search://搜索按钮
                // Empty search text is rejected with a toast and triggers no request.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入搜索内容");
                    return;
                }
                // A search reloads products from page 1; that page then selects its first match
                // and reloads the shop list for it.
                sortAutoRefresh();
                break;
        }
    }

    /***
     * 招商管理功能开关
     * status =1   上架销售
     * status =2   暂停销售
     * status =-1  强制下架
     * status =3   删除招商
     */
    private void updateEnterpriseState(int status){

        // Builds a comma-separated id list, for example checked shops 5 and 9 give "5,9," before
        // the trailing comma is removed.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i=0 ;i<mData.size();i++){
            if (mData.get(i).isCheck()){
               stringBuffer.append(mData.get(i).getId());
               stringBuffer.append(",");
            }
        }
        // With no shop checked, a toast is shown and no request is sent.
        if (stringBuffer.length()==0){
            ToastUtil.showToastMsg(mActivity,"请选择店铺");
            return;
        }

        // 去掉末尾的逗号，多个店铺id以英文逗号分隔
        stringBuffer.deleteCharAt(stringBuffer.length()-1);
        Map<String,Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("status",status);
        map.put("shopId",stringBuffer.toString());
        map.put("goodsId",goodsId);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(mActivity,null).getService().bsUpateEnterpriseStatus(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        // On success the current tab reloads from page 1, so shops whose status
                        // changed no longer show on this tab.
                        if (response.body().getStatus()==1){
                            page = 1;
                            loadData();
                        }else{
                            ToastUtil.showToastMsg(mActivity,response.body().getMsg());
                        }

                    }
                });

    }
}
