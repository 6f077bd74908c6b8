// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): images and texts that replace a
// sprite's image at play time, by the sprite's image key. Nothing is drawn here, so none is kept.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

public class SVGADynamicEntity {

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
    }
}
