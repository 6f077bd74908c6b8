/*
 * Shows a four-page onboarding pager and moves through it as each page reports that its button was
 * pressed. initData asks for runtime permissions on newer Android versions, builds the four
 * GuideFragment pages and attaches them to the ViewPager found in initView. Each page calls back
 * into next with its own position. next either advances the pager or, from the last page, opens
 * NewMainActivity and closes the guide.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.viewpager.widget.ViewPager;

import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.VPGuideAdapter;
import com.melvifen.by.mvp.view.fragment.GuideFragment;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements GuideFragment.NextListener {
    private ViewPager mViewPager;
    private List<BaseFragment> mFragments;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) bindViewById(R.id.guide_vp);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Runtime permission requests exist only from API 23 (M) on, so older devices skip this
        // block; 1 is the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // The last int argument of each page equals its index in this list, so it matches the
        // positions next compares against mFragments.size() - 1; only the final page gets a
        // different button label.
        mFragments = new ArrayList<>();
        mFragments.add(GuideFragment.getInstance("1", "下一步", R.drawable.bg_guide1, R.drawable.shape_tv_guide1, R.color.guide1, 0));
        mFragments.add(GuideFragment.getInstance("2", "下一步", R.drawable.bg_guide2, R.drawable.shape_tv_guide2, R.color.guide2, 1));
        mFragments.add(GuideFragment.getInstance("3", "下一步", R.drawable.bg_guide3, R.drawable.shape_tv_guide3, R.color.guide3, 2));
        mFragments.add(GuideFragment.getInstance("4", "开始体验", R.drawable.bg_guide4, R.drawable.shape_tv_guide4, R.color.guide4, 3));

        VPGuideAdapter adapter = new VPGuideAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // A limit of 4 is at least the page count minus one, so every page stays created while the
        // user swipes.
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void next(int position) {
        // With four pages, next(3) starts NewMainActivity and finishes this activity so Back does
        // not return to the guide; next(1) moves the pager to item 2.
        if (position == mFragments.size() - 1) {
            startActivity(new Intent(mContext, NewMainActivity.class));
            this.finish();
        } else {
            mViewPager.setCurrentItem(position + 1);
        }
    }
}
