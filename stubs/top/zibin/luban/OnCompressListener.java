// Stand-in for Luban 1.1 (top.zibin.luban): hears how an asynchronous compression goes.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Fired before compressing starts. */
    void onStart();

    /** Fired once per image, with the compressed (or kept) file. */
    void onSuccess(File file);

    /** Fired when an image cannot be compressed. */
    void onError(Throwable e);
}
