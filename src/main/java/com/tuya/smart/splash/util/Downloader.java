/*
 * Downloads a file from a URL into a folder, using the MD5-based name from FileUtils.
 * startDownLoad first checks the network and skips URLs whose file is already there; startDownload
 * then streams the body asynchronously into a ".temp" file and renames it when done. Progress,
 * finish and error reports go to the listener, so setmListener must be called before a download
 * starts, since the callbacks use it without a null check.
 */
package com.tuya.smart.splash.util;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.api.MicroContext;
import com.syteno.stencil.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Downloader {

    private static final String TAG = "Splash-Downloader";

    /**
     * Sent to the listener when no network is available, along with the localised network error
     * text.
     */
    public static final int ERROR_NO_NETWORK = -3;

    private OkHttpClient mOkHttpClient;

    private IDownLoaderListener mListener;

    public Downloader() {
        initClient();
    }

    /**
     * Returns false and reports ERROR_NO_NETWORK when the device has no network; with no listener
     * set it returns false without reporting.
     */
    private boolean checkDownloadEnvironment() {
        if (!NetworkUtil.isNetworkAvailable(MicroContext.getApplication())) {
            if (mListener != null) {
                mListener.onDownloadError(
                        ERROR_NO_NETWORK,
                        MicroContext.getApplication().getString(R.string.ty_network_error)
                );
            }
            return false;
        }
        return true;
    }

    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 1000 * 10 with TimeUnit.MINUTES gives 10000 minutes for each of the read, connect and
        // write timeouts.
        builder.readTimeout(1000 * 10, TimeUnit.MINUTES);
        builder.connectTimeout(1000 * 10, TimeUnit.MINUTES);
        builder.writeTimeout(1000 * 10, TimeUnit.MINUTES);
        mOkHttpClient = builder.build();
    }

    public static boolean isFileExists(File file, String fileName) {
        File file1 = new File(file, fileName);
        return file1.exists();
    }

    /**
     * The file gets its final name only after it is fully written, so isFileExists never sees a
     * partial download as complete.
     */
    private void renameTempFile(File tempFile, File realFileName) {
        tempFile.renameTo(realFileName);
    }

    public void setmListener(IDownLoaderListener mListener) {
        this.mListener = mListener;
    }

    /**
     * enqueue runs the request on OkHttp's own threads, so all listener calls come from a
     * background thread.
     */
    private void startDownload(final String url, final String path) {
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure is only logged; the listener hears nothing in this case.
                L.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                // 储存下载文件的目录
                String savePath = FileUtils.isExistDir(path);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws here and reaches the catch below, which reports
                    // error code 100 with this message.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    long total = response.body().contentLength();

                    String filename = FileUtils.getNameFromUrl(url);
                    String tempFilename = FileUtils.getNameFromUrl(url) + ".temp";
                    File file = new File(savePath, filename);
                    File tempFile = new File(savePath, tempFilename);
                    fos = new FileOutputStream(tempFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent done so far, for example 1024 of 4096 bytes gives 25;
                        // contentLength is -1 when the server sends no length.
                        int progress = (int) (sum * 1.0f / total * 100);
                        L.i(TAG, "file name: " + tempFilename + "  progress:" + progress);
                        mListener.onDownloadProgress(progress);
                    }
                    fos.flush();

                    renameTempFile(tempFile, file);

                    // 下载完成
                    mListener.onDownloadFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onDownloadError(100, e.getMessage());
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Starts a download only if the network is up and no file with the URL's hashed name exists in
     * path yet.
     */
    public void startDownLoad(String url, String path) {
        if (!checkDownloadEnvironment()) {
            return;
        }

        String name = FileUtils.getNameFromUrl(url);

        boolean exists = isFileExists(new File(path), name);
        if (!exists) {
            startDownload(url, path);
        }
    }
}
