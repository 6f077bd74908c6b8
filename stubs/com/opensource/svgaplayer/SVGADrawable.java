// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): draws one frame of an SVGAVideoEntity
// (bitmap sprites with their alpha, layout and transform; dynamic images and texts by image key), scaled
// from the movie's view box to the drawable's bounds.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    int currentFrame;
    boolean cleared = true;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem == null ? new SVGADynamicEntity() : dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared || videoItem == null || videoItem.viewBoxWidth <= 0 || videoItem.viewBoxHeight <= 0) {
            return;
        }
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / videoItem.viewBoxWidth, bounds.height() / videoItem.viewBoxHeight);
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            if (currentFrame >= sprite.frames.size()) {
                continue;
            }
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            if (frame.alpha <= 0f || frame.layout.isEmpty()) {
                continue;
            }
            String key = sprite.imageKey;
            Bitmap bitmap = key == null ? null : dynamicItem.dynamicImage.get(key);
            if (bitmap == null && key != null) {
                bitmap = videoItem.images.get(key);
            }
            int spriteSave = canvas.save();
            canvas.concat(frame.transform);
            int alpha = Math.round(frame.alpha * 255);
            if (bitmap != null && !bitmap.isRecycled()) {
                paint.setAlpha(alpha);
                src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawBitmap(bitmap, src, frame.layout, paint);
            }
            String text = key == null ? null : dynamicItem.dynamicText.get(key);
            if (text != null) {
                TextPaint textPaint = new TextPaint(dynamicItem.dynamicTextPaint.get(key));
                textPaint.setAlpha(alpha * textPaint.getAlpha() / 255);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float baseline = frame.layout.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(text, frame.layout.centerX(), baseline, textPaint);
            }
            canvas.restoreToCount(spriteSave);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return videoItem == null ? -1 : Math.round(videoItem.viewBoxWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        return videoItem == null ? -1 : Math.round(videoItem.viewBoxHeight);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
