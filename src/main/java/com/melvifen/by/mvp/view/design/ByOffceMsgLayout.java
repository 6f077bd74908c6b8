/*
 * Defines a FrameLayout that fills itself from the layout_offce_msg resource as soon as it is
 * built, whichever of the four constructors is used, and holds no state or behaviour of its own.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.R;

public class ByOffceMsgLayout extends FrameLayout {

    public ByOffceMsgLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public ByOffceMsgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ByOffceMsgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ByOffceMsgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates with attachToRoot true, so the inflated views become children of this frame rather
     * than being returned for the caller to add.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_offce_msg, this, true);
    }
}
