package com.p.component_base.base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adds resource helpers that read mContext. The two-argument constructor leaves mContext to the
 * base class.
 */
public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public MyBaseQuickAdapter(Context mContext, int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public MyBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public MyBaseQuickAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
    }

    public int getIntColor(int id) {
        return mContext.getResources().getColor(id);
    }

    public int getDimension(int id) {
        // The cast truncates, e.g. 12.7px becomes 12.
        return (int) mContext.getResources().getDimension(id);
    }
}
