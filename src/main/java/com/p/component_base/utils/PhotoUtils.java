/*
 * Starts media flows for an activity. Matisse pickers select images or videos, and their picks
 * come back to the activity's result callback under the request code the caller passes. The crop
 * method runs uCrop on a source image and writes the result to a new PNG in the external cache
 * directory. The static codes are plain mutable int fields that callers can pass as those request
 * codes.
 */
package com.p.component_base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class PhotoUtils {

    public static int REQUEST_PIC_CODE = 0;
    public static int REQUEST_VIDEO_CODE = 2;
    public static int REQUEST_CROP_CODE = 1;

    /**
     * Opens the image picker with a camera option. Captured photos are saved through the
     * FileProvider authority and directory given in the CaptureStrategy, and maxCount caps how
     * many items can be picked.
     */
    public static void selectPhotos(Activity context, int maxCount, int REQUEST_code) {
        Matisse.from(context)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .showPreview(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.melvifen.by.fileprovider", "yycm"))
                .countable(true)
                .maxSelectable(maxCount)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_code);
    }

    /**
     * Opens the video picker without camera capture, with preview turned on.
     */
    public static void selectVideo(Activity context, int maxCount, int REQUEST_code) {
        Matisse.from(context)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .showPreview(true)
                .countable(true)
                .maxSelectable(maxCount)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_code);
    }

    public static void startCropHead(AppCompatActivity context, @NonNull Uri sourceUri) {
        Date curDate = Calendar.getInstance().getTime();
        // The file name is built from seconds since the epoch, so two crops started within the
        // same second share one file name. Any file already at that path is deleted first.
        long stamp = curDate.getTime() / 1000;

        String name = stamp + "cropHead" + ".png";
        File file = new File(context.getExternalCacheDir(), name);
        LogUtils.e(name);
        boolean result = true;
        if (file.exists()) {
            LogUtils.e("存在，先删除");
            result = file.delete();
        }
        // If a stale file cannot be deleted, the crop is not started at all and nothing is
        // reported to the caller.
        if (!result) {
            return;
        }
        Uri destinationUri = Uri.fromFile(file);
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setShowCropGrid(false);
        // Fixes the crop to a 1:1 square. uCrop starts its own screen and delivers the result to
        // the activity's onActivityResult.
        uCrop.withAspectRatio(1, 1);
        uCrop.withOptions(options);
        uCrop.start(context);
    }
}
