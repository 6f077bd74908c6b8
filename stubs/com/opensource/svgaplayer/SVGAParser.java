// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): reads an .svga movie from a URL, the
// assets or a stream on a worker thread, and reports on the main thread through ParseCompletion:
// onComplete with the parsed SVGAVideoEntity, onError when the input cannot be read or holds no movie.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "SVGAParser");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private int mFrameWidth;
    private int mFrameHeight;

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 图片解码的最大尺寸 (images larger than this are sampled down) */
    public void setFrameSize(int frameWidth, int frameHeight) {
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        decode(() -> {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return connection.getInputStream();
        }, callback);
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        decode(() -> {
            if (mContext == null) {
                throw new IOException("no context");
            }
            return mContext.getAssets().open(name);
        }, callback);
    }

    /** cacheKey names the movie (only used in the log); the stream is closed after reading when closeInputStream is set. */
    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream) {
        decode(() -> {
            if (inputStream == null) {
                throw new IOException("no input stream for " + cacheKey);
            }
            return closeInputStream ? inputStream : new java.io.FilterInputStream(inputStream) {
                @Override
                public void close() {
                    // left open for the caller
                }
            };
        }, callback);
    }

    private void decode(final Source source, final ParseCompletion callback) {
        final int fw = mFrameWidth;
        final int fh = mFrameHeight;
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = source.open()) {
                entity = SVGAVideoEntity.parse(SVGAVideoEntity.readAll(in), fw, fh);
            } catch (Exception e) {
                android.util.Log.e("SVGAParser", "decode failed: " + e);
            }
            final SVGAVideoEntity result = entity;
            MAIN.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }
}
