// Stand-in for banner 1.4 (com.youth.banner.loader): the image loader the app subclasses; a page is
// a plain ImageView unless createImageView is overridden.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
