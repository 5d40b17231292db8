package com.tuya.smart.file.download.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a url into a file of a folder through OkHttp, reporting its progress in percent. */
public final class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    public static DownloadUtil get() {
        return INSTANCE;
    }

    /** Loads url into dir/fileName; cancel(the file name's key) stops it. */
    public void download(String url, String dir, final String fileName, final OnDownloadListener listener) {
        final File target = new File(dir, fileName);
        final String key = fileName.contains(".") ? fileName.substring(0, fileName.indexOf('.')) : fileName;
        Call call = client.newCall(new Request.Builder().url(url).build());
        calls.put(key, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(key);
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                calls.remove(key);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                    }
                    listener.onDownloadSuccess(target);
                } catch (Exception e) {
                    target.delete();
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public void cancel(String key) {
        Call call = key == null ? null : calls.remove(key);
        if (call != null) {
            call.cancel();
        }
    }

    public void onDestroy() {
        for (Call call : calls.values()) {
            call.cancel();
        }
        calls.clear();
    }
}
