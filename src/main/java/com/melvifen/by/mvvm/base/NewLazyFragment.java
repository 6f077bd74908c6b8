/*
 * Base fragment that inflates a data-binding layout chosen by the subclass, runs a first-load
 * routine once per view lifetime, and gathers RxJava subscriptions. onCreateView inflates
 * getContentViewId() into dataBinding and then calls initView, so subclasses can reach binding
 * views there. onResume calls initData and then initEvent only while isFirstLoad is true.
 * onDestroyView sets the flag back, so a recreated view loads again.
 */
package com.melvifen.by.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class NewLazyFragment extends MyBaseFragment {


    private CompositeDisposable mCompositeDisposable;
    // 标识位  第一次进来才让刷新
    private boolean isFirstLoad = true;

    /**
     * Null before onCreateView runs, and replaced each time the view is created.
     */
    public ViewDataBinding dataBinding;

    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned root itself.
        dataBinding = DataBindingUtil.inflate(inflater, getContentViewId(), null, false);

        initView();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = true;
    }

    /**
     * 添加订阅
     */
    @Override
    protected void addDisPosable(Disposable disposable) {
        // The container is created lazily on the first subscription. clear() disposes the held
        // subscriptions but keeps the container usable for new ones.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 释放资源
     */

    protected void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    protected abstract int getContentViewId();

    protected void initView() {
    }

    protected void initEvent() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            initData();
            initEvent();
            // The flag is cleared only after both calls return, so an exception in either one
            // leaves loading armed for the next resume.
            isFirstLoad = false;
        }
    }

    /**
     * 关闭取消键盘
     */
    protected void hideInputKeyboard(View vw) {
        // Requires the fragment to be attached to an activity, because getActivity() returns null
        // otherwise.
        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vw.getWindowToken(), 0);
    }
    /**
     * 获取color值
     */
    public int getIntColor(int clrId) {
        return getActivity().getResources().getColor(clrId);
    }

}
