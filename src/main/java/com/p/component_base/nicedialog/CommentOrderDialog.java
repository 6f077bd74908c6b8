/*
 * Shows a five-star rating dialog and reports the chosen score through a callback. show() builds a
 * NiceDialog whose convert listener caches the five star ImageViews, wires each star to setScore
 * with a matching score label and feeling text, and wires the cancel and confirm buttons. mScore
 * is the state shared between the star handlers and the confirm handler. It starts at 0, meaning
 * nothing has been chosen, so confirming before any star is tapped shows a toast and keeps the
 * dialog open.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;
import com.p.component_base.utils.ToastUtils;

public class CommentOrderDialog {
    private NiceDialog mNiceDialog;
    private Context mContext;
    private CommentScoreCallback mCommentScoreCallback;
    /**
     * 0 means no star has been tapped yet; after a tap it holds 1 to 5.
     */
    private int mScore = 0;
    /**
     * Index i holds the star for score i + 1. The array is only filled when convertView runs, so
     * setScore must not be called before the dialog view exists.
     */
    private ImageView[] mImageViews = new ImageView[5];



    private CommentOrderDialog(Context context) {
        this.mContext = context;
    }

    public static CommentOrderDialog with(Context context) {
        return new CommentOrderDialog(context);
    }


    public CommentOrderDialog setCommentScoreCallback(CommentScoreCallback commentScoreCallback) {
        this.mCommentScoreCallback = commentScoreCallback;
        return this;
    }

    public void show(FragmentManager activity) {
        if (mNiceDialog == null) {
            mNiceDialog = new NiceDialog();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_comment_order).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.dialog_title, "评分");
                holder.setText(R.id.dialog_cancel, "取消");
                holder.setText(R.id.dialog_confirm, "确定");
                mImageViews[0] = (ImageView) holder.getView(R.id.dialog_comment_score0);
                mImageViews[1] = (ImageView) holder.getView(R.id.dialog_comment_score1);
                mImageViews[2] = (ImageView) holder.getView(R.id.dialog_comment_score2);
                mImageViews[3] = (ImageView) holder.getView(R.id.dialog_comment_score3);
                mImageViews[4] = (ImageView) holder.getView(R.id.dialog_comment_score4);
                //1
                holder.setOnClickListener(R.id.dialog_comment_score0, v -> {
                    // The first star sets score 1 and updates the two labels. The next four
                    // handlers follow the same pattern, with the star at index n giving score n +
                    // 1.
                    setScore(1);
                    holder.setText(R.id.dialog_tv_score, "1分");
                    holder.setText(R.id.dialog_tv_feel, "很差");

                });
                //2
                holder.setOnClickListener(R.id.dialog_comment_score1, v -> {
                    setScore(2);
                    holder.setText(R.id.dialog_tv_score, "2分");
                    holder.setText(R.id.dialog_tv_feel, "糟糕");

                });
                //3
                holder.setOnClickListener(R.id.dialog_comment_score2, v -> {
                    setScore(3);
                    holder.setText(R.id.dialog_tv_score, "3分");
                    holder.setText(R.id.dialog_tv_feel, "一般");

                });
                //4
                holder.setOnClickListener(R.id.dialog_comment_score3, v -> {
                    setScore(4);
                    holder.setText(R.id.dialog_tv_score, "4分");
                    holder.setText(R.id.dialog_tv_feel, "挺好");
                });
                //5
                holder.setOnClickListener(R.id.dialog_comment_score4, v -> {
                    setScore(5);
                    holder.setText(R.id.dialog_tv_score, "5分");
                    holder.setText(R.id.dialog_tv_feel, "很棒");
                });

                holder.setOnClickListener(R.id.dialog_cancel, v -> dialog.dismiss());

                holder.setOnClickListener(R.id.dialog_confirm, v -> {
                    // A confirm tap with no score keeps the dialog open, so the user can still
                    // pick a star.
                    if (mScore == 0) {
                        ToastUtils.showToastShort("未提交分数");
                    } else {
                        // The callback is optional; the dialog closes after a valid score whether
                        // or not one is set.
                        if (mCommentScoreCallback != null) {
                            mCommentScoreCallback.getScore(mScore);
                        }
                        dialog.dismiss();
                    }
                });

            }
        }).setMargin(55).setHeight(220).show(activity);
    }

    /**
     * setScore clears the stars above the score, then fills the stars up to it. For score 3, the
     * first loop runs for i = 5 and 4 and resets indices 4 and 3 to the normal icon, and the
     * second loop selects indices 0, 1 and 2. For score 5, the first loop does nothing. The score
     * must be 0 to 5, or the array index goes out of range.
     */
    private void setScore(int score) {
        mScore = score;
        for (int i = 5; i > score; i--) {
            mImageViews[i - 1].setImageResource(R.drawable.ic_comment_star_normal);
        }
        for (int y = 0; y < score; y++) {
            mImageViews[y].setImageResource(R.drawable.ic_comment_star_select);
        }
    }


    /**
     * Receives the score from 1 to 5 when the user confirms.
     */
    public interface CommentScoreCallback {
        void getScore(int score);
    }


}
