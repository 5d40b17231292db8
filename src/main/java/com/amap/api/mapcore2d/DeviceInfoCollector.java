/*
 * Gathers device, SIM, network, storage and display details, each exposed as a static getter that
 * takes a Context. Identifier getters (device id, MEID, subscriber id, serial, MAC, Android id,
 * UTDID, ADIU) keep a non-empty result in static fields and return it on later calls, while
 * network type, operator, Wi-Fi and cell readings are queried on every call. Permission names and
 * several TelephonyManager and Build method names are stored encoded, decoded with CodecUtil,
 * checked through hasPermission and invoked by reflection; on API 29 and above most identifier
 * getters return an empty string at once. getAdiu ties the pieces together: when the loaded class
 * has no ADIU yet, it submits one background task that posts getUtdid, getDeviceId, getMacAddress2
 * and getSubscriberIdQuiet through HttpExecutor. Several getters come in pairs, one printing the
 * stack trace on failure and a Quiet one that does not; both return an empty or -1 result.
 */
package com.amap.api.mapcore2d;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * All state is static, so a value cached by one caller is seen by every later caller in the
 * process. An empty string, or 0 for the size fields, marks a value not yet obtained, and the next
 * call tries again.
 */
public class DeviceInfoCollector {
    private static String deviceId = "";
    private static String subscriberId = "";
    /**
     * Megabytes. 0 means not yet computed or the last attempt failed, which makes getTotalMemoryMb
     * retry.
     */
    private static int totalMemoryMb;
    private static String screenResolution = "";
    /**
     * Filled by getAdiu only with a non-empty value from the dynamically loaded class;
     * loadAdiuExtras fills adiuExtras the same way.
     */
    static String adiuValue = "";
    static String adiuExtras = "";
    /**
     * Number of phone slots. It is -1 until getMultiSimIds first looks it up, and 0 after a failed
     * or empty lookup; 0 or 1 stops later unforced calls before they query anything.
     */
    static int simCount = -1;
    /**
     * Megabytes of system plus external storage. 0 means not computed, so getTotalStorageMb
     * retries.
     */
    private static long totalStorageMb;

