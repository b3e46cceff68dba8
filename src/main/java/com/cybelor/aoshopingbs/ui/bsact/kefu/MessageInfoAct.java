/*
 * Shows one message's title, body and time, all taken from the item passed in the intent under
 * "bean". During setup it also sends a signed request with the item's id and type 1 and ignores
 * the reply, so the text on screen always comes from the intent and never from the server.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import android.os.Bundle;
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
import com.cybelor.aoshopingbs.protocol.BsFcMessageItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

public class MessageInfoAct extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Set in onCreate before initView runs. initView and loadData both read from it, so the screen
     * needs the extra in order to open.
     */
    private BsFcMessageItem bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fcmessage_content);
        ButterKnife.bind(this);
        // The cast requires the extra to be a BsFcMessageItem. If the extra is absent, bean is
        // null.
        bean = (BsFcMessageItem) getIntent().getSerializableExtra(
                "bean");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        final DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder
                .setCenterColor(R.color.white)

                .setCenterText("消息详情");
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

        // The request is only enqueued, so the text fields below are filled at once without
        // waiting for it.
        loadData();
        tvTitle.setText(bean.getTitel());
        content.setText(bean.getContent());
        tvTime.setText(bean.getCreateTime());
    }

    /**
     * 请求消息详情接口，结果不处理
     */
    private void loadData() {

        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("type", 1);
        params.put("id", bean.getId());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // signature is computed over the map after every other key is in, so it has to be added
        // last.
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService()
                .bsFcMessageInfo(params)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(retrofit2.Response<BaseResp> response) {

                    }
                });

    }
}
