/*
 * Lists room gift records with the sender's avatar and name, the receiver's name, the gift image,
 * the gift name with its count, and a formatted time. Blind box gifts get a "(奖)" marker before
 * the count.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.CustomGiftMsg;
import com.melvifen.by.R;
import com.melvifen.by.mvp.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RoomAllGiftListAdapter extends BaseQuickAdapter<CustomGiftMsg.ReceiveListBean, BaseViewHolder> {

    public RoomAllGiftListAdapter(@Nullable List<CustomGiftMsg.ReceiveListBean> data) {
        super(R.layout.item_dialog_gift_list_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomGiftMsg.ReceiveListBean item) {
        CircleImageView headImgIv = helper.getView(R.id.head_img_iv);
        PicUtils.showPic(headImgIv, item.getSendUserHeadPortrait(), 0);
        helper.setText(R.id.send_nikeName_tv, item.getSendUserName());
        helper.setText(R.id.receiveName_tv, item.getReceiveName());
        // For a gift named Rose with a count of 3, this shows "Rose(奖)x3" for a blind box and
        // "Rosex3" otherwise.
        if (item.isBlindBox()) {
            helper.setText(R.id.gift_name_tv, item.getGiftName() + "(奖)x" + String.valueOf(item.getGiftCount()));
        } else {
            helper.setText(R.id.gift_name_tv, item.getGiftName() + "x" + String.valueOf(item.getGiftCount()));
        }
        ImageView giftImg = helper.getView(R.id.gift_img);
        PicUtils.showPic(giftImg, item.getGiftImg(), 0);
        // The time comes from the record's local time through DateUtils.convertTimeToFormat.
        helper.setText(R.id.time_tv, DateUtils.convertTimeToFormat(item.getLocalTime()));
    }
}
