/*
 * Lists plain strings, one per row of item_select_price_or_time; convert writes each string
 * unchanged into that row's single text view, and the adapter keeps no other state.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.melvifen.by.R;

import java.util.List;

public class ModifyPriceOrTimeAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public ModifyPriceOrTimeAdapter(Context context, @Nullable List<String> data) {
        super(context, R.layout.item_select_price_or_time, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.item_select_tv, item);
    }
}
