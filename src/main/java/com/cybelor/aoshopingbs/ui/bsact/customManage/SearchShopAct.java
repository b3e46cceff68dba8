/*
 * Search screen that shows past search terms as tags and records new ones through StoreUtil.
 * initView loads stored history into historyData and hands that list to a TagAdapter. historyData
 * is only cleared and refilled, never reassigned, so it stays the same list object given to the
 * adapter, and notifyDataChanged redraws the tags. The search button rejects blank input, saves
 * the term and reloads the whole stored list. The clear button erases stored and shown history and
 * swaps the tag area for the no-history text.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.StringUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchShopAct extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_clear_search_record)
    TextView tvClearSearchRecord;
    @BindView(R.id.tv_no_history_data)
    TextView tvNoHistoryData;
    @BindView(R.id.tfl_history_data)
    TagFlowLayout tflHistoryData;
    /**
     * In-memory copy of the stored history, filled from StoreUtil and shown through
     * historyTagAdapter.
     */
    private List<String> historyData = new ArrayList<>();
    /**
     * Created in initHistorySearch during initView; the click handlers that notify it depend on
     * initView having run.
     */
    private TagAdapter historyTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search);
        ButterKnife.bind(this);
        initToolBar();
        initView();

    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.
                DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("搜索");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        // Loaded before initHistorySearch so the first tag layout already holds the stored terms.
        historyData.addAll(StoreUtil.getHistoryList(this));
        initHistorySearch(historyData);
        tflHistoryData.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                bundle.putString("keyword", historyData.get(position));

                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_clear_search_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear_search_record:
                // Clears storage first, then the in-memory list, so the tags and the store are
                // both empty.
                StoreUtil.cleanHistory(SearchShopAct.this);
                historyData.clear();
                historyTagAdapter.notifyDataChanged();
                tvNoHistoryData.setVisibility(View.VISIBLE);
                tflHistoryData.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                // Empty or whitespace-only input stops here with a prompt, and nothing is saved.
                if (StringUtil.isBlank(etSearch.getText().toString())) {
                    ToastUtil.showToastMsg(SearchShopAct.this, "请输入搜索内容");
                    return;
                }
                StoreUtil.saveHistory(SearchShopAct.this, etSearch.getText().toString());
                historyData.clear();
                // The list is reloaded from storage after saving, so its content and order are
                // whatever StoreUtil keeps, not just the new term appended.
                historyData.addAll(StoreUtil.getHistoryList(SearchShopAct.this));
                // The tag area needs to be made visible again only when the no-history text is
                // showing, for example after a clear.
                if (tvNoHistoryData.getVisibility() == View.VISIBLE) {
                    tflHistoryData.setVisibility(View.VISIBLE);
                    tvNoHistoryData.setVisibility(View.GONE);
                }
                historyTagAdapter.notifyDataChanged();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", etSearch.getText().toString());
                break;
        }
    }

    private void initHistorySearch(final List<String> data) {

        historyTagAdapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from item_tag against tflHistoryData for its layout params,
                // not attached, and its text is set to the term.
                TextView tv = (TextView) LayoutInflater.from(SearchShopAct.this)
                        .inflate(R.layout.item_tag, tflHistoryData, false);
                tv.setText(s);
                return tv;
            }

        };
        tflHistoryData.setAdapter(historyTagAdapter);
    }
}
