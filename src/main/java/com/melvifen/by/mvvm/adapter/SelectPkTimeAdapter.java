/*
 * Binds selectable duration labels. The selected item gets a highlight background at full opacity,
 * and every other item gets the edit-style background at 0.3 alpha.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.SelectPkTimeBean;

import java.util.List;

public class SelectPkTimeAdapter extends BaseQuickAdapter<SelectPkTimeBean, BaseViewHolder> {
    public SelectPkTimeAdapter(int layoutResId, @Nullable List<SelectPkTimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectPkTimeBean bean) {
        helper.setText(R.id.tv_text, bean.getText());
        // Both branches set the background and the alpha, so a recycled holder never keeps the
        // look of the item it showed before.
        if (bean.isSelect()) {
            helper.setBackgroundRes(R.id.tv_text, R.drawable.shape_select_pk_time);
            helper.setAlpha(R.id.tv_text, 1);
        } else {
            helper.setBackgroundRes(R.id.tv_text, R.drawable.shape_pk_room_edit);
            helper.setAlpha(R.id.tv_text, (float) 0.3);
        }
    }
}
