/*
 * Downloads one URL to a file with OkHttp, resuming from a partial temp file where it can.
 * download, or the no-argument startDownload, stores the target and runs checkDownloadEnvironment.
 * startDownload(header) then builds the request, adds a Range header for a partial temp file and
 * enqueues it. The OkHttp callback thread writes the body through copy into the temp file and
 * renames it when complete. Results from the callback are posted to the main thread through
 * mDelivery, while progress arrives on the callback thread. cancelDownload stops the copy loop and
 * cancels the call, and mCall holds one call at a time.
 */
package com.tuya.tyutils.tyfiledownloader;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.tyutils.logger.TYLogUtil;
import com.tuya.tyutils.network.NetworkUtils;
import com.tuya.tyutils.network.TLSSocketFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader extends DownloadBase implements Downloader {
    private static final String TAG = "OkHttpDownloader";
    /**
     * Built once per instance by initClient and reused for every request.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * The call in flight; it is replaced each time a request is enqueued, after the previous one
     * is cancelled.
     */
    private Call mCall;

    /**
     * Keeps the application context, so the downloader does not hold an Activity. The executor
     * goes only to the client's dispatcher, and the target is set later by download.
     */
    public OkHttpDownloader(Context mContext, ExecutorService executorService) {
        this.mContext = mContext.getApplicationContext();
        this.mContext = mContext.getApplicationContext();
        initClient(executorService);
    }

    /**
     * Stores the target and headers ahead of time for the no-argument startDownload; param is sent
     * as the request headers.
     */
    public OkHttpDownloader(Context mContext, ExecutorService executorService, String mUrl, String mFilePath, String saveName, Map<String, String> param) {
        this.mContext = mContext;
        this.executorService = executorService;
        this.mUrl = mUrl;
        this.mFilePath = mFilePath;
        this.saveName = saveName;
        this.param = param;
        initClient(executorService);
    }

    /**
     * The executorService field is still null here, so the client uses OkHttp's own dispatcher.
     */
    public OkHttpDownloader() {
        initClient(executorService);
    }

    /**
     * Each timeout is 10 * 1000 in seconds, that is 10,000 seconds. A given executor backs the
     * OkHttp Dispatcher, so the callbacks and copy run on its threads.
     */
    private void initClient(ExecutorService executorService) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10 * 1000L, TimeUnit.SECONDS);
        builder.connectTimeout(10 * 1000L, TimeUnit.SECONDS);
        builder.writeTimeout(10 * 1000L, TimeUnit.SECONDS);
        if (executorService != null) {
            Dispatcher dispatcher = new Dispatcher(executorService);
            builder.dispatcher(dispatcher);
        }
        // On API 19 and lower, the default TLS factory is wrapped in TLSSocketFactory. Any failure
        // is logged, and the client keeps OkHttp's default SSL setup.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                X509TrustManager trustManager = systemDefaultTrustManager();
                SSLSocketFactory sslSocketFactory = systemDefaultSslSocketFactory(trustManager);
                sslSocketFactory = new TLSSocketFactory(sslSocketFactory);
                builder.sslSocketFactory(sslSocketFactory, trustManager);
                TYLogUtil.d(TAG, "enable support protocols");
            } catch (Throwable throwable) {
                TYLogUtil.e(TAG, "enable support protocols error: " + throwable);
            }
        }
        mOkHttpClient = builder.build();
        // Main-thread handler that delivers listener callbacks from the OkHttp threads.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Uses the fields set by the six-argument constructor, with param as the headers.
     */
    @Override
    protected void startDownload() {
        if (checkDownloadEnvironment()) {
            startDownload(param);
        }
    }

    protected void cancelCall() {
        if (mCall != null) {
            if (!mCall.isCanceled())
                mCall.cancel();
        }
    }

    @Override
    public void cancelDownload() {
        // Setting the flag first stops copy at its next chunk, even when the body is already
        // streaming. The call is cancelled only when a URL was set.
        mInterrupt = true;
        if (!TextUtils.isEmpty(mUrl))
            cancelCall();
    }

    /**
     * Sends only the default User-Agent header.
     */
    @Override
    public void download(String url, String saveDir, long fileSize) {
        download(url, saveDir, fileSize, getRequestHeaders());
    }

    public void startDownload(final Map<String, String> header) {
        // Reset because copy sets this flag at the end of each finished stream.
        mInterrupt = false;
        final URL url;
        try {
            url = new URL(mUrl);
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
            // An unparsable URL is reported on the calling thread, not through mDelivery.
            downloadError(null, ERROR_URL);
            return;
        }
        String fileName = saveName;
        if (TextUtils.isEmpty(fileName)) {
            // Without saveName, the last segment of the URL path is used; for example
            // /files/fw.bin gives fw.bin.
            fileName = new File(url.getFile()).getName();
        }
        final File file = new File(mFilePath, fileName);
        final File tempFile = new File(mFilePath, fileName + TEMP_SUFFIX);
        mFileAbsolutePath = file.getAbsolutePath();

        Request.Builder requestBuilder = new Request.Builder().url(url).tag(url);
        if (header != null){
            Set<Map.Entry<String, String>> entrySet = header.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.build();
        long startPos = 0;
        // A temp file larger than a known expected size is discarded. A smaller one replaces the
        // request with a Range request that resumes after the bytes already saved.
        if (tempFile.exists()) {
            startPos = tempFile.length();
            // Example with mFileSize 1000: a 1200-byte temp file is deleted and the download
            // starts over, while a 400-byte one produces the header Range: bytes=400-.
            if (mFileSize > 0 && startPos > mFileSize) {
                tempFile.delete();
                startPos = 0;
            } else if (startPos < mFileSize) {
                Request.Builder addHeader = request.newBuilder().url(url).tag(url).addHeader("Range", "bytes=" + startPos + "-");
                request = addHeader.build();
            }
        }
        // Captured for the callback, which adds it to the body length of a 206 reply.
        final long resumePos = startPos;
        // A temp file that already holds exactly the expected bytes is renamed and reported
        // finished without any request. This happens on the calling thread.
        if (startPos == mFileSize && mFileSize > 0) {
            tempFile.renameTo(file);
            if (file.exists() && mFileSize == file.length()) {
                downloadSuccess();
            }
        } else {
            // Drops any earlier call, so that only one response writes to the temp file.
            cancelCall();
            mCall = mOkHttpClient.newCall(request);
            mCall.enqueue(new Callback() {
                // Failures with no HTTP response are mapped by sortException on the main thread.
                @Override
                public void onFailure(Call call, final IOException e) {
                    TYLogUtil.e("TAG","error: "+e);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            sortException(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // A non-2xx status closes the response and reports ERROR_NETWORK, with the
                    // status code in the message.
                    if (!response.isSuccessful()) {
                        response.close();
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                downloadError(response, ERROR_NETWORK);
                            }
                        });
                        return;
                    }
                    // mFileSize is replaced by the length the server reports, plus the resumed
                    // offset for a partial response. copy and the final size check therefore
                    // compare against the response, not against the size the caller passed in.
                    mFileSize = response.body().contentLength();
                    // Example: resuming at 400 with a 206 reply whose body is 600 bytes gives
                    // 1000.
                    if (response.code() == 206) {
                        mFileSize += resumePos;
                    }
                    InputStream bis = response.body().byteStream();
                    RandomAccessFile out;
                    try {
                        // Mode rw creates the temp file if it is missing, and an existing partial
                        // file is kept for copy to append to.
                        out = new RandomAccessFile(tempFile, "rw");
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                        mDelivery.post(new Runnable() {

                            @Override
                            public void run() {
                                downloadError(response, ERROR_IO);
                            }
                        });
                        return;
                    }
                    // copy blocks on this callback thread, so progress callbacks arrive here
                    // rather than on the main thread.
                    final int errorCode = copy(bis, out);
                    if (errorCode != DOWNLOAD_SUCCESS) {
                        TYLogUtil.w(TAG, "errorCode: " + errorCode);
                        // On any copy error, the temp file is passed to deleteFileSafely before
                        // the error is posted.
                        NetworkUtils.deleteFileSafely(tempFile);
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                downloadError(response, errorCode);
                            }
                        });
                    } else {
                        // The rename and the length check guard the success report. If either
                        // fails, the temp file goes to deleteFileSafely and no listener call
                        // follows here.
                        tempFile.renameTo(file);
                        if (file.exists() && mFileSize == file.length()) {
                            mDelivery.post(new Runnable() {
                                @Override
                                public void run() {
                                    downloadSuccess();
                                }
                            });
                        } else {
                            NetworkUtils.deleteFileSafely(tempFile);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports the final file path. It is used both on the no-request path and after a completed
     * copy.
     */
    private void downloadSuccess() {
        if (mListener != null)
            mListener.onDownloadFinish(mFileAbsolutePath);
    }

    @Override
    public void setListener(OnDownloaderListener listener) {
        this.mListener = listener;
    }

    /**
     * Stores the target before the environment check, which reads mFilePath and mFileSize.
     * fileSize also drives the resume decision until a response replaces it.
     */
    @Override
    public void download(final String url, String saveDir, long fileSize, final Map<String, String> header) {
        TYLogUtil.w("OkHttpDownloader", "url: " + url);
        mUrl = url;
        mFilePath = saveDir;
        mFileSize = fileSize;
        if (checkDownloadEnvironment()) {
            startDownload(header);
        }
    }

    /**
     * Turns a result code into a listener call: 0 is ignored and DOWNLOAD_SUCCESS reports finish.
     * Each listed error gets the network error text plus the code, and for URL, IO and network
     * errors also the HTTP status. For example, ERROR_NETWORK on a 404 reply yields the text
     * followed by -7 404. Codes not listed, such as ERROR_NO_NETWORK, produce no call.
     */
    protected void downloadError(Response response, int result) {
        if (result != 0) {
            if (result == DOWNLOAD_SUCCESS) {
                if (mListener != null)
                    mListener.onDownloadFinish(mFileAbsolutePath);
            } else {
                if (mListener != null) {
                    switch (result) {
                        case ERROR_URL:
                            mListener.onDownloadError(ERROR_URL, mContext.getString(R.string.ty_network_error) + ERROR_URL + getHeadInfoForCDN(response));
                            break;
                        case ERROR_IO://文件操作异常
                            mListener.onDownloadError(ERROR_IO, mContext.getString(R.string.ty_network_error) + ERROR_IO + getHeadInfoForCDN(response));
                            break;
                        case ERROR_NETWORK:
                            mListener.onDownloadError(ERROR_NETWORK, mContext.getString(R.string.ty_network_error) + ERROR_NETWORK + getHeadInfoForCDN(response));
                            break;
                        case ERROR_REQUEST:
                            mListener.onDownloadError(ERROR_REQUEST, mContext.getString(R.string.ty_network_error) + ERROR_REQUEST);
                            break;
                        case ERROR_SSL:
                            mListener.onDownloadError(ERROR_SSL, mContext.getString(R.string.ty_network_error) + ERROR_SSL);
                            break;
                    }
                }
            }
        }
    }

    private void sortException(IOException exception) {
        // Only an SSL handshake failure is told apart; every other IOException, timeouts included,
        // becomes ERROR_REQUEST.
        int errorCode = exception instanceof SSLHandshakeException ? ERROR_SSL :
                ERROR_REQUEST;
        downloadError(null, errorCode);
    }
}
