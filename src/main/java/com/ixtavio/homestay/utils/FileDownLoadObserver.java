/*
 * Routes a stream's result and error to onDownLoadSuccess and onDownLoadFail. saveFile copies a
 * ResponseBody to disk in 8 KB chunks and posts percentage progress to the main thread through a
 * shared Handler. Subclasses supply the three callbacks; onComplete does nothing.
 */
package com.ixtavio.homestay.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.observers.DefaultObserver;
import okhttp3.ResponseBody;

/**
 * Observer of a file download: saveFile writes the body and reports progress on the main thread.
 */
public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    public abstract void onProgress(int progress, long total);

    public File saveFile(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destFileDir);
        }
        File file = new File(dir, destFileName);
        final long total = responseBody.contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        int lastProgress = -1;
        try (InputStream is = responseBody.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Long arithmetic avoids overflow: with total 2,000,000, reading 20,480 bytes
                // gives 1. An unknown length, where contentLength is -1, keeps progress at 0.
                final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                // Posting only on change caps main-thread messages at 101 for a known length,
                // instead of one per chunk.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    mainHandler.post(() -> onProgress(progress, total));
                }
            }
            fos.flush();
        } finally {
            // Runs even when reading or writing throws; a file cut short by an error stays on
            // disk.
            responseBody.close();
        }
        return file;
    }
}
