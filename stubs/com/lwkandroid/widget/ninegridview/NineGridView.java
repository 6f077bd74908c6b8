// Stand-in for NineGridView 1.x (com.lwkandroid.widget.ninegridview): lays out up to maxNum pictures in
// square cells, three to a row, loads them through the INineGridImageLoader, and in edit mode adds a "+"
// cell while there is room and a delete mark on each picture. Clicks go to the onItemClickListener.
package com.lwkandroid.widget.ninegridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends ViewGroup {

    public interface onItemClickListener {
        void onNineGirdAddMoreClick(int cha);

        void onNineGirdItemClick(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer);

        void onNineGirdItemDeleted(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer);
    }

    private static final int COLUMNS = 3;

    private final List<NineGridBean> mDataList = new ArrayList<>();
    private INineGridImageLoader mImageLoader;
    private onItemClickListener mListener;
    private int mMaxNum = 9;
    private float mRatioOfDeleteIcon = 0.25f;
    private boolean mIsEditMode = true;
    private final int mSpacing;
    private final View mAddMoreView;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mAddMoreView = new AddMoreView(context);
        mAddMoreView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNineGirdAddMoreClick(mMaxNum - mDataList.size());
            }
        });
        rebuild();
    }

    public void setImageLoader(INineGridImageLoader loader) {
        mImageLoader = loader;
        rebuild();
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
        rebuild();
    }

    public void setRatioOfDeleteIcon(float ratio) {
        mRatioOfDeleteIcon = ratio;
        rebuild();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public List<NineGridBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<NineGridBean> list) {
        mDataList.clear();
        addDataList(list);
    }

    /** Appends pictures, as many as still fit under maxNum. */
    public void addDataList(List<NineGridBean> list) {
        if (list != null) {
            for (NineGridBean bean : list) {
                if (mDataList.size() >= mMaxNum) {
                    break;
                }
                mDataList.add(bean);
            }
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < mDataList.size(); i++) {
            final NineGridBean bean = mDataList.get(i);
            final NineGirdImageContainer container = new NineGirdImageContainer(getContext());
            container.setRatioOfDeleteIcon(mRatioOfDeleteIcon);
            container.setIsDeleteMode(mIsEditMode);
            container.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onNineGirdItemClick(mDataList.indexOf(bean), bean, container);
                }
            });
            container.getDeleteView().setOnClickListener(v -> {
                int position = mDataList.indexOf(bean);
                mDataList.remove(bean);
                rebuild();
                if (mListener != null) {
                    mListener.onNineGirdItemDeleted(position, bean, container);
                }
            });
            addView(container);
        }
        if (mIsEditMode && mDataList.size() < mMaxNum) {
            addView(mAddMoreView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * mSpacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
        loadImages(cell);
    }

    /** Loads each picture once per cell size (cells are rebuilt when the data changes). */
    private void loadImages(int cell) {
        if (mImageLoader == null || cell <= 0) {
            return;
        }
        for (int i = 0; i < mDataList.size() && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NineGirdImageContainer && !Integer.valueOf(cell).equals(child.getTag())) {
                child.setTag(cell);
                NineGridBean bean = mDataList.get(i);
                String url = bean.getThumbUrl() != null ? bean.getThumbUrl() : bean.getOriginUrl();
                mImageLoader.displayNineGridImage(getContext(), url, ((NineGirdImageContainer) child).getImageView(), cell, cell);
            }
        }
    }

    /** 添加按钮: a grey frame with a plus */
    private static class AddMoreView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        AddMoreView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF2F2F2);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(Math.max(2f, getWidth() / 30f));
            float cx = getWidth() / 2f, cy = getHeight() / 2f, d = getWidth() / 6f;
            canvas.drawLine(cx - d, cy, cx + d, cy, paint);
            canvas.drawLine(cx, cy - d, cx, cy + d, paint);
        }
    }
}
