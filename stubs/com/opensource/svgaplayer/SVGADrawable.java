// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): the drawable of one movie for an
// SVGAImageView. No sprite is drawn: it shows nothing.
package com.opensource.svgaplayer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class SVGADrawable extends ColorDrawable {

    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(Color.TRANSPARENT);
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        super(Color.TRANSPARENT);
    }
}
