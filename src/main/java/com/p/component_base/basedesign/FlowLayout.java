package com.p.component_base.basedesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Places children left to right and wraps when the next one would pass the width minus padding.
 * Children must carry MarginLayoutParams.
 */
public class FlowLayout extends ViewGroup {

    private List<List<View>> mAllViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context,null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            //1.首先测量每个view的大小
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //2.获取子view的布局参数，用于计算时的margin
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // GONE children are not skipped here, so their measured size still counts toward
            // wrapping.
            int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: with 300px free and three children 120px wide including margins, the lines
            // are 240 and 120, width 240 and height the sum of both line heights. A first child
            // wider than the space closes an empty line, which adds 0 height.
            if (lineWidth + cWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                //4.设置下一行的
                lineWidth = cWidth;
                lineHeight = cHeight;
            } else {
                //3.这里就是拼接的时候
                //同一行
                lineWidth += cWidth;
                lineHeight = Math.max(cHeight, lineHeight);
            }
            //6.这里是已经计算到最后了
            if (i == cCount -1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        //1.计算测量之后的宽高赋值
        int widthParent = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width + getPaddingLeft() + getPaddingRight();
        // Any mode other than EXACTLY reports content size plus padding.
        int heightParent = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthParent, heightParent);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines are rebuilt on every layout pass from the current measured sizes.
        mAllViews.clear();
        mLineHeight.clear();
        int width = getWidth();
        int lineHeight = 0;
        int lineWidth = 0;
        int cCount = getChildCount();
        List<View> lineViews = new ArrayList<>();
        for(int i = 0; i < cCount; i++){
            View view = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int cWidth = view.getMeasuredWidth();
            int cHeight = view.getMeasuredHeight();
            // This must split lines the same way onMeasure does, or children are placed outside
            // the measured height.
            if(cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()){
                //换行了，记录上一行的属性
                mLineHeight.add(lineHeight);
                mAllViews.add(lineViews);
                lineHeight = lp.topMargin + cHeight + lp.bottomMargin;
                lineWidth = 0;
                lineViews = new ArrayList<>();
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight,  cHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(view);
        }
        // Closes the final line. With no children this adds one empty line of height 0.
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int lineNum = mAllViews.size();
        for(int i = 0; i < lineNum; i++){
            //每一行的所有View
            lineViews = mAllViews.get(i);
            //每一行的行高
            lineHeight = mLineHeight.get(i);
            for(int j = 0; j < lineViews.size(); j++){
                View child = lineViews.get(j);
                //这里判断是否是gone，因为对应的gone的话，我们是不管他的宽高的
                if(child.getVisibility() == GONE){
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = childLeft + lp.leftMargin;
                int tc = childTop + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                childLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            childLeft = getPaddingLeft();
            // Each line restarts at the left padding and moves down by its tallest child plus
            // margins.
            childTop += lineHeight;
        }

    }

    /**
     * Needed so XML children get MarginLayoutParams. Otherwise the casts in onMeasure and onLayout
     * fail.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
