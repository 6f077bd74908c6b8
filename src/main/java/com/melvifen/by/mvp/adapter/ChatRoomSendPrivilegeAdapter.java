/*
 * Binds chat room VIP card entries into privilege rows that show a rounded card image, the card
 * name and today's usage count.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;

import java.util.List;

public class ChatRoomSendPrivilegeAdapter extends MyBaseQuickAdapter<ChatRoomVipCardList.DataBean, BaseViewHolder> {

    public ChatRoomSendPrivilegeAdapter(Context context, @Nullable List<ChatRoomVipCardList.DataBean> data) {
        super(context, R.layout.item_privilege, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomVipCardList.DataBean item) {
        // 5 is the corner radius handed to showPicWithRound, and the default face drawable is the
        // fallback image.
        PicUtils.showPicWithRound(mContext, (ImageView) helper.getView(R.id.privilege_img), item.getUrl(), 5, R.drawable.ic_default_face);
        helper.setText(R.id.card_name_tv, item.getName());
        // Shows the remaining count over the daily total. With 2 remaining out of 5 daily it reads
        // 今日剩余2/5次.
        helper.setText(R.id.dailyCount_tv, "今日剩余"+ item.getDailyRemainCount()+ "/" + item.getDailyCount() + "次");
    }

}
