/*
 * Runs a single file download through a fluent DownloadTask that wraps an OkHttpDownloader. A
 * caller gets a task from one of the static init methods, then sets the URL, save location,
 * parameters and listener, and calls start. On first use, start builds the downloader from the
 * values the task holds at that moment. The settings live in the task's own fields until create
 * copies them, so setters called after create or start do not reach the existing downloader.
 */
package com.tuya.tyutils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tuya.tyutils.tyfiledownloader.Downloader;
import com.tuya.tyutils.tyfiledownloader.OkHttpDownloader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TYFileDownloader {
    private TYFileDownloader() {
    }

    public static class DownloadTask {
        private String url = "";
        private String savePath = "";
        private String saveName = "";
        private Map<String, String> param = new HashMap<>();
        private OkHttpDownloader downloader = null;
        private Context context;
        private ExecutorService executorService;
        private Downloader.OnDownloaderListener listener;

        private DownloadTask() {
        }

        public void cancel() {

            downloader.cancelDownload();
        }

        /**
         * With no executor given to init, a new single-thread executor is used. Every current
         * setting is then passed into a fresh downloader, so calling this again replaces the
         * previous downloader.
         */
        public DownloadTask create() {
            if (this.executorService == null) {
                this.executorService = Executors.newSingleThreadExecutor();
            }
            downloader = new OkHttpDownloader(context, executorService, url, savePath, saveName, param);
            downloader.setListener(listener);
            return this;
        }

        public DownloadTask init(Context context) {
            this.context = context;
            return this;
        }

        public DownloadTask init(Context context, ExecutorService executorService) {
            this.context = context;
            this.executorService = executorService;
            return this;
        }

        public DownloadTask savePath(String savePath) {

            this.savePath = savePath;
            return this;
        }

        public DownloadTask savePath(String savePath, String saveName) {

            this.savePath = savePath;
            this.saveName = saveName;
            return this;
        }

        public DownloadTask setListener(Downloader.OnDownloaderListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadTask setParams(Map<String, String> param) {
            this.param = param;
            return this;
        }

        public DownloadTask setUrl(@NonNull String url) {
            this.url = url;
            try {
                URL urlObject = new URL(url);
                if (TextUtils.isEmpty(saveName)) {
                    saveName = urlObject.getPath().substring(urlObject.getPath().lastIndexOf('/') + 1);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * The downloader is created only if none exists yet, so calling start again reuses it with
         * the settings it was built from.
         */
        public DownloadTask start() {
            if (downloader == null) {
                create();
            }
            downloader.download(url, savePath, 0L, param);
            return this;
        }
    }

    public static void cancel(DownloadTask task) {
        task.cancel();
    }

    public static DownloadTask init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return new DownloadTask().init(context);
    }

    public static DownloadTask init(Context context, ExecutorService executorService) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return new DownloadTask().init(context, executorService);
    }
}
