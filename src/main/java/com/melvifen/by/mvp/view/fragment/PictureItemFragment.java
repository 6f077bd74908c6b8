/*
 * Shows one picture from the "picture" argument in a PhotoView and closes the host activity when
 * the picture is tapped. getInstance stores the argument, initView binds the view, initData loads
 * the picture, and setListener wires the tap.
 */
package com.melvifen.by.mvp.view.fragment;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.PicUtils;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

/**
 * 查看大图
 */
public class PictureItemFragment extends BaseFragment {
    private PhotoView mPhotoView;

    /**
     * 创建fragment实例
     */
    public static PictureItemFragment getInstance(String picture) {
        PictureItemFragment f = new PictureItemFragment();
        Bundle args = new Bundle();
        args.putString("picture", picture);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView() {
        mPhotoView = bindViewById(R.id.photo_view);
    }

    @Override
    protected void initData() {
        // Without arguments nothing is loaded, and the view keeps its layout state.
        if (getArguments() == null) {
            return;
        }
        // Concatenation turns a missing value into the text "null", so showPic never gets a null
        // string.
        String picture = getArguments().getString("picture") + "";
        // Uses the application context and main_black as the color argument, unlike
        // PictureDetailsFragment, which passes 0.
        PicUtils.showPic(BanyouApplication.getInstance(), mPhotoView, picture, ContextCompat.getColor(BanyouApplication.getInstance(), R.color.main_black));
    }

    @Override
    protected void setListener() {
        // throttleFirst passes the first tap and drops any tap in the next 2 seconds, so a double
        // tap calls finish once; the subscription is handed to addDisPosable.
        addDisPosable(RxView.clicks(mPhotoView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                mActivity.finish();
            }
        }));
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_picture_item;
    }
}
