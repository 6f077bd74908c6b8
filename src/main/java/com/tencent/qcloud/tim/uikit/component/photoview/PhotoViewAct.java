/*
 * Full-screen image viewer: it loads the path from the "image_data" intent extra into a PhotoView
 * with a black placeholder colour, and a tap on the image closes the activity. initView must run
 * before initData and setListener, because both use mPhotoView.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.PicUtils;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActivity;

import java.util.concurrent.TimeUnit;

public class PhotoViewAct extends BaseActivity {

    private PhotoView mPhotoView;


    @Override
    protected int getContentView() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initView() {
        mPhotoView = (PhotoView) bindViewById(R.id.photo_view);
    }

    @Override
    protected void initData() {

        // Appending "" turns a missing extra into the text "null", so imagePath is never null.
        String imagePath = getIntent().getStringExtra("image_data") + "";
        PicUtils.showPic(mContext, mPhotoView, imagePath, ContextCompat.getColor(mContext, R.color.main_black));
    }

    @Override
    protected void setListener() {
        // throttleFirst lets only the first tap in each 2-second window call finish().
        addDisPosable(
                RxView.clicks(mPhotoView)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(unit -> finish()));

    }
}
