/*
 * Runs the bottom-sheet exploration screen of a chat room. It shows the user's stone balance, a
 * health bar for the current target, rotating tips, and, while a timed door is open, five pulsing
 * balls that can be tapped. Taps and the auto toggle call ExploreModelView.explore, and results
 * are handled by the LiveData observer in convertView; the same kind of result can also arrive
 * through the ExploreRequestFinshEvent subscriber. Both paths update the balance, bar, countdown
 * and auto state, then fly an icon with addCart, and the end of each flight starts a short radar
 * sweep timed by mHandler. Shared fields such as clickView, lastCloseTime, isStopAuto and the
 * static isAutoExplore carry state between these callbacks, and the auto button's text is itself
 * compared as state.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.jakewharton.rxbinding3.view.RxView;
import com.kongqw.radarscanviewlibrary.RadarScanView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.ExploreOptBean;
import com.melvifen.by.mvvm.bean.ExploreQueryUserBean;
import com.melvifen.by.mvvm.event.ExploreAutoOptEvent;
import com.melvifen.by.mvvm.event.ExploreRequestFinshEvent;
import com.melvifen.by.mvvm.event.UpdateUserEvent;
import com.melvifen.by.mvvm.modelview.ExploreModelView;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.micmode.BlindDateMicListFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class DialogMainInterstellar extends NiceDialog {

    /**
     * Created in convertView from the activity's application. Every request and all three LiveData
     * streams the dialog observes go through it, so it cannot be used before convertView has run.
     */
    private ExploreModelView mExploreModelView;
    private ProgressBar mProgressBar;
    private SVGAImageView svgaBg;
    private SVGAParser parser;
    private UserInfo mUserInfo;
    /**
     * Local copy of the stone balance. It is set from user info, with any fraction dropped by the
     * int cast. Each successful result lowers it by one, never below 0, until the next user-info
     * load overwrites it.
     */
    private int mStoneNum;
    private TextView tvStone;
    private RadarScanView mRadarView;
    private CountDownTimer mCountDownTimer;
    private Random mRandom = new Random();
    /**
     * Tip strings shown in R.id.tv_info. mCountDownTimer reads one at a random index on each tick,
     * so the list must be filled before that timer starts; nextInt on an empty list's size of 0
     * would throw.
     */
    private List<String> mList = new ArrayList<>();
    private ImageView ivAirShip;
    private RelativeLayout layoutAirTwo;
    private RelativeLayout layout_content;
    private LinearLayout layoutProjectTwo;
    private LinearLayout layoutProjectOne;
    /**
     * Passed to every addCart call and run when the flight ends; it is assigned in convertView,
     * and addCart invokes it without a null check.
     */
    private BlindDateMicListFragment.endAnimationListener mEndAnimationListener;
    /**
     * Static, so it outlives one dialog instance, and the query observer of a new instance reads
     * it to restore the auto label. It is true from starting auto mode until a toggle, the
     * last-five rule, a failed result or a countdown finish clears it.
     */
    public static boolean isAutoExplore;
    private TextView tvCountDown;
    /**
     * Rebuilt by each addCart call. The per-frame listener samples this field and writes the x and
     * y position into mCurrentPosition.
     */
    private PathMeasure mPathMeasure;
    float[] mCurrentPosition = new float[2];
    private CountDownTimer mCloseCountDown;
    private ImageView ivBallOne;
    private ImageView ivBallTwo;
    private ImageView ivBallThree;
    private ImageView ivBallFour;
    private ImageView ivBallFive;
    private int lastType = 0;
    private int mRoomid;
    private TextView tvExploreOne;
    private TextView tvExploreAuto;
    /**
     * Seconds left on the door as last reported; 0 means no door is open. A change from 0 to
     * nonzero in an explore result triggers showSpaceTime and a fresh countdown. Several branches
     * show tvExploreOne only while this is 0.
     */
    private int lastCloseTime;
    private AnimatorSet mBallOneSet;
    private AnimatorSet mBallTwoSet;
    private AnimatorSet mBallThreeSet;
    private AnimatorSet mBallFourSet;
    private AnimatorSet mBallFiveSet;
    private SVGAImageView mSVGAImageView;
    /**
     * Set when a type-1 result reports half the current health at or below 5. While it is set, the
     * auto button refuses to start auto mode, and any other successful result clears it.
     */
    private boolean isStopAuto;
    /**
     * The last custom result toast. It is cancelled before a new one is shown, so rapid results
     * replace each other instead of queueing.
     */
    private Toast mFragmentHandle;
    /**
     * Child dialogs are cached after first use and reshown through getChildFragmentManager. The
     * exploration record dialog is the exception: it is rebuilt on every tap.
     */
    private DialogRewardPreview mDialogRewardPreview;
    private DialogStarWorld mDialogStarWorld;
    private DialogExplorationRecord mDialogExplorationRecord;
    private DialogGetInterstellarProtolith mDialogGetInterstellarProtolith;
    private DialogSpaceTimeRule mDialogSpaceTimeRule;

    /**
     * Only affects the id handed to the layout_buy dialog when that dialog is first created; an
     * already cached DialogGetInterstellarProtolith keeps the id it was built with.
     */
    public void setmRoomid(int mRoomid) {
        this.mRoomid = mRoomid;
    }

    /**
     * Does not register with EventBus, so an instance built this way receives neither subscriber
     * event.
     */
    public DialogMainInterstellar() {

    }

    /**
     * Registers for EventBus as soon as it is built, before any view exists; dismissCallBack
     * unregisters it.
     */
    public DialogMainInterstellar(int roomid) {
        mRoomid = roomid;
        EventBus.getDefault().register(this);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_main_insterstellar;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // One parser decodes all three SVGA assets used here, and it has to exist before
        // showSpaceTime or closeSpaceTime run.
        parser = new SVGAParser(getContext());
        mExploreModelView = new ExploreModelView(getActivity().getApplication());
        mProgressBar = holder.getView(R.id.progressbar);
        svgaBg = holder.getView(R.id.svga_bg);
        layoutAirTwo = holder.getView(R.id.layout_air_two);
        // Each user-info load refreshes the balance, broadcasts the UserInfo as UpdateUserEvent
        // and saves it locally. That event is a different class from the UpdateUserInfoEvent this
        // dialog subscribes to, so posting it does not trigger getUserInfo again here.
        mExploreModelView.getUserInfoMutableLiveData().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                mUserInfo = userInfo;
                // The source stone value is truncated to an int; 3.7 becomes 3.
                mStoneNum = (int) mUserInfo.getData().getSourceStone();
                tvStone.setText(StringUtils.doubleToK(mStoneNum));
                UpdateUserEvent updateUserEvent = new UpdateUserEvent();
                updateUserEvent.mUserInfo = mUserInfo;
                EventBus.getDefault().post(updateUserEvent);
                LocalUserUtils.saveUserInfo(mUserInfo.getData());
            }
        });

        // Twelve tips fill mList; the code only ever reads them by random index.
        mList.add("好无聊啊，要不要去时空裂缝玩一下呢");
        mList.add("爷爷说时空之门是爆炸产生的");
        mList.add("国王曾经去过时空之门，时空之门可神奇啦");
        mList.add("听说时空裂缝里面可以探索到稀有礼物");
        mList.add("隔壁老王上次在时空裂缝里探索到了礼物碎片");
        mList.add("王子经常从星界市场兑换稀奇的道具");
        mList.add("自动探索会在次数剩余5次的时候停止");
        mList.add("时空裂缝被探索次数越多，越容易爆炸");
        mList.add("没有人比我更懂星际穿越，因为我生在这里");
        mList.add("据说探索300次，时空裂缝就会崩塌");
        mList.add("时空之门每次存在10分钟");
        mList.add("时空之门的道具和时空裂缝的不一样哦");

        tvStone = (TextView) holder.getView(R.id.tv_stone);
        ivAirShip = holder.getView(R.id.iv_air_ship);
        layoutProjectTwo = holder.getView(R.id.layout_project_two);
        layoutProjectOne = holder.getView(R.id.layout_project_one);
        layout_content = holder.getView(R.id.layout_content);
        mRadarView = holder.getView(R.id.radar_scan);
        tvCountDown = holder.getView(R.id.tv_count_down);
        ivBallOne = holder.getView(R.id.iv_ball_one);
        ivBallTwo = holder.getView(R.id.iv_ball_two);
        ivBallThree = holder.getView(R.id.iv_ball_three);
        ivBallFour = holder.getView(R.id.iv_ball_four);
        ivBallFive = holder.getView(R.id.iv_ball_five);
        // Called here, after all five ball views are bound, because the animators target those
        // views.
        initBallAmiSet();
        tvExploreOne = holder.getView(R.id.tv_explore_one);
        // Single manual explore. It refuses only when the balance is exactly 0, sends type 1, and
        // clears clickView so the result flies the airship icon into the black-hole view instead
        // of starting from a ball.
        RxView.clicks(tvExploreOne)
                .throttleFirst(2, TimeUnit.SECONDS) //两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<kotlin.Unit>() {
                    @Override
                    public void accept(kotlin.Unit unit) throws Exception {
                        if (mStoneNum == 0) {
                            ToastUtil.toastLongMessage("原石不足");
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "1");
                        mExploreModelView.explore(map);
                        clickView = null;
                    }
                });
        // Seeding lastClickBall with the current time means ball taps in the first 1300 ms after
        // binding are ignored.
        lastClickBall = System.currentTimeMillis();
        // Each ball tap passes two gates: RxView throttling per ball (2 s) and the shared
        // lastClickBall window (1300 ms) across all five balls. Tapping ball one and then ball two
        // 1 s later therefore drops the second tap. Taps are ignored in auto mode. The tapped ball
        // is remembered in clickView so its result flies from that ball to the airship.
        RxView.clicks(ivBallOne)
                .throttleFirst(2, TimeUnit.SECONDS) //两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<kotlin.Unit>() {
                    @Override
                    public void accept(kotlin.Unit unit) throws Exception {
                        if (System.currentTimeMillis() - lastClickBall < 1300) {
                            return;
                        }
                        if (isAutoExplore) {
                            return;
                        }
                        lastClickBall = System.currentTimeMillis();
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "1");
                        mExploreModelView.explore(map);
                        clickView = ivBallOne;
                    }
                });
        // The next four handlers repeat ball one's gates and request; only the view stored in
        // clickView differs.
        RxView.clicks(ivBallTwo)
                .throttleFirst(2, TimeUnit.SECONDS) //两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<kotlin.Unit>() {
                    @Override
                    public void accept(kotlin.Unit unit) throws Exception {

                        if (System.currentTimeMillis() - lastClickBall < 1300) {
                            return;
                        }
                        if (isAutoExplore) {
                            return;
                        }
                        lastClickBall = System.currentTimeMillis();

                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "1");
                        mExploreModelView.explore(map);
                        clickView = ivBallTwo;
                    }
                });
        RxView.clicks(ivBallThree)
                .throttleFirst(2, TimeUnit.SECONDS) //两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<kotlin.Unit>() {
                    @Override
                    public void accept(kotlin.Unit unit) throws Exception {
                        if (System.currentTimeMillis() - lastClickBall < 1300) {
                            return;
                        }
                        if (isAutoExplore) {
                            return;
                        }

                        lastClickBall = System.currentTimeMillis();
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "1");
                        mExploreModelView.explore(map);
                        clickView = ivBallThree;
                    }
                });
        RxView.clicks(ivBallFour)
                .throttleFirst(2, TimeUnit.SECONDS) //两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<kotlin.Unit>() {
                    @Override
                    public void accept(kotlin.Unit unit) throws Exception {

                        if (System.currentTimeMillis() - lastClickBall < 1300) {
                            return;
                        }
                        if (isAutoExplore) {
                            return;
                        }
                        lastClickBall = System.currentTimeMillis();
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "1");
                        mExploreModelView.explore(map);
                        clickView = ivBallFour;
                    }
                });
        RxView.clicks(ivBallFive)
                .throttleFirst(2, TimeUnit.SECONDS) //两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<kotlin.Unit>() {
                    @Override
                    public void accept(kotlin.Unit unit) throws Exception {

                        if (System.currentTimeMillis() - lastClickBall < 1300) {
                            return;
                        }
                        if (isAutoExplore) {
                            return;
                        }
                        lastClickBall = System.currentTimeMillis();

                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "1");
                        mExploreModelView.explore(map);
                        clickView = ivBallFive;
                    }
                });
        tvExploreAuto = holder.getView(R.id.tv_explore_auto);
        // The button's own text decides the toggle. The auto-off label starts auto mode and posts
        // ExploreAutoOptEvent type 1; any other label stops it and posts type 2. Starting is
        // refused on a 0 balance and while isStopAuto holds.
        holder.setOnClickListener(R.id.tv_explore_auto, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStoneNum == 0) {
                    ToastUtil.toastLongMessage("原石不足");
                    return;
                }
                if (isStopAuto) {
                    ToastUtil.toastLongMessage("最后五次打开时空之门，只能手动探索");
                    return;
                }
                String text = tvExploreAuto.getText().toString();
                ExploreAutoOptEvent exploreAutoOptEvent = new ExploreAutoOptEvent();
                // A ball hidden by addCart is shown again before clickView is cleared, so the
                // toggle never leaves a ball invisible.
                if (clickView != null) {
                    clickView.setVisibility(View.VISIBLE);
                }
                if ("自动探索".equals(text)) {
                    tvExploreAuto.setText("停止探索");
                    exploreAutoOptEvent.type = 1;
                    isAutoExplore = true;
                    // Starting auto mode hides the single-explore button and restarts the shared
                    // ball-tap window.
                    lastClickBall = System.currentTimeMillis();
                    tvExploreOne.setVisibility(View.GONE);
                } else {
                    isAutoExplore = false;
                    tvExploreAuto.setText("自动探索");
                    exploreAutoOptEvent.type = 2;
                    // On stop, the single-explore button comes back only when no door is open.
                    if (lastCloseTime == 0) {
                        tvExploreOne.setVisibility(View.VISIBLE);
                    }
                }
                clickView = null;
                EventBus.getDefault().post(exploreAutoOptEvent);
            }
        });
        // Handles each explore result. Code 0 is success; any other code only turns auto mode off,
        // and only if its label is showing.
        mExploreModelView.getExploreOptBeanMutableLiveData().observe(this, new Observer<ExploreOptBean>() {
            @Override
            public void onChanged(ExploreOptBean exploreOptBean) {
                if (exploreOptBean.getCode() == 0) {
                    // Only the change from no door to a door opens one: showSpaceTime plays the
                    // opening, and the countdown is rebuilt from closeTime in seconds (600 gives
                    // 600000 ms, ticking each second). lastCloseTime is assigned after this block,
                    // so this comparison reads the old value and the order must stay.
                    if (lastCloseTime == 0 && exploreOptBean.getData().getCloseTime() != 0) {
                        showSpaceTime();
                        if (mCloseCountDown != null) {
                            mCloseCountDown.cancel();
                        }

                        mCloseCountDown = new CountDownTimer(exploreOptBean.getData().getCloseTime() * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvCountDown.setText("距离时空之门关闭还剩" + formatLongToTimeStr(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                if (clickView != null) {
                                    clickView.setVisibility(View.VISIBLE);
                                }
                                ExploreAutoOptEvent exploreAutoOptEvent = new ExploreAutoOptEvent();
                                tvExploreAuto.setText("自动探索");
                                exploreAutoOptEvent.type = 0;
                                isAutoExplore = false;
                                EventBus.getDefault().post(exploreAutoOptEvent);
                                clickView = null;
                                closeSpaceTime();
                            }
                        };
                        mCloseCountDown.start();
                    }
                    lastCloseTime = exploreOptBean.getData().getCloseTime();

                    // The balance is decremented locally, not below 0, instead of reloading user
                    // info.
                    if (mStoneNum > 0) {
                        mStoneNum = mStoneNum - 1;
                    }
                    tvStone.setText("" + StringUtils.doubleToK(mStoneNum));
                    // Only the first reward entry is toasted, as name x quantity; get(0) throws if
                    // the list is empty.
                    ToastSkinFragment(getContext(), exploreOptBean.getData().getList().get(0).getItemName() + " x " + exploreOptBean.getData().getList().get(0).getQuantity());
                    mProgressBar.setMax(exploreOptBean.getData().getBloodVolume());
                    mProgressBar.setProgress(exploreOptBean.getData().getCurrentBloodVolume());

                    // In the door stage (type 2) with auto running, a random ball from 0 to 4
                    // becomes the flight start, but only if no ball is already remembered.
                    if (exploreOptBean.getData().getType() == 2 && "停止探索".equals(tvExploreAuto.getText().toString())) {
                        Random random = new Random();
                        int index = random.nextInt(5);
                        if (clickView == null) {
                            switch (index) {
                                case 0:
                                    clickView = ivBallOne;
                                    break;
                                case 1:
                                    clickView = ivBallTwo;
                                    break;
                                case 2:
                                    clickView = ivBallThree;
                                    break;
                                case 3:
                                    clickView = ivBallFour;
                                    break;
                                case 4:
                                    clickView = ivBallFive;
                                    break;
                            }
                        }
                    }
                    // With no remembered ball, the airship icon flies into the black-hole SVGA
                    // view; otherwise the ball's icon flies to the airship.
                    if (clickView == null) {
                        addCart(ivAirShip, mSVGAImageView, mEndAnimationListener, layout_content);
                    } else {
                        addCart(clickView, ivAirShip, mEndAnimationListener, layout_content);
                    }

                    // Last-five rule for the first stage. With integer division, a current health
                    // of 12 gives 6 and does not trigger, while 10 gives 5 and does. It sets
                    // isStopAuto so the toggle cannot restart auto mode, and if auto mode was
                    // running it stops it with event type 2 and a short toast.
                    if (exploreOptBean.getData().getCurrentBloodVolume() / 2 <= 5 && exploreOptBean.getData().getType() == 1) {
                        String text = tvExploreAuto.getText().toString();
                        tvExploreAuto.setVisibility(View.VISIBLE);
                        isStopAuto = true;
                        if ("停止探索".equals(text)) {
                            ExploreAutoOptEvent exploreAutoOptEvent = new ExploreAutoOptEvent();
                            tvExploreAuto.setText("自动探索");
                            isAutoExplore = false;
                            ToastUtils.showToastShort("最后5次只能手动探索");
                            exploreAutoOptEvent.type = 2;
                            EventBus.getDefault().post(exploreAutoOptEvent);
                            if (lastCloseTime == 0) {
                                tvExploreOne.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Any other successful result lifts the manual-only restriction.
                        isStopAuto = false;
                    }
                } else {
                    // A failed request stops auto mode if it was running and restores the
                    // single-explore button only while no door is open.
                    if ("停止探索".equals(tvExploreAuto.getText().toString())) {
                        ExploreAutoOptEvent exploreAutoOptEvent = new ExploreAutoOptEvent();
                        tvExploreAuto.setText("自动探索");
                        exploreAutoOptEvent.type = 2;
                        isAutoExplore = false;
                        EventBus.getDefault().post(exploreAutoOptEvent);
                        if (lastCloseTime == 0) {
                            tvExploreOne.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        mSVGAImageView = holder.getView(R.id.a_svga);
        // The black-hole animation plays in mSVGAImageView, which is also the landing point for
        // airship flights. Decode errors are ignored, so the view stays empty.
        parser.decodeFromAssets("black_hole.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                mSVGAImageView.setImageDrawable(drawable);
                mSVGAImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
        // The radar stays hidden until the first flight ends.
        mRadarView.setVisibility(View.INVISIBLE);
        // Loads user info now; queryUser at the end of this method loads the stage, and its
        // observer sets the layout.
        mExploreModelView.getUserInfo();
        // After each flight, the ball is shown again, the radar starts and becomes visible, and
        // stopTime 100 starts mHandler's countdown that hides the radar.
        mEndAnimationListener = new BlindDateMicListFragment.endAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (clickView != null) {
                    clickView.setVisibility(View.VISIBLE);
                }
                mRadarView.startScan();
                mRadarView.setVisibility(View.VISIBLE);
                stopTime = 100;
                mHandler.sendEmptyMessage(273);
            }
        };
        // Rotates tips: one random tip right away and then one every 9000 ms, for 30000 x 1000 x
        // 1000 = 3e10 ms, about 347 days. onFinish, which hides the tip bar, is therefore not
        // reached in normal use.
        mCountDownTimer = new CountDownTimer(30000L * 1000 * 1000, 9000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int nextInt = mRandom.nextInt(mList.size());
                holder.setText(R.id.tv_info, mList.get(nextInt));
            }

            @Override
            public void onFinish() {
                holder.getView(R.id.layout_info).setVisibility(View.INVISIBLE);
            }
        };
        mCountDownTimer.start();
        // Dismissal stops the tip timer; EventBus unregistration happens separately in
        // dismissCallBack.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            }
        });

        holder.setOnClickListener(R.id.tv_reward_preview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogRewardPreview == null) {
                    mDialogRewardPreview = new DialogRewardPreview();
                }
                mDialogRewardPreview.show(getChildFragmentManager());
            }
        });
        // The back icon only dismisses; the dismiss listener above and dismissCallBack do the
        // cleanup.
        holder.setOnClickListener(R.id.iv_right_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.tv_star_word, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogStarWorld == null) {
                    mDialogStarWorld = new DialogStarWorld();
                }
                mDialogStarWorld.show(getChildFragmentManager());

            }
        });
        holder.setOnClickListener(R.id.tv_exploration_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogExplorationRecord = new DialogExplorationRecord();
                mDialogExplorationRecord.show(getChildFragmentManager());

            }
        });
        holder.setOnClickListener(R.id.layout_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogGetInterstellarProtolith == null) {
                    mDialogGetInterstellarProtolith = new DialogGetInterstellarProtolith(mRoomid);
                }
                mDialogGetInterstellarProtolith.show(getChildFragmentManager());

            }
        });
        holder.setOnClickListener(R.id.iv_rule_explore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogSpaceTimeRule == null) {
                    mDialogSpaceTimeRule = new DialogSpaceTimeRule();
                }
                mDialogSpaceTimeRule.show(getChildFragmentManager());

            }
        });
        // Restores the stage when the dialog opens. Type 1 shows the first-stage layout; any other
        // type shows the door layout with the auto button visible and single explore hidden.
        // lastCloseTime is overwritten directly, so a later explore result with a nonzero
        // closeTime does not replay the opening animation.
        mExploreModelView.getExploreQueryUserBeanMutableLiveData().observe(this, new Observer<ExploreQueryUserBean>() {
            @Override
            public void onChanged(ExploreQueryUserBean exploreQueryUserBean) {
                lastCloseTime = exploreQueryUserBean.getData().getCloseTime();
                mProgressBar.setMax(exploreQueryUserBean.getData().getBloodVolume());
                mProgressBar.setProgress(exploreQueryUserBean.getData().getCurrentBloodVolume());
                if (exploreQueryUserBean.getData().getType() == 1) {
                    layoutProjectTwo.setVisibility(View.GONE);
                    layoutProjectOne.setVisibility(View.VISIBLE);
                } else {
                    layoutProjectTwo.setVisibility(View.VISIBLE);
                    layoutProjectOne.setVisibility(View.GONE);
                    layoutAirTwo.setVisibility(View.VISIBLE);
                    tvExploreAuto.setVisibility(View.VISIBLE);
                    tvExploreOne.setVisibility(View.GONE);
                }
                // isAutoExplore is static, so auto mode started in an earlier instance shows up in
                // the label here.
                if (isAutoExplore) {
                    tvExploreAuto.setText("停止探索");
                }
                // This restarts the countdown on every query with a nonzero closeTime. Its
                // onFinish closes the door view and switches auto mode off.
                if (exploreQueryUserBean.getData().getCloseTime() != 0) {
                    if (mCloseCountDown != null) {
                        mCloseCountDown.cancel();
                    }

                    mCloseCountDown = new CountDownTimer(exploreQueryUserBean.getData().getCloseTime() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvCountDown.setText("距离时空之门关闭还剩" + formatLongToTimeStr(millisUntilFinished));

                        }

                        @Override
                        public void onFinish() {
                            // Unlike the explore-result timer, this one neither shows nor clears
                            // clickView.
                            closeSpaceTime();
                            ExploreAutoOptEvent exploreAutoOptEvent = new ExploreAutoOptEvent();
                            tvExploreAuto.setText("自动探索");
                            exploreAutoOptEvent.type = 0;
                            isAutoExplore = false;
                            EventBus.getDefault().post(exploreAutoOptEvent);
                        }
                    };
                    mCloseCountDown.start();
                }

            }
        });
        // Requests the stage with an empty parameter map; the reply feeds the observer above.
        queryUser();
    }

    /**
     * Plays close_explore.svga over the layout and hides the airship row at once. When the
     * animation finishes, the first-stage layout returns with both explore buttons, a full 100 of
     * 100 bar and the auto-off label.
     */
    private void closeSpaceTime() {
        svgaBg.setVisibility(View.VISIBLE);
        // One loop makes onFinished fire after a single play, and the layout switch happens there.
        svgaBg.setLoops(1);
        layoutAirTwo.setVisibility(View.GONE);
        parser.decodeFromAssets("close_explore.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaBg.setImageDrawable(drawable);
                svgaBg.startAnimation();
                svgaBg.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        svgaBg.setVisibility(View.GONE);
                        layoutProjectTwo.setVisibility(View.GONE);
                        layoutProjectOne.setVisibility(View.VISIBLE);
                        layoutAirTwo.setVisibility(View.INVISIBLE);
                        tvExploreOne.setVisibility(View.VISIBLE);
                        tvExploreAuto.setVisibility(View.VISIBLE);
                        mProgressBar.setMax(100);
                        mProgressBar.setProgress(100);
                        tvExploreAuto.setText("自动探索");
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Switches to the door layout at once but keeps the airship row hidden until open_explore.svga
     * finishes a single play; then the airship row and auto button appear.
     */
    private void showSpaceTime() {
        layoutProjectTwo.setVisibility(View.VISIBLE);
        layoutProjectOne.setVisibility(View.GONE);
        layoutAirTwo.setVisibility(View.INVISIBLE);
        tvExploreOne.setVisibility(View.INVISIBLE);
        svgaBg.setVisibility(View.VISIBLE);
        svgaBg.setLoops(1);
        parser.decodeFromAssets("open_explore.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaBg.setImageDrawable(drawable);
                svgaBg.startAnimation();
                svgaBg.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        svgaBg.setVisibility(View.GONE);
                        layoutAirTwo.setVisibility(View.VISIBLE);
                        tvExploreAuto.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Asks for the current stage; the reply arrives at the ExploreQueryUserBean observer in
     * convertView.
     */
    public void queryUser() {
        HashMap<String, Object> map = new HashMap<>();
        mExploreModelView.queryUserStage(map);
    }

    /**
     * Any UpdateUserInfoEvent reloads user info, which flows back through the user-info observer
     * in convertView.
     */
    @Subscribe
    public void UpdateUserInfoEvent(com.melvifen.by.mvvm.event.UpdateUserInfoEvent updateUserInfoEvent) {
        mExploreModelView.getUserInfo();
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(400).setGravity(Gravity.BOTTOM);
    }

    private Handler mCloseHandle = new Handler() {

    };
    /**
     * Times the radar sweep. stopTime 100 drops by 20 per message: 100, 80, 60, 40, 20, 0. After
     * the immediate message and four more 100 ms apart, the radar is hidden, about 400 ms after
     * the flight ends.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The guard and the clamp keep stopTime from going negative when it is not a multiple
            // of 20: 30 becomes 10, then -10 is clamped to 0.
            stopTime = stopTime >= 1 ? stopTime - 20 : stopTime;
            if (stopTime <= 0) {
                stopTime = 0;
            }
            if (stopTime == 0) {
                mRadarView.setVisibility(View.INVISIBLE);
            } else {
                mHandler.sendEmptyMessageDelayed(273, 100);
            }
        }
    };
    private int stopTime;
    /**
     * Ball the current flight starts from, or null for the airship flight. addCart hides it, and
     * the end listener, the auto toggle or a countdown finish shows it again.
     */
    private View clickView;
    /**
     * Time of the last accepted ball tap, shared by all five balls so one 1300 ms window covers
     * them together.
     */
    private long lastClickBall;

    @Override
    protected void dismissCallBack() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 贝塞尔效果
     */
    public void addCart(View vFrom, View vTo, BlindDateMicListFragment.endAnimationListener mEndAnimationListener, ViewGroup parentView) {
        // A detached dialog returns without calling the listener, so no radar sweep starts.
        if (getActivity() == null) {
            return;
        }
        final ImageView goods = new ImageView(getActivity());
        // If clickView is set but is none of the five balls, the previous ballImageRId is reused.
        if (clickView == null) {
            ballImageRId = R.drawable.air_ship;
        } else {
            if (ivBallOne.equals(clickView)) {
                ballImageRId = R.drawable.ball_one;
            }
            if (ivBallTwo.equals(clickView)) {
                ballImageRId = R.drawable.ball_two;
            }
            if (ivBallThree.equals(clickView)) {
                ballImageRId = R.drawable.ball_three;
            }
            if (ivBallFour.equals(clickView)) {
                ballImageRId = R.drawable.ball_four;
            }
            if (ivBallFive.equals(clickView)) {
                ballImageRId = R.drawable.ball_five;
            }
        }
        int len = (int) getResources().getDimension(R.dimen.dp_20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);

        if (clickView != null) {
            // Hiding the source ball makes it look as if the ball itself is flying.
            clickView.setVisibility(View.INVISIBLE);
        }

        goods.setImageDrawable(getActivity().getDrawable(ballImageRId));
        // Added with plain RelativeLayout params, so the icon starts at the parent's top-left and
        // its translation equals its position relative to the parent.
        parentView.addView(goods, params);
        // 存放动画的起始，结束的坐标
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        int[] parentLoc = new int[2];
        parentView.getLocationInWindow(parentLoc);
        vFrom.getLocationInWindow(startLoc);
        vTo.getLocationInWindow(endLoc);

        // Window coordinates are converted to parent space. With the parent at x 0, vFrom at x 200
        // and 60 px wide, and len 20 px, startX = 200 + 30 - 20 = 210. The end point is the plain
        // centre of vTo, with no len offset.
        float startX = startLoc[0] - parentLoc[0] + vFrom.getWidth() / 2 - len;
        float startY = startLoc[1] - parentLoc[1] + vFrom.getHeight() / 2 - len;
        float toX = endLoc[0] - parentLoc[0] + vTo.getWidth() / 2;
        float toY = endLoc[1] - parentLoc[1] + vTo.getHeight() / 2;

        // 计算控制点坐标
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point is the midpoint of the two ends, so the quadratic curve lies on the
        // straight segment between them. Moving ctrlX or ctrlY off that line would bend the path.
        float ctrlX = (startX + toX) / 2;
        float ctrlY = (startY + toY) / 2;
        path.quadTo(ctrlX, ctrlY, toX, toY);
        // The animator runs linearly over the path's length in pixels, so the icon moves at
        // constant speed while the scale set decelerates.
        mPathMeasure = new PathMeasure(path, false);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(goods, "scaleX", 2, 0.5f);
        ObjectAnimator tvAlphaAnimation = ObjectAnimator.ofFloat(goods, "scaleY", 2, 0.5f);
        set.setDuration(1000);
        set.setInterpolator(new DecelerateInterpolator());

        set.play(alphaAnimation).with(tvAlphaAnimation);
        set.start();
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // 获取当前点坐标
                float value = (float) animator.getAnimatedValue();
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary icon is removed before the callback runs, so repeated flights do
                // not pile up views in the parent.
                parentView.removeView(goods);
                mEndAnimationListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * Handles an explore result posted on EventBus much like the LiveData observer. The
     * differences: the toast appears only while the dialog is showing and uses the application
     * context; in the door stage with auto running, a new random ball is always picked, after the
     * previous one is shown again; and the countdown finish neither shows nor clears clickView.
     */
    @Subscribe
    public void exploreRequestFinshEvent(ExploreRequestFinshEvent event) {
        int index;
        ExploreOptBean exploreOptBean = event.exploreOptBean;
        if (exploreOptBean.getCode() == 0) {
            if (getDialog() != null && getDialog().isShowing()) {
                ToastSkinFragment(BanyouApplication.getInstance(), exploreOptBean.getData().getList().get(0).getItemName() + " x " + exploreOptBean.getData().getList().get(0).getQuantity());
            }
            // As in the observer, the old lastCloseTime has to be compared before the assignment
            // below.
            if (lastCloseTime == 0 && exploreOptBean.getData().getCloseTime() != 0) {
                showSpaceTime();
                if (mCloseCountDown != null) {
                    mCloseCountDown.cancel();
                }

                mCloseCountDown = new CountDownTimer(exploreOptBean.getData().getCloseTime() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCountDown.setText("距离时空之门关闭还剩" + formatLongToTimeStr(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        closeSpaceTime();
                        ExploreAutoOptEvent exploreAutoOptEvent = new ExploreAutoOptEvent();
                        tvExploreAuto.setText("自动探索");
                        exploreAutoOptEvent.type = 0;
                        isAutoExplore = false;
                        EventBus.getDefault().post(exploreAutoOptEvent);
                    }
                };
                mCloseCountDown.start();
            }
            lastCloseTime = exploreOptBean.getData().getCloseTime();

            if (mStoneNum > 0) {
                mStoneNum = mStoneNum - 1;
            }
            tvStone.setText("" + StringUtils.doubleToK(mStoneNum));
            mProgressBar.setMax(exploreOptBean.getData().getBloodVolume());
            mProgressBar.setProgress(exploreOptBean.getData().getCurrentBloodVolume());
            // Only door-stage results with the auto-on label choose a new start ball; otherwise
            // clickView keeps whatever the last tap or toggle left.
            if (exploreOptBean.getData().getType() == 2 && "停止探索".equals(tvExploreAuto.getText().toString())) {
                Random random = new Random();
                index = random.nextInt(5);
                Log.e("index", "index" + index);
                if (clickView != null) {
                    clickView.setVisibility(View.VISIBLE);
                }
                switch (index) {
                    case 0:
                        clickView = ivBallOne;
                        break;
                    case 1:
                        clickView = ivBallTwo;
                        break;
                    case 2:
                        clickView = ivBallThree;
                        break;
                    case 3:
                        clickView = ivBallFour;
                        break;
                    case 4:
                        clickView = ivBallFive;
                        break;
                }
            }
            if (clickView == null) {
                addCart(ivAirShip, mSVGAImageView, mEndAnimationListener, layout_content);
            } else {
                addCart(clickView, ivAirShip, mEndAnimationListener, layout_content);
            }

            // Same last-five rule as the LiveData observer, including the integer division (11 / 2
            // = 5). As there, tvExploreOne is made visible only while no door is open.
            if (exploreOptBean.getData().getCurrentBloodVolume() / 2 <= 5 && exploreOptBean.getData().getType() == 1) {
                String text = tvExploreAuto.getText().toString();
                tvExploreAuto.setVisibility(View.VISIBLE);
                isStopAuto = true;
                if ("停止探索".equals(text)) {
                    ExploreAutoOptEvent exploreAutoOptEvent = new ExploreAutoOptEvent();
                    tvExploreAuto.setText("自动探索");
                    isAutoExplore = false;
                    ToastUtils.showToastShort("最后5次只能手动探索");
                    exploreAutoOptEvent.type = 2;
                    EventBus.getDefault().post(exploreAutoOptEvent);
                    if (lastCloseTime == 0) {
                        tvExploreOne.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                isStopAuto = false;
            }
        } else {
            // A failed result stops auto mode only if its label is showing.
            if ("停止探索".equals(tvExploreAuto.getText().toString())) {
                isAutoExplore = false;
                ExploreAutoOptEvent exploreAutoOptEvent = new ExploreAutoOptEvent();
                tvExploreAuto.setText("自动探索");
                exploreAutoOptEvent.type = 2;
                EventBus.getDefault().post(exploreAutoOptEvent);
                if (lastCloseTime == 0) {
                    tvExploreOne.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    /**
     * 根据毫秒值计算时间
     * 分:秒
     */
    public String formatLongToTimeStr(Long l) {
        int minute;
        int second = Long.valueOf(l / 1000).intValue();
        if (second > 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        } else {
            minute = 0;
        }
        String time;
        if (minute < 10) {
            time = "0" + minute + ":";
        } else {
            time = minute + ":";
        }
        if (second == 60) {
            second = 59;
        }
        return second < 10 ? time + "0" + second : time + second;
    }

    private int ballImageRId;

    /**
     * Shows a custom toast 100dp above the bottom, replacing any earlier one, and widens its
     * background image with the animated fraction over 500 ms: at 0.5 it is 70dp wide, at 1 the
     * full 140dp.
     */
    public void ToastSkinFragment(Context context, String info) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_skin_fragment, null);
        TextView textView = layout.findViewById(R.id.toast_msg);
        ImageView ivBg = layout.findViewById(R.id.toast_bg);
        textView.setText(info);
        if (mFragmentHandle != null) {
            mFragmentHandle.cancel();
        }
        mFragmentHandle = new Toast(context);
        mFragmentHandle.setDuration(Toast.LENGTH_SHORT);
        mFragmentHandle.setGravity(Gravity.BOTTOM, 0, (int) BanyouApplication.getInstance().getResources().getDimension(R.dimen.dp_100));
        mFragmentHandle.setView(layout);
        mFragmentHandle.show();

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        animator.start();
        int maxWidth = (int) BanyouApplication.getInstance().getResources().getDimension(R.dimen.dp_140);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = ivBg.getLayoutParams();
                lp.width = (int) (maxWidth * animatedValue);
                ivBg.setLayoutParams(lp);
            }
        });
    }

    /**
     * Builds one pulsing set per ball that scales from 0.7 up to 1 and back, repeated without end.
     * All five sets are started together at the end, and nothing here stops them.
     */
    public void initBallAmiSet() {
        mBallOneSet = new AnimatorSet();
        mBallTwoSet = new AnimatorSet();
        mBallThreeSet = new AnimatorSet();
        mBallFourSet = new AnimatorSet();
        mBallFiveSet = new AnimatorSet();


        final ObjectAnimator oneAnimatorY = ObjectAnimator.ofFloat(ivBallOne, "scaleY", 0.7f, 1f, 0.7f);
        final ObjectAnimator oneAnimatorX = ObjectAnimator.ofFloat(ivBallOne, "scaleX", 0.7f, 1, 0.7f);
        oneAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        oneAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        mBallOneSet.playTogether(oneAnimatorY, oneAnimatorX);
        // setDuration on the set applies to each child animator, so every pulse cycle takes 3000
        // ms.
        mBallOneSet.setDuration(3000);

        final ObjectAnimator twoAnimatorY = ObjectAnimator.ofFloat(ivBallTwo, "scaleY", 0.7f, 1f, 0.7f);
        final ObjectAnimator twoAnimatorX = ObjectAnimator.ofFloat(ivBallTwo, "scaleX", 0.7f, 1, 0.7f);
        twoAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        twoAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        mBallTwoSet.playTogether(twoAnimatorY, twoAnimatorX);
        mBallTwoSet.setDuration(3000);

        final ObjectAnimator threeAnimatorY = ObjectAnimator.ofFloat(ivBallThree, "scaleY", 0.7f, 1f, 0.7f);
        final ObjectAnimator threeAnimatorX = ObjectAnimator.ofFloat(ivBallThree, "scaleX", 0.7f, 1f, 0.7f);
        threeAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        threeAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        mBallThreeSet.playTogether(threeAnimatorY, threeAnimatorX);
        mBallThreeSet.setDuration(3000);

        final ObjectAnimator fourAnimatorY = ObjectAnimator.ofFloat(ivBallFour, "scaleY", 0.7f, 1f, 0.7f);
        final ObjectAnimator fourAnimatorX = ObjectAnimator.ofFloat(ivBallFour, "scaleX", 0.7f, 1f, 0.7f);
        fourAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        fourAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        mBallFourSet.playTogether(fourAnimatorY, fourAnimatorX);
        mBallFourSet.setDuration(3000);

        final ObjectAnimator fiveAnimatorY = ObjectAnimator.ofFloat(ivBallFive, "scaleY", 0.7f, 1f, 0.7f);
        final ObjectAnimator fiveAnimatorX = ObjectAnimator.ofFloat(ivBallFive, "scaleX", 0.7f, 1f, 0.7f);
        fiveAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        fiveAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        mBallFiveSet.playTogether(fiveAnimatorY, fiveAnimatorX);
        mBallFiveSet.setDuration(3000);
        mBallOneSet.start();
        mBallTwoSet.start();
        mBallThreeSet.start();
        mBallFourSet.start();
        mBallFiveSet.start();
    }
}
