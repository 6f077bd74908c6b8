/*
 * Binds online users into rows that show a circular avatar, a nickname and a contribution sum. The
 * sum uses the same attribute_sum format and getNumUnit conversion as the contribution ranking
 * list.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.ChatOnlineUserInfo;
import com.melvifen.by.R;

import java.util.List;

public class CtOnlineUserAdapter extends MyBaseQuickAdapter<ChatOnlineUserInfo, BaseViewHolder> {

    public CtOnlineUserAdapter(Context context, @Nullable List<ChatOnlineUserInfo> data) {
        super(context, R.layout.item_live_online_user, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatOnlineUserInfo item) {
        // Concatenating with "" turns a null avatar address into the text "null", and the default
        // face drawable is the fallback image.
        PicUtils.showPicWithCircle(mContext, (ImageView) helper.getView(R.id.user_head),
                ""+ item.getHeadPortrait(), R.drawable.ic_default_face);
        // The score is converted with StringUtils.getNumUnit before it is placed into the
        // attribute_sum format string.
        String scount = String.format(mContext.getString(R.string.attribute_sum),
                StringUtils.getNumUnit(item.getScount()));
        helper.setText(R.id.user_name, item.getNickname())
                .setText(R.id.user_attribute, scount);
    }

}
