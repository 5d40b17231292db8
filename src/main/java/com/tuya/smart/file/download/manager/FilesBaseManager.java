package com.tuya.smart.file.download.manager;

/** The downloaded files' cache: what is there, what is loading, and when each file expires. */
public abstract class FilesBaseManager {
    public abstract void clearTimeOutFile();

    public abstract void delAllFiles();

    public abstract void delFile(String url);

    /** The cached file's path, or null. */
    public abstract String fileExist(String url);

    /** 1 while loading, 0 when cached, -1 otherwise. */
    public abstract int filesStatus(String url);

    public abstract void saveFileInfo(String url, long cacheTimeOut);
}
