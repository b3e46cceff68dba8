/*
 * Runs one goods search and adds the ticked results: onCreate reads cateId and calls initView,
 * which wires the list, a tick toggle on each row and the add button, then calls loadData.
 * loadData posts a signed query and appends the returned goods to mData, the list the adapter
 * shows. The add button joins the ids of ticked rows and hands them to addGoods, which posts them
 * under the same cateId and closes the screen once the server answers status 1.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsGoodsManageSearchAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoodsManageItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Goods search results for the "keyword" extra in the "cateId" category and "status" shelf state;
 * the checked goods are added to the shop's goods.
 */
public class BsAddSelectGoodsAct extends BaseActivity {
    /**
     * The adapter was built on this very list; rows are toggled and appended in place and the
     * adapter notified, so reassigning the field would leave the adapter showing the old list.
     */
    private List<BsGoodsManageItem> mData = new ArrayList<>();
    private BsGoodsManageSearchAdapter adapter;
    /**
     * Read once in onCreate, defaulting to 0 without the extra, and sent by both the search and
     * the add request.
     */
    private int cateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_select_goods);
        setTitle("搜索结果", true);
        cateId = getIntent().getIntExtra("cateId", 0);
        initView();
    }

    @Override
    protected void initView() {
        RecyclerView rv = findViewById(R.id.rv);
        TextView tv_add = findViewById(R.id.tv_add);
        adapter = new BsGoodsManageSearchAdapter(mData, true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // Kept in the inherited field so onSuccess can attach it as a footer when the search finds
        // nothing.
        this.emptyView = setEmptyView();
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click flips the row's check flag; notifyDataSetChanged then redraws
                // every row.
                mData.get(position).setCheck(!mData.get(position).isCheck());
                adapter.notifyDataSetChanged();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder ids = new StringBuilder();
                for (BsGoodsManageItem item : mData) {
                    if (item.isCheck()) {
                        // A comma goes before every id but the first, e.g. ticked ids 12 and 40
                        // give "12,40".
                        ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
                    }
                }
                // Nothing ticked: warn and send no request.
                if (ids.length() == 0) {
                    ToastUtil.showToastMsg(mActivity, "请选择商品");
                    return;
                }
                addGoods(ids.toString());
            }
        });
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("page", 1);
        // A single request for page 1 with limit 100; matches beyond the first 100 are not loaded,
        // as no later page is asked for.
        params.put("limit", 100);
        params.put("cateId", cateId);
        // Status defaults to 1 when the extra is absent.
        params.put("status", getIntent().getIntExtra("status", 1));
        params.put("keyword", getIntent().getStringExtra("keyword"));
        // Put last so the signature is computed over every other parameter already in the map.
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(mActivity, null).getService().bsGoodsManage(params)
                .enqueue(new ResultCallBack<BaseResp<List<BsGoodsManageItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<BsGoodsManageItem>>> response) {
                        stopLoading();
                        // Status 1 means success; any other status shows the server's message and
                        // leaves the list unchanged.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData() != null) {
                                mData.addAll(response.body().getData());
                            }
                            // Checked after appending, so the empty view shows only when this
                            // search returned no goods.
                            if (mData.isEmpty()) {
                                adapter.addFooterView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // Keeps the base failure handling, then hides the loading indicator that
                        // loadData showed.
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }

    /**
     * Posts the comma-joined ids under cateId; on status 1 the screen closes, otherwise it stays
     * open with the ticks kept so the user can retry.
     */
    private void addGoods(String goodsIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("cateId", cateId);
        params.put("goodsId", goodsIds);
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(mActivity, null).getService().goodsManageAdd(params)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        stopLoading();
                        // The server's message is shown whatever the outcome.
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        if (response.body().getStatus() == 1) {
                            finish();
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }
}
