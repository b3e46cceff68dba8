/*
 * Shows one help category as a paged pull-to-refresh list. The category id comes from the
 * arguments under "type". page, canLoadMore and mData are shared by the refresh handler, the
 * load-more listener and the response callback. A refresh sets page to 1 and a load-more adds 1.
 * Each reply that still matches the current page either replaces the list (page 1) or extends it,
 * and decides whether more pages may load. Tapping a row opens HelpContentAct with that item as a
 * Serializable extra.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.HelpAdapter;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.HelpBean;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpTagFragment extends SupportFragment {

    private View view;
    private MyPtrLayout ptr;
    private RecyclerView rv;
    private HelpAdapter adapter;
    /**
     * Backing list handed to HelpAdapter; it is only cleared and appended in place, so the adapter
     * always sees the current contents.
     */
    private List<HelpBean> mData = new ArrayList<>();
    private View emptyView;
    /**
     * 0 until the first refresh sets it to 1; for example refresh gives 1, a load-more gives 2,
     * and a failed load-more steps it back to 1.
     */
    protected int page = 0;
    /**
     * Set true on every refresh; when it is false, a load-more request only ends the adapter's
     * loading state.
     */
    protected boolean canLoadMore;

    private int type = 0;
    public static HelpTagFragment newInstance(Bundle args) {
        HelpTagFragment fragment = new HelpTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, so the fragment must be given arguments, as
        // newInstance does.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the previous root still sits in a parent, that parent is emptied before a new root is
        // inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // Inflated with attachToRoot false; the returned view is added to container by the
        // fragment machinery.
        view = inflater.inflate(R.layout.defult_ptr_rv_layout, container, false);

        initView(view);
        return view;
    }

    private void initView(View root) {
        ptr = root.findViewById(R.id.ptr);
        rv = root.findViewById(R.id.rv);

        adapter = new HelpAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp_white));
        rv.addItemDecoration(dividerItemDecoration);
        // The empty view is not shown here; loadData adds it as a footer when page 1 comes back
        // with nothing.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);

        // A pull, or autoRefresh, restarts from page 1 and allows load-more again. The header is
        // closed right after the request is queued, and the callbacks close it again when the
        // reply lands.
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
                // When load-more is off, loadMoreComplete is posted to the UI thread from a
                // background thread, so it runs after the current listener call has returned.
                if (canLoadMore) {
                    page += 1;
                    loadData();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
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
                // The tapped HelpBean is cast to Serializable for the extra, so HelpBean must
                // implement it or the cast throws.
                Intent intent = new Intent(_mActivity, HelpContentAct.class);
                intent.putExtra("bean", (Serializable) mData.get(position));
                startActivity(intent);
            }
        });
        // Each newly built view starts a refresh, so its list is reloaded from page 1.
        autoRefresh();
    }

    private void autoRefresh() {
        // Starts the refresh from code 150 ms after setup; it runs the same onRefreshBegin handler
        // as a manual pull.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150L);
    }

    //如果需要修改内容，建议重写这个方法，完全自定义emptyView
    protected View setEmptyView() {
        // Inflated with a null parent, so the layout params of its XML root are not applied;
        // loadData attaches it as an adapter footer.
        LayoutInflater inflater = getLayoutInflater();
        return inflater.inflate(R.layout.layout_empty, null);
    }

    private void loadData() {
        // page is copied into requestPage before the call so the callback can compare it with the
        // page at reply time.
        Map<String, Object> parmars = new HashMap<>();
        // The category id is sent as "cid". The signature covers cid, page and token, so it is
        // added last.
        final int requestPage = page;
        parmars.put("cid", type);
        parmars.put("page", page);
        parmars.put(Constant.TOKEN, SignUtil.getToken());
        parmars.put(Constant.SIGNATURE, SignUtil.getSignature(parmars));

        RetrofitUtils.getInstance(_mActivity, null).getService().getHelp(parmars)
                .enqueue(new Callback<BaseResp<List<HelpBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResp<List<HelpBean>>> call, Response<BaseResp<List<HelpBean>>> response) {
                        // The header is closed before the staleness check, so even a reply that is
                        // dropped ends the refresh animation.
                        ptr.refreshComplete();
                        // A reply overtaken by a refresh or a load-more is dropped.
                        if (requestPage != page) {
                            return;
                        }
                        // Retrofit leaves the body null for non-2xx HTTP replies, and those are
                        // handled as a server error.
                        if (response.body()!=null) {
                            if (response.body().getStatus()==1) {
                                if (page == 1) {
                                    //说明是刷新
                                    mData.clear();
                                }
                                // getData() must not be null here, because ArrayList.addAll throws
                                // on a null collection.
                                mData.addAll(response.body().getData());
                                // Tests the combined list after appending: empty on page 1 swaps
                                // in the empty footer, and empty on a later page just ends
                                // load-more.
                                if (mData == null || mData.isEmpty()) {
                                    if (page == 1) {
                                        // Old footers are removed first so the empty view is never
                                        // added twice.
                                        if (adapter.getFooterLayoutCount() != 0) {
                                            adapter.removeAllFooterView();
                                        }
                                        adapter.addFooterView(emptyView);
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    // A non-empty list drops any empty footer left by an earlier
                                    // empty refresh.
                                    if (adapter.getFooterLayoutCount() != 0) {
                                        adapter.removeAllFooterView();
                                    }
                                    // The cut-off is 100 items in this reply. For example, 37
                                    // items ends load-more, while 100 or more completes this load
                                    // so the next scroll asks for page + 1. An empty reply after
                                    // earlier rows takes the second branch and also ends it.
                                    if (!response.body().getData().isEmpty()&&response.body().getData().size() < 100) {
                                        adapter.loadMoreEnd();
                                    } else if(response.body().getData().size()==0) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                                // Redraws the whole list after the in-place changes to mData.
                                adapter.notifyDataSetChanged();
                            }else {
                                // A status other than 1 only toasts the server's message and
                                // leaves page and the list as they are.
                                ToastUtil.showToastMsg(_mActivity,response.body().getMsg());
                            }
                        }else {
                            ToastUtil.showToastMsg(_mActivity,Constant.SERVER_ERROR);
                            // A failed load-more steps page back, so the next attempt asks for the
                            // same page, and marks the adapter's load as failed; a failed refresh
                            // changes nothing.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp<List<HelpBean>>> call, Throwable t) {
                        // A network failure is handled like a null body; on a failed page-1
                        // refresh the previous rows stay on screen, because mData is not cleared.
                        ptr.refreshComplete();
                        ToastUtil.showToastMsg(_mActivity,Constant.NET_ERROR);
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
