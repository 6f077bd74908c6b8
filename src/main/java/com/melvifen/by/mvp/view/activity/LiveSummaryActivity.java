/*
 * Shows an anchor's results after a live ends, reading an EndLiveInfo.DataBean and a cover URL
 * from the "info" bundle of the starting intent. initView binds the views, initData fills them
 * once, and setListener lets the close icon finish the screen.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.EndLiveInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * 直播结束展示
 */

public class LiveSummaryActivity extends BaseActivity {

    private ImageView mImgCover, mImgHead;
    private TextView mTvName, mTvLiveTime,mTvAttributeSum,mTvAttributeFans, mTvNewFans, mTvVisitorSum;
    private String mCover;
    private EndLiveInfo.DataBean mEndLiveInfo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_summary;
    }

    @Override
    protected void initView() {
        mImgCover = findViewById(R.id.img_cover);
        mImgHead = findViewById(R.id.img_head);
        mTvName = findViewById(R.id.tv_name);
        mTvLiveTime = findViewById(R.id.tv_live_time);
        mTvAttributeSum = findViewById(R.id.tv_attribute_sum);
        mTvAttributeFans = findViewById(R.id.tv_attribute_people);
        mTvVisitorSum = findViewById(R.id.tv_visitor_sum);
        mTvNewFans = findViewById(R.id.tv_new_fans);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initWindow(boolean titleLight) {
        // Ignores the incoming flag and always passes true to the base window setup.
        super.initWindow(true);
    }

    @Override
    protected void initData() {
        // The caller must supply a bundle under "info" holding a parcelable "summary" and a
        // "cover" string; the reads below depend on both.
        Bundle infoBundle=getIntent().getBundleExtra("info");
        mEndLiveInfo =infoBundle.getParcelable("summary");
        mCover = infoBundle.getString("cover");
        PicUtils.showPicWithCircle(mContext,mImgHead,""+ mEndLiveInfo.getHeadPortrait(),R.drawable.ic_default_face);
        PicUtils.blurBgPic(mContext,mImgCover,""+mCover,0);
        mTvName.setText(mEndLiveInfo.getNickname());
        // min holds getSpendTime divided by 1000. Values under 60 show a fixed 1-minute label, and
        // larger ones are divided by 60 again with truncation. For example, 150000 becomes 150 and
        // then 2, shown as 2 minutes, while 30000 becomes 30 and shows the 1-minute label.
        int min= (int) (mEndLiveInfo.getSpendTime()/1000);
        String timeStr;
        if (min<60) {
            timeStr=String.format(getString(R.string.live_spend_time),"1"+"分钟");
        }else {
            min=min/60;
            timeStr=String.format(getString(R.string.live_spend_time),min+"分钟");
        }

        mTvLiveTime.setText(timeStr);
        LogUtils.e(TAG,mEndLiveInfo.getSpendTime()+"\n"+System.currentTimeMillis()+"\n"+System.nanoTime());
        // New fans and peak member count are shown as plain numbers, while the two totals below
        // are formatted by StringUtils.getNumUnit.
        mTvNewFans.setText(String.valueOf(mEndLiveInfo.getNewFansCount()));
        mTvVisitorSum.setText(String.valueOf(mEndLiveInfo.getMaxMemberNum()));
        mTvAttributeSum.setText(StringUtils.getNumUnit(mEndLiveInfo.getScount()));
        mTvAttributeFans.setText(StringUtils.getNumUnit(mEndLiveInfo.getFansCount()));
    }

    @Override
    protected void setListener() {
        // Taps within two seconds of the first are dropped.
        addDisPosable(RxView.clicks(findViewById(R.id.img_close))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    finish();
                }));
    }
}
