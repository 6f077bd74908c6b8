/*
 * Shows floating banner views over the bound Activity's decor view and plays their slide
 * animations through three separate queues, one each for banner types 0, 1 and 2. bindActivity
 * must run first to capture the decor view and screen width. addFloatingScreen then attaches a
 * view just off the left edge, builds its AnimatorSet, queues it by type and posts a message to
 * the handler. The handler starts the next entry of every queue that is idle, so up to three
 * animations play at once, one per queue. Each end callback frees its queue and posts again, and
 * unBindActivity ends everything and drops the Activity references.
 */
package com.melvifen.by.mvvm.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 飘屏动画
 */
public class FloatingScreenAnim {

    private Activity mActivity;
    private AnimatorSet mAnimatorSet;
    private FloatingScreenAnimType floatingScreenAnimType;
    /**
     * DecorView
     */
    private FrameLayout mDecorView;
    private FloatScreenAnim mFloatScreenAnim;
    private int mScreenWidth;

    /**
     * Queues for types 0, 1 and 2; each keeps its own running flag, which the handler checks so
     * that only one entry per queue plays at a time.
     */
    private final FloatContainBean mMaxFloatContainBean = new FloatContainBean(0);
    private final FloatContainBean mMidFloatContainBean = new FloatContainBean(0);
    private final FloatContainBean mMinFloatContainBean = new FloatContainBean(0);
    private OnEndAnimalListner onEndAnimalListner;
    /**
     * Sets that have started and not yet ended, kept so unBindActivity can end every one of them,
     * not just the latest one held in mAnimatorSet.
     */
    private final List<AnimatorSet> mRunningSets = new ArrayList<>();

    public void setOnEndAnimalListner(OnEndAnimalListner onEndAnimalListner) {
        this.onEndAnimalListner = onEndAnimalListner;
    }

