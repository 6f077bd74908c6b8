/*
 * Renders each friend in an invite list with an avatar, a nickname and a check icon chosen from
 * the item's checked flag. It registers child clicks on the avatar and on the invite button.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.FriendsListInfo;
import com.melvifen.by.R;

import java.util.List;

public class InviteListAdapter extends MyBaseQuickAdapter<FriendsListInfo.DataBean.FriendsListBean, BaseViewHolder> {

    public InviteListAdapter(Context context,  @Nullable List<FriendsListInfo.DataBean.FriendsListBean> data) {
        super(context, R.layout.item_invite, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FriendsListInfo.DataBean.FriendsListBean item) {
        // Concatenating with "" turns a null portrait into the text "null" before it reaches
        // PicUtils.
        String headPortrait = "" + item.getHeadPortrait();
        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.friend_head), headPortrait, R.drawable.ic_default_friend);
        helper.setText(R.id.friend_nickname, item.getNickname());
        if (item.isChecked()) {
            helper.setImageResource(R.id.select_iv, R.drawable.icon_friend_checked);
        }else {
            helper.setImageResource(R.id.select_iv, R.drawable.icon_friend_unchecked);
        }
        // These ids are reported through the adapter's item-child click listener, so the hosting
        // screen tells an avatar tap from an invite tap by view id.
        helper.addOnClickListener(R.id.friend_head);
        helper.addOnClickListener(R.id.tv_invite);
    }
}
