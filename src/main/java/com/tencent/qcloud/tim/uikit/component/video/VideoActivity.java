/*
 * Plays one video in a looping StandardGSYVideoPlayer with its title and back button hidden. The
 * source comes from the "url" extra or, if that is absent, from "camera_video_path". Playback
 * follows the activity lifecycle: it pauses in onPause, resumes in onResume, and all GSY videos
 * are released in onDestroy.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActivity;

/*
 * 预览短视频
 */
public class VideoActivity extends BaseActivity {

    private StandardGSYVideoPlayer mVideoPlayer;

    /**
     * Starts the activity from any Context and passes the path under the fallback key, so initData
     * reads it only when no "url" extra is present.
     */
    public static void getInstance(Context context, String videoPath) {

        Intent jumpIntent = new Intent(context, VideoActivity.class);
        jumpIntent.putExtra("camera_video_path", videoPath);
        context.startActivity(jumpIntent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        // The view must be bound here, because initData, onPause and onResume all call methods on
        // mVideoPlayer.
        mVideoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_details_player);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            // getInstance() passes the path under "camera_video_path"
            url = getIntent().getStringExtra("camera_video_path");
        }
        // initPlayer must run before startPlay so that looping and the hidden controls are already
        // set when playback begins.
        initPlayer();
        startPlay(url);
    }

    private void initPlayer() {

        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);

        mVideoPlayer.setLooping(true);
    }

    private void startPlay(String url) {
        mVideoPlayer.setUp(url, true, "");
        // setUp only sets the source; startPlayLogic is what begins playback.
        mVideoPlayer.startPlayLogic();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops audio and decoding while the activity is not in the foreground, and
        // onResume continues from the same position.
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
        // The release goes through the global GSYVideoManager rather than this view, so it stops
        // every GSY video the manager holds.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Clearing the callbacks first keeps player events from reaching listeners while the
        // activity is finishing.
        mVideoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
