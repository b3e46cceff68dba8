/*
 * Builds the tools tab, which has two entries: one opens the help screen and the other opens the
 * promotion center as a local web page. onCreateView inflates the layout and binds the two text
 * views with ButterKnife. It then sets a white centred toolbar title and registers this fragment
 * as the click listener for both entries. onClick sends each tap to its screen by view id.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseMainFragment;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.HelpAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

public class BsToolsFragment extends BaseMainFragment implements  View.OnClickListener{

    @BindView(R.id.tv_tgzx)
    TextView tv_tgzx;
    @BindView(R.id.tv_help)
    TextView tv_help;



    public static BsToolsFragment newInstance() {
        return new BsToolsFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Before the layout is inflated again, any view kept from an earlier call is detached from
        // the parent it is still attached to.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        view = LayoutInflater.from(_mActivity).inflate(R.layout.fragment_bs_tools, container, false);
        // Binding has to come before initView, because tv_tgzx and tv_help stay null until
        // ButterKnife fills them, and setOnClickListener would then throw.
        ButterKnife.bind(this, view);

        initToolbar(view);
        initView(view);

        return view;
    }

    private void initToolbar(View view) {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(_mActivity,
                (ViewGroup) view.findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white);
        builder.setCenterText("工具");
        builder.create();
    }


    private void initView(View view) {
        tv_tgzx.setOnClickListener(this);
        tv_help.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the two bound ids are handled; a click on any other view does nothing.
        switch (v.getId()) {
           case R.id.tv_help://帮助文档
               startActivity(new Intent(_mActivity, HelpAct.class));
               break;
           case R.id.tv_tgzx://推广中心
               Intent intent = new Intent(_mActivity, WebActivity.class);
               intent.putExtra("title", "推广中心");
               // The web page gets the current access token as a query parameter, keyed by
               // Constant.USER_ACCESSTOKEN. For a token abc, the URL ends in index.html?<key>=abc.
               intent.putExtra("url", "file:///android_asset/aoshang/index.html?"+Constant.USER_ACCESSTOKEN+"="+
                       LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
               startActivity(intent);
               break;
        }
    }


}
