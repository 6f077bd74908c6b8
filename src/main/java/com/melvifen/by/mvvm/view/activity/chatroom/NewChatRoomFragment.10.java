package com.melvifen.by.mvvm.view.activity.chatroom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.NewLazyFragment;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import java.util.List;

/**
 * Fragment for a voice chat room. It queues two kinds of blind-box floaters and plays each kind
 * one at a time, each with its own animator.
 */
public class NewChatRoomFragment extends NewLazyFragment implements CtMsgCallback, TRTCVoiceRoomDelegate {

    private FragmentChatRoomBinding binding;

    int mRoomid;

    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim;//盲盒
    private FloatingScreenAnim mShowAllBlindBoxGiftAnim;//超级盲盒

    /**
     * True from the start of a room floater until its animation ends.
     */
    private boolean isShowRoomBlindBoxGift;//是否播放盲盒礼物
    private boolean isShowRoomSuperBlindBoxGift;//是否播放超级盲盒礼物

    /**
     * Pending room floaters. Index 0 is the one on screen.
     */
    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans;
    /**
     * Pending all-room floaters. Index 0 is the one on screen.
     */
    private List<chatShowBlidBoxGiftBean> superBlindBoxGiftBeans;

    CountDownTimer showCollectionTimer;

    private void startShowRoomBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        isShowRoomBlindBoxGift = true;
        /****************************创建浮屏动画信息实体*****************************/
        FloatScreenBean bean3 = new FloatScreenBean(10000, 0, 200);
        // The pause is at least 5 seconds. A duration of 3 gives 5000 ms; a duration of 8 gives
        // 8000 ms.
        int suspendTime = 5;
        if (giftMsg.getDuration() > suspendTime) {
            suspendTime = giftMsg.getDuration();
        }
        bean3.setStopTime(suspendTime * 1000);

