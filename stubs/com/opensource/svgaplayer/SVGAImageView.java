// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): an ImageView that plays the
// SVGADrawable it holds frame by frame (fps and frame count of the movie), `loops` rounds (0 = forever),
// and reports onStep / onRepeat / onFinished to its SVGACallback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int mLoops;
    private boolean mClearsAfterStop = true;
    private SVGACallback mCallback;
    private ValueAnimator mAnimator;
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

    public int getLoops() {
        return mLoops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        mClearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public boolean isAnimating() {
        return mIsAnimating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, dynamicItem));
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    public void startAnimation() {
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        cancelQuietly();
        SVGAVideoEntity item = drawable.getVideoItem();
        final int frames = Math.max(1, item.frames);
        int fps = item.fps > 0 ? item.fps : 20;
        drawable.setCurrentFrame(0);
        drawable.setCleared(false);
        final ValueAnimator animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(Math.max(1L, frames * 1000L / fps));
        animator.setRepeatCount(mLoops > 0 ? mLoops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            int frame = (Integer) a.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (mCallback != null) {
                mCallback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator a) {
                if (mCallback != null) {
                    mCallback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (mAnimator != animator) {
                    return;
                }
                mAnimator = null;
                mIsAnimating = false;
                if (mClearsAfterStop) {
                    drawable.setCleared(true);
                }
                if (mCallback != null) {
                    mCallback.onFinished();
                }
            }
        });
        mAnimator = animator;
        mIsAnimating = true;
        animator.start();
    }

    /** Stops playing; clears the picture when clearsAfterStop is set. */
    public void stopAnimation() {
        stopAnimation(mClearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        ValueAnimator animator = mAnimator;
        SVGADrawable drawable = svgaDrawable();
        if (clear && drawable != null) {
            drawable.setCleared(true);
        }
        if (animator != null) {
            // onAnimationEnd reports onFinished
            boolean keep = mClearsAfterStop;
            mClearsAfterStop = clear;
            animator.cancel();
            mClearsAfterStop = keep;
        }
    }

    /** Stops without callbacks and empties the view. */
    public void clear() {
        cancelQuietly();
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setCleared(true);
        }
    }

    private void cancelQuietly() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        mIsAnimating = false;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelQuietly();
        super.onDetachedFromWindow();
    }
}