    private Handler mMaxHandler = new Handler() {

        // msg.what is ignored, so every posted code triggers the same pass: each idle queue gets
        // startAnim, which returns at once when that queue is empty.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (!mMaxFloatContainBean.isRunning()) {
                startAnim(mMaxFloatContainBean);
            }
            if (!mMidFloatContainBean.isRunning()) {
                startAnim(mMidFloatContainBean);
            }
            if (!mMinFloatContainBean.isRunning()) {
                startAnim(mMinFloatContainBean);
            }
        }
    };

    /**
     * Set only by unBindActivity, before it ends the animators, so the end callbacks fired during
     * teardown skip the listener and the re-posting.
     */
    private boolean isUnBind = false;

    /**
     * 播放动画
     */
    private void startAnim(FloatContainBean bean) {
        if (bean.listLength() == 0) {// 队列为空
            return;
        }

        // floatingScreenAnimType and mAnimatorSet are overwritten by whichever queue starts next,
        // so the callback below works on the captured animType and the bean parameter rather than
        // on the fields.
        floatingScreenAnimType = bean.remove();
        final FloatingScreenAnimType animType = floatingScreenAnimType;
        mAnimatorSet = floatingScreenAnimType.getAnimatorSet();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Log.e("onAnimationEnd", "onAnimationStart");
                if (onEndAnimalListner != null) onEndAnimalListner.startAnimal();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.e("onAnimationEnd", "onAnimationEnd");
                // Removed before the isUnBind check, so a set ended during teardown still leaves
                // the running list.
                mRunningSets.remove(animator);
                if (isUnBind) return;
                if (onEndAnimalListner != null) onEndAnimalListner.endAnimal();

                // Clearing the flag and then posting is what wakes the handler to start this
                // queue's next entry.
                bean.setRunning(false);
                animType.setAnimatorSet(null);
                floatingScreenAnimType = null;
                Runtime.getRuntime().gc();
                if (mMaxHandler != null) mMaxHandler.sendEmptyMessage(273);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mRunningSets.add(mAnimatorSet);
        mAnimatorSet.start();
        // Marks the queue busy, so the handler starts nothing more from it until onAnimationEnd
        // clears the flag.
        bean.setRunning(true);
        Log.e("onAnimationEnd", "start");
    }

    /**
     * Must run before addFloatingScreen. The decor view is cast to FrameLayout so banners can be
     * placed with FrameLayout margins, and the screen width goes to the FloatScreenAnim that
     * builds each banner's animation.
     */
    public void bindActivity(Activity activity) {
        mActivity = activity;
        mDecorView = (FrameLayout) activity.getWindow().getDecorView();
        mScreenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        mFloatScreenAnim = new FloatScreenAnim(mScreenWidth);
    }

    public void addFloatingScreen(FloatScreenBean bean, final View contentView, Activity activity, boolean isToLeft) {
        // Throws when bindActivity has not run or unBindActivity has. The passed Activity is
        // stored, but the decor view stays null, so later calls keep throwing until bindActivity
        // runs.
        if (mActivity == null || mDecorView == null) {
            mActivity = activity;
            throw new RuntimeException("FloatingScreenAnim 未绑定Activity");
        }

        //设置矫正位置
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = bean.getMarginTop();
        // UNSPECIFIED in both directions lets the view report its natural size, regardless of the
        // parent's width.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A negative left margin of this width parks the view just off the left edge. For a 600 px
        // wide view, leftMargin is -600, so its right edge sits at x = 0.
        int measuredWidth = contentView.getMeasuredWidth();
        //设置未进入动画之前的位置，这样才有开始的滑出效果
        lp.leftMargin = -measuredWidth;
        this.contentView = contentView;
        mDecorView.addView(contentView, lp);

        // The fade-in starts as soon as the view is attached, not when its queue reaches it. It is
        // not put in mRunningSets, so unBindActivity does not end it.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1.0f);
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.start();

        AnimatorSet animatorSet;
        // The two getAnim overloads differ only by the isToLeft argument; when isToLeft is false,
        // the three-argument form is used.
        if (isToLeft) {
            animatorSet = mFloatScreenAnim.getAnim(contentView, bean, measuredWidth, isToLeft);
        } else {
            animatorSet = mFloatScreenAnim.getAnim(contentView, bean, measuredWidth);
        }

        FloatingScreenAnimType floatingScreenAnimType = new FloatingScreenAnimType(animatorSet, bean.getType());

        // The banner type picks the queue. Any value other than 0, 1 or 2 throws, and by then the
        // view has already been added to the decor view.
        switch (bean.getType()) {
            case 0:
                mMaxFloatContainBean.add(floatingScreenAnimType);
                break;
            case 1:
                mMidFloatContainBean.add(floatingScreenAnimType);
                break;
            case 2:
                mMinFloatContainBean.add(floatingScreenAnimType);
                break;
            default:
                throw new RuntimeException("FloatScreenBean 的类型错误");
        }

        // The message code is never read; the post only wakes the scan of all three queues.
        if (mMaxHandler != null) mMaxHandler.sendEmptyMessage(0x1111);
    }

    private View contentView;

    /**
     * 解绑Activity
     */
    public void unBindActivity() {
        // Setting this before ending the sets makes their end callbacks only leave mRunningSets.
        // The loop walks a copy because those callbacks remove entries from the list being
        // iterated. Queued entries that never started are then cleared, and the handler is nulled
        // so no further message gets posted.
        isUnBind = true;
        Log.e("onAnimationEnd", "unBindActivity");
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            Log.e("onAnimationEnd", "mAnimatorSet");
        }
        for (AnimatorSet set : new ArrayList<>(mRunningSets)) {
            set.end();
        }
        mRunningSets.clear();
        this.mDecorView = null;
        mMaxFloatContainBean.clearList();
        mMidFloatContainBean.clearList();
        mMinFloatContainBean.clearList();
        this.mMaxHandler = null;
        this.mActivity = null;
        Log.e("onAnimationEnd", "null");
    }

    /**
     * Fired for each banner animation in every queue. startAnimal defaults to a no-op, and
     * endAnimal is skipped for animations ended by unBindActivity.
     */
    public interface OnEndAnimalListner {
        void endAnimal();

        default void startAnimal() {

        }
    }
}
