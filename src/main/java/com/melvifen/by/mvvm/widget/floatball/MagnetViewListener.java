/*
 * Events a floating ball reports: removal from its parent, a tap without drag, each dragging move,
 * and the end of a drag.
 */
package com.melvifen.by.mvvm.widget.floatball;

import android.view.MotionEvent;

/**
 * 悬浮球的事件：被移除、被点击、拖动中、拖动结束（手指抬起）。
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);

    void onMove(FloatingMagnetView magnetView, MotionEvent event);

    void onCancel(FloatingMagnetView magnetView, MotionEvent event);
}
