/*
 * Keeps one floating ball shared by all pages and moves it into whichever page content frame is
 * current. attach records the container in a weak reference and, when the ball exists, moves it
 * there from any previous parent; detach removes it from a container and forgets that container if
 * it was the current one. add builds the ball once and places it in the remembered container if
 * there is one. remove clears the ball field before calling its onRemove, and the listener applies
 * to the current ball and to any built later.
 */
package com.melvifen.by.mvvm.widget.floatball;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;

import java.lang.ref.WeakReference;

/**
 * 聊天室最小化后的悬浮球（单例）。add 建出悬浮球（房间封面 R.id.icon + 关闭按钮 R.id.delete）
 * 并放进当前 attach 的页面；每个页面 onStart 时 attach、onStop 时 detach，悬浮球随之换到前台页面上。
 * remove 把它从页面拿掉并丢弃。
 */
public class FloatingView {

    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile FloatingView mInstance;

    private FloatingMagnetView mEnFloatingView;
    private WeakReference<FrameLayout> mContainer;
    private MagnetViewListener mMagnetViewListener;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    public FloatingView add() {
        synchronized (this) {
            // Once a ball exists add does nothing; remove must run before a new ball can be built.
            if (mEnFloatingView != null) {
                return this;
            }
            // When a container is remembered, the ball is built with that container's application
            // context rather than with the activity.
            Context context = BanyouApplication.getInstance();
            if (getContainer() != null) {
                context = getContainer().getContext().getApplicationContext();
            }
            mEnFloatingView = buildView(context);
            mEnFloatingView.setLayoutParams(getParams(context));
            if (mMagnetViewListener != null) {
                mEnFloatingView.setMagnetViewListener(mMagnetViewListener);
            }
            // With no container remembered the ball stays unparented until the next attach call
            // places it.
            addViewToWindow(mEnFloatingView);
        }
        return this;
    }

    public FloatingView remove() {
        if (mEnFloatingView != null) {
            // The field is cleared before onRemove, so a listener that calls getView or add during
            // onRemove sees no ball.
            FloatingMagnetView view = mEnFloatingView;
            mEnFloatingView = null;
            view.onRemove();
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        attach(getActivityRoot(activity));
        return this;
    }

    public FloatingView attach(FrameLayout container) {
        // Without a ball the container is only remembered, so a later add can place the ball
        // there; a null container leaves a reference holding null.
        if (container == null || mEnFloatingView == null) {
            mContainer = new WeakReference<>(container);
            return this;
        }
        // Already in this container, so nothing to move.
        if (mEnFloatingView.getParent() == container) {
            return this;
        }
        // A view can have only one parent, so it must leave the previous page before addView.
        if (mEnFloatingView.getParent() != null) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        mContainer = new WeakReference<>(container);
        // The ball keeps the layout params set in add, so it lands at the bottom-end corner of the
        // new container.
        container.addView(mEnFloatingView);
        return this;
    }

    public FloatingView detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }

    public FloatingView detach(FrameLayout container) {
        // Removal happens only when the ball is really in this container, so detaching a page that
        // was already replaced does not pull the ball off the newer page.
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        // The remembered container is forgotten only when it is this one, for the same reason.
        if (getContainer() == container) {
            mContainer = null;
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return mEnFloatingView;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    private void addViewToWindow(View view) {
        FrameLayout container = getContainer();
        if (container == null) {
            return;
        }
        container.addView(view);
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // android.R.id.content is the frame holding the activity's content view; any exception
            // gives null, which attach and detach then treat as no container.
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            return null;
        }
    }

    private FrameLayout.LayoutParams getParams(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A 64dp square at the bottom-end corner, 13dp from the side and 160dp above the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (64 * density), (int) (64 * density));
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.setMargins(0, 0, (int) (13 * density), (int) (160 * density));
        return params;
    }

    private FloatingMagnetView buildView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        FloatingMagnetView view = new FloatingMagnetView(context);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.icon);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF7B4EFF);
        icon.setBackground(circle);
        // Clipping to the oval background's outline makes the cover image round.
        icon.setClipToOutline(true);
        // The 56dp icon at bottom-start leaves 8dp of the 64dp frame free at the top and end,
        // where the 20dp close button overlaps the icon's corner.
        int iconSize = (int) (56 * density);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.BOTTOM | Gravity.START;
        view.addView(icon, iconParams);
        ImageView delete = new ImageView(context);
        delete.setId(R.id.delete);
        delete.setImageDrawable(new CloseDrawable());
        int deleteSize = (int) (20 * density);
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(deleteSize, deleteSize);
        deleteParams.gravity = Gravity.TOP | Gravity.END;
        view.addView(delete, deleteParams);
        return view;
    }

    /**
     * 关闭按钮：灰底圆里一个白色叉
     */
    private static class CloseDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Fills a circle with a radius of half the shorter side, centred in the bounds, then
            // strokes a cross over it.
            float w = getBounds().width();
            float h = getBounds().height();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x99000000);
            canvas.drawCircle(getBounds().left + w / 2, getBounds().top + h / 2, Math.min(w, h) / 2, mPaint);
            mPaint.setColor(Color.WHITE);
            // The stroke is a tenth of the width but at least 2px, e.g. 6px for a 60px drawable.
            mPaint.setStrokeWidth(Math.max(2, w / 10));
            // The cross spans the middle 36% of each side, e.g. from 19.2 to 40.8 within a 60px
            // square.
            float l = getBounds().left + w * 0.32f, r = getBounds().left + w * 0.68f;
            float t = getBounds().top + h * 0.32f, b = getBounds().top + h * 0.68f;
            canvas.drawLine(l, t, r, b, mPaint);
            canvas.drawLine(l, b, r, t, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the corners outside the circle are transparent and
            // the fill is partly see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
