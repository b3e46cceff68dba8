/*
 * Composes a message about goods the user picks. The goods field and the icon both open the goods
 * picker. A whole-list reply on the EventBus replaces goodsList and the titles shown. Submit joins
 * the checked goods ids and calls the static send, which this class shares with
 * ShopSendMessageFragment. send checks the title and content, signs the parameters, posts them and
 * clears the fields once the server accepts.
 */
package com.cybelor.aoshopingbs.ui.bsfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.FcGoodsItem;
import com.cybelor.aoshopingbs.ui.bsact.FcGoodsAct;
import com.cybelor.aoshopingbs.util.DateUtil;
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
 * 客户端 page of the manufacturer's message tab: a message about the chosen goods, sent to the
 * customers of those goods.
 */
public class UserSendMessageFragment extends SupportFragment {
    @BindView(R.id.tv_selected_goods)
    TextView tv_selected_goods;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_companyname)
    TextView tv_companyname;
    @BindView(R.id.tv_sendTime)
    TextView tv_sendTime;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Like the shop page, this keeps the picker's full list, and isCheck marks the chosen goods.
     */
    private List<FcGoodsItem> goodsList = new ArrayList<>();

    public static UserSendMessageFragment newInstance() {
        return new UserSendMessageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_send_message, container, false);
        // Binding must happen before the fields below are used; until then they are null.
        ButterKnife.bind(this, view);
        // The sender name and time are only shown on screen; send does not include them in the
        // request.
        tv_companyname.setText(LoginDataUtils.getInstance().getLoginResult().getInfo().getRealname());
        tv_sendTime.setText(DateUtil.getCurDateStr());
        View.OnClickListener selectGoods = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, FcGoodsAct.class);
                // The picker is opened with fromType 0, the mode handle relies on for a whole-list
                // reply.
                intent.putExtra("fromType", 0);
                // An empty string means no earlier choice; otherwise the previous list is sent
                // back so the marks are restored.
                intent.putExtra("dataStr", goodsList.isEmpty() ? "" : GsonUtil.toJson(goodsList));
                startActivity(intent);
            }
        };
        // The text and the icon share one listener, so both open the same picker.
        tv_selected_goods.setOnClickListener(selectGoods);
        iv_select.setOnClickListener(selectGoods);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    /**
     * FcGoodsAct posts the whole list on 1000018 in this mode; a single item (the coupon picker)
     * is not for this page.
     */
    @Subscribe
    public void handle(MessageEvent messageEvent) {
        // A JSON array starts with "[", which tells a full list apart from a single item posted on
        // the same code.
        if (messageEvent.code == MessageCode.MESSAGE_CODE_UPDATE_GOODS_SELECT && messageEvent.message.startsWith("[")) {
            // Each reply replaces the whole list rather than merging into it.
            goodsList = GsonUtil.fromJsonList(messageEvent.message, FcGoodsItem.class);
            StringBuilder names = new StringBuilder();
            for (FcGoodsItem item : goodsList) {
                if (item.isCheck()) {
                    names.append(names.length() == 0 ? "" : "、").append(item.getTitle());
                }
            }
            tv_selected_goods.setText(names.toString());
        }
    }

    private void submit() {
        StringBuilder ids = new StringBuilder();
        for (FcGoodsItem item : goodsList) {
            // Only checked goods contribute ids, joined with commas, for example "12,15".
            if (item.isCheck()) {
                ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
            }
        }
        // If no goods are checked, a toast is shown and no request is made.
        if (ids.length() == 0) {
            ToastUtil.showToastMsg(_mActivity, "请选择商品");
            return;
        }
        // Type 1 together with the goodsId key is the goods variant of the shared send.
        send(_mActivity, 1, "goodsId", ids.toString(), et_title, et_content);
    }

    /**
     * Checks the title and content, then sends them to the chosen ids: type 1 with "goodsId" to
     * the customers of those goods, type 2 with "shopId" to those shops.
     */
    static void send(final Context context, int type, String idKey, String ids, final EditText et_title, final EditText et_content) {
        // A title that is empty after trimming, such as "   ", stops the send with a toast.
        if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
            ToastUtil.showToastMsg(context, "请输入标题");
            return;
        }
        // The content is checked only after the title, so at most one toast is shown per tap.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtil.showToastMsg(context, "请输入内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // type and idKey are what the two pages differ in; the rest of the request is shared.
        params.put("type", type);
        params.put(idKey, ids);
        params.put("title", et_title.getText().toString().trim());
        params.put("content", et_content.getText().toString().trim());
        // The signature is put last because it is computed over all the parameters above it.
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(context, null).getService().bsFcSendMessage(params)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        // The server's message is shown whatever the status, so the user sees both
                        // success and rejection.
                        ToastUtil.showToastMsg(context, response.body().getMsg());
                        // The fields are cleared only on status 1, so a rejected message stays in
                        // place to edit and resend.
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
        // This pairs with the register call in onCreate; without it, the bus would keep the
        // fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
