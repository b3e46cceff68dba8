/*
 * Generic list fragment base that wires a pull-to-refresh layout (id ptr) and a RecyclerView (id
 * rv) to a BaseQuickAdapter supplied by the subclass. onViewCreated runs a fixed sequence:
 * toolbar, view lookup, adapter and refresh setup, the subclass hooks, and an optional automatic
 * refresh. Paging state lives in page and canLoadMore. A pull resets page to 1 and turns loading
 * back on, a load-more request increments page, and both fetch through the getData hook that
 * subclasses override. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, refreshing itself when the list-refresh message arrives.
 */
package com.cybelor.aoshopingbs.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.common.MessageWhat;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.cybelor.aoshopingbs.view.ProgressLoadingDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFramgentListN<T> extends SupportFragment {

    protected abstract int getFragmentLayout();

    protected abstract void initToolBar();

    protected abstract void preDone();

    protected abstract boolean isAutoRefresh();

    protected abstract View setEmptyView();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> setAdapter();

    protected abstract void setRvLayoutManger();

    public Dialog mdialog = null;
    protected int page = 0;

    protected RecyclerView rv;
    protected MyPtrLayout ptr;

    //adapter
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    protected View emptyView;
    protected List<T> mData =new ArrayList<>();

    protected boolean canLoadMore;

    public static final int OFFSET = 10;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //这里防止重复加载布局
        if (rootView != null) {
            // Detaches a previously created rootView from its old parent before a new one is
            // inflated below.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        rootView = inflater.inflate(getFragmentLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paging starts at 1 here, overriding the field default of 0.
        page = 1;
        initToolBar();
        // Must run before initSetting, which uses the rv and ptr views looked up here.
        initLoadingView(rootView);
        initSetting();
        preDone();
        preBundle(savedInstanceState);

        // When enabled, the first data load goes through the same refresh handler as a manual
        // pull.
        if (isAutoRefresh()) {
            autoRefresh();
        }
    }

    private void initSetting() {
        adapter = setAdapter();
        addHeadView();
        // Takes the adapter's load-more flag once at setup; the refresh handler later sets it back
        // to true.
        this.canLoadMore = adapter.isLoadMoreEnable();
        initLoadingSetting();
        // A vertical LinearLayoutManager is set first as a default, and setRvLayoutManger runs
        // afterwards so a subclass can replace it.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        setRvLayoutManger();
        rv.setAdapter(adapter);
    }

    protected void preBundle(Bundle savedInstanceState){

    }

    protected void addHeadView(){

    }

    private void initLoadingView(View view) {
        rv = (RecyclerView) view.findViewById(R.id.rv);
        ptr = (MyPtrLayout) view.findViewById(R.id.ptr);
        // Falls back to the layout_plugin_footer view when setEmptyView returns null; otherwise
        // the view from a second setEmptyView call is kept.
        emptyView = setEmptyView() == null ? View.inflate(getActivity(), R.layout.layout_plugin_footer, null) : setEmptyView();
    }


    protected void initLoadingSetting() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page to 1 and canLoadMore to true means the next load-more asks for
                // page 2.
                page = 1;
                canLoadMore = true;
                getData();
                otherRefresh();
                // Called as soon as getData returns, so if getData fetches asynchronously the
                // header closes before the data arrives.
                ptr.refreshComplete();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    // For example, right after a refresh page is 1, so the first load-more
                    // requests page 2 and the next one page 3.
                    page++;
                    getData();
                } else {
                    // With no more pages to load, loadMoreComplete is posted to the UI thread from
                    // a short-lived thread, which ends the adapter's loading state without
                    // fetching.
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
        });
    }

    protected void getData() {

    }

    protected void autoRefresh() {
        // Posted to run after 150 ms on the ptr view; ptr.autoRefresh(true) then triggers the
        // handler set in initLoadingSetting.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 150);
    }

    protected void otherRefresh() {

    }

    protected void scrollToEnd(){

    }


    protected void parseJsonStr(String jsonStr) {

    }

    public void showLoading() {
        // One dialog at a time, created on _mActivity; a second call while mdialog is set does
        // nothing.
        if (mdialog == null) {
            mdialog = ProgressLoadingDialog.createDialog(_mActivity);
            mdialog.show();
        }
    }

    public void stopLoading() {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        mdialog = null;
    }

    @Subscribe
    public void refreshList(MessageEvent messageEvent) {
        // Only MESSAGE_CODE_REFRESH_LIST triggers a refresh; any other code is ignored.
        switch (messageEvent.code) {
            case MessageWhat.MESSAGE_CODE_REFRESH_LIST:
               autoRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
