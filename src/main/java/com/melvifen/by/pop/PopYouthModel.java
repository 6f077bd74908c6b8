package com.melvifen.by.pop;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.p.component_base.utils.LocalUserUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.YouthModelOneActivity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

/**
 * 青少年模式初次引导页面、
 */
public class PopYouthModel extends BasePopupWindow {

    /**
     * With the default CENTER, both slide factors in show are 0, so the scale animation is kept.
     */
    public int gravity = Gravity.CENTER;
    public boolean blur;
    /**
     * Reverses the slide direction chosen for LEFT/RIGHT and TOP/BOTTOM gravity.
     */
    public boolean withAnchor;

    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;


    private TextView tvDesc;
    private TextView tvIKnow;
    private LinearLayout tvStartYouthModel;
    private LocalUserUtils localUserUtils = new LocalUserUtils();
 


    public PopYouthModel(Context context) {
        super(context);

    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_youth_model);
        tvDesc = (TextView) inflate.findViewById(R.id.tv_desc);
        // Makes the TextView save its displayed text in instance state, so the text is restored
        // along with the view.
        tvDesc.setFreezesText(true);
        tvIKnow = (TextView) inflate.findViewById(R.id.tv_i_know);
        tvStartYouthModel = (LinearLayout) inflate.findViewById(R.id.tv_start_youth_model);
        tvStartYouthModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), YouthModelOneActivity.class);
                getContext().startActivity(intent);
                // The popup is dismissed after the activity is started, so the guide does not
                // remain over the new screen.
                dismiss();
            }
        });
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return inflate;
    }


    public void show (View view) {

        Animation showAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation dismissAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(false);

        int vPolicy = 0;
        // vPolicy takes the horizontal gravity bits and becomes the X factor of the slide. For
        // example, LEFT with withAnchor false gives -1, so the popup slides in from one own-width
        // to the left.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: {
                vPolicy = !withAnchor ? -1 : 1;
                break;
            }

            case Gravity.RIGHT: {
                vPolicy = withAnchor ? -1 : 1;
                break;
            }

            default: {
                vPolicy = 0;
                break;
            }
        }

        int hPolicy = 0;
        // hPolicy takes the vertical gravity bits and becomes the Y factor. For example, BOTTOM
        // with withAnchor false gives 1, so the popup rises from one own-height below.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                hPolicy = !withAnchor ? -1 : 1;
                break;
            }

            case Gravity.BOTTOM: {
                hPolicy = withAnchor ? -1 : 1;
                break;
            }

            default: {
                hPolicy = 0;
                break;
            }
        }

        // If either factor is non-zero, both scale animations are replaced. Dismiss runs the same
        // path in reverse, so the popup leaves toward the side it came from.
        if (vPolicy != 0 || hPolicy != 0) {
            showAnimation = createTranslateAnimation(
                    vPolicy * 1.0f,
                    0,
                    hPolicy * 1.0f,
                    0
            );

            dismissAnimation = createTranslateAnimation(
                    0,
                    vPolicy * 1.0f,
                    0,
                    hPolicy * 1.0f
            );
        }

        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);

        // A tap outside the popup closes it.
        setOutSideDismiss(true);
        showPopupWindow(view);
    }

    /**
     * This only calls the base method, so opening the popup this way skips the animation, gravity
     * and outside-dismiss setup done in show(View).
     */
    @Override
    public void  showPopupWindow() {
        super.showPopupWindow();

    }

    /**
     * All four values are fractions of the popup's own size; for example, 1.0 is one full width or
     * height. The animation runs for 150ms and slows toward its end.
     */
    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(150);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
