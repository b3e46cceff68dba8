/*
 * Shows the promotion account's records as a paged, pull-to-refresh list from
 * bsExtentionRemainderList. Two buttons lead to the recharge screen and to
 * ExtentionExchangeScoreAct. Paging works as in the goods list: a refresh resets page to 1 and
 * loads, and the adapter's load-more listener raises page and loads again. loadData's callback
 * then clears or appends to mData and tells the adapter whether more pages remain. Here the
 * reply's data is the item list itself, and rows have no click action.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsExtentonRemainderAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.ExtentionRemainderItem;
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

public class ExtentionRemainderAct extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_jfdh)
    TextView tvJfdh;
    @BindView(R.id.tv_tgcz)
    TextView tvTgcz;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    private BsExtentonRemainderAdapter adapter;
    /**
     * The adapter displays this same list. loadData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ExtentionRemainderItem> mData = new ArrayList<>();
    /**
     * A 1-based page number. It is raised before a load-more request and stepped back when that
     * request fails.
     */
    protected int page = 1;
    /**
     * Set true by each refresh. While it is false, a load-more request only closes the footer.
     */
    protected boolean canLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_extention_remainder_mx);
        // Must run before initView, which uses the bound ptr and rv.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("推广账户");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtentionRemainderAct.this.finish();
            }
        });
        builder.create();

    }

    @Override
    protected void initView() {
        adapter = new BsExtentonRemainderAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // Added as a footer by loadData when a first-page reply leaves the list empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        // A refresh restarts from page 1 and re-enables load-more. The header is hidden at once;
        // the callback hides it again when the reply arrives.
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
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
                    page++;
                    loadData();
                } else {
                    // loadMoreComplete is posted back to the UI thread from a new thread, so it
                    // runs after this callback has returned.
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
        // This screen loads only here and on a pull, not on resume. A recharge made through
        // tv_tgcz therefore shows only after the next refresh.
        autoRefresh();
    }

    /**
     * Starts a refresh 150 ms later on the UI thread, which goes through onRefreshBegin.
     */
    private void autoRefresh() {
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
        // The signature covers only the entries put in the map before this line.
        map.put("signature", SignUtil.getSignature(map));
        // The reply is judged by the page it asked for: a refresh or load-more may move page on
        // before it comes.
        final int requestPage = page;
        RetrofitUtils.getInstance(this, null).getService().bsExtentionRemainderList(map).enqueue(new ResultCallBack<BaseResp<List<ExtentionRemainderItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<ExtentionRemainderItem>>> response) {
                // Stops the refresh header before the reply is examined.
                ptr.refreshComplete();
                if (response.body().getStatus() == 1) {
                    // With null data nothing below runs, so the list and the adapter's state stay
                    // as they were.
                    if (response.body().getData() != null) {
                        // Only a reply to a first-page request clears the list; later pages append
                        // to it.
                        if (requestPage == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData());
                        if (mData != null && !mData.isEmpty()) {
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // Amounts to: fewer than LIMIT items came back. If LIMIT were 20, a
                            // reply of 20 calls loadMoreComplete so the next scroll asks for
                            // another page, while 19 or 0 items call loadMoreEnd.
                            if ((!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT) || response.body().getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                        } else {
                            // The empty footer is shown only for a first-page reply, replacing any
                            // footer already present.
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
                        // Needed because mData was edited directly rather than through the
                        // adapter.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A status other than 1 shows the server's message. A load-more request steps
                    // page back and marks the load as failed, so it can be retried.
                    ToastUtil.showToastMsg(ExtentionRemainderAct.this,response.body().getMsg());
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            protected void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                // When the call fails, the header is stopped and a load-more request steps page
                // back as above.
                ptr.refreshComplete();
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    @OnClick({R.id.tv_tgcz, R.id.tv_jfdh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tgcz:
                startActivity(new Intent(mActivity,ExtentionRechargeAct.class));
                break;
            case R.id.tv_jfdh:
                startActivity(new Intent(mActivity,ExtentionExchangeScoreAct.class));
                break;
        }
    }
}
