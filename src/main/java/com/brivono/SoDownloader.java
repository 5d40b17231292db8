/*
 * Downloads a library on its own thread and writes the received chunks into a temp .so file under
 * a per-process folder in the app's files directory. run() deletes a "tempfile" flag file, then
 * starts DownloadTask with this object as its callback. writeChunk lazily opens the temp file and
 * writes each chunk at its offset. onPrepare closes that file, deletes it and recreates the flag,
 * and onCancel only deletes the temp file. These callbacks share the RandomAccessFile in raf.
 */
package com.brivono;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

/**
 * so下载
 */

@Deprecated
public class SoDownloader extends Thread implements DownloadTask.DownloadCallback {
    protected static boolean loaded = false;
    protected String libPath, tag, tempPath;
    protected RandomAccessFile raf;
    protected DownloadRequest downloadRequest;
    protected Context context;
    private DownloadTask downloadTask;

    public SoDownloader(Context context, String libName, String url, String tag) {
        this.context = context;
        this.tag = tag;
        // The temp file name comes from libName, while libPath always uses a fixed file name.
        this.tempPath = buildSoPath(context, libName + "temp" + ".so");
        this.libPath = buildSoPath(context, "libwgs2gcj.so");
        downloadRequest = new DownloadRequest(url);
        downloadTask = new DownloadTask(downloadRequest);
    }

    protected final void deleteTempFile() {
        File file = new File(tempPath);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String buildSoPath(Context context, String libName) {
        // The folder is libso/<MD5 hex of the process name>, so each process writes under its own
        // directory, e.g. files/libso/<hex>/<libName>.
        String procName = Codec.getProcessName(context);
        return context.getFilesDir().getAbsolutePath() + File.separator
                + "libso" + File.separator
                + Md5Utils.getStringMd5(procName) + File.separator + libName;
    }

    @Override
    public final void writeChunk(byte[] buffer, long start) {
        try {
            if (null == raf) {
                // The file is opened only on the first chunk, with parent directories created
                // first because RandomAccessFile does not create them.
                File file = new File(tempPath);
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try {
                    raf = new RandomAccessFile(file, "rw");
                } catch (FileNotFoundException e) {
                    CrashReporter.report(e, "sdl", "oDd");
                    deleteTempFile();
                }
            }
            // If opening failed, this chunk is dropped, and the next call tries to open the file
            // again.
            if (null == raf) {
                return;
            }
            try {
                // Seeking to start lets each chunk land at its own byte offset, whatever order the
                // chunks arrive in.
                raf.seek(start);
                raf.write(buffer);
            } catch (IOException e) {
                deleteTempFile();
                CrashReporter.report(e, "sdl", "oDd");
            }
        } catch (Throwable e) {
            deleteTempFile();
            CrashReporter.report(e, "sdl", "oDd");
        }
    }

    @Override
    public final void onCancel() {
        deleteTempFile();
    }

    @Override
    public final void onPrepare() {
        try {
            if (null != raf) {
                raf.close();
            }
            deleteTempFile();
            // The flag file sits in the same per-process folder, and run() deletes it before each
            // download starts.
            File flagFile = new File(buildSoPath(context, "tempfile"));
            if (!flagFile.exists()) {
                try {
                    File dir = flagFile.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    flagFile.createNewFile();
                } catch (Throwable e) {
                    CrashReporter.report(e, "sdl", "oe");
                }
            }
        } catch (Throwable e) {
            CrashReporter.report(e, "sdl", "oe");
        }
    }

    @Override
    public void run() {
        try {
            File file = new File(buildSoPath(context, "tempfile"));
            if (file.exists()) {
                file.delete();
            }
            downloadTask.start(this);
        } catch (Throwable e) {
            CrashReporter.report(e, "sdl", "run");
            deleteTempFile();
        }
    }

    /**
     * 下载请求
     */
    public static final class DownloadRequest extends Request2 {
        private String url;

        DownloadRequest(String url) {
            this.url = url;
        }

        @Override
        public final Map<String, String> getHeaders() {
            // No headers or params are sent, so the request consists of the URL alone.
            return null;
        }

        @Override
        public final Map<String, String> getParams() {
            return null;
        }

        @Override
        public final String getUrl() {
            return this.url;
        }
    }
}
