/*
 * Shows a two-sided PK match as a floating overlay that can be dragged around the screen and
 * switched between a large layout and a compact one. setStartRoomPkBean fills both layouts from a
 * RoomPkBean with avatars, names, top gift givers, scores and a countdown. setGiftCount later
 * refreshes the scores and moves the divider images on both progress bars. Touch handling moves
 * the view with the finger, kept inside the screen, and on release slides it to the left or right
 * edge with a ValueAnimator; a release without any movement opens the large layout instead. The
 * end button reports through EndRoomPKClickListener with reason 0 and the finished countdown with
 * reason 1, and cleanView stops that countdown.
 */
package com.melvifen.by.widget;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.RoomPkGiftBossBean;
import com.p.component_data.bean.StartRoomPkBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.RoomPKListAdapter;
import com.melvifen.by.mvvm.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/***
 * 可拖动的PK悬浮View，显示PK主题、礼物榜单和PK血条
 */
public class FloatingMagnetView extends FrameLayout implements View.OnClickListener {
    TextView endPKTv;
    TextView smallTv;
    TextView themeTv;
    RelativeLayout bigContentRl;
    CircleImageView bigPkAHeadIv;
    CircleImageView bigPkBHeadIv;
    TextView bigPkANameTv;
    TextView bigPkBNameTv;
    CircleImageView bigPkABossHeadIv;
    CircleImageView bigPkBBossHeadIv;
    CircleImageView smallPkAHeadIv;
    CircleImageView smallPkBHeadIv;
    CircleImageView smallPkABossHeadIv;
    CircleImageView smallPkBBossHeadIv;
    TextView smallPkAScoreTv;
    TextView smallPkBScoreTv;
    TextView bigPkAScoreTv;
    TextView bigPkBScoreTv;
    TextView timeTv;
    TextView smallTimeTv;
    RelativeLayout bigViewRl;
    RelativeLayout smallViewRl;
    TextView bigTv;
    ProgressBar progressBar;
    RecyclerView mRecyclerView;
    CustomProgressBar mCustomProgressBar;
    private RoomPKListAdapter adapter;
    /**
     * Rows that pair the two sides' boss entries rank by rank; setStartRoomPkBean rebuilds them
     * and the adapter is given views over them.
     */
    private List<RoomPkGiftBossBean> list = new ArrayList<>();
    /**
     * Set by every ACTION_MOVE and cleared on ACTION_UP; it decides whether a release snaps to an
     * edge or opens the large layout.
     */
    private boolean isMove = false;
    /**
     * Set by showBigPk to whether it made the large layout visible; a quick release consults it.
     */
    private boolean isBig = true;
    /**
     * View position captured at ACTION_DOWN; drag offsets are added to it.
     */
    private float startX, startY;
    /**
     * Finger screen coordinates at ACTION_DOWN, so the drag distance is the current raw coordinate
     * minus these.
     */
    private float startRawX, startRawY;
    /**
     * moveX holds the x of the last release (set in touchUp) and moveY the y of the last accepted
     * drag step; showBigPk and resetView reuse them as the slide start and for the bottom check.
     */
    private float moveX, moveY;
    private int progress;
    /**
     * Measured size cached in onMeasure; used to keep the view inside the screen and to compute
     * the right-edge target.
     */
    int viewWidth, viewHeight;
    /**
     * Time of ACTION_DOWN, used to detect releases that come within 100 ms.
     */
    private long lastTime = 0;
    private ImageView bigLineIv;
    private ImageView smallLineIv;
    private EndRoomPKClickListener endRoomPKClickListener;
    private CountDownTimer timer;
    /**
     * Horizontal inset used as the left margin and at whichever edge the slide animation ends on;
     * it is zero here.
     */
    int paddingLeft = 0;
    private Context context;
    ProgressBar bigProgressBar;
    ProgressBar smallProgressBar;
    /**
     * Running edge-slide animation; it is cancelled on a new touch or a new slide so two updates
     * never compete over setX.
     */
    ValueAnimator animator;
    boolean showSmallView;

    int screenWidth;
    int screenHeight;
    int statusBarHeight;

