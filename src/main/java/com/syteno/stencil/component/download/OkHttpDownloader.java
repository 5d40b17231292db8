package com.syteno.stencil.component.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A Downloader on OkHttp; the listener hears on the main thread. */
public class OkHttpDownloader extends Downloader {
    public static final int ERROR_IO = -1;
    public static final int ERROR_HTTP = -2;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();

    public OkHttpDownloader(Context context) {
    }

    @Override
    public void download(String url, final String destPath, final long size) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(ERROR_IO, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    error(ERROR_HTTP, "HTTP " + response.code());
                    response.close();
                    return;
                }
                File dest = new File(destPath);
                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                long total = size > 0 ? size : response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            final int percent = (int) (done * 100 / total);
                            mMain.post(() -> {
                                if (mListener != null) mListener.onDownloadProgress(percent);
                            });
                        }
                    }
                } catch (IOException e) {
                    error(ERROR_IO, e.getMessage());
                    return;
                }
                mMain.post(() -> {
                    if (mListener != null) mListener.onDownloadFinish(destPath);
                });
            }
        });
    }

    private void error(final int code, final String message) {
        mMain.post(() -> {
            if (mListener != null) mListener.onDownloadError(code, message);
        });
    }
}
