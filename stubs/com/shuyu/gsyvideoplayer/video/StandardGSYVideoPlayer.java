// Stand-in for GSYVideoPlayer 8.x (com.shuyu.gsyvideoplayer): a video view. No media is decoded or shown:
// it takes its URL, starts through GSYVideoManager and reports onPrepared, then, unless it loops,
// onAutoComplete, to its VideoAllCallBack on the main thread. Its title, back and full-screen controls
// are plain views that the app hides; there are no gestures (a subclass's touch hooks are never called).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    /** 是否在改变进度 / 音量 / 亮度 */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mTitleTextView;
    private ImageView mBackButton;
    private ImageView mFullscreenButton;
    private String mUrl;
    private boolean mLooping;
    private VideoAllCallBack mVideoAllCallBack;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTitleTextView = new TextView(context);
        mBackButton = new ImageView(context);
        mFullscreenButton = new ImageView(context);
    }

    /** A layout of the subclass's own for the controls; 0 = none. */
    public int getLayoutId() {
        return 0;
    }

    protected void touchDoubleUp() {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setDismissControlTime(int dismissControlTime) {
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        return true;
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void startPlayLogic() {
        getGSYVideoManager().setPlaying(this, true);
        final String url = mUrl;
        mHandler.post(() -> {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(url);
            }
            if (!mLooping && getGSYVideoManager().isCurrent(this)) {
                getGSYVideoManager().setPlaying(this, false);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(url);
                }
            }
        });
    }

    public void onVideoPause() {
        if (getGSYVideoManager().isCurrent(this)) {
            getGSYVideoManager().setPlaying(this, false);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Stops this player's video when it is the shared player's current one. */
    public void release() {
        if (getGSYVideoManager().isCurrent(this)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    public void onVideoResume(boolean seek) {
        if (getGSYVideoManager().isCurrent(this)) {
            getGSYVideoManager().setPlaying(this, true);
        }
    }
}
