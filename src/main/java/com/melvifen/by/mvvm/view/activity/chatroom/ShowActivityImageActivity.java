/*
 * A dialog that loads the image at a given URL with Glide and shows it at the screen width minus a
 * dp_40 margin, keeping the bitmap's aspect ratio. setUrl must be called before the dialog is
 * first shown, since onCreate reads url when it builds the content. Tapping the outer layout or
 * outside the window dismisses it, while taps on the inner content are consumed.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.p.component_base.utils.DisplayUtil;
import com.melvifen.by.R;

public class ShowActivityImageActivity extends Dialog {
    private String url;
    public ShowActivityImageActivity(@NonNull Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_activity_image);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imageView=findViewById(R.id.iv_image);

        // Tapping the area around the content closes the dialog.
        findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowActivityImageActivity.this.dismiss();
            }
        });
        // The empty listener makes the content view clickable, so its taps are consumed there and
        // do not reach layout_root's dismiss listener.
        findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Glide is given the application context, so the request is scoped to the application
        // rather than to the dialog's owner.
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.postDelayed(new Runnable() {
                            @Override public void run() {
                                int width= (int) (DisplayUtil.getScreenWidth(getContext())-getContext().getResources().getDimension(R.dimen.dp_40));
                                // Height-to-width ratio: for example, an 800x600 bitmap gives
                                // 0.75, so with a 1080 px screen and a 120 px margin the view
                                // becomes 960 by 720 px.
                                float scale=resource.getHeight()*1.0f/resource.getWidth();
                                ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
                                layoutParams.width=width;
                                layoutParams.height= (int) (width*scale);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageBitmap(resource);
                            }
                        },100);
                    }
                });
    }
}
