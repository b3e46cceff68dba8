/*
 * Shows a paged list of customer shops, filtered by a money type of 1 to 3 picked in a radio group
 * and by an optional goods item. Pull-to-refresh, the load-more callback and each tab change all
 * call loadData, which replaces or appends mData depending on page. A goods selection arrives as
 * an EventBus MessageEvent, is stored in selectItem and triggers a refresh. The popup menu records
 * an action in currentHandleType, and updateLb collects the checked shop ids into currentShop and
 * opens a warning dialog. Confirming that dialog reaches mHandler, which calls doHandle to post
 * the change and refresh, so updateLb must run before doHandle.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsCustomAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsCustomItem;
import com.cybelor.aoshopingbs.protocol.FcGoodsItem;
import com.cybelor.aoshopingbs.ui.bsact.FcGoodsAct;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.CustomPopWindow;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;
import com.cybelor.aoshopingbs.view.contact.IndexBar.widget.SlideBar;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class BsCustomManageAct extends BaseActivity {


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    @BindView(R.id.rb_three)
    RadioButton rb_three;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_select_goods)
    TextView tvSelectGoods;
    @BindView(R.id.iv_caidan)
    ImageView ivCaidan;
    @BindView(R.id.slideBar)
    SlideBar slideBar;
    /**
     * Current money-type filter (1, 2 or 3), sent as moneyType by loadData; showPopWindow also
     * uses it to hide the entry for the category already shown.
     */
    private int type = 1;

    private BsCustomAdapter adapter;
    private List<BsCustomItem> mData = new ArrayList<>();
    /**
     * Set to true only by pull-to-refresh; when false, a load-more request just closes the loading
     * footer.
     */
    protected boolean canLoadMore;
    /**
     * One-based page sent to the server; starts at 0, but every load path sets it to 1 first.
     */
    protected int page = 0;
    private LinearLayoutManager mLayoutManager;
    private CustomPopWindow lbPopWindow;
    /**
     * Comma-joined ids of the checked shops, for example "12,15"; written by updateLb and sent by
     * doHandle.
     */
    private String currentShop;

    /**
     * Pending popup action: 1 to 3 pick the target category and 4 deletes; set by the popup click
     * just before updateLb reads it.
     */
    private int currentHandleType;

    // Message 999 is sent when the warning dialog is confirmed
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the dialog's confirmation code runs doHandle; returning false lets the Handler
            // also dispatch the message to its own handleMessage.
            if (msg.what == MessageCode.DIALOG_HANDLE) {
                doHandle();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_cutom_manage);
        ButterKnife.bind(this);
        // Registered so handle() receives goods selections; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of ll_toolbar, not into ll_toolbar itself.
        ViewGroup rootView = (ViewGroup) findViewById(R.id.ll_toolbar).getParent();
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, rootView);
        builder.setCenterColor(R.color.white)
                .setCenterText("客户管理");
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
        // Checked before the listener below is attached, so this fires no load; the first load
        // comes from autoRefresh at the end of initView.
        rb_one.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取checkId 并与 每个RadioId 对应
                switch (checkedId) {
                    case R.id.rb_one:
                        type = 1;
                        page = 1;
                        loadData();
                        break;
                    case R.id.rb_two:
                        type = 2;
                        page = 1;
                        loadData();
                        break;
                    case R.id.rb_three:
                        type = 3;
                        page = 1;
                        loadData();
                        break;
                }
            }
        });

        adapter = new BsCustomAdapter(mData);
        mLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(mLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // emptyView is added as a footer when the first page comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts paging at the first page and re-enables load-more.
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    ++page;
                    loadData();
                } else {
                    // With nothing more to load, loadMoreComplete is posted to the UI thread, so
                    // it runs after this listener call returns rather than during it.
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
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, SonShopInfoAct.class);
                // The row position indexes mData directly, because the adapter was built over that
                // same list.
                intent.putExtra("shopId", mData.get(position).getId());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_check:
                        // Flips the row's check flag; updateLb later collects the ids of all
                        // checked rows.
                        boolean check = mData.get(position).isCheck();
                        mData.get(position).setCheck(!check);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_num:
                        BsCustomItem item = mData.get(position);
                        Intent intent = new Intent(mActivity, BsOrderCountAct.class);
                        intent.putExtra("bean", item);
                        startActivity(intent);
                        break;
                }
            }
        });

        // Starts the first load: autoRefresh triggers onRefreshBegin, which sets page to 1 and
        // calls loadData.
        autoRefresh();
    }

    private void autoRefresh() {
        // After 150 ms the layout auto-refreshes, which runs onRefreshBegin and therefore
        // loadData.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Builds the signed request map; the signature is computed from the entries already in the
     * map, so it must be added last.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("page", page);
        map.put("limit", Constant.LIMIT);
        map.put("moneyType", type);
        // An empty goodsId is sent while no goods item has been chosen.
        if (selectItem == null) {
            map.put("goodsId", "");
        } else {
            map.put("goodsId", selectItem.getId());
        }
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsCustomLbList(map).enqueue(new ResultCallBack<BaseResp<List<BsCustomItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsCustomItem>>> response) {
                ptr.refreshComplete();
                // Status 1 means success; any other status shows the server message.
                if (response.body().getStatus() == 1) {
                    if (response.body().getData() != null) {
                        // The first page replaces the list and later pages append to it.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData());
                        if (mData == null || mData.isEmpty()) {
                            // An empty first page swaps any footer for emptyView and ends
                            // load-more.
                            if (page == 1) {
                                if (adapter.getFooterLayoutCount() != 0)
                                    adapter.removeAllFooterView();
                                adapter.addFooterView(emptyView);
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            if (adapter.getFooterLayoutCount() != 0)
                                adapter.removeAllFooterView();
                            // A short page ends paging, a full one keeps it open: with a limit of
                            // 20, a page of 7 rows calls loadMoreEnd and a page of 20 calls
                            // loadMoreComplete.
                            if ((!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT)
                                    || response.body().getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }

                        adapter.notifyDataSetChanged();
                        // The slide bar is rebound after every load so its index matches the
                        // current mData.
                        initSlide();
                    }
                } else {
                    ToastUtil.showToastMsg(BsCustomManageAct.this, response.body().getMsg());
                    // Rolls page back so the next load-more asks for the same page again: a failed
                    // page 3 resets to 2, and the retry requests 3.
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
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void initSlide() {
        // The slide bar gets the layout manager and the data so it can index and scroll the list.
        slideBar.setNeedRealIndex(true)
                .setmLayoutManager(mLayoutManager)
                .setmSourceDatas(mData);
        slideBar.invalidate();
    }

    @OnClick({R.id.tv_select_goods, R.id.iv_caidan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_goods:
                Intent intent = new Intent(this, FcGoodsAct.class);
                // Opens the goods picker; handle() below applies a goods selection posted as a
                // MessageEvent.
                intent.putExtra("fromType", 1);
                startActivity(intent);
                break;
            case R.id.iv_caidan:
                // The popup is built for the category currently shown.
                showPopWindow(type);
                break;
        }
    }

    /**
     * Last chosen goods item, null until a selection event arrives; loadData and doHandle both
     * read its id.
     */
    FcGoodsItem selectItem;

    @Subscribe
    public void handle(MessageEvent messageEvent) {
        if (messageEvent.code == MessageCode.MESSAGE_CODE_UPDATE_GOODS_SELECT) {
            // The event carries the goods item as JSON text, parsed into an FcGoodsItem.
            selectItem = GsonUtil.fromJson(messageEvent.message, FcGoodsItem.class);
            initSelectData(selectItem);
        }
    }

    private void initSelectData(FcGoodsItem goodsItem) {
        tvSelectGoods.setText(goodsItem.getTitle());
        // Reloads so the new goods filter takes effect from page 1.
        autoRefresh();
    }

    /**
     * Joins the titles of the checked items with commas, for example "A,B"; if none are checked,
     * the text is left as it was.
     */
    private void initSelectData(List<FcGoodsItem> fcData) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < fcData.size(); i++) {
            if (fcData.get(i).isCheck()) {
                stringBuffer.append(fcData.get(i).getTitle());
                stringBuffer.append(",");
            }
        }
        if (stringBuffer.length() > 0) {
            // Drops the trailing comma left by the loop.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            tvSelectGoods.setText(stringBuffer.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showPopWindow(int type) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_custom_lb, null);

        // Hides the entry for the current category so only the other two are offered; the delete
        // entry's visibility is not changed here.
        if (type == 1) {
            contentView.findViewById(R.id.tv_lbone).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_lbtwo).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_lbthree).setVisibility(View.VISIBLE);
        }
        if (type == 2) {
            contentView.findViewById(R.id.tv_lbone).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_lbtwo).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_lbthree).setVisibility(View.VISIBLE);
        }
        if (type == 3) {
            contentView.findViewById(R.id.tv_lbone).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_lbtwo).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_lbthree).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.tv_lbone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry dismisses the popup, records its action code and then calls updateLb.
                lbPopWindow.dissmiss();
                currentHandleType = 1;
                updateLb(1);
            }
        });
        contentView.findViewById(R.id.tv_lbtwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lbPopWindow.dissmiss();
                currentHandleType = 2;
                updateLb(2);
            }
        });
        contentView.findViewById(R.id.tv_lbthree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lbPopWindow.dissmiss();
                currentHandleType = 3;
                updateLb(3);
            }
        });
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lbPopWindow.dissmiss();
                currentHandleType = 4;
                updateLb(4);
            }
        });

        lbPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        // The negative popup width is passed as the x offset from the menu icon.
        lbPopWindow.showAsDropDown(ivCaidan, -lbPopWindow.getWidth(), 0);
    }

    /**
     * Checks that a shop and a goods item are chosen, stores the shop ids and asks for
     * confirmation; the message is chosen from currentHandleType.
     */
    private void updateLb(int type) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                buffer.append(mData.get(i).getId());
                buffer.append(",");
            }
        }
        // With no checked shop, a toast is shown and no dialog opens.
        if (buffer.length() == 0) {
            ToastUtil.showToastMsg(mActivity, "请选择店铺");
            return;
        }
        // Removes the trailing comma: checked ids 12 and 15 give "12,15".
        buffer.deleteCharAt(buffer.length() - 1);
        currentShop = buffer.toString();
        // Goods selection is judged by the text of the goods label, not by selectItem.
        if (TextUtils.isEmpty(tvSelectGoods.getText().toString())) {
            ToastUtil.showToastMsg(mActivity, "请选择商品");
            return;
        }
        String message = "";
        // Action 2 picks the second-category text, 3 the third, 4 the delete warning, and anything
        // else the first-category text.
        if (currentHandleType == 2) {
            message = "客户交易权限，将登记调整为第二类。";
        } else {
            message = "客户交易权限，将登记调整为第一类。";
        }
        if (currentHandleType == 3) {
            message = "客户交易权限，将登记调整为第三类。";
        }
        if (currentHandleType == 4) {
            message = "删除该客户后，该客户相关信息将不存在，同时系统将取消该客户的交易权限。";
        }
        // doHandle runs only after this dialog is confirmed.
        WarningDialgoManager.createWarningDialog(this, message, "确定", mHandler);

    }

    /**
     * Posts currentHandleType as moneyType, together with currentShop and the goods id; on status
     * 1 the list reloads, otherwise the server message is shown.
     */
    private void doHandle() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("moneyType", currentHandleType);
        map.put("shopId", currentShop);
        map.put("goodsId",selectItem.getId());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(mActivity, null).getService().bsUpdateLb(map).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    autoRefresh();
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }
        });
    }
}
