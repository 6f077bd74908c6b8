/*
 * Shows emoji entries as a name plus an image loaded from the PNG URL. The layout id comes from
 * the caller, so any layout passed in must contain tv_name and iv_image views.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.SmallEmojiBean;
import com.melvifen.by.R;

import java.util.List;

public class SmallEmojiAdapter extends MyBaseQuickAdapter<SmallEmojiBean.DataBean, BaseViewHolder> {

    public SmallEmojiAdapter(Context context, int layoutResId, @Nullable List<SmallEmojiBean.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SmallEmojiBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView iv = helper.getView(R.id.iv_image);
        PicUtils.showPic(mContext, iv, item.getPngUrl());
    }
}
