package com.p.component_base.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Description :横向的宽占满屏幕的，高按照等比例缩放
 */
public class GlideRatioScaleTransForm extends ImageViewTarget<Bitmap> {


    public GlideRatioScaleTransForm(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {

        if (resource == null){
            return;
        }
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageBitmap(resource);
        int mBitmapWidth = resource.getWidth();
        int mBitmapHeight = resource.getHeight();
        int mImageViewWidth = view.getWidth();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Before layout the view width is 0, so the width from the layout params is used instead.
        if (mImageViewWidth<=0){
            mImageViewWidth=lp.width;
        }
        //以下是处理横向图片的设置信息
        float ratio = (float) (mImageViewWidth * 0.2) / (float) (mBitmapWidth * 0.2);
        // ImageView's max height is Integer.MAX_VALUE unless set, so by default the height is always
        // scaled; a bitmap taller than a max height that was set leaves it unchanged.
        if(mBitmapHeight <= view.getMaxHeight()){
            lp.height = (int) (mBitmapHeight * ratio);
        }
        view.setLayoutParams(lp);
    }
}
