/*
 * Lists a merchant's sub-shops from one signed request and opens SonShopManageAct for the tapped
 * row, passing the item as the "bean" extra. onCreate sets the layout, binds views, builds the
 * toolbar and calls initView, which wires the adapter and then loads. On success the reply
 * replaces mData, the adapter redraws and initSlide hands the same list and layout manager to the
 * SlideBar. A status other than 1 shows the server message and leaves the list unchanged.
 */
package com.cybelor.aoshopingbs.ui.bsact.sonShopManage;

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
import com.cybelor.aoshopingbs.adapter.BsSonShopAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsShopSonItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.contact.IndexBar.widget.SlideBar;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class BsSonShopListAct extends BaseActivity {

    /**
     * Shared by the adapter and, after initSlide, by the SlideBar; it is filled only by a
     * successful loadData.
     */
    private List<BsShopSonItem> mData = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.slideBar)
    SlideBar slideBar;
    /**
     * Kept in a field because the SlideBar needs the same layout manager the list uses.
     */
    private LinearLayoutManager mManager;
    private BsSonShopAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fc_select_goods);
        // Binding must come after setContentView, since it looks up recyclerView and slideBar in
        // the content just set, and before initView, which uses them.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this,
                (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("子店铺列表");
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
        adapter = new BsSonShopAdapter(mData);
        recyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BsShopSonItem bean = mData.get(position);
                Intent intent = new Intent(BsSonShopListAct.this,SonShopManageAct.class);
                intent.putExtra("bean",bean);
                startActivity(intent);
            }
        });

        // mData starts empty and is filled only in the loadData callback, so onCreate always takes
        // the loadData path here.
        if (mData.size() > 0){
            adapter.notifyDataSetChanged();
            initSlide();
        }else loadData();
    }

    private void initSlide() {
        // Gives the bar the list's layout manager and data, then invalidates it so it redraws from
        // the new list.
        slideBar.setNeedRealIndex(true)
                .setmLayoutManager(mManager)
                .setmSourceDatas(mData);
        slideBar.invalidate();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the token and access token already in the map, so it is
        // put last.
        params.put("signature", SignUtil.getSignature(params));
        // The loading indicator is stopped in both onSuccess and onFailed.
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsSonShopList(params)
                .enqueue(new ResultCallBack<BaseResp<List<BsShopSonItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<BsShopSonItem>>> response) {
                        stopLoading();
                        if (response.body().getStatus() == 1) {
                            // A null data list keeps the rows already shown.
                            if (response.body().getData() != null){
                                mData.clear();
                                mData.addAll(response.body().getData());
                                adapter.notifyDataSetChanged();
                                initSlide();
                            }
                        } else {
                            ToastUtil.showToastMsg(BsSonShopListAct.this, response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        // The base handler runs first with the failure message, then the indicator
                        // is closed.
                        super.onFailed(message);
                        stopLoading();
                    }
                });
    }
}
