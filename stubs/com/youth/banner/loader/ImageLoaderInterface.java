// Stand-in for banner 1.4 (com.youth.banner.loader): makes a Banner's page views and shows an
// image path in them.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
