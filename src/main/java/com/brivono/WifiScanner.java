/*
 * Wraps WifiManager to request scans at a limited rate, collect the latest results and turn them
 * into a filtered, signal-ordered list and a text report. updateScanResults drives the cycle:
 * isScanAllowed and triggerScan decide whether to call startScan, and fetchScanResults pulls the
 * system list. The results are then expired, filtered and sorted into scanResults, which
 * getScanResults copies and buildScanReport formats. The timing fields are static, so every
 * instance shares one scan budget and one notion of result age. checkWifiState only raises
 * resultsStale, which the next updateScanResults consumes; setConfig chooses which steps run and
 * sets the minimum scan interval.
 */
package com.brivono;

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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public final class WifiScanner {
    /**
     * Maps each BSSID to its ScanResult.timestamp for the last distinct result set; it is replaced
     * as a whole, not edited, when a fetch differs.
     */
    public static HashMap<String, Long> bssidTimestamps = new HashMap<>(36);
    /**
     * Time from ApsUtils.currentTime when bssidTimestamps last changed; getResultAgeSeconds counts
     * from it, so 2500 ms later it reports 3.
     */
    public static long mapUpdateTime = 0;
    public boolean wifiAvailable;
    /**
     * Number of startScan attempts, capped at 2; once it reaches 2, scans on SDK 28 and up must
     * wait allowedDuration, and nothing here lowers it again.
     */
    static int scanCount;
    /**
     * Stamp for the current result set, moved by refreshResultTime and by the empty-list refill in
     * updateScanResults; results whose stamp is over 20 s old are dropped.
     */
    static long resultTimestamp;
    /**
     * When startScan last returned true; isScanAllowed measures its 4900 ms gap from here.
     */
    static long lastScanResultTime;
    /**
     * When startScan was last attempted, whether or not it succeeded; the 4900 ms, 9900 ms and
     * interval throttles in triggerScan count from it.
     */
    static long lastStartScanTime;
    /**
     * End of the previous updateScanResults; a gap of 10 s or more makes a blocking update clear
     * the list and wait.
     */
    static long lastUpdateTime;
    /**
     * The resultTimestamp value already consumed; when the two differ, updateScanResults fetches
     * again.
     */
    static long lastHandledResultTime;

    /**
     * 上次的连接结果
     */
    private volatile WifiInfo connectionInfo;
    WifiManager wifiManager;
    ConnectivityManager connectivityManager;
    ArrayList<ScanResult> scanResults;
    /**
     * 扫描结果是否发生节流
     */
    boolean scanLimited;
    /**
     * 相邻接入点字符串
     */
    StringBuilder resultBuilder;
    /**
     * 上下文
     */
    Context context;
    /**
     * 按信号强度排序的扫描结果
     */
    TreeMap<Integer, ScanResult> sortedResults;
    /**
     * 是否允许主动触发扫描
     */
    boolean scanEnabled;
    /**
     * When false, buildScanReport sets scanLimited if every listed result has the SSID "<unknown
     * ssid>".
     */
    boolean allowUnknownSsid;
    /**
     * Must be true for enableWifiAlwaysScan to touch the system setting.
     */
    boolean alwaysScanEnabled;
    /**
     * 系统扫描报错信息
     */
    String scanError;
    /**
     * wifi状态变化后需重置缓存
     */
    volatile boolean resultsStale;
    /**
     * 扫描间隔
     */
    private long scanIntervalMs;

    public WifiScanner(Context context, WifiManager wifiManager) {
        this.scanResults = new ArrayList<ScanResult>();
        this.resultBuilder = null;
        this.scanLimited = false;
        this.sortedResults = null;
        this.wifiAvailable = true;
        this.connectivityManager = null;
        this.scanEnabled = true;
        this.allowUnknownSsid = true;
        this.alwaysScanEnabled = true;
        this.connectionInfo = null;
        this.scanError = null;
        this.scanIntervalMs = 30000;
        this.resultsStale = false;
        this.wifiManager = wifiManager;
        this.context = context;
    }

    /**
     * Buckets rssi into 20 levels with WifiManager.calculateSignalLevel and rejects only the
     * lowest bucket; if the call throws ArithmeticException, the preset 20 stays and the signal
     * counts as fine.
     */
    private static boolean isSignalFine(int rssi) {
        int result = 20;
        try {
            result = WifiManager.calculateSignalLevel(rssi, result);
        } catch (ArithmeticException e) {
            ErrorLogger2.logException(e, "Aps", "wifiSigFine");
        }
        return result > 0;
    }

    /**
     * @param wifiInfo 返回传入的连接信息是否合法
     * @return {@code true} ， 连接信息合法
     */
    public static boolean isConnectionValid(final WifiInfo wifiInfo) {
        // A null info, an empty SSID or a BSSID that ApsUtils.isValidBssid refuses makes the
        // result false.
        return wifiInfo != null && (!TextUtils.isEmpty(wifiInfo.getSSID())) && ApsUtils.isValidBssid(wifiInfo.getBSSID());
    }

    /**
     * @return 扫描结果强度年龄 s
     */
    public static long getResultAgeSeconds() {
        //是当前扫描结果强度上次赋值时刻的年龄
        return (ApsUtils.currentTime() - mapUpdateTime) / 1000L + 1L;
    }

    /**
     * 扫描结果年龄文本表述
     *
     * @return 扫描结果年龄文本表述
     */
    public static String getResultAgeText() {
        // Milliseconds since resultTimestamp, as a decimal string.
        return String.valueOf(ApsUtils.currentTime() - resultTimestamp);
    }

    /**
     * 获取系统的扫描结果
     */
    private List<ScanResult> fetchScanResults() {
        List<ScanResult> tmpScanResultTmp = null;
        if (this.wifiManager != null) {
            try {
                tmpScanResultTmp = this.wifiManager.getScanResults();
                // ScanResult.timestamp exists only from API 17, so only there can an unchanged set
                // be detected; mapUpdateTime then moves only when the BSSID/timestamp pairs
                // differ, while below 17 it moves on every fetch.
                if (Build.VERSION.SDK_INT >= 17) {
                    HashMap<String, Long> tmpScanResultBssidMap = new HashMap<String, Long>(36);
                    for (ScanResult scanResult : tmpScanResultTmp) {
                        tmpScanResultBssidMap.put(scanResult.BSSID, scanResult.timestamp);
                    }

                    if (bssidTimestamps.isEmpty() || !bssidTimestamps.equals(tmpScanResultBssidMap)) {
                        bssidTimestamps = tmpScanResultBssidMap;
                        mapUpdateTime = ApsUtils.currentTime();
                    }
                } else {
                    mapUpdateTime = ApsUtils.currentTime();
                }

                this.scanError = null;
                return tmpScanResultTmp;
            } catch (SecurityException e) {
                this.scanError = e.getMessage();
                return null;
            } catch (Throwable e1) {
                this.scanError = null;
                ErrorLogger2.logException(e1, "WifiManagerWrapper", "getScanResults");
                return null;
            }
        }
        // Null when there is no WifiManager.
        return tmpScanResultTmp;
    }

    public final void clear() {
        resetCache();
        this.scanResults.clear();
    }

    /**
     * 停止扫描时错误信息，如果异常时，则是异常信息。
     *
     * @return 扫描异常/错误
     */
    public final String getScanError() {
        return this.scanError;
    }

    /**
     * 将wifi设置为一直可扫描。
     */
    public final void enableWifiAlwaysScan(boolean isWifiAlwaysScanEnabled) {
        Context tmpContext = this.context;
        // Needs AuthConfig to allow it, alwaysScanEnabled to be true and both the manager and
        // context to exist; a false argument does nothing.
        if (!AuthConfig.isAswAble()) {
            return;
        }
        if (!this.alwaysScanEnabled || this.wifiManager == null || tmpContext == null) {
            return;
        }
        if (isWifiAlwaysScanEnabled) {
            // Settings.Global is reached by reflection and only above SDK 17; the setting is
            // written to 1 only when it reads 0, and any failure is logged.
            if (ApsUtils.getSdkVersion() <= 17) {
                return;
            }
            ContentResolver contentResolver = tmpContext.getContentResolver();
            try {
                int wifiAlwaysScanEnabled = ((Integer) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global",
                        "getInt", new Object[] { contentResolver, "wifi_scan_always_enabled" },
                        new Class[] { ContentResolver.class, String.class })).intValue();
                if (wifiAlwaysScanEnabled == 0) {
                    ReflectUtils.invokeStaticMethod("android.provider.Settings$Global", "putInt",
                            new Object[] { contentResolver, "wifi_scan_always_enabled", 1 },
                            new Class[] { ContentResolver.class, String.class, Integer.TYPE });
                }
            } catch (Throwable e) {
                ErrorLogger2.logException(e, "WifiManagerWrapper", "enableWifiAlwaysScan");
            }
        }
    }

    /**
     * 配置定位框架判断wifi状态的变量
     */
    public final void setConfig(boolean scanOnly, boolean isWifiActiveScan, boolean isMockEnable, long scanInterval) {
        // The parameters map onto differently named fields: scanOnly gates triggering scans,
        // isWifiActiveScan sets allowUnknownSsid and isMockEnable sets alwaysScanEnabled.
        this.scanEnabled = scanOnly;
        this.allowUnknownSsid = isWifiActiveScan;
        this.alwaysScanEnabled = isMockEnable;
        // 扫描间隔ms，最小10秒
        if (scanInterval < 10000L) {
            this.scanIntervalMs = 10000L;
        } else {
            this.scanIntervalMs = scanInterval;
        }
    }

    /**
     * 判断是否具有对WiFi的连接能力，即当前网络为WiFi并且连接信息合法
     *
     * @param connectivity ConnectivityManager连接
     * @return 判断是否具有对WiFi的连接能力。
     */
    public final boolean hasWifiAccess(ConnectivityManager connectivity) {
        // A null connectivity argument throws inside the try and yields false, as does any other
        // failure.
        if (this.wifiManager == null) {
            return false;
        }
        boolean hasWifiAccess = false;
        try {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // 判断正在使用的网络是否是Wi-Fi，且连接信息合法
            if (ApsUtils.getNetworkType(networkInfo) == 1 && isConnectionValid(this.wifiManager.getConnectionInfo())) {
                hasWifiAccess = true;
            }
        } catch (Throwable e) {
            ErrorLogger2.logException(e, "WifiManagerWrapper", "wifiAccess");
        }
        return hasWifiAccess;
    }

    /**
     * 获取扫描结果
     *
     * @return 扫描到的热点扫描信息
     */
    public final ArrayList<ScanResult> getScanResults() {
        // Returns a fresh list, so callers cannot change scanResults, though the ScanResult
        // objects themselves are shared.
        if (this.scanResults == null) {
            return null;
        }

        ArrayList<ScanResult> tmpScanResultTmp = new ArrayList<ScanResult>();
        if (!this.scanResults.isEmpty()) {
            tmpScanResultTmp.addAll(this.scanResults);
        }
        return tmpScanResultTmp;
    }

    /**
     * 更新扫描结果
     */
    public final void updateScanResults(boolean close) {
        int scannedResultCount;
        // With close true the call can block: when scanning is allowed and 10 s have passed since
        // the last update, it triggers a scan and polls every 150 ms, up to 20 times, until
        // resultTimestamp moves. With close false it only tries to trigger a scan.
        if (close) {
            if (isScanAllowed()) {
                long curTime = ApsUtils.currentTime();
                // 距上次更新超过10秒则清空旧结果
                if (curTime - lastUpdateTime >= 10000L) {
                    this.scanResults.clear();
                    // Marks the current stamp as handled, so the wait below ends only on a newer
                    // one.
                    lastHandledResultTime = resultTimestamp;
                }
                // 进行扫描
                triggerScan();
                // 间隔大于10秒
                if (curTime - lastUpdateTime >= 10000L) {
                    // 扫描结果超过3秒就不等了
                    int scanTryCount = 20;
                    while (true) {
                        if (scanTryCount <= 0 || resultTimestamp != lastHandledResultTime) {
                            break;
                        } else {
                            scanTryCount--;
                        }
                        try {
                            Thread.sleep(150L);
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        } else {
            triggerScan();
        }

        // Consumes the flag raised by checkWifiState, dropping results gathered while Wi-Fi was
        // off or unknown.
        if (this.resultsStale) {
            this.resultsStale = false;
            resetCache();
        }

        List<ScanResult> tmpScanResultTmp = null;
        // Fetches only when the stamp has moved; a null fetch leaves the list empty.
        if (lastHandledResultTime != resultTimestamp) {
            try {
                // 获取当前扫描结果
                tmpScanResultTmp = fetchScanResults();
            } catch (Throwable e) {
                ErrorLogger2.logException(e, "WifiManager", "updateScanResult");
            }
            lastHandledResultTime = resultTimestamp;

            if (tmpScanResultTmp != null) {
                this.scanResults.clear();
                this.scanResults.addAll(tmpScanResultTmp);
            } else {
                this.scanResults.clear();
            }
        }
        // 强制去掉过期wifi
        if (ApsUtils.currentTime() - resultTimestamp > 20000L) {
            this.scanResults.clear();
        }

        lastUpdateTime = ApsUtils.currentTime();
        // An empty list is refilled straight from the system and restamped, which also leaves an
        // unhandled stamp, so the next call fetches again.
        if (this.scanResults.isEmpty()) {
            resultTimestamp = ApsUtils.currentTime();
            tmpScanResultTmp = fetchScanResults();
            if (tmpScanResultTmp != null) {
                this.scanResults.addAll(tmpScanResultTmp);
            }
        }

        // 扫描结果不为空才执行筛选
        if (this.scanResults == null || this.scanResults.isEmpty()) {
            return;
        }

        // 扫描结果超过1小时则重置
        if (ApsUtils.currentTime() - resultTimestamp > 3600000L) {
            resetCache();
        }

        // The map is reverse-ordered and keyed by index + level*25, so the strongest signals come
        // first; with level in dBm, index 3 at -50 gives -1247, ahead of index 0 at -70 (-1750).
        // An equal key replaces the earlier entry.
        if (this.sortedResults == null) {
            this.sortedResults = new TreeMap<Integer, ScanResult>(Collections.reverseOrder());
        }
        this.sortedResults.clear();
        int index = 0;

        for (scannedResultCount = this.scanResults.size(); index < scannedResultCount; ++index) {
            ScanResult scanResult = this.scanResults.get(index);
            // Null entries and BSSIDs refused by ApsUtils.isValidBssid are skipped; when there are
            // more than 20 results, weak ones per isSignalFine are dropped too.
            if (!ApsUtils.isValidBssid(
                    scanResult != null ? scanResult.BSSID : "")) {
                continue;
            }
            if (scannedResultCount <= 20 || isSignalFine(scanResult.level)) {
                // The SSID is rewritten in place: an empty one becomes "unkwn", "<unknown ssid>"
                // is kept, and any other name becomes its list index as a string, such as "3".
                if (!TextUtils.isEmpty(scanResult.SSID)) {
                    if (!"<unknown ssid>".equals(scanResult.SSID)) {
                        scanResult.SSID = String.valueOf(index);
                    }
                } else {
                    scanResult.SSID = "unkwn";
                }

                this.sortedResults.put(index + scanResult.level * 25, scanResult);
            }
        }

        // scanResults is rebuilt in key order, then the map is emptied for reuse.
        this.scanResults.clear();
        Iterator<ScanResult> iterator = this.sortedResults.values().iterator();
        while (iterator.hasNext()) {
            ScanResult scanResult = iterator.next();
            this.scanResults.add(scanResult);
        }

        this.sortedResults.clear();
    }

    /**
     * 重置wifi缓存信息
     */
    public final void resetCache() {
        // Also drops the cached connectionInfo, so the next refreshConnectionInfo call sets it
        // again.
        this.connectionInfo = null;
        this.scanResults.clear();
    }

    /**
     * 向系统发送扫描wifi请求
     */
    private void triggerScan() {
        if (!isScanAllowed()) {
            return;
        }

        try {
            // 请求wifi扫描
            long curtime = ApsUtils.currentTime();
            boolean startScanRet = false;
            // There is no attempt within 4900 ms of the previous one; after that, while the device
            // has a valid Wi-Fi connection, it waits until 9900 ms.
            if (curtime - lastStartScanTime >= 4900L) {
                // If the lookup returns null, hasWifiAccess returns false and only the 4900 ms
                // gate applies.
                if (this.connectivityManager == null) {
                    this.connectivityManager = (ConnectivityManager) ApsUtils.getSystemService(
                            this.context, "connectivity");
                }
                // 节流处理
                if (!hasWifiAccess(this.connectivityManager) || curtime - lastStartScanTime >= 9900L) {
                    // 连续请求超过两次后，Android 9及以上按扫描间隔节流
                    long allowedDuration = 30000;
                    // After the first two attempts, the wait is a configured scanIntervalMs other
                    // than 30000, otherwise AuthConfig.getAwsi() unless it is -1, otherwise 30000;
                    // with setConfig(..., 15000), the third scan can start 15 s after the second.
                    if (scanCount > 1) {
                        if (this.scanIntervalMs != 30000L) {
                            allowedDuration = this.scanIntervalMs;
                        } else if (AuthConfig.getAwsi() != -1L) {
                            allowedDuration = AuthConfig.getAwsi();
                        }
                    }

                    boolean canScan = (scanCount <= 1) || Build.VERSION.SDK_INT < 28
                            || curtime - lastStartScanTime >= allowedDuration;
                    if (canScan && this.wifiManager != null) {
                        // The attempt time is recorded before startScan, so a false return still
                        // counts against the throttles.
                        lastStartScanTime = ApsUtils.currentTime();

                        if (scanCount < 2) {
                            ++scanCount;
                        }

                        startScanRet = this.wifiManager.startScan();
                    } else {
                        startScanRet = false;
                    }
                }
            }

            // Only a successful start advances lastScanResultTime.
            if (startScanRet) {
                lastScanResultTime = ApsUtils.currentTime();
            }
        } catch (Throwable e) {
            ErrorLogger2.logException(e, "WifiManager", "wifiScan");
        }
    }

    /**
     * 获取当前连接的wifi信息
     *
     * @return 当前的连接信息。
     */
    private WifiInfo fetchConnectionInfo() {
        WifiInfo tmpConnectionInfo = null;
        try {
            if (this.wifiManager != null) {
                tmpConnectionInfo = this.wifiManager.getConnectionInfo();
            }
        } catch (Throwable e) {
            ErrorLogger2.logException(e, "WifiManagerWrapper", "getConnectionInfo");
        }
        return tmpConnectionInfo;
    }

    /**
     * 防止过度扫描
     *
     * @return 是否允许触发扫描。
     */
    private boolean isScanAllowed() {
        // 没有wifi管理器返回false
        boolean wifiScanAllowed = false;
        // As a side effect, every check refreshes wifiAvailable.
        this.wifiAvailable = this.wifiManager != null && ApsUtils.isWifiEnabled(this.context);
        // 只返回可用的wifi信息
        if (!this.wifiAvailable) {
            return false;
        }
        if (!this.scanEnabled) {
            return false;
        }

        // 尚未成功发起过扫描
        if (lastScanResultTime == 0L) {
            return true;
        }

        // 防止短时间内多次扫描
        if (ApsUtils.currentTime() - lastScanResultTime >= 4900L) {
            if (ApsUtils.currentTime() - resultTimestamp >= 1500L) {
                wifiScanAllowed = true;
            }
        }

        return wifiScanAllowed;
    }

    /**
     * 更新最近一次wifi的扫描时间
     */
    public final void refreshResultTime() {
        if (this.wifiManager == null) {
            return;
        }

        // Moves the stamp at most once per 4900 ms: calls 3000 and 5000 ms after the last move
        // change it only on the second, and each move lets updateScanResults fetch again.
        if (ApsUtils.currentTime() - resultTimestamp > 4900L) {
            resultTimestamp = ApsUtils.currentTime();
        }
    }

    /**
     * 获取当前连接的wifi信息
     *
     * @return wifi连接信息
     */
    public final WifiInfo refreshConnectionInfo() {
        // Caches whatever fetchConnectionInfo returns, including null when there is no manager or
        // the lookup fails.
        this.connectionInfo = fetchConnectionInfo();
        return this.connectionInfo;
    }

    /**
     * 检查wifi状态，wifi关闭中、已关闭或状态未知时标记缓存需重置
     */
    public final void checkWifiState() {
        if (this.wifiManager == null) {
            return;
        }
        // 4 is WifiManager.WIFI_STATE_UNKNOWN, so a failed read marks the cache stale.
        int wifiState = 4;

        try {
            if (this.wifiManager != null) {
                wifiState = this.wifiManager.getWifiState();
            }
        } catch (Throwable e) {
            ErrorLogger2.logException(e, "Aps", "onReceive part");
        }
        // Recreates scanResults if it was ever null, since later code calls methods on it.
        if (this.scanResults == null) {
            this.scanResults = new ArrayList();
        }

        // This only raises the flag; the clearing happens at the next updateScanResults.
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLING:
            case WifiManager.WIFI_STATE_DISABLED:
            case WifiManager.WIFI_STATE_UNKNOWN:
                this.resultsStale = true;
                break;
        }
    }

    /**
     * 获取运行开关状态wifi扫描是否被限制结果，
     *
     * @return 扫描结果是否被限制
     */
    public final boolean isScanLimited() {
        return this.scanLimited;
    }

    /**
     * 生成相邻接入点字符串
     *
     * @return 相邻接入点字符串
     */
    public final String buildScanReport() {
        int i, j;
        // The builder is reused across calls and emptied first.
        if (this.resultBuilder == null) {
            this.resultBuilder = new StringBuilder(700);
        } else {
            this.resultBuilder.delete(0, this.resultBuilder.length());
        }

        this.scanLimited = false;
        String curWifiMac = "";
        WifiInfo tmpConnectionInfo = this.refreshConnectionInfo();
        // wifi可用的情况
        if (isConnectionValid(tmpConnectionInfo)) {
            curWifiMac = tmpConnectionInfo.getBSSID();
        }

        boolean haveConnected = false;
        boolean reportUnknownSsid = false;
        for (j = 0, i = this.scanResults.size(); j < i; ++j) {

            String bssid = this.scanResults.get(j).BSSID;
            // reportUnknownSsid becomes true for any result whose SSID is not "<unknown ssid>", or
            // when the list is empty; so scanLimited is set only when allowUnknownSsid is false,
            // the list is not empty and every SSID is "<unknown ssid>".
            if (!this.allowUnknownSsid && !"<unknown ssid>".equals(this.scanResults.get(j).SSID)) {
                reportUnknownSsid = true;
            }

            String status;
            if (curWifiMac.equals(bssid)) {
                status = "access";
                haveConnected = true;
            } else {
                status = "nb";
            }

            // With results X and Y and a connection to Y, the text becomes "#X,nb#Y,access".
            this.resultBuilder.append(String.format(Locale.US, "#%s,%s", bssid, status));
        }

        if (this.scanResults.size() == 0) {
            reportUnknownSsid = true;
        }

        if (!this.allowUnknownSsid && !reportUnknownSsid) {
            this.scanLimited = true;
        }

        // A connected BSSID missing from the scan list is still reported, appended last as
        // "#Z,access".
        if (!haveConnected && !TextUtils.isEmpty(curWifiMac)) {
            this.resultBuilder.append("#").append(curWifiMac);
            this.resultBuilder.append(",access");
        }

        return this.resultBuilder.toString();
    }
}
