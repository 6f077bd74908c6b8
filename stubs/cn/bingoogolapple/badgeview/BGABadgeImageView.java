// Stand-in for BGABadgeView 1.x (cn.bingoogolapple.badgeview): an ImageView that draws a red badge at its
// top right corner: a small dot (showCirclePointBadge), a rounded label with text (showTextBadge), or
// nothing (hiddenBadge).
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class BGABadgeImageView extends ImageView {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mShowBadge;
    private String mBadgeText;

    public BGABadgeImageView(Context context) {
        this(context, null);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBadgePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void showCirclePointBadge() {
        showTextBadge(null);
    }

    public void showTextBadge(String badgeText) {
        mShowBadge = true;
        mBadgeText = badgeText;
        invalidate();
    }

    public void hiddenBadge() {
        mShowBadge = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowBadge) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        if (mBadgeText == null || mBadgeText.isEmpty()) {
            float r = 4 * dp;
            canvas.drawCircle(getWidth() - r, r, r, mBadgePaint);
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float height = fm.descent - fm.ascent + 2 * dp;
        float width = Math.max(height, mTextPaint.measureText(mBadgeText) + 6 * dp);
        mRect.set(getWidth() - width, 0, getWidth(), height);
        canvas.drawRoundRect(mRect, height / 2, height / 2, mBadgePaint);
        canvas.drawText(mBadgeText, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
