/*
 * Shows each string entry as a rounded picture in the profile edit album. Unlike
 * UserPhotoAlbumAdapter it has no add slot and no delete button. Every entry, even an empty one,
 * goes straight to PicUtils.showPicWithRound with 10 and 0.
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

import java.util.List;

public class UserEditPhotoAlbumAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public UserEditPhotoAlbumAdapter(Context context, @Nullable List<String> data) {
        super(context, R.layout.item_edti_mine_pic_layout, data);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String localMedia) {
        ImageView img_iv = helper.getView(R.id.img_iv);
        PicUtils.showPicWithRound(mContext, img_iv, localMedia, 10, 0);
    }
}
