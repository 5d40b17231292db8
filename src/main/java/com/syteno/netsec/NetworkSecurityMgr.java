/*
 * Java front end to the native tynetsec library. Host checks and black/white list changes are
 * native calls, while DNS results are recorded through StorageHelper on a dedicated "netsec"
 * handler thread. init(Application) must run before setRegion, because setRegion hands the saved
 * application to StorageHelper.init. Nothing is recorded until setEnableRecord(true), and reports
 * go to the IDataReporter registered last.
 */
package com.syteno.netsec;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.android.tangram.api.ValueChangeEvent;
import com.tuya.smart.android.tangram.api.ValueChanged;
import com.tuya.smart.asynclib.Async;

import java.util.HashSet;

public class NetworkSecurityMgr {

    static {
        // The library loads when the class is initialized, so the native methods are bound before
        // any of them can be called.
        System.loadLibrary("tynetsec");
    }

    /**
     * Storage writes go through this single worker thread, so the read-modify-write updates in
     * StorageHelper run one at a time.
     */
    private static final Handler handler = Async.createThreadHandler("netsec");
    private static Application application;
    private static IDataReporter dataReporter;

    public static HashSet<String> getAccessedIp(String region) {
        return StorageHelper.getAccessedData(region);
    }

    public static HashSet<String> getAllIp(String region) {
        return StorageHelper.getAllData(region);
    }

    public static void init(Application context) {
        application = context;
        init(false);
    }

    public static String getDomainOfIp(String region, String ip) {
        return StorageHelper.getDomainOfIp(region, ip);
    }

    public static void registerDataReporter(IDataReporter dataReporter) {
        NetworkSecurityMgr.dataReporter = dataReporter;
    }

    /**
     * Volatile so that a change made on one thread is seen by threads calling saveDnsIp or saveIp.
     */
    private static volatile boolean recordData = false;

    public static void setEnableRecord(boolean enable) {
        recordData = enable;
    }

    /**
     * reportType 0 sends the string as a domain with its error code, and any other value sends it
     * as an IP. Empty strings are dropped, and so is everything while no reporter is registered.
     */
    private static void report(String url, int errorCode, int reportType) {
        if (!TextUtils.isEmpty(url) && dataReporter != null) {
            if (reportType == 0) {
                dataReporter.reportDomain(url, errorCode);
            } else {
                dataReporter.reportIp(url);
            }
        }
    }

    /**
     * Nothing is stored while recording is off. When it is on, the write runs later on the handler
     * thread, not on the caller's thread.
     */
    public static void saveDnsIp(String domain, String[] ips) {
        if (recordData)
            handler.post(new StoreDnsRunnable(domain, ips));
    }

    private static void saveIp(String[] ips) {
        if (recordData)
            handler.post(new StoreIpRunnable(ips));
    }

    private static class StoreDnsRunnable implements Runnable {

        private final String domain;
        private final String[] content;

        private StoreDnsRunnable(String domain, String[] content) {
            this.domain = domain;
            this.content = content;
        }

        @Override
        public void run() {
            StorageHelper.updateDomainIp(domain, content);
        }
    }

    private static class StoreIpRunnable implements Runnable {

        private final String[] content;

        public StoreIpRunnable(String[] content) {
            this.content = content;
        }

        @Override
        public void run() {
            StorageHelper.updateIp(content);
        }
    }

    private static native void init(boolean enableMonitor);

    public static native void enableDomainCheck(boolean enable);

    public static native void setBlackWhiteList(String[] black, String[] white);

    public static native void resetBlackWhiteList();

    public native static int checkHost(String host);

    /**
     * Pending writes are removed first so they cannot land in the new region's store. The cached
     * store is then dropped and re-pointed at the new region name.
     */
    public static void setRegion(String region) {
        handler.removeCallbacksAndMessages(null);
        StorageHelper.reset();
        StorageHelper.init(application, region);
    }

    public static final ValueChanged<Boolean> checkFlagListener = new ValueChanged<Boolean>() {
        @Override
        public void onChanged(ValueChangeEvent<Boolean> event) {
            // Config-center changes to the flag switch native domain checking on or off.
            enableDomainCheck(event.getNewValue());
        }
    };
}
