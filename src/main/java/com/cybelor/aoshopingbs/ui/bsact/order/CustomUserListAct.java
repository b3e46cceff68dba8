/*
 * Shows the logged-in user's customers in a divided list and lets one be picked. onCreate sets the
 * layout and title, then calls initView, which wires the list to mData and starts the single load.
 * The signed request fills mData, and the adapter shows it. A tap serialises the chosen item to
 * JSON, posts it on the EventBus and finishes the screen, so the caller gets its answer only
 * through that event.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsCustomListAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.CustomItem;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * My customers: tapping one hands it to the sale order being edited (event
 * MESSAGE_CODE_SELECT_CUSTOM) and closes.
 */
public class CustomUserListAct extends BaseActivity {
    /**
     * The adapter is built on this same list, so filling it and then calling notifyDataSetChanged
     * is what updates the rows.
     */
    private List<CustomItem> mData = new ArrayList<>();
    private BsCustomListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custom_user_list);
        setTitle("我的客户", true);
        initView();
    }

    @Override
    protected void initView() {
        RecyclerView rv = findViewById(R.id.rv);
        adapter = new BsCustomListAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // The empty view is kept in the inherited field so onSuccess can add it as a footer when
        // nothing comes back.
        this.emptyView = setEmptyView();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mData, which is also the adapter's data. The receiver gets
                // a JSON string and has to parse it back into a CustomItem.
                EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_SELECT_CUSTOM, GsonUtil.toJson(mData.get(position))));
                // The activity closes right after posting, so choosing a customer is a single tap.
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed over the map as it stands, so it has to be added after every
        // other parameter; anything put later would not be covered.
        params.put("signature", SignUtil.getSignature(params));
        // The loading indicator is stopped in both onSuccess and onFailed, so it never stays up
        // after the call ends.
        showLoading();
        RetrofitUtils.getInstance(mActivity, null).getService().bsCustomList(params)
                .enqueue(new ResultCallBack<BaseResp<List<CustomItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<CustomItem>>> response) {
                        stopLoading();
                        // A status of 1 means success; any other status shows the server's message
                        // and leaves the list as it was.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData() != null) {
                                // Rows are appended without clearing first; this works because
                                // loadData runs only once, from initView, while mData is still
                                // empty.
                                mData.addAll(response.body().getData());
                            }
                            // A successful reply with no customers, or with null data, shows the
                            // empty view as a footer.
                            if (mData.isEmpty()) {
                                adapter.addFooterView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }
}
