/*
 * Hosts a tabbed order screen whose ViewPager holds one or two OrderListFragment pages depending
 * on whether the stored user is a host. initView hides the first tab for non-hosts, initData
 * builds the pages, and setListener wires each tab to a page and a third label to a QQ chat.
 * Swiping calls selectTab, which keeps one tab highlighted through mOldOrderTv. initVp reads
 * mFrom, so mFrom must be set before it runs.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.view.fragment.order.OrderListFragment;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 订单
 */
public class UserOrderActivity extends BaseActivity {

    /**
     * Tab labels: the anchor tab drives page 0 and the user tab drives page 1.
     */
    private TextView mTvAnchorOrder, mTvUserOrder;
    private ViewPager mViewPager;
    /**
     * mOldOrderTv holds the currently highlighted tab, so selectTab can restore the previous one.
     */
    private TextView mOldOrderTv, toQQChatTv;
    private String mFrom;
    private View viewMiddle;
    private LocalUserUtils localUserUtils = new LocalUserUtils();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        mTvAnchorOrder = (TextView) bindViewById(R.id.order_tab_anchor);
        mTvUserOrder = (TextView) bindViewById(R.id.order_tab_user);
        mViewPager = (ViewPager) bindViewById(R.id.order_vp);
        viewMiddle=(View) bindViewById(R.id.view_middle);
        toQQChatTv=(TextView) bindViewById(R.id.to_QQ_chat_tv);

        // A non-host has no anchor page, so its tab and divider are hidden and the user tab is
        // styled as selected up front.
        if(localUserUtils.getIsHost()==0){
            mTvAnchorOrder.setVisibility(View.GONE);
            mTvUserOrder.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvUserOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewMiddle.setVisibility(View.GONE);
        }
        initFinishByImgLeft();
    }

    @Override
    protected void initData() {
        mFrom = getIntent().getStringExtra("from");
        initVp();
    }

    @Override
    protected void setListener() {
        // Tab taps move the pager; its page listener then restyles the tabs.
        addDisPosable(RxView.clicks(mTvAnchorOrder).subscribe(unit -> mViewPager.setCurrentItem(0)));
        addDisPosable(RxView.clicks(mTvUserOrder).subscribe(unit -> mViewPager.setCurrentItem(1)));
        addDisPosable(RxView.clicks(toQQChatTv).subscribe(unit -> toQQChat()));

    }

    private void toQQChat(){
        // The chat intent is fired only when a QQ client is installed; otherwise a toast explains
        // why nothing opens.
        if (Utils.isQQClientAvailable(getApplicationContext())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1"));
            startActivity(intent);
        } else {
            ToastUtils.showToastShort("未检测到QQ,无法咨询客服");
        }
    }

    private void initVp() {
        List<BaseFragment> list = new ArrayList<>();

        Log.e("getIsHost",localUserUtils.getIsHost()+"");
        // A host gets the page built with 0 before the one built with 1; everyone else gets only
        // the second, at position 0.
        if(localUserUtils.getIsHost()==1){
            list.add(OrderListFragment.newInstance(0));
        }
        list.add(OrderListFragment.newInstance(1));
        mViewPager.setAdapter(new CommenFragmentPagerAdapter(getSupportFragmentManager(), null, list));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to the anchor tab and any other position to the user tab.
                selectTab(position == 0 ? mTvAnchorOrder : mTvUserOrder);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first tab at start, because a freshly set adapter shows page 0.
        selectTab(mTvAnchorOrder);
        // When launched with extra "from" equal to "new_order", the screen opens on page 1.
        if (!TextUtils.isEmpty(mFrom) && TextUtils.equals("new_order", mFrom)) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Dims the previously selected tab to c_ffffff_30 at 14sp, then marks the given tab white at
     * 18sp. On the first call mOldOrderTv is null, so only the new tab is styled.
     */
    private void selectTab(TextView tvOrder) {
        if (mOldOrderTv != null) {
            mOldOrderTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffffff_30));
            mOldOrderTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        mOldOrderTv = tvOrder;
        mOldOrderTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mOldOrderTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }
}
