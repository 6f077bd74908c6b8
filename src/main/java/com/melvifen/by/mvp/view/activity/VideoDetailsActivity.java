/*
 * Plays one video full-screen with looping, and implements the comment, like, detail and message
 * views of DynamicCommentPresenter. It can be started in two ways: with a ready "videoUrl", which
 * plays at once, or with a dynamic "id", which requests the dynamic's details through http. The
 * player and its OrientationUtils are created in initPlayer before either path runs, and the
 * lifecycle overrides pause, resume and release that shared player.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CommentListInfo;
import com.p.component_data.bean.DynamicDetailsBean;
import com.p.component_data.bean.DynamicsZanListInfo;
import com.p.component_data.event.HomeRecommendEvent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.contract.GetDynamicCommentContract;
import com.melvifen.by.mvp.contract.GetDynamicDetailContract;
import com.melvifen.by.mvp.contract.GetDynamicZanContract;
import com.melvifen.by.mvp.contract.MessageConctract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.presenter.DynamicCommentPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailsActivity extends BaseActivity implements GetDynamicCommentContract.GetDynamicCommentView,
        CommentDynamicContract.CommentView, ZanDynamicContract.ZanDynamicView, GetDynamicDetailContract.GetDynamicView, GetDynamicZanContract.GetDynamicZanView, MessageConctract.MessageView {

    /**
     * orientationUtils is only used here for full-screen state and its listener cleanup;
     * auto-rotation is switched off in initPlayer.
     */
    private OrientationUtils orientationUtils;
    private boolean isPlay;
    private StandardGSYVideoPlayer mVideoPlayer;
    private ImageView mImgCover;
    private int mDynamicId;
    private DynamicCommentPresenter mDynamicCommentPresenter;

    /**
     * Launches by dynamic id; initData then finds no URL and loads details instead of playing.
     */
    public static void newStart(Context context, int id) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Launches with a direct URL, which initData plays immediately.
     */
    public static void getInstance(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_details;
    }


    @Override
    protected void initView() {
        mVideoPlayer = findViewById(R.id.video_details_player);
        mImgCover = findViewById(R.id.video_details_cover);
    }

    @Override
    protected void initData() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // The player is set up before the branch, so it is ready whether the URL is played now or
        // details are fetched first.
        initPlayer();
        if (TextUtils.isEmpty(videoUrl)) {
            // A missing "id" extra falls back to 0.
            mDynamicId = getIntent().getIntExtra("id", 0);
            http(GET_DYNAMIC);
        } else {
            startPlay(videoUrl);
        }
    }

    @Override
    protected void setListener() {
    }

    private final int GET_DYNAMIC = 1;

    /**
     * Builds the presenter once with this activity for four of its views and null for the fifth,
     * then adds the like-list and message views through setters. Every request carries the current
     * mDynamicId.
     */
    private void http(int netWorkType) {
        if (mDynamicCommentPresenter == null) {
            mDynamicCommentPresenter = new DynamicCommentPresenter(this, this, this, this, null);
            mDynamicCommentPresenter.setGetDynamicZanView(this);
            mDynamicCommentPresenter.setMessageView(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", mDynamicId);
        switch (netWorkType) {
            case GET_DYNAMIC:
                mDynamicCommentPresenter.getDynamicDetail(map);
                break;
        }
    }

    private void initPlayer() {
        orientationUtils = new OrientationUtils(this, mVideoPlayer);
        // Disabling OrientationUtils stops the device's rotation from switching the player in or
        // out of full screen.
        orientationUtils.setEnable(false);
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Looping makes the clip restart when it ends instead of stopping.
        mVideoPlayer.setLooping(true);
    }

    private void startPlay(String videoUrl) {
        // In GSYVideoPlayer, the true flag caches the stream while it plays and the empty string
        // is the title, which is hidden anyway.
        mVideoPlayer.setUp(videoUrl, true, "");
        mVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the global GSYVideoManager, not just this player, then
        // detaches the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mVideoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        mVideoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void zanSuccess(BaseData t) {
        // Like and unlike both post HomeRecommendEvent so subscribed lists can refresh their like
        // state.
        EventBus.getDefault().post(new HomeRecommendEvent());
    }

    @Override
    public void cancelZanSuccess(BaseData t) {
        EventBus.getDefault().post(new HomeRecommendEvent());
    }

    @Override
    public void reComment(CommentListInfo t) {

    }

    @Override
    public void reDynamicZanList(DynamicsZanListInfo t) {

    }

    @Override
    public void reDynamicDetail(DynamicDetailsBean bean) {
    }

    @Override
    public void sendSuccess(BaseData t) {

    }

    @Override
    public void commentSuccess(BaseData t) {

    }
}
