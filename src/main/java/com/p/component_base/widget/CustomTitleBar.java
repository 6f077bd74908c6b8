/*
 * A title bar view that inflates its own layout and shows left text and icon, a centred title,
 * right text and icon, and a divider. Their values come from XML attributes, and taps on the left
 * and right containers go to one onViewClick listener. The two-argument constructor finds the
 * child views and then calls init; the setters later change those same views at runtime.
 */
package com.p.component_base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.p.component_base.R;

public class CustomTitleBar extends RelativeLayout {

    private TextView tv_title;
    private TextView tv_left;
    private TextView tv_right;
    private ImageView iv_left;
    private ImageView iv_right;
    //线
    private View lineView;
    //左布局
    private RelativeLayout layout_left;
    //右布局
    private RelativeLayout layout_right;
    /**
     * Read only at tap time, so it may be set at any point after construction and may stay null.
     */
    private onViewClick mClick;

    /**
     * This constructor neither inflates the layout nor reads attributes, so every view field stays
     * null on this path.
     */
    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children to the bar, so view is the bar
        // itself and findViewById searches those children.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_titlebar, this);
        tv_left = view.findViewById(R.id.toolbar_left_tv);
        tv_title = view.findViewById(R.id.toolbar_tv_title);
        tv_right = view.findViewById(R.id.toolbar_tv_right);
        iv_left = view.findViewById(R.id.toolbar_img_left);
        iv_right = view.findViewById(R.id.toolbar_img_right);
        layout_left = view.findViewById(R.id.layout_left);
        layout_right = view.findViewById(R.id.layout_right);
        lineView = view.findViewById(R.id.lineView);
        init(context, attrs);
    }

    @SuppressLint("ResourceAsColor")
    private void init(Context context, @Nullable AttributeSet attrs) {
        // Attributes missing from the XML fall back to defaults: text colours use txt_ff, the left
        // icon uses icon_white_back, and the right icon uses resource 0, which leaves it with no
        // image.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        tv_left.setTextColor(array.getColor(R.styleable.CustomTitleBar_leftTextColor, ContextCompat.getColor(getContext(), R.color.txt_ff)));
        tv_left.setText(array.getString(R.styleable.CustomTitleBar_leftText));
        iv_left.setImageResource(array.getResourceId(R.styleable.CustomTitleBar_leftDrawble, R.drawable.icon_white_back));

        tv_title.setTextColor(array.getColor(R.styleable.CustomTitleBar_centerTextColor, ContextCompat.getColor(getContext(), R.color.txt_ff)));
        tv_title.setText(array.getString(R.styleable.CustomTitleBar_centerTitle));

        iv_right.setImageResource(array.getResourceId(R.styleable.CustomTitleBar_rightDrawable,0));

        tv_right.setText(array.getString(R.styleable.CustomTitleBar_rightText));
        tv_right.setTextColor(array.getColor(R.styleable.CustomTitleBar_rightTextColor,ContextCompat.getColor(getContext(), R.color.txt_ff)));

        // viewVisible false removes the divider with GONE so it takes no space; a missing
        // attribute or true keeps it visible.
        if (array.getBoolean(R.styleable.CustomTitleBar_viewVisible, true))
            lineView.setVisibility(VISIBLE);
        else
            lineView.setVisibility(GONE);

        // Recycled only after every attribute has been read, because a TypedArray must not be used
        // once it is returned.
        array.recycle();

        layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes taps do nothing until setmClick supplies a listener.
                if (mClick != null)
                    mClick.leftClick();

            }
        });

        layout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null)
                    mClick.rightClick();

            }
        });

    }

    public void setmClick(onViewClick mClick) {
        this.mClick = mClick;
    }

    public void setLeftImg(int drawable) {
        iv_left.setImageResource(drawable);
    }

    public void setRightImg(int id) {
        iv_right.setImageResource(id);
    }

    public void setLeftText(String text) {
        tv_left.setText(text);
    }

    public void setLeftTextColor(int color) {
        tv_left.setTextColor(color);
    }

    public void setLeftTextSize(float size) {
        // The size is in scaled pixels, so 16f gives 16sp and follows the user's font scale.
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setCenterText(String text) {
        tv_title.setText(text);
    }

    public void setCenterTextColor(int color) {
        tv_title.setTextColor(color);
    }

    public void setCenterTextSize(float size) {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightText(String text) {
        tv_right.setText(text);
    }

    public void setRightTextColor(int color) {
        tv_right.setTextColor(color);
    }

    public void setRightTextSize(float size) {
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    //可对右侧字体进行自定义
    public TextView getTvRight() {
        // Returns the live view, so caller changes show at once and last until a setter overwrites
        // them.
        return tv_right;
    }

    /**
     * Implementers supply both callbacks: leftClick fires for layout_left and rightClick for
     * layout_right.
     */
    public interface onViewClick{
        void leftClick();
        void rightClick();
    }
}
