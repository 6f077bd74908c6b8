/*
 * Binds each custom gift item into a row, showing its count prefixed with "x" (a count of 3 reads
 * "x3") beside its name.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.CustomGiftBean;

import java.util.List;

/**
 * 自定义礼物
 */
public class CustomGiftAdapter extends MyBaseQuickAdapter<CustomGiftBean, BaseViewHolder> {
    public CustomGiftAdapter(Context context, int layoutResId, @Nullable List<CustomGiftBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomGiftBean customGiftBean) {
        // The count is joined to a literal "x", so a count of 12 shows as "x12".
        helper.setText(R.id.tv_count, "x"+customGiftBean.getCount());
        helper.setText(R.id.tv_name, customGiftBean.getName());
    }
}
