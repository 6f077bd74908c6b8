/*
 * Shows a grid of background images by loading each entry's background URL into the row's image
 * view with the adapter's context.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BackgroundImgList;
import com.melvifen.by.R;

public class BackgroundImgListAdapter extends MyBaseQuickAdapter<BackgroundImgList.DataBean, BaseViewHolder> {

    public BackgroundImgListAdapter(Context context) {
        // The item layout is fixed here, so callers pass only a context.
        super(context, R.layout.item_backbround_img_list_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BackgroundImgList.DataBean item) {

        ImageView mImageView = helper.getView(R.id.mImageView);
        PicUtils.showPic(mContext,mImageView,item.getBackground(),0);
    }

}
