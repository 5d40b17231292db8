/*
 * Queues two background tasks on ErrorReporter's executor. One refreshes the offline log upload
 * settings and the other writes one app log entry to the disk cache. Both load a CacheConfig from
 * the shared weak reference, apply the cache directory and sizeLimit, and lazily install a cipher
 * pipeline before handing the config to CacheUpdater. The static limits are read when a task runs,
 * not when it is queued. Any Throwable is reported with a task-specific tag instead of escaping.
 */
package com.brivono;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class LogUploader {

    private static WeakReference<CacheConfig> instanceRef;

    static boolean logEnabled;

    static int cacheSize = 20;

    static int sizeLimit = 1000;

    /**
     * Only configure changes this value, and it only ever raises it. It is multiplied by 1024
     * before it reaches DiskStrategy.
     */
    private static int fileSizeLimit = 10;

    public static synchronized void configure(int newSizeLimit, boolean newLogEnabled, int newCacheSize) {
        sizeLimit = newSizeLimit;
        logEnabled = newLogEnabled;
        // Any cache size outside 10 to 100, including zero or a negative value, falls back to 20.
        if (newCacheSize < 10 || newCacheSize > 100) {
            newCacheSize = 20;
        }
        cacheSize = newCacheSize;
        int scaled = newCacheSize / 5;
        // A cache size of 60 gives scaled = 12, which raises the limit from 10 to 12. A size of 30
        // gives 6 and leaves the limit as it is.
        if (scaled > fileSizeLimit) {
            fileSizeLimit = scaled;
        }
    }

    public static void uploadOfflineLogs(final Context context) {
        ErrorReporter.getExecutor().submit(new Runnable() {
            @Override
            public final void run() {
                CacheConfig cacheConfig;
                try {
                    cacheConfig = CacheLoader.loadConfig(LogUploader.instanceRef);
                    CacheLoader.setupConfig(context, cacheConfig, PathUtil.cacheDir, LogUploader.sizeLimit, 2097152, "6");
                    // four hours in milliseconds
                    cacheConfig.interval = 14400000;
                    // The stage pipeline is built only once per config; later runs reuse the one
                    // already stored.
                    if (cacheConfig.stage == null) {
                        cacheConfig.stage = new CipherStage(new TemplateStage(context, new RootStage(), new CompressedEncryptor(new BaseCipher(new DefaultCipher())), new String(ConfigTable.getTableEntry(10)), AppInfoHelper.getApiKeyLogged(context), DeviceInfo.getDeviceId(context), DeviceInfo.getWifiMacAddress(context), DeviceInfo.getUtdid(context), DeviceInfo.getExternalId(), Build.MANUFACTURER, Build.DEVICE, DeviceInfo.getWlanMacSafe(context), AppInfoHelper.getPackageName(context), Build.MODEL, AppInfoHelper.getVersionName(context), AppInfoHelper.getAppName(context)));
                    }
                    // TextUtils.isEmpty is true for both null and "", so either case gets the
                    // fallback key.
                    if (TextUtils.isEmpty(cacheConfig.appKey)) {
                        cacheConfig.appKey = "fKey";
                    }
                    // With the default limits of 10 and 20, DiskStrategy receives 10240 and 20480.
                    cacheConfig.limiter = new IntervalGate(context, cacheConfig.interval, cacheConfig.appKey, new DiskStrategy(context, LogUploader.logEnabled, LogUploader.fileSizeLimit * 1024, LogUploader.cacheSize * 1024, "offLocKey"));
                    CacheUpdater.update(cacheConfig);
                } catch (Throwable th) {
                    ErrorReporter.reportError(th, "ofm", "uold");
                }
            }
        });
    }

    public static synchronized void uploadAppLog(final LogEntry logEntry, final Context context) {
        ErrorReporter.getExecutor().submit(new Runnable() {
            @Override
            public final void run() {
                CacheConfig cacheConfig;
                try {
                    // This locks the same class monitor as configure and the outer synchronized
                    // method, so cache writes never overlap a configuration change.
                    synchronized (LogUploader.class) {
                        String timestamp = Long.toString(System.currentTimeMillis());
                        cacheConfig = CacheLoader.loadConfig(LogUploader.instanceRef);
                        CacheLoader.setupConfig(context, cacheConfig, PathUtil.cacheDir, LogUploader.sizeLimit, 2097152, "6");
                        // The cipher is created only when the loaded config has none yet.
                        if (cacheConfig.cipher == null) {
                            cacheConfig.cipher = new CompressedEncryptor(new BaseCipher(new DefaultCipher(new BaseCipher())));
                        }
                        CacheUpdater.writeToCache(timestamp, logEntry.getData(), cacheConfig);
                    }
                } catch (Throwable th) {
                    ErrorReporter.reportError(th, "ofm", "aple");
                }
            }
        });
    }
}
