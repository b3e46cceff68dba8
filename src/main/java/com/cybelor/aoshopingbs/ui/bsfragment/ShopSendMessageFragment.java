/*
 * Composes a message to the shops the user picks. Tapping the shop field opens the picker with the
 * current list. The picker answers with an EventBus event that replaces shopList and the names
 * shown. Submit joins the ids of the checked shops and hands them to UserSendMessageFragment.send,
 * which validates the text and makes the request.
 */
package com.cybelor.aoshopingbs.ui.bsfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.FcShopItem;
import com.cybelor.aoshopingbs.ui.bsact.FcShopAct;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 商家端 page of the manufacturer's message tab: a message sent to the chosen shops.
 */
public class ShopSendMessageFragment extends SupportFragment {
    private TextView tv_selected_shop;
    private EditText et_title;
    private EditText et_content;
    /**
     * Holds the picker's whole returned list, including shops that are unchecked; the isCheck
     * flags mark which ones are chosen.
     */
    private List<FcShopItem> shopList = new ArrayList<>();

    public static ShopSendMessageFragment newInstance() {
        return new ShopSendMessageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, so replies from the picker arrive
        // even while this view is not in front.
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
                // Passes "" when nothing has been picked yet; otherwise it passes the last list,
                // so the picker can restore the marks.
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
        if (messageEvent.code == MessageCode.MESSAGE_CODE_UPDATE_SHOP_SELECT) {
            // Each reply replaces the whole list rather than merging into it.
            shopList = GsonUtil.fromJsonList(messageEvent.message, FcShopItem.class);
            StringBuilder names = new StringBuilder();
            for (FcShopItem item : shopList) {
                if (item.isCheck()) {
                    // A separator goes before every name but the first, so two checked shops A and
                    // B show as "A、B".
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
                // The checked ids are joined with commas, for example "3,7"; unchecked shops are
                // skipped.
                ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
            }
        }
        // If nothing is checked, a toast is shown and no request is made.
        if (ids.length() == 0) {
            ToastUtil.showToastMsg(_mActivity, "请选择商家");
            return;
        }
        UserSendMessageFragment.send(_mActivity, 2, "shopId", ids.toString(), et_title, et_content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
