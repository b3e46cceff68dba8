/*
 * Builds the shop home tab: it inflates the layout, binds its views, fills them from a signed
 * `bsIndex` request, and sends taps to the goods, customer, sub-shop and order screens. `loadData`
 * runs once when the view is built and again on each pull-to-refresh. A status-1 response goes to
 * `initData`, which fills the banner and counters and attaches the click listeners. The scan icon
 * runs permission request → `permissionSuccess` → `CaptureActivity` → `onActivityResult` →
 * `loginPc`, and `loginPc` posts the scanned text to `scanLogin`. `createSale` asks the server for
 * a new order and opens it by its `orderSn`.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cybelor.aoshopingbs.base.BaseMainFragment;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.CreateSaleResult;
import com.cybelor.aoshopingbs.protocol.HomeData;
import com.cybelor.aoshopingbs.ui.bsact.MessageAct;
import com.cybelor.aoshopingbs.ui.bsact.customManage.BsCustomManageAct;
import com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageAct;
import com.cybelor.aoshopingbs.ui.bsact.order.CreateSaleOrderInfoAct;
import com.cybelor.aoshopingbs.ui.bsact.order.OrderManageAct;
import com.cybelor.aoshopingbs.ui.bsact.sonShopManage.BsSonShopListAct;
import com.cybelor.aoshopingbs.util.LogUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.yzq.zxinglibrary.android.CaptureActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import retrofit2.Response;

public class BsShopFragment extends BaseMainFragment implements View.OnClickListener {
    @BindView(R.id.tv_create_xsd)
    TextView tv_create_xsd;
    @BindView(R.id.tv_dfk_num)
    TextView tv_dfk_num;
    @BindView(R.id.tv_dfh_num)
    TextView tv_dfh_num;
    @BindView(R.id.tv_dqs_num)
    TextView tv_dqs_num;
    @BindView(R.id.tv_dzt_num)
    TextView tv_dzt_num;
    @BindView(R.id.tv_dpj_num)
    TextView tv_dpj_num;
    @BindView(R.id.tv_sh_num)
    TextView tv_sh_num;
    @BindView(R.id.tv_csz)
    TextView tv_csz;
    @BindView(R.id.tv_yxj)
    TextView tv_yxj;
    @BindView(R.id.tv_spfl)
    TextView tv_spfl;
    @BindView(R.id.tv_zdpgl)
    TextView tv_zdpgl;
    @BindView(R.id.tv_kh)
    TextView tv_kh;
    @BindView(R.id.tv_jrkh_num)
    TextView tv_jrkh_num;
    @BindView(R.id.tv_ddsl_num)
    TextView tv_ddsl_num;
    @BindView(R.id.tv_cje_num)
    TextView tv_cje_num;
    @BindView(R.id.tv_tcb_num)
    TextView tv_tcb_num;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.tv_dfk)
    TextView tvDfk;
    @BindView(R.id.tv_dfh)
    TextView tvDfh;
    @BindView(R.id.tv_dqs)
    TextView tvDqs;
    @BindView(R.id.tv_dzt)
    TextView tvDzt;
    @BindView(R.id.tv_dpj)
    TextView tvDpj;
    @BindView(R.id.tv_sh)
    TextView tvSh;
    @BindView(R.id.ptr)
    MyPtrLayout ptr;

    /**
     * Not annotated, so ButterKnife does not bind it. `initToolbar` looks it up by hand.
     */
    TextView tv_title;
    /**
     * Must match the request code checked in `onActivityResult`, or scan results are ignored.
     */
    public static final int REQUEST_CODE_SCAN = 1111;

    public static BsShopFragment newInstance() {
        return new BsShopFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If a view from an earlier pass is still attached, it is removed from its parent. A fresh
        // layout is inflated either way and replaces the `view` field.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) this.view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        view = LayoutInflater.from(_mActivity).inflate(R.layout.fragment_bs_shop, container, false);
        // Binding must come before `initToolbar` and `initView`, because `initView` uses the bound
        // `ptr` at once.
        ButterKnife.bind(this, view);
        initToolbar(view);
        initView(view);
        return view;
    }

    private void initToolbar(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // The title is the logged-in user's real name, so a login result must already be stored
        // when this tab is created.
        tv_title.setText(LoginDataUtils.getInstance().getLoginResult().getInfo().getRealname());
        view.findViewById(R.id.iv_xiaoxi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, MessageAct.class);
                startActivity(intent);
            }
        });
        // PermissionGen reports a grant of both permissions for request code 100 to the
        // `@PermissionSuccess(requestCode = 100)` method, which opens the scanner.
        view.findViewById(R.id.iv_saomiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态申请照相机权限
                PermissionGen.needPermission(BsShopFragment.this, 100,
                        new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
            }
        });

    }

    private void initView(View view) {

        // A pull-to-refresh reloads all tab data through the same `loadData` used on first
        // display.
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
                // The request is asynchronous, so this closes the indicator before the response
                // arrives. The callbacks in `loadData` call `refreshComplete` again when it lands.
                ptr.refreshComplete();
            }
        });
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed after `token` and the access token are in the map, so it
        // covers both. Adding it earlier would leave them out.
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(_mActivity, null).getService().bsIndex(map).enqueue(new ResultCallBack<BaseResp<HomeData>>() {
            @Override
            protected void onSuccess(Response<BaseResp<HomeData>> response) {
                // Ends the refresh indicator on every answer, whatever its status.
                ptr.refreshComplete();
                // Only status 1 updates the screen. Any other status shows the server's message
                // and keeps the old values.
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String msg) {
                ptr.refreshComplete();
                super.onFailed(msg);
            }
        });
    }

    private void initData(HomeData data) {
        //轮播图数据
        List<String> listUrl = new ArrayList<>();
        // With no order block the list stays empty. For example, 3 banner entries give 3 image
        // URLs and a visible banner, while 0 entries hide it.
        if (data.getOrder() != null) {
            for (int i = 0; i < data.getOrder().getBanner().size(); i++) {
                listUrl.add(data.getOrder().getBanner().get(i).getImg());
            }
        }
        // Glide loads each URL, and the page indicator is centred.
        if (listUrl.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            //设置图片加载器
            banner.setImages(listUrl).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    //Glide 加载图片简单用法
                    Glide.with(context).load(path).into(imageView);
                }
            }).setIndicatorGravity(BannerConfig.CENTER).start();
            // Taps on banner images do nothing.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                }
            });
        } else {
            //需要隐藏
            banner.setVisibility(View.GONE);
        }

        // A stored value of "2" shows the sub-shop entry and "3" hides it. Any other value leaves
        // its visibility as it was.
        String loginFrom= StoreUtil.get(_mActivity,"login_from");
        if (loginFrom.equals("2")){
            //总店
            tv_zdpgl.setVisibility(View.VISIBLE);
        }
        if (loginFrom.equals("3")){
            //分店
            tv_zdpgl.setVisibility(View.GONE);
        }
        // Checked last, so type 1 hides the entry even when `login_from` is "2".
        if (LoginDataUtils.getInstance().getLoginResult().getInfo().getType()==1){
            tv_zdpgl.setVisibility(View.GONE);
        }

        // These listeners are attached only after a status-1 response, so the views do nothing
        // until data has loaded. Each refresh sets the same listener again.
        tv_csz.setOnClickListener(this);
        tv_yxj.setOnClickListener(this);

        tv_kh.setOnClickListener(this);
        tv_spfl.setOnClickListener(this);
        tv_zdpgl.setOnClickListener(this);

        tv_create_xsd.setOnClickListener(this);
        ll_order.setOnClickListener(this);

        //初始化成本块的值
        tv_jrkh_num.setText("" + data.getDay_user());
        tv_ddsl_num.setText("" + data.getOrder_count());
        tv_cje_num.setText("" + data.getOrder_money());
        tv_tcb_num.setText("" + data.getBl());

        // The order counters are updated only when an order block is present. Otherwise they keep
        // their earlier text.
        if (data.getOrder() != null) {
            tv_dfk_num.setText("" + data.getOrder().getNopay());
            tv_dfh_num.setText("" + data.getOrder().getNosend());
            tv_dqs_num.setText("" + data.getOrder().getNoget());
            tv_dzt_num.setText("" + data.getOrder().getNoself());
            tv_dpj_num.setText("" + data.getOrder().getNocomment());
            tv_sh_num.setText("" + data.getOrder().getAfter_sale());
        }

    }

    /**
     * Runs only after PermissionGen reports the grant for request code 100. The result returns to
     * `onActivityResult` under `REQUEST_CODE_SCAN`.
     */
    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess(){
        Intent intent=new Intent(_mActivity, CaptureActivity.class);
        startActivityForResult(intent,REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan goes on only when the request code matches, the result is `RESULT_OK` and an
        // intent came back. A cancelled scan is dropped silently.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The scanner returns the decoded text under the extra "codedContent".
                    String content = data.getStringExtra("codedContent");
                    LogUtil.e("扫描结果："+content);
                    loginPc(content);
                }
            }
        }
    }

    private void loginPc(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The scanned code goes in before the signature, so it is covered by the signature.
        map.put("code", content);
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(_mActivity, null).getService().scanLogin(map).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                // The server's message is shown whatever the status, so success and refusal both
                // reach the user the same way.
                ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only views registered in `initData` arrive here. An unmatched id does nothing.
        switch (v.getId()) {
            case R.id.tv_create_xsd:
                createSale();
                break;
            case R.id.tv_csz:
                intent = new Intent(getActivity(), BsGoodsManageAct.class);
                // `BsGoodsManageAct` receives type 1 from `tv_csz`, type 0 from `tv_yxj` and type
                // 2 from `tv_spfl`. The `ll_order` view sends type 0 to `OrderManageAct`.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_yxj:
                intent = new Intent(getActivity(), BsGoodsManageAct.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_kh:
                intent = new Intent(getActivity(), BsCustomManageAct.class);
                startActivity(intent);
                break;
            case R.id.tv_spfl:
                intent = new Intent(getActivity(), BsGoodsManageAct.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_zdpgl:
                intent = new Intent(getActivity(), BsSonShopListAct.class);
                startActivity(intent);
                break;
            case R.id.ll_order:
                intent = new Intent(getActivity(), OrderManageAct.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends a signed request carrying only the two tokens. A status-1 reply opens the new order's
     * detail screen, and any other status shows the server's message.
     */
    private void createSale() {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(_mActivity, null).getService().bsCjxsd(map).enqueue(new ResultCallBack<BaseResp<CreateSaleResult>>() {
            @Override
            protected void onSuccess(Response<BaseResp<CreateSaleResult>> response) {
                if (response.body().getStatus() == 1) {
                    Intent intent = new Intent(_mActivity, CreateSaleOrderInfoAct.class);
                    // The detail screen is keyed by the order serial number from the reply.
                    intent.putExtra("orderSn", response.body().getData().getOrderSn());
                    startActivity(intent);
                } else {
                    ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ButterKnife wires this method to the six order-status views. Each one opens `OrderManageAct`
     * with its own type.
     */
    @OnClick({R.id.tv_dfk, R.id.tv_dfh, R.id.tv_dqs, R.id.tv_dzt, R.id.tv_dpj, R.id.tv_sh})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_dfk:
                //待付款
                intent = new Intent(getActivity(), OrderManageAct.class);
                // Types 1 to 6 follow the views in the order `tv_dfk`, `tv_dfh`, `tv_dqs`,
                // `tv_dzt`, `tv_dpj`, `tv_sh`. Type 0 comes from `ll_order` in `onClick`.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_dfh:
                //待发货
                intent = new Intent(getActivity(), OrderManageAct.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_dqs:
                //待取货
                intent = new Intent(getActivity(), OrderManageAct.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.tv_dzt:
                //待自提
                intent = new Intent(getActivity(), OrderManageAct.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.tv_dpj:
                //待评价
                intent = new Intent(getActivity(), OrderManageAct.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.tv_sh:
                //售后
                intent = new Intent(getActivity(), OrderManageAct.class);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
        }
    }
}
