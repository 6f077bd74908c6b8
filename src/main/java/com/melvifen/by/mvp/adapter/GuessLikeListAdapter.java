/*
 * Lists recommended players with their cover, name, game, order count, price per unit, online dot
 * and voice-clip length, and plays a player's clip on tap. One MediaPlayer and the last animated
 * icon are shared by all rows, so starting a clip releases the previous player and resets the
 * previous row's icon. A tap starts the animation, sets the clip URL as the data source and
 * prepares in the background. Playback begins in the prepared callback, and the icon goes back to
 * static on completion.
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
import com.p.component_base.utils.PicUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.PlayRecommendBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 猜你喜欢列表适配器
 */
public class GuessLikeListAdapter extends MyBaseQuickAdapter<PlayRecommendBean.PageBean.ListBean, BaseViewHolder> {

    /**
     * At most one player is held at a time. It is null before the first tap and after a source
     * fails to load.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The icon view of the row whose clip was started last; it is reset to the static icon when
     * another clip begins.
     */
    private GifImageView mLastGifImage;

    public GuessLikeListAdapter(Context mContext, @Nullable List<PlayRecommendBean.PageBean.ListBean> data) {
        super(mContext, R.layout.item_guess_like, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlayRecommendBean.PageBean.ListBean item) {

        PicUtils.showPic((ImageView) helper.getView(R.id.img_anchor_cover), item.getHeadPortrait());
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_game_name, item.getGameName());
        helper.setText(R.id.tv_count, "已接单" + item.getOrderCount() + "次");
        helper.setText(R.id.tv_price, "" + item.getPrice());
        helper.setText(R.id.tv_unit, "星钻/" + item.getUnit());
        PicUtils.showPic((ImageView) helper.getView(R.id.iv_image), item.getGameIcon());
        // An online flag of 0 hides the dot, and any other value shows it with the online
        // background.
        if (item.getIsOnline() == 0) {
            helper.setGone(R.id.view_online, false);
        } else {
            helper.setGone(R.id.view_online, true);
            helper.getView(R.id.view_online).setBackgroundResource(R.drawable.shape_online);
        }
        // Single-digit seconds get a leading zero, so 7 shows as 07 before the seconds mark while
        // 12 stays 12.
        if (item.getVoiceTime() < 10) {
            helper.setText(R.id.tv_voice_time, "0" + item.getVoiceTime() + "’’");
        } else {
            helper.setText(R.id.tv_voice_time, item.getVoiceTime() + "’’");
        }
        GifImageView mGifImageView = helper.getView(R.id.gif);
        // With no voice URL the play area is hidden, so its click handler below cannot be reached
        // for this row.
        if (TextUtils.isEmpty(item.getVoice())) {
            helper.getView(R.id.layout_play_voice).setVisibility(View.GONE);

        } else {

            helper.getView(R.id.layout_play_voice).setVisibility(View.VISIBLE);

        }

        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap does not build two players.
        RxView.clicks(helper.getView(R.id.layout_play_voice)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The previous player, playing or finished, is released before the new one is made.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

                if (mLastGifImage != null) {
                    mLastGifImage.setImageResource(R.drawable.play_white_voice);
                }
                GifDrawable gifDrawable = new GifDrawable(mContext.getResources(), R.drawable.play_voice_white_gif);
                gifDrawable.setSpeed(0.5f);
                mGifImageView.setImageDrawable(gifDrawable);
                gifDrawable.start();
                mMediaPlayer = new MediaPlayer();
                try {
                    mMediaPlayer.setDataSource(item.getVoice());
                } catch (Exception e) {
                    // If the source cannot be set, the new player is released at once and the icon
                    // turns static, so no player is left held.
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    mGifImageView.setImageResource(R.drawable.play_white_voice);
                    return;
                }
                mMediaPlayer.setLooping(false);
                // prepareAsync() loads the source in the background; playback starts once it is
                // ready.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        ToastUtil.toastShortMessage("开始播放");
                        mp.start();
                    }
                });
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Only the icon is reset here; the player itself stays in mMediaPlayer.
                        mGifImageView.setImageResource(R.drawable.play_white_voice);
                    }
                });
                mMediaPlayer.prepareAsync();
                // Recorded right after playback is requested, so the next tap can reset this row's
                // icon even while this clip is still playing.
                mLastGifImage = mGifImageView;
            }
        });


    }

    /**
     * Returns the base count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
