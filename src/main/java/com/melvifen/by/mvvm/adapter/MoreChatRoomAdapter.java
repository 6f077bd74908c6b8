/*
 * Shows each room-setting entry as an icon and a name, with an optional status label. The label
 * appears only for type 6 when the room is encrypted, showing "已上锁". It also appears for type 9
 * when auction is on, showing "已开启".
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.MoreChatRoomTypeBean;

import java.util.List;

public class MoreChatRoomAdapter extends BaseQuickAdapter<MoreChatRoomTypeBean, BaseViewHolder> {
    public MoreChatRoomAdapter(int layoutResId, @Nullable List<MoreChatRoomTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MoreChatRoomTypeBean item) {

        helper.setImageResource(R.id.iv_image, item.getResId());
        helper.setText(R.id.tv_name, item.getName());
        // The label is hidden on every bind before the checks, so a reused row does not keep a
        // label from an earlier item. Since one type cannot be both 6 and 9, at most one label is
        // written.
        helper.setGone(R.id.type_tv,false); //默认隐藏
        //房间有密码显示
        if(item.getType()==6 && item.getIsEncryption() ==1){
            helper.setGone(R.id.type_tv,true);
            helper.setText(R.id.type_tv, "已上锁");
        }
        //房间已经开启竞拍
        if(item.getType()==9 && item.getAuction() ==1){
            helper.setGone(R.id.type_tv,true);
            helper.setText(R.id.type_tv, "已开启");
        }
    }
}
