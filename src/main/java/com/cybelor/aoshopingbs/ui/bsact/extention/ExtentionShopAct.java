/*
 * Shows a paged list of promoted shops with the promotion account balance, refreshed by pull-down
 * and extended by load-more. Both gestures set page and call loadData, which sends a signed
 * request. Its reply replaces or appends to mData, updates the balance text and tells the adapter
 * whether more pages remain. A per-shop switch request arrives as an EventBus MessageEvent
 * carrying a list position; updateQx sends it and, on success, starts a fresh refresh from page 1.
 * The activity stays registered on the event bus from onCreate to onDestroy.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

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
import com.cybelor.aoshopingbs.adapter.BsExtentionShopAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsExtentionListItem;
import com.cybelor.aoshopingbs.protocol.BsExtentionListResult;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ExtentionShopAct extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.tv_remainder_amount)
    TextView tvRemainderAmount;

    private BsExtentionShopAdapter adapter;
    /**
     * This is the same list object handed to the adapter, so clearing or appending here changes
     * what the adapter shows once notifyDataSetChanged runs.
     */
    private List<BsExtentionListItem> mData = new ArrayList<>();
    protected boolean canLoadMore;
    /**
     * 1-based number of the page to request; a refresh resets it to 1 and a failed load-more steps
     * it back.
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_extention_list);
        // Binding must come before initView, which dereferences rv and ptr.
        ButterKnife.bind(this);
        // Registering here lets handle receive switch events until onDestroy unregisters.
        EventBus.getDefault().register(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("店铺推广");
        builder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        builder.create();
    }

    @Override
    protected void initView() {
        adapter = new BsExtentionShopAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // The view from setEmptyView is kept so it can be added as a footer when the first page
        // comes back with no items.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh restarts at page 1 and turns load-more back on; the reply for page 1
                // clears mData before adding the new items.
                page = 1;
                canLoadMore=true;
                loadData();
                // This stops the pull indicator as soon as the request is queued; the reply calls
                // refreshComplete again when it arrives.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only while canLoadMore is set does load-more fetch the next page. Otherwise
                // loadMoreComplete is posted back to the UI thread from a new thread, ending the
                // indicator without a request.
                if (canLoadMore){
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
        }, rv);
        autoRefresh();
    }

    private void autoRefresh() {
        // The refresh is scheduled 150 ms later on ptr's message queue. ptr.autoRefresh(true) then
        // drives onRefreshBegin, so the first load also resets page and goes through loadData.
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
        map.put("page", page);
        map.put("num", Constant.LIMIT);
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed from the map as it stands, so it must be added after every
        // other parameter.
        map.put("signature", SignUtil.getSignature(map));
        // The reply is judged by the page it asked for: a refresh or load-more may move page on
        // before it comes.
        final int requestPage = page;
        RetrofitUtils.getInstance(this, null).getService()
                .bsExtentionShopList(map)
                .enqueue(new ResultCallBack<BaseResp<BsExtentionListResult>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsExtentionListResult>> response) {
                        ptr.refreshComplete();
                        // Only status 1 counts as success; any other status shows the server's
                        // message instead.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData() != null) {
                                tvRemainderAmount.setText(response.body().getData().getPromote_account());
                                if (requestPage == 1) {
                                    mData.clear();
                                }
                                mData.addAll(response.body().getData().getList());
                                if (mData != null && !mData.isEmpty()) {
                                    if (adapter.getFooterLayoutCount() != 0) {
                                        adapter.removeAllFooterView();
                                    }
                                    // Paging ends when the reply is empty or shorter than a full
                                    // page. If LIMIT is 10, a reply of 7 items calls loadMoreEnd,
                                    // while 10 items calls loadMoreComplete so another page may be
                                    // requested.
                                    if ((!response.body().getData().getList().isEmpty() && response.body().getData().getList().size() < Constant.LIMIT) || response.body().getData().getList().size() == 0) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty first page shows emptyView as the only footer; an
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
                            ToastUtil.showToastMsg( ExtentionShopAct.this , response.body().getMsg());
                            // Stepping page back makes the next load-more ask for the same page
                            // again; a failed page 1 leaves page unchanged.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String s) {
                        super.onFailed(s);
                        ptr.refreshComplete();
                        // A transport failure is undone the same way as a failed status.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Subscribe
    public void handle(MessageEvent event){
        if (event.code==MessageCode.MESSAGE_CODE_UPDATE_EXTENTION_SHOP_QX){
            // The event message must hold the item's position as a decimal string; anything else
            // makes parseInt throw NumberFormatException.
            updateQx(Integer.parseInt(event.message));
        }
    }

    private void updateQx(int positon) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        // The position must still index the current mData; a refresh that has replaced the list
        // changes which shop it refers to.
        map.put("shopId",mData.get(positon).getShopId());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(mActivity, null).getService()
                .bsExtentionShopSwitch(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        if (response.body().getStatus()==1){
                            // On success the whole list is reloaded from page 1 so the switched
                            // shop's state is fetched again.
                            autoRefresh();
                        }
                        // The server message is toasted whatever the status.
                        ToastUtil.showToastMsg( mActivity , response.body().getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
