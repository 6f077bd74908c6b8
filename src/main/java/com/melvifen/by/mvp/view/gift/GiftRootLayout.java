/*
 * Shows incoming gift messages in two stacked item views with slide-in and fade-up animations,
 * merging repeats and queuing the overflow. After the first layout with children, onLayout finds
 * both items, registers this layout as their exit listener with positions 0 and 1, and builds four
 * animator sets plus the LiveGiftImpl queue, once. addGift then routes each message to an empty
 * item through newGift, to an item already showing the same sender and gift through loadGift, or
 * into the queue through saveGift. When an item calls startOutAnim, the layout frees that slot,
 * takes the next queued message and feeds it back through addGift.
 */
package com.melvifen.by.mvp.view.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melvifen.by.R;

public class GiftRootLayout extends LinearLayout implements GiftOutAnimListener {
    private AnimatorSet mFirstInAnim;
    private AnimatorSet mFirstOutAnim;//第一个item退场动画
    private AnimatorSet mSecondInAnim;
    private AnimatorSet mSecondOutAnim;
    private GiftItemLayout mFirstGiftItem;
    private GiftItemLayout mSecondGiftItem;
    /**
     * Set once initAnim finishes, so later layout passes re-find the items but never rebuild the
     * animations or re-register listeners.
     */
    private boolean isAnimPrepare;
    /**
     * Created in initAnim, so addGift and startOutAnim need a completed first layout before they
     * can queue or dequeue.
     */
    private LiveGiftImpl mLiveGiftMsgs;

    public GiftRootLayout(Context context) {
        super(context);
    }

