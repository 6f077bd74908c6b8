/*
 * Renders each ChatRoomVipCardList.DataBean as a rounded privilege image loaded from its URL, with
 * ic_default_banner passed as the drawable argument. No text or click handling is bound, so each
 * row holds only an image.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;

import java.util.List;

public class UserInforDetailVipCardListAdapter extends MyBaseQuickAdapter<ChatRoomVipCardList.DataBean, BaseViewHolder> {

    public UserInforDetailVipCardListAdapter(Context context, @Nullable List<ChatRoomVipCardList.DataBean> data) {
        super(context, R.layout.item_user_info_privilege, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatRoomVipCardList.DataBean item) {
        ImageView ivURL = helper.getView(R.id.privilege_img);
        PicUtils.showPicWithRound(mContext, ivURL, item.getUrl(), 5, R.drawable.ic_default_banner);
    }
}
