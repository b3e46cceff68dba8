/*
 * Shows a paged, pull-to-refresh list of orders from a signed request, and sends taps on a row, or
 * on buttons inside it, to detail, logistics, pickup, refund or dialer screens. A refresh sets
 * page to 1 and canLoadMore to true, and load-more adds one to page; both then call loadData. The
 * loadData callback clears mData for page 1 or appends to it, then ends or completes the adapter's
 * load-more state. Click handlers read mData by adapter position, so it must match what the
 * adapter shows. A refund screen that returns RESULT_OK under request code 1111 starts a fresh
 * refresh.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsShOrderAdapter;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShOrderFragment extends SupportFragment {

    /**
     * Root view kept across onCreateView calls; if the previous root still sits in a parent, that
     * parent's children are removed before a new root is inflated.
     */
    private View view;

    /**
     * Gates the load-more callback: when false, the callback only closes the spinner and does not
     * ask the server. Each pull-to-refresh sets it to true.
     */
    protected boolean canLoadMore;
    /**
     * One-based page number sent as "page": 0 until the first refresh, reset to 1 by each refresh,
     * raised by load-more and lowered again when a later page fails.
     */
    protected int page = 0;
    private RecyclerView rv;
    private MyPtrLayout ptr;
    private BsShOrderAdapter adapter;
    /**
     * Rows in display order; the item and child click handlers index it with the adapter position.
     */
    private List<BsOrderItem> mData = new ArrayList<>();
    private View emptyView;

    public static ShOrderFragment newInstance() {
        return new ShOrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        view = inflater.inflate(R.layout.defult_ptr_rv_layout, container, false);
        initView(view);
        return view;
    }


    /**
     * Builds the list and its listeners on the freshly inflated root; autoRefresh runs last so the
     * first request goes through the pull-to-refresh handler once everything is wired.
     */
    private void initView(View view) {
        ptr = (MyPtrLayout) view.findViewById(R.id.ptr);
        rv = (RecyclerView) view.findViewById(R.id.rv);

        adapter = new BsShOrderAdapter(mData);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(dividerItemDecoration);
        emptyView = setEmptyView();
        rv.setAdapter(adapter);

        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from the first page, which makes loadData replace
                // mData instead of appending to it.
                page = 1;
                canLoadMore = true;
                loadData();
                // The header is closed right after the request is queued; the response and failure
                // callbacks close it again.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page += 1;
                    loadData();
                } else {
                    // With no more pages the spinner is still closed, by posting loadMoreComplete
                    // to the UI thread from a short-lived thread, so it runs after this adapter
                    // callback has returned.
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
                Intent intent = new Intent(_mActivity, OrderInfoAct.class);
                intent.putExtra("orderSn", mData.get(position).getOrderSn());
                intent.putExtra("orderState", mData.get(position).getOrder_status());
                intent.putExtra("shipType", mData.get(position).getShipType());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BsOrderItem bean = mData.get(position);
                Intent intent;
                switch (view.getId()) {
                    case R.id.tv_ckwl:
                        intent = new Intent(_mActivity, OrderLogisticAct.class);
                        intent.putExtra("orderSn", mData.get(position).getOrderSn());
                        startActivity(intent);
                        break;
                    case R.id.tv_qkfw:
                        intent = new Intent(_mActivity, HasPickUpAct.class);
                        // BsOrderItem is Serializable, so the item goes as a Serializable extra.
                        intent.putExtra("bean", mData.get(position));
                        startActivity(intent);
                        break;
                    case R.id.tv_shljcl:
                        if (mData.get(position).getStatus() == 0) {     // 状态值 0 为待处理，其他值为已处理
                            intent = new Intent(_mActivity, HandleRefundAct.class);
                            intent.putExtra("bean", mData.get(position));
                            // Both refund screens share request code 1111, so either one returning
                            // RESULT_OK reloads the list through onActivityResult.
                            startActivityForResult(intent, 1111);
                        } else {
                            intent = new Intent(_mActivity, RefundResultAct.class);
                            intent.putExtra("bean", mData.get(position));
                            intent.putExtra("content", mData.get(position).getDealContext());
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 1111);
                        }
                        break;
                    case R.id.tv_lxkf:
                        intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        intent.setData(Uri.parse("tel:" + mData.get(position).getPhone()));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from a screen started with 1111, the refund screens, reloads
        // the list; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            autoRefresh();
        }
    }

    private void autoRefresh() {
        // The refresh is posted to the layout's queue 150 ms later, so it starts after initView or
        // the returning activity has finished; autoRefresh(true) then fires the handler that
        // resets page to 1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }


    /**
     * Protected so a subclass can supply its own empty view; with a null parent, the root's layout
     * attributes from the XML are not applied.
     */
    protected View setEmptyView() {
        return getLayoutInflater().inflate(R.layout.layout_empty, null);
    }

    /**
     * Builds the signed page request and applies the reply to mData, the adapter's footer and its
     * load-more state.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("page", page);
        params.put("num", Constant.LIMIT);
        // The signature is computed over the map as filled so far, so it must be added last; any
        // key put after it would not be covered.
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        final int requestPage = page;
        RetrofitUtils.getInstance(_mActivity, null).getService().bsShOrderList(params).enqueue(new Callback<BaseResp<List<BsOrderItem>>>() {
            @Override
            public void onResponse(Call<BaseResp<List<BsOrderItem>>> call, Response<BaseResp<List<BsOrderItem>>> response) {
                ptr.refreshComplete();
                // A reply to a later page that a refresh has since replaced is dropped.
                if (requestPage != page) {
                    return;
                }
                // Retrofit gives a null body for a non-2xx reply, and that case is handled below
                // like a network error.
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        if (page == 1)
                            mData.clear();
                        mData.addAll(response.body().getData());
                        if (mData == null || mData.isEmpty()) {
                            // An empty first page replaces any footer with the empty view; an
                            // empty later page only stops load-more.
                            if (page == 1) {
                                if (adapter.getFooterLayoutCount() != 0) {
                                    adapter.removeAllFooterView();
                                }
                                adapter.addFooterView(emptyView);
                                adapter.loadMoreEnd();
                            } else
                                adapter.loadMoreEnd();
                        } else {
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // A non-empty page under 10 items, or an empty page, ends load-more,
                            // and a full page keeps it open. For example, 7 items ends it and 10
                            // does not. It is compared with Constant.LIMIT, the size sent as num.
                            if (!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT || response.body().getData().size() == 0)
                                adapter.loadMoreEnd();
                            else adapter.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // For a status other than 1, the server message is shown and mData is left
                        // as it was; a failed later page is asked again from the load-more row.
                        ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                } else {
                    ToastUtil.showToastMsg(_mActivity, Constant.NET_ERROR);
                    // The failed page is handed back so the next load-more asks for the same
                    // number again; page 1 stays as it is.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResp<List<BsOrderItem>>> call, Throwable t) {
                // A transport failure closes the header, shows the generic error and, like the
                // other failures, rolls a later page back by one.
                ptr.refreshComplete();
                ToastUtil.showToastMsg(_mActivity, Constant.NET_ERROR);
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
