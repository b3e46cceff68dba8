/*
 * Lets the user pick goods from a list and sends the choice back through EventBus before closing.
 * onCreate takes a "fromType" mode and an optional JSON list in "dataStr". initView shows that
 * list with a slide-bar index, or fetches one from the server when it is empty. In mode 1 the list
 * comes from the custom-goods endpoint and a tap returns the single tapped item. In any other mode
 * the list comes from the FC goods endpoint, and a tap flips that item's check flag and returns
 * the whole list.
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
import com.cybelor.aoshopingbs.adapter.FcGoodsAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.FcGoodsItem;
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

public class FcGoodsAct extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.slideBar)
    SlideBar slideBar;
    /**
     * Kept so that initSlide can hand the slide bar the same layout manager the RecyclerView uses.
     */
    private FcGoodsAdapter adapter ;
    private LinearLayoutManager mManager ;

    /**
     * Backing list for the adapter and the slide bar. The parsed extra replaces it only in
     * onCreate, before the adapter exists; after that it is refilled in place.
     */
    private List<FcGoodsItem> mData = new ArrayList<>() ;
    /**
     * A value of 1 selects single-item mode and the custom-goods endpoint. Any other value,
     * including the default 0 when the extra is absent, selects toggle mode and the FC goods list.
     */
    private int type = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fc_select_goods);
        ButterKnife.bind(this) ;
        type = getIntent().getIntExtra("fromType",0) ;
        String dataStr = getIntent().getStringExtra("dataStr") ;
        // An empty or missing dataStr keeps the empty list, which makes initView call loadData.
        if (!TextUtils.isEmpty(dataStr)){
            mData = GsonUtil.fromJsonList(dataStr , FcGoodsItem.class) ;
        }
        initToolBar() ;
        // initView must follow the parse, because it builds the adapter over whatever list mData
        // points to at that moment.
        initView() ;
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent()) ;
        builder.setCenterColor(R.color.white).setCenterText("商品列表") ;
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
        adapter = new FcGoodsAdapter(mData) ;
        recyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In mode 1 only the tapped item is serialised. For example, tapping position 2
                // posts the JSON of mData.get(2).
                if (type == 1){
                    EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_UPDATE_GOODS_SELECT , GsonUtil.toJson(mData.get(position)))) ;
                    FcGoodsAct.this.finish();
                }else {
                    // The flag is flipped before serialising, so the posted list already holds the
                    // change. For example, an item at position 0 with check false goes back with
                    // check true, and every other item goes back unchanged.
                    boolean check = mData.get(position).isCheck() ;
                    mData.get(position).setCheck(!check) ;
                    EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_UPDATE_GOODS_SELECT , GsonUtil.toJson(mData))) ;
                    FcGoodsAct.this.finish();
                }
            }
        });
        // Data passed in the intent is shown as it is. Only an empty list triggers a server load.
        if (mData.size() > 0){
            adapter.notifyDataSetChanged();
            initSlide();
        }else {
            loadData();
        }
    }
    private void initSlide(){
        // The slide bar gets the same list and layout manager as the RecyclerView. It is set up
        // again after each successful load that fills mData.
        slideBar.setNeedRealIndex(true)
                .setmLayoutManager(mManager)
                .setmSourceDatas(mData);
        slideBar.invalidate();
    }
    private void loadData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", SignUtil.getToken());
        maps.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature covers only the token and the user access token, the two entries in the
        // map when getSignature runs.
        maps.put("signature", SignUtil.getSignature(maps));
        // Both onSuccess and onFailed call stopLoading to close this indicator.
        showLoading();
        if (type == 1){
            RetrofitUtils.getInstance(this, null)
                    .getService()
                    .bsCustomGoods(maps)
                    .enqueue(new ResultCallBack<BaseResp<List<FcGoodsItem>>>() {
                        @Override
                        protected void onSuccess(Response<BaseResp<List<FcGoodsItem>>> response) {
                            stopLoading();
                            if (response.body().getStatus() == 1) {
                                if (response.body().getData() != null) {
                                    // The list is cleared and refilled in place, so mData stays
                                    // the same list object that was passed to the adapter. A null
                                    // data field leaves the previous contents untouched.
                                    mData.clear();
                                    mData.addAll(response.body().getData());
                                    adapter.notifyDataSetChanged();
                                    initSlide();
                                }
                            }else {
                                ToastUtil.showToastMsg(FcGoodsAct.this,response.body().getMsg());
                            }
                        }
                        @Override
                        protected void onFailed(String msg) {
                            super.onFailed(msg);
                            stopLoading();
                        }
                    });
        }else {
            // Handled the same way as the mode-1 branch; only the endpoint differs.
            RetrofitUtils.getInstance(this, null)
                    .getService()
                    .bsFCGoodsList(maps)
                    .enqueue(new ResultCallBack<BaseResp<List<FcGoodsItem>>>() {
                        @Override
                        protected void onSuccess(Response<BaseResp<List<FcGoodsItem>>> response) {
                            stopLoading();
                            if (response.body().getStatus() == 1) {
                                if (response.body().getData() != null) {
                                    mData.clear();
                                    mData.addAll(response.body().getData());
                                    adapter.notifyDataSetChanged();
                                    initSlide();
                                }
                            }else {
                                ToastUtil.showToastMsg(FcGoodsAct.this,response.body().getMsg());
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
}
