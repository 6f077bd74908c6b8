/*
 * Shows a sliding banner for an audience member who joined. join() sets the name and slides the
 * item up into place over 500 ms. When the slide-in ends, a handler schedules out() two seconds
 * later, which slides the item back down and hides it. Both animator sets are built lazily on
 * first use and capture the item's translationY and height at that moment, so a height of zero
 * gives slides that move nothing. A new join cancels a running slide-out and restarts the
 * slide-in, and each finished slide-in re-posts the exit, so repeated joins push the exit back.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.p.component_data.bean.CtAudienceInfo;
import com.melvifen.by.R;

public class UserJoinCtLayout extends FrameLayout {
    private RelativeLayout mJoinItem;
    private TextView mTvUserName;
    private AnimatorSet joinAnim;
    private AnimatorSet outAnim;
    /**
     * Bound to the looper of the thread that constructs the view, so mRunnable and out() run on
     * that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = () -> {
        out();
    };

    public UserJoinCtLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public UserJoinCtLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserJoinCtLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.custom_join_ct, this);
        mJoinItem = (RelativeLayout) findViewById(R.id.rl_join_item);
        mTvUserName = (TextView) findViewById(R.id.user_name);
        // Kept invisible until the slide-in's start listener shows it.
        mJoinItem.setVisibility(View.INVISIBLE);
    }

    private void initJoinAnim() {
        joinAnim = new AnimatorSet();
        // Offsets are fixed when the set is built: with height 80 and translationY 0, the item
        // slides from 80 up to 0.
        float originTY = mJoinItem.getTranslationY();
        float dis = mJoinItem.getHeight();
        joinAnim.setDuration(500);
        joinAnim.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mJoinItem, "translationY", originTY + dis, originTY);
        joinAnim.playTogether(
                objectAnimator
        );
        joinAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mJoinItem.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The exit is scheduled only once the slide-in has finished.
                sendOutMsg();
            }
        });
    }

    private void initOutAnim() {
        outAnim = new AnimatorSet();
        float originTY = mJoinItem.getTranslationY();
        float dis = mJoinItem.getHeight();
        outAnim.setDuration(500);
        outAnim.setInterpolator(new DecelerateInterpolator());
        // Mirrors the slide-in: from the rest position down by one item height.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mJoinItem, "translationY", originTY, originTY + dis);
        outAnim.playTogether(
                objectAnimator
        );
        outAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stays hidden until the next slide-in starts.
                mJoinItem.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void join(CtAudienceInfo audience) {
        // Built before the null check, so even a null audience prepares the slide-in.
        if (joinAnim == null) {
            initJoinAnim();
        }
        if (audience == null) {
            return;
        }
        mTvUserName.setText(audience.name);
        if (outAnim != null) {
            // Cancelling an AnimatorSet also delivers onAnimationEnd, so a running slide-out hides
            // the item here and the slide-in's start listener shows it again.
            outAnim.cancel();
        }
        // Restarts from one height below. Cancelling a running slide-in fires its end listener,
        // which posts an exit; the next completed slide-in clears that exit and posts a new one.
        joinAnim.cancel();
        joinAnim.start();
    }

    private void out() {
        if (outAnim == null) {
            initOutAnim();
        }
        outAnim.start();
    }

    private void sendOutMsg() {
        // Removes every pending callback and message on this handler, so only the latest exit
        // stays queued.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mRunnable, 2 * 1000);
    }
}
