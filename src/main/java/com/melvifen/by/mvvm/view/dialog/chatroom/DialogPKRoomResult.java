/*
 * Shows the result of a two-sided room PK match: side A comes from list entry 0 and side B from
 * list entry 1 of the bean passed to setDataView. That bean has to be set before the dialog is
 * shown, because convertView binds the views and fills them straight from it. The layout then
 * marks each side as winner or loser by score, or both as a draw. A five-second CountDownTimer
 * shows the time left and closes the dialog. The close button and the dismiss listener both cancel
 * that timer.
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
import com.p.component_data.bean.StartRoomPkBean;
import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every view field below is bound in getView on each convertView call, so none is usable before
 * the layout has been inflated.
 */
public class DialogPKRoomResult extends NiceDialog {

    @Override
    public int intLayoutId() {
        return R.layout.room_pk_result_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
        getView(holder);

        // Cancels the countdown before dismissing, so onFinish cannot later run against a dialog
        // that is already closed.
        holder.getView(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                }
                dismiss();
            }
        });

        // Covers dismissals that don't go through the close button, so the timer never outlives
        // the dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    TextView themeTv;

    /**
     * Views for side A, filled from list entry 0.
     */
    ImageView AbgImg;
    ImageView AWinIv;
    CircleImageView ASendGiftUserHeadIv;
    CircleImageView AHeadIv;
    ImageView ATopImg;
    ImageView AResultImg;
    TextView AUserNameTv;
    TextView AUserGiftCount;
    GifImageView aAnimGif;

    /**
     * Views for side B, filled from list entry 1.
     */
    ImageView BbgImg;
    ImageView BWinIv;
    CircleImageView BSendGiftUserHeadIv;
    CircleImageView BHeadIv;
    ImageView BTopImg;
    ImageView BResultImg;
    TextView BUserNameTv;
    TextView BUserGiftCount;
    GifImageView bAnimGif;

    TextView timeShowTv;
    /**
     * Null while no countdown is running. onFinish resets it to null, so the close and dismiss
     * paths skip cancel once the countdown has ended.
     */
    private CountDownTimer timer = null;

    /**
     * Must be set through setDataView before show. getView reads it without a null check and
     * expects at least two list entries.
     */
    private StartRoomPkBean startRoomPkBean;

    /**
     * Binds the views, fills both sides from the bean, picks one of three result styles by
     * comparing the two scores, then restarts the countdown.
     */
    private void getView(ViewHolder holder) {
        themeTv = holder.getView(R.id.theme_tv);

        AbgImg = holder.getView(R.id.pk_result_a_bg_img);
        AWinIv = holder.getView(R.id.pk_result_a_win_iv);
        ASendGiftUserHeadIv = holder.getView(R.id.pk_result_a_send_gift_user_head_iv);
        AHeadIv = holder.getView(R.id.pk_result_a_head_iv);
        ATopImg = holder.getView(R.id.pk_result_a_top_img);
        AResultImg = holder.getView(R.id.pk_result_a_result_img);
        AUserNameTv = holder.getView(R.id.pk_result_a_user_name_tv);
        AUserGiftCount = holder.getView(R.id.pk_result_a_user_gift_count_tv);

        BbgImg = holder.getView(R.id.pk_result_b_bg_img);
        BWinIv = holder.getView(R.id.pk_result_b_win_iv);
        BSendGiftUserHeadIv = holder.getView(R.id.pk_result_b_send_gift_user_head_iv);
        BHeadIv = holder.getView(R.id.pk_result_b_head_iv);
        BTopImg = holder.getView(R.id.pk_result_b_top_img);
        BResultImg = holder.getView(R.id.pk_result_b_result_img);
        BUserNameTv = holder.getView(R.id.pk_result_b_user_name_tv);
        BUserGiftCount = holder.getView(R.id.pk_result_b_user_gift_count_tv);
        aAnimGif = holder.getView(R.id.pk_result_a_win_anim_gif);
        bAnimGif = holder.getView(R.id.pk_result_b_win_anim_gif);

        timeShowTv = holder.getView(R.id.time_show_tv);

        themeTv.setText(startRoomPkBean.getData().getTheme());
        // Only the first entry of each boss list is shown. When the list is empty the sender
        // avatar is not made visible and keeps whatever visibility the layout gives it.
        if (startRoomPkBean.getData().getList().get(0).getBossList().size() > 0) {
            ASendGiftUserHeadIv.setVisibility(View.VISIBLE);
            PicUtils.showPicWithCircle(getContext(), ASendGiftUserHeadIv, startRoomPkBean.getData().getList().get(0).getBossList().get(0).getHeadPortrait(), R.drawable.ranking_default_head);
        }
        PicUtils.showPicWithCircle(getContext(), AHeadIv, startRoomPkBean.getData().getList().get(0).getHeadPortrait(), R.drawable.ranking_default_head);
        AUserNameTv.setText(startRoomPkBean.getData().getList().get(0).getNickName());
        AUserGiftCount.setText(String.valueOf(startRoomPkBean.getData().getList().get(0).getScore()));

        if (startRoomPkBean.getData().getList().get(1).getBossList().size() > 0) {
            BSendGiftUserHeadIv.setVisibility(View.VISIBLE);
            PicUtils.showPicWithCircle(getContext(), BSendGiftUserHeadIv, startRoomPkBean.getData().getList().get(1).getBossList().get(0).getHeadPortrait(), R.drawable.ranking_default_head);
        }
        PicUtils.showPicWithCircle(getContext(), BHeadIv, startRoomPkBean.getData().getList().get(1).getHeadPortrait(), R.drawable.ranking_default_head);
        BUserNameTv.setText(startRoomPkBean.getData().getList().get(1).getNickName());
        BUserGiftCount.setText(String.valueOf(startRoomPkBean.getData().getList().get(1).getScore()));
        // 比分相同为平局，否则分高的一方获胜
        if (startRoomPkBean.getData().getList().get(0).getScore() == startRoomPkBean.getData().getList().get(1).getScore()) {
            // In the draw branch neither win animation is touched, so both keep the layout's
            // default visibility. The top images use INVISIBLE rather than GONE, so they still
            // take up their space.
            AResultImg.setImageResource(R.drawable.icon_draw);
            BResultImg.setImageResource(R.drawable.icon_draw);
            AWinIv.setVisibility(View.GONE);
            BWinIv.setVisibility(View.GONE);
            ATopImg.setVisibility(View.INVISIBLE);
            BTopImg.setVisibility(View.INVISIBLE);

            AbgImg.setImageResource(R.drawable.icon_draw_line_bg);
            BbgImg.setImageResource(R.drawable.icon_draw_line_bg);

            AUserNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
            BUserNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
            AUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
            BUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));

            AHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_0088ff));
            BHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_ff002a));
            ASendGiftUserHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_a0a0a0));
            BSendGiftUserHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_a0a0a0));
        } else if (startRoomPkBean.getData().getList().get(0).getScore() > startRoomPkBean.getData().getList().get(1).getScore()) {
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
            AUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffe370));
            BUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));

            AHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_fffe82));
            BHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_a0a0a0));
            ASendGiftUserHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_fffe82));
            BSendGiftUserHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_a0a0a0));
        } else {
            // Reached only when entry 1 has the higher score, for example 80 against 120. It
            // mirrors the A-wins branch with the two sides swapped.
            aAnimGif.setVisibility(View.VISIBLE);
            aAnimGif.setImageResource(R.drawable.icon_lose_anim);
            bAnimGif.setVisibility(View.VISIBLE);
            bAnimGif.setImageResource(R.drawable.icon_win_anim);

            AWinIv.setVisibility(View.GONE);
            AbgImg.setImageResource(R.drawable.icon_lose_line_bg);
            ATopImg.setImageResource(R.drawable.icon_lose_top);
            AResultImg.setImageResource(R.drawable.icon_lose);

            BbgImg.setImageResource(R.drawable.icon_win_line_bg);
            BWinIv.setVisibility(View.VISIBLE);
            BTopImg.setImageResource(R.drawable.icon_win_top);
            BResultImg.setImageResource(R.drawable.icon_win);

            AUserNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
            BUserNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffe370));
            AUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.main_ff));
            BUserGiftCount.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffe370));

            AHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_a0a0a0));
            BHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_fffe82));
            ASendGiftUserHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_a0a0a0));
            BSendGiftUserHeadIv.setBorderColor(ContextCompat.getColor(getContext(),R.color.c_fffe82));

        }

        // Stops any countdown left from an earlier convertView call, so two timers never tick into
        // the same TextView or dismiss the dialog twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            // Runs for 5000 ms with a tick every 1000 ms, so the label counts down roughly from
            // five to one before onFinish closes the dialog.
            timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, and the +1 keeps the shown number from
                    // reaching zero early. For example, 4995 ms left gives 4 + 1 = 5, and 998 ms
                    // left gives 0 + 1 = 1.
                    timeShowTv.setText("倒计时" + (millisUntilFinished / 1000 + 1) + "秒后自动关闭");
                }

                @Override
                public void onFinish() {
                    // Clears the field before dismissing, so the dismiss listener finds timer null
                    // and does not cancel it a second time.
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
        // Delegates unchanged to the superclass. The caller must already have called setDataView,
        // or binding fails when the dialog is shown.
        return super.show(manager);
    }

    /**
     * Only stores the reference. Nothing is redrawn here, so a new bean takes effect only on the
     * next convertView.
     */
    public void setDataView(StartRoomPkBean startRoomPkBean) {
        this.startRoomPkBean = startRoomPkBean;
    }


}
