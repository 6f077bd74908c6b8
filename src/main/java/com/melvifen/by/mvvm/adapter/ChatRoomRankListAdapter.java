/*
 * Binds each ranked host entry from the chat room's auction data into one row of the rank list.
 * The row shows the avatar (with a default head image as placeholder), the nickname, the gift
 * score shortened by StringUtils.intToKToInt, and a rank number derived from the row's adapter
 * position. The rank number is also coloured by place.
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

public class ChatRoomRankListAdapter extends MyBaseQuickAdapter<ChatRoomInfo.DataBean.AuctionInfo.HostListBean, BaseViewHolder> {

    public ChatRoomRankListAdapter(Context context) {
        super(context, R.layout.item_chat_room_rank_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomInfo.DataBean.AuctionInfo.HostListBean item) {
        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.head_img_iv), item.getHeadPortrait(), R.drawable.default_head);

        helper.setText(R.id.nikeName_tv, item.getNickName());
        helper.setText(R.id.money_tv, StringUtils.intToKToInt(item.getGiftScore()));
        // The rank is the zero-based adapter position plus one, so the item bound at position 0
        // shows "1"; the list order therefore decides the rank.
        helper.setText(R.id.position_tv, String.valueOf(helper.getAdapterPosition() + 1));
        // Places 1, 2 and 3 each get their own colour and every other place falls to the default;
        // because row views are recycled, each branch must set a colour, or a reused top-three row
        // would keep its old colour.
        switch (helper.getAdapterPosition() + 1) {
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
