// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): "reads" an .svga movie from a URL, the
// assets or a stream. Nothing is fetched or decoded: the callback gets, on the main thread as the real
// parser reports, an SVGAVideoEntity for the file it was given (onError when there is none to name).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    /** 图片解码的最大尺寸: nothing is decoded here */
    public void setFrameSize(int frameWidth, int frameHeight) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        report(url == null ? null : url.toString(), callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        report(name, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        if (inputStream != null && closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        report(inputStream == null ? null : cacheKey, callback);
    }

    private void report(String source, ParseCompletion callback) {
        MAIN.post(() -> {
            if (callback == null) {
                return;
            }
            if (source == null) {
                callback.onError();
            } else {
                callback.onComplete(new SVGAVideoEntity(source));
            }
        });
    }
}
