/*
 * Shows each weekday choice as a selectable chip: the label comes from the bean's week field.
 * isSelect chooses the purple selected background and color, or the faded unselected ones.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ModifyWeekBean;

import java.util.List;

public class ModifyWeekAdapter extends BaseQuickAdapter<ModifyWeekBean, BaseViewHolder> {

    public ModifyWeekAdapter(int layoutResId, @Nullable List<ModifyWeekBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModifyWeekBean item) {

        helper.setText(R.id.tv_game_name, item.week);
        // Both branches set the background and the text color, so a reused row never keeps the
        // previous item's selection look.
        if (item.isSelect){
            helper.setBackgroundRes(R.id.tv_game_name, R.drawable.shape_select_user_skill);
            helper.setTextColor(R.id.tv_game_name, mContext.getResources().getColor(R.color.c_a283f9));
        }else {
            helper.setBackgroundRes(R.id.tv_game_name, R.drawable.shape_unselect_user_skill);
            helper.setTextColor(R.id.tv_game_name, mContext.getResources().getColor(R.color.c_ffffff_30));

        }

    }
}