    public FloatingMagnetView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and binds the children, then reads the screen width,
     * height and status bar height once; drag bounds and edge targets rely on these cached values.
     */
    public FloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.float_view_layout, this, true);
        initView();
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight =  ScreenUtil.getScreenHeight(context);
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        setLayoutParams(getParams(context));
    }

    private void initView() {
        endPKTv = (TextView) findViewById(R.id.end_pk);
        smallTv = (TextView) findViewById(R.id.small_tv);
        themeTv = (TextView) findViewById(R.id.theme_tv);
        bigContentRl = (RelativeLayout) findViewById(R.id.big_content_rl);
        bigPkAHeadIv = (CircleImageView) findViewById(R.id.big_pk_a_head_iv);
        bigPkBHeadIv = (CircleImageView) findViewById(R.id.big_pk_b_head_iv);
        bigPkANameTv = (TextView) findViewById(R.id.big_pk_a_name_tv);
        bigPkBNameTv = (TextView) findViewById(R.id.big_pk_b_name_tv);
        bigPkABossHeadIv = (CircleImageView) findViewById(R.id.big_pk_a_boss_head_iv);
        bigPkBBossHeadIv = (CircleImageView) findViewById(R.id.big_pk_b_boss_head_iv);

        smallPkAHeadIv = (CircleImageView) findViewById(R.id.small_a_head_img);
        smallPkBHeadIv = (CircleImageView) findViewById(R.id.small_b_head_img);
        smallPkABossHeadIv = (CircleImageView) findViewById(R.id.small_a_gift_top_iv);
        smallPkBBossHeadIv = (CircleImageView) findViewById(R.id.small_b_gift_top_iv);

        smallPkAScoreTv = (TextView) findViewById(R.id.small_a_score_tv);
        smallPkBScoreTv = (TextView) findViewById(R.id.small_b_score_tv);
        bigPkAScoreTv = (TextView) findViewById(R.id.pk_a_gift_count_tv);
        bigPkBScoreTv = (TextView) findViewById(R.id.pk_b_gift_count_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        smallTimeTv = (TextView) findViewById(R.id.small_time_tv);
        bigViewRl = (RelativeLayout) findViewById(R.id.bigViewRl);
        smallViewRl = (RelativeLayout) findViewById(R.id.smallViewRl);
        smallTv = (TextView) findViewById(R.id.small_tv);
        bigTv = (TextView) findViewById(R.id.big_tv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mCustomProgressBar = (CustomProgressBar) findViewById(R.id.mCustomProgressBar);

        bigProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        smallProgressBar = (ProgressBar) findViewById(R.id.small_b_ProgressBar);

        bigLineIv = (ImageView) findViewById(R.id.line_iv);
        smallLineIv = (ImageView) findViewById(R.id.small_b_line_iv);

        initRecyclerView();
        setOnClickListener();
    }

    /**
     * Vertical list of the boss ranking rows, backed by the shared list field.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RoomPKListAdapter(list);
        mRecyclerView.setAdapter(adapter);

        // mutate gives this view its own background drawable, so the alpha of 60 out of 255 does
        // not change other views that share the same drawable.
        mRecyclerView.getBackground().mutate().setAlpha(60);
    }


    private void setOnClickListener() {
        endPKTv.setOnClickListener(this);
        smallTv.setOnClickListener(this);
        bigTv.setOnClickListener(this);
    }

    /**
     * Wraps content and anchors at start and top, with a left margin equal to paddingLeft.
     */
    private FrameLayout.LayoutParams getParams(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP | Gravity.BOTTOM;
        params.setMargins(paddingLeft, 0, 0, 0);
        return params;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for touchMove and scrollToEdge, which only run after layout has measured the
        // view.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Only logs down, move and up before the default dispatch; interception below is likewise left
     * to FrameLayout, so children with click listeners can still handle touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                Log.i("MyViewGroupA", "dispatchTouchEvent_ACTION_MOVE");
                break;
            case MotionEvent.ACTION_DOWN:
                Log.i("MyViewGroupA", "dispatchTouchEvent_ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.i("MyViewGroupA", "dispatchTouchEvent_ACTION_UP");
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                Log.i("MyViewGroupA", "onInterceptTouchEvent_ACTION_MOVE");
                break;
            case MotionEvent.ACTION_DOWN:
                Log.i("MyViewGroupA", "onInterceptTouchEvent_ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.i("MyViewGroupA", "onInterceptTouchEvent_ACTION_UP");
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("MyViewGroupA", "onTouchEvent_ACTION_DOWN");
                touchStart(event);
                // The release-time check below measures from this moment.
                lastTime = System.currentTimeMillis();

                break;

            case MotionEvent.ACTION_MOVE:
                Log.i("MyViewGroupA", "onTouchEvent_ACTION_MOVE");
                isMove = true;
                touchMove(event);
                break;

            case MotionEvent.ACTION_UP:
                Log.i("MyViewGroupA", "onTouchEvent_ACTION_UP");
                // A drag snaps to an edge; a release with no move in between opens the large
                // layout.
                if (isMove) {
                    touchUp(event);
                    isMove = false;
                } else {
                    showBigPk(View.GONE, View.VISIBLE);
                }

                // A release within 100 ms of the down, after the compact layout was last chosen,
                // also opens the large layout, even if a move happened.
                if (System.currentTimeMillis() - lastTime < 100) {
                    if (!isBig) {
                        showBigPk(View.GONE, View.VISIBLE);
                    }
                }
        }
        return true;
    }


    //手指按下屏幕
    private void touchStart(MotionEvent event) {
        // Stops any edge slide so its updates do not overwrite the position being dragged.
        if (animator != null) {
            animator.cancel();
        }
        startX = getX();
        startY = getY();
        startRawX = event.getRawX();
        startRawY = event.getRawY();
    }

    //手指滑动屏幕
    private void touchMove(MotionEvent event) {
        // Uses a local, so the moveX field keeps the last release value. Example: view at x 100
        // with the finger down at raw 300 and now at 350 gives 150, applied only if the whole
        // width still fits between 0 and screenWidth.
        float moveX = startX + event.getRawX() - startRawX;
        //新坐标超出屏幕时不移动
        if (moveX + viewWidth <= screenWidth && moveX > 0) {
            setX(moveX);
        }

        moveY = startY + event.getRawY() - startRawY;
        //新坐标超出屏幕时不移动
        if (moveY + viewHeight <= (screenHeight - statusBarHeight) && moveY > 0) {
            setY(moveY);
        }
    }


    //手指离开屏幕
    private void touchUp(MotionEvent event) {
        //当手指松开时判断是在分割线的哪一侧，并滑动至边缘
        moveX = startX + event.getRawX() - startRawX;
        Log.e("touchUp", "moveX---" + moveX + "startX------" + startX + "event.getRawX()---" + event.getRawX() + "startRawX----" + startRawX);
        // The integer quarter of the width decides the side: with screenWidth 1080 the threshold
        // is 270, so a release at x 400 slides right and one at 200 slides left.
        if (moveX > screenWidth / 4) {
            scrollToEdge(moveX, false);
        } else {
            scrollToEdge(moveX, true);
        }
    }


    /**
     * Animates a value from 0 to 100 and moves x from distance toward the chosen edge; the
     * duration scales with the remaining distance, up to 700 ms for a full screen width.
     */
    private void scrollToEdge(float distance, boolean isLeft) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                if (isLeft) {//向左边靠拢（加上padding的左偏移）
                    // Left: x shrinks linearly to 0, e.g. distance 200 at value 50 gives 100, and
                    // then paddingLeft is added.
                    float v = distance * (100 - value) / 100;
                    float v1 = v + paddingLeft;
                    Log.e("setX", "setX---" + v1);
                    setX(v1);

                } else {//向右边靠拢（减去padding的偏移）
                    // Right: ends at screenWidth - viewWidth - paddingLeft; with width 1080, a 300
                    // px view and distance 400, the view travels 380 px.
                    setX(distance + (screenWidth - distance - viewWidth) * value / 100 - paddingLeft);
                }

            }
        });
        animator.setStartDelay(0);
        try {
            if (isLeft) {
                // e.g. 200 / 1080 * 700 gives 129 ms.
                animator.setDuration((long) (distance / screenWidth * 700));
            } else {
                // With the numbers above, 380 / 1080 * 700 gives 246 ms; a view already past the
                // right target makes this value negative.
                animator.setDuration((long) ((screenWidth - distance - viewWidth) / screenWidth * 700));
            }
        } catch (Exception e) {
            // ValueAnimator.setDuration throws on a negative value, so falling back to 0 still
            // lets the animation start.
            animator.setDuration(0);
        }
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();

    }

    @Override
    public void onClick(View view) {
        // small_tv and the compact container open the large layout, big_tv returns to the compact
        // one, and end_pk asks the listener to end the PK with reason 0.
        switch (view.getId()) {
            case R.id.small_tv:
            case R.id.smallViewRl:
                showBigPk(View.VISIBLE, View.GONE);
                break;
            case R.id.big_tv:
                showBigPk(View.GONE, View.VISIBLE);
                break;
            case R.id.end_pk:
                //回调结束PK
                if (endRoomPKClickListener != null) {
                    endRoomPKClickListener.endRoomPK(0);
                }
                break;

            default:
        }

    }


    /**
     * The first argument goes to the compact container and the second to the large one; isBig
     * records whether the large one was shown.
     */
    private void showBigPk(int showBig, int showSmall) {
        //大View显示时isBig为true
        isBig = (showSmall == View.VISIBLE);
        smallViewRl.setVisibility(showBig);
        bigViewRl.setVisibility(showSmall);
        if (showSmall == View.VISIBLE) {//在点击展开PK时重新靠边并确保y坐标放在屏幕内
            // Opening the large layout docks it on the left again, sliding from the last release
            // x.
            scrollToEdge(moveX, true);
            // Keeps the large layout above the bottom: with screenHeight 1920, a 60 px status bar
            // and a height of 500, a y of 1500 exceeds 1860, so the view moves up to 1360.
            if (moveY + bigViewRl.getMeasuredHeight() > (screenHeight - statusBarHeight)) {
                setY(screenHeight - statusBarHeight - bigViewRl.getMeasuredHeight());
            }
        }

    }

    //设置PK界面所需的数据
    public void setStartRoomPkBean(StartRoomPkBean.RoomPkBean roomPkBean, int myPkBean) {
        // A null bean leaves the previous contents in place, countdown included.
        if (roomPkBean == null) {
            return;
        }

        //主题
        themeTv.setText(roomPkBean.getTheme());

        // Entries 0 and 1 are read as this side (A) and the opponent (B), so the list must hold
        // both.
        StartRoomPkBean.RoomPkBean.ListBean xListBean = roomPkBean.getList().get(0);
        StartRoomPkBean.RoomPkBean.ListBean yListBean = roomPkBean.getList().get(1);

        //主播头像
        PicUtils.showPicWithCircle(context, bigPkAHeadIv, xListBean.getHeadPortrait(), R.drawable.ranking_default_head);
        PicUtils.showPicWithCircle(context, smallPkAHeadIv, xListBean.getHeadPortrait(), R.drawable.ranking_default_head);
        bigPkANameTv.setText(StringUtils.stringSub(xListBean.getNickName(), 5));
        //主播头上的boss用户头像
        if (xListBean.getBossList().size() > 0) {
            bigPkABossHeadIv.setVisibility(View.VISIBLE);
            smallPkABossHeadIv.setVisibility(View.VISIBLE);
            PicUtils.showPicWithCircle(context, bigPkABossHeadIv, xListBean.getBossList().get(0).getHeadPortrait(), R.drawable.ranking_default_head);
            PicUtils.showPicWithCircle(context, smallPkABossHeadIv, xListBean.getBossList().get(0).getHeadPortrait(), R.drawable.ranking_default_head);
        } else {
            bigPkABossHeadIv.setVisibility(INVISIBLE);
            smallPkABossHeadIv.setVisibility(INVISIBLE);
        }

        //对手头像
        PicUtils.showPicWithCircle(context, bigPkBHeadIv, yListBean.getHeadPortrait(), R.drawable.ranking_default_head);
        PicUtils.showPicWithCircle(context, smallPkBHeadIv, yListBean.getHeadPortrait(), R.drawable.ranking_default_head);
        bigPkBNameTv.setText(StringUtils.stringSub(yListBean.getNickName(), 5));
        //对手头上的boss用户头像
        if (yListBean.getBossList().size() > 0) {
            bigPkBBossHeadIv.setVisibility(View.VISIBLE);
            smallPkBBossHeadIv.setVisibility(View.VISIBLE);

            PicUtils.showPicWithCircle(context, bigPkBBossHeadIv, yListBean.getBossList().get(0).getHeadPortrait(), R.drawable.ranking_default_head);
            PicUtils.showPicWithCircle(context, smallPkBBossHeadIv, yListBean.getBossList().get(0).getHeadPortrait(), R.drawable.ranking_default_head);

        } else {
            bigPkBBossHeadIv.setVisibility(INVISIBLE);
            smallPkBBossHeadIv.setVisibility(INVISIBLE);

        }

        //双方礼物总数
        //血条
        mCustomProgressBar.setGiftCount(xListBean.getScore(), yListBean.getScore());
        // Scores go to the custom bar and, through setGiftCount, to both text pairs and both plain
        // progress bars; the next two lines set the compact scores again.
        setGiftCount(xListBean.getScore(), yListBean.getScore());

        smallPkAScoreTv.setText(String.valueOf(xListBean.getScore()));
        smallPkBScoreTv.setText(String.valueOf(yListBean.getScore()));

        //礼物榜前三数据
        list.clear();

        // Pairs boss entries rank by rank along the longer list; e.g. 3 on A and 1 on B give 3
        // rows, row 0 holding both and rows 1 and 2 only A.
        if (xListBean.getBossList().size() >= yListBean.getBossList().size()) {
            for (int i = 0; i < xListBean.getBossList().size(); i++) {
                RoomPkGiftBossBean giftBossBean = new RoomPkGiftBossBean();
                giftBossBean.setxBossListBean(xListBean.getBossList().get(i));
                if (yListBean.getBossList().size() > i) {
                    giftBossBean.setyBossListBean(yListBean.getBossList().get(i));
                }
                list.add(giftBossBean);
            }
        } else {
            for (int i = 0; i < yListBean.getBossList().size(); i++) {
                RoomPkGiftBossBean giftBossBean = new RoomPkGiftBossBean();
                giftBossBean.setyBossListBean(yListBean.getBossList().get(i));
                if (xListBean.getBossList().size() > i) {
                    giftBossBean.setxBossListBean(xListBean.getBossList().get(i));
                }
                list.add(giftBossBean);
            }
        }

        // The adapter gets at most the first 3 rows, as a view over list.
        if (list.size() > 3) {
            adapter.setNewData(list.subList(0, 3));
        } else {
            adapter.setNewData(list.subList(0, list.size()));
        }

        //PK主题背景图片
        if (list.size() > 0) {
            switch (list.size()) {
                case 1:
                    bigContentRl.setBackgroundResource(R.drawable.icon_pk_1);
                    break;
                case 2:
                    bigContentRl.setBackgroundResource(R.drawable.icon_pk_2);
                    break;
                case 3:
                    bigContentRl.setBackgroundResource(R.drawable.icon_pk_3);
                    break;
                default:
                    bigContentRl.setBackgroundResource(R.drawable.icon_pk_3);
            }
        } else {
            bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_s_bg);
        }

        //倒计时
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            // Counts down endTime - systemTime in milliseconds, ticking once per second.
            timer = new CountDownTimer((roomPkBean.getEndTime() - roomPkBean.getSystemTime()), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Formatting the remaining milliseconds in UTC with mm:ss shows them as a
                    // duration, e.g. 125000 gives 02:05.
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    timeTv.setText(format.format(millisUntilFinished));
                    smallTimeTv.setText(format.format(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    if (endRoomPKClickListener != null) {
                        // Reason 1 marks the countdown running out, as opposed to 0 for the end
                        // button.
                        endRoomPKClickListener.endRoomPK(1);
                    }
                }
            };
            timer.start();
        }
    }


    public void setGiftTopThreeUser(List<String> bossList) {
    }


    public void setRemainingTime(long systemTime) {
    }


    //恢复View的显示和位置状态
    public void resetView(){
        // Restores the large layout, places the view 100 dp from the top and slides it to the left
        // edge from the last release x.
        smallViewRl.setVisibility(INVISIBLE);
        bigViewRl.setVisibility(VISIBLE);
        setY(ScreenUtil.getPxByDp(100));
        scrollToEdge(moveX, true);
    }
    
    public void setEndRoomPKClickListener(EndRoomPKClickListener listener) {
        this.endRoomPKClickListener = listener;
    }

    /**
     * In this class endReason is 0 from the end button and 1 when the countdown finishes.
     */
    public interface EndRoomPKClickListener {
        void endRoomPK(int endReason);
    }

    //是否能关闭
    public void setCanCloseRoomPk(boolean b){
        // Controls whether the end button appears; GONE also removes its space from the layout.
        if (b){
            endPKTv.setVisibility(View.VISIBLE);

        }else{
            endPKTv.setVisibility(View.GONE);

        }
    }



    public void setGiftCount(int xScore, int yScore) {
        //礼物数量
        smallPkAScoreTv.setText(String.valueOf(xScore));
        smallPkBScoreTv.setText(String.valueOf(yScore));
        //大View中的礼物数量
        bigPkAScoreTv.setText(String.valueOf(xScore));
        bigPkBScoreTv.setText(String.valueOf(yScore));

        // Progress is A's share of the total in percent: x 30 and y 10 give 75, x 10 and y 30 give
        // 100 - 75 = 25, and equal scores give 50; the cast truncates.
        int allScore = xScore + yScore;

        int score = xScore - yScore;

        if (score == 0){
            progress = 50;
        }else if (score > 0 ){
            progress = (int) (xScore/(allScore*1.0) * 100);
        }else{
            progress = (int) (100 - (yScore /(allScore * 1.0) * 100));

        }

        Log.e("progress", "xCount----" + xScore + "yCount-----" + yScore + "progress====" + progress);

        smallProgressBar.setProgress(progress);
        bigProgressBar.setProgress(progress);

        // Runs after the next layout pass, so the bar and divider widths have been measured.
        smallProgressBar.post(new Runnable() {
            @Override
            public void run() {

                int wID = smallProgressBar.getWidth();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallLineIv.getLayoutParams();

                // progress * width divided by 100, truncated by intValue, gives the end of the
                // fill in pixels.
                BigDecimal decimalA = new BigDecimal(progress * wID);
                BigDecimal decimalB = new BigDecimal(smallLineIv.getWidth());

                Log.e("progress", "smallProgressBar----" + wID + "smallLineIv-----" + smallLineIv.getWidth());

                // Centres the divider on the end of the fill plus 5 px: progress 75 on a 400 px
                // bar with a 20 px divider gives a left margin of 300 - 10 + 5 = 295.
                params.setMargins(decimalA.divide(new BigDecimal(100)).intValue() - decimalB.divide(new BigDecimal(2)).intValue() + 5, 0, 0, 0);

                smallLineIv.setLayoutParams(params);


                int bigWID = bigProgressBar.getWidth();

                RelativeLayout.LayoutParams bigParams = (RelativeLayout.LayoutParams) bigLineIv.getLayoutParams();

                BigDecimal bigDecimalA = new BigDecimal(progress * bigWID);
                BigDecimal bigDecimalB = new BigDecimal(bigLineIv.getWidth());

                Log.e("progress", "bigProgressBar----" + bigWID + "bigLineIv-----" + bigLineIv.getWidth());

                // Same placement for the large bar's divider.
                bigParams.setMargins(bigDecimalA.divide(new BigDecimal(100)).intValue() - bigDecimalB.divide(new BigDecimal(2)).intValue() + 5, 0, 0, 0);

                bigLineIv.setLayoutParams(bigParams);


            }
        });

    }


    /**
     * Sets only the custom bar, unlike setGiftCount, which also updates the texts and both plain
     * bars.
     */
    public void setProgress(int progress) {
        mCustomProgressBar.setProgress(progress);
    }

    /**
     * Stops the countdown so no further ticks or endRoomPK(1) calls arrive; setStartRoomPkBean
     * creates a new one the next time it runs.
     */
    public void cleanView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
