/*
 * Lists the shop's coupons in a RecyclerView that supports pull-to-refresh and load-more paging,
 * with two radio tabs that pick the coupon type. Pages come from loadData, which sends a signed
 * request and appends each reply to mData for the adapter. The shared page and type fields decide
 * which request goes out. Each reply is checked against them, so one that has been overtaken is
 * thrown away. Every onResume starts a refresh, and the toolbar's "添加" button opens a dialog whose
 * handler message leads to AddCouponAct.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsCouponManageAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsCouponItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class CouponManageAct extends BaseActivity {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_lqz)
    RadioButton rb_lqz;
    @BindView(R.id.rb_ysx)
    RadioButton rb_ysx;

    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Coupon type sent to the server: 1 for the rb_lqz tab and 2 for the rb_ysx tab, set by the
     * radio listener.
     */
    private int type=1;
    private BsCouponManageAdapter adapter;
    private List<BsCouponItem> mData = new ArrayList<>();
    /**
     * Set true on every refresh. The load-more listener only asks for the next page while it is
     * true.
     */
    protected boolean canLoadMore;
    /**
     * Starts at 0, but each refresh or tab switch resets it to 1 before loading, so the first
     * request always asks for page 1.
     */
    protected int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupon_manage);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder navigationBuilder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        navigationBuilder.setCenterColor(R.color.white)
                .setCenterText("优惠券管理");
        navigationBuilder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        navigationBuilder.setRightColor(R.color.white).setRightText("添加")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives the handler below. A MessageCode.DIALOG_HANDLE
                        // message from it opens AddCouponAct.
                        WarningDialgoManager.createCouponMj(CouponManageAct.this,handler);
                    }
                });
        navigationBuilder.create();
    }

    @Override
    protected void initView() {
        // This is checked before the listener is attached, so it triggers no load. The first load
        // comes from the refresh that onResume starts.
        rb_lqz.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_lqz:
                        type = 1;
                        break;
                    case R.id.rb_ysx:
                        type = 2;
                        break;
                }
                // A tab switch restarts paging at page 1, so the reply for the new type replaces
                // the list.
                page=1;
                loadData();
            }
        });
        adapter = new BsCouponManageAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(dividerItemDecoration);
        // The empty view is kept so that it can be added as a footer when page 1 comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                canLoadMore = true;
                loadData();
                // loadData only enqueues the request, so the indicator closes before the reply
                // arrives. The callbacks call refreshComplete again when it does.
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
                    // The call to loadMoreComplete is handed back to the UI thread through a new
                    // thread, so it runs after this listener call has returned, not inside it.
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

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground, for example back from AddCouponAct, reloads page 1 so
        // that new coupons show up.
        autoRefresh();
    }

    private void autoRefresh() {
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                // autoRefresh starts the header animation and calls onRefreshBegin, which resets
                // page and canLoadMore and then loads. The 150 ms delay comes from the postDelayed
                // above.
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        // Copies of page and type are taken at send time, so the reply can tell whether they
        // changed in the meantime.
        final int requestPage = page, requestType = type;
        map.put("page", page);
        map.put("num", Constant.LIMIT);
        map.put("type", type);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map as it stands, so every other parameter must be
        // put in before this line.
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsCouponList(map)
                .enqueue(new ResultCallBack<BaseResp<List<BsCouponItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<BsCouponItem>>> response) {
                        ptr.refreshComplete();
                        // A reply overtaken by a tab switch, a refresh or a load-more is dropped.
                        if (requestPage != page || requestType != type) {
                            return;
                        }
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData()!=null){
                                // Page 1 replaces the list, and later pages append to it.
                                if(page==1){
                                    mData.clear();
                                }
                                mData.addAll(response.body().getData());
                                if (mData == null || mData.isEmpty()) {
                                    // Only an empty first page shows the empty-view footer. An
                                    // empty later page only ends load-more.
                                    if (page == 1) {
                                        if (adapter.getFooterLayoutCount() != 0) {
                                            adapter.removeAllFooterView();
                                        }
                                        adapter.addFooterView(emptyView);
                                        adapter.loadMoreEnd();
                                    }else{
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    if (adapter.getFooterLayoutCount() != 0) {
                                        adapter.removeAllFooterView();
                                    }
                                    // A short page (non-empty, but with fewer than Constant.LIMIT
                                    // items) or an empty page ends paging. For example, if page 2
                                    // returns 0 items while page 1 had a full page, mData is
                                    // non-empty, so this test ends load-more.
                                    if (!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT || response.body().getData().size() == 0) {
                                        /**如果元素不满一页,则将Adapter的状态设置为：没有更多数据,隐藏加载更多视图**/
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToastMsg(CouponManageAct.this, response.body().getMsg());
                            // The failed page number is rolled back, so the next load-more asks
                            // for the same page again. A failed page 1 is left as it is.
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
     * Returning false lets the message be handled further. Message codes other than DIALOG_HANDLE
     * are ignored here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==MessageCode.DIALOG_HANDLE){
                startActivity(new Intent(CouponManageAct.this, AddCouponAct.class));
            }
            return false;
        }
    });
}
