/*
 * Collects a feedback title and a detailed description, refuses to send while either is empty,
 * then posts both to the bsFeedback service together with the session token, the logged-in user's
 * access token and a signature. onCreate sets the layout, binds the views, builds the toolbar and
 * then wires the submit button, so the bound fields exist before initView uses them. A reply with
 * status 1 closes the screen, and every successful reply's message is shown as a toast.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedbackAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_content)
    ClearEditText et_content;
    @BindView(R.id.et_detail)
    ClearEditText et_detail;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_feedback);
        // Fills the three annotated fields; initView dereferences tv_submit, so this call has to
        // come before it.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The toolbar is built into the parent of the ll_toolbar view, with a white centred title
        // and a back arrow that only finishes the activity.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("意见反馈");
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
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The fields are checked in order and the first empty one stops the submit with
                // its own prompt; TextUtils.isEmpty only rejects zero length, so text made of
                // spaces passes.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.showToastMsg(this, "请输入你的意见或建议");
                    return;
                }
                if (TextUtils.isEmpty(et_detail.getText().toString())) {
                    ToastUtil.showToastMsg(this, "请具体说明");
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        Map<String, Object> parmars = new HashMap<>();
        parmars.put("title", et_content.getText().toString());
        parmars.put("token", SignUtil.getToken());
        parmars.put("content", et_detail.getText().toString());
        // Requires a stored login result, since getLoginResult() is dereferenced without a check.
        parmars.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is put last, once every other entry is already in the map passed to
        // getSignature.
        parmars.put("signature", SignUtil.getSignature(parmars));
        showLoading();
        RetrofitUtils.getInstance(this, null).getService()
                .bsFeedback(parmars)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> resp) {
                        stopLoading();
                        // Any status other than 1 keeps the form open with the typed text, and the
                        // server's message is toasted in both cases.
                        if (resp.body().getStatus() == 1) {
                            finish();
                        }
                        ToastUtil.showToastMsg(mActivity, resp.body().getMsg());
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        // Runs the shared callback's failure handling first, then hides the loader
                        // that showLoading started.
                        super.onFailed(errorMsg);
                        stopLoading();
                    }
                });
    }
}
