package com.melvifen.by.mvvm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.p.component_base.utils.PicUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Supplies banner images: each path is loaded into a rounded image view through the shared picture
 * helper.
 */
public class CustemImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String. Any other object type throws ClassCastException here.
        PicUtils.showPic(context, imageView, (String) path, 0);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundedImageView simpleDraweeView = new RoundedImageView(context);
        // Every banner image view is created with the same rounded corners, radius 8.
        simpleDraweeView.setCornerRadius(8);
        return simpleDraweeView;
    }
}
