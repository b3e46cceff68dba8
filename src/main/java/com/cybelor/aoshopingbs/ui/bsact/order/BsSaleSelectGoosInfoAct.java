/*
 * Shows one sale item fetched by the "goodsId" extra and lets the user choose spec quantities,
 * then hands the choice back through EventBus. onCreate binds views and calls loadData; its
 * success path goes to initData, which fills the banner, text fields and HTML detail. A tap on
 * tv_ok after goodsInfo is set fetches the two-level spec list into zspfArr and opens a dialog. In
 * that dialog each second-level row has an AmountView whose changes are written back into zspfArr
 * and refresh the dialog total. Confirming collects rows with a positive number, posts them as
 * JSON, sets RESULT_OK and finishes. createSpecArrDialog is a single-choice variant that submits
 * one value per spec group to bsSelectSpec and posts the returned item the same way.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoodsInfo;
import com.cybelor.aoshopingbs.protocol.BsSaleGoodsInfo;
import com.cybelor.aoshopingbs.protocol.BsSelectSpecResult;
import com.cybelor.aoshopingbs.protocol.SelectGoodsResult;
import com.cybelor.aoshopingbs.protocol.SelectSpecArrBean;
import com.cybelor.aoshopingbs.protocol.SelectSpecArrZspf;
import com.cybelor.aoshopingbs.protocol.SelectSpecZspfArrBean;
import com.cybelor.aoshopingbs.protocol.SpecArrBean;
import com.cybelor.aoshopingbs.protocol.SpecArrWholeSaleBean;
import com.cybelor.aoshopingbs.protocol.SpecArrWholeSaleSecondBean;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StringUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.util.Utility;
import com.cybelor.aoshopingbs.view.AmountView;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BsSaleSelectGoosInfoAct extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_no)
    TextView tv_goods_no;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_peisong_intro)
    TextView tv_peisong_intro;
    @BindView(R.id.tv_shcn)
    TextView tv_shcn;

    /**
     * Read from the "goodsId" extra, which is 0 when absent, and sent with every request this
     * activity makes.
     */
    private int goodsId;
    /**
     * Null until loadData succeeds; both dialogs read its title and barcode, which is why
     * onViewClicked checks it first.
     */
    private BsSaleGoodsInfo goodsInfo;

    /**
     * Holds the dialog opened most recently, so the confirm, close and submit paths dismiss
     * whichever one is current.
     */
    private Dialog dialog;

    /**
     * First-level specs from getMultiSpec, each owning its second-level rows; quantities typed in
     * the dialog are stored on these row objects, and both the total and the confirmed selection
     * are computed from here.
     */
    LinkedList<SpecArrWholeSaleBean> zspfArr = new LinkedList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_sale_select_goodsinfo);

        goodsId = getIntent().getIntExtra("goodsId", 0);

        // Must run after setContentView so the @BindView fields find their views, and before
        // initView, whose response handler writes to them.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is attached to the parent of ll_toolbar; the left arrow only closes
        // the activity.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
        ;
        builder.create();
    }

    @Override
    protected void initView() {
        loadData();
    }

    private void loadData() {

        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("goodsId", goodsId);
        // The signature is computed last over the finished map, so it covers token, access token
        // and goodsId; a parameter put after this line would not be signed.
        map.put("signature", SignUtil.getSignature(map));
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsSaleGoodsInfo(map).enqueue(new ResultCallBack<BaseResp<BsSaleGoodsInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsSaleGoodsInfo>> response) {
                stopLoading();
                // Status 1 is success; any other status shows the server's message and leaves
                // goodsInfo null, so the spec button stays inert.
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String msg) {
                // The base handler runs first, then the spinner started before the request is
                // stopped.
                super.onFailed(msg);
                stopLoading();
            }
        });
    }

    private void initData(BsSaleGoodsInfo data) {
        this.goodsInfo = data;
        // One path per banner entry; an empty banner list gives an empty banner.
        List<String> images = new ArrayList();
        // Only each banner entry's path is passed to Glide.
        for (int i = 0; i < goodsInfo.getBanner().size(); i++) {
            images.add(goodsInfo.getBanner().get(i).getPath());
        }
        // Images and the Glide loader are set before start() so the banner has something to show
        // when it begins.
        banner.setImages(images).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        }).setIndicatorGravity(BannerConfig.CENTER).start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        tv_goods_name.setText(goodsInfo.getTitle());
        tv_goods_price.setText("¥" + goodsInfo.getSellPrice());
        // The barcode is shown with a "条码货号：" label, the same label the spec dialogs use.
        tv_goods_no.setText("条码货号：" + goodsInfo.getBarcode());


        StringBuffer sb = new StringBuffer();
        // Sales text needs both parts to appear, joined by a full-width colon; e.g. sales "A",
        // salesDet "B", serve "C" gives "A：B<br/>C". With only serve set the result is "<br/>C",
        // so the text starts with a blank line.
        if (!TextUtils.isEmpty(goodsInfo.getSales()) && !TextUtils.isEmpty(goodsInfo.getSalesDet())) {
            sb.append(goodsInfo.getSales());
            sb.append("：");
            sb.append(goodsInfo.getSalesDet());

        }
        if (!TextUtils.isEmpty(goodsInfo.getServe())) {
            sb.append("<br/>");
            sb.append(goodsInfo.getServe());

        }
        tv_shcn.setText(Html.fromHtml(sb.toString()));


        // The detail page is rendered with scripts off, images on, and the single-column layout.
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A null base URL means the HTML has no page origin; translation turns the escaped
        // entities back into markup first.
        webview.loadDataWithBaseURL(null, translation(goodsInfo.getContent()), "text/html", "utf-8", null);


    }


    /**
     * Content arrives with its markup entity-escaped, so it is unescaped before loading. "&amp;"
     * is replaced after "&lt;" and "&gt;", so "&lt;p&gt;" becomes "<p>" but "&amp;lt;" becomes the
     * literal "&lt;". Moving the "&amp;" step first would turn the latter into "<" as well. A null
     * content throws NullPointerException here.
     */
    private String translation(String content) {

        return content.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&quot;", "\"").replace("&copy;", "©");

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The same view id is reused inside the spec dialog, where a plain click listener is attached
     * instead.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // The spec dialog shows the goods detail, so a tap before it has loaded does nothing.
        if (goodsInfo == null) return;
        loadSpecArr();
    }

    //加载商品规格
    private void loadSpecArr() {
        // Unlike loadData, the access token is added only when non-empty, and the signature is
        // again computed after every other parameter.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put("goodsId", goodsId);
        if (!StringUtil.isEmpty(LoginDataUtils.getInstance().getLoginResult().getUserAccessToken()))
            map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());

        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));

        // A plain Retrofit Callback is used, so a missing body is handled here explicitly as a
        // network error.
        RetrofitUtils.getInstance(mActivity, null).getService().getMultiSpec(map).enqueue(new Callback<BaseResp<List<SpecArrWholeSaleBean>>>() {
            @Override
            public void onResponse(Call<BaseResp<List<SpecArrWholeSaleBean>>> call, Response<BaseResp<List<SpecArrWholeSaleBean>>> response) {
                stopLoading();
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        // Clearing first means a repeated tap replaces the old list instead of
                        // appending to it, which also discards quantities entered in an earlier
                        // dialog.
                        zspfArr.clear();
                        zspfArr.addAll(response.body().getData());
                        // zspfArr itself is passed in, so the dialog's data list and the list read
                        // by the total and the selection are the same object.
                        createSpecArrWholeSaleDialog(BsSaleSelectGoosInfoAct.this, zspfArr, "spec");

                    } else {
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    }

                } else {
                    ToastUtil.showToastMsg(mActivity, Constant.NET_ERROR);
                }
            }

            @Override
            public void onFailure(Call<BaseResp<List<SpecArrWholeSaleBean>>> call, Throwable t) {
                stopLoading();
                ToastUtil.showToastMsg(mActivity, Constant.NET_ERROR);
            }
        });
    }

    /**
     * Rebuilt by addZspfSelectList on each confirm; holds one entry per second-level row whose
     * number is above 0.
     */
    private List<SelectSpecArrZspf> zspfArrSelectList = new ArrayList();

    /**
     * Builds the quantity dialog from the two-level spec list. By Java precedence the test reads
     * size > 1 || (size == 1 && named): first-level tags appear for several specs or one named
     * spec. A single unnamed spec lists its rows directly, and an empty list shows none. The type
     * argument is not read.
     */
    public void createSpecArrWholeSaleDialog(Activity context, List<SpecArrWholeSaleBean> data, String type) {
        zspfArrSelectList.clear();

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);//创建Dialog并设置样式主题
        dialog.setContentView(R.layout.dialog_select_spec_wholesale);//设置dialog的布局
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // dimAmount only takes effect together with FLAG_DIM_BEHIND, added below.
        lp.dimAmount = 0.3f;
        win.setAttributes(lp);

        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//设置窗口外灰度显示
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        LinearLayout ll_addFirstSpecView = dialog.findViewById(R.id.ll_addFirstSpecView);
        LinearLayout ll_addSecondSpecView = dialog.findViewById(R.id.ll_addSecondSpecView);

        TextView tv_goodsPrice = dialog.findViewById(R.id.tv_goodsPrice);
        TextView specSecondTitle = dialog.findViewById(R.id.specSecondTitle);
        TextView tv_barcode = dialog.findViewById(R.id.tv_barcode);
        tv_barcode.setText("条码货号：" + goodsInfo.getBarcode());
        TextView tv_goodsname = dialog.findViewById(R.id.tv_goodsname);
        tv_goodsname.setText(goodsInfo.getTitle());


        // Both containers are emptied so a fresh layout never shows rows left from inflation.
        ll_addFirstSpecView.removeAllViews();
        ll_addSecondSpecView.removeAllViews();

        if (data != null) {
            if (data.size() > 1 || data.size() == 1 && !TextUtils.isEmpty(data.get(0).getName())) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_spec_arr, null);
                TextView specTitle = (TextView) view.findViewById(R.id.specTitle);
                specTitle.setText(data.get(0).getName());
                TagFlowLayout specArrTagFlowLayout = (TagFlowLayout) view.findViewById(R.id.specArrTagFlowLayout);
                // Only one first-level value can be highlighted at a time, matching the single set
                // of rows shown below it.
                specArrTagFlowLayout.setMaxSelectCount(1);
                TagAdapter tagAdapter = new TagAdapter<SpecArrWholeSaleBean>(data) {
                    @Override
                    public View getView(FlowLayout parent, int position, SpecArrWholeSaleBean s) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_spec_tag, specArrTagFlowLayout, false);
                        tv.setText(s.getValue());
                        return tv;
                    }
                };

                //第一规格点击
                specArrTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        //规格二
                        initSecondSpec(position, context, specSecondTitle, tv_goodsPrice, ll_addSecondSpecView, data.get(position));
                        return false;
                    }
                });
                // The first tag is preselected before setAdapter, and its rows are built right
                // away so the dialog opens with content rather than waiting for a tap.
                tagAdapter.setSelectedList(0);//默认选中第一个规格
                initSecondSpec(0, context, specSecondTitle, tv_goodsPrice, ll_addSecondSpecView, data.get(0));
                specArrTagFlowLayout.setAdapter(tagAdapter);
                ll_addFirstSpecView.addView(view);
            } else if (!data.isEmpty()) {
                // 只有一个无名称的规格时，直接列出规格二
                initSecondSpec(0, context, specSecondTitle, tv_goodsPrice, ll_addSecondSpecView, data.get(0));
            }
        }
        // The selection is recomputed from zspfArr on each tap; if no row has a positive number, a
        // toast asks for a spec and the dialog stays open.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addZspfSelectList();
                if (zspfArrSelectList.size() == 0) {
                    ToastUtil.showToastMsg(mActivity, "请选择商品规格");
                } else {
                    dialog.dismiss();
                    setResultBack();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing keeps the quantities in zspfArr; they are dropped only when the next
                // loadSpecArr clears the list.
                dialog.dismiss();
            }
        });
        dialog.show();//显示对话框
    }


    /**
     * finish() only schedules the activity's end, so the EventBus post below still runs; the event
     * carries goodsId and the selected rows as JSON.
     */
    private void setResultBack() {
        setResult(RESULT_OK);
        finish();
        SelectGoodsResult selectGoodsResult = new SelectGoodsResult();
        selectGoodsResult.setGoodsId(goodsId);
        selectGoodsResult.setSelectGoodsSpec(zspfArrSelectList);

        EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_SALE_SELECT_GOODS, GsonUtil.toJson(selectGoodsResult)));
    }

    /**
     * position is the first-level index, passed on so updateZspfSelectNum can address the same
     * slot in zspfArr.
     */
    private void initSecondSpec(int position, Context context, TextView specSecondTitle, TextView tv_goodsPrice, LinearLayout ll_addSecondSpecView, SpecArrWholeSaleBean data) {
        // With no second-level specs the earlier value's rows are cleared and the title is left
        // unchanged. The title is taken from the first second-level item's name.
        if (data.getSpec() == null || data.getSpec().size() <= 0) {
            ll_addSecondSpecView.removeAllViews();
            return;
        }
        //添加规格二
        specSecondTitle.setText(data.getSpec().get(0).getName());

        ll_addSecondSpecView.removeAllViews();
        for (int i = 0; i < data.getSpec().size(); i++) {
            SpecArrWholeSaleSecondBean tempData = data.getSpec().get(i);

            // Each row gets its own layout with name, stock label and an AmountView.
            View view2 = LayoutInflater.from(context).inflate(R.layout.item_second_spec_goods_num, null);
            TextView tv_name = (TextView) view2.findViewById(R.id.tv_name);
            tv_name.setText(tempData.getValue());
            TextView tv_stock = (TextView) view2.findViewById(R.id.tv_stock);
            tv_stock.setText("库存" + tempData.getStock());


            AmountView amountView = (AmountView) view2.findViewById(R.id.amout_view);


            amountView.setGoods_storage(tempData.getStock());
            // The saved number is restored when rows are rebuilt, so switching first-level values
            // and back keeps what was typed; zero or negative shows as 0.
            if (tempData.getNumber() > 0) {
                amountView.setAmount(tempData.getNumber());
            } else {
                amountView.setAmount(0);
            }
            amountView.setFocusable(false);

            // A final copy of the index for the lambda, which cannot capture the changing loop
            // variable.
            final int specIndex = i;
            // setNumber changes the row object in place; removing and re-adding it at specIndex
            // puts that same object back in the same slot, and the total is then recomputed.
            amountView.setOnAmountChangeListener((view1, amount) -> {
                tempData.setNumber(amount);
                data.getSpec().remove(specIndex);
                data.getSpec().add(specIndex, tempData);
                updateZspfSelectNum(position, data, tv_goodsPrice);
            });


            ll_addSecondSpecView.addView(view2);
        }


    }


    /**
     * Turns every row with a positive number into one entry. For a single unnamed first-level spec
     * each entry has only the row's id, name and value, mirroring the dialog's direct-list branch.
     * Otherwise each entry lists the first-level item and then the row. Example: first-level id 5
     * with row id 9 and number 3 gives data ["5", "9"] with number 3. Ids become strings by
     * concatenation with "".
     */
    private void addZspfSelectList() {
        zspfArrSelectList.clear();
        if (zspfArr.size() == 1 && TextUtils.isEmpty(zspfArr.get(0).getName())) {
            // The null check sits in the loop condition, so a missing spec list ends the loop
            // before any index is read.
            for (int i = 0; zspfArr.get(0).getSpec() != null && i < zspfArr.get(0).getSpec().size(); i++) {
                SpecArrWholeSaleSecondBean tempData = zspfArr.get(0).getSpec().get(i);
                if (tempData.getNumber() > 0) {
                    SelectSpecArrZspf selectGoodsSpec = new SelectSpecArrZspf();
                    List<SelectSpecZspfArrBean> data = new ArrayList<>();
                    SelectSpecZspfArrBean selectSpecZspfArrBean = new SelectSpecZspfArrBean();
                    selectSpecZspfArrBean.setId(tempData.getId() + "");
                    selectSpecZspfArrBean.setName(tempData.getName());
                    selectSpecZspfArrBean.setValue(tempData.getValue());
                    data.add(selectSpecZspfArrBean);

                    selectGoodsSpec.setData(data);
                    selectGoodsSpec.setNumber(tempData.getNumber());
                    zspfArrSelectList.add(selectGoodsSpec);
                }
            }
        } else {
            for (int i = 0; i < zspfArr.size(); i++) {
                for (int j = 0; zspfArr.get(i).getSpec() != null && j < zspfArr.get(i).getSpec().size(); j++) {
                    SpecArrWholeSaleSecondBean tempData2 = zspfArr.get(i).getSpec().get(j);
                    if (tempData2.getNumber() > 0) {
                        SelectSpecArrZspf selectGoodsSpec = new SelectSpecArrZspf();

                        List<SelectSpecZspfArrBean> data = new ArrayList<>();
                        SelectSpecZspfArrBean selectSpecZspfArrBean = new SelectSpecZspfArrBean();
                        selectSpecZspfArrBean.setId(zspfArr.get(i).getId() + "");
                        selectSpecZspfArrBean.setName(zspfArr.get(i).getName());
                        selectSpecZspfArrBean.setValue(zspfArr.get(i).getValue());
                        data.add(selectSpecZspfArrBean);

                        SelectSpecZspfArrBean selectSpecZspfArrBean2 = new SelectSpecZspfArrBean();
                        selectSpecZspfArrBean2.setId(tempData2.getId() + "");
                        selectSpecZspfArrBean2.setName(tempData2.getName());
                        selectSpecZspfArrBean2.setValue(tempData2.getValue());
                        data.add(selectSpecZspfArrBean2);
                        selectGoodsSpec.setData(data);
                        selectGoodsSpec.setNumber(tempData2.getNumber());


                        zspfArrSelectList.add(selectGoodsSpec);
                    }
                }
            }
        }
    }

    /**
     * Sums number times sellPrice over every row of every first-level value, not only the rows
     * shown. Example: 2 × "12.50" plus 1 × "3" gives 28.0, shown after "¥ " in the format from
     * format2Double. Only rows with a positive number have their price parsed, and a price
     * Double.parseDouble cannot read throws NumberFormatException.
     */
    private void updateZspfTotalAmout(TextView tv_goodsPrice) {
        double amount = 0.00;
        for (int i = 0; i < zspfArr.size(); i++) {
            for (int j = 0; zspfArr.get(i).getSpec() != null && j < zspfArr.get(i).getSpec().size(); j++) {
                SpecArrWholeSaleSecondBean tempData = zspfArr.get(i).getSpec().get(j);
                if (tempData.getNumber() > 0) {
                    double number = tempData.getNumber();
                    double price = Double.parseDouble(tempData.getSellPrice());
                    amount = amount + number * price;
                }
            }
        }

        tv_goodsPrice.setText("¥ " + Utility.format2Double(String.valueOf(amount)));
    }

    /**
     * Puts data back at index p and refreshes the total; data is the element already held there,
     * so zspfArr keeps the same objects.
     */
    private void updateZspfSelectNum(int p, SpecArrWholeSaleBean data, TextView tv_goodsPrice) {
        zspfArr.remove(p);
        zspfArr.add(p, data);
        updateZspfTotalAmout(tv_goodsPrice);
    }


    // 商品選擇specArr
    public void createSpecArrDialog(Activity context, List<SpecArrBean> data) {

        // Starts each dialog with no choices, so picks from a previous opening do not count toward
        // the confirm check.
        selectSpecArrBeanList.clear();

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);//创建Dialog并设置样式主题
        dialog.setContentView(R.layout.dialog_select_sale_spec);//设置dialog的布局
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.dimAmount = 0.3f;
        win.setAttributes(lp);
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//设置窗口外灰度显示

        LinearLayout ll_addSpecView = dialog.findViewById(R.id.ll_addSpecView);
        TextView tv_goodsname = dialog.findViewById(R.id.tv_goodsname);
        tv_goodsname.setText(goodsInfo.getTitle());
        TextView tv_barcode = dialog.findViewById(R.id.tv_barcode);
        tv_barcode.setText("条码货号：" + goodsInfo.getBarcode());

        ll_addSpecView.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            SpecArrBean arr = data.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_spec_arr, null);
            TextView specTitle = (TextView) view.findViewById(R.id.specTitle);
            specTitle.setText(arr.getName());
            TagFlowLayout specArrTagFlowLayout = (TagFlowLayout) view.findViewById(R.id.specArrTagFlowLayout);
            specArrTagFlowLayout.setMaxSelectCount(1);


            // The same value list feeds the tags and the selection, so a tag's position indexes
            // straight into it.
            List<String> value = arr.getValue();
            TagAdapter tagAdapter = new TagAdapter<String>(value) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_spec_tag, specArrTagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };

            specArrTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    SelectSpecArrBean selectSpecArrBean = new SelectSpecArrBean();
                    // The group id is stored as a string, which judgeSelectSpecArr compares with
                    // equals.
                    selectSpecArrBean.setId(String.valueOf(arr.getId()));
                    selectSpecArrBean.setName(arr.getName());
                    selectSpecArrBean.setValue(value.get(position));

                    judgeSelectSpecArr(selectSpecArrBean);

                    return false;
                }
            });


            specArrTagFlowLayout.setAdapter(tagAdapter);
            ll_addSpecView.addView(view);
        }

        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSpecArrBeanList.size() != 0 && selectSpecArrBeanList.size() >= data.size()) {
                    dialog.dismiss();
                    // The dialog is dismissed before the request; submitToOrder dismisses it again
                    // on success.
                    submitToOrder();
                } else {
                    ToastUtil.showToastMsg(mActivity, "请选择商品规格");
                }
            }
        });
        View imageView = dialog.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        dialog.show();//显示对话框
    }

    /**
     * At most one entry per spec id, kept so by judgeSelectSpecArr; order follows the latest
     * choice per group.
     */
    private List<SelectSpecArrBean> selectSpecArrBeanList = new ArrayList();

    /**
     * Toggles a choice within its group. The same id and value removes the entry; the same id with
     * another value drops the old entry and appends the new one; otherwise it is appended.
     * Example: [{1,"A"}], tap {1,"B"} gives [{1,"B"}]; tapping {1,"B"} again gives [].
     */
    private void judgeSelectSpecArr(SelectSpecArrBean selectSpecArrBean) {

        boolean deselected = false;


        for (int i = 0; i < selectSpecArrBeanList.size(); i++) {

            if (selectSpecArrBeanList.get(i).getId().equals(selectSpecArrBean.getId()) && selectSpecArrBeanList.get(i).getValue().equals(selectSpecArrBean.getValue())) {

                selectSpecArrBeanList.remove(i);
                deselected = true;
                break;
            } else if (selectSpecArrBeanList.get(i).getId().equals(selectSpecArrBean.getId())) {
                selectSpecArrBeanList.remove(i);
                break;
            }
        }
        if (deselected == false) {
            selectSpecArrBeanList.add(selectSpecArrBean);
        }


    }

    /**
     * Sends the chosen specs as a JSON "specArray", signed last like the other requests; no
     * loading spinner is shown for this call.
     */
    private void submitToOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("specArray", GsonUtil.toJson(selectSpecArrBeanList));
        map.put("goodsId", goodsId);

        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(mActivity, null).getService().bsSelectSpec(map).enqueue(new ResultCallBack<BaseResp<BsSelectSpecResult>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsSelectSpecResult>> response) {
                // On success the activity finishes and posts a BsGoodsInfo that mixes server
                // fields (id, goods id, price, image) with the loaded title and barcode. The
                // server message is toasted whatever the status.
                if (response.body().getStatus() == 1) {
                    dialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                    BsSelectSpecResult result = response.body().getData();
                    BsGoodsInfo selectGoodsItemBean = new BsGoodsInfo();
                    selectGoodsItemBean.setId(result.getId());
                    selectGoodsItemBean.setShopGoodsId(result.getGoodsId());
                    // Both shop goods id and goods id come from the result's goods id, and price
                    // and amount both come from its sell price.
                    selectGoodsItemBean.setGoodsId(result.getGoodsId());
                    selectGoodsItemBean.setPrice(result.getSellPrice());
                    selectGoodsItemBean.setImg(result.getImga());
                    selectGoodsItemBean.setTitle(goodsInfo.getTitle());
                    selectGoodsItemBean.setBarcode(goodsInfo.getBarcode());
                    selectGoodsItemBean.setGoodsAmount(result.getSellPrice());
                    selectGoodsItemBean.setSpec(buildSpec());

                    EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_SALE_SELECT_GOODS, GsonUtil.toJson(selectGoodsItemBean)));

                }
                ToastUtil.showToastMsg(mActivity, response.body().getMsg());
            }
        });
    }

    /**
     * Joins each choice as "name:value" followed by two spaces, including after the last one.
     * Example: [{A,x},{B,y}] gives "A:x  B:y  ", and an empty list gives "".
     */
    private String buildSpec() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectSpecArrBeanList.size(); i++) {

            sb.append(selectSpecArrBeanList.get(i).getName() + ":");
            sb.append(selectSpecArrBeanList.get(i).getValue());
            sb.append("  ");
        }


        return sb.toString();
    }

}
