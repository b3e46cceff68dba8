package com.cybelor.aoshopingbs.ui.bsfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.FcShopItem;
import com.cybelor.aoshopingbs.ui.bsact.FcShopAct;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;
import retrofit2.Response;

/**
 * 商家端 page of the manufacturer's message tab: a message sent to the chosen shops.
 */
public class ShopSendMessageFragment extends SupportFragment {
    private TextView tv_selected_shop;
    private EditText et_title;
    private EditText et_content;
    private List<FcShopItem> shopList = new ArrayList<>();

    public static ShopSendMessageFragment newInstance() {
        return new ShopSendMessageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_send_message, container, false);
        tv_selected_shop = view.findViewById(R.id.tv_selected_shop);
        et_title = view.findViewById(R.id.et_title);
        et_content = view.findViewById(R.id.et_content);
        tv_selected_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, FcShopAct.class);
                intent.putExtra("dataStr", shopList.isEmpty() ? "" : GsonUtil.toJson(shopList));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    @Subscribe
    public void handle(MessageEvent messageEvent) {
        if (messageEvent.code == 1000019) {
            shopList = GsonUtil.fromJsonList(messageEvent.message, FcShopItem.class);
            StringBuilder names = new StringBuilder();
            for (FcShopItem item : shopList) {
                if (item.isCheck()) {
                    names.append(names.length() == 0 ? "" : "、").append(item.getName());
                }
            }
            tv_selected_shop.setText(names.toString());
        }
    }

    private void submit() {
        StringBuilder ids = new StringBuilder();
        for (FcShopItem item : shopList) {
            if (item.isCheck()) {
                ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
            }
        }
        if (ids.length() == 0) {
            ToastUtil.showToastMsg(_mActivity, "请选择商家");
            return;
        }
        if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
            ToastUtil.showToastMsg(_mActivity, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtil.showToastMsg(_mActivity, "请输入内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("type", 2);
        params.put("shopId", ids.toString());
        params.put("title", et_title.getText().toString().trim());
        params.put("content", et_content.getText().toString().trim());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(_mActivity, null).getService().bsFcSendMessage(params)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                        if (response.body().getStatus() == 1) {
                            et_title.setText("");
                            et_content.setText("");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
