/*
 * Clips a WebView's drawing to a rounded rectangle whose four corner radii come from layout
 * attributes or from the setters. Construction reads the attributes into radii. The setters store
 * them as x/y pairs in one eight-float array and request a redraw, and onDraw rebuilds a clip path
 * from that array before letting WebView draw.
 */
package com.melvifen.by.mvvm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.melvifen.by.R;

public class RoundWebView extends WebView {

    private Path mPath ;
    private RectF mRectF ;

    private float[] mRadiusArray;    //存放四个角的半径

    public RoundWebView(Context context) {
        this(context,null);
    }
    public RoundWebView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
        mRectF = new RectF();
        mRadiusArray = new float[]{0, 0, 0, 0, 0, 0, 0, 0};//初始化为0

        init(context,attrs);
    }

    private void init(@NonNull Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundWebView);
        // Reads five dimensions from the RoundWebView styleable by position, and any one that is
        // absent is 0.
        float defaultRadius = a.getDimension(2, 0f);
        float leftTopRadius = a.getDimension(3, 0f);
        float rightTopRadius = a.getDimension(4, 0f);
        float rightBottomRadius = a.getDimension(1, 0f);
        float leftBottomRadius = a.getDimension(0, 0f);
        a.recycle();
        // 设置了统一半径时，四个角都使用它
        if(defaultRadius > 0){
            leftTopRadius = rightTopRadius = defaultRadius;
            rightBottomRadius = leftBottomRadius = defaultRadius;
        }
        setRoundRadius(leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius);
    }

    /**
     * 设置统一圆角半径，四个角使用一个值
     * @param radius 半径
     */
    public void setRoundRadius(float radius){
        radius = radius > 0 ? radius : 0f;
        setRoundRadius(radius, radius, radius, radius);
    }

    /**
     * 设置四个角的圆角半径
     * @param leftTopRadius 左上半径
     * @param rightTopRadius 右上半径
     * @param rightBottomRadius 右下半径
     * @param leftBottomRadius 左下半径
     */
    public void setRoundRadius( float leftTopRadius,float rightTopRadius,float rightBottomRadius,float leftBottomRadius){
        // Each corner takes two slots, x radius then y radius, in the order Path.addRoundRect
        // expects: top-left, top-right, bottom-right, bottom-left. Negatives become 0, so 0 leaves
        // a square corner.
        mRadiusArray[0] = leftTopRadius > 0 ? leftTopRadius : 0;
        mRadiusArray[1] = leftTopRadius > 0 ? leftTopRadius : 0;

        mRadiusArray[2] = rightTopRadius > 0 ? rightTopRadius : 0;
        mRadiusArray[3] = rightTopRadius > 0 ? rightTopRadius : 0;

        mRadiusArray[4] = rightBottomRadius > 0 ? rightBottomRadius : 0;
        mRadiusArray[5] = rightBottomRadius > 0 ? rightBottomRadius : 0;

        mRadiusArray[6] = leftBottomRadius > 0 ? leftBottomRadius : 0;
        mRadiusArray[7] = leftBottomRadius > 0 ? leftBottomRadius : 0;

        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        mPath.reset();
        // The canvas is already translated by the scroll offset, so the clip rectangle follows it.
        // For example, scrollY 300 and height 800 give top 300 and bottom 1100, which keeps the
        // rounded window fixed on screen.
        mRectF.set(scrollX, scrollY, scrollX+ getWidth(), scrollY+ getHeight());
        mPath.addRoundRect(mRectF, mRadiusArray, Path.Direction.CW);
        // Clipping before super.onDraw makes the page content respect the rounded corners.
        canvas.clipPath(mPath);
        super.onDraw(canvas);

    }
}
