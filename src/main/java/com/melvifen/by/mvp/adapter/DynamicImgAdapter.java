/*
 * Shows one image per row from a list of URL strings and reports image taps as child clicks.
 * DynamicListAdapter uses it for posts with several images.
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

public class DynamicImgAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public DynamicImgAdapter(Context context, @Nullable List<String> data) {
        super(context, R.layout.item_dynamic_img, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String url) {

        String img = "";
        // Appending to an empty string turns a null url into the text "null" instead of passing
        // null to the loader.
        img += url;
        PicUtils.showPic(mContext, (ImageView) helper.getView(R.id.item_dynamic_img), img, R.drawable.ic_default_play_with);

        // The owning list turns this child click into opening the picture viewer at the tapped
        // index.
        helper.addOnClickListener(R.id.item_dynamic_img);
    }


}
