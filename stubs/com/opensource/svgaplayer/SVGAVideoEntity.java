// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): one parsed SVGA movie. Reads the
// movie's view box, fps, frame count, its bitmap images and the sprites' per-frame alpha, layout and
// transform, from SVGA 2.x (zlib-deflated protobuf, or a zip holding movie.binary) and SVGA 1.x (a zip
// holding movie.spec JSON and the PNGs). Vector shapes and audio are not read.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAVideoEntity {

    float viewBoxWidth;
    float viewBoxHeight;
    int fps = 20;
    int frames;
    final Map<String, Bitmap> images = new HashMap<>();
    final List<Sprite> sprites = new ArrayList<>();

    /** 一个图层: image key and one Frame per movie frame */
    static class Sprite {
        String imageKey;
        final List<Frame> frames = new ArrayList<>();
    }

    static class Frame {
        float alpha;
        RectF layout = new RectF();
        Matrix transform = new Matrix();
    }

    SVGAVideoEntity() {
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public float getWidth() {
        return viewBoxWidth;
    }

    public float getHeight() {
        return viewBoxHeight;
    }

    // ---------------------------------------------------------------- parsing

    /** Parses the bytes of a .svga file; throws IOException when they hold no SVGA movie. */
    static SVGAVideoEntity parse(byte[] data, int frameWidth, int frameHeight) throws IOException {
        if (data == null || data.length < 4) {
            throw new IOException("empty svga data");
        }
        SVGAVideoEntity entity = new SVGAVideoEntity();
        if (data[0] == 'P' && data[1] == 'K') {
            Map<String, byte[]> files = unzip(data);
            if (files.containsKey("movie.binary")) {
                entity.readMovie(files.get("movie.binary"), frameWidth, frameHeight);
            } else if (files.containsKey("movie.spec")) {
                entity.readSpec(new String(files.get("movie.spec"), StandardCharsets.UTF_8), files, frameWidth, frameHeight);
            } else {
                throw new IOException("zip without movie.binary / movie.spec");
            }
        } else {
            entity.readMovie(inflate(data), frameWidth, frameHeight);
        }
        if (entity.frames <= 0 && entity.sprites.isEmpty()) {
            throw new IOException("no svga movie");
        }
        return entity;
    }

    private static Map<String, byte[]> unzip(byte[] data) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry e;
            while ((e = zis.getNextEntry()) != null) {
                if (!e.isDirectory()) {
                    String name = e.getName();
                    files.put(name.substring(name.lastIndexOf('/') + 1), readAll(zis));
                }
            }
        }
        return files;
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (java.util.zip.DataFormatException ex) {
            throw new IOException("not an svga file", ex);
        } finally {
            inflater.end();
        }
        if (out.size() == 0) {
            throw new IOException("not an svga file");
        }
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Bitmap decodeBitmap(byte[] bytes, int frameWidth, int frameHeight) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (frameWidth > 0 && frameHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= frameWidth && options.outHeight / (sample * 2) >= frameHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /** SVGA 1.x: movie.spec JSON, the images stored beside it as NAME.png */
    private void readSpec(String json, Map<String, byte[]> files, int fw, int fh) throws IOException {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject movie = root.optJSONObject("movie");
            if (movie != null) {
                JSONObject viewBox = movie.optJSONObject("viewBox");
                if (viewBox != null) {
                    viewBoxWidth = (float) viewBox.optDouble("width", 0);
                    viewBoxHeight = (float) viewBox.optDouble("height", 0);
                }
                fps = movie.optInt("fps", 20);
                frames = movie.optInt("frames", 0);
            }
            JSONObject imgs = root.optJSONObject("images");
            if (imgs != null) {
                Iterator<String> keys = imgs.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String file = imgs.optString(key);
                    byte[] bytes = files.get(file + ".png");
                    if (bytes == null) {
                        bytes = files.get(file);
                    }
                    Bitmap bitmap = decodeBitmap(bytes, fw, fh);
                    if (bitmap != null) {
                        images.put(key, bitmap);
                    }
                }
            }
            JSONArray sprs = root.optJSONArray("sprites");
            for (int i = 0; sprs != null && i < sprs.length(); i++) {
                JSONObject s = sprs.getJSONObject(i);
                Sprite sprite = new Sprite();
                sprite.imageKey = s.optString("imageKey", null);
                JSONArray frs = s.optJSONArray("frames");
                for (int j = 0; frs != null && j < frs.length(); j++) {
                    JSONObject f = frs.getJSONObject(j);
                    Frame frame = new Frame();
                    frame.alpha = (float) f.optDouble("alpha", 0);
                    JSONObject l = f.optJSONObject("layout");
                    if (l != null) {
                        float x = (float) l.optDouble("x", 0), y = (float) l.optDouble("y", 0);
                        frame.layout.set(x, y, x + (float) l.optDouble("width", 0), y + (float) l.optDouble("height", 0));
                    }
                    JSONObject t = f.optJSONObject("transform");
                    if (t != null) {
                        frame.transform.setValues(new float[]{
                                (float) t.optDouble("a", 1), (float) t.optDouble("c", 0), (float) t.optDouble("tx", 0),
                                (float) t.optDouble("b", 0), (float) t.optDouble("d", 1), (float) t.optDouble("ty", 0),
                                0, 0, 1});
                    }
                    sprite.frames.add(frame);
                }
                sprites.add(sprite);
            }
        } catch (org.json.JSONException e) {
            throw new IOException("bad movie.spec", e);
        }
    }

    // ---- SVGA 2.x: protobuf MovieEntity {1 version; 2 params; 3 images map; 4 sprites}

    private void readMovie(byte[] bytes, int fw, int fh) throws IOException {
        Proto p = new Proto(bytes, 0, bytes.length);
        while (p.hasMore()) {
            int tag = p.tag();
            switch (tag >>> 3) {
                case 2: {
                    Proto params = p.message();
                    while (params.hasMore()) {
                        int t = params.tag();
                        switch (t >>> 3) {
                            case 1: viewBoxWidth = params.float32(); break;
                            case 2: viewBoxHeight = params.float32(); break;
                            case 3: fps = (int) params.varint(); break;
                            case 4: frames = (int) params.varint(); break;
                            default: params.skip(t);
                        }
                    }
                    break;
                }
                case 3: {
                    Proto entry = p.message();
                    String key = null;
                    byte[] value = null;
                    while (entry.hasMore()) {
                        int t = entry.tag();
                        if ((t >>> 3) == 1) {
                            key = entry.string();
                        } else if ((t >>> 3) == 2) {
                            value = entry.bytes();
                        } else {
                            entry.skip(t);
                        }
                    }
                    Bitmap bitmap = decodeBitmap(value, fw, fh);
                    if (key != null && bitmap != null) {
                        images.put(key, bitmap);
                    }
                    break;
                }
                case 4:
                    sprites.add(readSprite(p.message()));
                    break;
                default:
                    p.skip(tag);
            }
        }
        if (fps <= 0) {
            fps = 20;
        }
    }

    private static Sprite readSprite(Proto p) throws IOException {
        Sprite sprite = new Sprite();
        while (p.hasMore()) {
            int tag = p.tag();
            if ((tag >>> 3) == 1) {
                sprite.imageKey = p.string();
            } else if ((tag >>> 3) == 2) {
                sprite.frames.add(readFrame(p.message()));
            } else {
                p.skip(tag);
            }
        }
        return sprite;
    }

    private static Frame readFrame(Proto p) throws IOException {
        Frame frame = new Frame();
        while (p.hasMore()) {
            int tag = p.tag();
            switch (tag >>> 3) {
                case 1:
                    frame.alpha = p.float32();
                    break;
                case 2: {
                    float[] v = p.message().floats(4);
                    frame.layout.set(v[0], v[1], v[0] + v[2], v[1] + v[3]);
                    break;
                }
                case 3: {
                    float[] v = p.message().floats(6);
                    frame.transform.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    break;
                }
                default:
                    p.skip(tag);
            }
        }
        return frame;
    }

    /** A minimal protobuf wire-format reader. */
    private static final class Proto {
        private final byte[] b;
        private int pos;
        private final int end;

        Proto(byte[] b, int start, int end) {
            this.b = b;
            this.pos = start;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        int tag() throws IOException {
            return (int) varint();
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte x = b[pos++];
                result |= (long) (x & 0x7f) << shift;
                if ((x & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("bad varint");
        }

        float float32() throws IOException {
            if (pos + 4 > end) {
                throw new IOException("truncated float");
            }
            int v = (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8 | (b[pos + 2] & 0xff) << 16 | (b[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(v);
        }

        private int length() throws IOException {
            int len = (int) varint();
            if (len < 0 || pos + len > end) {
                throw new IOException("bad length");
            }
            return len;
        }

        Proto message() throws IOException {
            int len = length();
            Proto p = new Proto(b, pos, pos + len);
            pos += len;
            return p;
        }

        byte[] bytes() throws IOException {
            int len = length();
            byte[] out = new byte[len];
            System.arraycopy(b, pos, out, 0, len);
            pos += len;
            return out;
        }

        String string() throws IOException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        /** Fields 1..n of a message made of float32 fields (absent ones are 0). */
        float[] floats(int n) throws IOException {
            float[] v = new float[n];
            while (hasMore()) {
                int tag = tag();
                int field = tag >>> 3;
                if ((tag & 7) == 5 && field >= 1 && field <= n) {
                    v[field - 1] = float32();
                } else {
                    skip(tag);
                }
            }
            return v;
        }

        void skip(int tag) throws IOException {
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: {
                    int len = length();
                    pos += len;
                    break;
                }
                case 5: pos += 4; break;
                default: throw new IOException("bad wire type " + (tag & 7));
            }
            if (pos > end) {
                throw new IOException("truncated field");
            }
        }
    }
}
