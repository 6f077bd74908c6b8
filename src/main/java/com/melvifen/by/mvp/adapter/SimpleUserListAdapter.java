/*
 * Binds BlackListBean users to rows with a nickname and a circular avatar, passing ic_default_face
 * as the default image.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BlackListBean;
import com.melvifen.by.R;

import java.util.List;

public class SimpleUserListAdapter extends MyBaseQuickAdapter<BlackListBean, BaseViewHolder> {

    public SimpleUserListAdapter(Context context, @Nullable List<BlackListBean> data) {
        super(context, R.layout.item_simple_user_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlackListBean item) {
        helper.setText(R.id.user_nickname,
                item.getNickName());
        String photo = "";
        if (item.getHeadPortrait().contains("")) {
            photo = item.getHeadPortrait();
        } else {
            photo = "" + item.getHeadPortrait();
        }

        PicUtils.showPicWithCircle(mContext, helper.getView(R.id.user_head),
                photo, R.drawable.ic_default_face);
        // Registered on every bind, so the adapter's item child click listener receives taps on
        // cancel_tv together with this row's position and the owning screen handles the removal.
        helper.addOnClickListener(R.id.cancel_tv);
    }
}
