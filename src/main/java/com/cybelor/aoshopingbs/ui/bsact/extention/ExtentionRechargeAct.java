/*
 * Takes a recharge amount as text and hands it to PayAct, closing itself when PayAct reports
 * success. The submit click, wired through binding to onViewClicked, starts PayAct for a result.
 * onActivityResult then finishes this screen on RESULT_OK and leaves it open otherwise.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.ui.bsact.PayAct;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

public class ExtentionRechargeAct extends BaseActivity  {


    @BindView(R.id.et_rmb)
    EditText etRmb;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_extention_recharge);
        // Must come before initToolBar and initView so that etRmb and the submit click are bound.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("推广充值");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtentionRechargeAct.this.finish();
            }
        });
        builder.create();

    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Only emptiness is checked here. The typed text, not a parsed number, is passed on as
        // totalAmount.
        if (TextUtils.isEmpty(etRmb.getText().toString())){
            ToastUtil.showToastMsg(mActivity,"请输入充值金额");
            return;
        }
        Intent intent = new Intent(this, PayAct.class);
        intent.putExtra("totalAmount", etRmb.getText().toString());
        // fromType names the flow PayAct is paying for. Request code 0 is the only one this screen
        // uses.
        intent.putExtra("fromType", "extention");
        startActivityForResult(intent, 0);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen whatever the request code, since PayAct is the only
        // activity started for a result here. Any other result keeps the screen open with its
        // entered amount.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
