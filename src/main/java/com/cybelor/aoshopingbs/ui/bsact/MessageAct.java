/*
 * Shows the signed-in user's notices in a paged list with pull-to-refresh and load-more. A refresh
 * resets to page 1 and a load-more moves to the next page, and both call loadData. Its callback
 * merges the reply into mData, sets the footer and load-more state, and rolls page back when a
 * later page fails. The page, canLoadMore and emptyView fields are inherited and are shared by the
 * listeners and the callback. Tapping a row opens FCMessageInfoAct with that notice.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsNoticeAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.NoticeItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class MessageAct extends BaseActivity {
    private BsNoticeAdapter adapter;
    /**
     * The list passed to the adapter. Item clicks read it by position, so it must match what the
     * adapter shows.
     */
    private List<NoticeItem> mData = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message);
        ButterKnife.bind(this);
        setTitle("消息通知", true);
        initView();
    }

    @Override
    protected void initView() {
        adapter = new BsNoticeAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // Kept so it can be added as a footer when the first page comes back empty.
        this.emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1 and reopens load-more; mData is cleared only when
                // the page-1 reply arrives.
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When canLoadMore is false no request is sent, and the adapter's loading state is
                // ended on the UI thread instead.
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {//运行在ui线程、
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
                Intent intent=new Intent(mActivity, FCMessageInfoAct.class);
                // The cast requires NoticeItem to be Serializable, and position indexes mData
                // directly.
                intent.putExtra("bean", (Serializable) mData.get(position));
                startActivity(intent);
            }
        });
        autoRefresh();
    }

    private void autoRefresh() {
        // Waits 150 ms on the layout's message queue, then triggers the refresh handler above,
        // which performs the first load.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Loads the page held in page, using the access token from the stored login result. The
     * callback works out the list and footer state from that reply.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // Captured so the callback can tell whether page changed while this request was in flight.
        final int requestPage = page;
        params.put("page", page);
        params.put("num", Constant.LIMIT);
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsMessageList(params)
                .enqueue(new ResultCallBack<BaseResp<List<NoticeItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<NoticeItem>>> response) {
                        ptr.refreshComplete();
                        // A reply overtaken by a refresh or a load-more is dropped.
                        if (requestPage != page) {
                            return;
                        }
                        if (response.body().getStatus() == 1) {
                            // A status-1 reply with null data skips all of this and leaves the
                            // list and footer unchanged.
                            if (response.body().getData() != null) {
                                // Page 1 replaces the list, and later pages append to it.
                                if (page == 1) {
                                    mData.clear();
                                }
                                mData.addAll(response.body().getData());
                                // An empty list on page 1 makes the empty view the only footer,
                                // and both branches end load-more.
                                if (mData == null || mData.isEmpty()) {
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
                                    if (adapter.getFooterLayoutCount() != 0) {
                                        adapter.removeAllFooterView();
                                    }
                                    // A short but non-empty reply ends paging, and so does an
                                    // empty reply on a later page; only a full page keeps
                                    // load-more open. With a limit of 10, for example, 7 items end
                                    // paging and 10 items leave it open.
                                    if ((response.body().getData() != null && !response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT) || response.body().getData().size() == 0) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                            // A failed later page steps page back, so the next load-more asks for
                            // the same page again. For example, if page 3 fails, page returns to 2
                            // and the next load-more requests 3. A failure on page 1 leaves page
                            // at 1.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        ptr.refreshComplete();
                        // Same rollback as for a non-success status, after the superclass
                        // handling.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
