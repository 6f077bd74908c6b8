/*
 * Base for popups that slide in from the screen edge chosen by `gravity` and slide back out to it
 * on dismiss. Subclasses or callers set the public fields first, then call show(target). show
 * builds a matching pair of translate animations from `gravity` and `withAnchor`, applies blur,
 * background colour and gravity mode, and shows the popup against `target`. When neither axis
 * picks an edge, the library's default scale animations are used instead.
 */
package com.melvifen.by.mvvm.view.pop.chatroom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public abstract class     BasePopDownToUp extends BasePopupWindow {

    public int gravity = Gravity.BOTTOM;
    public boolean blur = false;
    public BasePopupWindow.GravityMode gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
    /**
     * Evaluated once per instance during field initialisation, which runs after the superclass
     * constructor, so getContext() is already available.
     */
    public int backColor = getContext().getResources().getColor(R.color.c_88000000);//背景颜色
    /**
     * Flips the slide direction per axis: false starts the popup beyond the named edge, true
     * starts it from the opposite side.
     */
    public boolean withAnchor;




    public BasePopDownToUp(Context context) {
        super(context);
    }

    /**
     * Offsets are fractions of the popup's own size, so 1 means one full width or height. The
     * animation lasts 300 ms and slows toward its end.
     */
    protected Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }


    public void show(View target){
        Animation showAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation dismissAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(false);
        // Each axis is decoded on its own, so a combined value such as BOTTOM|RIGHT sets both
        // fromX and fromY. Any horizontal value other than the three cases leaves fromX at 0.
        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float fromX = 0f, toX = 0f, fromY = 0f, toY = 0f;
        switch (horizontalGravity) {
            case Gravity.LEFT:
                if (withAnchor) {
                    fromX = 1;
                } else {
                    fromX = -1;
                }
                break;
            case Gravity.RIGHT:
                if (withAnchor) {
                    fromX = -1;
                } else {
                    fromX = 1;
                }
                break;
            case Gravity.CENTER_HORIZONTAL:
                break;
        }

        // Example: TOP without anchor gives fromY = -1, so the popup starts one own height above
        // its resting place and slides down.
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (verticalGravity) {
            case Gravity.TOP:
                if (withAnchor) {
                    fromY = 1;
                } else {
                    fromY = -1;
                }
                break;
            case Gravity.BOTTOM:
                if (withAnchor) {
                    fromY = -1;
                } else {
                    fromY = 1;
                }
                break;
            case Gravity.CENTER_VERTICAL:
                break;
        }

        // If both offsets stay 0 (centred or unmatched gravity), the scale animations stay in
        // place. Otherwise dismiss reverses show: BOTTOM without anchor animates 1→0 on show and
        // 0→1 on dismiss.
        if (fromX != 0 || fromY != 0) {
            toX = 0;
            toY = 0;
            showAnimation = createTranslateAnimation(fromX, toX, fromY, toY);
            toX = fromX;
            toY = fromY;
            fromX = 0;
            fromY = 0;
            dismissAnimation = createTranslateAnimation(fromX, toX, fromY, toY);
        }
        //是否模糊背景
        setBlurBackgroundEnable(blur);
        //背景颜色
        setBackgroundColor(backColor);
        // All settings are applied before showPopupWindow so they take effect for this show.
        setPopupGravity(gravityMode,gravity);
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
        showPopupWindow(target);
    }

    /**
     * Any exception thrown by the library's dismiss handling is printed, not propagated to the
     * caller.
     */
    @Override
    public void onDismiss() {
        try {
            super.onDismiss();
        }catch (Exception  e){
            e.printStackTrace();
        }
    }
}
