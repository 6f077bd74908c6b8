/*
 * Banner view for one gift notice, showing the sender, the receiver or a multi-receiver label, the
 * gift or blind-box image and a running "xN" count. setLiveGiftMsg starts the banner with a new
 * message. Later messages that isSameSenderAndGift accepts are merged by updateGiftMsg, which adds
 * to the count. Each show or update restarts a three-second timer, and when it fires the listener
 * receives this banner's index so it can play the exit animation. The timer is cancelled on detach
 * and restarted on reattach if it had not yet fired.
 */
package com.melvifen.by.mvp.view.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class GiftItemLayout extends FrameLayout {
    private Handler mHandler = new Handler();
    private Context mContext;

    private CircleImageView sendNameImgIv;
    private TextView sendName;
    private ImageView mImgGift;
    private GiftCountTextView tvSendMoment;
    /**
     * Running gift count shown as "x" + sendMoment; it grows across merged messages.
     */
    private long sendMoment;

    private TextView singleGiftTv;
    private CircleImageView receiveNameImgIv;
    private TextView receiveName;

    private GiftOutAnimListener mGiftOutAnimListener;
    /**
     * Slot number passed back to the listener so it knows which banner to animate out.
     */
    private int index;

    private LiveGiftMsg mLiveGiftMsg;
    /**
     * True from sendMsg until the timer fires, so onAttachedToWindow can restart a timer that
     * onDetachedFromWindow cancelled.
     */
    private boolean mOutPending;


    public GiftItemLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GiftItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View.inflate(mContext.getApplicationContext(), R.layout.custom_gift_anim , this);
        sendNameImgIv = (CircleImageView) findViewById(R.id.sendName_img_iv);
        singleGiftTv = (TextView) findViewById(R.id.single_gift_tv);
        receiveNameImgIv = (CircleImageView) findViewById(R.id.receiveName_img_iv);
        sendName = (TextView) findViewById(R.id.user_name);
        mImgGift = (ImageView) findViewById(R.id.img_gift);
        tvSendMoment = (GiftCountTextView) findViewById(R.id.send_moment);
        receiveName = (TextView) findViewById(R.id.receiveName_tv);
    }

    public void setGiftOutAnimListener(GiftOutAnimListener giftOutAnimListener, int index) {
        mGiftOutAnimListener = giftOutAnimListener;
        this.index = index;
    }

    public LiveGiftMsg getLiveGiftMsg() {
        return mLiveGiftMsg;
    }


    @SuppressLint("SetTextI18n")
    public void setLiveGiftMsg(LiveGiftMsg liveGiftMsg) {
        mLiveGiftMsg = liveGiftMsg;
        // A null message is stored but leaves the views and the timer untouched. updateGiftMsg and
        // isSameSenderAndGift both need a non-null stored message.
        if (liveGiftMsg == null) return;
        StringBuffer receiverName = new StringBuffer();
        // When there is no single receiver name, the names in the list are joined with no
        // separator ("Ann" and "Bo" become "AnnBo"). The result is written back into the message
        // so later comparisons see it.
        if (TextUtils.isEmpty(liveGiftMsg.getReceiveName()) && liveGiftMsg.getList() != null) {
            for (int i = 0; i < liveGiftMsg.getList().size(); i++) {
                receiverName.append(liveGiftMsg.getList().get(i).getReceiveName());
            }
            liveGiftMsg.setReceiveName(receiverName.toString());
        }
        sendName.setText(liveGiftMsg.getSendUserName());
        // Zero or one receiver shows the receiver avatar and a name passed through
        // StringUtils.stringSub with 5. More than one hides both behind a fixed multi-receiver
        // label.
        if (liveGiftMsg.getList() == null || liveGiftMsg.getList().size() <= 1) {
            singleGiftTv.setText("送给");
            receiveNameImgIv.setVisibility(VISIBLE);
            String nick_name = StringUtils.stringSub(liveGiftMsg.getReceiveName(), 5);
            receiveName.setText(nick_name);
        } else {
            singleGiftTv.setText("多麦赠送");
            receiveNameImgIv.setVisibility(GONE);
            receiveName.setText("");
        }
        sendMoment = liveGiftMsg.getSendMoment();
        tvSendMoment.setText("x" + sendMoment);
        if (mContext != null) {
            // Blind-box gifts show the box image instead of the gift image.
            if (liveGiftMsg.isBlindBox()) {
                Glide.with(mContext.getApplicationContext()).load(liveGiftMsg.getBoxImg()).into(mImgGift);
            } else {
                Glide.with(mContext.getApplicationContext()).load(liveGiftMsg.getGiftImg()).into(mImgGift);
            }
            PicUtils.showPicWithCircle(mContext.getApplicationContext(), sendNameImgIv, liveGiftMsg.getSendUserHeadPortrait(), R.drawable.default_head);
            PicUtils.showPicWithCircle(mContext.getApplicationContext(), receiveNameImgIv, liveGiftMsg.getReceiveHeadPortrait(), R.drawable.default_head);
        }
        sendMsg();
    }


    public void updateGiftMsg(LiveGiftMsg liveGiftMsg) {
        StringBuffer receiverName = new StringBuffer();
        if (TextUtils.isEmpty(liveGiftMsg.getReceiveName()) && liveGiftMsg.getList() != null) {
            for (int i = 0; i < liveGiftMsg.getList().size(); i++) {
                receiverName.append(liveGiftMsg.getList().get(i).getReceiveName());
            }
            liveGiftMsg.setReceiveName(receiverName.toString());
        }
        // With the same gift id the counts add, so x3 plus a message of 2 shows x5. A different
        // gift id replaces the stored message, resets the count to the new one (x2) and reloads
        // the image. The sender and receiver views stay as they were.
        sendMoment += liveGiftMsg.getSendMoment();
        if (mLiveGiftMsg.getGiftId() != liveGiftMsg.getGiftId()) {
            sendMoment = liveGiftMsg.getSendMoment();
            mLiveGiftMsg = liveGiftMsg;
            if (mContext != null) {
                if (liveGiftMsg.isBlindBox()) {
                    Glide.with(mContext.getApplicationContext()).load(liveGiftMsg.getBoxImg()).into(mImgGift);
                } else {
                    Glide.with(mContext.getApplicationContext()).load(liveGiftMsg.getGiftImg()).into(mImgGift);
                }
            }
        }
        tvSendMoment.setText("x" + sendMoment);
        sendMsg();
    }

    /**
     * Merges only when gift id, sender id and the joined receiver names all match. The new
     * message's receiver name is filled in as in setLiveGiftMsg before the comparison.
     */
    public boolean isSameSenderAndGift(LiveGiftMsg nLiveMsg) {
        boolean flag = false;
        if (mLiveGiftMsg.getGiftId() == nLiveMsg.getGiftId() && TextUtils.equals(mLiveGiftMsg.getSendUserId(), nLiveMsg.getSendUserId())) {
            LogUtils.e("LiveGiftId", "mLiveId=" + mLiveGiftMsg.getGiftId() + ",nLiveId=" + nLiveMsg.getGiftId());
            StringBuffer receiverName = new StringBuffer();
            if (TextUtils.isEmpty(nLiveMsg.getReceiveName()) && nLiveMsg.getList() != null) {
                for (int i = 0; i < nLiveMsg.getList().size(); i++) {
                    receiverName.append(nLiveMsg.getList().get(i).getReceiveName());
                }
                nLiveMsg.setReceiveName(receiverName.toString());
            }
            if (TextUtils.equals(mLiveGiftMsg.getReceiveName(), nLiveMsg.getReceiveName())) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Removing any pending callback first means only the latest call counts, so each update pushes
     * the exit back to three seconds after it.
     */
    public void sendMsg() {
        mOutPending = true;
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 3000);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mOutPending = false;
            // setGiftOutAnimListener must have been called before the first timer fires.
            mGiftOutAnimListener.startOutAnim(index);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mOutPending) {
            sendMsg();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mRunnable);
        super.onDetachedFromWindow();
    }
}
