/*
 * Binds each MicroInfo seat to a row in the pick-a-favourite list, with avatar, seat number, name
 * and like icon. Rows whose uid is 0 are collapsed. Call setMicType before binding, because
 * convert reads micType on every bind to choose the seat-number offset.
 */
package com.melvifen.by.mvvm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.MicroInfo;
import com.melvifen.by.R;

import java.util.List;

/**
 * 选择心动麦序用户列表
 */
public class ChooseLikeUserDialogAdapter extends BaseQuickAdapter<MicroInfo, BaseViewHolder> {

    /**
     * Created once in the constructor. Each bind compares the row's uid with this local user's
     * uid.
     */
    private LocalUserUtils mLocalUserUtils;
    /**
     * Stays 0 until setMicType is called, which gives numbering from 1.
     */
    private int micType;

    public ChooseLikeUserDialogAdapter(@Nullable List<MicroInfo> data) {
        super(R.layout.item_choose_like_user_layout, data);
        mLocalUserUtils = new LocalUserUtils();
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MicroInfo item) {
        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.user_head), item.getHeadPortrait() + "", R.drawable.ic_default_face);
        TextView micNumTv = (TextView) helper.getView(R.id.mic_num_tv);
        // A uid of 0 marks an empty seat, so the whole content_ll is set gone in the else branch.
        // For occupied seats it is made visible again, because holders are reused.
        if (item.getUid() != 0) {
            helper.setGone(R.id.content_ll, true);
            // On the user's own seat the name reads "我" and the like icon is hidden, so a user
            // can't pick themselves.
            if (item.getUid() == mLocalUserUtils.getUid()) {
                helper.setText(R.id.user_name_tv, "我");
                helper.setGone(R.id.select_like_iv, false);
            } else {
                helper.setText(R.id.user_name_tv, item.getNickname());
                helper.setGone(R.id.select_like_iv, true);
            }
            // Seat numbers come from the adapter position. Position 0 shows "1" when micType is 0
            // and "5" otherwise, so position 2 shows "3" or "7".
            if (micType == 0) {
                micNumTv.setText(String.valueOf(helper.getAdapterPosition() + 1));
            } else {
                micNumTv.setText(String.valueOf(helper.getAdapterPosition() + 5));
            }
            // A gender of 1 or null gets the boy badge. Any other value gets the girl badge.
            if (item.getGender() != null) {
                if (item.getGender() == 1) {
                    micNumTv.setBackgroundResource(R.drawable.icon_mic_num_boy);
                } else {
                    micNumTv.setBackgroundResource(R.drawable.icon_mic_num_girl);
                }
            } else {
                micNumTv.setBackgroundResource(R.drawable.icon_mic_num_boy);
            }
            // Only shows isSelectLike. Toggling the flag happens outside this adapter, followed by
            // a rebind.
            if (item.isSelectLike()) {
                helper.setImageResource(R.id.select_like_iv, R.drawable.icon_like_checked);
            } else {
                helper.setImageResource(R.id.select_like_iv, R.drawable.icon_like_unchecked);
            }
        } else {
            helper.setGone(R.id.content_ll, false);
        }
    }
}
