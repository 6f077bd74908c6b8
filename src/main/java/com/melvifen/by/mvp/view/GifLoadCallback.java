package com.melvifen.by.mvp.view;

import pl.droidsonroids.gif.GifImageView;

/**
 * 列表里的 gif 下载结果：成功时交回要显示的 View 和 gif 数据，由页面在主线程设置。
 */
public interface GifLoadCallback {

    void onGifLoadSuccess(GifImageView gifImageView, byte[] gifData);

    void onGifLoadFailed(Exception e);
}
