/*
 * Schedules a background job that prepares the shared upload record for the DIR_J cache directory
 * and then uploads the files cached there. The job runs on the ErrorReporter executor under the
 * ConfigUpdater class lock, so overlapping calls to update run one after another. The record comes
 * from CacheEntryReader via the weakly held instanceRef. The request chain, subject and limiter
 * are set only while still empty, but priority is overwritten on every run.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class ConfigUpdater {

    static WeakReference<RecordInfo> instanceRef;

    public static void update(final Context context) {
        ErrorReporter.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                synchronized (ConfigUpdater.class) {
                    RecordInfo recordInfo = CacheEntryReader.resolveRecord(instanceRef);
                    // Fills the record's directory defaults before any of its fields are checked
                    // below.
                    CacheEntryReader.fillRecord(context, recordInfo, CacheManager.DIR_J, 50, 1024 * 100, "10");
                    // Builds the outgoing chain once: a plain stage and an encrypting stage around
                    // CipherHelper, fed by a format string plus app label, package name and a
                    // device identifier, all wrapped in a LogBatch.
                    if (recordInfo.next == null) {
                        String deviceId = getDeviceId(context);
                        PlainCodec firstNode = new PlainCodec();
                        CipherHelper cipherHelper = new CipherHelper(new CodecWrapper());
                        EncryptCodec secondNode = new EncryptCodec(cipherHelper);
                        EncryptedInfoRequest request = new EncryptedInfoRequest(context, firstNode, secondNode,
                                "WImFwcG5hbWUiOiIlcyIsInBrZyI6IiVzIiwiZGl1IjoiJXMi", AppInfo2.getAppLabel(context),
                                AppInfo2.getPackageName(context), deviceId);

                        LogBatch logBatch = new LogBatch(request);

                        recordInfo.next = logBatch;
                    }
                    // 14,400,000 ms is four hours. It must be set before the limiter is built,
                    // because TimeIntervalCondition receives it as its interval.
                    recordInfo.priority = 14400000;
                    if (TextUtils.isEmpty(recordInfo.subject)) {
                        recordInfo.subject = "eKey";
                    }
                    // The limiter nests an interval check around a five-file limit around a
                    // network check. It is built only once, so a later priority value does not
                    // reach an existing limiter.
                    if (recordInfo.limiter == null) {
                        recordInfo.limiter = new TimeIntervalCondition(context, recordInfo.priority, recordInfo.subject,
                                new FileCountLimiter(5, recordInfo.name, new NetworkCondition(context, false)));
                    }

                    DiskCacheUtil.uploadCachedFiles(recordInfo);
                }
            }
        });
    }

    /**
     * Returns the first non-empty identifier in this order: device ID, UTDID, MAC address, then
     * ADIU. ADIU is returned even if it is empty.
     */
    private static String getDeviceId(Context context) {
        String did = DeviceInfoCollector.getDeviceId(context);
        if (!TextUtils.isEmpty(did)) {
            return did;
        }
        String utdid = DeviceInfoCollector.getUtdid(context);
        if (!TextUtils.isEmpty(utdid)) {
            return utdid;
        }
        String mac = DeviceInfoCollector.getMacAddress2(context);
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        return DeviceInfoCollector.getAdiu(context);
    }
}
