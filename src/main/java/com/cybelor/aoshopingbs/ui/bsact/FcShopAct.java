/*
 * Shows a shop list and returns the user's selection through EventBus before closing. A JSON list
 * passed in "dataStr" is shown directly. When that list is missing or empty, it is fetched from
 * the FC shop endpoint with a signed request. Each tap flips the tapped entry's check flag, posts
 * the whole list as JSON with the shop-select code, and finishes. The slide-bar index is rebuilt
 * whenever the list is filled.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.FcShopAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.FcShopItem;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.contact.IndexBar.widget.SlideBar;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class FcShopAct extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.slideBar)
    SlideBar slideBar;
    private FcShopAdapter adapter ;
    private LinearLayoutManager mManager ;

    /**
     * Shared by the adapter and the slide bar. It is reassigned only in onCreate, before initView
     * builds the adapter over it.
     */
    private List<FcShopItem> mData = new ArrayList<>() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same act_fc_select_goods layout as FcGoodsAct, which provides the recyclerView
        // and slideBar IDs bound here.
        setContentView(R.layout.act_fc_select_goods);
        ButterKnife.bind(this) ;
        String dataStr = getIntent().getStringExtra("dataStr") ;
        // Without a non-empty dataStr the list stays empty, and initView falls back to loadData.
        if (!TextUtils.isEmpty(dataStr)){

            mData = GsonUtil.fromJsonList(dataStr , FcShopItem.class) ;
        }
        initToolBar() ;
        initView() ;
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent()) ;
        builder.setCenterColor(R.color.white).setCenterText("商户列表") ;
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish() ;
            }
        }) ;
        builder.create() ;
    }

    @Override
    protected void initView() {
        adapter = new FcShopAdapter(mData) ;
        recyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is toggled before serialising, so the posted JSON carries the new
                // value. For example, an entry with check true goes out as false, and all other
                // entries go out unchanged.
                boolean check = mData.get(position).isCheck() ;
                mData.get(position).setCheck(!check) ;
                EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_UPDATE_SHOP_SELECT , GsonUtil.toJson(mData))) ;
                FcShopAct.this.finish();

            }
        });
        // Data supplied in the intent skips the network call entirely.
        if (mData.size() > 0){
            adapter.notifyDataSetChanged();
            initSlide();
        }else {
            loadData();
        }
    }
    private void initSlide(){
        slideBar.setNeedRealIndex(true)
        .setmLayoutManager(mManager)
        .setmSourceDatas(mData);
        slideBar.invalidate();
    }
    private void loadData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", SignUtil.getToken());
        maps.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature covers only the token and the user access token, the two entries present
        // when getSignature is called.
        maps.put("signature", SignUtil.getSignature(maps));
        // Every outcome path calls stopLoading to close the indicator shown here.
        showLoading();
        RetrofitUtils.getInstance(this, null)
                .getService()
                .bsFCShopList(maps)
                .enqueue(new ResultCallBack<BaseResp<List<FcShopItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<FcShopItem>>> response) {
                        stopLoading();
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData() != null) {
                                // The list is refilled in place so mData stays the same list
                                // object the adapter and slide bar were given. initSlide then
                                // applies it to the slide bar again.
                                mData.clear();
                                mData.addAll(response.body().getData());
                                adapter.notifyDataSetChanged();
                                initSlide();
                            }
                        }else {
                            ToastUtil.showToastMsg(FcShopAct.this , response.body().getMsg());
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
