/*
 * Shows a summary once a live broadcast ends: the anchor's avatar and name, a blurred cover and,
 * when there was airtime, the stream statistics. Callers start it with newStart, which stores an
 * AudienceEndInfo in the intent. initData reads it back and initLiveDetails fills the views. The
 * back text view finishes the activity, with repeat clicks throttled for two seconds.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_data.bean.AudienceEndInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.concurrent.TimeUnit;

public class LiveAudienceEndActivity extends BaseActivity {
    private ImageView mCover;
    private ImageView mImgAnchorHead;
    private TextView mTvSpend;
    private TextView mTvAnchor;
    private TextView mTvAttributeSum;
    private TextView mTvAttributeFans;
    private TextView mTvVisitorSum;
    private TextView mTvNewFans;
    private AudienceEndInfo info;
    private TextView mTvBack;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_end_live;
    }

    @Override
    protected void initView() {
        mCover = (ImageView) findViewById(R.id.room_cover);
        mImgAnchorHead = (ImageView) findViewById(R.id.anchor_head);
        mTvSpend = (TextView) findViewById(R.id.tv_live_time);
        mTvAnchor = (TextView) findViewById(R.id.anchor_name);
        mTvAttributeSum = (TextView) findViewById(R.id.tv_attribute_sum);
        mTvAttributeFans = (TextView) findViewById(R.id.tv_attribute_people);
        mTvVisitorSum = (TextView) findViewById(R.id.tv_visitor_sum);
        mTvNewFans = (TextView) findViewById(R.id.tv_new_fans);
        mTvBack =  findViewById(R.id.back);
    }

    @Override
    protected void setListener() {
        addDisPosable(
                RxView.clicks(mTvBack)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(unit -> finish())
        );
    }



    @Override
    protected void initData() {
        // The cast matches newStart, which stores the info under the same "info" key; a missing
        // extra yields null.
        info = (AudienceEndInfo) getIntent().getSerializableExtra("info");
        initLiveDetails();
    }

    private void initLiveDetails(){
        // With null info, the avatar, cover and name keep their layout defaults.
        if (info != null) {
            PicUtils.showPicWithCircle(mContext, mImgAnchorHead, info.getHeadPortrait()+"", R.drawable.ic_default_face);
            PicUtils.blurBgPic(mContext, mCover, info.getCover(), 0);
            mTvAnchor.setText(info.getNickname());
        }
        // Null info or a spend time of 0 hides the statistics block (INVISIBLE, so it keeps its
        // space) and shows a fixed duration of 0 minutes. None of the count fields are filled in
        // this case.
        if(info==null||info.getSpendTime()==0){//info为空或无直播时长时只显示0分钟
            findViewById(R.id.ll_live_end).setVisibility(View.INVISIBLE);
            String spendTimeInfo = String.format(getString(R.string.live_spend_time), "0分钟");
            mTvSpend.setText(spendTimeInfo);
        } else{
            int minute = (int) (info.getSpendTime() / 1000);
            String spendTimeInfo = "";
            if (minute < 60) {
                spendTimeInfo = String.format(getString(R.string.live_spend_time), "1分钟");
            } else {
                int hour = minute / 60;
                spendTimeInfo = String.format(getString(R.string.live_spend_time), hour + "分钟");
            }
            mTvSpend.setText(spendTimeInfo);
            mTvNewFans.setText(String.valueOf(info.getNewFansCount()));
            mTvVisitorSum.setText(String.valueOf(info.getMaxMemberNum()));
            // getNumUnit formats the gift and fan totals, while new fans and peak viewers are
            // shown as plain numbers.
            mTvAttributeSum.setText(StringUtils.getNumUnit(info.getScount()));
            mTvAttributeFans.setText(StringUtils.getNumUnit(info.getFansCount()));
        }
    }

    /**
     * AudienceEndInfo is passed as a Serializable extra, so it must stay Serializable for this
     * hand-off to work.
     */
    public static void newStart(Context context, AudienceEndInfo info){
        Intent intent = new Intent(context, LiveAudienceEndActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }
}