        /********************************创建View**********************************/
        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.mHorizontalScrollView);
        RelativeLayout content_rl = (RelativeLayout) view.findViewById(R.id.content_rl);
        LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.scroll_view);
        TextView sendName_tv = (TextView) view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = (TextView) view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = (ImageView) view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = (ImageView) view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = (TextView) view.findViewById(R.id.money_tv);
        TextView gift_name_tv = (TextView) view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = (TextView) view.findViewById(R.id.gift_count_tv);
        TextView blind_box_type = (TextView) view.findViewById(R.id.blind_box_type);
        TextView blind_box_name_tv = (TextView) view.findViewById(R.id.blind_box_name_tv);

        /******************************设置View内容********************************/
        content_rl.setBackgroundResource(R.drawable.icon_super_blind_box_gift_bg);

        TextUtils.isEmpty(giftMsg.getSendUserName());
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(getContext(), sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(getContext(), receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);

        blind_box_type.setText(giftMsg.getBoxName() + " 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());
        // Room-level floaters hide the jump link; the all-room floaters below wire it to switch
        // rooms.
        view.findViewById(R.id.to_room_tv).setVisibility(View.GONE);


        /******************************动画扩展**********************************/
        if (mShowRoomBlindBoxGiftAnim == null) {
            mShowRoomBlindBoxGiftAnim = new FloatingScreenAnim();
            mShowRoomBlindBoxGiftAnim.bindActivity(getActivity());
        }

        /*****************************播放浮屏礼物动画*****************************/
        mShowRoomBlindBoxGiftAnim.addFloatingScreen(bean3, view, getActivity(), false);
        // On end, this clears the busy flag, unbinds the animator and drops it, then removes the
        // finished entry from the head of the queue and plays the new head. The queue must be
        // non-null by the time any floater ends, and its index 0 must stay the item on screen
        // until then.
        mShowRoomBlindBoxGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                //动画结束后调用show放方法，且在方法中进行判断处理
                isShowRoomBlindBoxGift = false;
                mShowRoomBlindBoxGiftAnim.unBindActivity();
                // Nulling the field before the recursive call makes the next floater build and
                // bind a fresh animator.
                mShowRoomBlindBoxGiftAnim = null;
                //每次播放完移除当前播放
                if (roomBlindBoxGiftBeans.size() > 0) {
                    roomBlindBoxGiftBeans.remove(0);
                    //判断剩余任务，开始下一个盲盒礼物
                    if (roomBlindBoxGiftBeans.size() > 0) {
                        startShowRoomBlindBoxGift(roomBlindBoxGiftBeans.get(0));
                    }
                }
            }
        });

        // The anonymous Runnable can only capture an effectively final copy of the pause time.
        int finalSuspendTime = suspendTime;
        // Posting defers the width check until after layout, when measured widths are no longer 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // A row narrower than half the screen is left still; only wider rows scroll.
                if (scrollView.getMeasuredWidth() < ScreenUtil.getScreenWidth(getContext()) / 2) {
                    return;
                }
                startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), finalSuspendTime);
            }
        });

    }


    private void startShowAllBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        isShowRoomSuperBlindBoxGift = true;
        /****************************创建浮屏动画信息实体*****************************/
        FloatScreenBean bean3 = new FloatScreenBean(10000, 0, 50);
        int suspendTime = 5;
        if (giftMsg.getDuration() > suspendTime) {
            suspendTime = giftMsg.getDuration();
        }
        bean3.setStopTime(suspendTime * 1000);

        /********************************创建View**********************************/
        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.mHorizontalScrollView);
        RelativeLayout content_rl = (RelativeLayout) view.findViewById(R.id.content_rl);
        LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.scroll_view);
        TextView sendName_tv = (TextView) view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = (TextView) view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = (ImageView) view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = (ImageView) view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = (TextView) view.findViewById(R.id.money_tv);
        TextView gift_name_tv = (TextView) view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = (TextView) view.findViewById(R.id.gift_count_tv);
        TextView blind_box_type = (TextView) view.findViewById(R.id.blind_box_type);
        TextView blind_box_name_tv = (TextView) view.findViewById(R.id.blind_box_name_tv);

        /******************************设置View内容********************************/
        content_rl.setBackgroundResource(R.drawable.icon_super_blind_box_gift_bg);

        TextUtils.isEmpty(giftMsg.getSendUserName());
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(getContext(), sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(getContext(), receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);

        blind_box_type.setText(giftMsg.getBoxName() + " 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());
        view.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that points to the room already open does nothing. Otherwise the global
                // room id is reset to 0 and the target room's gallery activity is started before
                // this activity finishes.
                if (giftMsg.getRoomId() == mRoomid) {
                    return;
                }
                BanyouApplication.roomId = 0;
                NewChatRoomGalleryActivity.newStart(getContext(), giftMsg.getRoomId());
                NewChatRoomGalleryActivity.isStart = false;
                getActivity().finish();
            }
        });


        /******************************动画扩展**********************************/
        if (mShowAllBlindBoxGiftAnim == null) {
            mShowAllBlindBoxGiftAnim = new FloatingScreenAnim();
            mShowAllBlindBoxGiftAnim.bindActivity(getActivity());
        }

        /*****************************播放浮屏礼物动画*****************************/
        mShowAllBlindBoxGiftAnim.addFloatingScreen(bean3, view, getActivity(), false);
        // Same hand-off as the room queue: clear the flag, unbind and drop the animator, remove
        // index 0, then play the new head if one is left.
        mShowAllBlindBoxGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                //动画结束后调用show放方法，且在方法中进行判断处理
                isShowRoomSuperBlindBoxGift = false;
                mShowAllBlindBoxGiftAnim.unBindActivity();
                mShowAllBlindBoxGiftAnim = null;
                //每次播放完移除当前播放
                if (superBlindBoxGiftBeans.size() > 0) {
                    superBlindBoxGiftBeans.remove(0);
                    //判断剩余任务，开始下一个盲盒礼物
                    if (superBlindBoxGiftBeans.size() > 0) {
                        startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
                    }
                }
            }
        });

        int finalSuspendTime = suspendTime;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                Log.e("suspendTime", "suspendTime----" + finalSuspendTime);
                if (scrollView.getMeasuredWidth() < ScreenUtil.getScreenWidth(getContext()) / 2) {
                    return;
                }
                startScroll(scrollView.getMeasuredWidth(), scrollView, mHorizontalScrollView.getMeasuredWidth(), finalSuspendTime);
            }
        });

    }

    /**
     * Does nothing when the row has no measured width.
     */
    private void startScroll(float scrollWidth, LinearLayout scrollView, float mHorizontalScrollViewWidth, int suspendTime) {
        Log.e("suspendTime", "suspendTime--scrollView--" + scrollWidth);
        Log.e("suspendTime", "suspendTime--mHorizontalScrollView--" + mHorizontalScrollViewWidth);
        if (scrollWidth != 0) {
            // The row starts one container width to the right and ends its own full width to the
            // left, so it crosses the whole window. For a 600 px container and 900 px row it runs
            // from 600 to -900. One repeat means it plays twice, for twice the pause time in
            // total.
            ObjectAnimator anim = ObjectAnimator.ofFloat(scrollView, "translationX", mHorizontalScrollViewWidth, -scrollWidth);
            anim.setDuration(suspendTime * 1000);
            anim.setRepeatCount(1);
            anim.start();
        }
    }

    /**
     * Slides the view in from its own width off the left edge over 2 s. A width of 0 does nothing.
     * The timer is created right after start(), within the 2 s run, so the end listener finds it
     * and starts the 5 s hold before hiding.
     */
    private void startShowCollection(float w, View view) {
        if (w != 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", -w, 0);
            anim.setDuration(2000);
            anim.start();
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (showCollectionTimer != null) {
                        showCollectionTimer.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            binding.collectionIv.setVisibility(View.VISIBLE);
            showCollectionTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The field is cleared so a later slide-in does not restart a finished timer.
                    showCollectionTimer.cancel();
                    showCollectionTimer = null;
                    startHideCollection(binding.collectionIv.getMeasuredWidth(), binding.collectionIv);
                }
            };
        }
    }

    /**
     * Slides the view back off to the left over 2 s, then removes it from layout. A width of 0
     * leaves it visible.
     */
    private void startHideCollection(float w, View view) {
        if (w != 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", 0, -w);
            anim.setDuration(2000);
            anim.start();
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    binding.collectionIv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

}
