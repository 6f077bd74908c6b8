/*
 * Shows a two-button confirmation popup. Its message and callback are set by chained calls, and it
 * slides in from the edge given by its gravity. setMsg works before or after the content view
 * exists, because it stores the text and also writes it to the view when the view is there. Both
 * buttons only forward to the ConfirmCallback and do not dismiss the popup themselves.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class PopApplyMic extends BasePopupWindow {
    private TextView tvApply;
    private TextView tvPos;
    private TextView tvCancel;
    private String msg;

    public PopApplyMic(Context context) {
        super(context);

    }

    public PopApplyMic setMsg(String msg) {
        this.msg = msg;
        // When the view does not exist yet, onCreateContentView applies the stored msg later.
        if (null != tvPos) tvPos.setText(msg);
        return this;
    }

    private ConfirmCallback callback;

    public PopApplyMic setCallback(ConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_apply_mic);
        tvApply = view.findViewById(R.id.tv_apply);
        tvPos = view.findViewById(R.id.tv_pos);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.confirm();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.cancel();
                }
            }
        });
        tvPos.setText(msg);
        return view;
    }

    public int gravity = Gravity.BOTTOM;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    public boolean withAnchor;

    /**
     * Picks the slide direction from gravity, measured in units of the popup's own size. Without
     * an anchor, the popup enters from the side it sits on; with withAnchor, the sign flips. For
     * example, Gravity.BOTTOM without an anchor gives startY 1, so the popup rises from one height
     * below into place and leaves the same way. Gravities that match none of the four edges leave
     * both starts at 0.
     */
    public void show(View view) {
        Animation show = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation dismiss = SimpleAnimationUtils.getDefaultScaleAnimation(false);

        float startX = 0f;
        float startY = 0f;

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT://左边
                if (withAnchor) {
                    startX = 1f;
                } else {
                    startX = -1f;
                }
                break;
            case Gravity.RIGHT:
                if (withAnchor) {
                    startX = -1f;
                } else {
                    startX = 1f;
                }
                break;
        }

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
               if (withAnchor) {
                   startY = 1f;

               }else {
                   startY = -1f;
               }

                break;
            case Gravity.BOTTOM:
                if (withAnchor) {
                    startY = -1f;

                }else {
                    startY = 1f;
                }
                break;
        }

        // A translation replaces the default scale animations only when at least one axis has a
        // direction.
        if (startX != 0f || startY != 0f) {
            show = createTranslateAnimation(startX, 0f, startY, 0f);
            dismiss = createTranslateAnimation(0f, startX, 0f, startY);
        }

        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setShowAnimation(show);
        setDismissAnimation(dismiss);
        showPopupWindow(view);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public boolean blur;

    /**
     * All four values are fractions of the popup's own width or height. The move lasts 150 ms and
     * slows toward its end.
     */
    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                fromX, TranslateAnimation.RELATIVE_TO_SELF, toX,
                TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY);
        animation.setDuration(150);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

}
