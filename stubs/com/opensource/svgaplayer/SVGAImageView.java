// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): an ImageView that "plays" the movie it
// holds. Nothing is drawn: startAnimation starts, and a movie of `loops` rounds ends on the main thread
// and reports onFinished to its SVGACallback; loops 0 (forever) plays until stopAnimation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mEnd = this::stopAnimation;
    private int mLoops;
    private SVGACallback mCallback;
    private boolean mIsAnimating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public boolean isAnimating() {
        return mIsAnimating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        mHandler.removeCallbacks(mEnd);
        mIsAnimating = true;
        if (mLoops > 0) {
            mHandler.post(mEnd);
        }
    }

    /** Stops playing and reports onFinished. */
    public void stopAnimation() {
        stopAnimation(false);
    }

    /** clear: empty the view too (nothing is drawn here either way). */
    public void stopAnimation(boolean clear) {
        mHandler.removeCallbacks(mEnd);
        if (mIsAnimating) {
            mIsAnimating = false;
            if (mCallback != null) {
                mCallback.onFinished();
            }
        }
    }

    /** Stops without callbacks. */
    public void clear() {
        mHandler.removeCallbacks(mEnd);
        mIsAnimating = false;
    }
}
