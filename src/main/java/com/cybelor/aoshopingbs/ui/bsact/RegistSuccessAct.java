/*
 * Shows the details of a just-registered account and keeps the user on this screen until they tap
 * the toolbar's close action. onCreate inflates the layout, binds the five TextViews through
 * ButterKnife, builds the toolbar and then fills the fields. The values come from the login result
 * held by LoginDataUtils and from the "login_from" code kept by StoreUtil. Close opens LoginAct
 * and finishes this activity, and both back paths are swallowed, so close is the one way off this
 * screen here.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

public class RegistSuccessAct extends BaseActivity {

    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_pwd)
    TextView tv_pwd;
    @BindView(R.id.tv_identify)
    TextView tv_identify;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_net)
    TextView tv_net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regist_success);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of ll_toolbar, which must exist in
        // act_regist_success.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("注册成功");
        builder.setLeftText("关闭");
        // Close launches LoginAct first and then finishes this activity, so the login screen
        // replaces this one.
        builder.setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegistSuccessAct.this, LoginAct.class));
                finish();
            }
        });

        builder.create();

    }

    @Override
    protected void initView() {
        // Every field reads from the login result already stored in LoginDataUtils, so that result
        // must be set before this activity starts.
        tv_account.setText(LoginDataUtils.getInstance().getLoginResult().getInfo().getRealname());
        tv_phone.setText(LoginDataUtils.getInstance().getLoginResult().getInfo().getPhone());
        // The stored "login_from" code picks the identity label: "1" manufacturer, "2" agent, "3"
        // retailer. Any other value leaves tv_identify with the text from the layout.
        String type = StoreUtil.get(this, "login_from");
        tv_pwd.setText(LoginDataUtils.getInstance().getLoginResult().getInfo().getPassword());
        tv_net.setText(LoginDataUtils.getInstance().getLoginResult().getInfo().getUrl());
        if (type.equals("1")) {
            tv_identify.setText("生产厂商");
        }
        if (type.equals("2")) {
            tv_identify.setText("代理商");

        }
        if (type.equals("3")) {
            tv_identify.setText("零售商");
        }
    }

    /**
     * Overridden with an empty body so the support back handling never pops or finishes this
     * activity.
     */
    @Override
    public void onBackPressedSupport() {
        //Do nothing to disable back button
    }

    /**
     * Consumes the hardware back key, since returning true stops further dispatch; every other key
     * goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Do nothing to disable back key
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
