/*
 * Shared groundwork for file downloaders. Subclasses set the URL, target directory and expected
 * size, and call checkDownloadEnvironment before any request. They then stream the response body
 * into a temp file through copy. copy appends to whatever the file already holds, reports
 * percentage progress to mListener, and judges success by comparing the final file length with
 * mFileSize, which a subclass may rewrite from the response before calling it. The volatile
 * mInterrupt flag is shared between a cancelling thread and the copy loop. The two trust helpers
 * build a TLS socket factory on the platform's default trust store for clients that need their
 * own.
 */
package com.tuya.tyutils.tyfiledownloader;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;

import com.tuya.tyutils.logger.TYLogUtil;
import com.tuya.tyutils.network.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Response;

public abstract class DownloadBase {
    private static final String TAG = "DownloadManager";
    /**
     * Sent as the User-Agent header by getRequestHeaders; static, so every downloader instance
     * shares it.
     */
    private static String USER_AGENT = "TY-UA=APP/Android";
    protected Context mContext;
    protected ExecutorService executorService;
    /**
     * Volatile because cancelDownload sets it on one thread while copy polls it on another. copy
     * also sets it itself at end of stream to leave its loop, so each download start must reset
     * it.
     */
    protected volatile boolean mInterrupt;
    /**
     * The positive 505xx codes sit beside the negative codes below; all are passed to
     * onDownloadError as they are.
     */
    public static final int ERROR_NO_NETWORK = 50501;
    public static final int ERROR_SSL = 50502;
    /**
     * Appended to the final file name for the partial file that is kept between attempts and
     * renamed once complete.
     */
    protected static final String TEMP_SUFFIX = ".download";
    protected String mFilePath;
    protected String mFileAbsolutePath;
    protected String mUrl;
    /**
     * Expected byte count. It is compared with free space before a request and with the written
     * length after copy.
     */
    protected long mFileSize;
    protected Handler mDelivery;
    private final int BUFFER_SIZE = 8 * 1024;
    /**
     * Free-space margin demanded on top of mFileSize: 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private final long FOR_ENOUGH_SAPCE = 2 * 1024 * 1024; // 2M
    protected Downloader.OnDownloaderListener mListener;
    public static final int ERROR_IO = -6;
    public static final int ERROR_NETWORK = -7;
    protected static final int ERROR_REQUEST = -8;
    public static final int ERROR_URL = -5;
    public static final int ERROR_NO_SD_CARD = -4;
    /**
     * copy returns DOWNLOAD_SUCCESS (1) or one of the negative error codes, and downloadError
     * ignores DOWNLOAD_NOT_STARTED (0).
     */
    protected final int DOWNLOAD_NOT_STARTED = 0;
    protected final int DOWNLOAD_SUCCESS = 1;
    protected String saveName;
    protected Map<String, String> param = new HashMap<>();

    /**
     * Builds a new one-entry map on each call, so a caller may add headers without affecting other
     * requests.
     */
    public static Map<String, String> getRequestHeaders() {
        Map<String, String> requestHeaders = new HashMap<String, String>(1);
        requestHeaders.put("User-Agent", USER_AGENT);
        return requestHeaders;
    }

