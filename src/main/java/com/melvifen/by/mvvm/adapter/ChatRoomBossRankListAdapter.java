/*
 * Shows a boss ranking list with avatar, nickname and gift score formatted by
 * StringUtils.intToKToInt. The rank is the 1-based adapter position, and its text colour marks the
 * top three places, with every other rank in grey.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.ChatRoomInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.StringUtils;

public class ChatRoomBossRankListAdapter extends MyBaseQuickAdapter<ChatRoomInfo.DataBean.AuctionInfo.BossListBean, BaseViewHolder> {

    /**
     * Layout is fixed here; the context is passed up to MyBaseQuickAdapter, which supplies
     * mContext.
     */
    public ChatRoomBossRankListAdapter(Context context) {
        super(context, R.layout.item_chat_room_rank_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomInfo.DataBean.AuctionInfo.BossListBean item) {

        // Avatar loads with default_head as the placeholder.
        PicUtils.showPic(mContext, ((ImageView) helper.getView(R.id.head_img_iv)), item.getHeadPortrait(), R.drawable.default_head);
        helper.setText(R.id.nikeName_tv, item.getNickName());
        helper.setText(R.id.money_tv, StringUtils.intToKToInt(item.getGiftScore()));
        helper.setText(R.id.position_tv, String.valueOf(helper.getAdapterPosition() + 1));

        // Rank is position plus one, e.g. position 0 is rank 1 and takes txt_ffee00, while
        // position 3 is rank 4 and falls to the default grey.
        int position = helper.getAdapterPosition() + 1;
        switch (position) {
            case 1:
                helper.setTextColor(R.id.position_tv, ContextCompat.getColor(mContext, R.color.txt_ffee00));
                break;
            case 2:
                helper.setTextColor(R.id.position_tv, ContextCompat.getColor(mContext, R.color.txt_ff));
                break;
            case 3:
                helper.setTextColor(R.id.position_tv, ContextCompat.getColor(mContext, R.color.txt_c7ba11));
                break;
            default:
                helper.setTextColor(R.id.position_tv, ContextCompat.getColor(mContext, R.color.c_D4D4D4));
                break;
        }

    }
}
