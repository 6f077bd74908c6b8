/*
 * Shows the stored search history as a flow of tappable keyword chips and lets the user wipe it.
 * On start, the string stored under SEARCH_HISTORY is split on "&&" into keywords. Each keyword
 * becomes a TextView whose click calls the search callback with that keyword. If nothing is
 * stored, the history section is hidden. The delete icon stores an empty string and reloads, which
 * hides the section. setSearchCallback must be called before any chip is tapped.
 */
package com.melvifen.by.mvp.view.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.basedesign.FlowLayout;
import com.p.component_base.utils.SPUserUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HotSearchFragment extends BaseFragment {
    /**
     * Storage key for the history, read here as one string of keywords joined by "&&".
     */
    public static final String SEARCH_HISTORY = "searchHistory";

    private SearchCallback mSearchCallback;

    private ImageView mImgDeleteHistory;
    private FlowLayout mFlowLayout;
    private RelativeLayout mRlHistory;

    private List<String> mHistoryKeywords;

    public static HotSearchFragment newInstance() {
        Bundle bundle = new Bundle();
        HotSearchFragment fragment = new HotSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance().
     */
    public HotSearchFragment setSearchCallback(SearchCallback searchCallback) {
        this.mSearchCallback = searchCallback;
        return this;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_hot_search;
    }

    @Override
    protected void initView() {
        mRlHistory = (RelativeLayout) bindViewById(R.id.search_rl_history);
        mImgDeleteHistory = (ImageView) bindViewById(R.id.search_img_delete);
        mFlowLayout = (FlowLayout) bindViewById(R.id.search_history_flow);
    }

    @Override
    protected void setListener() {
        addDisPosable(RxView.clicks(mImgDeleteHistory).subscribe(aVoid -> {
            SPUserUtils.putString(SEARCH_HISTORY, "");
            getHistory();
        }));
    }

    @Override
    protected void initData() {
        getHistory();
    }

    //从本地存储读出关键字
    private void getHistory(){
        // For example "cat&&dog" gives chips "cat" and "dog". A doubled separator such as
        // "cat&&&&dog" yields an empty entry, which addTvHistory skips.
        String array = SPUserUtils.getString(SEARCH_HISTORY);
        mHistoryKeywords = new ArrayList<>();
        if (!TextUtils.isEmpty(array)) {
            List<String> list = new ArrayList<>();
            String[] arr = array.split("&&");
            for (String s : arr) {
                list.add(s);
            }
            mHistoryKeywords.addAll(list);
            for (String s : mHistoryKeywords) {
                addTvHistory(s);
            }
        } else {
            mRlHistory.setVisibility(View.GONE);
        }
    }

    private void addTvHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Inflated against the flow layout to get its layout params but not attached, because
        // addView below attaches it.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv_history, mFlowLayout, false);
        textView.setText(keyword);
        // throttleFirst lets the first click through and drops further clicks on this chip for the
        // next two seconds, so a double tap starts only one search.
        addDisPosable(RxView.clicks(textView).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> mSearchCallback.search(keyword)));
        mFlowLayout.addView(textView);
    }


}
