/*
 * Plays a burst animation drawn over other views. launch adds up to seven particles at a point,
 * each with a random bitmap from the provider and a random upward velocity, then schedules a
 * frame. onDraw places every particle by projectile motion from its launch time, fades it with
 * elapsed time and drops it after one second, requesting another frame while any remain.
 * onDetachedFromWindow clears whatever is still in flight.
 */
package com.melvifen.by.mvvm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.melvifen.by.mvvm.utils.BitmapProviderFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 点赞时的“超级赞”动画层：盖在列表上方，不接收触摸。launch(x, y) 在该点（相对本控件）向上方扇形
 * 抛出一把小图，图片由 provider 随机给出，约 1 秒内上抛、下落并淡出。没设置 provider 时用默认的。
 */
public class SuperLikeLayout extends View {

    /**
     * 动画图片的来源
     */
    public interface BitmapProvider {
        Bitmap getRandomBitmap();
    }

    /**
     * Upper bound of particles per launch; fewer are added when the provider returns null bitmaps.
     */
    private static final int COUNT_PER_LAUNCH = 7;
    private static final long DURATION = 1000;

    private final List<Particle> mParticles = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private BitmapProvider mProvider;

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(false);
        setFocusable(false);
    }

    public void setProvider(BitmapProvider provider) {
        mProvider = provider;
    }

    public BitmapProvider getProvider() {
        // When no provider was set, the factory's provider is created on first use and kept.
        if (mProvider == null) {
            mProvider = BitmapProviderFactory.getHDProvider(getContext());
        }
        return mProvider;
    }

    public void launch(int x, int y) {
        float density = getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < COUNT_PER_LAUNCH; i++) {
            Bitmap bitmap = getProvider().getRandomBitmap();
            // A null bitmap is skipped, so a launch can add fewer than seven particles or none.
            if (bitmap == null) {
                continue;
            }
            Particle p = new Particle();
            p.bitmap = bitmap;
            p.startX = x;
            p.startY = y;
            // 向上 -150°~-30° 的扇形
            double angle = Math.toRadians(-150 + mRandom.nextInt(121));
            // Speed is 180..339 dp per second; e.g. angle -90, speed 200dp/s and density 2 give vy
            // = -400 px/s.
            float speed = (180 + mRandom.nextInt(160)) * density;
            p.vx = (float) (Math.cos(angle) * speed);
            p.vy = (float) (Math.sin(angle) * speed);
            // Downward acceleration of 420dp per second squared, which turns the rise into a fall.
            p.gravity = 420 * density;
            p.startTime = now;
            mParticles.add(p);
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<Particle> it = mParticles.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            // Seconds elapsed since the particle's launch.
            float t = (now - p.startTime) / 1000f;
            // Particles at or past DURATION are removed through the iterator, which lets the list
            // change during the loop.
            if (t * 1000 >= DURATION) {
                it.remove();
                continue;
            }
            float px = p.startX + p.vx * t;
            // Worked example: vy -400, gravity 840 and t 0.5 give py = startY - 200 + 105, i.e.
            // 95px above the launch point.
            float py = p.startY + p.vy * t + p.gravity * t * t / 2;
            // Alpha falls linearly from 255 to 0 over DURATION; at t 0.5 it is 127.
            mPaint.setAlpha((int) (255 * (1 - t * 1000 / DURATION)));
            // Offsetting by half the bitmap size centres the image on the computed point.
            canvas.drawBitmap(p.bitmap, px - p.bitmap.getWidth() / 2f, py - p.bitmap.getHeight() / 2f, mPaint);
        }
        // Frames keep being requested only while particles remain, so the view stops redrawing
        // once the burst ends.
        if (!mParticles.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops particles still in flight, together with their bitmap references, when the view
        // leaves the window.
        mParticles.clear();
    }

    private static class Particle {
        Bitmap bitmap;
        float startX;
        float startY;
        float vx;
        float vy;
        float gravity;
        long startTime;
    }
}
