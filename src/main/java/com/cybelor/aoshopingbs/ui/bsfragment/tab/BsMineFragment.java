/*
 * Shows the "mine" tab: shop name, certification label, validity period, logo, an optional QR
 * code, and entries for funds, points, platform support, settings and logout. onCreateView
 * inflates and binds, then initToolbar sets two listeners and starts the shop-info request, and
 * initView lays out the entries by the stored login_from value. When the request succeeds,
 * initData fills the header and keeps the shop record, and the same response logs the account into
 * the chat client. EventBus messages, registered for the whole fragment lifetime, reload the data
 * or close the activity.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.db.DBManager;
import com.hyphenate.easeui.db.DbHelpUtil;
import com.hyphenate.easeui.domain.EaseUser;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseMainFragment;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsShopInfo;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.AccountFundAct;
import com.cybelor.aoshopingbs.ui.bsact.BsShopUpgradeAct;
import com.cybelor.aoshopingbs.ui.bsact.ScoreMxAct;
import com.cybelor.aoshopingbs.ui.bsact.ShopInfoAct;
import com.cybelor.aoshopingbs.ui.bsact.ShopSetAct;
import com.cybelor.aoshopingbs.util.GlideUtil;
import com.cybelor.aoshopingbs.util.HelpUtils;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BsMineFragment extends BaseMainFragment implements View.OnClickListener {
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;
    @BindView(R.id.tv_yxq)
    TextView tv_yxq;
    @BindView(R.id.rl_zhzj)
    RelativeLayout rl_zhzj;
    @BindView(R.id.rl_jfgl)
    RelativeLayout rl_jfgl;
    @BindView(R.id.rl_ptkf)
    RelativeLayout rl_ptkf;
    @BindView(R.id.rl_dpsz)
    RelativeLayout rl_dpsz;
    @BindView(R.id.rl_qhzdp)
    RelativeLayout rl_qhzdp;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.ll_shop_info)
    LinearLayout llShopInfo;
    @BindView(R.id.tv_dpsz)
    TextView tvDpsz;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;

    public static BsMineFragment newInstance() {
        return new BsMineFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaches a view left from an earlier onCreateView before a new one is inflated; the new
        // view is then bound, so initToolbar and initView see its fields.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        view = LayoutInflater.from(_mActivity).inflate(R.layout.fragment_bs_mine, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view);
        initView(view);
        return view;
    }

    /**
     * Sets the header's click listeners and issues the shop-info request; loadData's callback
     * later fills the bound header views.
     */
    private void initToolbar(View view) {
        llShopInfo.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handle receives events for the
        // fragment's whole life, across view recreation.
        EventBus.getDefault().register(this);
    }

    private void initView(View view) {
        // login_from "1" hides rl_zhzj, rl_jfgl and rl_ptkf, shows rl_qhzdp and labels settings
        // "厂商设置"; any other value shows those three, hides rl_qhzdp and uses "店铺设置". login_from
        // must not be null, since equals is called on it.
        String login_from = StoreUtil.get(_mActivity, "login_from");
        if (login_from.equals("1")) {
            rl_zhzj.setVisibility(View.GONE);
            rl_jfgl.setVisibility(View.GONE);
            rl_ptkf.setVisibility(View.GONE);
            rl_dpsz.setVisibility(View.VISIBLE);
            rl_qhzdp.setVisibility(View.VISIBLE);
            tvDpsz.setText("厂商设置");
        } else {
            rl_zhzj.setVisibility(View.VISIBLE);
            rl_jfgl.setVisibility(View.VISIBLE);
            rl_ptkf.setVisibility(View.VISIBLE);
            rl_dpsz.setVisibility(View.VISIBLE);
            rl_qhzdp.setVisibility(View.GONE);
            tvDpsz.setText("店铺设置");
        }
        // Listeners are set even on hidden rows; a GONE row cannot be tapped, so the visibility
        // above decides which entries act.
        rl_ptkf.setOnClickListener(this);
        rl_jfgl.setOnClickListener(this);
        rl_zhzj.setOnClickListener(this);
        rl_qhzdp.setOnClickListener(this);
        rl_dpsz.setOnClickListener(this);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // getSignature receives the map with only the token and access token in it, and its result
        // goes in last; a new request field has to be put before this call to be passed to it.
        map.put("signature", SignUtil.getSignature(map));
        RetrofitUtils.getInstance(_mActivity, null).getService().bsShopInfo(map).enqueue(new ResultCallBack<BaseResp<BsShopInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsShopInfo>> response) {
                // On status 1 the shop record fills the header first, then the chat side is set
                // up: the database is closed, the helper's user name becomes the shop's thirdId,
                // the shop is saved as a contact with its name and logo, and loginEM runs with
                // thirdId and thirdPwd. Any other status only shows the server's message.
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                    DBManager.getInstance(_mActivity).closeDB();
                    DbHelpUtil.getInstance().setUsername(response.body().getData().getThirdId());
                    EaseUser easeUser = new EaseUser(response.body().getData().getThirdId());
                    easeUser.setNickname(response.body().getData().getName());
                    easeUser.setAvatar(response.body().getData().getLogo());
                    DBManager.getInstance(_mActivity).saveContact(easeUser);
                    HelpUtils.loginEM(response.body().getData().getThirdId(),
                            response.body().getData().getThirdPwd(),
                            response.body().getData().getName(),
                            response.body().getData().getLogo());
                } else {
                    ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String info) {
                super.onFailed(info);
            }
        });
    }

    /**
     * Last shop record from a successful request; it stays null until then and is passed to
     * ShopInfoAct when the logo is tapped.
     */
    private BsShopInfo shopInfoBean;

    private void initData(BsShopInfo data) {
        shopInfoBean = data;
        String login_from = StoreUtil.get(_mActivity, "login_from");
        // Both branches set the name, the certification text and the logo; only the non-"1" branch
        // shows the QR code and arrow and loads getCode into the QR image.
        if (login_from.equals("1")) {
            tv_name.setText(data.getName());
            // Types 1 and 2 each pick a label; any other type leaves whatever text the view
            // already had.
            if (data.getType() == 1) {
                tv_renzheng.setText("未认证");
            }
            if (data.getType() == 2) {
                tv_renzheng.setText("已认证");
            }
            GlideUtil.loadImage(_mActivity, data.getLogo(), iv_logo);
            iv_qrcode.setVisibility(View.GONE);
            ivArrowRight.setVisibility(View.GONE);
            // The period is the two times joined by a hyphen; for example, start A and end B give
            // "有效期：A-B".
            tv_yxq.setText("有效期：" + data.getStartTime() + "-" + data.getEndTime());
        } else {
            iv_qrcode.setVisibility(View.VISIBLE);
            ivArrowRight.setVisibility(View.VISIBLE);
            tv_name.setText(data.getName());
            if (data.getType() == 1) {
                tv_renzheng.setText("未认证");
            }
            if (data.getType() == 2) {
                tv_renzheng.setText("已认证");
            }
            GlideUtil.loadImage(_mActivity, data.getLogo(), iv_logo);
            GlideUtil.loadImage(_mActivity, data.getCode(), iv_qrcode);
            tv_yxq.setText("有效期：" + data.getStartTime() + "-" + data.getEndTime());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zhzj://账户资金
                startActivity(new Intent(_mActivity, AccountFundAct.class));
                break;
            case R.id.rl_jfgl://积分管理
                startActivity(new Intent(_mActivity, ScoreMxAct.class));
                break;
            case R.id.rl_ptkf://平台客服
                getPlatformKF();
                break;
            case R.id.rl_dpsz://店铺设置
                startActivity(new Intent(_mActivity, ShopSetAct.class));
                break;
            // Login data is cleared and the chat client logged out before the login screen opens
            // and this activity finishes.
            case R.id.rl_qhzdp://退出登录并返回登录页
                LoginDataUtils.getInstance().clearLoginData();
                EMClient.getInstance().logout(true);
                HelpUtils.toLogin(_mActivity);
                _mActivity.finish();
                break;
            case R.id.iv_logo://店铺信息
                // For login_from "1" a logo tap does nothing; otherwise the stored shop record
                // goes to ShopInfoAct under "bean", and it is null if no request has succeeded
                // yet.
                if (StoreUtil.get(_mActivity, "login_from").equals("1")) { //厂商入口

                } else {
                    Intent intent = new Intent(_mActivity, ShopInfoAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", shopInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.ll_shop_info://店铺升级
                // Either login_from value opens BsShopUpgradeAct.
                if (StoreUtil.get(_mActivity, "login_from").equals("1")) {//厂商入口
                    startActivity(new Intent(_mActivity, BsShopUpgradeAct.class));
                } else {
                    startActivity(new Intent(_mActivity, BsShopUpgradeAct.class));
                }
                break;
        }
    }

    private void getPlatformKF() {
        // Signed the same way as loadData but with the Constant key names; the signature is
        // computed after the other two entries are in.
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.TOKEN, SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(_mActivity, null).getService().bsPlatformKf(params).enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
                // A null body shows the server-error text; status 1 treats data as a URL and opens
                // it in WebActivity titled "平台客服"; other statuses show the server's message. A
                // transport failure shows the network-error text.
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        String data = response.body().getData();
                        Intent intent =new Intent(_mActivity, WebActivity.class);
                        intent.putExtra("title","平台客服");
                        intent.putExtra("url",data);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                    }
                } else {
                    ToastUtil.showToastMsg(_mActivity, Constant.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<BaseResp<String>> call, Throwable t) {
                ToastUtil.showToastMsg(_mActivity, Constant.NET_ERROR);
            }
        });
    }

    @Subscribe
    public void handle(MessageEvent event) {
        // The two codes are checked separately: a logout event finishes the host activity, and a
        // shop-info update reruns loadData, which refills the header and logs into the chat client
        // again.
        if (event.code == MessageCode.MESSAGE_CODE_LOGOUT) {
            _mActivity.finish();
        }
        if (event.code == MessageCode.MESSAGE_CODE_UPDATE_SHOPINFO) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the event delivery begun in onCreate.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
