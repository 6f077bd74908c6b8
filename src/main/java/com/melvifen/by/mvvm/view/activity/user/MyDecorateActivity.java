/*
 * Decoration screen that places three fragments in a pager with matching tab titles and wires the
 * title bar's left button to close the screen. Fragments and mTitles are paired by position, so
 * adding or reordering a page means changing both together. The right button, initData and
 * setListener do nothing.
 */
package com.melvifen.by.mvvm.view.activity.user;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityMyDecorateBinding;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.view.fragment.person.MyCarDecorateFragment;
import com.melvifen.by.mvvm.view.fragment.person.MySeatDecorateFragment;
import com.melvifen.by.mvvm.view.fragment.person.MySpaceDecorateFragment;
import com.p.component_base.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的装扮：座驾、头像框、空间特效三个分页，每页列出自己的装扮，可预览、佩戴或取下。
 */
public class MyDecorateActivity extends MyBaseActivity {

    /**
     * Indexed in step with mFragments: position 0 is the car fragment, 1 the seat fragment, 2 the
     * space fragment.
     */
    private final String[] mTitles = {"座驾", "头像框", "空间特效"};
    private final List<Fragment> mFragments = new ArrayList<>();
    private ActivityMyDecorateBinding binding;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_decorate;
    }

    @Override
    protected void initViews() {
        binding = (ActivityMyDecorateBinding) dataBinding;
        binding.mCustomTitleBar.setCenterText("我的装扮");
        // Only leftClick acts; rightClick is empty.
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // The order must match mTitles, because ViewPagerAdapter receives both lists.
        mFragments.add(new MyCarDecorateFragment());
        mFragments.add(new MySeatDecorateFragment());
        mFragments.add(new MySpaceDecorateFragment());
        binding.viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // A limit equal to the page count keeps all three fragments alive while switching tabs.
        binding.viewpager.setOffscreenPageLimit(mTitles.length);
        binding.tabLayout.setViewPager(binding.viewpager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }
}
