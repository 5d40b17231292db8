/*
 * Tracks the files in the download cache directory and reports whether a key is cached, in
 * progress or absent. It also deletes expired files or files picked by key. A file matches a key
 * when its name starts with Utils.getFileKey of that key, because the downloader appends the URL's
 * suffix after it. Expiry lives in each file's last-modified time: saveFileInfo sets it to now
 * plus the timeout, and clearTimeOutFile deletes files whose time has passed. The in-progress list
 * is supplied through setDownList.
 */
package com.tuya.smart.file.download.manager;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.file.download.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesCacheDataManager extends FilesBaseManager {
    private final File cacheFile;
    /**
     * Starts empty and is replaced with the downloader's shared list through setDownList.
     * filesStatus reads it to report status 1.
     */
    private List<String> downUrlList = new ArrayList<>();

    public FilesCacheDataManager(File fileObj) {
        this.cacheFile = fileObj;
    }

    @Override
    public void clearTimeOutFile() {
        L.d("file_download", "clearTimeOutFile");
        if (cacheFile == null) {
            L.d("file_download", "clearTimeOutFile fileList is null");
            return;
        }
        //清掉过期文件（最后修改时间即过期时间）
        File[] files = cacheFile.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Relies on saveFileInfo pushing last-modified into the future. For example, a
                // file saved at time T with the 90-day default survives until T + 7776000000 ms. A
                // file that never received expiry info has a past timestamp and is deleted on the
                // next call.
                if (file != null && file.exists() && System.currentTimeMillis() > file.lastModified()) {
                    if (file.delete()) {
                        L.d("file_download", "clear file is success");
                    }
                }
            }
        }
    }

    @Override
    public void delAllFiles() {
        L.e("file_download", "delAllFiles");
        Utils.deleteDir(cacheFile);
    }

    @Override
    public void delFile(String url) {
        L.e("file_download", "delFile url:" + url);
        if (cacheFile == null) {
            return;
        }
        File[] files = cacheFile.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        String fileKey = Utils.getFileKey(url);
        if (fileKey == null) {
            return;
        }
        for (File file : files) {
            // Prefix match, so every file whose name starts with the key is deleted, whatever its
            // suffix.
            if (file != null && !TextUtils.isEmpty(file.getName()) && file.getName().startsWith(fileKey)) {
                if (file.delete()) {
                    L.d("file_download", url + " is delete");
                }
            }
        }
    }


    @Override
    public String fileExist(String url) {
        if (url == null) {
            return null;
        }
        File[] files = cacheFile.listFiles();
        if (files == null) {
            L.d("file_download", "fileExist: " + url + ", files is null");
            return null;
        }
        String fileKey = Utils.getFileKey(url);
        if (fileKey == null) {
            return null;
        }
        for (File file : files) {
            if (file != null && !TextUtils.isEmpty(file.getName()) && file.getName().startsWith(fileKey)) {
                L.d("file_download", "fileExist: " + url + ", Path: " + file.getPath() + ", lastModified: " + file.lastModified());
                // Returns the first match in listFiles order, or null when nothing matches.
                return file.getPath();
            }
        }
        L.d("file_download", "fileExist: " + url + ", files is null");
        return null;
    }

    /**
     * @return -1，不存在
     * 0， 已经存在
     * 1，正在下载
     */
    @Override
    public int filesStatus(String url) {
        if (url == null) {
            return -1;
        }
        // The in-progress check runs before the disk check, so a key that is being downloaded
        // reports 1 even if a file with its name already exists.
        for (String str : downUrlList) {
            if (TextUtils.equals(str, url)) {
                L.d("file_download", "filesStatus: " + url + ", status: " + 1);
                return 1;
            }
        }
        if (cacheFile == null) {
            return -1;
        }
        File[] files = cacheFile.listFiles();
        if (files == null || files.length <= 0) {
            L.d("file_download", "filesStatus: " + url + ", status: " + -1);
            return -1;
        }
        String fileKey = Utils.getFileKey(url);
        if (fileKey == null) {
            return -1;
        }
        for (File file : files) {
            if (file != null && !TextUtils.isEmpty(file.getName()) && file.getName().startsWith(fileKey)) {
                L.d("file_download", "filesStatus: " + url + ", status: " + 0);
                return 0;
            }
        }
        return -1;
    }

    @Override
    public void saveFileInfo(String url, long cacheTimeOut) {
        L.e("file_download", "saveFileInfo url:" + url + ", cacheTimeOut:" + cacheTimeOut);
        String fileKey = Utils.getFileKey(url);
        if (fileKey == null) {
            return;
        }
        if (cacheFile == null) {
            return;
        }
        File[] files = cacheFile.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            if (file != null && file.exists() && !TextUtils.isEmpty(file.getName()) && file.getName().startsWith(fileKey)) {
                long clearTime = System.currentTimeMillis() + cacheTimeOut;
                // If cacheTimeOut is large enough that the sum overflows to a negative value, this
                // check skips the update and the file keeps its current timestamp.
                if (clearTime > 0 && file.setLastModified(clearTime)) {
                    L.d("file_download", "file name: " + file.getName() + ", clearTime : " + clearTime);
                }
            }
        }
    }

    public void setDownList(List<String> list) {
        // Stores the caller's reference, not a copy.
        this.downUrlList = list;
    }
}
