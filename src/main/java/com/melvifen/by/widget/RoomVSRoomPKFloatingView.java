/*
 * Shows a draggable floating panel that compares two rooms' scores, with a large view and a
 * collapsed small view sharing head images, score texts and progress bars.
 * setStartRoomVsRoomPkBean fills both views from a bean, fills the extra ranking list for the
 * RecyclerView and starts a CountDownTimer. Each tick writes the remaining time, and the finish
 * calls the listener with type 1. Dragging moves the panel within the screen bounds, and on
 * release it slides to the left or right edge with a ValueAnimator; taps and clicks switch between
 * the large and small views. The timer and animator live in fields, so cleanView must be called to
 * stop the countdown and its finish callback.
 */
package com.melvifen.by.widget;

import android.animation.ObjectAnimator;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.utils.DisplayUtil;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.StartRoomVsRoomPkBean;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.RoomVSRoomPKListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RoomVSRoomPKFloatingView extends FrameLayout implements View.OnClickListener {

    /**
     * Screen size in pixels, read once in the constructor; used as the drag bounds and as the
     * right-edge slide target.
     */
    int screenWidth;
    int screenHeight;
    /**
     * startX/startY hold the view position at ACTION_DOWN and startRawX/startRawY the raw finger
     * position; each drag position is the start position plus the raw finger delta.
     */
    private float startX;
    private float startY;
    private float startRawX;
    private float startRawY;
    /**
     * moveX is computed on drag release and reused by showBigPk and resetView as the starting x of
     * the slide; moveY is updated on every move and is used to keep the large view on screen.
     */
    private float moveX;
    private float moveY;
    /**
     * Set by any ACTION_MOVE so that the next ACTION_UP ends a drag instead of counting as a tap.
     */
    private boolean isMove = false;
    private boolean isBig = true;
    ValueAnimator animator;
    /**
     * Timestamp in milliseconds of the last ACTION_DOWN, used to detect a press shorter than 100
     * ms.
     */
    private long lastTime = 0;
    /**
     * Gap kept between the panel and the screen edge when sliding; it starts at 0.
     */
    int paddingLeft = 0;
    int statusBarHeight;
    private EndRoomPKClickListener endRoomPKClickListener;
    /**
     * Cached in onMeasure; both are 0 until the first measure pass, so drag bounds checked before
     * then only account for the screen size.
     */
    int viewWidth;
    int viewHeight;
    RelativeLayout bigViewRl;
    RelativeLayout smallViewRl;
    TextView smallTv, bigTv;
    boolean showSmallView;
    ProgressBar progressBar;
    RecyclerView mRecyclerView;
    private RoomVSRoomPKListAdapter adapter;
    TextView tvPos;
    FrameLayout haveSendGiftFl;
    RelativeLayout haveSendGiftRl;
    /**
     * Ranking entries after the first one, at most 4. The adapter is given this same list object,
     * and its size selects the expanded background.
     */
    private List<StartRoomVsRoomPkBean.RoomVsRoomPkBean.ListBean> list = new ArrayList<>();
    CustomProgressBar mCustomProgressBar;
    TextView endPKTv;
    CircleImageView smallPkAHeadIv, smallPkBHeadIv, bigPkAHeadIv, bigPkBHeadIv;
    TextView bigPkANameTv, bigPkBNameTv, bigPkARoomIdTv, bigPkBRoomIdTv, smallPkAScoreTv, smallPkBScoreTv,
            bigPkAScoreTv, bigPkBScoreTv, timeTv, smallTimeTv, themeTv;
    ProgressBar bigProgressBar, smallProgressBar;
    /**
     * At most one countdown runs at a time: it is replaced for each new bean and cancelled by
     * cleanView.
     */
    private CountDownTimer timer;
    private ImageView bigLineIv, smallLineIv;
    private CheckBox isShowMoreCk;
    private TextView nickNameTv;
    private TextView sendGiftNameTv;
    private CircleImageView sendGiftHeadIv;
    private CircleImageView nickImgIv;
    /**
     * Id of the local room, compared with the first ranking entry's room id to pick the head-image
     * border colour.
     */
    private int roomId;
    /**
     * Left side's share of the bar, 0 to 100, also read later by the Runnable posted in
     * setGiftCount.
     */
    private int progress;
    RelativeLayout bigContentRl;
    LinearLayout giftRankingLl;
    private Context context;

    public RoomVSRoomPKFloatingView(@NonNull Context context) {
        this(context, null);
    }

    public RoomVSRoomPKFloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initView, because initView looks up the inflated children
     * and creates the adapter. Screen metrics are read afterwards and are only needed once touch
     * handling starts.
     */
    public RoomVSRoomPKFloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.room_vs_room_view_layout, this, true);
        initView();
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        setLayoutParams(getParams(context));
    }

    private void initView() {
        bigContentRl = findViewById(R.id.big_content_rl);
        endPKTv = findViewById(R.id.end_pk);
        smallTv = findViewById(R.id.small_tv);
        themeTv = findViewById(R.id.theme_tv);
        giftRankingLl = findViewById(R.id.gift_ranking_ll);
        // mutate() gives these views their own drawable state, so the alpha change does not spread
        // to other users of the same background resource.
        themeTv.getBackground().mutate().setAlpha(12);

        giftRankingLl.getBackground().mutate().setAlpha(60);

        bigPkAHeadIv = findViewById(R.id.big_pk_a_head_iv);
        bigPkBHeadIv = findViewById(R.id.big_pk_b_head_iv);
        bigPkANameTv = findViewById(R.id.big_pk_a_name_tv);
        bigPkBNameTv = findViewById(R.id.big_pk_b_name_tv);
        bigPkARoomIdTv = findViewById(R.id.big_pk_a_room_id_tv);
        bigPkBRoomIdTv = findViewById(R.id.big_pk_b_room_id_tv);

        smallPkAHeadIv = findViewById(R.id.small_a_head_img);
        smallPkBHeadIv = findViewById(R.id.small_b_head_img);
        smallPkAScoreTv = findViewById(R.id.small_a_score_tv);
        smallPkBScoreTv = findViewById(R.id.small_b_score_tv);

        bigPkAScoreTv = findViewById(R.id.pk_a_gift_count_tv);
        bigPkBScoreTv = findViewById(R.id.pk_b_gift_count_tv);

        timeTv = findViewById(R.id.time_tv);
        smallTimeTv = findViewById(R.id.small_time_tv);

        bigViewRl = findViewById(R.id.bigViewRl);
        smallViewRl = findViewById(R.id.smallViewRl);

        smallTv = findViewById(R.id.small_tv);
        bigTv = findViewById(R.id.big_tv);

        progressBar = findViewById(R.id.progressBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tvPos = findViewById(R.id.tv_pos);
        haveSendGiftFl = findViewById(R.id.have_send_gift_fl);
        haveSendGiftRl = findViewById(R.id.have_send_gift_rl);
        mCustomProgressBar = findViewById(R.id.mCustomProgressBar);
        bigProgressBar = findViewById(R.id.progressBar);
        smallProgressBar = findViewById(R.id.small_b_ProgressBar);
        bigLineIv = findViewById(R.id.line_iv);
        smallLineIv = findViewById(R.id.small_b_line_iv);
        isShowMoreCk = findViewById(R.id.is_show_more_send_gift_ck);
        nickNameTv = findViewById(R.id.nickName_tv);
        sendGiftNameTv = findViewById(R.id.send_gift_name_tv);
        nickImgIv = findViewById(R.id.head_img_iv);
        sendGiftHeadIv = findViewById(R.id.send_gift_head_iv);

        tvPos.getPaint().setFakeBoldText(true);
        tvPos.setTextColor(ContextCompat.getColor(context, R.color.c_fff672));
        initRecyclerView();
        setOnClickListener();
    }

    /**
     * Also forwards the id to the adapter, which was created in the constructor with the id still
     * at 0.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
        adapter.setRoomId(roomId);
    }

    private void initRecyclerView() {
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置方向
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // 创建Adapter，并指定数据集
        adapter = new RoomVSRoomPKListAdapter(list);
        // 设置Adapter
        mRecyclerView.setAdapter(adapter);
        adapter.setRoomId(roomId);
    }

    private void setOnClickListener() {
        endPKTv.setOnClickListener(this);
        smallTv.setOnClickListener(this);
        bigTv.setOnClickListener(this);
        isShowMoreCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When expanded, the background is picked by the number of extra rows: 1 gives
                // bg_2 and 4 gives bg_5. An empty list leaves the background unchanged, but
                // setHaveSendGift hides the checkbox in that case.
                if (b) {
                    mRecyclerView.setVisibility(VISIBLE);
                    switch (list.size()) {
                        case 1:
                            bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_2);
                            break;
                        case 2:
                            bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_3);
                            break;
                        case 3:
                            bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_4);
                            break;
                        case 4:
                            bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_5);
                            break;
                    }
                    isShowMoreCk.setText("收起更多排名");
                } else {
                    // Collapsing hides the list and restores the single-row background that
                    // setHaveSendGift uses.
                    mRecyclerView.setVisibility(GONE);
                    bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_m);
                    isShowMoreCk.setText("展开更多排名");
                }
            }
        });
    }

    /**
     * Wraps the content and aligns to the start edge, with a left margin of paddingLeft.
     */
    private LayoutParams getParams(Context context) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.FILL_VERTICAL;
        params.setMargins(paddingLeft, 0, 0, 0);
        return params;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored here so the drag and slide math can use the panel's current size.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // that follow a DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("MyViewGroupA", "onTouchEvent_ACTION_DOWN");
                lastTime = System.currentTimeMillis();
                touchStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("MyViewGroupA", "onTouchEvent_ACTION_MOVE");
                isMove = true;
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                Log.i("MyViewGroupA", "onTouchEvent_ACTION_UP");
                // On release, a drag ends with the edge slide. A press without movement switches
                // to the large view.
                if (isMove) {
                    touchUp(event);
                    isMove = false;
                } else {
                    showBigPk(GONE, VISIBLE);
                }
                // A press shorter than 100 ms also shows the large view, but only when the small
                // view is currently displayed.
                if (System.currentTimeMillis() - lastTime < 100) {
                    if (!isBig) {
                        showBigPk(GONE, VISIBLE);
                    }
                }
                break;
        }
        return true;
    }

    private void touchStart(MotionEvent event) {
        // Stops any slide in progress so it does not fight the finger.
        if (animator != null) {
            animator.cancel();
        }
        startX = getX();
        startY = getY();
        startRawX = event.getRawX();
        startRawY = event.getRawY();

    }

    private void touchMove(MotionEvent event) {
        // Example: the view starts at x 100 and the finger moves 50 px right, so newX is 150. It
        // is applied only if 150 is above 0 and 150 + viewWidth fits within screenWidth; otherwise
        // the view keeps its last valid x.
        float newX = startX + event.getRawX() - startRawX;
        if (newX + viewWidth <= screenWidth && newX > 0)
            setX(newX);
        moveY = startY + event.getRawY() - startRawY;
        Log.e("touchMove", "viewHeight---" + viewHeight + "screenHeight-----" + screenHeight + "statusBarHeight----" + statusBarHeight);
        // The vertical bound excludes the status bar: moveY must stay above 0, and moveY +
        // viewHeight must not pass screenHeight - statusBarHeight.
        if (moveY + viewHeight <= screenHeight - statusBarHeight && moveY > 0) {
            Log.e("touchMove", "moveY---" + moveY);
            setY(moveY);
        }
    }

    private void touchUp(MotionEvent event) {
        // The threshold uses integer division. With screenWidth 1080 it is 270, so a release at x
        // 300 slides right and one at x 200 slides left.
        moveX = startX + event.getRawX() - startRawX;
        Log.e("touchUp", "moveX---" + moveX + "startX------" + startX + "event.getRawX()---" + event.getRawX() + "startRawX----" + startRawX);
        if (moveX > screenWidth / 4) {
            scrollToEdge(moveX, false);
        } else {
            scrollToEdge(moveX, true);
        }
    }

    /**
     * Slides the panel from x = distance to an edge by driving a 0 to 100 percent animation. Any
     * earlier animation is cancelled first so that only one animator moves the view.
     */
    private void scrollToEdge(float distance, boolean isLeft) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(0f, 100f);//开启一个动画0-100
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float percent = (float) valueAnimator.getAnimatedValue();
                // Left: x = distance * (100 - p) / 100 + paddingLeft, which goes from distance +
                // paddingLeft down to paddingLeft. Right: x = (screenWidth - distance - viewWidth)
                // * p / 100 + distance - paddingLeft, which ends at screenWidth - viewWidth -
                // paddingLeft.
                if (isLeft) {
                    //设置view到屏幕x为0的位置
                    float x = (distance * (100f - percent) / 100f) + paddingLeft;
                    Log.e("setX", "setX---" + x);
                    setX(x);
                } else
                    setX((screenWidth - distance - viewWidth) * percent / 100f + distance - paddingLeft);
                //设置view到屏幕x为screenWidth - viewWidth位置。paddingLeft是用来保持边框距离屏幕的padding
            }
        });
        animator.setStartDelay(0);
        try {
            // The duration scales with the travel: with screenWidth 1080 and distance 540, the
            // left slide takes 540 / 1080 * 700 = 350 ms.
            if (isLeft)
                //时间和位移的距离成正比，这样的速度不会很突兀
                animator.setDuration((long) (distance / screenWidth * 700));
            else
                //距离到边缘的距离和位移的距离都对时间产生影响，这样才保证就近原则
                animator.setDuration((long) ((screenWidth - distance - viewWidth) / screenWidth * 700));
        } catch (Exception e) {
            // ValueAnimator.setDuration throws for a negative duration, which the right-hand
            // formula gives when the view already sits past the right target. In that case the
            // slide is made instant.
            animator.setDuration(0);
        }
        // The accelerate interpolator starts the slide slowly and speeds it up toward the edge.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    public void onClick(View view) {
        // end_pk reports type 0, a manual end. small_tv collapses the panel to the small view, and
        // the big and small view ids expand it.
        switch (view.getId()) {
            case R.id.end_pk:
                if (null != endRoomPKClickListener)
                    endRoomPKClickListener.endRoomPK(0);
                break;
            case R.id.small_tv:
                showBigPk(VISIBLE, GONE);
                break;
            case R.id.big_tv:
            case R.id.smallViewRl:
                showBigPk(GONE, VISIBLE);
                break;
        }
    }

    /**
     * View.VISIBLE is 0, so isBig becomes true exactly when the large view is made visible.
     */
    private void showBigPk(int smallView, int bigView) {
        if (bigView == 0) {
            isBig = true;
        } else {
            isBig = false;
        }
        smallViewRl.setVisibility(smallView);
        bigViewRl.setVisibility(bigView);
        if (bigView == 0) {
            // Expanding also slides the panel back to the left edge, starting from the last
            // release position.
            scrollToEdge(moveX, true);
            //避免出现底部view被遮挡的情况
            if (moveY + bigViewRl.getMeasuredHeight() > (screenHeight - statusBarHeight)) {
                // Example: with screenHeight 2000, statusBarHeight 80, moveY 1500 and a large view
                // 600 tall, the panel is moved up to y 1320. The measured height is the one from
                // the last layout pass.
                setY(screenHeight - statusBarHeight - bigViewRl.getMeasuredHeight());
            }
        }
    }

    public interface EndRoomPKClickListener {
        /**
         * 结束PK
         *
         * @param type 0 点击结束PK  1 时间到自动结束
         */
        void endRoomPK(int type);
    }

    public void setEndRoomPKClickListener(EndRoomPKClickListener endRoomPKClickListener) {
        this.endRoomPKClickListener = endRoomPKClickListener;
    }

    public void setStartRoomVsRoomPkBean(StartRoomVsRoomPkBean.RoomVsRoomPkBean bean, int code) {
        // A null bean is ignored, and the previous data and timer stay in place.
        if (null == bean) return;
        themeTv.setText(bean.getTheme());
        bigPkARoomIdTv.setText("ID:" + String.valueOf(bean.getShowRoomId()));
        bigPkBRoomIdTv.setText("ID:" + String.valueOf(bean.getShowOpponentRoomId()));
        PicUtils.showPicWithCircle(context, bigPkAHeadIv, bean.getRoomCover(), R.drawable.ranking_default_head);
        PicUtils.showPicWithCircle(context, smallPkAHeadIv, bean.getRoomCover(), R.drawable.ranking_default_head);
        bigPkANameTv.setText(bean.getRoomTheme());
        PicUtils.showPicWithCircle(context, bigPkBHeadIv, bean.getApplyRoomCover(), R.drawable.ranking_default_head);
        PicUtils.showPicWithCircle(context, smallPkBHeadIv, bean.getApplyRoomCover(), R.drawable.ranking_default_head);
        bigPkBNameTv.setText(bean.getApplyRoomTheme());
        setGiftCount(bean.getScore(), bean.getApplyScore());
        smallPkAScoreTv.setText(String.valueOf(bean.getScore()));
        smallPkBScoreTv.setText(String.valueOf(bean.getApplyScore()));
        // The list holds entries from index 1 up to index 4. With 7 entries it gets indices 1-4,
        // with 3 entries indices 1-2, and with 0 or 1 entries it stays empty.
        list.clear();
        if (bean.getList().size() > 1) {
            if (bean.getList().size() > 5) {
                list.addAll(bean.getList().subList(1, 5));
            } else {
                list.addAll(bean.getList().subList(1, bean.getList().size()));
            }
        }
        adapter.setNewData(list);
        // The first entry fills the separate header row with its nickname and head image. The
        // header also shows the first entry of its boss list, so that list is expected to be
        // non-empty.
        if (bean.getList().size() > 0) {
            nickNameTv.setText(bean.getList().get(0).getNickName());
            sendGiftNameTv.setText(bean.getList().get(0).getBossList().get(0).getNickName());
            PicUtils.showPicWithCircle(getContext(), nickImgIv, bean.getList().get(0).getHeadPortrait(), 0);
            PicUtils.showPicWithCircle(getContext(), sendGiftHeadIv, bean.getList().get(0).getBossList().get(0).getHeadPortrait(), 0);
            // The border is c_0088ff when the top entry belongs to the local room id and c_ff002a
            // otherwise.
            if (bean.getList().get(0).getRoomId() == roomId) {
                nickImgIv.setBorderColor(ContextCompat.getColor(getContext(), R.color.c_0088ff));
                sendGiftHeadIv.setBorderColor(ContextCompat.getColor(getContext(), R.color.c_0088ff));
            } else {
                nickImgIv.setBorderColor(ContextCompat.getColor(getContext(), R.color.c_ff002a));
                sendGiftHeadIv.setBorderColor(ContextCompat.getColor(getContext(), R.color.c_ff002a));
            }

            setHaveSendGift(true);
        } else {
            setHaveSendGift(false);
        }
        // The earlier countdown is cancelled so that only one timer writes the time and fires
        // onFinish.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null == timer) {
            //倒计时，
            timer = new CountDownTimer(bean.getEndTime() - bean.getSystemTime(), 1000) {
                @Override
                public void onTick(long l) {
                    // Both the large and small time labels get the same mm:ss text.
                    timeTv.setText(secToTime(l));
                    smallTimeTv.setText(secToTime(l));
                }

                @Override
                public void onFinish() {
                    // Type 1 reports that the time ran out.
                    if (null != endRoomPKClickListener) {
                        endRoomPKClickListener.endRoomPK(1);
                    }
                }
            };
            timer.start();
        }
    }

    /**
     * Formats milliseconds, despite the name, as minutes:seconds. Example: 65000 gives "01:05",
     * and 3725000 gives hour 1, minute 2, second 5, shown as "62:05". Whole days are dropped by
     * the % 86400000.
     */
    public static String secToTime(long time) {
        StringBuffer timeStr = new StringBuffer();
        int hour = (int) (time % 86400000 / 3600000);
        int minute = (int) (time % 3600000 / 60000);
        int second = (int) ((time % 60000) / 1000);
        // With at least one hour, the hours are folded into the minutes and the minutes are not
        // zero-padded.
        if (hour > 0) {
            minute = hour * 60 + minute;
            timeStr.append(minute + ":");
        } else {
            if (minute >= 10) {
                timeStr.append(minute + ":");
            } else {
                timeStr.append("0" + minute + ":");
            }
        }
        if (second >= 10) {
            timeStr.append(second);
        } else {
            timeStr.append("0" + second);
        }
        return timeStr.toString();
    }

    /**
     * Returns the panel to its default state: large view shown, small view invisible, y at 100 dp
     * and slid to the left edge. The ranking list is emptied and the gift rows are hidden. The
     * timer is left running.
     */
    public void resetView() {
        smallViewRl.setVisibility(View.INVISIBLE);
        bigViewRl.setVisibility(VISIBLE);
        setY(ScreenUtil.getPxByDp(100));
        scrollToEdge(moveX, true);
        list.clear();
        adapter.setNewData(list);
        setHaveSendGift(false);
    }

    public void setRemainingTime(long remainingTime) {

    }

    public void setGiftTopThreeUser(List<String> headPortraitList) {


    }

    /**
     * Shows the end button only when the caller allows the match to be closed.
     */
    public void setCanCloseRoomPk(boolean b) {
        if (b)
            endPKTv.setVisibility(VISIBLE);
        else
            endPKTv.setVisibility(GONE);
    }

    /**
     * true shows the top-gift rows, and the expand checkbox only if there are extra ranking
     * entries. false hides both and uses the base background.
     */
    private void setHaveSendGift(boolean bo) {
        if (bo) {
            haveSendGiftRl.setVisibility(VISIBLE);
            haveSendGiftFl.setVisibility(VISIBLE);
            bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_m);
            if (list.size() > 0) {
                isShowMoreCk.setVisibility(VISIBLE);
            } else {
                isShowMoreCk.setVisibility(GONE);
            }
            // The size-specific background replaces bg_m only while the list is expanded, which
            // keeps it in step with the checkbox listener.
            if (mRecyclerView.getVisibility() == VISIBLE)
                switch (list.size()) {
                    case 1:
                        bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_2);
                        break;
                    case 2:
                        bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_3);
                        break;
                    case 3:
                        bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_4);
                        break;
                    case 4:
                        bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg_5);
                        break;
                }
        } else {
            haveSendGiftRl.setVisibility(GONE);
            haveSendGiftFl.setVisibility(GONE);
            bigContentRl.setBackgroundResource(R.drawable.icon_room_pk_bg);
            isShowMoreCk.setVisibility(GONE);
        }
    }

    /**
     * 改变礼物统计数据
     *
     * @param xCount 左边的数据量
     * @param yCount 右边数据量
     */

    public void setGiftCount(int xCount, int yCount) {
        // Writes both scores to both views, then computes the left share. Example: 30 vs 10 gives
        // 30 / 40 * 100 = 75, and 10 vs 30 gives 100 - 75 = 25.
        smallPkAScoreTv.setText(String.valueOf(xCount));
        smallPkBScoreTv.setText(String.valueOf(yCount));
        bigPkAScoreTv.setText(String.valueOf(xCount));
        bigPkBScoreTv.setText(String.valueOf(yCount));
        double totalCount = xCount + yCount;
        int difference = xCount - yCount;
        // Equal scores, including 0 vs 0, give 50 without dividing, which avoids 0 / 0.
        if (difference == 0) {
            this.progress = 50;
        } else if (difference > 0) {
            double onePercentScore = xCount / totalCount * 100;

            this.progress = (int) onePercentScore;
        } else if (difference < 0) {
            double onePercentScore = yCount / totalCount * 100;
            this.progress = (int) (100 - onePercentScore);

        }
        Log.e("progress", "xCount----" + xCount + "yCount-----" + yCount + "progress====" + this.progress);
        smallProgressBar.setProgress(this.progress);
        bigProgressBar.setProgress(this.progress);
        // Runs after layout so the bar and marker widths are known. Each marker is moved to the
        // progress position.
        smallProgressBar.post(new Runnable() {
            @Override
            public void run() {
                int width = smallProgressBar.getWidth();//progressBar 的宽度
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallLineIv.getLayoutParams();//获取我们要移动的 view 的布局参数
                // Margin = progress * barWidth / 100 - markerWidth / 2 + 2 dp, truncated to int.
                // Example: progress 75, bar 400 and marker 20 give 300 - 10 + 2 dp.
                BigDecimal progressWidth = new BigDecimal(progress * width);
                BigDecimal lineIvWidth = new BigDecimal(smallLineIv.getWidth());
                Log.e("progress", "smallProgressBar----" + width + "smallLineIv-----" + smallLineIv.getWidth());

                layoutParams.setMargins(progressWidth.divide(new BigDecimal(100)).intValue()
                        //减去一个 view 的一般，让当前移动的图片居中，让进度和图片在一起移动
                        - lineIvWidth.divide(new BigDecimal(2)).intValue()
                        + DisplayUtil.dp2px(Objects.requireNonNull(context), 2f)
                        , 0, 0, 0);//调整左边边距
                smallLineIv.setLayoutParams(layoutParams);//设置布局参数

                // The large bar uses the same formula with its own widths.
                int width2 = bigProgressBar.getWidth();//progressBar 的宽度
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) bigLineIv.getLayoutParams();//获取我们要移动的 view 的布局参数
                BigDecimal progressWidth2 = new BigDecimal(progress * width2);
                BigDecimal lineIvWidth2 = new BigDecimal(bigLineIv.getWidth());
                Log.e("progress", "bigProgressBar----" + width2 + "bigLineIv-----" + bigLineIv.getWidth());
                layoutParams2.setMargins(progressWidth2.divide(new BigDecimal(100)).intValue()
                        //减去一个 view 的一般，让当前移动的图片居中，让进度和图片在一起移动
                        - lineIvWidth2.divide(new BigDecimal(2)).intValue()
                        + DisplayUtil.dp2px(Objects.requireNonNull(context), 2f)
                        , 0, 0, 0);//调整左边边距
                bigLineIv.setLayoutParams(layoutParams2);//设置布局参数
            }
        });

    }

    /**
     * Sets only the custom progress bar; the two score bars are driven by setGiftCount.
     */
    public void setProgress(int progress) {
        mCustomProgressBar.setProgress(progress);
    }

    /**
     * Call this when the panel goes away: it stops the countdown so no further ticks or
     * endRoomPK(1) callback arrive.
     */
    public void cleanView() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }


}
