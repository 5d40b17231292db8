/*
 * Two background jobs share one weakly referenced record for the DIR_F cache directory.
 * uploadRecord serializes a single LogRecord to a cache file. uploadOldData configures the upload
 * chain and limiter, then sends whatever files are cached. Both run on the ErrorReporter executor
 * and report any Throwable there, so callers never see failures. uploadRecord holds the class lock
 * both while submitting and inside its job; uploadOldData takes no lock.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class DataUploader {

	private static WeakReference<RecordInfo> instanceRef;
	/**
	 * Passed to fillRecord by both jobs for this directory.
	 */
	static int intervalMillis = 1000;
	/**
	 * Kilobytes; multiplied by 1024 for DailyLimiter, so 20 becomes 20,480 bytes.
	 */
	static int maxCacheSizeKb = 20;
	/**
	 * Kilobytes; 10 becomes 10,240 bytes when handed to DailyLimiter.
	 */
	private static int cacheSizeKb = 10;
	/**
	 * Forwarded unchanged to DailyLimiter each time uploadOldData rebuilds the limiter.
	 */
	static boolean cacheEnabled = false;

    /**
     * Write a LogRecord to the disk cache.
     * @param logRecord is the LogRecord to cache.
     * @param context is used to create a new instance of RecordInfo if necessary.
     */
	public synchronized static void uploadRecord(final LogRecord logRecord, final Context context) {
		ErrorReporter.getExecutor().submit(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (DataUploader.class) {
						// The current millisecond is the file key, so two records saved in the
						// same millisecond share a key.
						String fileKey = Long.toString(System.currentTimeMillis());
						RecordInfo recordInfo = CacheEntryReader.resolveRecord(instanceRef);
						CacheEntryReader.fillRecord(context, recordInfo, CacheManager.DIR_F, intervalMillis, 2097152, "6");
						if (recordInfo.encryptor == null) {
							// Created only once per record, so later saves reuse the same
							// encryptor.
							recordInfo.encryptor = new EncryptCodec(new CodecWrapper( new CipherHelper( new CodecWrapper())));
						}
						DiskCacheUtil.saveToCache(fileKey, logRecord.serialize(), recordInfo);
					}
				} catch (Throwable th) {
					ErrorReporter.report(th, "ofm", "aple");
				}
			}
		});
	}

    /**
     * Submit a task to the ErrorReporter thread that uploads all of the files that are currently stored on the disk.
     * @param context is used to create a new instance of RecordInfo
     */
    public static void uploadOldData(final Context context) {
        ErrorReporter.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    RecordInfo recordInfo = CacheEntryReader.resolveRecord(instanceRef);
                    CacheEntryReader.fillRecord(context, recordInfo, CacheManager.DIR_F, intervalMillis, 2097152, "6");

                    // Reset to four hours on every run, before the limiter below reads it.
                    recordInfo.priority = 14400000;
                    // The request carries random bytes, the API key, several device and build
                    // identifiers, and app details; it is built only when no chain exists yet.
                    if (recordInfo.next == null) {
                        EncryptCodec codecWrapper = new EncryptCodec(new CodecWrapper(new CipherHelper()));
                        recordInfo.next = new LogBatch(new EncryptedInfoRequest(context, new PlainCodec(), codecWrapper,
                                new String(ListenerProvider.randomBytes(10)), AppInfo2.getApiKey(context), DeviceInfoCollector.getDeviceId(context),
                                DeviceInfoCollector.getMacAddress2(context), DeviceInfoCollector.getUtdid(context), DeviceInfoCollector.getCachedValue(),
                                Build.MANUFACTURER, Build.DEVICE, DeviceInfoCollector.getSubscriberId(context),
                                AppInfo2.getPackageName(context), Build.MODEL, AppInfo2.getVersionName(context),
                                AppInfo2.getAppLabel(context)));
                    }

                    if (TextUtils.isEmpty(recordInfo.subject)) {
                        recordInfo.subject = "fKey";
                    }
                    // Unlike the other uploaders, this limiter is rebuilt on every call, so
                    // changed static sizes or cacheEnabled take effect on the next run.
                    recordInfo.limiter = new TimeIntervalCondition(context, recordInfo.priority, recordInfo.subject,
                            new DailyLimiter(context, cacheEnabled, cacheSizeKb * 1024, maxCacheSizeKb * 1024));

                    DiskCacheUtil.uploadCachedFiles(recordInfo);
                } catch (Throwable th) {
                    ErrorReporter.report(th, "ofm", "uold");
                }
            }
        });
    }
}
