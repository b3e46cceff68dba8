/*
 * Shows one sub-shop, whose BsShopSonItem arrives as the "bean" intent extra, on two tabs: a
 * shop-information page and a permission page with goods, promotion and payment panels. Every
 * server call builds a parameter map, adds the signature last and handles the reply in a
 * ResultCallBack. The goods panel pages its list through the pull-to-refresh layout and the
 * adapter's load-more hook, and it puts checked goods on or off the shelves after a confirm
 * dialog. Permission switches never send a request directly: each toggle records a pending change,
 * shows a confirm dialog, and either sends it or rolls the switch back, with the isDismiss flag
 * keeping those programmatic changes from opening new dialogs.
 */
package com.cybelor.aoshopingbs.ui.bsact.sonShopManage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsSonShopGoodsAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoodsItem;
import com.cybelor.aoshopingbs.protocol.BsShopQx;
import com.cybelor.aoshopingbs.protocol.BsShopSonItem;
import com.cybelor.aoshopingbs.protocol.BsSonShopInfo;
import com.cybelor.aoshopingbs.util.GlideUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Views are injected by ButterKnife in onCreate, so no bound field may be touched before
 * ButterKnife.bind has run.
 */
public class SonShopManageAct extends BaseActivity {
    @BindView(R.id.rb_dpxx)
    RadioButton rbDpxx;
    @BindView(R.id.rb_qxsz)
    RadioButton rbQxsz;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.iv_shoplogo)
    ImageView ivShoplogo;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_shopid)
    TextView tvShopid;
    @BindView(R.id.tv_shopfzr)
    TextView tvShopfzr;
    @BindView(R.id.tv_shopcontact)
    TextView tvShopcontact;
    @BindView(R.id.tv_shopaddr)
    TextView tvShopaddr;
    @BindView(R.id.tv_shopzzcode)
    TextView tvShopzzcode;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.ll_add_xkz)
    LinearLayout llAddXkz;
    @BindView(R.id.ll_xkz)
    LinearLayout llXkz;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.sc_shopinfo)
    NestedScrollView scShopinfo;
    @BindView(R.id.rb_spgl)
    RadioButton rbSpgl;
    @BindView(R.id.rb_tggl)
    RadioButton rbTggl;
    @BindView(R.id.rb_dkgl)
    RadioButton rbDkgl;
    @BindView(R.id.rg_qxsz)
    RadioGroup rgQxsz;
    @BindView(R.id.ll_spgl)
    LinearLayout llSpgl;
    @BindView(R.id.tv_sjsp)
    TextView tvSjsp;
    @BindView(R.id.tv_xjsp)
    TextView tvXjsp;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.st_sptg)
    Switch stSptg;
    @BindView(R.id.st_dkgl)
    Switch stDkgl;
    @BindView(R.id.ll_tggl)
    LinearLayout llTggl;
    private int root_type = 0;//0 店铺信息 1 权限设置
    private int qx_type = 0;//权限设置里面的类型
    @BindView(R.id.ll_qxgl)
    LinearLayout llQxgl;
    @BindView(R.id.st_dptg)
    Switch stDptg;
    @BindView(R.id.st_dkqx)
    Switch stDkqx;
    @BindView(R.id.st_dkcx)
    Switch stDkcx;

    /**
     * Wraps mData directly, so any change to the list must be followed by a notify call on the
     * adapter to reach the grid.
     */
    private BsSonShopGoodsAdapter adapter;
    private List<BsGoodsItem> mData = new ArrayList<>();
    /**
     * Starts at 0 but each refresh sets it to 1 before the first request; load-more adds one, and
     * a failed page request takes it back one, so the same page is asked for again next time.
     */
    protected int page = 0;
    protected boolean canLoadMore;
    /**
     * Shop passed in by the caller; its id goes into every request as "shopId" and its name
     * becomes the toolbar title.
     */
    private BsShopSonItem bean;
    @BindView(R.id.ll_dkgl)
    LinearLayout llDkgl;
    /**
     * While true, the five permission switch listeners skip modifyQx, so code can set a switch
     * without opening another confirm dialog; each block that sets it to true sets it back to
     * false when done.
     */
    private boolean isDismiss = false;//是否只是修改状态不请求网络
    /**
     * True only when both payment query and payment permission are on, which is the state shown by
     * the combined payment switch.
     */
    private boolean isDouble = false;//判断是打款管理，总控  （总控制是两个都打开）
    /**
     * Receives the confirm result of the shelve dialog opened in goodsSXJ; only DIALOG_HANDLE
     * sends the request, so any other message, such as a dismissal, leaves the goods unchanged.
     */
    private Handler sxjHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.DIALOG_HANDLE:
                    sxj();
                    break;
            }

            return false;
        }
    });

    /**
     * Pending shelve request saved by goodsSXJ and read by sxj once the dialog is confirmed: 1
     * puts goods on sale, -1 takes them off, and the id string is a comma-joined list.
     */
    private int sxjStatus;
    private String sxjGoodsId;

    /**
     * Receives the confirm dialog result for the permission change saved in mType and mStatus:
     * confirming sends it through modify, and dismissing flips the switch of that type back to the
     * state it had before the user touched it.
     */
    private Handler qxHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.DIALOG_HANDLE:
                    isDismiss = false;
                    modify();
                    break;
                case MessageCode.DIALOG_DISMISS:
                    // Flag raised so that this rollback does not call modifyQx again and open a
                    // second dialog.
                    isDismiss = true;
                    if (mType == 1) {
                        stSptg.setChecked(!stSptg.isChecked());
                    }
                    if (mType == 2) {
                        stDptg.setChecked(!stDptg.isChecked());
                    }
                    if (mType == 3) {
                        stDkgl.setChecked(!stDkgl.isChecked());
                    }
                    if (mType == 4) {
                        stDkqx.setChecked(!stDkqx.isChecked());
                    }
                    if (mType == 5) {
                        stDkcx.setChecked(!stDkcx.isChecked());
                    }
                    isDismiss = false;
                    break;
            }

            return false;
        }
    });
    /**
     * Pending permission change shared by modifyQx, qxHandler and modify: type 1 to 5 picks the
     * switch, as listed above modifyQx, and status 1 means on, 0 off.
     */
    private int mType;
    private int mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sonshop_manage);
        ButterKnife.bind(this);
        // Read before initToolBar, which uses the shop name for the title, and before initView,
        // whose first request needs the shop id.
        bean = (BsShopSonItem) getIntent().getSerializableExtra("bean");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText(bean.getName());
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        // root_type is still 0 when this runs, so the activity always opens on the
        // shop-information tab.
        if (root_type == 0) {
            rbDpxx.setChecked(true);
            llQxgl.setVisibility(View.GONE);
            scShopinfo.setVisibility(View.VISIBLE);
        }
        if (root_type == 1) {//权限设置
            rbQxsz.setChecked(true);
            llQxgl.setVisibility(View.VISIBLE);
            scShopinfo.setVisibility(View.GONE);
        }
        // Tab changes only update root_type; initLoadAndVisible then swaps the panels and starts
        // the loading that the new state needs.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_dpxx:
                        root_type = 0;
                        break;
                    case R.id.rb_qxsz:
                        root_type = 1;
                        break;
                }
                initLoadAndVisible();
            }
        });

        // Picks the permission sub-panel; this choice only takes effect while the permission tab
        // is showing.
        rgQxsz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_spgl:
                        qx_type = 0;
                        break;
                    case R.id.rb_tggl:
                        qx_type = 1;
                        break;
                    case R.id.rb_dkgl:
                        qx_type = 2;
                        break;
                }
                initLoadAndVisible();
            }
        });


        adapter = new BsSonShopGoodsAdapter(mData);
        // Two-column grid; the decoration adds 16 px of spacing between cells and on the outer
        // edges.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new GridSpacingItemDecoration(2, 16, true));
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        // A pull, or autoRefresh, always restarts at page 1 and re-enables load-more.
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });
        // Runs when the grid scrolls to its end; page is raised before loadData, which sends the
        // page number in the request.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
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

        // Tapping a goods item toggles its check flag; goodsSXJ later collects every checked item
        // for the shelve request.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isCheck = mData.get(position).isCheck();
                mData.get(position).setCheck(!isCheck);
                adapter.notifyDataSetChanged();
            }
        });
        // The five switch listeners share one pattern: a user toggle passes its type (1 to 5) and
        // new state to modifyQx, unless isDismiss shows that the change came from code.
        stSptg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isDismiss){
                    modifyQx(1, isChecked ? 1 : 0);
                }
            }
        });
        stDptg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isDismiss){
                    modifyQx(2, isChecked ? 1 : 0);
                }
            }
        });
        stDkgl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isDismiss){
                    modifyQx(3, isChecked ? 1 : 0);
                }
            }
        });
        stDkqx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isDismiss){
                    modifyQx(4, isChecked ? 1 : 0);
                }
            }
        });
        stDkcx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isDismiss){
                    modifyQx(5, isChecked ? 1 : 0);
                }
            }
        });

        // The two text buttons start shelving (1) or unshelving (-1) of the checked goods.
        tvSjsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsSXJ(1);
            }
        });
        tvXjsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsSXJ(-1);
            }
        });
        // Only the shop information is loaded at startup; the goods list and the permission flags
        // load when their panels are first shown.
        loadShopInfo();
    }

    /**
     * Shows the panel for the current tab and sub-tab and reloads its data on every switch: the
     * goods panel through a delayed auto refresh, and the promotion and payment panels by fetching
     * the permission flags again.
     */
    private void initLoadAndVisible() {
        if (root_type == 0) {//店铺信息
            scShopinfo.setVisibility(View.VISIBLE);
            llQxgl.setVisibility(View.GONE);
        } else {
            scShopinfo.setVisibility(View.GONE);
            llQxgl.setVisibility(View.VISIBLE);
            if (qx_type == 0) {//商品管理
                llSpgl.setVisibility(View.VISIBLE);
                llTggl.setVisibility(View.GONE);
                llDkgl.setVisibility(View.GONE);
                autoRefresh();
            }
            if (qx_type == 1) {//推广管理
                llSpgl.setVisibility(View.GONE);
                llTggl.setVisibility(View.VISIBLE);
                llDkgl.setVisibility(View.GONE);
                loadQxInfo();
            }
            if (qx_type == 2) {//打款管理
                llSpgl.setVisibility(View.GONE);
                llTggl.setVisibility(View.GONE);
                llDkgl.setVisibility(View.VISIBLE);
                loadQxInfo();
            }
        }
    }

    /**
     * Fills the information page from the server reply; labels are prefixed in code, so a null
     * field shows as the label followed by the text "null".
     */
    private void initShopInfo(BsSonShopInfo bean) {
        tvShopname.setText("店铺全称：" + bean.getName());
        tvShopid.setText("ID编码：" + bean.getNumber());
        tvShopfzr.setText("店铺负责人：" + bean.getRealname());
        tvShopcontact.setText("联系方式：" + bean.getPhone());
        tvShopaddr.setText("店铺地址：" + bean.getAddress());
        GlideUtil.loadImage(mActivity, bean.getLogo(), ivShoplogo);
        tvShopzzcode.setText("营业资质编号：" + bean.getCard());
        GlideUtil.loadImage(mActivity, bean.getImg1(), ivYyzz);
        // Permit images are optional: with none, the whole permit section is hidden.
        if (bean.getImg2() != null && bean.getImg2().size() > 0) {
            llXkz.setVisibility(View.VISIBLE);
            // Cleared first so that loading the shop again does not add a second copy of the
            // images.
            llAddXkz.removeAllViews();
            for (int i = 0; i < bean.getImg2().size(); i++) {
                ImageView iv = new ImageView(mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each permit image is forced to 300 by 200 dp, changed to pixels for the screen
                // density, and scaled to fit inside that box.
                layoutParams.width = DensityUtil.dip2px(mActivity, 300);
                layoutParams.height = DensityUtil.dip2px(mActivity, 200);
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setLayoutParams(layoutParams);
                GlideUtil.loadImage(mActivity, bean.getImg2().get(i), iv);
                llAddXkz.addView(iv);
            }
        } else {
            llXkz.setVisibility(View.GONE);
        }
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The intro arrives HTML-escaped and is unescaped by translation before loading; the base
        // URL is null, and null or empty text loads an empty page.
        webview.loadDataWithBaseURL(null, translation(bean.getIntro()), "text/html", "utf-8", null);
    }

    /**
     * Turns the escaped intro back into markup by replacing five entities; null or empty input
     * gives an empty string, so the WebView never receives null.
     */
    private String translation(String htmlWebStr) {
        if (!TextUtils.isEmpty(htmlWebStr)) {
            // "&lt;" and "&gt;" are replaced before "&amp;", so a double-escaped "&amp;lt;" ends
            // as "&lt;", not "<".
            htmlWebStr = htmlWebStr.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&quot;", "\"").replace("&copy;", "©");
        } else {
            htmlWebStr = "";
        }
        return htmlWebStr;
    }

    private void loadShopInfo() {
        // The signature is computed over the map as it stands, so every other parameter must be
        // put in before it.
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("shopId", bean.getId());
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsSonShopInfo(map).enqueue(new ResultCallBack<BaseResp<BsSonShopInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsSonShopInfo>> response) {
                // Any status other than 1 shows the generic network-error text, not the server
                // message.
                if (response.body().getStatus() == 1) {
                    initShopInfo(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(SonShopManageAct.this, Constant.NET_ERROR);
                }
            }
        });
    }


    /**
     * Sets the four single switches from the server flags, treating any non-zero value as on, then
     * derives the combined payment switch from isDouble; isDismiss is held true throughout so that
     * none of these changes opens a confirm dialog.
     */
    private void initShopQx(BsShopQx bean) {
        isDismiss = true;
        stDkqx.setChecked(bean.getGoodsMoney() != 0 );
        stDkcx.setChecked(bean.getPayment() != 0 );
        stSptg.setChecked(bean.getGoodsRole() != 0);
        stDptg.setChecked(bean.getPromote() != 0);
        // Example: payment 1 and goodsMoney 0 gives false, so the combined switch is shown off
        // while the query switch is shown on.
        if(bean.getPayment() == 1 && bean.getGoodsMoney() == 1){
            isDouble =true ;
        } else {
            isDouble = false;
        }
        stDkgl.setChecked(isDouble);
        isDismiss = false;
    }

    /*
    * promote（推广） 0 关闭 1开启
    * goodsMoney（打款权限） 0关闭 1开启
    * goodsRole（商品推广） 0关闭 1开启
    * payment（打款查询） 0关闭 1开启
    * */
    private void loadQxInfo() {
        // Same signed request pattern as loadShopInfo, but a failure shows the server's own
        // message.
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("shopId", bean.getId());
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsSonShopQx(map).enqueue(new ResultCallBack<BaseResp<BsShopQx>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsShopQx>> response) {
                if (response.body().getStatus() == 1) {
                    initShopQx(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(SonShopManageAct.this, response.body().getMsg());
                }
            }
        });
    }

    /**
     * Posted with a 150 ms delay on the layout's queue; autoRefresh(true) starts a refresh that
     * reaches onRefreshBegin, which resets paging and calls loadData.
     */
    private void autoRefresh() {
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Fetches one page of the shop's goods (page and limit), adds it to mData, and sets the
     * adapter's load-more state from how much came back.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("page", page);
        params.put("limit", Constant.LIMIT);
        params.put("shopId", bean.getId());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(this, null).getService().bsSonGoodsList(params).enqueue(new ResultCallBack<BaseResp<List<BsGoodsItem>>>() {
            @Override
            protected void onSuccess(Response<BaseResp<List<BsGoodsItem>>> response) {
                // The refresh indicator is stopped on every reply, whatever the status, so a
                // failed pull does not keep spinning.
                ptr.refreshComplete();
                if (response.body().getStatus() == 1) {
                    if (response.body().getData() != null) {
                        // Page 1 replaces the list and later pages are appended, so a refresh
                        // drops items that are no longer on the server.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData());
                        if (mData == null || mData.isEmpty()) {
                            // An empty first page shows the empty view as a footer and ends
                            // load-more; an empty later page only ends load-more.
                            if (page == 1) {
                                if (adapter.getFooterLayoutCount() != 0) {
                                    adapter.removeAllFooterView();
                                }
                                adapter.addFooterView(emptyView);
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // Any empty-view footer left from an earlier empty result is removed
                            // once items exist.
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // A page that came back shorter than Constant.LIMIT is taken as the
                            // last one and ends load-more; a full page leaves load-more open, so
                            // one more request may still be made and return nothing.
                            if (!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT || response.body().getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToastMsg(SonShopManageAct.this, response.body().getMsg());
                    // Rollback only applies past page 1: page 1 is the refresh case, and the
                    // refresh indicator has already been stopped.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }

            }

            @Override
            protected void onFailed(String msgStr) {
                super.onFailed(msgStr);
                ptr.refreshComplete();
                // Network failure follows the same rule as a bad status: example, page 3 fails,
                // page goes back to 2, and the next scroll to the end asks for 3 again.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });

    }


    /**
     * Sends the shelve change saved by goodsSXJ for every listed goods id; on success the list
     * reloads from page 1, so changed items show their new state and all check marks are reset by
     * the fresh data.
     */
    private void sxj() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("status", sxjStatus);
        params.put("shopId", bean.getId());
        params.put("goodsId", sxjGoodsId);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsSonGoodsSXJ(params).enqueue(new ResultCallBack<BaseResp>() {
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


    /**
     * Joins the ids of checked items with commas and drops the trailing comma; example, items A
     * and C checked gives "A,B" style text "A,C", and the dialog asks about 2 goods.
     */
    private void goodsSXJ(int status) {
        sxjStatus = status;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                sb.append(mData.get(i).getGoodsId()).append(",");
            }
        }
        // With nothing checked only a hint is shown; no dialog opens and the saved status has no
        // effect.
        if (sb.length() == 0) {
            ToastUtil.showToastMsg(mActivity, "请选择商品");

        } else {
            sb.deleteCharAt(sb.length() - 1);
            sxjGoodsId = sb.toString();
            String type = status == 1 ? "上架" : "下架";
            // The dialog posts its result to sxjHandler, which calls sxj only on confirm.
            WarningDialgoManager.createWarningDialog(mActivity, type + sb.toString().split(",").length + "款商品？", "确定", sxjHandler);
        }
    }

    /*修改权限type 1 商品推广 2 店铺推广 3 打款管理 4 打款权限 5 打款查询*/
    private void modifyQx(int type, int status) {
        // Saves the change as pending and only opens a dialog with text for the type and
        // direction; nothing is sent until qxHandler receives a confirm.
        isDismiss = false;
        mType = type;
        mStatus = status;
        String kg =status==0?"关闭":"开启";
        if(type == 1){
            WarningDialgoManager.createWarningDialog(mActivity, "总店"+kg+"该店铺的商品推广权！", "确定", qxHandler);
        }
        if(type == 2){
            WarningDialgoManager.createWarningDialog(mActivity, "总店"+kg+"该店铺的推广权！", "确定", qxHandler);
        }
        if(type == 3){
            WarningDialgoManager.createWarningDialog(mActivity, kg+"货款权限，该店的货款管理由总店负责！", "确定", qxHandler);
        }
        if(type == 4){
            WarningDialgoManager.createWarningDialog(mActivity, "总店"+kg+"该店铺的货款权限后，该店铺的货款将由总店管理！", "确定", qxHandler);
        }
        if(type == 5){
            WarningDialgoManager.createWarningDialog(mActivity, "总店"+kg+"该店铺的货款查询权限！", "确定", qxHandler);
        }
    }
    /**
     * Sends the pending type and status; on success it sets the switches to match, and on failure
     * it puts the changed switch back to its earlier state and shows the server message.
     */
    private void modify() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("status", mStatus);
        params.put("type", mType);
        params.put("shopId", bean.getId());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().bsSonShopQxModify(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    if(mType == 1){
                        isDismiss = true;
                        stSptg.setChecked(mStatus!=0);
                        isDismiss = false;
                    }
                    if(mType == 2){
                        isDismiss = true;
                        stDptg.setChecked(mStatus!=0);
                        isDismiss = false;
                    }
                    // Type 3 is the combined switch, so success turns both payment switches on or
                    // off along with it.
                    if(mType == 3){
                        isDismiss = true;
                        stDkgl.setChecked(mStatus!=0);
                        stDkcx.setChecked(mStatus!=0);
                        stDkqx.setChecked(mStatus!=0);
                        isDismiss = false;
                    }
                    if(mType == 4){
                        isDismiss = true;
                        stDkqx.setChecked(mStatus!=0);
                        isDismiss = false;
                    }
                    if(mType == 5){
                        isDismiss = true;
                        stDkcx.setChecked(mStatus!=0);
                        isDismiss = false;
                    }
                    // After any successful change the combined switch is recomputed from the two
                    // payment switches; example, turning on the payment query (type 5) while the
                    // payment permission is already on also turns the combined switch on.
                    isDismiss = true;
                    stDkgl.setChecked(stDkcx.isChecked() && stDkqx.isChecked());
                    isDismiss = false;
                } else {
                    // Held true for every rollback below so that the reverted switches do not open
                    // new dialogs.
                    isDismiss = true;
                    if(mType == 1){
                        stSptg.setChecked(mStatus==0);
                    }
                    if(mType == 2){
                        stDptg.setChecked(mStatus==0);
                    }
                    if(mType == 3){
                        stDkgl.setChecked(mStatus==0);
                    }
                    if(mType == 4){
                        stDkqx.setChecked(mStatus==0);
                    }
                    if(mType == 5){
                        stDkcx.setChecked(mStatus==0);
                    }
                    isDismiss = false;
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }


            }
        });
    }

}
