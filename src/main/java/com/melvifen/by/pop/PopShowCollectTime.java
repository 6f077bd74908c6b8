/*
 * Popup shown with bottom gravity relative to an anchor; its layout holds a triangle pointer. show
 * pushes that pointer right by marginWidth pixels before displaying. marginWidth comes from the
 * constructor or setMarginWidth and takes effect on the next show call.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;

public class PopShowCollectTime extends BasePopupWindow {
    public boolean blur;

    public int gravity = Gravity.BOTTOM;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private View triangleView;
    private int marginWidth;

    public PopShowCollectTime(Context context, int marginWidth) {
        super(context);
        Log.e("showCollectTime", "b--start-" + marginWidth);
        this.marginWidth = marginWidth;
    }

    public int getMarginWidth() {
        return marginWidth;
    }

    public void setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_collect_time);
        triangleView = contentView.findViewById(R.id.triangleView);

        return contentView;
    }

    public void show(View anchor) {
        // Zero or negative widths leave the triangle's layout margins unchanged. The cast requires
        // the triangle's layout parameters to be LinearLayout ones.
        if (marginWidth > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    triangleView.getLayoutParams();
            Log.e("showCollectTime", "b--cxtriangleView-" + triangleView.getMeasuredWidth());
            // Only the left margin carries the offset; top, right and bottom are reset to 0.
            layoutParams.setMargins(marginWidth, 0, 0, 0); //left,top,right,bottom
            triangleView.setLayoutParams(layoutParams);
            Log.e("showCollectTime", "b---" + marginWidth);
        }

        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transform_00));
        showPopupWindow(anchor);
    }
}
