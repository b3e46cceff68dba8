/*
 * Shows a paged, pull-to-refresh list of manufacturer messages and opens the tapped one in
 * MessageInfoAct. The refresh and load-more handlers only adjust page and canLoadMore and then
 * call loadData. loadData sends a signed list request, and its callback merges the reply into
 * mData, sets the load-more footer state and shows the empty view when the first page has no rows.
 * A refresh starts shortly after setup and again in each onResume, so the list is rebuilt from
 * page 1 whenever the screen comes back.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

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
import com.cybelor.aoshopingbs.adapter.BsFcMessageAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsFcMessageData;
import com.cybelor.aoshopingbs.protocol.BsFcMessageItem;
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

public class FcMessageAct extends BaseActivity {

    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    private BsFcMessageAdapter adapter;


    /**
     * Backing list given to the adapter. loadData clears it or appends to it and then calls
     * notifyDataSetChanged, and the click handler reads it by adapter position.
     */
    private List<BsFcMessageItem> mData = new ArrayList<>();
    /**
     * Set true on every refresh. Load-more advances page only while it is true.
     */
    protected boolean canLoadMore;
    /**
     * Page last asked for. It is 0 until the first refresh sets it to 1, load-more raises it
     * before loading, and a failed load-more lowers it again.
     */
    protected int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_fc_message);
        // Must run before initView, which uses ptr and rv; until binding they are null.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of the layout's ll_toolbar view, and its
        // back arrow just closes this screen.
        final DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder
                .setCenterColor(R.color.white)

                .setCenterText("厂商消息");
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


        adapter = new BsFcMessageAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration driver = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        driver.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(driver);
        // emptyView is a base-class field, kept so the success callback can add it as a footer
        // when the first page comes back empty.
        emptyView = setEmptyView();


        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                canLoadMore = true;
                loadData();
                // loadData only enqueues the request, so this closes the header before any reply
                // arrives. Both callbacks call refreshComplete again when the reply comes.
                ptr.refreshComplete();
            }
        });
        // Attached to rv. BaseQuickAdapter calls this when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    // Example: after page 1 has loaded, reaching the end asks for page 2.
                    page = page + 1;
                    loadData();
                } else {
                    // With nothing more to load, loadMoreComplete is posted back to the UI thread
                    // from a new thread, so it runs after this listener has returned rather than
                    // inside it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FcMessageAct.this.runOnUiThread(new Runnable() {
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
                Intent intent=new Intent(mActivity, MessageInfoAct.class);

                // The whole item goes into the intent under the key "bean". MessageInfoAct reads
                // the same key, so both sides must keep it in step. This needs BsFcMessageItem
                // to be Serializable.
                intent.putExtra("bean", mData.get(position));
                startActivity(intent);

            }
        });

        autoRefresh();
    }

    /**
     * Posted on ptr with a 150 ms delay, so it runs on the UI thread. autoRefresh(true) shows the
     * header and calls onRefreshBegin.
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
     * 获取消息列表
     */
    private void loadData() {


        // Keys are collected first and signature is added last, because it is computed over the
        // map as it stands; a key added after it would not be covered.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("page", page);
        params.put("limit", Constant.LIMIT);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService()
                .bsFcMessageList(params)
                .enqueue(new ResultCallBack<BaseResp<BsFcMessageData>>() {
                    @Override
                    protected void onSuccess(retrofit2.Response<BaseResp<BsFcMessageData>> response) {
                        ptr.refreshComplete();
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData() != null) {
                                // The first page replaces the list and later pages append to it.
                                // page is read when the reply arrives, not when the request was
                                // sent.
                                if (page == 1) {
                                    mData.clear();

                                }

                                mData.addAll(response.body().getData().getData());
                                if (mData != null && !mData.isEmpty()) {

                                    // Removes the empty-view footer left by an earlier empty
                                    // result before rows are shown.
                                    if (adapter.getFooterLayoutCount() != 0) {
                                        adapter.removeAllFooterView();
                                    }

                                    // && binds tighter than ||, so paging ends when a non-empty
                                    // reply is shorter than LIMIT, or when it is empty. Example
                                    // with a limit of 10: a reply of 7 items ends paging, while 10
                                    // items leave load-more open.
                                    if (!response.body().getData().getData().isEmpty() && response.body().getData().getData().size() < Constant.LIMIT
                                            || response.body().getData().getData().size() == 0) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    // Reached only when the list is still empty after the append.
                                    // On page 1 the empty view becomes the only footer.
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
                            ToastUtil.showToastMsg(FcMessageAct.this, response.body().getMsg());
                            // Steps page back so the next load-more asks for the same page: a
                            // failed page 3 sets page to 2, and the next request raises it to 3
                            // again. Page 1 is left alone because the refresh handler sets it.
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

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from page 1 each time the screen returns, for example after
        // MessageInfoAct closes.
        autoRefresh();
    }

}
