/*
 * A bottom popup with two buttons that forwards the clicks to a ConfirmCallback. Callers chain the
 * setters and may change the public layout fields, then call show(anchor). show() picks the enter
 * and exit animations from gravity and withAnchor, slides in from the matching edge, or falls back
 * to a scale animation, and then displays the popup against the anchor view.
 */
package com.tencent.qcloud.tim.uikit.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class PopCancelOrder extends BasePopupWindow {
    private TextView tvCancel, tvCancelOrder;
    private boolean isBoss;
    private String msg;
    /**
     * Read only in show(), so changes take effect on the next call to show().
     */
    public boolean blur, withAnchor;
    public int gravity = Gravity.BOTTOM;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    private ConfirmCallback callback;

    /**
     * confirm fires on tv_cancel_order and cancel fires on tv_cancel. Neither click handler
     * dismisses the popup.
     */
    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }

    public PopCancelOrder(Context context) {
        super(context);
    }

    public PopCancelOrder setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * The label changes only if onCreateContentView has already created tvCancelOrder. Otherwise
     * only the flag is set.
     */
    public PopCancelOrder setIsBoss(boolean isBoss) {
        this.isBoss = isBoss;
        if (tvCancelOrder != null) {
            if (isBoss) {
                tvCancelOrder.setText("取消订单");
            } else {
                tvCancelOrder.setText("暂不接单");
            }
        }
        return this;
    }

    public PopCancelOrder setCallback(ConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateContentView() {
        // The label starts as "取消订单" whatever isBoss is, and the click listeners check callback on
        // each click, so it can be set after creation.
        View view = createPopupById(R.layout.pop_order_opt);

        tvCancelOrder = view.findViewById(R.id.tv_cancel_order);
        tvCancelOrder.setText("取消订单");
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.confirm();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        return view;
    }

    /**
     * Example: with gravity BOTTOM and withAnchor false, translationY is 1, so the popup slides up
     * from one height below its place and exits back down. With withAnchor true the value is -1
     * and the direction reverses.
     */
    public void show(View view) {
        Animation showAnim = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation exitAnim = SimpleAnimationUtils.getDefaultScaleAnimation(false);
        float translationXValue = 0f;
        float translationYValue = 0f;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                translationXValue = withAnchor ? 1 : -1;
                break;
            case Gravity.RIGHT:
                translationXValue = withAnchor ? -1 : 1;
                break;
            default:
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                translationYValue = withAnchor ? 1 : -1;
                break;
            case Gravity.BOTTOM:
                translationYValue = withAnchor ? -1 : 1;
                break;
            default:
                break;
        }

        // Centred gravity leaves both values at 0, so the scale animations set above stay in use.
        if (translationXValue != 0 || translationYValue != 0) {
            showAnim = createTranslateAnimation(translationXValue, 0, translationYValue, 0);
            exitAnim = createTranslateAnimation(0, translationXValue, 0, translationYValue);
        }
        // All settings are applied before showPopupWindow so the first show already uses them.
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setShowAnimation(showAnim);
        setDismissAnimation(exitAnim);
        showPopupWindow(view);

    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * With RELATIVE_TO_SELF the values are fractions of the popup's own width and height, so 1
     * means one full size away.
     */
    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {

        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(150);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
