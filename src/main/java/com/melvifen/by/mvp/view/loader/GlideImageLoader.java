/*
 * Gives the nine-grid image widget a loader that loads each URL into the given ImageView with
 * Glide. Both overloads ignore the passed Context and bind requests to the application instance
 * from BanyouApplication.
 */
package com.melvifen.by.mvp.view.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lwkandroid.widget.ninegridview.INineGridImageLoader;
import com.melvifen.by.BanyouApplication;

public class GlideImageLoader implements INineGridImageLoader {
    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView) {
        Glide.with(BanyouApplication.getInstance()).load(url).into(imageView);
    }

    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView, int gridWidth, int gridHeight) {
        // Override makes Glide decode the image at exactly gridWidth by gridHeight pixels rather
        // than at the view's own size.
        Glide.with(BanyouApplication.getInstance()).load(url).apply(new RequestOptions().override(gridWidth, gridHeight)).into(imageView);
    }
}
