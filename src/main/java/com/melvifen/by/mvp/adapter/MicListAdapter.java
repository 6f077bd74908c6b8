/*
 * Binds mic-seat entries to the rows of a seat list. A seat with a non-empty head portrait is
 * drawn at full opacity with its avatar, and its type label and gift layout are shown. Any other
 * seat gets a placeholder icon at 20% opacity, with those two views hidden. updateTalkingUser sets
 * each entry's isTalk flag from a list of uid strings and redraws every row, and convert then
 * picks the talking or mic-closed icon.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.MicroInfo;
import com.melvifen.by.R;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：麦位列表适配器
 */
public class MicListAdapter extends MyBaseQuickAdapter<MicroInfo, BaseViewHolder> {
    private List<MicroInfo> mMicroInfos;
    /**
     * Size of the constructor's list, assigned only in the constructor.
     */
    private int dataSum;
    /**
     * Row opacity for an empty seat; noAlpha restores full opacity when a recycled row shows an
     * occupied seat.
     */
    private float alpha = 0.2f;
    private float noAlpha = 1.0f;

    public MicListAdapter(Context context, @Nullable List<MicroInfo> data) {
        super(context, R.layout.item_chat_room_visitor, data);
        mMicroInfos = data;
        dataSum = mMicroInfos.size();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MicroInfo item) {
        ImageView userHead = helper.getView(R.id.user_head);
        TextView userName = helper.getView(R.id.user_name);
        View viewById = helper.getView(R.id.layout_root);
        if (!TextUtils.isEmpty(item.getHeadPortrait())) {
            PicUtils.showPicWithCircle(mContext, helper.getView(R.id.user_head), "" + item.getHeadPortrait(), R.drawable.ic_default_face);
            viewById.setAlpha(noAlpha);
            helper.setGone(R.id.tv_user_type, true);
            helper.setGone(R.id.layout_gift, true);
        } else {
            userHead.setImageResource(R.drawable.ic_seat_no_person);
            viewById.setAlpha(alpha);
            helper.setGone(R.id.tv_user_type, false);
            helper.setGone(R.id.layout_gift, false);
        }
        String name;
        // Fallback label built from the row's layout position, so position 0 reads 1号麦位 and
        // position 7 reads 8号麦位; it is shown only when the nickname is empty.
        name = (helper.getLayoutPosition() + 1) + "号麦位";
        helper.setText(R.id.user_name, TextUtils.isEmpty(item.getNickname()) ? name : item.getNickname());
        helper.getView(R.id.is_talk).setVisibility(item.isTalk && item.getUid() != 0 ? View.VISIBLE : View.GONE);

        // This block sets the icon's visibility again: a seat with a nonzero uid shows the icon only
        // when it is talking or mic-closed.
        // The close-mic check comes after the talking check, so it wins when both flags are set.
        ImageView isTalk = helper.getView(R.id.is_talk);
        if (item.getUid() == 0) {
            isTalk.setVisibility(View.GONE);
        } else {
            isTalk.setVisibility(item.isTalk || item.isCloseMic ? View.VISIBLE : View.GONE);
            if (item.isTalk) {
                isTalk.setImageResource(R.drawable.ic_voice_talking);
            }
            if (item.isCloseMic) {
                isTalk.setImageResource(R.drawable.ic_close_mic);
            }
        }
    }

    /**
     * Uids are compared as decimal strings, so uid 1024 counts as talking only if the list holds
     * "1024", and a seat with uid 0 is never talking. notifyDataSetChanged rebinds every row, so
     * the icon block in convert sees the new flags.
     */
    public void updateTalkingUser(ArrayList<String> talkingUserList) {
        List<MicroInfo> data = getData();
        for (MicroInfo info : data)
            info.isTalk = info.getUid() != 0 && talkingUserList.contains(String.valueOf(info.getUid()));
        notifyDataSetChanged();
    }

}
