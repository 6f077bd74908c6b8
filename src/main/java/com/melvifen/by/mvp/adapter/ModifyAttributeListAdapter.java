/*
 * Shows each attribute option of a game as a selectable chip. convert reads the option's selection
 * flag to choose either a stroked background with one text color or a plain background with
 * another, then writes the option's attribute text. Selection state lives on the AttributeBean
 * items themselves, so a caller restyles a chip by changing its flag and rebinding the row.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_data.bean.ModifyGameInfo;
import com.melvifen.by.R;

import java.util.List;

public class ModifyAttributeListAdapter extends MyBaseQuickAdapter<ModifyGameInfo.DataBean.AttributeBean, BaseViewHolder> {
    public ModifyAttributeListAdapter(Context context, @Nullable List<ModifyGameInfo.DataBean.AttributeBean> data) {
        super(context, R.layout.item_child_attribute, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModifyGameInfo.DataBean.AttributeBean item) {
        TextView mTextView = helper.getView(R.id.game_attribute_child_name);
        // Unselected options get the same styling as a tap that deselects one, so recycled rows
        // do not keep the selected styling.
        if (item.isSelection()) {
            mTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_fb0));
            mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.txt_fc5));
        } else {
            mTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_tv_fff));
            mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.txt_33));
        }
        helper.setText(R.id.game_attribute_child_name, item.getAttribute());
    }
}
