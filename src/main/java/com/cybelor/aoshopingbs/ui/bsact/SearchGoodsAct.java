/*
 * Lets the user type a goods keyword or pick one from saved search history, then opens
 * BsAddSelectGoodsAct with that keyword and with the category id and status this screen was
 * started with. The history is read through StoreUtil into historyData and shown as tags in a
 * TagFlowLayout. It is reloaded from storage after each search, and clearing wipes both the store
 * and the list. Button clicks go through ButterKnife's onViewClicked, and tag taps go through the
 * listener set in initView.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsAddSelectGoodsAct;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.StringUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAct extends BaseActivity {

    private TagAdapter historyTagAdapter;
    private List<String> historyData = new ArrayList<>();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tfl_history_data)
    TagFlowLayout tflHistoryData;
    @BindView(R.id.tv_clear_search_record)
    TextView tvClearSearchRecord;
    @BindView(R.id.tv_no_history_data)
    TextView tvNoHistoryData;

    private int cateId;
    private int status;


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
        // No toolbar is built here; the method only reads the two extras, defaulting to 0, that
        // every search forwards unchanged.
        cateId = getIntent().getIntExtra("cateId", 0);
        status = getIntent().getIntExtra("status", 0);

    }

    @Override
    protected void initView() {

        // History is loaded into historyData, the list handed to the tag adapter in
        // initHistorySearch. The clear and search paths edit this list in place and then call
        // notifyDataChanged.
        historyData.addAll(StoreUtil.getHistoryList(this));
        initHistorySearch(historyData);
        tflHistoryData.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag searches with its text as stored and passes the same cateId and
                // status.
                Intent intent = new Intent(SearchGoodsAct.this, BsAddSelectGoodsAct.class);
                intent.putExtra("keyword", historyData.get(position));
                intent.putExtra("cateId", cateId);
                intent.putExtra("status", status);
                startActivity(intent);
                // Returning false leaves the tap unconsumed by the listener.
                return false;
            }
        });
    }


    @OnClick({R.id.tv_clear_search_record, R.id.tv_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_search_record:
                // Clears storage and the in-memory list, then swaps the tag area for the
                // no-history message.
                StoreUtil.cleanHistory(this);
                historyData.clear();
                historyTagAdapter.notifyDataChanged();
                tvNoHistoryData.setVisibility(View.VISIBLE);
                tflHistoryData.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                // Blank input shows a toast and neither saves history nor opens results.
                if (StringUtil.isBlank(etSearch.getText().toString())) {
                    ToastUtil.showToastMsg(this, "请输入搜索内容");
                    return;
                }
                // History stores the text as typed, while the results screen below receives it
                // trimmed.
                StoreUtil.saveHistory(this, etSearch.getText().toString());
                // The list is reloaded from storage rather than appended to, so the tags show
                // whatever StoreUtil keeps after saving.
                historyData.clear();
                historyData.addAll(StoreUtil.getHistoryList(this));
                // A clear hides the tags, so the first search after it makes them visible again.
                if (tvNoHistoryData.getVisibility() == View.VISIBLE) {
                    tflHistoryData.setVisibility(View.VISIBLE);
                    tvNoHistoryData.setVisibility(View.GONE);
                }
                historyTagAdapter.notifyDataChanged();
                Intent intent = new Intent(SearchGoodsAct.this, BsAddSelectGoodsAct.class);
                intent.putExtra("keyword", etSearch.getText().toString().trim());
                intent.putExtra("cateId", cateId);
                intent.putExtra("status", status);
                startActivity(intent);


                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Builds the adapter over the given list. Each tag is an item_tag TextView inflated against
     * the flow layout without being attached to it.
     */
    private void initHistorySearch(List<String> hiistoryData) {
        historyTagAdapter = new TagAdapter<String>(hiistoryData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchGoodsAct.this).inflate(R.layout.item_tag,
                        tflHistoryData, false);
                tv.setText(s);
                return tv;
            }
        };
        tflHistoryData.setAdapter(historyTagAdapter);
    }

}
