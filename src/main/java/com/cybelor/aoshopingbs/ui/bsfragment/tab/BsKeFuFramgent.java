/*
 * Shows the customer-service tab: a toolbar titled "客服", four text entries that each open a
 * message activity, and a conversation list hosted as a child fragment in the container view.
 * onCreateView inflates the layout and binds its views, then builds the toolbar and wires the
 * entries, in that order, because initView needs the bound fields. The stored login_from value
 * decides whether two of the entries are shown.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.adapter.BsMainKefuAdapter;
import com.cybelor.aoshopingbs.base.BaseMainFragment;
import com.cybelor.aoshopingbs.protocol.BsKefuListItem;
import com.cybelor.aoshopingbs.ui.bsact.kefu.CswshAct;
import com.cybelor.aoshopingbs.ui.bsact.kefu.FcMessageAct;
import com.cybelor.aoshopingbs.ui.bsact.kefu.OrderMessageAct;
import com.cybelor.aoshopingbs.ui.bsact.kefu.QxshAct;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.List;

public class BsKeFuFramgent extends BaseMainFragment implements View.OnClickListener {
    public static BsKeFuFramgent newInstance() {
        return new BsKeFuFramgent();
    }


    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_qxsh)
    TextView tv_qxsh;
    @BindView(R.id.tv_cstz)
    TextView tv_cstz;
    @BindView(R.id.tv_cswsh)
    TextView tv_cswsh;
    @BindView(R.id.tv_ddtz)
    TextView tv_ddtz;
    private List<BsKefuListItem> mData = new ArrayList<>();
    protected int page = 0;
    private BsMainKefuAdapter adapter;
    @BindView(R.id.container)
    FrameLayout container;

    protected boolean canLoadMore;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited view field may still hold the view from an earlier onCreateView; it is
        // detached from its parent before a fresh layout replaces it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        view = LayoutInflater.from(_mActivity).inflate(R.layout.fragment_bs_kefu, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view);
        initView(view);
        return view;
    }

    private void initToolbar(View view) {
        // The toolbar is built into the parent of ll_toolbar, which is found in the newly inflated
        // view.
        new DefaultNavigation.DefaultBuilder(_mActivity, (ViewGroup) view.findViewById(R.id.ll_toolbar).getParent())
                .setCenterColor(R.color.white)
                .setCenterText("客服")
                .create();
    }

    private void initView(View view) {
        tv_qxsh.setOnClickListener(this);
        tv_cstz.setOnClickListener(this);
        tv_cswsh.setOnClickListener(this);
        tv_ddtz.setOnClickListener(this);
        // login_from "2" shows the tv_qxsh and tv_cswsh entries and "3" hides them; any other
        // value, including null, leaves the visibility set in the layout.
        String login_from = StoreUtil.get(getActivity(), "login_from");
        if ("2".equals(login_from)) {
            tv_qxsh.setVisibility(View.VISIBLE);
            tv_cswsh.setVisibility(View.VISIBLE);
        }
        if ("3".equals(login_from)) {
            tv_qxsh.setVisibility(View.GONE);
            tv_cswsh.setVisibility(View.GONE);
        }

        //会话列表页面
        // This runs on every onCreateView. The child fragment manager keeps the list an earlier
        // view added (or restores it), so a ConversationListFragment is added only when none is.
        conversationListFragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.container);
        if (conversationListFragment == null) {
            conversationListFragment = new ConversationListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.container,conversationListFragment).commit();
        }
    }
    /**
     * Child fragment in R.id.container, either found in the child fragment manager or newly added
     * by initView.
     */
    private ConversationListFragment conversationListFragment ;
    @Override
    public void onClick(View v) {
        // Only the four entries given this listener in initView reach the switch, and each starts
        // one activity.
        switch (v.getId()) {
            case R.id.tv_qxsh:
                startActivity(new Intent(getActivity(), QxshAct.class));
                break;
            case R.id.tv_cstz:
                startActivity(new Intent(getActivity(), FcMessageAct.class));
                break;
            case R.id.tv_cswsh:
                startActivity(new Intent(getActivity(), CswshAct.class));
                break;
            case R.id.tv_ddtz:
                startActivity(new Intent(getActivity(), OrderMessageAct.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
