/*
 * Search bar view that inflates its own layout and forwards user actions to a SearchCallback.
 * Whether the field is empty decides the buttons: empty shows only cancel, while non-empty shows
 * clear and search. A search starts from the keyboard's search action or the search button, both
 * through startSearch(), which records the word and passes it on. setSearchCallback must be called
 * before the user taps or searches, since every handler calls the callback directly.
 */
package com.melvifen.by.mvp.view.fragment.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.melvifen.by.R;

public class SearchToolBar extends LinearLayout {

    private EditText mEdInput;
    private TextView mTvCancel;
    private TextView mTvSearch;
    private ImageView mImgClear;

    private SearchCallback mSearchCallback;

    private String mSearchWord;

    public void setSearchCallback(SearchCallback searchCallback) {
        this.mSearchCallback = searchCallback;
    }

    public SearchToolBar(Context context) {
        super(context);
        initView();
    }

    public SearchToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search, this);
        mEdInput = view.findViewById(R.id.search_ed_input);
        mTvCancel = view.findViewById(R.id.search_tv_cancel);
        mTvSearch = view.findViewById(R.id.search_tv_search);
        mImgClear = view.findViewById(R.id.search_img_clear);
        // The field takes focus as soon as the bar is built.
        mEdInput.setFocusable(true);
        mEdInput.setFocusableInTouchMode(true);
        mEdInput.requestFocus();
        setListener();
    }

    /**
     * Skips setText when the word equals the last one searched, so the field is not rewritten with
     * the same text. TextUtils.equals treats two nulls as equal, so setSearch(null) does nothing
     * before any search.
     */
    public void setSearch(String word) {
        if (!TextUtils.equals(mSearchWord, word)) {
            mEdInput.setText(word);
        }
    }

    /**
     * The Disposables returned by these subscriptions are not kept.
     */
    @SuppressLint("CheckResult")
    private void setListener() {
        //捕获键盘搜索事件
        mEdInput.setOnEditorActionListener((textView, action, keyEvent) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            return false;
        });

        //监听搜索框内容
        RxTextView.afterTextChangeEvents(mEdInput).subscribe(textViewAfterTextChangeEvent -> {
            if (TextUtils.isEmpty(mEdInput.getText().toString())) {
                mImgClear.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
            } else {
                mImgClear.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
            }
        });

        //点击清除
        RxView.clicks(mImgClear).subscribe(aVoid -> {
            // Emptying the text fires the text listener, which swaps back to the cancel button.
            mEdInput.setText("");
            mSearchCallback.clear();
        });

        //点击取消
        RxView.clicks(mTvCancel).subscribe(aVoid -> mSearchCallback.cancel());

        //点击搜索
        RxView.clicks(mTvSearch).subscribe(aVoid -> startSearch());
    }

     private void startSearch() {
        // Saved so that setSearch() can tell when it is handed the word already searched.
        mSearchWord = mEdInput.getText().toString();
        mSearchCallback.search(mSearchWord);
    }

}
