/*
 * Shows a vertical, page-by-page feed of random dynamics that starts from the dynamic passed in
 * and grows in pages of 7. The adapter is seeded with the starting item, and each response from
 * the presenter is appended to it. When a swipe comes to rest, the adapter decides whether more
 * items are needed; if so, the page counter advances and another request is sent.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.viewpager2.widget.ViewPager2;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.RandomDynamicAdapter;
import com.melvifen.by.mvp.contract.HomeDynamicContract;
import com.melvifen.by.mvp.presenter.RandomDynamicPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL;

public class RandomDynamicActivity extends BaseActivity implements HomeDynamicContract.HomeDynamicView {


    private ViewPager2 mViewPager2;
    private ImageView mIvBack;
    private RandomDynamicAdapter mRandomDynamicAdapter;
    private HomeRecommendDynamicBean.DataBean.DynamicListBean mDynamicListBean;
    private List<HomeRecommendDynamicBean.DataBean.DynamicListBean> mDynamicListBeans;
    private RandomDynamicPresenter mRandomDynamicPresenter;

    /**
     * 打开随机动态页
     */
    public static void newStart(Context mContext, HomeRecommendDynamicBean.DataBean.DynamicListBean dynamicListBean) {
        Intent intent = new Intent(mContext, RandomDynamicActivity.class);
        intent.putExtra("bean", dynamicListBean);
        mContext.startActivity(intent);
    }

    /**
     * The argument is ignored: the window is always set up full screen, with a black status bar.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initWindow(boolean isFullScreenTheme) {
        super.initWindow(true);
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_random_dynamic;
    }

    @Override
    protected void initView() {
        mViewPager2 = findViewById(R.id.random_dynamic_vp);
        mIvBack = findViewById(R.id.iv_back_btn);
    }

    @Override
    protected void initData() {
        // Reads back the serialized item stored under "bean" by newStart.
        mDynamicListBean = (HomeRecommendDynamicBean.DataBean.DynamicListBean) getIntent().getSerializableExtra("bean");
        // The adapter is built once, so the page callback and vertical orientation are set only
        // once.
        if (mRandomDynamicAdapter == null) {
            mRandomDynamicAdapter = new RandomDynamicAdapter(this, mDynamicListBean);
            mViewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
            mViewPager2.setAdapter(mRandomDynamicAdapter);
            mViewPager2.setOrientation(ORIENTATION_VERTICAL);
        }
        http();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same callback object registered in initData.
        mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
    }

    private void http() {
        if (mRandomDynamicPresenter == null) {
            mRandomDynamicPresenter = new RandomDynamicPresenter();
            mRandomDynamicPresenter.setHomeDynamicView(this);
        }
        Map<String, Object> map = new HashMap<>();
        // mCurrentPage is advanced by the page callback before each follow-up request.
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", 7);
        mRandomDynamicPresenter.getRandomDynamic(map);
    }

    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Loading is checked only when the swipe has fully settled, not on every scroll frame.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // The adapter decides from the current position whether the end of its data is
                // near; when it is, the next page is requested.
                if(mRandomDynamicAdapter.isNeedLoadMore(mViewPager2.getCurrentItem())){
                    mCurrentPage++;
                    http();
                }

                LogUtils.e(TAG,state+" "+mViewPager2.getCurrentItem());
            }
        }
    };

    private void bindRandomDynamic(List<HomeRecommendDynamicBean.DataBean.DynamicListBean> list){
        mRandomDynamicAdapter.addData(list);
    }

    @Override
    protected void setListener() {
        addDisPosable(RxView.clicks(mIvBack)
                .throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(unit -> finish()));
    }

    /**
     * Part of HomeDynamicContract; this screen only uses the random feed.
     */
    @Override
    public void getHomeDynamic(HomeRecommendDynamicBean bean) {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void getRandomDynamic(HomeRecommendDynamicBean bean) {
        ToastUtils.showToastShort("为您更新了7个动态");
        // New items are appended after the ones already shown.
        bindRandomDynamic(bean.getData().getDynamicList());
    }
}
