// Stand-in for NineGridView 1.x (com.lwkandroid.widget.ninegridview): one cell of the grid, the picture
// with a delete mark in its top right corner (shown in edit mode).
package com.lwkandroid.widget.ninegridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NineGirdImageContainer extends FrameLayout {

    private final ImageView mImageView;
    private final View mDeleteView;
    private float mRatioOfDeleteIcon = 0.25f;

    public NineGirdImageContainer(Context context) {
        super(context);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDeleteView = new DeleteMark(context);
        addView(mDeleteView, new LayoutParams(0, 0, android.view.Gravity.TOP | android.view.Gravity.END));
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public View getDeleteView() {
        return mDeleteView;
    }

    public void setIsDeleteMode(boolean deleteMode) {
        mDeleteView.setVisibility(deleteMode ? VISIBLE : GONE);
    }

    public void setRatioOfDeleteIcon(float ratio) {
        mRatioOfDeleteIcon = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (MeasureSpec.getSize(widthMeasureSpec) * mRatioOfDeleteIcon);
        LayoutParams lp = (LayoutParams) mDeleteView.getLayoutParams();
        if (lp.width != size) {
            lp.width = size;
            lp.height = size;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 删除按钮: a dark circle with a white cross */
    private static class DeleteMark extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DeleteMark(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = Math.min(getWidth(), getHeight()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(Math.max(1f, r / 5));
            float d = r / 2.2f;
            canvas.drawLine(getWidth() / 2f - d, getHeight() / 2f - d, getWidth() / 2f + d, getHeight() / 2f + d, paint);
            canvas.drawLine(getWidth() / 2f + d, getHeight() / 2f - d, getWidth() / 2f - d, getHeight() / 2f + d, paint);
        }
    }
}
