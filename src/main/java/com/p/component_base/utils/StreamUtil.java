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
     * Null or empty input is a no-op, and null items are skipped. An IOException from one close is
     * printed and the remaining items are still closed.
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
     * Copies file into file2, creating missing parent folders and overwriting file2. file2 must
     * have a parent path, since getParentFile may return null. Returns false if folders can't be
     * made or any IO fails. A partly written file2 is left in place.
     */
    public static boolean copyFile(File file, File file2) {
        File parentFile = file2.getParentFile();
        if (parentFile.exists() || parentFile.mkdirs()) {
            BufferedInputStream bufferedInputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                try {
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
                    byte[] bArr = new byte[4096];
                    while (true) {
                        // read may fill only part of the buffer, so exactly read bytes are
                        // written. -1 marks end of input.
                        int read = bufferedInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        bufferedOutputStream.write(bArr, 0, read);
                    }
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
