/*
 * Lists room-versus-room PK rankings with a position number, the room's name and head image, and
 * its top sender's name and head image. setRoomId stores the local room id, and convert compares
 * each row's room id with it to color both avatar borders. A match gets c_0088ff and every other
 * room gets c_ff002a.
 */
package com.melvifen.by.mvvm.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.StartRoomVsRoomPkBean;
import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomVSRoomPKListAdapter extends BaseQuickAdapter<StartRoomVsRoomPkBean.RoomVsRoomPkBean.ListBean, BaseViewHolder> {


    /**
     * Defaults to 0, and setRoomId does not refresh the list, so set it before rows bind.
     */
    private int roomId;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public RoomVSRoomPKListAdapter(@Nullable List<StartRoomVsRoomPkBean.RoomVsRoomPkBean.ListBean> data) {
        super(R.layout.item_pk_room_vs_room_gift_layout, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StartRoomVsRoomPkBean.RoomVsRoomPkBean.ListBean item) {
        CircleImageView itemNikeHeadIv = helper.getView(R.id.item_nike_head_iv);
        CircleImageView itemSendGiftIv = helper.getView(R.id.item_send_gift_iv);
        // Positions start at 2, so the first row (adapter position 0) shows "2".
        helper.setText(R.id.tv_pos, String.valueOf(helper.getAdapterPosition() + 2));
        helper.setText(R.id.item_nike_name_tv, item.getNickName());
        // Reads the first entry of getBossList, so the list must hold at least one entry;
        // otherwise get(0) throws IndexOutOfBoundsException.
        helper.setText(R.id.item_send_gift_name_tv, item.getBossList().get(0).getNickName());
        PicUtils.showPicWithCircle(mContext, itemNikeHeadIv, item.getHeadPortrait(), 0);
        PicUtils.showPicWithCircle(mContext, itemSendGiftIv, item.getBossList().get(0).getHeadPortrait(), 0);
        Log.e("roomID","roomID1-----"+item.getRoomId()+"roomId-----"+roomId);
        // Both avatar borders are set in each branch, so reused holders never keep the other
        // room's color.
        if (item.getRoomId()==roomId) {
            itemNikeHeadIv.setBorderColor(ContextCompat.getColor(mContext,R.color.c_0088ff));
            itemSendGiftIv.setBorderColor(ContextCompat.getColor(mContext,R.color.c_0088ff));
        } else {
            itemNikeHeadIv.setBorderColor(ContextCompat.getColor(mContext,R.color.c_ff002a));
            itemSendGiftIv.setBorderColor(ContextCompat.getColor(mContext,R.color.c_ff002a));
        }

    }
}
