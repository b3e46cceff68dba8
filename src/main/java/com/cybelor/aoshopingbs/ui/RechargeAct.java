/*
 * A screen for entering a recharge amount. Tapping tv_recharge checks that the amount is not
 * empty, then opens PayAct for a result, passing the "fromType" this screen was started with and
 * the trimmed amount as "totalAmount". When PayAct returns RESULT_OK, this screen closes itself.
 */
package com.cybelor.aoshopingbs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.ui.bsact.PayAct;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class RechargeAct extends BaseActivity {
    @BindView(R.id.tv_withdraw_amount)
    TextView tvWithdrawAmount;
    @BindView(R.id.et_amount)
    ClearEditText etAmount;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    /**
     * Read from the "fromType" extra and forwarded unchanged to PayAct.
     */
    private String fromType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recharge);
        ButterKnife.bind(this);
        setTitle("充值", true);
        fromType = getIntent().getStringExtra("fromType");
        initView();
    }

    @Override
    protected void initView() {

    }


    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {

        // The check uses the untrimmed text, so an amount of only spaces passes and is sent as an
        // empty "totalAmount".
        if (TextUtils.isEmpty(etAmount.getText().toString())) {
            ToastUtil.showToastMsg(mActivity, "请输入充值金额");
            return;
        }
        Intent intent = new Intent(mActivity, PayAct.class);
        intent.putExtra("fromType",fromType);
        intent.putExtra("totalAmount",etAmount.getText().toString().trim());
        // Request code 0 is not inspected in onActivityResult, which reacts to the result code
        // alone.
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as RESULT_CANCELED after a back press, keeps this screen
        // open for another attempt.
        if (resultCode == Activity.RESULT_OK){
           finish();
        }
    }
}
