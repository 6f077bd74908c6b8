/*
 * Data-binding adapters for image views: the imgSrc attribute passes the view, its context and the
 * URL string to PicUtils.showPic.
 */
package com.melvifen.by.mvvm.bindadapter;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.p.component_base.utils.PicUtils;

public class ImageViewBindUtils {
    @BindingAdapter("imgSrc")
    public void loadImage(ImageView view, String url) {
        PicUtils.showPic(view.getContext(), view, url);
    }

    @BindingAdapter({"imgSrc", "placehold"})
    public void loadImage(ImageView view, String url, int placehold) {


    }
}
