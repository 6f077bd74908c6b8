// Stand-in for the native part of android-gif-drawable (libpl_droidsonroids_gif.so, built for Android only,
// does not load in the host's JVM): a Robolectric shadow of pl.droidsonroids.gif.GifInfoHandle, named in
// robolectric.properties so that the start and the tests both get it. It reads the GIF's size from its own
// header and decodes its first frame, and draws that frame into the library's buffer, so the library's own
// GifDrawable is built, started and drawn. A still picture: one frame, no next frame to wait for.
package com.melvifen.by.backend;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class HostGif {

    /** One opened GIF: its size from the header and the pixels of its first frame. */
    private static final class Gif {
        int width, height;
        int[] pixels;
        boolean opaque;
    }

    private static final Map<Long, Gif> OPENED = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    /** The native library is not loaded: nothing of it runs here. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Opens the GIF that starts at offset in the file (a resource in the APK, as openRawResourceFd gives it). */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean justDecodeMetaData) throws IOException {
        FileChannel channel = new FileInputStream(fd).getChannel();   // the caller closes the descriptor
        channel.position(offset);
        InputStream in = new BufferedInputStream(Channels.newInputStream(channel));
        in.mark(16);
        DataInputStream header = new DataInputStream(in);
        byte[] signature = new byte[6];
        header.readFully(signature);
        String sig = new String(signature, StandardCharsets.US_ASCII);
        if (!sig.equals("GIF87a") && !sig.equals("GIF89a")) {
            throw new IOException("not a GIF file: " + sig);
        }
        Gif gif = new Gif();
        // the logical screen: width and height, 16 bits each, low byte first
        gif.width = header.readUnsignedByte() | header.readUnsignedByte() << 8;
        gif.height = header.readUnsignedByte() | header.readUnsignedByte() << 8;
        in.reset();
        BufferedImage frame = ImageIO.read(in);
        if (frame == null || gif.width <= 0 || gif.height <= 0) {
            throw new IOException("the GIF has no frame");
        }
        gif.pixels = new int[gif.width * gif.height];
        gif.opaque = true;
        for (int y = 0; y < gif.height; y++) {
            for (int x = 0; x < gif.width; x++) {
                int argb = x < frame.getWidth() && y < frame.getHeight() ? frame.getRGB(x, y) : 0;
                gif.pixels[y * gif.width + x] = argb;
                gif.opaque &= (argb >>> 24) == 0xFF;
            }
        }
        long ptr = NEXT.getAndIncrement();
        OPENED.put(ptr, gif);
        return ptr;
    }

    /** Draws the frame into the buffer; -1: a still picture has no next frame to wait for. */
    @Implementation
    protected static long renderFrame(long gifFileInPtr, Bitmap frameBuffer) {
        Gif gif = OPENED.get(gifFileInPtr);
        if (gif != null && frameBuffer.getWidth() == gif.width && frameBuffer.getHeight() == gif.height) {
            frameBuffer.setPixels(gif.pixels, 0, gif.width, 0, 0, gif.width, gif.height);
        }
        return -1;
    }

    @Implementation
    protected static void free(long gifFileInPtr) {
        OPENED.remove(gifFileInPtr);
    }

    @Implementation
    protected static int getWidth(long gifFileInPtr) {
        Gif gif = OPENED.get(gifFileInPtr);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long gifFileInPtr) {
        Gif gif = OPENED.get(gifFileInPtr);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static int getNumberOfFrames(long gifFileInPtr) {
        return OPENED.containsKey(gifFileInPtr) ? 1 : 0;
    }

    @Implementation
    protected static boolean isOpaque(long gifFileInPtr) {
        Gif gif = OPENED.get(gifFileInPtr);
        return gif != null && gif.opaque;
    }
}
