/*
 * Stream helpers. close shuts any number of Closeables and only prints their IOExceptions.
 * copyFile streams bytes from the source to the target through a 4096-byte buffer and calls close
 * on every exit path, whether it succeeds, fails or throws.
 */
package com.p.component_base.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StreamUtil {

    /**
     * A null or empty array does nothing, and null entries are skipped. Every non-null entry gets
     * a close attempt even if an earlier one threw.
     */
    public static void close(Closeable... closeables) {
        if (closeables != null && closeables.length != 0) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies source into target, creating missing parent folders and overwriting target, which must
     * have a parent path, since getParentFile may return null. Returns false if folders can't be
     * made or any IO fails. A partly written target is left in place.
     */
    public static boolean copyFile(File source, File target) {
        File parentFile = target.getParentFile();
        // exists() is checked first because mkdirs() returns false for a folder that is already
        // there.
        if (parentFile.exists() || parentFile.mkdirs()) {
            BufferedInputStream bufferedInputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                // The outer catch handles failure to open the source. The inner catch handles
                // failure to open the target and errors during the copy. Both close whatever has
                // been opened.
                bufferedInputStream = new BufferedInputStream(new FileInputStream(source));
                try {
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target));
                    byte[] buffer = new byte[4096];
                    while (true) {
                        // read returns -1 only at end of stream, and only the bytes actually read
                        // are written. For example, a 10000-byte file is written in chunks of
                        // 4096, 4096 and 1808.
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        bufferedOutputStream.write(buffer, 0, read);
                    }
                    // The buffer is flushed before the streams are closed, and true is returned
                    // only after both steps finish without an IOException.
                    bufferedOutputStream.flush();
                    close(bufferedInputStream, bufferedOutputStream);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    close(bufferedInputStream, bufferedOutputStream);
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                close(bufferedInputStream, bufferedOutputStream);
                return false;
            } catch (Throwable th) {
                close(bufferedInputStream, bufferedOutputStream);
                throw th;
            }
        }
        return false;
    }
}
