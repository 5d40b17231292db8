/*
 * Downloads remote files into a "filesDownload" folder under the app's private files directory and
 * reports progress, success and failure to the caller's listener. Every public download overload
 * funnels into startDownLoader. It reuses a cached file when FilesCacheDataManager reports it
 * complete, and otherwise hands the URL to DownloadUtil. Keys being fetched are kept in
 * downUrlList, which this class shares by reference with the cache manager so that its status
 * checks can see downloads in progress. After a successful download the cache manager stamps the
 * file's expiry time, which defaults to CACHE_TIME_OUT.
 */
package com.tuya.smart.file.download.manager;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.file.download.FileDownService;
import com.tuya.smart.file.download.client.DownloadUtil;
import com.tuya.smart.file.download.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件下载，下载管理类
 */
public class FileDownLoadManager {

    //7776000000 毫秒 ， 90 ×24×60×60×1000
    public final static long CACHE_TIME_OUT = 7776000000L;
    private final String cacheFilePath;
    private final FilesCacheDataManager filesCacheDataManager;
    /**
     * Keys of downloads in progress. A key is added before a fetch starts and removed in either
     * completion callback, and the cache manager holds this same instance.
     */
    private final List<String> downUrlList = new ArrayList<>();

    public FileDownLoadManager() {
        String rootPic = MicroContext.getApplication().getFilesDir().getPath();
        rootPic = rootPic + File.separator + "filesDownload";
        File cacheFile = new File(rootPic);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        cacheFilePath = cacheFile.getPath();
        filesCacheDataManager = new FilesCacheDataManager(cacheFile);
    }

    /**
     * The cache key is the caller's fileDiscernKey when it is non-empty, otherwise the URL, so two
     * URLs given the same key share one cached file. The stored name is the key's file key plus
     * the URL's suffix.
     */
    private void startDownLoader(String url, String fileDiscernKey, final long cacheTimeOut, final FileDownService.DownCallBackListener listener) {
        String discernKey = url;
        if (!TextUtils.isEmpty(fileDiscernKey)) {
            discernKey = fileDiscernKey;
        }
        if (filesCacheDataManager == null) {
            L.e("file_download", "filesCacheDataManager is null");
            if (listener != null)
                listener.onFailure("filesCacheDataManager is null");
            return;
        }
        //创建文件
        String fileName = Utils.getFileKey(discernKey) + Utils.getSuffix(url);
        File file = new File(cacheFilePath, File.separator + fileName);
        // Only status 0 (file present and key not in downUrlList) answers from the cache without a
        // network call. A file that exists while its key is still listed as downloading falls
        // through to a new fetch.
        if (file.exists()) {
            int status = filesCacheDataManager.filesStatus(discernKey);
            if (status == 0) {
                if (listener != null) {
                    //已经存在
                    listener.onSuccess(file.getPath());
                }
                return;
            }
        }
        final String finalDiscernKey = discernKey;
        if (downUrlList != null) {
            downUrlList.add(finalDiscernKey);
        }
        // Passes the list reference rather than a copy, so later add and remove calls here are
        // visible to filesStatus.
        filesCacheDataManager.setDownList(this.downUrlList);
        L.d("file_download", "start download");
        DownloadUtil.get().download(url, cacheFilePath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                L.d("file_download", "onDownloadSuccess: " + file);
                if (listener != null) {
                    listener.onSuccess(file.getPath());
                }
                if (filesCacheDataManager != null) {
                    // Sets the file's last-modified time to now plus cacheTimeOut, which
                    // clearTimeOutFile later reads as the expiry moment.
                    filesCacheDataManager.saveFileInfo(finalDiscernKey, cacheTimeOut);
                }
                if (downUrlList != null) {
                    downUrlList.remove(finalDiscernKey);
                }
                if (filesCacheDataManager != null)
                    filesCacheDataManager.setDownList(downUrlList);
            }

            @Override
            public void onDownloading(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
                L.d("file_download", "onDownloading: " + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                L.d("file_download", "onDownloadFailed: " + e.getMessage());
                if (listener != null) {
                    listener.onFailure(e.getMessage());
                }
                if (downUrlList != null) {
                    downUrlList.remove(finalDiscernKey);
                }
                if (filesCacheDataManager != null)
                    filesCacheDataManager.setDownList(downUrlList);
            }
        });
    }

    public void cancelItem(String url) {
        if (filesCacheDataManager == null || url == null) {
            return;
        }
        // Cancels by the key derived from the URL itself, not from any custom discernKey that was
        // given to download.
        String fileKey = Utils.getFileKey(url);
        DownloadUtil.get().cancel(fileKey);
    }


    public void download(String url, final FileDownService.DownCallBackListener listener) {
        download(url, null, CACHE_TIME_OUT, listener);
    }

    public void download(String url, String discernKey, final FileDownService.DownCallBackListener listener) {
        download(url, discernKey, CACHE_TIME_OUT, listener);
    }

    /**
     * @param cacheTimeOut 缓存时间 ，单位毫秒，例如 ， 90 × 24 × 60 × 60 × 1000 表示 3 个月
     */
    public void download(String url, long cacheTimeOut, final FileDownService.DownCallBackListener listener) {
        startDownLoader(url, null, cacheTimeOut, listener);
    }

    public void download(String url, String discernKey, long cacheTimeOut, final FileDownService.DownCallBackListener listener) {
        startDownLoader(url, discernKey, cacheTimeOut, listener);
    }

    /**
     * 获取filesCacheDataManager 对象
     */
    public FilesBaseManager getFileInfo() {
        return filesCacheDataManager;
    }


    /**
     * Clears the in-progress keys after shutting down DownloadUtil, so filesStatus no longer
     * reports any key as downloading.
     */
    public void onDestroy() {
        L.d("file_download", "onDestroy");
        DownloadUtil.get().onDestroy();
        if (downUrlList != null) {
            downUrlList.clear();
        }
    }
}
