/*
 * Binds companion listing rows showing cover, name, price, gender and age, an online dot and an
 * optional voice clip. The voice button plays its clip through one MediaPlayer shared by the whole
 * adapter. Each tap releases the previous player and resets the previously animated row's icon to
 * the static one. It then starts a gif and prepares the new clip asynchronously. mLastGifImage and
 * mMediaPlayer carry that state between taps, and onDestory frees the player.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.PlayWithAnchorInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * describe:宠游列表适配器
 */
public class PlayWithAnchorListAdapter extends MyBaseQuickAdapter<PlayWithAnchorInfo.DataBean.PlayHostsBean, BaseViewHolder> {
    /**
     * Gif view of the row that last started playback; the next tap resets it to the static icon.
     */
    private GifImageView mLastGifImage;
    private MediaPlayer mMediaPlayer;

    public PlayWithAnchorListAdapter(Context context, @Nullable List<PlayWithAnchorInfo.DataBean.PlayHostsBean> data) {
        super(context, R.layout.item_play_with_anchor, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlayWithAnchorInfo.DataBean.PlayHostsBean item) {
        String pri = String.format(mContext.getString(R.string.play_with_price_detail), item.getUnit());
        String userInfo = "";
        // Gender 1 reads 男; every other value reads 女.
        if (item.getGender() == 1) {
            userInfo = userInfo + "男" + "  ";
        } else {
            userInfo = userInfo + "女" + "  ";
        }
        userInfo += DateUtils.getAge(item.getBirthday()) + "岁  ";
        PicUtils.showPic(mContext, helper.getView(R.id.img_anchor_cover), item.getHeadPortrait() + "", R.drawable.ic_default_play_with);
        helper.setText(R.id.tv_anchor_name, item.getNickname()).
                setText(R.id.tv_play_with_price, String.valueOf(item.getPrice())).
                setText(R.id.tv_play_with_price_detail, pri).
                setText(R.id.tv_user_info, userInfo);
        //是否在线
        View view = helper.getView(R.id.view_online);
        // isOnline 0 hides the dot; any other value shows it with the online shape.
        if (item.getIsOnline() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.shape_online);
        }
        GifImageView mGifImageView = helper.getView(R.id.gif);
        String mMP3Path = item.getVoice();
        if (TextUtils.isEmpty(mMP3Path)) {
            helper.getView(R.id.layout_play_voice).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.layout_play_voice).setVisibility(View.VISIBLE);
        }
        // Pads single-digit lengths: 5 gives 05’’, while 12 stays 12’’.
        if (item.getVoiceTime()<10){
            helper.setText(R.id.tv_voice_time, "0" + item.getVoiceTime() + "’’");
        }else {
            helper.setText(R.id.tv_voice_time, item.getVoiceTime()  + "’’");
        }
        // A new subscription is made on every bind; throttleFirst passes the first tap and drops
        // any others within one second.
        RxView.clicks(helper.getView(R.id.layout_play_voice)).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit obj) throws Exception {
                        // Stops and releases the previous clip, whether it is still playing or not.
                        if (mMediaPlayer != null) {
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                        if (mLastGifImage != null) {
                            mLastGifImage.setImageResource(R.drawable.play_white_voice);
                        }
                        // The half-speed gif animates this row while the clip loads and plays.
                        GifDrawable gifFromResource = new GifDrawable(mContext.getResources(), R.drawable.play_voice_white_gif);
                        gifFromResource.setSpeed(0.5f);
                        mGifImageView.setImageDrawable(gifFromResource);
                        gifFromResource.start();
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setDataSource(item.getVoice());
                        mMediaPlayer.setLooping(false);
                        // prepareAsync() loads the source in the background, and playback starts
                        // once it is ready. An exception from setDataSource leaves accept before
                        // the player starts.
                        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                ToastUtil.toastShortMessage("开始播放");
                                mediaPlayer.start();
                            }
                        });
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // Only the icon is reset on completion; the player stays held
                                // until the next tap or onDestory.
                                mGifImageView.setImageResource(R.drawable.play_white_voice);
                            }
                        });
                        mMediaPlayer.prepareAsync();
                        // Recorded last, so the next tap on any row can reset this row's icon.
                        mLastGifImage = mGifImageView;
                    }
                }, new Consumer<Throwable>() {
                    // RxJava routes an exception thrown inside the click consumer here and
                    // disposes the subscription. The icon returns to static, and that row ignores
                    // taps until it is bound again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mGifImageView.setImageResource(R.drawable.play_white_voice);
                    }
                });
    }

    /**
     * Releases the shared player and clears the field, so a later tap creates a new one; the gif
     * of a playing row is not reset here.
     */
    public void onDestory() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
