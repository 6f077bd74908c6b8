/*
 * A result popup for a room-versus-room PK. Side A always shows the victory room's cover and theme
 * and side B the failure room's, while the result type switches both sides between win/lose and
 * draw artwork, colours and scores. setDataView must be called before show, because convertView
 * reads the bean and theme at once, and a null bean throws there. Once the views are built, a
 * five-second CountDownTimer updates the countdown text every second and then dismisses the popup.
 * The close button, setDialogDismiss and onDestroyView cancel a running timer so it cannot fire
 * later.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.EndRoomVsRoomPkBean;
import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class DialogRoomPKRoomResult extends NiceDialog {

    /**
     * Views for side A, the victory room, bound again on each convertView.
     */
    ImageView AbgImg;
    ImageView AWinIv;
    CircleImageView AHeadIv;
    ImageView ATopImg;
    ImageView AResultImg;
    TextView AUserNameTv;
    TextView AUserGiftCount;

    /**
     * The same set of views for side B, the failure room.
     */
    ImageView BbgImg;
    ImageView BWinIv;
    CircleImageView BHeadIv;
    ImageView BTopImg;
    ImageView BResultImg;
    TextView BUserNameTv;
    TextView BUserGiftCount;

    GifImageView aAnimGif;
    GifImageView bAnimGif;
    TextView themeTv;
    TextView timeShowTv;

    private EndRoomVsRoomPkBean endRoomVsRoomPkBean;
    private String theme;
    /**
     * Null when no countdown is running; it is set back to null on finish and when the view is
     * destroyed.
     */
    private CountDownTimer timer = null;

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
        getView(holder);

        // Closing by hand cancels the countdown first, so onFinish cannot call dismiss again
        // later.
        holder.getView(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timer != null) {
                    timer.cancel();
                }
                dismiss();
            }
        });
    }

    /**
     * Besides finding the views, this fills them from the bean and starts the countdown, so it
     * must run after setDataView.
     */
    private void getView(ViewHolder holder) {
        themeTv = holder.getView(R.id.theme_tv);

        AbgImg = holder.getView(R.id.pk_result_a_bg_img);
        AWinIv = holder.getView(R.id.pk_result_a_win_iv);
        AHeadIv = holder.getView(R.id.pk_result_a_head_iv);
        ATopImg = holder.getView(R.id.pk_result_a_top_img);
        AResultImg = holder.getView(R.id.pk_result_a_result_img);
        AUserNameTv = holder.getView(R.id.pk_result_a_user_name_tv);
        AUserGiftCount = holder.getView(R.id.pk_result_a_user_gift_count_tv);

        BbgImg = holder.getView(R.id.pk_result_b_bg_img);
        BWinIv = holder.getView(R.id.pk_result_b_win_iv);
        BHeadIv = holder.getView(R.id.pk_result_b_head_iv);
        BTopImg = holder.getView(R.id.pk_result_b_top_img);
        BResultImg = holder.getView(R.id.pk_result_b_result_img);
        BUserNameTv = holder.getView(R.id.pk_result_b_user_name_tv);
        BUserGiftCount = holder.getView(R.id.pk_result_b_user_gift_count_tv);

        aAnimGif = holder.getView(R.id.pk_result_a_win_anim_gif);
        bAnimGif = holder.getView(R.id.pk_result_b_win_anim_gif);

        timeShowTv = holder.getView(R.id.time_show_tv);

        themeTv.setText(theme);
        PicUtils.showPicWithCircle(getContext(), AHeadIv, endRoomVsRoomPkBean.getVictoryCover(), R.drawable.ranking_default_head);
        AUserNameTv.setText(endRoomVsRoomPkBean.getVictoryTheme());
        PicUtils.showPicWithCircle(getContext(), BHeadIv, endRoomVsRoomPkBean.getFailureCover(), R.drawable.ranking_default_head);
        BUserNameTv.setText(endRoomVsRoomPkBean.getFailureTheme());
        // Types 1 and 3 show A as the winner and B as the loser, and type 2 shows a draw. Any
        // other value skips both branches and keeps the layout's default artwork, but the names,
        // covers and timer are still set.
        switch (endRoomVsRoomPkBean.getType()) {
            case 1:
            case 3:
                aAnimGif.setVisibility(View.VISIBLE);
                aAnimGif.setImageResource(R.drawable.icon_win_anim);
                bAnimGif.setVisibility(View.VISIBLE);
                bAnimGif.setImageResource(R.drawable.icon_lose_anim);

                AbgImg.setImageResource(R.drawable.icon_win_line_bg);
                AWinIv.setVisibility(View.VISIBLE);
                ATopImg.setImageResource(R.drawable.icon_win_top);
                AResultImg.setImageResource(R.drawable.icon_win);

                BbgImg.setImageResource(R.drawable.icon_lose_line_bg);
                BWinIv.setVisibility(View.GONE);
                BTopImg.setImageResource(R.drawable.icon_lose_top);
                BResultImg.setImageResource(R.drawable.icon_lose);

                AUserNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffe370));
                BUserNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
                // The losing side is dimmed to half opacity, while A keeps whatever alpha the
                // layout gives it.
                BUserNameTv.setAlpha(0.5f);

                AUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffe370));
                BUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
                BUserGiftCount.setAlpha(0.5f);

                // A victory score of -1 hides both score texts instead of printing -1.
                if (endRoomVsRoomPkBean.getVictoryScore() != -1) {
                    AUserGiftCount.setText(String.valueOf(endRoomVsRoomPkBean.getVictoryScore()));
                    BUserGiftCount.setText(String.valueOf(endRoomVsRoomPkBean.getFailureScore()));
                    AUserGiftCount.setVisibility(View.VISIBLE);
                    BUserGiftCount.setVisibility(View.VISIBLE);
                }else {
                    AUserGiftCount.setVisibility(View.GONE);
                    BUserGiftCount.setVisibility(View.GONE);
                }
                break;
            // In a draw both scores are always shown with no -1 check, and all four texts are
            // reset to full opacity.
            case 2:
                AResultImg.setImageResource(R.drawable.icon_draw);
                BResultImg.setImageResource(R.drawable.icon_draw);
                AWinIv.setVisibility(View.GONE);
                BWinIv.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the space of the top images in the layout.
                ATopImg.setVisibility(View.INVISIBLE);
                BTopImg.setVisibility(View.INVISIBLE);
                AbgImg.setImageResource(R.drawable.icon_draw_line_bg);
                BbgImg.setImageResource(R.drawable.icon_draw_line_bg);
                AUserNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
                BUserNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));

                AUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
                BUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
                AUserGiftCount.setText(String.valueOf(endRoomVsRoomPkBean.getVictoryScore()));
                BUserGiftCount.setText(String.valueOf(endRoomVsRoomPkBean.getFailureScore()));
                AUserGiftCount.setVisibility(View.VISIBLE);
                BUserGiftCount.setVisibility(View.VISIBLE);
                AUserNameTv.setAlpha(1f);
                AUserGiftCount.setAlpha(1f);
                BUserNameTv.setAlpha(1f);
                BUserGiftCount.setAlpha(1f);
                break;
        }

        //开始倒计时并显示
        if (timer != null) {
            // Cancels any timer left from an earlier bind, so a second convertView does not run
            // two countdowns on the same dialog.
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            // 5000 ms in total, ticking every 1000 ms.
            timer = new CountDownTimer(5000, 1000) {
                //millisUntilFinished是剩余时间
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so the +1 rounds up: a tick at 4987 ms left
                    // shows 5, and one at 987 ms shows 1.
                    timeShowTv.setText("倒计时" + (millisUntilFinished / 1000 + 1) + "秒后自动关闭");
                }

                @Override
                public void onFinish() {
                    // The field is cleared before dismiss so that setDialogDismiss and
                    // onDestroyView later find no running timer.
                    timer.cancel();
                    timer = null;
                    dismiss();
                }
            };
        }
        timer.start();
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager);
    }

    @Override
    public int intLayoutId() {
        return R.layout.room_pk_vs_room_result_layout;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown when the view goes away, for example after a dismiss from elsewhere,
        // so onFinish cannot touch a destroyed view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Only stores the values; they take effect when convertView next builds the views.
     */
    public void setDataView(EndRoomVsRoomPkBean endRoomVsRoomPkBean, String theme) {
        this.endRoomVsRoomPkBean = endRoomVsRoomPkBean;
        this.theme = theme;
    }

    /**
     * Closes only while a timer is held. Once the countdown has finished, or been cleared, this
     * call does nothing.
     */
    public void setDialogDismiss(){
        if (timer != null) {
            timer.cancel();
            dismiss();
        }
    }
}
