/*
 * Binds audience entries in a dialog where the user picks the entry they like. Entries with user
 * id 0 hide their whole content block. The local user, matched against LocalUserUtils.getUid, is
 * labelled "我" and gets no like toggle. Everyone else shows their nickname and a like icon whose
 * checked or unchecked image follows isSelectLike, and each shown entry's gift score is shortened
 * by StringUtils.intToK.
 */
package com.melvifen.by.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.ChatBlindDateStateSwitch;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.StringUtils;

import java.util.List;

public class ChooseLikeMicDownUserDialogAdapter extends BaseQuickAdapter<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean, BaseViewHolder> {
    /**
     * Created once per adapter and asked for the local user's id on every bind.
     */
    private LocalUserUtils mLocalUserUtils;
    public ChooseLikeMicDownUserDialogAdapter(@Nullable List<ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean> data) {
        super(R.layout.item_choose_like_mic_down_user_layout, data);
        mLocalUserUtils = new LocalUserUtils();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatBlindDateStateSwitch.DataBean.AppChatBlindDateAudienceDtoListBean item) {
        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.user_head), item.getHeadPortrait() + "", R.drawable.ic_default_face);
        // The mic number is never used in this list, so it is hidden on every row.
        helper.getView(R.id.mic_num_tv).setVisibility(View.GONE);
        if (item.getUserId() != 0) {
            helper.setGone(R.id.content_ll, true);
            if (item.getUserId() == mLocalUserUtils.getUid()) {
                helper.setText(R.id.user_name_tv, "我");
                // The user cannot mark themselves; the icon image is still set below, but stays
                // hidden on the local user's row.
                helper.setGone(R.id.select_like_iv, false);
            } else {
                helper.setText(R.id.user_name_tv, item.getNickName());
                helper.setGone(R.id.select_like_iv, true);
            }
            if (item.isSelectLike()) {
                helper.setImageResource(R.id.select_like_iv, R.drawable.icon_like_checked);
            } else {
                helper.setImageResource(R.id.select_like_iv, R.drawable.icon_like_unchecked);
            }
            helper.setText(R.id.money_tv, StringUtils.intToK(item.getGiftScore()));
        } else {
            helper.setGone(R.id.content_ll, false);
        }
    }

}
