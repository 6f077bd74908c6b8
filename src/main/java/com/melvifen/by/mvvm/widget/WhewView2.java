/*
 * Draws one stroked yellow circle in the view centre that, on each call to start, grows from
 * minWidth to maxWidth over one second while fading out, then notifies an optional AnimEnd
 * listener. A ValueAnimator drives the offset, its update listener derives the radius and alpha
 * fields and invalidates, and onDraw reads those fields. The radius bounds come only from the
 * two-argument constructor's attributes, which must be read before init computes the distance.
 */
package com.melvifen.by.mvvm.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.melvifen.by.R;

public class WhewView2 extends View {
    private int maxWidth = 0;
    private Paint paint;

    private float paintWidth = 0;
    private boolean reverse;
    private int mDistance = 0;
    private int circleAlpha = 0;//透明度
    private int circleAlpha2 = 0;//透明度
    private int circleAlpha3 = 0;
    //半径
    private int circleRadius = 0;
    private int circleRadius2 = 0;
    private int circleRadius3 = 0;


    private int minWidth;
    private float dp;

    private boolean isStart = false;
    private ValueAnimator animator;
    private AnimEnd mAnimEnd;

    public WhewView2(Context context) {
        super(context);
        init();
    }
    public WhewView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.whewView);
        // Falls back to the dp_45 and dp_15 dimension resources when the attributes are absent.
        maxWidth = (int)a.getDimension(1, getContext().getResources().getDimension(R.dimen.dp_45));
        minWidth = (int)a.getDimension(2, getContext().getResources().getDimension(R.dimen.dp_15));
        a.recycle();
        init();
    }

    public WhewView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setAnimEnd(AnimEnd animEnd) {
        mAnimEnd = animEnd;
    }

    private void init() {
        dp = (int) getContext().getResources().getDimension(R.dimen.dp_6);
        paint = new Paint();
        paint.setColor(0xFFFFF24F); //设置画笔颜色

        // The animator range is fixed here, so maxWidth and minWidth must already hold their
        // values, and changing them later does not resize it.
        mDistance = maxWidth -minWidth;
        animator = ValueAnimator.ofInt(0, mDistance);
        animator.setDuration(1000);
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                float percent = i*1f/mDistance;
                // Example with minWidth 15 and maxWidth 45: the distance is 30, so at i 15 alpha
                // is (1 - 0.5) * 255 = 127 and the radius is 30.
                circleAlpha = (int) ((1f -i*1f/mDistance)*255);
                circleRadius = minWidth +i;
                circleRadius2 = (int) (circleRadius + dp*percent*2);
                circleRadius3 = (int) (circleRadius2 + dp*percent*2);
                circleAlpha2 = (int) ((1f - (i + dp*percent*2)*1f/mDistance)*255);
                circleAlpha3 = (int) ((1f - (i + dp*percent*2)*1f/mDistance)*255);
                invalidate();
                // ofInt ends exactly on mDistance, so the listener fires on the final frame of a
                // completed run.
                if(i == mDistance){
                    if(mAnimEnd != null){
                        mAnimEnd.end();
                    }
                }
            }
        });
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        setBackgroundColor(getResources().getColor(R.color.transform_00));
        paint.setStyle(Paint.Style.STROKE); //设置为空心
        paint.setAntiAlias(true);
        paint.setAlpha(circleAlpha);
        paintWidth =(int) getContext().getResources().getDimension(R.dimen.dp_2);
        paint.setStrokeWidth(paintWidth);
        // On the final frame circleRadius equals maxWidth, so nothing is drawn and the circle
        // vanishes.
        if(maxWidth > circleRadius)
        canvas.drawCircle(getWidth()/2, getHeight()/2, circleRadius, paint);
    }

    public void start() {
        // A call during a running pulse is ignored, and a repeat count of 0 means one pulse per
        // call.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public interface AnimEnd {
        void end();
    }
}
