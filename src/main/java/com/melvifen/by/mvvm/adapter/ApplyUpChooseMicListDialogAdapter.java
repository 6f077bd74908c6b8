/*
 * Shows each selectable microphone seat with its number. The seat whose choose flag is set is
 * highlighted with an outlined background and orange text.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_data.bean.ChooseUpMicroInfo;
import com.melvifen.by.R;

import java.util.List;

/**
 * 选择上麦弹窗适配器
 */
public class ApplyUpChooseMicListDialogAdapter extends BaseQuickAdapter<ChooseUpMicroInfo, BaseViewHolder> {
    public ApplyUpChooseMicListDialogAdapter(@Nullable List<ChooseUpMicroInfo> data) {
        super(R.layout.item_choose_up_mic_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChooseUpMicroInfo item) {
        // For example, position 3 shows "3号位".
        helper.setText(R.id.position_tv, String.valueOf(item.getMicPosition()) + "号位");
        helper.setBackgroundRes(R.id.item_choose_mic_rl, item.isChoose() ? R.drawable.shape_chat_room_more_item_bg_line : R.drawable.shape_chat_room_more_item_bg);
        // ContextCompat resolves the colour resource the same way on every API level.
        helper.setTextColor(R.id.position_tv, ContextCompat.getColor(mContext, item.isChoose() ? R.color.txt_ff7c04 : R.color.txt_ff));

    }
}