    /**
     * Checks the network first, then free space in mFilePath, creating the directory if it is
     * missing. On failure it reports to mListener and returns false; mContext must be set, because
     * the messages come from its resources.
     */
    public boolean checkDownloadEnvironment() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            if (mListener != null)
                mListener.onDownloadError(ERROR_NO_NETWORK, mContext.getString(R.string.ty_network_error));
            return false;
        }
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        StatFs statfs = null;
        try {
            statfs = new StatFs(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        long dataBlocks;
        long dataBlockSize;
        long totalSpace = 0;
        if (statfs != null) {
            // The long getters are used from API 18, and the int getters before that; free space
            // is available blocks times block size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                dataBlocks = statfs.getAvailableBlocksLong();
                dataBlockSize = statfs.getBlockSizeLong();
            } else {
                dataBlocks = statfs.getAvailableBlocks();
                dataBlockSize = statfs.getBlockSize();
            }
            totalSpace = dataBlocks * dataBlockSize;
        }
        TYLogUtil.d("totalSpace", String.valueOf(totalSpace));
        TYLogUtil.d("totalSpace", String.valueOf(mFileSize));
        // Example: 2,560 free blocks of 4,096 bytes give 10,485,760 bytes, so a 9 MB file (9 MB
        // plus the 2 MB margin) fails. If StatFs could not be built, totalSpace stays 0 and any
        // non-negative size fails.
        if (totalSpace < (mFileSize + FOR_ENOUGH_SAPCE)) {
            if (mListener != null)
                mListener.onDownloadError(-2, mContext.getString(R.string.local_space_no_enough));
            return false;
        }
        return true;
    }

    protected abstract void startDownload();

    /**
     * Appends is to out, starting at out's current length, so a partial temp file is continued
     * rather than overwritten. Both streams and the channel are closed on every return path, so
     * the caller must not reuse out. Returns DOWNLOAD_SUCCESS, ERROR_IO or ERROR_NETWORK.
     */
    protected int copy(final InputStream is, final RandomAccessFile out) {
        if (is == null || out == null) {
            return ERROR_IO;
        }
        byte[] buff = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(is, BUFFER_SIZE);
        int n = 0;
        FileChannel fc = null;
        try {
            try {
                fc = out.getChannel();
                // Positioning at the end is what lets a Range response resume after the bytes
                // already on disk.
                fc.position(out.length());
            } catch (IOException e1) {
                e1.printStackTrace();
                return ERROR_IO;
            }
            // Runs until the stream ends or another thread sets mInterrupt. A read failure ends
            // the copy with ERROR_NETWORK and a write failure with ERROR_IO.
            while (!mInterrupt) {
                try {
                    n = in.read(buff, 0, BUFFER_SIZE);
                } catch (IOException e) {
                    TYLogUtil.e(TAG, "ERROR_NETWORK " + e.toString());
                    e.printStackTrace();
                    return ERROR_NETWORK;
                }
                if (n != -1) {
                    try {
                        fc.write(ByteBuffer.wrap(buff, 0, n));
                        // Progress is a percentage of the whole file. The product is done in long,
                        // and mFileSize must be nonzero here or the division throws. With 4096 of
                        // 8192 bytes written it gives 50. A response of unknown length (chunked,
                        // mFileSize -1) reports no progress.
                        int tempProgress = (int) ((fc.size() * 100L) / mFileSize);
                        TYLogUtil.w("DefaultDownloader", fc.size() + ":" + mFileSize);
                        if (mFileSize > 0) {
                            mListener.onDownloadProgress(tempProgress);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return ERROR_IO;
                    }
                } else {
                    // At end of stream, setting the flag is what leaves the loop, and n stays -1
                    // for the size check below.
                    mInterrupt = true;
                }
            }
            try {
                System.out.println("mFileSize =" + mFileSize + " out.length()=" + out.length());
                // A finished stream counts as success only if the file length equals mFileSize
                // exactly. A short or long file is reported as ERROR_NETWORK. This is also the
                // result when a cancel stops the copy early. A response of unknown length takes
                // the length its stream held once it has ended.
                if (mFileSize < 0 && n == -1) {
                    mFileSize = out.length();
                }
                if (mFileSize != out.length()) {
                    TYLogUtil.d(TAG, "mFileSize: " + mFileSize);
                    return ERROR_NETWORK;
                } else {
                    TYLogUtil.d(TAG, "mFileSize: success " + mFileSize);
                }
            } catch (IOException e) {
                e.printStackTrace();

                return ERROR_NETWORK;
            }
        } finally {
            // Each close has its own try, so one failing close does not skip the others.
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return DOWNLOAD_SUCCESS;
    }

    /**
     * Suffix for error messages: the HTTP status with a leading space, for example " 404", or "
     * --" when there is no response.
     */
    protected String getHeadInfoForCDN(Response response) {
        return response == null ? " --" : " " + String.valueOf(response.code());
    }

    /**
     * Builds a TLS socket factory that validates with the given trust manager. A missing TLS
     * provider becomes an AssertionError instead of a checked exception.
     */
    protected SSLSocketFactory systemDefaultSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            TYLogUtil.e(TAG, "The system has no SSLSocketFactory");
            throw new AssertionError();
        }
    }

    /**
     * Returns the platform's default X509 trust manager; init with a null KeyStore selects the
     * system trust store. Any result other than exactly one X509TrustManager throws
     * IllegalStateException.
     */
    protected X509TrustManager systemDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            TYLogUtil.e(TAG, "The system has no X509TrustManager");
            throw new AssertionError();
        }
    }
}
