package com.p.component_base.basedesign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.p.component_base.R;
import com.p.component_base.utils.DisplayUtil;

/**
 * Badge that draws its own f24-colored background under white text.
 */
public class NewMessageTextView extends AppCompatTextView {
    private Paint mPaint;
    private int mNormalSize;

    public NewMessageTextView(Context context) {
        this(context, null);
    }

    public NewMessageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NewMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mNormalSize = DisplayUtil.dp2px(getContext(), 18.4f);
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.txt_f24));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getText().length() == 0) {
            // Empty text: the view is an 18.4dp square, so this draws a centered 10dp dot.
            int outer = (getMeasuredWidth() - DisplayUtil.dp2px(getContext(), 10)) / 2;
            RectF oval = new RectF(outer, outer, getMeasuredWidth() - outer, getMeasuredWidth() - outer);
            canvas.drawOval(oval, mPaint);
        } else if (getText().length() == 1) {
            // One character: a full circle of mNormalSize.
            RectF oval = new RectF(0, 0, mNormalSize, mNormalSize);
            canvas.drawOval(oval, mPaint);
        } else if (getText().length() > 1) {
            // Two or more characters: a pill whose corner radius is half the height.
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(rectF, getMeasuredHeight() / 2, getMeasuredHeight() / 2, mPaint);
        }
        // The background is drawn before super so the text lies on top.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent specs are ignored. Height is fixed at 18.4dp and width grows 10dp per extra
        // character, e.g. three characters give 18.4dp plus 20dp.
        int width = mNormalSize;
        int textCount = getText().length();
        if (textCount > 1) {
            width = mNormalSize + DisplayUtil.dp2px(getContext(), (textCount - 1) * 10);
        }
        setMeasuredDimension(width, mNormalSize);
    }
}
