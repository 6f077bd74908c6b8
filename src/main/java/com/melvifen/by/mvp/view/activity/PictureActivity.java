/*
 * Shows images full screen and pages between them. Callers pass one URL or a list with a start
 * index. initData builds one PictureItemFragment per URL inside a ViewPager, and a 1-based
 * current/total counter follows the selected page. With a single image the counter is hidden and
 * no page listener is added.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.view.fragment.PictureItemFragment;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends BaseActivity {

    private ViewPager mPictureViewPager;
    private TextView mTvPicturePosition;
    private int mPictureCount;

    /**
     * Wraps a single URL in a one-item list opened at index 0, so the counter is hidden.
     */
    public static void start(Context context, String url) {
        List<String> urlList = new ArrayList<>();
        urlList.add(url);
        start(context, urlList, 0);
    }

    /**
     * urlList must be an ArrayList, because it is cast to one for the intent extra.
     */
    public static void start(Context context, List<String> urlList, int position) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putStringArrayListExtra("urlList", (ArrayList<String>) urlList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initView() {
        mPictureViewPager = findViewById(R.id.vp_picture);
        mTvPicturePosition = (TextView) bindViewById(R.id.tv_picture_position);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent there is nothing to show, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }

        // Hides the status bar so the image fills the screen.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .statusBarDarkFont(false)
                .init();

        ArrayList<String> pictureList = intent.getStringArrayListExtra("urlList");
        int index = intent.getIntExtra("position", 0);
        List<BaseFragment> fragmentList = new ArrayList<>();
        for (String url : pictureList) {
            fragmentList.add(PictureItemFragment.getInstance(url));
        }
        mPictureViewPager.setAdapter(new CommenFragmentPagerAdapter(getSupportFragmentManager(), null, fragmentList));
        // The start page is set before the listener is added, so this first selection is not
        // reported and the counter is set directly below.
        mPictureViewPager.setCurrentItem(index);
        // Must be set before setPicturePosition runs, because it prints this value as the total.
        mPictureCount = pictureList.size();
        if (mPictureCount == 1) {
            mTvPicturePosition.setVisibility(View.GONE);
        } else {
            // Pages are 0-based and the counter is 1-based, so index 2 of 5 images shows 3/5.
            setPicturePosition(index + 1);
            mPictureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setPicturePosition(position + 1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * Builds the counter text from the 1-based position and the total, so 3 and 5 give 3/5.
     */
    private void setPicturePosition(int position) {
        String picturePositionStr = position + "/" + mPictureCount;
        mTvPicturePosition.setText(picturePositionStr);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

}
