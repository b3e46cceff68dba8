/*
 * Shows a paged, pull-to-refresh list of review items split across three radio tabs, and lets a
 * reviewer open one item and decide on it. A tab change, the first start and a successful decision
 * all call autoRefresh, which fires the pull-to-refresh handler; that handler sets page to 1 and
 * calls loadData, while the adapter's load-more callback raises page and calls loadData again.
 * Tapping a row fetches its details with getQxshInfo, keeps them in qxShInfo and opens a dialog
 * whose messages reach mHandler, which calls qxshHandle for that stored item. The field type is
 * read by every list request and by the dialog.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsQxshAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsQxshData;
import com.cybelor.aoshopingbs.protocol.BsQxshItem;
import com.cybelor.aoshopingbs.protocol.QxShInfo;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 权限审核列表
 */
public class QxshAct extends BaseActivity {
    @BindView(R.id.ptr)
    MyPtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_wsh)
    RadioButton rb_wsh;
    @BindView(R.id.rb_shtg)
    RadioButton rb_shtg;
    @BindView(R.id.rb_shbtg)
    RadioButton rb_shbtg;
    /**
     * Read by the load-more listener; the refresh handler sets it true before each first-page
     * load.
     */
    protected boolean canLoadMore;
    private BsQxshAdapter adapter;
    private int type = 0;//0未审核，1审核通过，2审核不通过
    /**
     * The list the adapter was built on; loadData clears it for page 1, appends later pages and
     * then calls notifyDataSetChanged.
     */
    private List<BsQxshItem> mData = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1 on refresh; if page 3 fails it drops back to
     * 2, so the next load-more asks for 3 again.
     */
    protected int page = 0;
    /**
     * Details from the last successful getQxshInfo; qxshHandle sends its id, so a decision applies
     * to the item whose dialog was opened last.
     */
    private QxShInfo qxShInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qxsh);
        // Must follow setContentView so the views exist, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup)findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("权限审核");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        // Checked before the listener is attached, so this does not trigger a load; the first load
        // comes from the autoRefresh call at the end of initView.
        rb_wsh.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wsh:
                        type = 0;
                        break;
                    case R.id.rb_shtg:
                        type = 1;
                        break;
                    case R.id.rb_shbtg:
                        type = 2;
                        break;
                }
                // Every tab switch reloads from page 1 through the refresh handler, using the new
                // type.
                autoRefresh();
            }
        });
        adapter = new BsQxshAdapter(mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(this.getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(divider);
        // Added as a footer only when the first page of a tab comes back empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes loadData replace mData instead of appending to it.
                page = 1;
                canLoadMore = true;
                loadData();
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    page++;
                    loadData();
                } else {
                    // With paging off, loadMoreComplete is posted to the UI thread, so it runs
                    // after this callback has returned rather than inside it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.loadMoreComplete();
                                }
                            });
                        }
                    }).start();
                }
            }
        }, rv);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData directly because the adapter shows that same list.
                BsQxshItem item = mData.get(position);
                getQxshInfo(item.getId());
            }
        });
        autoRefresh();

    }

    /**
     * Fetches one item's details. As in the other two requests, getSignature receives the map only
     * after every other entry is in it, so a new parameter must be put before that line.
     */
    private void getQxshInfo(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("id", id);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().qxshInfo(params).enqueue(new ResultCallBack<BaseResp<QxShInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<QxShInfo>> response) {
                // A reply without data opens no dialog and leaves qxShInfo unchanged.
                if (response.body().getData() != null) {
                    qxShInfo = response.body().getData();
                    // The dialog gets mHandler and the current tab and reports the user's choice
                    // back as a message.
                    WarningDialgoManager.qxshDialog(mActivity, mHandler, type, qxShInfo);
                }
            }
        });
    }

    /**
     * DIALOG_HANDLE sends check 1 for the stored item; DIALOG_DISMISS sends check 2, but only
     * while the first tab (type 0) is selected, so dismissing on other tabs sends nothing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MessageCode.DIALOG_DISMISS:
                    if(type==0){
                        qxshHandle(2);
                    }
                    break;
                case MessageCode.DIALOG_HANDLE:
                    qxshHandle(1);
                    break;
            }
            return false;
        }
    });

    /**
     * Posts the decision (1 or 2, chosen by mHandler) for qxShInfo, so getQxshInfo must have
     * succeeded first.
     */
    private void qxshHandle(int check) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("id", qxShInfo.getId());
        params.put("check", check);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null).getService().handleQxsh(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    // Reloading page 1 on success also refreshes the tab counts; the server
                    // message is shown whether or not the status is 1.
                    autoRefresh();
                }
                ToastUtil.showToastMsg(mActivity, response.body().getMsg());
            }
        });
    }

    /**
     * Calls ptr.autoRefresh(true) after 150 ms; that runs onRefreshBegin, so every caller ends up
     * reloading page 1 of the current tab.
     */
    private void autoRefresh() {
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("page", page);
        params.put("limit", Constant.LIMIT);
        params.put("type", type);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("signature", SignUtil.getSignature(params));
        // The reply is judged by the tab and page it asked for: the user may have moved on since.
        final int requestType = type;
        final int requestPage = page;
        RetrofitUtils.getInstance(this, null).getService().bsQxshList(params).enqueue(new ResultCallBack<BaseResp<BsQxshData>>() {
            @Override
            protected void onFailed(String error) {
                super.onFailed(error);
                ptr.refreshComplete();
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(Response<BaseResp<BsQxshData>> response) {
                ptr.refreshComplete();
                if (response.body().getStatus() == 1) {
                    if (response.body().getData() != null) {
                        // Total for the requested tab, shown on that tab's label even if the user
                        // has since switched tabs.
                        int count = response.body().getData().getCount();
                        // The count goes on the label of the tab that sent the request.
                        if (requestType == 0) {
                            rb_wsh.setText("未审核（" + count + ")");
                        }
                        if (requestType == 1) {
                            rb_shtg.setText("审核通过（" + count + ")");
                        }
                        if (requestType == 2) {
                            rb_shbtg.setText("审核不通过（" + count + ")");
                        }
                        // The rows of a tab the user has left are not shown.
                        if (requestType != type) {
                            return;
                        }
                        // Page 1 replaces the rows; any later page is appended.
                        if (requestPage == 1) {
                            mData.clear();
                        }
                        mData.addAll(response.body().getData().getData());
                        // mData is empty here only when no page of this tab returned any rows.
                        if (mData == null || mData.isEmpty()) {
                            if (requestPage == 1) {
                                // An empty first page shows emptyView as the only footer and ends
                                // paging.
                                if (adapter.getFooterLayoutCount() != 0) {
                                    adapter.removeAllFooterView();
                                }
                                adapter.addFooterView(emptyView);
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // Once rows exist, the empty view footer is removed so it does not
                            // stay under the list.
                            if (adapter.getFooterLayoutCount() != 0) {
                                adapter.removeAllFooterView();
                            }
                            // A page with fewer rows than Constant.LIMIT is the last one; a page
                            // of exactly LIMIT rows keeps paging on, so one more request is made,
                            // returns no rows and then ends paging here.
                            if ((!response.body().getData().getData().isEmpty() && response.body().getData().getData().size() < Constant.LIMIT) || response.body().getData().getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A status other than 1 shows the server message, and a later page is rolled
                    // back just as in onFailed.
                    ToastUtil.showToastMsg(QxshAct.this, response.body().getMsg());
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

}
