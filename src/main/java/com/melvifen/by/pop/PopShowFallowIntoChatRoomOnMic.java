/*
 * Popup shown against an anchor view, with a small triangle pointer inside the layout. show(View)
 * computes the triangle's left margin so that it sits under the anchor's horizontal centre. The
 * margin calculation assumes a popup width of 187dp, and it uses the anchor's position in the
 * window and the screen width. The greeting button forwards clicks to an optional
 * CallHelloInterface. show uses triangleView, so onCreateContentView must already have run.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 关注主播之后用户进入房间引导页面  用户在麦上
 */
public class PopShowFallowIntoChatRoomOnMic extends BasePopupWindow {

    public int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    public boolean blur;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    private CallHelloInterface mCallHelloInterface;

    /**
     * Overwritten by every show call, so a value set through setMarginWidth does not survive the
     * next show. The getter returns the margin from the last show.
     */
    private int marginWidth;

    private LinearLayout contentLl;
    private View triangleView;

    public PopShowFallowIntoChatRoomOnMic(Context context) {
        super(context);
    }

    public void setCallHelloInterface(CallHelloInterface mCallHelloInterface) {
        this.mCallHelloInterface = mCallHelloInterface;
    }

    public int getMarginWidth() {
        return marginWidth;
    }

    public void setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_fallow_into_chatroom);
        contentLl = (LinearLayout) inflate.findViewById(R.id.content_ll);
        triangleView = (View) inflate.findViewById(R.id.triangleView);
        inflate.findViewById(R.id.call_hello_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a click does nothing.
                if (mCallHelloInterface != null) {
                    mCallHelloInterface.call();
                }
            }
        });
        return inflate;
    }

    /**
     *
     * @param view 为了设置尖角（三角形）的位置用的
     */
    public void show (View view) {

        int x = 0;
        int[] location = new int[2];
        // location[0] is the anchor's left edge in window pixels.
        view.getLocationInWindow(location);
        x = location[0];


        Log.e("showCollectTime"," x-- x-" + x);
        Log.e("showCollectTime"," x-- getMeasuredWidth-" + ScreenUtil.getPxByDp(187));
        Log.e("showCollectTime"," x-- v.getMeasuredWidth()-" + view.getMeasuredWidth());
        // Half of the assumed 187dp popup width. Worked example: with popup 560px, half 280,
        // screen 1080 and an 80px anchor, there are three cases. If x=100 (not above 280), the
        // margin is 100+40=140. If x=500 (500+280=780, which fits), the margin is 280. If x=900
        // (900+280=1180, past 1080), the margin is 560-(1080-900-40)=420.
        int measuredWidth = ScreenUtil.getPxByDp(187) / 2;
        if (x > measuredWidth) {
            if (measuredWidth + x > ScreenUtil.getScreenWidth(getContext())) {
                marginWidth = ScreenUtil.getPxByDp(187) - (ScreenUtil.getScreenWidth(getContext()) - x - view.getMeasuredWidth() / 2);
            } else {
                marginWidth = ScreenUtil.getPxByDp(187) / 2;
            }
        } else {
            marginWidth = x + view.getMeasuredWidth() / 2;
        }
        // This centres the triangle on the computed point. If the triangle has not been measured
        // yet, its measured width is 0 and nothing is subtracted.
        marginWidth = marginWidth - triangleView.getMeasuredWidth() / 2;

        // When the result is not positive, the layout params are left as they were, so a margin
        // from an earlier show stays in place.
        if (marginWidth > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) triangleView.getLayoutParams();
            layoutParams.setMargins(marginWidth, 0, 0, 0);
            triangleView.setLayoutParams(layoutParams);
        }
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transform_00));
        showPopupWindow(view);
    }



    public interface CallHelloInterface {
        /**
         * This interface has only a default method, so it is not a functional interface and cannot
         * be passed as a lambda.
         */
        default void call () {};
    }
}
