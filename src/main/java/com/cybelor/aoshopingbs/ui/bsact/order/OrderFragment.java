/*
 * Shows one page-by-page, pull-to-refresh list of orders, filtered by the integer "type" argument.
 * onCreate reads that type and registers with EventBus. onCreateView builds the list and wires its
 * handlers, then starts a refresh 150 ms later. A refresh sets page to 1 and calls loadData, which
 * sends a signed request and then replaces or extends mData, the list the adapter shows. For types
 * 0 and 1, a one-second Timer posts to a Handler that redraws every row. A refresh event on the
 * bus reloads the list, and onDestroy unregisters and stops the timer.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsOrderAdapter;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderFragment extends SupportFragment {
    private View view;
    /**
     * Read from the "type" argument with default 0. It is sent to the adapter and the server, and
     * it decides whether the per-second redraw timer runs.
     */
    private int type;
    private View emptyView;
    private RecyclerView rv;
    private MyPtrLayout ptr;
    private BsOrderAdapter adapter;
    /**
     * The same list object is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<BsOrderItem> mData = new ArrayList<>();
    /**
     * Set to true on every pull-to-refresh, and checked before each load-more request.
     */
    protected  boolean canLoadMore;
    /**
     * Starts at 0 and becomes 1 on refresh. It goes up by one on each load-more and back down when
     * that page fails, so it always names the last page that loaded.
     */
    protected int page = 0;

    public static OrderFragment newInstance(Bundle args) {
        OrderFragment fragment = new  OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance with a Bundle.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // A fresh root is inflated on every call, replacing any cached one, so initView builds a
        // new adapter and new listeners each time the view is created.
        view = inflater.inflate(R.layout.defult_ptr_rv_layout, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        ptr = (MyPtrLayout) view.findViewById(R.id.ptr);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        // The adapter is bound to mData itself, not to a copy.
        adapter = new BsOrderAdapter(mData);
        adapter.setType(type);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_1dp));
        rv.addItemDecoration(decoration);
        // Inflated once here and reused; it is added as a footer only when page 1 comes back
        // empty.
        emptyView = setEmptyView();
        rv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from page 1, so loadData clears the old rows before
                // adding the new ones.
                page = 1;
                canLoadMore = true;
                loadData();
                // The request runs asynchronously, so the header is closed right after the call is
                // queued, and loadData's callbacks close it again.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When loading more is not allowed, loadMoreComplete is still sent back to the UI
                // thread so the adapter leaves its loading state.
                if (canLoadMore) {
                    //加载更多
                    page++;
                    loadData();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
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
                // A tap on a row opens the order details with the order number, status and
                // shipping type.
                Intent intent = new Intent(_mActivity,OrderInfoAct.class);
                intent.putExtra("orderSn",mData.get(position).getOrderSn());
                intent.putExtra("orderState", mData.get(position).getOrder_status());
                intent.putExtra("shipType", mData.get(position).getShipType());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BsOrderItem bean = mData.get(position);
                // Child views are told apart by id; each case reads the tapped row from mData at
                // the given position.
                switch (view.getId()) {
                    case R.id.tv_lxkf:
                        Intent call = new Intent(Intent.ACTION_DIAL);
                        call.setData(Uri.parse("tel:" + mData.get(position).getPhone()));
                        startActivity(call);
                        break;
                    case R.id.tv_qrfh:
                        Intent intent1 = new Intent(_mActivity, DeliverAct.class);
                        intent1.putExtra("orderSn", mData.get(position).getOrderSn());
                        intent1.putExtra("shipType", mData.get(position).getShipType());
                        startActivity(intent1);
                        break;
                    case R.id.tv_drxsd:
                        Intent intent = new Intent(_mActivity, OrderInfoAct.class);
                        intent.putExtra("orderSn", mData.get(position).getOrderSn());
                        intent.putExtra("orderState", mData.get(position).getOrder_status());
                        intent.putExtra("shipType", mData.get(position).getShipType());
                        // For this button a status of 1 is replaced by -1 in the extra, so status
                        // 1 reaches OrderInfoAct as -1 while other statuses pass through
                        // unchanged.
                        if (mData.get(position).getOrder_status() == 1) {
                            intent.putExtra("orderState", -1);
                        }
                        startActivity(intent);
                        break;
                    case R.id.tv_ljcd:
                        ljcd(mData.get(position).getOrderSn());
                        break;
                    case R.id.tv_qkfw:
                        Intent intent5 = new Intent(_mActivity, HasPickUpAct.class);
                        // BsOrderItem is Serializable, so the item goes as a Serializable extra.
                        intent5.putExtra("bean",mData.get(position));
                        startActivity(intent5);
                        break;
                    case R.id.ll_root:
                        Intent intent3 = new Intent(_mActivity, OrderInfoAct.class);
                        intent3.putExtra("orderSn", mData.get(position).getOrderSn());
                        intent3.putExtra("shipType", mData.get(position).getShipType());
                        intent3.putExtra("orderState", mData.get(position).getOrder_status());
                        startActivity(intent3);
                        break;
                    case R.id.tv_ckwl:
                        Intent intent4 = new Intent(_mActivity, OrderLogisticAct.class);
                        intent4.putExtra("orderSn", mData.get(position).getOrderSn());
                        startActivity(intent4);
                        break;

                }
            }
        });

        // Called last, so the first load starts only once every listener is in place.
        autoRefresh();
    }

    /**
     * 催单 
     */
    private void ljcd(String orderSn) {
        // The request map holds the API token, the user access token and the order number.
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("orderSn", orderSn);
        // The signature is computed after the other entries are added, so it covers all of them.
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(_mActivity, null).getService().bsLjcd(map).enqueue(new ResultCallBack<BaseResp> (){

           
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                // A status of 1 shows a fixed "已催单" toast; any other status shows the server's
                // message.
                if (response.body().getStatus() == 1) {
                    ToastUtil.showToastMsg(_mActivity, "已催单");
                } else {
                    ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                }
            }
        });
    }

    private void autoRefresh() {
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starting the refresh this way opens the header and runs onRefreshBegin, so a
                // page-1 load follows.
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    protected View setEmptyView() {
        // Inflated with no parent, so it stays detached until the adapter adds it as a footer.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        return emptyView;
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The page number, the page size Constant.LIMIT and the list type all go into the request.
        map.put("page", page);
        map.put("num", Constant.LIMIT);
        map.put("type", type);

        // The signature is added last, over the entries already in the map.
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(_mActivity, null).getService().bsOrderList(map).enqueue(new Callback<BaseResp<List<BsOrderItem>>>() {


            @Override
            public void onResponse(Call<BaseResp<List<BsOrderItem>>> call, Response<BaseResp<List<BsOrderItem>>> response) {
                // The refresh header is closed on every response, whether it succeeded or not.
                ptr.refreshComplete();
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        //最新数据
                        if (page == 1) {
                            mData.clear();
                        }
                        // For page 1 the list was just cleared, so it now holds only the new rows;
                        // later pages are added after the existing ones.
                        mData.addAll(response.body().getData());
                        // The check is on the whole list, not on the new page. For example, an
                        // empty page 3 after 20 rows goes to the else branch and ends loading
                        // there, and only an empty page 1 shows the empty view.
                        if (mData == null || mData.isEmpty()) {
                            //空数据
                            if (page == 1) {
                                // Old footers are removed first so repeated empty refreshes never
                                // stack a second copy of the empty view.
                                if (adapter.getFooterLayoutCount() != 0) {
                                    adapter.removeAllFooterView();
                                }
                                //如果是第一页 而且还没数据的情况下，需要自己设置空的样式
                                adapter.addFooterView(emptyView);
                                adapter.loadMoreEnd();
                            } else {
                                //如果不是第一页，会有默认的加载更多的空样式
                                adapter.loadMoreEnd();
                            }
                        } else {
                            //非空数据
                            if (adapter.getFooterLayoutCount() != 0) {
                                // Once there are rows, the empty view is taken away.
                                adapter.removeAllFooterView();
                            }
                            // A short page means there is nothing more to load. If LIMIT were 10,
                            // a page of 7 items calls loadMoreEnd, while a full page of 10 calls
                            // loadMoreComplete, so the next scroll asks for the next page.
                            if (
                                (!response.body().getData().isEmpty() && response.body().getData().size() < Constant.LIMIT)
                                            || response.body().getData().size() == 0
                            ) {
                                //该页已经显示了最后一个数据
                                adapter.loadMoreEnd();
                            } else {
                                //说明还有很多的item
                                adapter.loadMoreComplete();
                            }
                        }
                        // Each successful load restarts the timer for types 0 and 1 and stops it
                        // for the other types.
                        if (type == 1 || type == 0) {
                            startTimerTask();
                        } else {
                            stopTimerTask();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        //失败的返回
                        ToastUtil.showToastMsg(_mActivity, response.body().getMsg());
                        // Only a failed load-more rolls page back and marks the footer as failed;
                        // a failed page-1 refresh leaves the current rows as they are.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                } else {
                    //没有返回数据
                    ToastUtil.showToastMsg(_mActivity, Constant.NET_ERROR);
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResp<List<BsOrderItem>>> call, Throwable t) {
                // A network failure is handled the same way as a bad response: toast, then roll
                // back a load-more page.
                ptr.refreshComplete();
                ToastUtil.showToastMsg(_mActivity, Constant.NET_ERROR);
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Cancelling the Timer also drops any runs still scheduled and ends its thread.
     */
    private void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
    }

    private void startTimerTask() {
        // A cancelled Timer cannot schedule again, so any old one is stopped and a new Timer is
        // made on each start.
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        // A daemon timer; the task runs at once and then every 1000 ms.
        timer = new Timer(true);
        timerTask = new TimeTask();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Runs on the timer's background thread, so it only posts message 200 to mHandler instead of
     * touching the adapter.
     */
    class TimeTask extends TimerTask {

        @Override
        public void run() {
            Message msg = mHandler.obtainMessage(200);
            mHandler.sendMessage(msg);
        }

    }
    /**
     * 刷新倒计时控件
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Only message 200 leads to a redraw. Returning false lets the Handler's own
            // handleMessage run too.
            if (msg.what == 200) {
                updateTimeState();
            }
            return false;
        }
    });


    private void updateTimeState() {
        // Rebinds every row once a second through the timer.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void refreshOrderList(MessageEvent event) {
        // Only the refresh-order-list code reloads page 1; events with any other code are ignored.
        if (event.code == MessageCode.MESSAGE_CODE_REFRESH_ORDER_LIST) {
            autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Stopping the timer ends the per-second posts to
        // mHandler.
        EventBus.getDefault().unregister(this);
        stopTimerTask();
    }

}
