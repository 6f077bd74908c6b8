/*
 * Holds one package-private ImageView reference, with no accessors.
 */
package com.p.component_data.bean;

import android.widget.ImageView;

public class GifBean {
    ImageView mImageView;  //头像
}
