// Stand-in for GSYVideoPlayer 8.x (com.shuyu.gsyvideoplayer): a plain video view built in code: a
// TextureView showing GSYVideoManager's shared MediaPlayer, a top bar (back button, title), a centre
// play/pause button and a fullscreen button that turns the activity to landscape and back. Tapping shows
// the controls for dismissControlTime ms; double tap pauses / resumes; a horizontal drag seeks, a vertical
// drag on the left half sets the window's brightness and on the right half the music volume. A subclass
// may give getLayoutId() a layout of its own, which then replaces the built-in controls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout implements GSYVideoManager.Listener {

    /** 是否在改变进度 / 音量 / 亮度 (set by touchSurfaceMoveFullLogic for the current drag) */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private final boolean mIfCurrentIsFullscreen;
    private TextureView mTextureView;
    private Surface mSurface;
    private TextView mTitleTextView;
    private ImageView mBackButton;
    private ImageView mFullscreenButton;
    private TextView mStartButton;
    private View mTopContainer;
    private GestureDetector mGestureDetector;

    private String mUrl;
    private String mTitle;
    private boolean mLooping;
    private boolean mNeedShowWifiTip = true;
    private int mDismissControlTime = 2500;
    private VideoAllCallBack mVideoAllCallBack;
    private boolean mPausedByUser;
    private long mPausePosition;

    private float mDownX, mDownY;
    private boolean mMoveDecided;
    private long mSeekTo = -1;
    private float mDownBrightness;
    private int mDownVolume;

    private final Runnable mDismissControl = () -> setControlsVisible(false);

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        mIfCurrentIsFullscreen = false;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIfCurrentIsFullscreen = false;
        init(context);
    }

    /** A layout of the subclass's own, laid over the video instead of the built-in controls; 0 = none. */
    public int getLayoutId() {
        return 0;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                if (isCurrentPlayer()) {
                    getGSYVideoManager().setDisplay(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (isCurrentPlayer()) {
                    getGSYVideoManager().setDisplay(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        mBackButton = new ImageView(context);
        mBackButton.setImageDrawable(arrow());
        mBackButton.setOnClickListener(v -> {
            Activity activity = activity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        top.addView(mBackButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new TextView(context);
        mStartButton.setTextColor(Color.WHITE);
        mStartButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mStartButton.setGravity(Gravity.CENTER);
        mStartButton.setText("▶");
        mStartButton.setOnClickListener(v -> togglePlay());
        addView(mStartButton, new LayoutParams(dp(64), dp(64), Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageDrawable(new android.graphics.drawable.ShapeDrawable(
                new android.graphics.drawable.shapes.RectShape()) {{
            getPaint().setColor(Color.WHITE);
            getPaint().setStyle(android.graphics.Paint.Style.STROKE);
            getPaint().setStrokeWidth(4);
        }});
        mFullscreenButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        mFullscreenButton.setOnClickListener(v -> toggleFullscreen());
        addView(mFullscreenButton, new LayoutParams(dp(44), dp(44), Gravity.BOTTOM | Gravity.END));

        int layoutId = getLayoutId();
        if (layoutId != 0) {
            mTopContainer.setVisibility(GONE);
            mStartButton.setVisibility(GONE);
            mFullscreenButton.setVisibility(GONE);
            try {
                LayoutInflater.from(context).inflate(layoutId, this, true);
            } catch (RuntimeException e) {
                android.util.Log.w("GSYVideoPlayer", "cannot inflate layout " + layoutId + ": " + e);
            }
        }

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                setControlsVisible(mStartButton.getVisibility() != VISIBLE || getLayoutId() != 0);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
    }

    private android.graphics.drawable.Drawable arrow() {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(60, 10);
        path.lineTo(20, 50);
        path.lineTo(60, 90);
        android.graphics.drawable.ShapeDrawable d = new android.graphics.drawable.ShapeDrawable(
                new android.graphics.drawable.shapes.PathShape(path, 100, 100));
        d.getPaint().setColor(Color.WHITE);
        d.getPaint().setStyle(android.graphics.Paint.Style.STROKE);
        d.getPaint().setStrokeWidth(10);
        return d;
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private boolean isCurrentPlayer() {
        return getGSYVideoManager().isCurrent(this);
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

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /** How long the controls stay up after a tap, in ms. */
    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return url != null && !url.isEmpty();
    }

    /** Like setUp: the source is only remembered until startPlayLogic(). */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        mPausedByUser = false;
        getGSYVideoManager().prepare(getContext(), mUrl, mLooping, this);
        if (mSurface != null) {
            getGSYVideoManager().setDisplay(mSurface);
        }
        mStartButton.setText("❚❚");
    }

    public void onVideoPause() {
        if (isCurrentPlayer()) {
            mPausePosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
            mPausedByUser = true;
            mStartButton.setText("▶");
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Plays on after onVideoPause(), from where it paused when seek is set. */
    public void onVideoResume(boolean seek) {
        if (isCurrentPlayer() && mPausedByUser) {
            if (seek) {
                getGSYVideoManager().seekTo(mPausePosition);
            }
            getGSYVideoManager().start();
            mPausedByUser = false;
            mStartButton.setText("❚❚");
        }
    }

    private void togglePlay() {
        if (!isCurrentPlayer()) {
            startPlayLogic();
        } else if (getGSYVideoManager().isPlaying()) {
            onVideoPause();
        } else {
            onVideoResume(false);
        }
    }

    private void toggleFullscreen() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        int requested = activity.getRequestedOrientation();
        boolean landscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void setControlsVisible(boolean visible) {
        removeCallbacks(mDismissControl);
        if (getLayoutId() != 0) {
            return;
        }
        int v = visible ? VISIBLE : INVISIBLE;
        mTopContainer.setVisibility(v);
        mStartButton.setVisibility(v);
        mFullscreenButton.setVisibility(v);
        if (visible) {
            postDelayed(mDismissControl, Math.max(0, mDismissControlTime));
        }
    }

    // ---------------------------------------------------------------- GSYVideoManager.Listener

    @Override
    public void onPrepared() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        mStartButton.setText("▶");
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    @Override
    public void onError(int what, int extra) {
        mStartButton.setText("▶");
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    // ---------------------------------------------------------------- touch

    /** 双击: pauses while playing, else plays on. */
    protected void touchDoubleUp() {
        togglePlay();
    }

    /** Decides what a drag of absDeltaX / absDeltaY px does: seek, volume (right half) or brightness (left half). */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int threshold = dp(10);
        if (absDeltaX > threshold || absDeltaY > threshold) {
            if (absDeltaX >= absDeltaY) {
                mChangePosition = true;
            } else if (mDownX < getWidth() * 0.5f) {
                mBrightness = true;
            } else {
                mChangeVolume = true;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoveDecided = false;
                mChangePosition = mChangeVolume = mBrightness = false;
                mSeekTo = -1;
                Activity activity = activity();
                mDownBrightness = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
                AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                mDownVolume = am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (!mMoveDecided) {
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                    mMoveDecided = mChangePosition || mChangeVolume || mBrightness
                            || Math.abs(dx) > dp(10) || Math.abs(dy) > dp(10);
                }
                onDrag(dx, dy);
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mChangePosition && mSeekTo >= 0 && isCurrentPlayer()) {
                    getGSYVideoManager().seekTo(mSeekTo);
                }
                mChangePosition = mChangeVolume = mBrightness = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void onDrag(float dx, float dy) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mChangePosition) {
            long duration = getGSYVideoManager().getDuration();
            long position = getGSYVideoManager().getCurrentPosition() + (long) (dx / getWidth() * duration);
            mSeekTo = Math.max(0, Math.min(duration, position));
        } else if (mChangeVolume) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volume = mDownVolume + (int) (-dy / getHeight() * max);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
            }
        } else if (mBrightness) {
            Activity activity = activity();
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                float start = mDownBrightness < 0 ? 0.5f : mDownBrightness;
                lp.screenBrightness = Math.max(0.01f, Math.min(1f, start - dy / getHeight()));
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mDismissControl);
        super.onDetachedFromWindow();
    }
}
