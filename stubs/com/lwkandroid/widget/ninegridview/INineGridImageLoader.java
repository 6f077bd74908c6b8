// Stand-in for NineGridView 1.x (com.lwkandroid.widget.ninegridview): how the grid loads a picture.
package com.lwkandroid.widget.ninegridview;

import android.content.Context;
import android.widget.ImageView;

public interface INineGridImageLoader {

    void displayNineGridImage(Context context, String url, ImageView imageView);

    void displayNineGridImage(Context context, String url, ImageView imageView, int imageWidth, int imageHeight);
}
