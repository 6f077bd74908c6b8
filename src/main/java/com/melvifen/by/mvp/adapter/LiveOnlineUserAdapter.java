/*
 * Binds an online-user row with a circular avatar and a nickname. When the user's count is
 * non-zero, it also shows a count label filled through the attribute_sum format string.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.LiveOnlineUserInfo;
import com.melvifen.by.R;

import java.util.List;

/**
 * 在线用户列表
 */
public class LiveOnlineUserAdapter extends MyBaseQuickAdapter<LiveOnlineUserInfo, BaseViewHolder> {

    public LiveOnlineUserAdapter(Context context, @Nullable List<LiveOnlineUserInfo> data) {
        super(context, R.layout.item_live_online_user, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveOnlineUserInfo item) {

        PicUtils.showPicWithCircle(mContext, helper.getView(R.id.user_head),
                item.getHeadPortrait() + "",R.drawable.ic_default_face);
        // A zero count uses INVISIBLE rather than GONE, so the label keeps its space and the row
        // layout stays the same. The other branch sets VISIBLE again for reused rows. setText
        // returns the holder, which lets getView be chained onto it.
        if (item.getScount() == 0) {
            helper.getView(R.id.user_attribute).setVisibility(View.INVISIBLE);
        }else {
           helper.setText(R.id.user_attribute,
                   String.format(mContext.getString(R.string.attribute_sum), StringUtils.getNumUnit(item.getScount())))
                    .getView(R.id.user_attribute).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.user_name, item.getNickname());

    }
}