    /**
     * Returns the cached extras once they are non-empty. Otherwise, when StatsRecorder reports the
     * feature enabled for the current LogConfig, it loads a class by its encoded name and calls
     * its static getAdiuExtras. If the class cannot be loaded, the still-empty cache is returned;
     * if StatsRecorder says disabled or anything throws, the result is an empty string.
     */
    public static String loadAdiuExtras(Context context) {
        try {
            if (!TextUtils.isEmpty(adiuExtras)) {
                return adiuExtras;
            }
            LogConfig logConfig = ListenerProvider.getConfig();
            if (StatsRecorder.isEnabled(context, logConfig)) {
                Class<?> cls = StatsRecorder.loadClass(context, logConfig, CodecUtil.decode("WY29tLmFtYXAuYXBpLmFpdW5ldC5OZXRSZXVlc3RQYXJhbQ"));
                if (cls != null) {
                    // The class object is passed as the receiver, which Method.invoke ignores for
                    // a static method, so only the method's return value matters here.
                    adiuExtras = (String) cls.getMethod("getAdiuExtras").invoke(cls);
                }
                return adiuExtras;
            }
            return "";
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Cache shared by getUtdid; it may be left empty or null after a lookup that found nothing.
     */
    static String settingsCachedId = "";

    /**
     * Set just before the background ADIU request is submitted and never cleared here, so getAdiu
     * submits at most one request per process, even if that request fails.
     */
    private static boolean adiuRequested = false;

    private static String serialNumber = "";
    private static String macAddress = "";

    private static String meid = "";

    private static String cachedValue = null;

    static String multiSimIds = "";

    /**
     * Stays null until getOsArch first runs.
     */
    private static String osArch = null;

    /**
     * On API 16 and above, total RAM in bytes comes from ActivityManager and is divided by 1024 to
     * get kilobytes. Older versions parse /proc/meminfo, which already reports kilobytes. The
     * shared step then divides by 1024 again to get megabytes. Example: totalMem 4,294,967,296
     * bytes becomes 4,194,304 KB and then 4096 MB.
     */
    public static int getTotalMemoryMb(Context context) {
        if (totalMemoryMb == 0) {
            if (Build.VERSION.SDK_INT >= 16) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                if (activityManager == null) {
                    // A missing service returns 0 without reaching the final division, so the next
                    // call retries.
                    return totalMemoryMb;
                }
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                totalMemoryMb = (int) (memoryInfo.totalMem / 1024);
            } else {
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = new BufferedReader(new FileReader(new File("/proc/meminfo")));
                    // Only the first line is read. For example, "MemTotal:  2048000 kB" splits on
                    // whitespace into "MemTotal:", "2048000" and "kB"; index 1 gives 2,048,000 KB,
                    // which becomes 2000 MB.
                    totalMemoryMb = Integer.valueOf(bufferedReader.readLine().split("\\s+")[1]);
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }
                } catch (Throwable th) {
                    // On any parse or read failure the field stays 0, so the division below leaves
                    // 0 and the value is recomputed next time.
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
            // Converts kilobytes to megabytes for both branches. Integer division truncates any
            // remainder.
            totalMemoryMb /= 1024;
        }
        return totalMemoryMb;
    }

    public static String getOsArch() {
        // A null or empty system property is not treated as cached, so the property is read again
        // on the next call.
        if (!TextUtils.isEmpty(osArch)) {
            return osArch;
        }
        osArch = System.getProperty("os.arch");
        return osArch;
    }

    public static String getCachedValue() {
        return cachedValue;
    }

    // Tags the calling thread's network traffic with a fixed stats tag.
    public static void setThreadStatsTag() {
        try {
            // Called reflectively and only above API 14. Any failure is swallowed, so traffic
            // simply stays untagged.
            if (Build.VERSION.SDK_INT > 14) {
                TrafficStats.class.getDeclaredMethod("setThreadStatsTag", int.class).invoke(null, 40964);
            }
        } catch (Throwable th) {
        }
    }

    // Sum of the system and external storage sizes in megabytes, cached after the first call.
    public static long getTotalStorageMb() {
        long cached = totalStorageMb;
        // A nonzero value has been computed before. 0 falls through and triggers a fresh
        // measurement.
        if (cached != 0L) {
            return cached;
        }
        try {
            StatFs systemStat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            long systemMb;
            long externalMb;
            if (Build.VERSION.SDK_INT >= 18) {
                // Block count times block size gives bytes; dividing by 1048576 (1024 × 1024)
                // gives megabytes, truncated.
                systemMb = systemStat.getBlockCountLong() * systemStat.getBlockSizeLong() / 1048576L;
                externalMb = externalStat.getBlockCountLong() * externalStat.getBlockSizeLong() / 1048576L;
            } else {
                // Casting the count to long before multiplying keeps the product out of int range.
                // For example, 2,000,000 blocks of 4096 bytes is 8,192,000,000, well past the int
                // maximum.
                systemMb = (long) systemStat.getBlockCount() * systemStat.getBlockSize() / 1048576L;
                externalMb = (long) externalStat.getBlockCount() * externalStat.getBlockSize() / 1048576L;
            }
            // Only reached when both StatFs reads succeed. If either throws, the field stays 0 and
            // the next call measures again.
            totalStorageMb = systemMb + externalMb;
        } catch (Throwable th) {
        }
        return totalStorageMb;
    }

    /**
     * Takes the two characters at indexes 3 and 4 of the cached subscriber id. For example,
     * "123456789" yields "45"; a null id or one shorter than 5 characters yields "".
     */
    private static String getMnc(Context context) {
        String subscriberId = getSubscriberIdQuiet(context);
        if (subscriberId == null || subscriberId.length() < 5) {
            return "";
        }
        return subscriberId.substring(3, 5);
    }

    /**
     * Walks the network interfaces for one named wlan0, ignoring case, and formats its hardware
     * address as colon-separated uppercase hex. It returns "" when no such interface exists, when
     * the address is null, below API 9, or when the interface listing throws.
     */
    private static String getWlanMacAddress() {
        byte[] hardwareAddress;
        String str = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    if (Build.VERSION.SDK_INT >= 9) {
                        hardwareAddress = networkInterface.getHardwareAddress();
                    } else {
                        hardwareAddress = null;
                    }
                    if (hardwareAddress == null) {
                        return str;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Masking with 255 turns the signed byte into 0..255, so -1 prints as "FF"
                        // rather than a sign-extended value. A single digit gets a leading zero.
                        String upperCase = Integer.toHexString(b & 255).toUpperCase();
                        if (upperCase.length() == 1) {
                            sb.append("0");
                        }
                        sb.append(upperCase);
                        sb.append(":");
                    }
                    if (sb.length() > 0) {
                        // Removes the colon after the last byte. For example, bytes 0x0A and 0xFF
                        // build "0A:FF:", which becomes "0A:FF".
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    return sb.toString();
                }
            }
            return str;
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Returns TelephonyManager's radio network type. It returns -1 when the permission named by
     * the decoded string is not granted or the telephony service is unavailable.
     */
    private static int getNetworkType(Context context) {
        if (!hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
            return -1;
        }
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return -1;
        }
        return telephonyManager.getNetworkType();
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // Looks up the id in the system settings first, then in the shared config file on external storage.
    public static String getUtdid(Context context) {
        // On API 29 and above this getter always returns "" without touching the cache.
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        try {
            if (settingsCachedId != null && !"".equals(settingsCachedId)) {
                return settingsCachedId;
            }
            // The system setting is read under a fixed key, and only when the decoded permission
            // is granted. Without that permission the lookup goes straight to the file.
            if (hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX1NFVFRJTkdT"))) {
                settingsCachedId = Settings.System.getString(context.getContentResolver(), "mqBRboGZkQPcAkyk");
            }
            if (settingsCachedId != null && !"".equals(settingsCachedId)) {
                return settingsCachedId;
            }
        } catch (Throwable th) {
        }
        try {
            // The file result replaces the cache, even when it is "". An exception in the settings
            // step also falls through to here.
            settingsCachedId = readUtdidFromFile(context);
        } catch (Throwable th) {
        }
        String str = settingsCachedId;
        return str != null ? str : "";
    }

    /**
     * Returns the cached ADIU when non-empty. Otherwise it asks the class loaded through
     * StatsRecorder for its static getADIU value and caches that value if it is non-empty. When
     * that value is empty, the first call submits a background request and returns "". Later calls
     * return "" until getADIU starts reporting a value.
     */
    public static String getAdiu(Context context) {
        try {
            if (!TextUtils.isEmpty(adiuValue)) {
                return adiuValue;
            }
            LogConfig logConfig = ListenerProvider.getConfig();
            if (logConfig == null) {
                // A missing LogConfig is the one path that returns null. Disabled stats, an empty
                // ADIU and exceptions return "" instead.
                return null;
            }
            if (StatsRecorder.isEnabled(context, logConfig)) {
                final Class<?> loadClass = StatsRecorder.loadClass(context, logConfig, CodecUtil.decode("WY29tLmFtYXAuYXBpLmFpdW5ldC5OZXRSZXVlc3RQYXJhbQ"));
                if (loadClass == null) {
                    return adiuValue;
                }
                String str = (String) loadClass.getMethod("getADIU", Context.class).invoke(loadClass, context);
                if (!TextUtils.isEmpty(str)) {
                    adiuValue = str;
                    return str;
                } else if (!adiuRequested) {
                    adiuRequested = true;
                    ErrorReporter.getExecutor().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Without the GET parameter map there is nothing to build the
                                // request from, and the task ends silently.
                                Map map = (Map) loadClass.getMethod("getGetParams").invoke(loadClass);
                                if (map == null) {
                                    return;
                                }
                                // The POST body is produced by the loaded class from four
                                // identifiers gathered by this class. Each of these getters
                                // returns an empty string on API 29 and above.
                                String str = (String) loadClass.getMethod("getPostParam", String.class, String.class,
                                        String.class, String.class)
                                        .invoke(loadClass, getUtdid(context), getDeviceId(context), getMacAddress2(context), getSubscriberIdQuiet(context));
                                if (TextUtils.isEmpty(str)) {
                                    return;
                                }
                                // The request blocks the executor thread, not the caller. The
                                // response bytes become a String in the platform default charset
                                // and are handed back to the loaded class's parseResult. Any
                                // failure inside the task is swallowed, and adiuRequested stays
                                // true.
                                byte[] sendBytes = HttpExecutor.getInstance().sendBytes(new DeviceUploadRequest(str.getBytes(), map));
                                loadClass.getMethod("parseResult", Context.class, String.class)
                                        .invoke(loadClass, context, new String(sendBytes));
                            } catch (Throwable th) {
                            }
                        }
                    });
                    return "";
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Delegates to getOperatorNameInternal. Without the phone permission that method returns null,
     * and the null passes through unchanged; only an exception turns into "".
     */
    public static String getOperatorName(Context context) {
        try {
            return getOperatorNameInternal(context);
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    /**
     * On API 29 and above this returns "" before touching the subscriber id. Otherwise it returns
     * getMnc's two digits, or "" after printing the stack trace of a failure.
     */
    public static String getMncOrEmpty(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        try {
            return getMnc(context);
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    /**
     * Printing counterpart of getNetworkTypeQuiet. Both return -1 when the type cannot be read.
     */
    public static int getActiveNetworkType(Context context) {
        try {
            return getActiveNetworkTypeInternal(context);
        } catch (Throwable th) {
            th.printStackTrace();
            return -1;
        }
    }

    /**
     * Printing counterpart of getPhoneNetworkTypeQuiet.
     */
    public static int getPhoneNetworkType(Context context) {
        try {
            return getNetworkType(context);
        } catch (Throwable th) {
            th.printStackTrace();
            return -1;
        }
    }

    /**
     * Printing counterpart of getSubscriberIdQuiet. Reflection failures from fetchSubscriberId
     * land in the catch and yield "".
     */
    public static String getSubscriberId(Context context) {
        try {
            return fetchSubscriberId(context);
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    private static String androidId = "";

    /**
     * The Settings.Secure key comes from decoding ListenerProvider's encoded entry 13. A non-empty
     * result is cached.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), CodecUtil.decode(new String(ListenerProvider.getEncoded(13))));
            // A null result returns "", but the field itself stays null, so TextUtils.isEmpty
            // treats it as uncached and the next call queries again.
            if (androidId == null) {
                return "";
            }
        } catch (Throwable ignored) {
        }
        return androidId;
    }

    public static String getSerialNumber(Context context) {
        // On API 29 and above this always returns "".
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        }
        if (hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    // From API 26 a Build method found by its encoded name is invoked
                    // reflectively. Its result is returned without being stored in serialNumber,
                    // so every call repeats the lookup.
                    return (String) CodecUtil.findMethod(Build.class, "MZ2V0U2VyaWFs", new Class[0]).invoke(Build.class);
                }
                if (Build.VERSION.SDK_INT >= 9) {
                    // API 9 to 25 reads the Build.SERIAL field and caches it. Below API 9 the
                    // cache stays "".
                    serialNumber = Build.SERIAL;
                }
            } catch (Throwable ignored) {
            }
            String str = serialNumber;
            return str != null ? str : "";
        }
        return "";
    }

    static String getWifiBssid(Context context) {
        // Returns the BSSID of the current connection. It returns "" when there is no context,
        // when the decoded permission is missing, when there is no WifiManager, or when Wi-Fi is
        // disabled.
        if (context == null || !hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
            return "";
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            if (!wifiManager.isWifiEnabled()) {
                return "";
            }
            return wifiManager.getConnectionInfo().getBSSID();
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * getNetworkOperator yields the MCC followed by the MNC, so this drops the first three
     * characters. For example, "123456" gives "456"; a value of exactly 3 characters gives "", and
     * a shorter or empty one also gives "".
     */
    static String getOperatorSuffix(Context context) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return "";
            }
            String networkOperator = telephonyManager.getNetworkOperator();
            return (TextUtils.isEmpty(networkOperator) || networkOperator.length() < 3) ? "" : networkOperator.substring(3);
        } catch (Throwable th) {
            return "";
        }
    }

    public static String getMacAddress2(Context context) {
        try {
            // Only a non-empty value counts as cached. A null or empty value makes the next call
            // query again.
            if (macAddress != null && !"".equals(macAddress)) {
                return macAddress;
            }
            if (!hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                // Without the decoded permission this returns the current, uncached value, so the
                // permission is rechecked on every call.
                return macAddress;
            }
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
            // If WifiManager reports either of two constant addresses decoded by CodecUtil, the
            // address is read from the wlan0 interface instead. The result, possibly null or "",
            // is stored and returned.
            if (CodecUtil.decode("YMDI6MDA6MDA6MDA6MDA6MDA").equals(macAddress) || CodecUtil.decode("YMDA6MDA6MDA6MDA6MDA6MDA").equals(macAddress)) {
                macAddress = getWlanMacAddress();
            }
        } catch (Throwable th) {
        }
        return macAddress;
    }

    /**
     * Joins up to seven scan-result BSSIDs with ";", for example "a;b;c". Each permission, manager
     * or Wi-Fi-disabled miss yields "". An exception returns whatever was appended before it.
     */
    static String getWifiScanBssids(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            if (context != null) {
                if (hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager == null) {
                        return "";
                    }
                    if (wifiManager.isWifiEnabled()) {
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        if (scanResults != null && scanResults.size() != 0) {
                            // Sorts the list returned by getScanResults in place, ascending by
                            // level. The loop below therefore takes the entries with the lowest
                            // level values first.
                            sortByLevel(scanResults);
                            boolean first = true;
                            // The index bound caps the output at seven entries, even when more
                            // results exist.
                            for (int i = 0; i < scanResults.size() && i < 7; i++) {
                                ScanResult scanResult = scanResults.get(i);
                                if (first) {
                                    first = false;
                                } else {
                                    sb.append(";");
                                }
                                sb.append(scanResult.BSSID);
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        return sb.toString();
    }

    /**
     * Returns a pair of strings: cell identifiers joined by "||", and the radio kind. Both
     * permissions, decoded from CodecUtil strings, must be granted. A missing service, an unknown
     * location type or a null location returns the pair {"", ""}.
     */
    static String[] getCellLocationInfo(Context context) {
        String empty = "";
        String[] strArr = {empty, empty};
        try {
            if (!hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                return strArr;
            }
            if (!hasPermission(context, CodecUtil.decode("EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19DT0FSU0VfTE9DQVRJT04="))) {
                return strArr;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return strArr;
            }
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                StringBuilder sb = new StringBuilder();
                sb.append(gsmCellLocation.getLac());
                sb.append("||");
                sb.append(gsmCellLocation.getCid());
                // For example, LAC 4660 and CID 8001 give {"4660||8001", "gsm"}.
                return new String[]{sb.toString(), "gsm"};
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                StringBuilder cdmaBuilder = new StringBuilder();
                cdmaBuilder.append(cdmaCellLocation.getSystemId());
                cdmaBuilder.append("||");
                cdmaBuilder.append(cdmaCellLocation.getNetworkId());
                cdmaBuilder.append("||");
                cdmaBuilder.append(cdmaCellLocation.getBaseStationId());
                // The system, network and base station ids are joined in that order. For example,
                // ids 1, 2 and 3 give {"1||2||3", "cdma"}.
                return new String[]{cdmaBuilder.toString(), "cdma"};
            } else {
                return strArr;
            }
        } catch (Throwable th) {
            return strArr;
        }
    }

    /**
     * Returns the first three characters of the network operator, the MCC. For example, "123456"
     * gives "123". Shorter or empty values and failures give "".
     */
    static String getMcc(Context context) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return "";
            }
            String networkOperator = telephonyManager.getNetworkOperator();
            return (TextUtils.isEmpty(networkOperator) || networkOperator.length() < 3) ? "" : networkOperator.substring(0, 3);
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Same lookup as getActiveNetworkType, but without printing the failure.
     */
    public static int getNetworkTypeQuiet(Context context) {
        try {
            return getActiveNetworkTypeInternal(context);
        } catch (Throwable th) {
            return -1;
        }
    }

    public static int getPhoneNetworkTypeQuiet(Context context) {
        try {
            return getNetworkType(context);
        } catch (Throwable th) {
            return -1;
        }
    }

    /**
     * Returns null when the context is null, when the decoded network-state permission is missing,
     * or when ConnectivityManager is unavailable. Otherwise it returns the active network, which
     * may itself be null.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (!hasPermission(context, CodecUtil.decode("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF"))) {
            return null;
        }
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Formats the display size as smaller*larger, so rotation does not change the string. For
     * example, 1920 wide by 1080 high gives "1080*1920". A successful result is cached. A missing
     * WindowManager returns "" without caching, and a failure returns the existing cache.
     */
    static String getScreenResolution(Context context) {
        String str = "";
        try {
            if (screenResolution != null && !str.equals(screenResolution)) {
                return screenResolution;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return str;
            }
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            if (height > width) {
                StringBuilder sb = new StringBuilder();
                sb.append(width);
                sb.append("*");
                sb.append(height);
                str = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(height);
                sb.append("*");
                sb.append(width);
                str = sb.toString();
            }
            screenResolution = str;
        } catch (Throwable th) {
        }
        return screenResolution;
    }

    /**
     * Returns the active network's extra info. It returns null when there is no active network,
     * when permission is missing, or on any exception.
     */
    static String getNetworkExtraInfo(Context context) {
        try {
            NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
            if (activeNetworkInfo == null) {
                return null;
            }
            return activeNetworkInfo.getExtraInfo();
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Returns a cached non-empty value at once. On API 29 and above it returns "". Without the
     * decoded permission it returns the cache, which is still "". Otherwise it reads the id by
     * invoking a TelephonyManager method found by its encoded name. A failure at any step returns
     * the current cache.
     */
    public static String getDeviceId(Context context) {
        String str = "";
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return str;
            }
            if (deviceId != null && !str.equals(deviceId)) {
                return deviceId;
            }
            if (!hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                return deviceId;
            }
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return str;
            }
            Method method = CodecUtil.findMethod(telephonyManager.getClass(), "QZ2V0RGV2aWNlSWQ", new Class[0]);
            // From API 26 a different encoded method name replaces the first lookup.
            if (Build.VERSION.SDK_INT >= 26) {
                method = CodecUtil.findMethod(telephonyManager.getClass(), "QZ2V0SW1laQ==", new Class[0]);
            }
            if (method != null) {
                deviceId = (String) method.invoke(telephonyManager, new Object[0]);
            }
            // A null result is normalized to "", so the next call queries again.
            if (deviceId == null) {
                deviceId = str;
            }
            return deviceId;
        } catch (Throwable th) {
            return deviceId;
        }
    }

    /**
     * Same caching and permission pattern as getDeviceId. A lookup method exists only on API 26 to
     * 28. Below API 26 the method stays null, the cache stays "", and every call repeats the
     * checks.
     */
    public static String getMeid(Context context) {
        String str = "";
        if (Build.VERSION.SDK_INT >= 29) {
            return str;
        }
        try {
            if (meid != null && !str.equals(meid)) {
                return meid;
            }
            if (!hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                return meid;
            }
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return str;
            }
            Method method = null;
            if (Build.VERSION.SDK_INT >= 26) {
                method = CodecUtil.findMethod(telephonyManager.getClass(), "QZ2V0TWVpZA==", new Class[0]);
            }
            if (method != null) {
                meid = (String) method.invoke(telephonyManager, new Object[0]);
            }
            if (meid == null) {
                meid = str;
            }
            return meid;
        } catch (Throwable th) {
            return meid;
        }
    }

    public static String getSubscriberIdQuiet(Context context) {
        try {
            return fetchSubscriberId(context);
        } catch (Throwable ignored) {
            return "";
        }
    }

    static String getOperatorNameQuiet(Context context) {
        try {
            return getOperatorNameInternal(context);
        } catch (Throwable ignored) {
            return "";
        }
    }

    // Reads the UTDID text value from the shared config XML on external storage.
    private static String readUtdidFromFile(Context context) {
        FileInputStream fileInputStream = null;
        try {
            // Needs the external-storage read permission, checked through CodecUtil, and storage
            // in the "mounted" state. Otherwise it returns "" before opening anything.
            if (!CodecUtil.checkPermission(context, "android.permission.READ_EXTERNAL_STORAGE") || !"mounted".equals(Environment.getExternalStorageState())) {
                return "";
            }
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // A missing or unreadable file throws here and is caught by the outer handler, which
            // returns "".
            FileInputStream inputStream = new FileInputStream(new File(absolutePath + "/.UTSystemConfig/Global/Alvin2.xml"));
            try {
                XmlPullParser parser = Xml.newPullParser();
                int eventType = parser.getEventType();
                parser.setInput(inputStream, "utf-8");
                boolean inUtdid = false;
                // The numbers are XmlPullParser event constants: 1 END_DOCUMENT, 2 START_TAG, 3
                // END_TAG and 4 TEXT. The loop stops at the end of the document.
                while (1 != eventType) {
                    if (eventType == 2) {
                        if (parser.getAttributeCount() > 0) {
                            int attributeCount = parser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                String attributeValue = parser.getAttributeValue(i);
                                // Any attribute value of UTDID2 or UTDID marks the element, so its
                                // text is the id. For example, <string name="UTDID2">abc</string>
                                // returns "abc".
                                if ("UTDID2".equals(attributeValue) || "UTDID".equals(attributeValue)) {
                                    inUtdid = true;
                                }
                            }
                        }
                    } else if (eventType != 3) {
                        // Only text reached while the flag is set is returned. The stream is
                        // closed first.
                        if (eventType == 4 && inUtdid) {
                            String text = parser.getText();
                            try {
                                inputStream.close();
                            } catch (Throwable th) {
                            }
                            return text;
                        }
                    } else {
                        // Each end tag clears the flag, so text after a marked element, or outside
                        // it, is never returned.
                        inUtdid = false;
                    }
                    eventType = parser.next();
                }
                try {
                    inputStream.close();
                } catch (Throwable th) {
                }
                return "";
            } catch (Throwable th) {
                fileInputStream = inputStream;
                try {
                    return "";
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (Throwable ignored) {
                            return "";
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Reflective invocation exceptions propagate to the two wrapper getters, which turn them into
     * "". Below API 29 a non-empty cached id is returned at once. Without the decoded permission
     * the cache, still "", is returned.
     */
    private static String fetchSubscriberId(Context context) throws InvocationTargetException, IllegalAccessException {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        String str = subscriberId;
        if (str != null && !"".equals(str)) {
            return subscriberId;
        }
        if (!hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
            return subscriberId;
        }
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return "";
        }
        // The getter is located by an encoded method name. If it is not found, the cache stays ""
        // and is returned.
        Method method = CodecUtil.findMethod(telephonyManager.getClass(), "UZ2V0U3Vic2NyaWJlcklk", new Class[0]);
        if (method != null) {
            subscriberId = (String) method.invoke(telephonyManager, new Object[0]);
        }
        if (subscriberId == null) {
            subscriberId = "";
        }
        return subscriberId;
    }

    /**
     * Returns the ConnectivityManager type of the active network. It returns -1 for a null
     * context, a missing permission, a missing service, or no active network.
     */
    private static int getActiveNetworkTypeInternal(Context context) {
        if (context == null || !hasPermission(context, CodecUtil.decode("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF"))) {
            return -1;
        }
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return -1;
        }
        return activeNetworkInfo.getType();
    }

    /**
     * Returns null when the decoded phone permission is missing, and "" when there is no
     * TelephonyManager. The SIM operator name is preferred; the network operator name is used only
     * when the SIM name is empty.
     */
    private static String getOperatorNameInternal(Context context) {
        if (!hasPermission(context, CodecUtil.decode("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
            return null;
        }
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return "";
        }
        String simOperatorName = telephonyManager.getSimOperatorName();
        if (!TextUtils.isEmpty(simOperatorName)) {
            return simOperatorName;
        }
        return telephonyManager.getNetworkOperatorName();
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED. A null context counts as not granted.
     */
    private static boolean hasPermission(Context context, String str) {
        return context != null && context.checkCallingOrSelfPermission(str) == 0;
    }

    /**
     * Returns per-slot identifiers joined by the separator str. The result is cached once
     * non-empty. Below API 21, at API 29 and above, or on any failure, it returns "". When z is
     * true the lookup runs regardless of the known slot count.
     */
    public static String getMultiSimIds(Context context, String str, boolean z) {
        String empty = "";
        if (Build.VERSION.SDK_INT >= 29) {
            return empty;
        }
        if (Build.VERSION.SDK_INT < 21) {
            return empty;
        }
        try {
            if (!TextUtils.isEmpty(multiSimIds)) {
                return multiSimIds;
            }
            // An unforced call proceeds only while the slot count is unknown (-1) or at least 2. A
            // known count of 0 or 1 returns "" at once.
            if (z || simCount < 0 || simCount >= 2) {
                TelephonyManager telephonyManager = getTelephonyManager(context);
                // The slot count is looked up once by reflection. A missing method or a failed
                // invoke records 0.
                if (simCount == -1) {
                    Method method = CodecUtil.findMethod(TelephonyManager.class, "UZ2V0UGhvbmVDb3VudA=", new Class[0]);
                    if (method != null) {
                        try {
                            simCount = ((Integer) method.invoke(telephonyManager, new Object[0])).intValue();
                        } catch (Throwable ignored) {
                            simCount = 0;
                        }
                    } else {
                        simCount = 0;
                    }
                }
                // Unforced calls skip single-slot or zero-slot devices. A forced call continues,
                // and with 0 slots it falls through to the empty-result branch below.
                if (!z) {
                    if (simCount <= 1) {
                        return empty;
                    }
                }
                Method indexedMethod = CodecUtil.findMethod(TelephonyManager.class, "MZ2V0SW1laQ=", Integer.TYPE);
                // If no per-slot method is found, the count is set to 0 so that later unforced
                // calls stop early.
                if (indexedMethod == null) {
                    simCount = 0;
                    return empty;
                }
                StringBuilder sb = new StringBuilder();
                try {
                    // Each slot's value is followed by the separator. If an invoke throws partway,
                    // the entries appended so far are kept.
                    for (int i = 0; i < simCount; i++) {
                        sb.append((String) indexedMethod.invoke(telephonyManager, new Object[]{Integer.valueOf(i)}));
                        sb.append(str);
                    }
                } catch (Throwable ignored) {
                }
                String joined = sb.toString();
                if (joined.length() == 0) {
                    simCount = 0;
                    return empty;
                }
                // Drops the last character, the trailing separator. For example, separator ","
                // with slot values "a" and "b" builds "a,b," and stores "a,b".
                multiSimIds = joined.substring(0, joined.length() - 1);
                return multiSimIds;
            } else {
                return empty;
            }
        } catch (Throwable ignored) {
            return empty;
        }
    }

    // Bubble sort by signal level, ascending.
    private static List<ScanResult> sortByLevel(List<ScanResult> list) {
        int size = list.size();
        // After pass i, the largest level among the first size - i entries sits at index size - 1
        // - i. The strict comparison leaves equal levels in their original order.
        for (int i = 0; i < size - 1; i++) {
            for (int j = 1; j < size - i; j++) {
                int prev = j - 1;
                if (list.get(prev).level > list.get(j).level) {
                    ScanResult swap = list.get(prev);
                    list.set(prev, list.get(j));
                    list.set(j, swap);
                }
            }
        }
        // Returns the same list object that was passed in, now reordered.
        return list;
    }
}
