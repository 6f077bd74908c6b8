/*
 * Turns raw touches into taps through a GestureDetector that gets every event. A single tap
 * reports pause. A double tap starts a heart animation at the touch point and reports a like. Each
 * heart is a temporary child view that removes itself when its animation ends.
 */
package com.melvifen.by.mvp.view.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvifen.by.mvvm.utils.BitmapProviderFactory;

/**
 * 视频页的手势层：单击暂停/继续（OnPauseListener），双击点赞（OnLikeListener）并在点击处冒一颗心。
 */
public class CusLikeLayout extends FrameLayout {

    public interface OnLikeListener {
        void onLike();
    }

    public interface OnPauseListener {
        void onPause();
    }

    private OnLikeListener mOnLikeListener;
    private OnPauseListener mOnPauseListener;
    private final GestureDetector mGestureDetector;

    public CusLikeLayout(Context context) {
        this(context, null);
    }

    public CusLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is required; otherwise the detector never sees the rest
                // of the gesture and no taps are reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnPauseListener != null) {
                    mOnPauseListener.onPause();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (mOnLikeListener != null) {
                    mOnLikeListener.onLike();
                }
                return true;
            }
        });
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        mOnLikeListener = onLikeListener;
    }

    public void setOnPauseListener(OnPauseListener onPauseListener) {
        mOnPauseListener = onPauseListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view consumes touches according to the detector's result, and since onDown returns
        // true, every gesture begins as handled.
        return mGestureDetector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        Bitmap bitmap = BitmapProviderFactory.getHDProvider(getContext()).getRandomBitmap();
        final ImageView heart = new ImageView(getContext());
        heart.setImageBitmap(bitmap);
        // The heart is three times the bitmap width on each side; a 40px bitmap makes a 120px
        // square.
        int size = bitmap.getWidth() * 3;
        LayoutParams params = new LayoutParams(size, size);
        heart.setLayoutParams(params);
        // Offsetting by half the size centers the heart on the tap point.
        heart.setX(x - size / 2f);
        heart.setY(y - size / 2f);
        addView(heart);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "translationY", heart.getY(), heart.getY() - size),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(700);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps repeated double taps from piling up finished
                // hearts.
                removeView(heart);
            }
        });
        set.start();
    }
}
