/*
 * Represents one banner page that takes an image URL and a link URL as arguments and shows the
 * image on request. getInstance puts both strings in the argument bundle and initData reads them
 * back. initImageView loads the image only once initView has bound the ImageView, and before that
 * it does nothing.
 */
package com.melvifen.by.mvp.view.banner;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseFragment;

public class BannerItemFragment extends BaseFragment {
    private ImageView mImageView;
    /**
     * Shared by all instances, so every fragment sees the application context of the context passed
     * to the latest getInstance call.
     */
    private static Context mContext;
    private String mImgUrl = null;
    private String mHttpUrl = null;

    public static BannerItemFragment getInstance(Context context,String url,String url1) {
        BannerItemFragment f = new BannerItemFragment();
        Bundle bundle = new Bundle();
        // Storing the application context rather than the one passed in keeps this static field
        // from referencing an Activity.
        mContext = context == null ? null : context.getApplicationContext();
        bundle.putString("img", url);
        bundle.putString("httpUrl", url1);
        f.setArguments(bundle);
        return f;
    }



    @Override
    protected int setLayout() {
        return R.layout.vp_banner_item;
    }

    @Override
    protected void initView() {
        mImageView = (ImageView) bindViewById(R.id.img_banner);
    }

    @Override
    protected void initData() {
        // The keys here must match the ones written in getInstance.
        mImgUrl = getArguments().getString("img");
        mHttpUrl = getArguments().getString("httpUrl");
    }

    /**
     * Should be called after initData, since mImgUrl is still null before that.
     */
    public void initImageView() {
        if (mImageView != null){
            PicUtils.showPic(mImageView,mImgUrl);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }
}
