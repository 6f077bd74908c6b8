/*
 * Draws the placeholder bubble that CustomMessageonDraw uses when a custom message cannot be read,
 * by inflating a fixed layout and adding it to the holder.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.melvifen.by.R;

public class CustomXDraw {
    public static void onDrawX(Context con, ICustomMessageViewGroup parent) {
        View view = LayoutInflater.from(con).inflate(R.layout.layout_custom_x, null, false);
        parent.addMessageContentView(view);
    }
}