    public GiftRootLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftRootLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when bounds changed and children exist, because findViewById needs the
        // inflated first_gift and second_gift children.
        if (changed && getChildCount() != 0) {

            //获取子元素

            mFirstGiftItem = findViewById(R.id.first_gift);

            mSecondGiftItem = findViewById(R.id.second_gift);

            //初始化

            if (!isAnimPrepare) {

                // The position argument is what startOutAnim later receives: 0 for the first item,
                // anything else is treated as the second.
                mFirstGiftItem.setGiftOutAnimListener(this, 0);

                mSecondGiftItem.setGiftOutAnimListener(this, 1);

                initAnim();
            }
        }
    }


    //初始化动画属性

    private void initAnim() {

        mLiveGiftMsgs = new LiveGiftImpl();

        // Widths and translationY are read once here and baked into the animators, so a later
        // resize of the items does not change the entry start point or the exit reset value.
        final float firstWidth = mFirstGiftItem.getWidth();//--->代表两个item属性原点位置即出场位移值

        final float secondWidth = mSecondGiftItem.getWidth();

        final float firstItemTransY = mFirstGiftItem.getTranslationY();

        final float secondItemTransY = mSecondGiftItem.getTranslationY();

        //______________________第一个item进场动画属性

        mFirstInAnim = new AnimatorSet();

        mFirstInAnim.setDuration(500);

        mFirstInAnim.setInterpolator(new DecelerateInterpolator());

        // Example: with a width of 300 px the item starts 300 px left, overshoots to 100 px right,
        // then settles at 0 while fading in over 500 ms.
        mFirstInAnim.playTogether(

                ObjectAnimator.ofFloat(mFirstGiftItem, "alpha", 0f, 1f),

                ObjectAnimator.ofFloat(mFirstGiftItem, "translationX", -firstWidth, 100, 0f)

        );

        //第一个item退场动画：淡出并上移

        mFirstOutAnim = new AnimatorSet();

        mFirstOutAnim.setDuration(500);

        mFirstOutAnim.setInterpolator(new DecelerateInterpolator());

        // Fades out while rising 300 px above the captured translationY.
        mFirstOutAnim.playTogether(

                ObjectAnimator.ofFloat(mFirstGiftItem, "alpha", 1f, 0f),

                ObjectAnimator.ofFloat(mFirstGiftItem, "translationY", firstItemTransY, firstItemTransY - 300)

        );

        //第二个item进场动画属性-->从左到右进入

        mSecondInAnim = new AnimatorSet();

        mSecondInAnim.setDuration(500);

        mSecondInAnim.setInterpolator(new DecelerateInterpolator());

        mSecondInAnim.playTogether(

                ObjectAnimator.ofFloat(mSecondGiftItem, "alpha", 0f, 1f),

                ObjectAnimator.ofFloat(mSecondGiftItem, "translationX", -secondWidth, 100, 0)

        );

        //第二个item退场动画：淡出并上移

        mSecondOutAnim = new AnimatorSet();

        mSecondOutAnim.setDuration(500);

        mSecondOutAnim.setInterpolator(new DecelerateInterpolator());

        mSecondOutAnim.playTogether(

                ObjectAnimator.ofFloat(mSecondGiftItem, "alpha", 1f, 0f),

                ObjectAnimator.ofFloat(mSecondGiftItem, "translationY", secondItemTransY, secondItemTransY - 300f)

        );

        //给动画相应设置监听：

        mFirstInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        mSecondInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        mFirstOutAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);

                // Restores the captured vertical offset so the next entry slides in at the
                // original height, then hides the item.
                mFirstGiftItem.setTranslationY(firstItemTransY);

                mFirstGiftItem.setVisibility(INVISIBLE);
            }
        });

        mSecondOutAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);

                mSecondGiftItem.setTranslationY(secondItemTransY);


                mSecondGiftItem.setVisibility(INVISIBLE);


            }

        });


        isAnimPrepare = true;
    }

    //根布局的给item_view刷新数据的方法
    public void addGift(LiveGiftMsg liveGiftMsg) {

        // startOutAnim passes a null message here when the queue is empty, so this return ends
        // that path.
        if (liveGiftMsg == null) return;
        //第一个item,第二个item都没有消息
        if (mFirstGiftItem.getLiveGiftMsg() == null && mSecondGiftItem.getLiveGiftMsg() == null) {

            // Both slots free: the first item always takes the new message.
            newGift(mFirstGiftItem, liveGiftMsg);

        } else if (mFirstGiftItem.getLiveGiftMsg() != null && mSecondGiftItem.getLiveGiftMsg() == null) {

            // Merges into the first item only when the sender and gift match; otherwise the free
            // second slot starts a new entry.
            if (mFirstGiftItem.isSameSenderAndGift(liveGiftMsg)) {

                loadGift(mFirstGiftItem, liveGiftMsg);

            } else {

                newGift(mSecondGiftItem, liveGiftMsg);

            }

        } else if (mFirstGiftItem.getLiveGiftMsg() == null && mSecondGiftItem.getLiveGiftMsg() != null) {

            if (mSecondGiftItem.isSameSenderAndGift(liveGiftMsg)) {

                loadGift(mSecondGiftItem, liveGiftMsg);

            } else {

                // A freed first slot is reused even while the second item stays busy.
                newGift(mFirstGiftItem, liveGiftMsg);
            }

        } else if (mFirstGiftItem.getLiveGiftMsg() != null && mSecondGiftItem.getLiveGiftMsg() != null) {

            // With both slots busy the first item is checked before the second; a message matching
            // neither is queued.
            if (mFirstGiftItem.isSameSenderAndGift(liveGiftMsg)) {//第一个item正在显示同一发送者的同一礼物

                loadGift(mFirstGiftItem, liveGiftMsg);

            } else if (mSecondGiftItem.isSameSenderAndGift(liveGiftMsg)) {//第二个item正在显示同一发送者的同一礼物

                loadGift(mSecondGiftItem, liveGiftMsg);

            } else {

                saveGift(liveGiftMsg);
            }
        }
    }

    //判断显示哪个消息刷新

    public void newGift(GiftItemLayout giftItemLayout, LiveGiftMsg liveGiftMsg) {

        // Items are compared by identity, so any item other than the first one is treated as the
        // second; the entry animation starts before the message is attached.
        if (giftItemLayout == mFirstGiftItem) {
            Log.e("TAG", "1");
            startFirstAnim();

            mFirstGiftItem.setLiveGiftMsg(liveGiftMsg);

        } else {
            Log.e("TAG", "2");
            startSecondAnim();

            mSecondGiftItem.setLiveGiftMsg(liveGiftMsg);
        }

    }

    //刷新礼物消息

    public void loadGift(GiftItemLayout giftItem, LiveGiftMsg l) {

        // Hands the message to the chosen item without any animation.
        if (giftItem == mFirstGiftItem) {
            Log.e("TAG", "1s");
            mFirstGiftItem.updateGiftMsg(l);

        } else {
            Log.e("TAG", "2s");

            mSecondGiftItem.updateGiftMsg(l);
        }
    }

    //存储消息
    public void saveGift(LiveGiftMsg l) {
        Log.e("TAG", "保存");
        // Queued messages are shown only when an item later calls startOutAnim.
        mLiveGiftMsgs.saveGiftMsg(l);
    }

    //启动第一个进场动画

    private void startFirstAnim() {

        // If the exit animation is running, cancelling it runs its end listener, which hides the
        // item; alpha and visibility are therefore set after cancel and start so the item ends up
        // shown.
        mFirstOutAnim.cancel();

        mFirstInAnim.start();

        mFirstGiftItem.setAlpha(1f);

        mFirstGiftItem.setVisibility(VISIBLE);

    }

    //启动第二个进场动画

    private void startSecondAnim() {

        mSecondOutAnim.cancel();

        mSecondInAnim.start();

        mSecondGiftItem.setAlpha(1f);

        mSecondGiftItem.setVisibility(VISIBLE);


    }


    @Override
    public void startOutAnim(int giftOutPosition) {

        // Dequeued before the slot is cleared so that a waiting message can replace the exit
        // animation.
        LiveGiftMsg liveGiftMsg = mLiveGiftMsgs.getGiftMsg();
        Log.e("TAG", "到了这里");
        if (giftOutPosition == 0) {

            // The slot is emptied before addGift so routing sees it as free.
            mFirstGiftItem.setLiveGiftMsg(null);
            //没有待显示的消息时直接启动退场动画

            if (liveGiftMsg == null) {

                mFirstOutAnim.start();
            }

        } else {

            mSecondGiftItem.setLiveGiftMsg(null);

            if (liveGiftMsg == null) {

                mSecondOutAnim.start();


            }


        }

        // Example: slot 0 finishes, slot 1 is busy with another sender and the queue holds a
        // message; addGift takes its third branch and newGift restarts slot 0 without playing the
        // exit.
        addGift(liveGiftMsg);

    }
}
