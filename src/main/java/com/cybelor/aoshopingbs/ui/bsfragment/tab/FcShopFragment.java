/*
 * Drives the shop home tab. It shows the logged-in user's real name, four daily figures fetched
 * from the server, and a grid of entries that open management screens. onCreateView inflates and
 * binds the views, wires the toolbar and entries, and starts loadData, whose response fills the
 * four number views through initData. The scan icon asks for camera and storage permission with
 * code 100. Once permission is granted, permissionSuccess opens the QR scanner for
 * REQUEST_CODE_SCAN. onActivityResult passes the scanned text to loginPc, which posts a signed
 * scan-login request and shows the server's message.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseMainFragment;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.HomeData;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.CouponManageAct;
import com.cybelor.aoshopingbs.ui.bsact.HelpAct;
import com.cybelor.aoshopingbs.ui.bsact.MessageAct;
import com.cybelor.aoshopingbs.ui.bsact.enterpriseManage.EnterpriseManageAct;
import com.cybelor.aoshopingbs.ui.bsact.goodsmanage.FcGoodsManageAct;
import com.cybelor.aoshopingbs.ui.bsact.sonShopManage.BsSonShopListAct;
import com.cybelor.aoshopingbs.util.LogUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import retrofit2.Call;
import retrofit2.Response;

public class FcShopFragment extends BaseMainFragment implements View.OnClickListener {
    /**
     * The same code is passed to startActivityForResult and checked in onActivityResult; both must
     * match, or scan results are ignored.
     */
    public static final int REQUEST_CODE_SCAN = 1111;

    @BindView(R.id.tv_zssp)
    TextView tv_zssp;
    @BindView(R.id.tv_ysqxj)
    TextView tv_ysqxj;
    @BindView(R.id.tv_spfl)
    TextView tv_spfl;
    @BindView(R.id.tv_zdpgl)
    TextView tv_zdpgl;
    @BindView(R.id.tv_zskh)
    TextView tv_zskh;
    @BindView(R.id.tv_tgzx)
    TextView tv_tgzx;
    @BindView(R.id.tv_yhqsz)
    TextView tv_yhqsz;
    @BindView(R.id.tv_help)
    TextView tv_help;



    /**
     * These four views start empty and are filled only by initData after loadData's request
     * succeeds.
     */
    @BindView(R.id.tv_jrkh_num)
    TextView tv_jrkh_num;

    @BindView(R.id.tv_ddsl_num)
    TextView tv_ddsl_num;

    @BindView(R.id.tv_cje_num)
    TextView tv_cje_num;

    @BindView(R.id.tv_tcb_num)
    TextView tv_tcb_num;

    public static FcShopFragment newInstance() {
        return new FcShopFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any layout kept from an earlier call is detached from its old parent before a new one is
        // inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        view = LayoutInflater.from(_mActivity).inflate(R.layout.fragment_fc_shop, container, false);
        // Binding must come before initToolbar and initView, which use the bound fields, including
        // through loadData's later callback.
        ButterKnife.bind(this, view);

        initToolbar(view);
        initView(view);

        return view;
    }

    private void initToolbar(View view) {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Expects login data to be present, since the title reads the real name through
        // getLoginResult().getInfo().
        tv_title.setText(LoginDataUtils.getInstance().getLoginResult().getInfo().getRealname());

        /**
         * 消息
         */
        view.findViewById(R.id.iv_xiaoxi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_mActivity, MessageAct.class));
            }
        });
        /**
         * 扫描
         */
        view.findViewById(R.id.iv_saomiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 must match @PermissionSuccess(requestCode = 100) on
                // permissionSuccess, which PermissionGen calls once both permissions are granted.
                // No denial handler is declared here, so nothing happens on refusal.
                PermissionGen.needPermission(FcShopFragment.this, 100,
                        new String[] {
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                        }
                );
            }
        });
    }


    private void initView(View view) {
        tv_zssp.setOnClickListener(this);
        tv_ysqxj.setOnClickListener(this);
        tv_spfl.setOnClickListener(this);
        tv_zdpgl.setOnClickListener(this);
        tv_zskh.setOnClickListener(this);
        tv_tgzx.setOnClickListener(this);
        tv_yhqsz.setOnClickListener(this);
        tv_help.setOnClickListener(this);



         // The request starts only after all listeners are set, and its callback writes into views
         // that ButterKnife has already bound.
         loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map as it stands, so it covers token and the access
        // token but not itself. Any key added after this line would not be part of its input.
        params.put("signature", SignUtil.getSignature(params));
        Call<BaseResp<HomeData>> call = RetrofitUtils
                .getInstance(_mActivity, null)
                .getService()
                .bsIndex(params);
        // enqueue is asynchronous, so initData runs later on the callback, after onCreateView has
        // already returned.
        call.enqueue(new ResultCallBack<BaseResp<HomeData>>() {
            @Override
            protected void onSuccess(Response<BaseResp<HomeData>> response) {
                // Status 1 means success and fills the figures; any other status only shows the
                // server's msg as a toast. The body is read without a null check.
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String error) {
                super.onFailed(error);
            }
        });
    }

    private void initData(HomeData data) {
        // Concatenating with "" turns each value into a String, so setText takes the text
        // overload; a bare int would be treated as a resource id. A value of 5 becomes "5".
        tv_jrkh_num.setText("" + data.getDay_user());
        tv_ddsl_num.setText("" + data.getOrder_count());
        tv_cje_num.setText("" + data.getOrder_money());
        tv_tcb_num.setText("" +data.getBl());
    }

    @Override
    public void onClick(View v) {
        // The first three entries open FcGoodsManageAct with type 1, 2 and 0 respectively.
        // Unmatched ids fall through silently.
        switch (v.getId()) {
            case R.id.tv_help:
                startActivity(new Intent(_mActivity, HelpAct.class));
                break;
            case R.id.tv_zssp:
                Intent intentpt = new Intent(getActivity(), FcGoodsManageAct.class);
                intentpt.putExtra("type", 1);
                startActivity(intentpt);
                break;
            case R.id.tv_ysqxj:
                Intent intentysq = new Intent(getActivity(), FcGoodsManageAct.class);
                intentysq.putExtra("type", 2);
                startActivity(intentysq);
                break;
            case R.id.tv_spfl:
                Intent intentCx = new Intent(getActivity(), FcGoodsManageAct.class);
                intentCx.putExtra("type", 0);
                startActivity(intentCx);
                break;
            case R.id.tv_zdpgl:
                startActivity(new Intent(getActivity(), BsSonShopListAct.class));
                break;
            case R.id.tv_zskh://企业客户
                 startActivity(new Intent(getActivity(), EnterpriseManageAct.class));
                break;
            case R.id.tv_yhqsz://优惠券设置
                startActivity(new Intent(_mActivity, CouponManageAct.class));
                break;
            case R.id.tv_tgzx://推广中心
                Intent intent = new Intent(_mActivity, WebActivity.class);
                intent.putExtra("title", "推广中心");
                // This builds the same URL as the tools tab: the local page with the access token
                // as a query parameter keyed by Constant.USER_ACCESSTOKEN.
                intent.putExtra("url", "file:///android_asset/aoshang/index.html?"+Constant.USER_ACCESSTOKEN+"="+
                        LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
                startActivity(intent);
                break;
        }
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        // This runs only through PermissionGen after the code-100 request is granted. It waits for
        // a result under REQUEST_CODE_SCAN.
        Intent intent = new Intent(_mActivity, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and a null data intent are all ignored, so loginPc
        // runs only on a successful scan.
        if (requestCode == REQUEST_CODE_SCAN  && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanned text is read from the "codedContent" extra. If that extra is
                // missing, the result is null and is still sent as the code.
                String result = data.getStringExtra("codedContent");
                LogUtil.e("扫描结果：" + result);
                loginPc(result);
            }
        }
    }

    //点击扫描后触发登录
    private void loginPc(String result) {
        // Parameters are signed in the same way as in loadData, but "code" is put in before the
        // signature, so the scanned value is part of the signed input.
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("code", result);
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        Call<BaseResp> call = RetrofitUtils.getInstance(_mActivity, null).getService().scanLogin(params);
        call.enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                // Both branches show the server's msg. No onFailed override is given, so failures
                // are handled only by ResultCallBack's base behaviour.
                if (response.body().getStatus() == 1) {
                    ToastUtil.showToastMsg(_mActivity,response.body().getMsg());
                } else {
                    ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                }
            }
        });
    }
}
