package com.melvifen.by.mvvm.view.activity.chatroom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.JoinRoomBean;
import com.p.component_data.bean.chatShowBlidBoxGiftBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityNewChatRoomBinding;
import com.melvifen.by.mvp.listener.CtMsgCallback;
import com.melvifen.by.mvp.view.gift.LiveGiftMsg;
import com.melvifen.by.mvvm.anim.FloatScreenBean;
import com.melvifen.by.mvvm.anim.FloatingScreenAnim;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.melvifen.by.mvvm.utils.RankUtils;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class NewChatRoomActivity extends MyBaseActivity implements TRTCVoiceRoomDelegate, CtMsgCallback {

    /**
     * Static, so it is shared by every instance; it is cleared before finishing when jumping to
     * another room.
     */
    public static boolean isStart = false;
    private ActivityNewChatRoomBinding binding;
    /**
     * Each banner kind has its own flag, queue and animator. The flag is set when a banner starts
     * and cleared in its end listener.
     */
    private boolean isShowRoomBlindBoxGift;//房间内超级盲盒
    private boolean isShowRoomSuperBlindBoxGift; //房间外超级盲盒
    private boolean isShowGiftAnim;
    private boolean isShowJoinRoom;

    private List<chatShowBlidBoxGiftBean> roomBlindBoxGiftBeans, superBlindBoxGiftBeans;
    private List<JoinRoomBean> joinRoomBeans;
    private SVGAParser mSvgaParser;
    private SVGAParser leftSVGAParser, rightSVGAParser;
    private SVGAImageView leftSva, rightSva;
    private TextView descriptionTv, contentTv, nameTv;
    private ImageView wealthLevelIv, glamourLevelIv, urlIv;
    private RelativeLayout contentView;
    private TextView tvGlamourLevel;
    private TextView tvWealthLevel;
    private int level;
    private View view1;
    private FloatScreenBean screenBean;
    private RankUtils mRankUtils;
    private LiveGiftMsg mCurrentLiveGiftMsg;
    int mRoomid;
    CountDownTimer showCollectionTimer;

    private FloatingScreenAnim mShowRoomBlindBoxGiftAnim, mShowAllBlindBoxGiftAnim;
    private FloatingScreenAnim mShowJoinRoomAnim;

    /**
     * Shows one in-room blind-box banner. It stays at least 5 seconds: a duration of 3 gives 5000
     * ms, a duration of 8 gives 8000 ms.
     */
    private void startShowRoomBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        isShowRoomBlindBoxGift = true;

        FloatScreenBean bean = new FloatScreenBean(10000, 0, 200);
        int suspendTime = 5;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        }
        bean.setStopTime(suspendTime*1000);

        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);

        RelativeLayout content_rl = view.findViewById(R.id.content_rl);
        LinearLayout scroll_view = view.findViewById(R.id.scroll_view);
        TextView sendName_tv = view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = view.findViewById(R.id.money_tv);
        TextView gift_name_tv = view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = view.findViewById(R.id.gift_count_tv);
        TextView blind_box_type = view.findViewById(R.id.blind_box_type);
        TextView blind_box_name_tv = view.findViewById(R.id.blind_box_name_tv);

        content_rl.setBackgroundResource(R.drawable.icon_super_blind_box_gift_bg);
        if (!TextUtils.isEmpty(giftMsg.getSendUserName())) {
        }
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(this, sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);
        blind_box_type.setText(giftMsg.getBoxName() + " 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());
        // The in-room banner hides the jump-to-room link.
        view.findViewById(R.id.to_room_tv).setVisibility(View.GONE);
        if (mShowRoomBlindBoxGiftAnim == null) {
            mShowRoomBlindBoxGiftAnim = new FloatingScreenAnim();
            mShowRoomBlindBoxGiftAnim.bindActivity(this);
        }
        mShowRoomBlindBoxGiftAnim.addFloatingScreen(bean, view, this, false);
        mShowRoomBlindBoxGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowRoomBlindBoxGift = false;
                // The field must be nulled before the next item is started, because
                // startShowRoomBlindBoxGift only builds and binds a new animator when the field is
                // null.
                mShowRoomBlindBoxGiftAnim.unBindActivity();
                mShowRoomBlindBoxGiftAnim = null;
                // The list is treated as a queue whose head is the banner just shown: the head is
                // dropped, then the new head, if any, is shown, so callers must add the shown item
                // at index 0.
                if (roomBlindBoxGiftBeans.size() > 0) {
                    roomBlindBoxGiftBeans.remove(0);
                    if (roomBlindBoxGiftBeans.size() > 0) {
                        startShowRoomBlindBoxGift(roomBlindBoxGiftBeans.get(0));
                    }
                }
            }
        });

        if (scroll_view.getMeasuredWidth() >= ScreenUtil.getScreenWidth(this) / 2) {

            startScroll(scroll_view.getMeasuredWidth(), scroll_view, suspendTime );
        }


    }

    /**
     * Cross-room variant of the blind-box banner, with the same 5 second minimum, plus a link that
     * moves to the room where the box was opened.
     */
    private void startShowAllBlindBoxGift(chatShowBlidBoxGiftBean giftMsg) {
        isShowRoomSuperBlindBoxGift = true;

        FloatScreenBean bean = new FloatScreenBean(10000, 0, 50);
        int suspendTime = 5;
        if (giftMsg.getDuration() > 5) {
            suspendTime = giftMsg.getDuration();
        }
        bean.setStopTime(suspendTime*1000);

        View view = getLayoutInflater().inflate(R.layout.gift_all_super_blind_box_layout, null);

        RelativeLayout content_rl = view.findViewById(R.id.content_rl);
        LinearLayout scroll_view = view.findViewById(R.id.scroll_view);
        TextView sendName_tv = view.findViewById(R.id.sendName_tv);
        TextView receiveName_tv = view.findViewById(R.id.receiveName_tv);
        ImageView sendName_img_iv = view.findViewById(R.id.sendName_img_iv);
        ImageView receiveName_img_iv = view.findViewById(R.id.receiveName_img_iv);
        TextView money_tv = view.findViewById(R.id.money_tv);
        TextView gift_name_tv = view.findViewById(R.id.gift_name_tv);
        TextView gift_count_tv = view.findViewById(R.id.gift_count_tv);
        TextView blind_box_type = view.findViewById(R.id.blind_box_type);
        TextView blind_box_name_tv = view.findViewById(R.id.blind_box_name_tv);

        content_rl.setBackgroundResource(R.drawable.icon_super_blind_box_gift_bg);
        if (!TextUtils.isEmpty(giftMsg.getSendUserName())) {
        }
        sendName_tv.setText(giftMsg.getSendUserName());
        receiveName_tv.setText(giftMsg.getReceiveUserName());
        PicUtils.showPicWithCircle(this, sendName_img_iv, giftMsg.getSendUserHeadPortrait(), 0);
        PicUtils.showPicWithCircle(this, receiveName_img_iv, giftMsg.getReceiveUserHeadPortrait(), 0);
        blind_box_type.setText(giftMsg.getBoxName() + " 开出了");
        blind_box_name_tv.setText(giftMsg.getGiftName());
        view.findViewById(R.id.to_room_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the link for the current room does nothing. Otherwise the shared room id
                // is reset, the target room is started and this activity finishes.
                if (giftMsg.getRoomId() == mRoomid) {
                    return;
                }
                BanyouApplication.roomId = 0;
                NewChatRoomActivity.newStart(NewChatRoomActivity.this, giftMsg.getRoomId());
                isStart = false;
                finish();
            }
        });
        if (mShowAllBlindBoxGiftAnim == null) {
            mShowAllBlindBoxGiftAnim = new FloatingScreenAnim();
            mShowAllBlindBoxGiftAnim.bindActivity(this);
        }
        mShowAllBlindBoxGiftAnim.addFloatingScreen(bean, view, this, false);
        mShowAllBlindBoxGiftAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                isShowRoomSuperBlindBoxGift = false;
                // As with the room queue, the field is nulled before recursing so the next item
                // gets a freshly bound animator, and the head of superBlindBoxGiftBeans must be
                // the banner just shown.
                mShowAllBlindBoxGiftAnim.unBindActivity();
                mShowAllBlindBoxGiftAnim = null;
                if (superBlindBoxGiftBeans.size() > 0) {
                    superBlindBoxGiftBeans.remove(0);
                    if (superBlindBoxGiftBeans.size() > 0) {
                        startShowAllBlindBoxGift(superBlindBoxGiftBeans.get(0));
                    }
                }
            }
        });



        // The anonymous Runnable below can only capture effectively final locals, and suspendTime
        // is reassigned above, so its final value is copied here.
        int finalSuspendTime = suspendTime;
        // Posting defers the width check until the view has been through a layout pass, so
        // getMeasuredWidth reflects the laid-out row rather than a freshly inflated one.
        scroll_view.post(new Runnable() {
            @Override
            public void run() {
                Log.e("suspendTime", "suspendTime----" + scroll_view.getWidth() );

                if (scroll_view.getMeasuredWidth() >= ScreenUtil.getScreenWidth(mContext) / 2) {

                    startScroll(scroll_view.getMeasuredWidth(), scroll_view, finalSuspendTime);
                }

            }
        });
    }

    /**
     * Slides the row left until its right edge sits at mid-screen, then restarts from zero every 3
     * seconds without end. For example, a 900 px row on a 1080 px screen ends at -900 + 540 = -360
     * px. The screen width is halved with integer division.
     */
    private void startScroll(float distance, LinearLayout item, int suspendTime) {
        if (distance != 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(item, "translationX", 0, -distance+ScreenUtil.getScreenWidth(
                    mContext)/2);
            anim.setDuration(3000);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.start();
        }
    }

    /**
     * Slides the view in from its own width off to the left, keeps it shown for 5 seconds, then
     * slides it back out. A distance of 0 does nothing, including not making the view visible.
     */
    private void startShowCollection(float distance, View collectionView) {
        if (distance != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(collectionView, "translationX", -distance, 0);
            animator.setDuration(2000);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (showCollectionTimer != null) {
                        showCollectionTimer.start();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            binding.collectionIv.setVisibility(View.VISIBLE);
            // The timer is assigned synchronously after start(), so it already exists when the 2
            // second slide-in ends and onAnimationEnd starts it.
            showCollectionTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    // Nulling the field means a later slide-in end finds no timer to restart; each
                    // call to startShowCollection creates a new one.
                    showCollectionTimer.cancel();
                    showCollectionTimer = null;
                    // The slide-out always targets binding.collectionIv, whatever view was passed
                    // in.
                    startHideCollection(binding.collectionIv.getMeasuredWidth(), binding.collectionIv);
                }
            };

        }
    }

    /**
     * Slides the view left by its width over 2 seconds, then hides it with GONE. A distance of 0
     * leaves it as it is.
     */
    private void startHideCollection(float distance, View collectionView) {
        if (distance != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(collectionView, "translationX", 0, -distance);
            animator.setDuration(2000);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.collectionIv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    private void showJoinRoom(JoinRoomBean bean) {
        if (mShowJoinRoomAnim == null) {
            mShowJoinRoomAnim = new FloatingScreenAnim();
            mShowJoinRoomAnim.bindActivity(this);
            // screenBean is created only together with the animator, so the same bean is reused
            // for every queued join banner.
            screenBean = new FloatScreenBean(10000, 0, ScreenUtil.getScreenHeight(mContext) / 2);
        }
        isShowJoinRoom = true;
        // Each join banner stays 3 seconds, independent of any value in the bean.
        screenBean.setStopTime(3000);

        view1 = getLayoutInflater().inflate(R.layout.join_room_layout, null);
        contentView = view1.findViewById(R.id.content_view);
        urlIv = view1.findViewById(R.id.url_iv);
        leftSva = view1.findViewById(R.id.left_sva);
        rightSva = view1.findViewById(R.id.right_sva);
        descriptionTv = view1.findViewById(R.id.description_tv);
        nameTv = view1.findViewById(R.id.name_tv);
        contentTv = view1.findViewById(R.id.content_tv);
        wealthLevelIv = view1.findViewById(R.id.iv_wealth_level);
        tvWealthLevel = view1.findViewById(R.id.tv_wealth_level);
        glamourLevelIv = view1.findViewById(R.id.iv_glamour_level);
        tvGlamourLevel = view1.findViewById(R.id.tv_glamour_level);

        nameTv.setText(bean.getNickname());
        // a local drawable name is used as background, anything else is loaded as a picture
        int resId = getResources().getIdentifier(bean.getUrl(), "drawable", getApplicationInfo().packageName);
        if (resId == 0) {
            urlIv.setVisibility(View.VISIBLE);
            PicUtils.showPic(this, urlIv, bean.getUrl(), 0);
            contentView.setBackground(null);
        } else {
            urlIv.setVisibility(View.GONE);
            contentView.setBackgroundResource(resId);
        }
        if (mRankUtils == null) {
            mRankUtils = new RankUtils(BanyouApplication.getInstance());
        }
        if (bean.getLevel() > 0) {
            view1.findViewById(R.id.layout_level).setVisibility(View.VISIBLE);
            // Passes 0 for the wealth badge and 1 for the glamour badge below. A value of 0 or
            // less hides the badge.
            RankUtils.RankImageAndColor imageAndColor = mRankUtils.getLevel(bean.getLevel(), 0);
            wealthLevelIv.setImageResource(imageAndColor.imageResId);
            // Concatenating with an empty string passes text, so setText does not read the number
            // as a resource id.
            tvWealthLevel.setText(imageAndColor.subRank + "");
            tvWealthLevel.setBackgroundColor(imageAndColor.color);
        } else {
            view1.findViewById(R.id.layout_level).setVisibility(View.GONE);
        }
        if (bean.getCharm() > 0) {
            view1.findViewById(R.id.layout_glamour).setVisibility(View.VISIBLE);
            RankUtils.RankImageAndColor imageAndColor1 = mRankUtils.getLevel(bean.getCharm(), 1);
            glamourLevelIv.setImageResource(imageAndColor1.imageResId);
            tvGlamourLevel.setText(imageAndColor1.subRank + "");
            tvGlamourLevel.setBackgroundColor(imageAndColor1.color);
        } else {
            view1.findViewById(R.id.layout_glamour).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getDescription())) {
            descriptionTv.setText("");
        } else {
            descriptionTv.setText(bean.getDescription());
        }
        contentTv.setText(bean.getContent());

        if (TextUtils.isEmpty(bean.getSpecialEffectsUrl())) {
            rightSva.stopAnimation();
        } else {
            if (rightSVGAParser == null) {
                rightSVGAParser = new SVGAParser(this);
            }
            // Only the right-hand effect is decoded after a 500 ms delay; the left one starts
            // decoding at once.
            rightSva.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(bean.getSpecialEffectsUrl());
                        rightSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @SuppressLint("StaticFieldLeak")
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                // The null check matters because the end listener nulls rightSva,
                                // and a decode finishing after the banner has ended would
                                // otherwise hit a null field.
                                if (rightSva != null) {
                                    rightSva.setImageDrawable(drawable);
                                    rightSva.startAnimation();
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
        if (TextUtils.isEmpty(bean.getLeftSpecialEffectsUrl())) {
            leftSva.stopAnimation();
        } else {
            if (leftSVGAParser == null) {
                leftSVGAParser = new SVGAParser(mContext);
            }
            try {
                URL url = new URL(bean.getLeftSpecialEffectsUrl());
                leftSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        // Same guard as on the right side: leftSva is nulled when the banner ends.
                        if (leftSva != null) {
                            leftSva.setImageDrawable(drawable);
                            leftSva.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        mShowJoinRoomAnim.addFloatingScreen(screenBean, view1, this, true);
        mShowJoinRoomAnim.setOnEndAnimalListner(new FloatingScreenAnim.OnEndAnimalListner() {
            @Override
            public void endAnimal() {
                // The end listener detaches the banner from the decor view and drops the views
                // held in fields; the next showJoinRoom call inflates a new layout and reassigns
                // them.
                FrameLayout frameLayout = ((FrameLayout) getWindow().getDecorView());
                frameLayout.removeView(view1);
                leftSva.setImageDrawable(null);
                rightSva.setImageDrawable(null);
                isShowJoinRoom = false;
                contentView.setBackground(null);
                wealthLevelIv.setImageDrawable(null);
                glamourLevelIv.setImageDrawable(null);
                urlIv.setImageDrawable(null);
                contentView = null;
                tvGlamourLevel = null;
                wealthLevelIv = null;
                glamourLevelIv = null;
                tvGlamourLevel = null;
                leftSva = null;
                rightSva = null;
                view1 = null;
                urlIv = null;
                Runtime.getRuntime().gc();
                // Same queue rule as the blind-box banners: the shown join entry is expected at
                // index 0 and is removed before the next one is shown.
                if (joinRoomBeans.size() > 0) {
                    joinRoomBeans.remove(0);
                    if (joinRoomBeans.size() > 0) {
                        showJoinRoom(joinRoomBeans.get(0));
                    }
                }
            }
        });
    }

    private void showGiftAnim(LiveGiftMsg eventBus) {
        mCurrentLiveGiftMsg = eventBus;
        if (mSvgaParser == null) {
            mSvgaParser = new SVGAParser(mContext);
        }
        isShowGiftAnim = true;
        binding.giftAnim1.post(new Runnable() {
            @Override
            public void run() {
                // An empty effect name leaves the gift view untouched. A non-empty one plays a
                // single loop, and it is fetched only while external storage is mounted.
                if (!TextUtils.isEmpty(eventBus.getGiftEffect())) {
                    try {
                        binding.giftAnim1.setLoops(1);
                        binding.giftAnim1.setVisibility(View.VISIBLE);
                        if (isSDCardEnable()) {
                            downGift(eventBus.getGiftEffect());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * True only for MEDIA_MOUNTED; a read-only mount reports a different state and returns false.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }



}
