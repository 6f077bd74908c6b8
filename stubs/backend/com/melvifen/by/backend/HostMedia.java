// Stand-in for a device's media part (its decoders) where Robolectric knows nothing of the media: the host's
// MediaPlayer refuses a source it has no media info for, and its MediaMetadataRetriever has no frame of a video.
// install() gives the MediaPlayer a length for what the app plays (a voice that the backend stand-in serves: its
// voiceTime; anything else: MEDIA_MS, unless a test registers its own with ShadowMediaPlayer.addMediaInfo), so
// prepare, start and the completion listener run. This class, a shadow of MediaMetadataRetriever named in
// robolectric.properties, answers getFrameAtTime with a plain frame of the video's size (its registered
// width and height, or VIDEO_W × VIDEO_H) where no frame is registered. Its Recorder, a shadow of MediaRecorder,
// writes the file that it records into, as a phone's recorder does (a few bytes stand for the sound). Its Decoder,
// a shadow of ImageDecoder, decodes an image file as a phone's does (a saved picture that MediaStore adds).
package com.melvifen.by.backend;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.text.TextUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNativeImageDecoder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@Implements(MediaMetadataRetriever.class)
public class HostMedia extends ShadowMediaMetadataRetriever {

    /** The length of a recording or a picked file that nobody registered. */
    public static final int MEDIA_MS = 5000;
    /** The size of a picked video that nobody registered: a phone's portrait video. */
    static final int VIDEO_W = 720, VIDEO_H = 1280;

    /** Media info for the host's MediaPlayer, looked up when the app sets a source. */
    static void install(Store store) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (Store.Skill k : new ArrayList<>(store.skills)) {
                if (!TextUtils.isEmpty(k.voice) && DataSource.toDataSource(k.voice).equals(source)) {
                    return new ShadowMediaPlayer.MediaInfo(k.voiceTime * 1000, 0);
                }
            }
            return new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0);
        });
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap frame = super.getFrameAtTime(timeUs, option);
        if (frame != null) {
            return frame;
        }
        frame = Bitmap.createBitmap(size(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, VIDEO_W),
                size(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, VIDEO_H), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    private int size(int key, int otherwise) {
        String v = extractMetadata(key);
        return TextUtils.isEmpty(v) ? otherwise : Integer.parseInt(v);
    }

    /** The recorder: its output file holds what was recorded once it starts. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {

        @Implementation
        @Override
        protected void start() {
            super.start();
            if (getOutputPath() != null) {
                try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                    out.write(new byte[] {0, 0, 0, 0x18});
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * The image decoder: it decodes a file, as a phone's does (Robolectric's own, on its legacy graphics, reads
     * no file descriptor on this SDK; MediaStore's insertImage decodes the file that it adds).
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, shadowPicker = Decoder.Picker.class)
    public static class Decoder extends ShadowImageDecoder {

        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
                throws IOException {
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
        }

        /** Robolectric's native decoder under the native graphics, this one under the legacy. */
        public static class Picker extends GraphicsShadowPicker<Object> {
            public Picker() {
                super(Decoder.class, ShadowNativeImageDecoder.class);
            }
        }
    }
}
