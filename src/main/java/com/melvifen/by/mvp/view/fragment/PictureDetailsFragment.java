/*
 * Shows one picture whose address comes in the "img" argument: getInstance stores it, initView
 * binds the ImageView and initData loads the picture into it.
 */
package com.melvifen.by.mvp.view.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseFragment;

/**
 * 查看大图
 */
public class PictureDetailsFragment extends BaseFragment {
    private ImageView mImgPicture;

    /**
     * 创建fragment实例
     */
    public static PictureDetailsFragment getInstance(String img) {
        PictureDetailsFragment f = new PictureDetailsFragment();
        Bundle args = new Bundle();
        args.putString("img", img);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView() {
        mImgPicture = bindViewById(R.id.pic_img_details);
    }

    @Override
    protected void initData() {
        // Appending an empty string means a missing argument becomes the text "null" rather than a
        // null reference.
        String img = getArguments().getString("img") + "";
        PicUtils.showPic(mContext, mImgPicture, img, 0);
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_picture_details;
    }

    @Override
    protected void setListener() {

    }
}
