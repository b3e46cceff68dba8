/*
 * Shows the signed-in user's bank cards in a list and opens the add-card screen, either blank or
 * with a tapped card. onCreate binds views, registers with EventBus and builds the toolbar, then
 * calls initView, which sets up the RecyclerView, wires the clicks and fires the first loadData.
 * loadData posts the tokens and signature, replaces mData in place on a status-1 reply and
 * refreshes the adapter. handle calls loadData again whenever a MESSAGE_CODE_UPDATE_BANKLIST event
 * arrives, so another screen can make this list reload.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsBankCardAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsBankCardItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * 银行卡列表
 */
public class BankCardListAct extends BaseActivity {
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BsBankCardAdapter adapter;
    /**
     * This is the list object the adapter was built with. loadData clears and refills it rather
     * than replacing it, so notifyDataSetChanged shows the new rows and item positions index
     * straight into it.
     */
    private List<BsBankCardItem> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bankcard_list);
        // Binding must come before initView, which uses recyclerView and ll_add.
        ButterKnife.bind(this);
        // Registration happens before initView's first loadData, so any update event posted from
        // then on triggers a reload.
        EventBus.getDefault().register(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of ll_toolbar and titled bank card
        // management; its back arrow just finishes the activity.
        DefaultNavigation.DefaultBuilder defaultBuilder = new DefaultNavigation.
                DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        defaultBuilder.setCenterColor(R.color.white)
                .setCenterText("银行卡管理");
        defaultBuilder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        defaultBuilder.create();
    }

    @Override
    protected void initView() {
        adapter = new BsBankCardAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_translate_10));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankCardListAct.this, AddBankCardAct.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BankCardListAct.this, AddBankCardAct.class);
                // The card at the tapped position goes to AddBankCardAct as extra 'bean'. It is
                // cast to Serializable, so BsBankCardItem has to implement that interface or the
                // cast throws.
                intent.putExtra("bean", (Serializable) mData.get(position));
                startActivity(intent);
            }
        });
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is put last, so getSignature receives the map holding only the token and
        // the user access token.
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsBankCardList(params).enqueue(new ResultCallBack<BaseResp<List<BsBankCardItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsBankCardItem>>> response) {
                stopLoading();
                // Only status 1 counts as success. Any other status shows the server's msg as a
                // toast and leaves the current list as it is.
                if (response.body().getStatus() == 1) {
                    // A null data field also leaves mData and the view untouched, whereas an empty
                    // list clears mData and hides the RecyclerView.
                    if (response.body().getData() != null) {
                        mData.clear();
                        mData.addAll(response.body().getData());
                        if(mData.size()==0)
                            recyclerView.setVisibility(View.GONE);
                        else
                            recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.showToastMsg(BankCardListAct.this, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String msg) {
                // Beyond the base handling, failure only stops the loading indicator; the list
                // keeps whatever it last showed.
                super.onFailed(msg);
                stopLoading();
            }
        });
    }

    @Subscribe
    public void handle(MessageEvent messageEvent) {
        // Other event codes are ignored.
        switch (messageEvent.code) {
            case MessageCode.MESSAGE_CODE_UPDATE_BANKLIST:
                loadData();
                break;
        }
    }

}
