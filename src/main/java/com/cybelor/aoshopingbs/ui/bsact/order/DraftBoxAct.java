/*
 * Paged list of draft orders: pull-to-refresh reloads page 1 and the adapter's load-more callback
 * asks for the next page, both through loadData, which appends results to mData and drives the
 * adapter's load-more state. A refresh starts by itself shortly after the view is set up. Tapping
 * a row opens the order detail screen with that row's orderSn. page and canLoadMore are shared by
 * the refresh handler, the load-more listener and the response callbacks, and a failed later page
 * rolls page back.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.content.Intent;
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
import com.cybelor.aoshopingbs.adapter.DraftBoxAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderInfo;
import com.cybelor.aoshopingbs.protocol.DraftBoxItem;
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

public class DraftBoxAct extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    /**
     * Backing list handed to the adapter; loadData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<DraftBoxItem> mData = new ArrayList<>();
    private DraftBoxAdapter adapter;
    /**
     * Empty-state view, added as a footer only when page 1 comes back with no rows.
     */
    private View emptyView;
    /**
     * Starts at 0 but every refresh resets it to 1, so requests are 1-based. A failed later page
     * steps it back.
     */
    protected int page = 0;
    /**
     * Set true on each refresh and not cleared in this class; while it is false, as before the
     * first refresh, a load-more request is just marked complete.
     */
    protected boolean canLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_draft_box);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("草稿箱");
        builder
                .setLeftImageRes(R.drawable.icon_arrow_left)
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
        adapter = new DraftBoxAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        emptyView = setEmptyView();
        rv.setAdapter(adapter);

        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging is reset before loadData reads page; the header is released here at once
                // and again when the response arrives.
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    // Example: after page 2 has loaded this asks for page 3; if that request
                    // fails, the callbacks set page back to 2.
                    page++;
                    loadData();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The completion is posted from a worker thread to the UI thread, so
                            // it runs after this callback returns rather than inside it.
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
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//查看的是草稿箱订单详情
                Intent intent = new Intent(mActivity, InSaleOrderInfoAct.class);
                // Positions index mData directly; no header view is added in this class, so an
                // adapter position matches the list index.
                intent.putExtra("orderSn", mData.get(position).getOrderSn());
                startActivity(intent);
            }
        });

        autoRefresh();
    }

    private void autoRefresh() {
        // Waits 150 ms on the ptr view, then starts an animated refresh, which runs onRefreshBegin
        // and loads page 1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // page and num carry the paging; the signature is computed after them so it covers both.
        params.put("page", page);
        params.put("num", Constant.LIMIT);
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsDraftBox(params)
                .enqueue(new ResultCallBack<BaseResp<List<DraftBoxItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<DraftBoxItem>>> response) {
                        ptr.refreshComplete();
                        if (response.body().getStatus() == 1) {
                            if (page == 1) {
                                // Only the first page replaces the list; later pages append to
                                // what is already held.
                                mData.clear();
                            }
                            mData.addAll(response.body().getData());
                            if (mData == null || mData.isEmpty()) {
                                //只有刷新的时候才有可能为空
                                if (page == 1) {
                                    // The empty view replaces any existing footer so it is never
                                    // stacked, and loadMoreEnd stops further paging.
                                    if (adapter.getFooterLayoutCount() != 0) {
                                        adapter.removeAllFooterView();
                                    }
                                    adapter.addFooterView(emptyView);
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // Rows exist, so a leftover empty-view footer from an earlier
                                // empty refresh is removed.
                                if (adapter.getFooterLayoutCount() != 0) {
                                    adapter.removeAllFooterView();
                                }
                                // Paging ends when this response has fewer than Constant.LIMIT
                                // rows; if LIMIT were 10, a reply of 7 rows ends it, while 10 rows
                                // leave load-more open for the next page.
                                if ((!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT) || response.body().getData().size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                            // A failed first page keeps page at 1; only later pages roll back and
                            // put the load-more row in its retry state.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        super.onFailed(message);
                        // A failed request still releases the pull-to-refresh header, and a failed
                        // later page is asked again from the load-more row.
                        ptr.refreshComplete();
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

//    orderSn订单号 ，查订单详情
    private void loadOrderInfo(String orderSn) {
        // Loads a draft order's details by orderSn and opens InSaleOrderInfoAct with the whole
        // BsOrderInfo under the extra "bean", whereas a row tap passes only the orderSn.
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("orderSn", orderSn);
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsDraftOrderInfo(params)
                .enqueue(new ResultCallBack<BaseResp<BsOrderInfo>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsOrderInfo>> response) {
                        if (response.body().getStatus()==1){
                            BsOrderInfo data = response.body().getData();
                            Intent intent = new Intent(mActivity, InSaleOrderInfoAct.class);
                            intent.putExtra("bean",data);
                            startActivity(intent);
                        }else {
                            ToastUtil.showToastMsg(mActivity,response.body().getMsg());
                        }

                    }
                });
    }
}
