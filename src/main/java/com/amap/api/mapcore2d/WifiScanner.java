/*
 * Wraps WifiManager to start Wi-Fi scans under rate limits, load the resulting access points and
 * keep them ordered strongest first. refresh drives each cycle: it starts a scan, optionally
 * polling for fresh results, and applies any reset flagged by onWifiStateChanged. It then reloads
 * results when lastResultTime has moved past the snapshot, drops stale ones and sorts. Timing
 * state and the scan count are static and so shared by all instances, while the list and flags
 * belong to each instance.
 */
package com.amap.api.mapcore2d;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public final class WifiScanner {

    /**
     * BSSID-to-timestamp map from the previous fetch on API 17+, used to notice when the platform
     * returns an unchanged scan.
     */
    public static HashMap<String, Long> lastBssidTimestamps = new HashMap<>(36);

    static long lastScanTime = 0;
    static long lastScanStartTime = 0;
    /**
     * Copy of lastResultTime taken when results were last cleared or loaded; updateScanResults
     * fetches only when the two differ.
     */
    static long resultsSnapshotTime = 0;

    /**
     * Scans started, capped at 2; once two have started, later attempts on API 28+ must also wait
     * for the configured interval.
     */
    static int scanCount = 0;
    ArrayList<ScanResult> scanResults = new ArrayList<>();
    boolean autoScanEnabled = true;
    boolean alwaysScanChecked = true;
    public boolean wifiEnabled = true;
    private volatile WifiInfo connectionInfo = null;

    Context context;
    private long scanIntervalMs = 30000L;
    ConnectivityManager connectivityManager = null;
    static long lastUpdateTime = 0;
    static long lastResultTime = 0;
    TreeMap<Integer, ScanResult> sortedResults = null;
    volatile boolean pendingReset = false;
    WifiManager wifiManager;
    boolean scanPending = false;

    public WifiScanner(Context context, WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        this.context = context;

    }

    public static String getResultAge() {
        return String.valueOf(TimeUtil.now() - lastResultTime);
    }

    public static boolean isValidConnection(WifiInfo info) {
        return info != null && !TextUtils.isEmpty(info.getSSID()) && TimeUtil.isValidBssid(info.getBSSID());
    }

    /**
     * Buckets the level into 20 steps and keeps anything above the lowest; if ArithmeticException
     * is thrown, the default of 20 keeps the result.
     */
    private static boolean wifiSigFine(int level) {
        int newLevel = 20;
        try {
            newLevel = WifiManager.calculateSignalLevel(level, 20);
        } catch (ArithmeticException e) {
            ErrorReporter.report(e, "Aps", "wifiSigFine");
        }
        return newLevel > 0;
    }

    private void reset(boolean enable) {
        this.autoScanEnabled = enable;
        this.alwaysScanChecked = true;
        this.scanIntervalMs = 30000L;
    }

    private List<ScanResult> fetchScanResults() {
        if (this.wifiManager == null) {
            return null;
        }

        try {
            List<ScanResult> scanResults_ = this.wifiManager.getScanResults();
            // Both branches return the platform list; the stored map is replaced only when the new
            // scan differs or none is stored.
            if (Build.VERSION.SDK_INT >= 17) {
                HashMap<String, Long> newBssidTimestamps = new HashMap<>(36);
                for (ScanResult scanResult : scanResults_) {
                    newBssidTimestamps.put(scanResult.BSSID, scanResult.timestamp);
                }
                if (!lastBssidTimestamps.isEmpty() && lastBssidTimestamps.equals(newBssidTimestamps)) {
                    return scanResults_;
                }
                lastBssidTimestamps = newBssidTimestamps;
            }
            TimeUtil.now();
            return scanResults_;

        } catch (SecurityException e) {
            e.getMessage();
            return null;
        } catch (Throwable e) {
            ErrorReporter.report(e, "WifiManagerWrapper", "getScanResults");
            return null;
        }
    }

    private WifiInfo fetchConnectionInfo() {
        try {
            return this.wifiManager != null ? this.wifiManager.getConnectionInfo() : null;
        } catch (Throwable e) {
            ErrorReporter.report(e, "WifiManagerWrapper", "getConnectionInfo");
            return null;
        }
    }

    private int getWifiState() {
        if (this.wifiManager != null) {
            return this.wifiManager.getWifiState();
        }
        // 4 is WifiManager.WIFI_STATE_UNKNOWN, which onWifiStateChanged treats as needing a reset.
        return 4;
    }

    private boolean isOnWifi() {
        if (this.connectivityManager == null) {
            this.connectivityManager = (ConnectivityManager) TimeUtil.getSystemService(this.context, "connectivity");
        }
        return isWifiConnected(this.connectivityManager);
    }

    /**
     * Checks in order: under 4900 since the last start refuses; under 9900 while on Wi-Fi refuses;
     * after two starts on API 28+, the gap must also reach the LocationConfig interval, or 30000
     * when that returns -1. E.g. 6000 since the last start while connected is refused by the
     * second rule.
     */
    private boolean tryStartScan() {
        long scanInterval = TimeUtil.now() - lastScanStartTime;
        if (scanInterval < 4900) {
            return false;
        }
        if (isOnWifi() && scanInterval < 9900) {
            return false;
        }
        if (scanCount > 1) {
            long interval = this.scanIntervalMs == 30000 ? LocationConfig.getScanInterval() != -1 ? LocationConfig.getScanInterval() : 30000L : this.scanIntervalMs;
            if (Build.VERSION.SDK_INT >= 28 && scanInterval < interval) {
                return false;
            }
        }
        if (this.wifiManager != null) {
            // The start is stamped before startScan, so even a request the platform refuses counts
            // against the throttle.
            lastScanStartTime = TimeUtil.now();
            if (scanCount < 2) {
                scanCount++;
            }
            return this.wifiManager.startScan();
        }
        return false;
    }

    private boolean isWifiReady() {
        return this.wifiManager != null && TimeUtil.isWifiEnabled(this.context);
    }

    // Keeps valid access points ordered by signal strength, strongest first.
    private void sortAndTrimResults() {
        if (this.scanResults == null || this.scanResults.isEmpty()) {
            return;
        }
        // After more than 3600000 since the last result time, clearCache empties the list and
        // nothing is sorted.
        if (TimeUtil.now() - lastResultTime > 3600000L) {
            clearCache();
        }
        if (this.sortedResults == null) {
            this.sortedResults = new TreeMap<>(Collections.reverseOrder());
        }
        this.sortedResults.clear();
        int size = this.scanResults.size();
        for (int i = 0; i < size; i++) {
            ScanResult scanResult = this.scanResults.get(i);
            String bssid = scanResult != null ? scanResult.BSSID : "";
            if (TimeUtil.isValidBssid(bssid)) {
                // When there are more than 20 results, those in the lowest of 20 signal buckets
                // are dropped.
                if (size <= 20 || wifiSigFine(scanResult.level)) {
                    // Names are not kept: an empty SSID becomes "unkwn", "<unknown ssid>" stays,
                    // and any other name is replaced by the result's index; this mutates the
                    // platform's ScanResult objects.
                    if (TextUtils.isEmpty(scanResult.SSID)) {
                        scanResult.SSID = "unkwn";
                    } else if (!"<unknown ssid>".equals(scanResult.SSID)) {
                        scanResult.SSID = String.valueOf(i);
                    }
                    // The key is index + level*25 in descending order, so the level decides and
                    // the index breaks ties: level -50 at index 3 gives -1247, ahead of level -60
                    // at index 0 at -1500.
                    this.sortedResults.put((i + (scanResult.level * 25)), scanResult);
                }
            }
        }
        this.scanResults.clear();
        for (ScanResult scanResult : this.sortedResults.values()) {
            this.scanResults.add(scanResult);
        }
        this.sortedResults.clear();
    }

    private void scanWifi() {
        if (!canScan()) {
            return;
        }
        try {
            if (tryStartScan()) {
                lastScanTime = TimeUtil.now();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "WifiManager", "wifiScan");
        }
    }

    /**
     * After 10000 since the last refresh, clears the list, snapshots lastResultTime and scans,
     * then sleeps up to 20 times 150 ms until another thread changes lastResultTime, e.g. through
     * refreshResultTime.
     */
    private void waitForScanResults() {
        if (!canScan()) {
            return;
        }
        long currentTime = TimeUtil.now();
        int remainingRetries = 20;

        if (currentTime - lastUpdateTime >= 10000) {
            this.scanResults.clear();
            resultsSnapshotTime = lastResultTime;
        }

        scanWifi();

        if (currentTime - lastUpdateTime >= 10000) {
            while (remainingRetries > 0 && lastResultTime == resultsSnapshotTime) {
                try {
                    Thread.sleep(150);
                } catch (Throwable e) {
                }
                remainingRetries--;
            }
        }
    }

    private void updateScanResults() {
        if (resultsSnapshotTime == lastResultTime) {
            return;
        }
        List<ScanResult> results = null;
        try {
            results = fetchScanResults();
        } catch (Throwable e) {
            ErrorReporter.report(e, "WifiManager", "updateScanResult");
        }
        // The snapshot is taken even when the fetch fails, so a failure leaves the list empty
        // until the result time changes again.
        resultsSnapshotTime = lastResultTime;
        if (results != null) {
            this.scanResults.clear();
            this.scanResults.addAll(results);
            return;
        }
        this.scanResults.clear();
    }

    private boolean canScan() {
        this.wifiEnabled = isWifiReady();
        if (!this.wifiEnabled || !this.autoScanEnabled) {
            return false;
        }
        // The first scan is always allowed; after that, 4900 must have passed since the last
        // successful scan and 1500 since the last result time.
        if (lastScanTime == 0) {
            return true;
        }
        long elapsed = TimeUtil.now() - lastScanTime;
        return elapsed >= 4900 && TimeUtil.now() - lastResultTime >= 1500;
    }

    public final ArrayList<ScanResult> getScanResults() {
        if (this.scanResults == null) {
            return null;
        }
        ArrayList<ScanResult> copy = new ArrayList<>();
        if (!this.scanResults.isEmpty()) {
            copy.addAll(this.scanResults);
        }
        return copy;
    }

    public final void enableWifiAlwaysScan(boolean enable) {
        Context context = this.context;
        // Acts only when enable is true, LocationConfig allows it, a manager and context exist and
        // the SDK is above 17.
        if (!LocationConfig.isAlwaysScanAllowed() || !this.alwaysScanChecked || this.wifiManager == null || context == null || !enable) {
            return;
        }
        if (TimeUtil.getSdkVersion() <= 17) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        try {
            Object[] args = {resolver, "wifi_scan_always_enabled"};
            Class[] types = {ContentResolver.class, String.class};
            // Reads Settings.Global through reflection and writes 1 only when it reads 0; any
            // failure is reported and ignored.
            int value = ((Integer) ReflectUtil.invokeStatic("android.provider.Settings$Global", "getInt", args, types)).intValue();
            if (value == 0) {
                Object[] putArgs = {resolver, "wifi_scan_always_enabled", 1};
                Class[] putTypes = {ContentResolver.class, String.class, Integer.TYPE};
                ReflectUtil.invokeStatic("android.provider.Settings$Global", "putInt", putArgs, putTypes);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "WifiManagerWrapper", "enableWifiAlwaysScan");
        }
    }

    public final boolean isWifiConnected(ConnectivityManager connectivityManager) {
        if (this.wifiManager == null) {
            return false;
        }
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Needs getNetworkType to report 1 for the active network and the current connection
            // to have an SSID and a valid BSSID.
            return TimeUtil.getNetworkType(networkInfo) == 1 && isValidConnection(this.wifiManager.getConnectionInfo());
        } catch (Throwable e) {
            ErrorReporter.report(e, "WifiManagerWrapper", "wifiAccess");
            return false;
        }
    }

    public final void clearCache() {
        this.connectionInfo = null;
        this.scanResults.clear();
    }

    public final void refresh(boolean waitForResults) {
        if (waitForResults) {
            waitForScanResults();
        } else {
            scanWifi();
        }
        // A reset flagged by onWifiStateChanged takes effect after the scan step and before
        // updateScanResults.
        if (this.pendingReset) {
            this.pendingReset = false;
            clearCache();
        }
        updateScanResults();
        if (TimeUtil.now() - lastResultTime > 20000L) {
            this.scanResults.clear();
        }
        lastUpdateTime = TimeUtil.now();
        // With an empty list, stamps lastResultTime and reads the platform list directly; the new
        // stamp differs from the snapshot, so the next refresh reloads through updateScanResults.
        if (this.scanResults.isEmpty()) {
            lastResultTime = TimeUtil.now();
            List<ScanResult> results = fetchScanResults();
            if (results != null) {
                this.scanResults.addAll(results);
            }
        }
        sortAndTrimResults();
    }

    public final void refreshResultTime() {
        if (this.wifiManager == null) {
            return;
        }
        // Advances the result time at most once per 4900, which ends the polling in
        // waitForScanResults and makes the next refresh reload.
        if (TimeUtil.now() - lastResultTime > 4900L) {
            lastResultTime = TimeUtil.now();
        }
    }

    public final void setAutoScan(boolean enable) {
        reset(enable);
    }

    public final void onWifiStateChanged() {
        boolean needReset;
        if (this.wifiManager == null) {
            return;
        }
        int state = 4;
        try {
            state = getWifiState();
        } catch (Throwable e) {
            ErrorReporter.report(e, "Aps", "onReceive part");
        }
        if (this.scanResults == null) {
            this.scanResults = new ArrayList<>();
        }
        // States 0, 1 and 4 (disabling, disabled, unknown) flag a reset, which refresh applies
        // later.
        switch (state) {
            case 0:
            case 1:
            case 4:
                needReset = true;
                break;
            default:
                needReset = false;
                break;
        }
        if (needReset) {
            this.pendingReset = true;
        }
    }

    public final WifiInfo getConnectionInfo() {
        this.connectionInfo = fetchConnectionInfo();
        return this.connectionInfo;
    }

    public final boolean isWifiEnabled() {
        return this.wifiEnabled;
    }

    public final boolean isScanPending() {
        return this.scanPending;
    }

    public final void release() {
        clearCache();
        this.scanResults.clear();
    }
}
