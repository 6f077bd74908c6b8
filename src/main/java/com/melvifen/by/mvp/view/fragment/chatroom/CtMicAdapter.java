/*
 * Binds each mic user to an avatar and a seat label. It reads the selection flag stored on each
 * item, so a caller toggles that flag and refreshes the list to change what is highlighted. The
 * item itself is never changed here.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.MicroInfo;
import com.melvifen.by.R;

import java.util.List;

/**
 * 送礼面板里的麦上用户（横向列表，可多选）：选中的头像加描边、序号标签填色。pos 0 为主持麦。
 */
public class CtMicAdapter extends MyBaseQuickAdapter<MicroInfo, BaseViewHolder> {

    public CtMicAdapter(Context context, @Nullable List<MicroInfo> list) {
        super(context, R.layout.item_ct_host, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MicroInfo info) {
        ImageView avatarView = holder.getView(R.id.ct_host_avatar);
        TextView positionView = holder.getView(R.id.ct_host_position);
        // Both branches set the avatar background, the text color and the label background,
        // because recycled rows would otherwise keep the previous row's selection look.
        if (info.isSelect()) {
            avatarView.setBackgroundResource(R.drawable.shape_stroke_fb0_trans);
            positionView.setTextColor(getIntColor(R.color.white));
            positionView.setBackgroundResource(R.drawable.shape_solid_fc5);
        } else {
            avatarView.setBackground(null);
            positionView.setTextColor(getIntColor(R.color.white));
            positionView.setBackgroundResource(R.drawable.shape_recharge_btn);
        }
        // Loads the head image clipped to a circle, with the default face drawable as placeholder
        // when the address is missing or fails.
        PicUtils.showPicWithCircle(mContext, avatarView, info.getHeadPortrait(), R.drawable.ic_default_face);
        if (info.getPos() == 0) {
            holder.setText(R.id.ct_host_position, "主持");
        } else {
            // Seats other than 0 show their number with the mic suffix, so seat 3 reads as 3
            // followed by that suffix.
            holder.setText(R.id.ct_host_position, info.getPos() + "麦");
        }
    }
}
