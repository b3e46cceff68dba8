/*
 * Loads the shop's customer-service conversation list from a signed request when the view is
 * created, and again on every pull to refresh. Each successful reply with data replaces mData, the
 * list the adapter shows, and an empty result shows a footer view. Both success and failure end
 * the refresh indicator.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsMainKefuAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsKefuListItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import me.yokeyword.fragmentation.SupportFragment;
import retrofit2.Response;

/**
 * The customer-service conversations of the shop (客服 tab), from the chat list endpoint.
 */
public class ConversationListFragment extends SupportFragment {
    /**
     * The adapter is built on this same list, so clearing and refilling it followed by
     * notifyDataSetChanged updates the rows.
     */
    private List<BsKefuListItem> mData = new ArrayList<>();
    private BsMainKefuAdapter adapter;
    private MyPtrLayout ptr;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.defult_ptr_rv_layout, container, false);
        RecyclerView rv = view.findViewById(R.id.rv);
        ptr = view.findViewById(R.id.ptr);
        // The empty view is inflated without a parent because it is attached later as the
        // adapter's footer.
        emptyView = inflater.inflate(R.layout.layout_empty, null);
        adapter = new BsMainKefuAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.setAdapter(adapter);
        // A pull gesture sends the same request as the first load.
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        loadData();
        return view;
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the token and access token already in the map, so it has
        // to be added last.
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(_mActivity, null).getService().bsKefuList(params)
                .enqueue(new ResultCallBack<BaseResp<List<BsKefuListItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<BsKefuListItem>>> response) {
                        // The refresh indicator is stopped before the status check, so it also
                        // stops for replies that are rejected.
                        ptr.refreshComplete();
                        // Only a status-1 reply with data replaces the rows; any other reply keeps
                        // the old rows on screen.
                        if (response.body().getStatus() == 1 && response.body().getData() != null) {
                            // Clearing first keeps repeated refreshes from duplicating rows.
                            mData.clear();
                            mData.addAll(response.body().getData());
                            // Removing the footer first keeps the empty view from being attached
                            // twice, and removes it once rows come back.
                            adapter.removeAllFooterView();
                            if (mData.isEmpty()) {
                                adapter.addFooterView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        // A failed request also ends the pull-to-refresh, so the indicator does
                        // not keep spinning.
                        ptr.refreshComplete();
                    }
                });
    }
}
