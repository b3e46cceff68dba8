/*
 * Shows the shop deposit balance and a paged list of its records, loaded from the bsDPBZZj
 * endpoint and reloaded by pull-down or on every resume. onCreate binds views, builds the toolbar
 * and calls initView. initView wires the adapter, the refresh handler, the load-more listener and
 * the limit hint, then issues a first load. Each loadData call signs a request for the current
 * page. Its callback refreshes the header through initData and merges the rows into mData. page
 * and canLoadMore are shared by the refresh handler, the load-more listener and the callback, and
 * the withdraw button reads the data that initData stored.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.cybelor.aoshopingbs.adapter.BsDaikuanBzjAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsDaikuanBHZJData;
import com.cybelor.aoshopingbs.protocol.BsDaikuanBHZJItem;
import com.cybelor.aoshopingbs.ui.RechargeAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.CustomPopWindow;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class HuokuanDPBZJAct extends BaseActivity {

    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_dpbzj)
    TextView tv_dpbzj;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;

    /**
     * The adapter is built over mData itself, so the callback edits this list in place (clear on
     * page 1, then addAll) and then notifies the adapter.
     */
    private BsDaikuanBzjAdapter adapter;
    private List<BsDaikuanBHZJItem> mData = new ArrayList<>();

    /**
     * canLoadMore is set true by each refresh; while it is false, a load-more request only closes
     * the spinner. page stays 0 until the first refresh sets it to 1, so the initial request from
     * initView asks for page 0.
     */
    protected boolean canLoadMore;
    protected int page = 0;

    /**
     * Last accepted response, read by the withdraw button; it is null until a current reply with
     * status 1 arrives.
     */
    BsDaikuanBHZJData data;

    //提示框
    private CustomPopWindow toastWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_daikuanbzj);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("店铺保证金");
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
        adapter = new BsDaikuanBzjAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(dividerItemDecoration);
        // emptyView is an inherited field; the callback adds it as a footer only when page 1 comes
        // back with no rows.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);

        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1, so the callback clears mData before adding rows,
                // and any reply still in flight for another page fails the requestPage check.
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When paging is off, loadMoreComplete is posted back to the UI thread from a
                // short-lived thread, so it runs after this listener call has returned rather than
                // inside it.
                if (canLoadMore) {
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
        },rv);

        tv_dpbzj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(tv_dpbzj,"为保证提高店铺的信誉度，根据店铺类目、风险评估、经营状况、等因素计算得出，该部分保证金将在退店时退回您绑定的银行账户。");
            }
        });

        loadData();
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // After 150 ms on the view's queue, autoRefresh starts a pull-to-refresh, which runs
        // onRefreshBegin and so resets page to 1 and reloads.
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
        // The page is captured at send time, so the callback can tell whether a refresh or another
        // load-more moved page on before the reply came back.
        final int requestPage = page;
        map.put("page", page);
        map.put("limit", Constant.LIMIT);
        map.put(Constant.USER_ACCESSTOKEN,LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // getSignature receives the map with token, page, limit and access token already in it, so
        // the order of these puts decides what it is given.
        map.put("signature",SignUtil.getSignature(map));

        RetrofitUtils.getInstance(this,null)
                .getService()
                .bsDPBZZj(map)
                .enqueue(new ResultCallBack<BaseResp<BsDaikuanBHZJData>>() {

                    @Override
                    protected void onSuccess(Response<BaseResp<BsDaikuanBHZJData>> response) {
                        ptr.refreshComplete();
                        // A reply to an earlier page (the page-0 request from initView, or a load-more
                        // overtaken by a refresh) is dropped.
                        if (requestPage != page) {
                            return;
                        }
                        // Only status 1 is taken as success. Any other status shows the server
                        // message and, for a load-more, steps page back so that the next scroll
                        // asks for the same page again.
                        if (response.body().getStatus() == 1) {
                            initData(response.body().getData());
                            if (response.body().getData().getData()!=null){
                                if (page == 1){
                                    mData.clear();
                                }
                                mData.addAll(response.body().getData().getData());
                                if (mData != null  && !mData.isEmpty()){
                                    if (adapter.getFooterLayoutCount()!=0){
                                        adapter.removeAllFooterView();
                                    }
                                    // A page is the last one when it is non-empty and shorter than
                                    // Constant.LIMIT, or when it is empty. With a limit of 10, a
                                    // page of 7 rows calls loadMoreEnd and stops paging, while
                                    // exactly 10 rows calls loadMoreComplete and allows another
                                    // request.
                                    if ((!response.body().getData().getData().isEmpty() && response.body().getData().getData().size() < Constant.LIMIT) || response.body().getData().getData().size()==0){//加载完所有 ，不显示加载更多按钮
                                        adapter.loadMoreEnd();
                                    }else {
                                        adapter.loadMoreComplete();
                                    }
                                }else {
                                    // An empty list on page 1 shows emptyView as the only footer
                                    // and closes paging; on a later page, paging is just closed.
                                    if (page == 1){
                                        if (adapter.getFooterLayoutCount()!=0){
                                            adapter.removeAllFooterView();
                                        }
                                        adapter.addFooterView(emptyView);
                                        adapter.loadMoreEnd();
                                    }else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToastMsg(HuokuanDPBZJAct.this, response.body().getMsg());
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
                        // A failed load-more undoes its increment. If the request for page 3
                        // fails, page goes back to 2, and the next load-more asks for 3 again. A
                        // failed page 1 leaves page unchanged.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Fills the header: tv_amount gets the shop margin and tv_dpbzj the shop limit in yuan. The
     * stored object later supplies the withdraw amount.
     */
    private void initData(BsDaikuanBHZJData data) {
        this.data = data;
        tv_amount.setText(data.getShopMargin());
        tv_dpbzj.setText("店铺保证金额度¥："+data.getShop_limit()+"元");
    }

    @OnClick({R.id.tv_recharge, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge://充值
                Intent intent = new Intent(mActivity,RechargeAct.class);
                intent.putExtra("fromType","baozhengjin");
                startActivity(intent);
                break;
            case R.id.tv_withdraw://提现
                // Withdraw does nothing until a response has been stored, because the amount
                // passed on comes from data.
                if (data == null) {
                    break;
                }
                Intent intent1 = new Intent(mActivity, WithDrawAct.class);
                // WithDrawAct receives the shop margin as totalAmount with type 2; the activity
                // deposit screen opens the same activity with type 3.
                intent1.putExtra("totalAmount",data.getShopMargin());
                intent1.putExtra("type",2);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, including the first one after onCreate, schedules a refresh,
        // so the list and amounts reload from page 1 after a recharge or withdraw.
        autoRefresh();
    }

    /**
     * Inflates a new popup on each call and shows it directly below the anchor with no offset;
     * toastWindow holds only the latest one.
     */
    private void showPopWindow(View anchor, String msg) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_withdrawtoast,null);
        TextView tv_toast = contentView.findViewById(R.id.tv_toast);
        tv_toast.setText(msg);
        toastWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .create();
        toastWindow.showAsDropDown(anchor, 0, 0);
    }

}
