/*
 * Turns numeric strings into labels for a screening list: values above 1000 get the "年" suffix, 1
 * to 1000 get "月", and 0 or below show "全部".
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.melvifen.by.R;

public class PopScreenChatRoomMoneyAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public PopScreenChatRoomMoneyAdapter(Context context) {
        super(context, R.layout.item_pop_sreen_chat_room_moneylayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Each item must parse as an int, and a non-numeric string throws NumberFormatException
        // here. For example "1200" becomes "1200年" and "6" becomes "6月".
        if (Integer.parseInt(item) > 1000) {
            helper.setText(R.id.screen_name_tv, item + "年");
        } else if (Integer.parseInt(item) > 0) {
            helper.setText(R.id.screen_name_tv, item + "月");
        } else {
            helper.setText(R.id.screen_name_tv, "全部");
        }
    }
}
