/*
 * Wraps the layout_msg resource in a FrameLayout and exposes its icon image and its dot badge,
 * both looked up once when any of the four constructors runs.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.R;

public class MsgTextView extends FrameLayout {

    private ImageView mImgCover;
    /**
     * Dot indicator from nav_tv_dot, shown or hidden through setDotVisible.
     */
    private TextView mTvDot;

    public MsgTextView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MsgTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MsgTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MsgTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_msg, this, true);
        mImgCover = findViewById(R.id.nav_iv_icon);
        mTvDot = findViewById(R.id.nav_tv_dot);
    }

    /**
     * Returns the nav_iv_icon view found in the inflated layout.
     */
    public ImageView getCoverImg(){
        if (mImgCover != null)
            mImgCover = findViewById(R.id.nav_iv_icon);
        return mImgCover;
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE, passed straight to
     * the dot's setVisibility.
     */
    public void setDotVisible(int visible){
        mTvDot.setVisibility(visible);
    }
}
