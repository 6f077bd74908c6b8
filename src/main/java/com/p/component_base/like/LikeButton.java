/*
 * A FrameLayout holding one full-size ImageView. A click on the frame runs toggle(), which flips
 * the state, redraws the icon, plays the pop when liking and then calls the listener. updateIcon()
 * makes the image and selected state follow isLiked.
 */
package com.p.component_base.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 点赞按钮：点一下在"已赞/未赞"之间切换，切换后回调 OnLikeListener，切到已赞时图标弹一下。
 * setLiked 只改状态不回调。图标用系统的星形图（已赞为实心）。
 */
public class LikeButton extends FrameLayout {

    private final ImageView mIcon;
    private boolean isLiked;
    /**
     * Mirrors setEnabled(). When it is false, clicks still reach the view but toggle() ignores
     * them.
     */
    private boolean isEnabled = true;
    private OnLikeListener mLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mIcon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
        // The listener is set on the frame, so the whole button area is the touch target.
        setOnClickListener(v -> toggle());
        updateIcon();
    }

    private void toggle() {
        if (!isEnabled) {
            return;
        }
        // State and icon change before the listener runs, so isLiked() already returns the new
        // value inside liked() or unLiked().
        isLiked = !isLiked;
        updateIcon();
        if (isLiked) {
            // The pop starts at 60% size and grows back to full size in 250 ms. Unliking has no
            // animation.
            mIcon.setScaleX(0.6f);
            mIcon.setScaleY(0.6f);
            mIcon.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
        if (mLikeListener != null) {
            if (isLiked) {
                mLikeListener.liked(this);
            } else {
                mLikeListener.unLiked(this);
            }
        }
    }

    private void updateIcon() {
        mIcon.setImageResource(isLiked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // setSelected lets selector drawables on this view follow the liked state.
        setSelected(isLiked);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.mLikeListener = likeListener;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(Boolean status) {
        // null counts as not liked.
        isLiked = status != null && status;
        updateIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        isEnabled = enabled;
    }
}
