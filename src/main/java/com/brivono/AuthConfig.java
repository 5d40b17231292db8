/*
 * Holds the process-wide switches, limits and intervals set by a fetched auth configuration, kept
 * in static fields that other code reads through getters. loadConfig asks
 * AuthManager.requestConfig for a config and passes it to applyConfig. applyConfig first reads the
 * base switches from scanConfig and then runs a fixed series of section loaders, each catching its
 * own errors so that one bad section leaves the rest applied. Many loaders also write their values
 * to the "pref" SharedPreferences file, and loadLastAbleState reads those keys back so a previous
 * result is in force before a new fetch. checkNgpsLimit and checkCallAmapLimit keep per-period
 * call counters in the same file, and isConfigNeedUpdate compares the time since lastConfigTime
 * with authInterval to signal a refetch.
 */
package com.brivono;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 鉴权配置的加载与读取
 */
public final class AuthConfig {

    /**
     * Parsed form of one sub-object of the map config: enabled comes from "b", text from "t",
     * subEnabled from "st" and index from "i". parseLocateItem overwrites all four, so these field
     * defaults are not what a parsed item holds; for example, index becomes 0 when "i" is absent,
     * not 5.
     */
    static final class LocateItem {
        boolean enabled = false;
        String text = "0";
        boolean subEnabled = false;
        int index = 5;

    }

    /**
     * Set from the fetched config in loadConfig, then handed as the check flag to DexDownloadItem
     * and PngCacheTask by the later section loaders.
     */
    private static boolean authOk = true;

    /**
     * Read from prefs before the request and passed to requestConfig, then possibly replaced by
     * "oda" and saved back, so each launch's request uses the value stored by the previous fetch.
     */
    private static boolean odaAble = false;
    /**
     * The three locate values are set only from the "rs" item in loadConfigDataLocate: locateTime
     * is the clock time when that item enabled locating, and locateInterval is the window length
     * in milliseconds.
     */
    private static boolean locateAble = false;
    private static long locateTime = 0L;
    private static long locateInterval = 0L;
    /**
     * 定位间隔控制
     */
    private static long locateMinDelay = 5 * 1000;

    /**
     * Set from the "fs" and "us" map items; usAble is also forced off when usValue is below 2.
     */
    private static boolean fsAble = false;
    private static boolean usAble = false;
    private static int usValue = 0;
    private static boolean usKey = false;
    /**
     * 异常上传配置
     */
    private static int fn = 1000;
    /**
     * Upload settings from switchConfig.offConfig; when they come from config, mpn is clamped to
     * the range 30 to 500.
     */
    private static boolean exceptionAble = true;
    private static int mpn = 200;
    private static boolean igu = false;
    private static boolean igcAble = true;
    private static int ms = 20;
    /**
     * count of -1 or sysTime of 0 means checkCallAmapLimit applies no limit; sysTime marks the
     * counting period that is compared with the stored "nowtime".
     */
    private static boolean callAmapAble = true;
    private static int count = -1;
    private static long sysTime = 0;
    /**
     * Filled from the "sn" array; each load appends its entries to this list rather than replacing
     * it.
     */
    private static ArrayList<String> collectedList = new ArrayList<String>();
    /**
     * NGPS
     */
    private static boolean ngpsAble = false;
    /**
     * ngpsInterval is the minimum gap in ms between NGPS requests, and ngpsCount is the daily cap,
     * where -1 means uncapped.
     */
    private static int ngpsInterval = 3000;
    private static int ngpsCount = 3000;
    private static boolean cacheAble = true;
    /**
     * Cache lifetime in milliseconds; a negative value makes isCacheValid accept any age.
     */
    private static long cacheTime = 300000;
    static boolean indoorFlag = false;
    private static boolean gpsGeoAble = true;
    private static int gpsGeoCount = 80;
    /**
     * Refetch period in milliseconds, one hour until the config's "at" minutes replace it.
     */
    static int authInterval = 60 * 60 * 1000;
    private static boolean indoorAble = false;
    private static boolean locationAble = true;
    private static boolean mlplAble = false;
    /**
     * When false, loadConfigDataGroupOffset returns before reading patchConfig.
     */
    public static boolean groupOffsetAble = true;
    private static String groupOffsetUrl = null;
    /**
     * 配置更新
     */
    static long lastConfigTime = 0L;

    /**
     * Raised by isConfigNeedUpdate and cleared by checkAndResetConfigNeedUpdate.
     */
    static boolean configNeedUpdate = false;
    private static int fsValue = 0;
    static boolean relocAble = true;

    private static boolean collectionOfflineAble = false;
    private static boolean newCollectionAble = true;
    private static boolean ooAble = false;
    private static int cvValue = -1;

    private static String groupOffsetKey = null;
    static boolean ok1Flag = false;
    private static boolean aswAble = true;

    /**
     * -1 marks the 15O feature off; any other value is an interval in milliseconds.
     */
    private static long awsi = -1;


    /**
     * 15U能力，默认是true
     */
    private static boolean ua15Able = true;
    private static int yn = 1;
    private static long sysTime15 = 0L;

    private static boolean ok9Able = true;
    /**
     * Replaced from config only by values from 1 to 19.
     */
    private static int authTimes = 5;

    private static boolean nrAble = false;
    /**
     * Stored in encoded form; getDecodedHostTag runs it through Codec.decode on each call.
     */
    private static String hostTag = "CMjAzLjEwNy4xLjEvMTU0MDgxL2Q";

    public static int getFsValue() {
        return fsValue;
    }

    /**
     * getJSONObject throws when the key is missing or does not hold an object; the throw is caught
     * here, so such a key yields null and the caller leaves its fields unchanged. A missing "t"
     * gives an empty text, which the callers' Integer.parseInt rejects inside their own catch.
     */
    private static LocateItem parseLocateItem(JSONObject dataJson, String key) {
        LocateItem singleItem = null;
        try {
            if (dataJson != null) {
                JSONObject obj = dataJson.getJSONObject(key);
                if (obj != null) {
                    singleItem = new LocateItem();
                    String b = obj.optString("b");// 是否可用
                    singleItem.enabled = AuthManager.parseBoolean(b, false);
                    singleItem.text = obj.optString("t");
                    singleItem.subEnabled = AuthManager.parseBoolean(obj.optString("st"), false);
                    singleItem.index = obj.optInt("i", 0);
                }
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "getLocateObj");
        }
        return singleItem;
    }


    public static boolean isNrEnabled() {
        return nrAble;
    }

    /**
     * Both conditions must hold: the present clock time must still be inside the window that began
     * at locateTime, and at least locateMinDelay must have passed since requestTime. Example:
     * locateTime 1000, interval 60000, minDelay 5000, now 20000, requestTime 10000 gives 19000 ≤
     * 60000 and 10000 ≥ 5000, so the method returns true.
     */
    public static boolean isLocateValid(long requestTime) {
        long ct2 = ApsUtils.clockTime();
        if (locateAble && ct2 - locateTime <= locateInterval                && ct2 - requestTime >= locateMinDelay) {
            return true;
        }
        return false;
    }


    /**
     * 本次启动初始化AuthManager
     */
    public static boolean loadConfig(final Context context) {
        // Resets the switch that disableIgc may have cleared, so each load starts with igc
        // enabled.
        igcAble = true;
        boolean loadResultable = false;
        try {
            // The stored value from the last fetch decides the odaAble argument of this request.
            odaAble = PrefStore.getBoolean(context, "pref", "oda", false);
            AuthManager.AuthConfig authConfig = AuthManager.requestConfig(context, ErrorLogger2.getApiConfig(), ErrorLogger2.getSecondaryApiConfig(), odaAble);
            if (authConfig != null) {
                authOk = authConfig.getEnabled();
                // Only a non-null config reaches applyConfig; otherwise the method returns false
                // and every field keeps its current value.
                loadResultable = applyConfig(context, authConfig);
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "getConfig");
        }
        // Stamped even when the request or apply failed, so isConfigNeedUpdate waits a full
        // authInterval before asking again.
        lastConfigTime = ApsUtils.clockTime();
        ApsUtils.clockTime();
        return loadResultable;
    }

    /**
     * 判断是否达到判断NGPS上限
     *
     * @param context
     * @param nowMillis 上次请求时间
     * @return true可以定位
     */
    public static boolean checkNgpsLimit(final Context context, final long nowMillis) {
        // Checks run in order: feature off, then a request less than ngpsInterval after nowMillis,
        // then the uncapped case, then the daily counter stored under "ngpsTime" and "ngpsCount".
        if (!ngpsAble) {
            return false;
        }

        long now = ApsUtils.currentTime();
        if (now - nowMillis < ngpsInterval) {
            return false;
        }

        if (ngpsCount == -1) {
            return true;
        }
        long nowtime = PrefStore.getLong(context, "pref", "ngpsTime", 0L);
        // On the first call of a new day the stored day and counter are reset together, and this
        // call is then recorded as the first of the day.
        if (!ApsUtils.isSameDay(now, nowtime)) {

            try {
                SharedPreferences prefs = context.getSharedPreferences(
                        "pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putLong("ngpsTime", now);
                edit.putInt("ngpsCount", 0);
                PrefStore.commitEditor(edit);
            } catch (Throwable ignored) {
                ErrorLogger2.logError(ignored, "AuthUtil", "resetPrefsNGPS");
            }

            // Written separately after the reset commit, so the counter reads 1 for the call being
            // allowed now.
            PrefStore.putInt(context, "pref", "ngpsCount", 1);
            return true;
        } else {
            int count = PrefStore.getInt(context,
                    "pref", "ngpsCount", 0);

            // Example: with ngpsCount 3 and a stored count of 2, the counter becomes 3 and the
            // call is allowed; the next call on that day sees 3 and is refused.
            if (count < ngpsCount) {
                PrefStore.putInt(context, "pref", "ngpsCount", count + 1);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 依据配置数据更新各项开关
     */
    private static boolean applyConfig(final Context context, final AuthManager.AuthConfig config) {
        // The base switches are applied before the sections because they can change odaAble, which
        // the group offset and offline collection loaders then read.
        JSONObject jo = null;
        try {
            jo = config.scanConfig;
            if (jo != null) {
                loadConfigAbleStatus(context, jo);
            }
        } catch (Throwable e) {
            return false;
        }

        try {
            // Each section loader catches its own errors, so this order only fixes which values
            // are in place when the later loaders run.
            loadConfigDataCallAMapSer(context, config);
            loadConfigDataSdkUpdate(context, config);
            loadConfigDataGroupOffset(context, config);
            loadConfigDataUploadException(context, config);
            loadConfigDataLocate(context, config);
            loadConfigDataNgps(context, config);
            loadConfigDataCacheAble(context, config);
            loadConfigDataGpsGeoAble(context, config);
            loadConfigDataNewCollectionOffline(context, config);
            loadConfig15OData(context, config);
      
            loadConfig15UData(context, config);
            loadConfig17JData(context, config);
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    /**
     * 加载基础能力开关
     */
    private static void loadConfigAbleStatus(final Context context, final JSONObject configJson) {
        try {
            try {
                // "at" is in minutes; with the fallback of 123 the interval becomes 123 × 60 ×
                // 1000 = 7,380,000 ms.
                authInterval = configJson.optInt("at", 123) * 60 * 1000;
            } catch (Throwable e) {
                ErrorLogger2.logError(e, "AuthUtil", "requestSdkAuthInterval");
            }
            try {
                indoorAble = AuthManager.parseBoolean(configJson.optString("ila"), indoorAble);
            } catch (Throwable e) {
                ErrorLogger2.logError(e, "AuthUtil", "loadConfigData_indoor");
            }


            try {
                // A true "icbd" also loads the callback dex for "loc" straight away.
                indoorFlag = AuthManager.parseBoolean(configJson.optString("icbd"), indoorFlag);
                if (indoorFlag) {
                    AdapterHelper.loadCallbackDex(context, "loc");
                }
            } catch (Throwable e) {
                ErrorLogger2.logError(e, "AuthUtil", "loadConfigData_CallBackDex");
            }

            // Only this block is guarded against a null context; the later prefs writes receive
            // the context as given.
            if (context != null) {
                try {
                    relocAble = AuthManager.parseBoolean(configJson.optString("re"), relocAble);
                    PrefStore.putBoolean(context, "pref", "fr", relocAble);
                } catch (Throwable e) {
                    ErrorLogger2.logError(e, "AuthUtil", "checkReLocationAble");
                }
            }

            try {
                locationAble = AuthManager.parseBoolean(configJson.optString("nla"), locationAble);
            } catch (Throwable ignore) {

            }
            try {
                odaAble = AuthManager.parseBoolean(configJson.optString("oda"), odaAble);
                PrefStore.putBoolean(context, "pref", "oda", odaAble);
            } catch (Throwable ignore) {

            }

            try {
                aswAble = AuthManager.parseBoolean(configJson.optString("asw"), aswAble);
                PrefStore.putBoolean(context, "pref", "asw", aswAble);
            } catch (Throwable ignore) {

            }

            try {
                // mlplAble ends true if any listed package is installed, stopping at the first
                // match; if none is installed it ends false, and a missing or empty array leaves
                // the previous value.
                JSONArray mlpl = configJson.optJSONArray("mlpl");
                if (mlpl != null && mlpl.length() > 0) {
                    String pkgName=null;
                    for (int i = 0; i < mlpl.length(); i++) {
                        pkgName  = mlpl.getString(i);
                        mlplAble = ApsUtils.isAppInstalled(context, pkgName);
                        if (mlplAble) {
                            break;
                        }
                    }
                }
            } catch (Throwable ignore) {

            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigAbleStatus");
        }
    }

    /**
     * 加载CallAmapSer
     */
    private static void loadConfigDataCallAMapSer(final Context context, final AuthManager.AuthConfig config) {
        try {
            JSONObject jo = config.dataConfig;

            if (jo != null) {
                // Everything below is read only while callAmapAble stays true; otherwise count,
                // sysTime and the list keep their old values.
                callAmapAble = AuthManager.parseBoolean(jo.optString("callamapflag"), callAmapAble);
                AuthManager.parseBoolean(jo.optString("co"), false);

                if (callAmapAble) {
                    // Absent keys keep the current count and sysTime, so one config can set the
                    // limit and a later one omit it.
                    count = jo.optInt("count", count);
                    sysTime = jo.optLong("sysTime", sysTime);

                    JSONArray jarray = jo.optJSONArray("sn");
                    if (jarray != null && jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            collectedList.add(jarray.getString(i));
                        }
                    }
                    // With a usable limit, a sysTime that differs in period from the stored
                    // "nowtime" means a new period, and resetBindPrefs stores the new marker and
                    // zeroes the counter.
                    if (count != -1 && sysTime != 0) {
                        //说明count和系统时间可用
                        long nowTime = PrefStore.getLong(context, "pref", "nowtime", 0L);
                        if (!ApsUtils.isSamePeriod(sysTime, nowTime)) {
                            // time changed
                            resetBindPrefs(context);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataCallAMapSer");
        }
    }

    /**
     * 重设绑定prefs值
     */
    private static void resetBindPrefs(Context context) {
        // Marker and counter are written in one editor commit so they change together.
        try {
            SharedPreferences settings = context
                    .getSharedPreferences("pref", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("nowtime", sysTime);
            editor.putInt("count", 0);
            PrefStore.commitEditor(editor);
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "resetPrefsBind");
        }
    }

    /**
     * 加载SdkUpdate
     */
    private static void loadConfigDataSdkUpdate(final Context context, final AuthManager.AuthConfig config) {
        // If packageConfig is null or any of md5, url or version is empty, updateDex is called
        // with a null item; otherwise it receives an item built from them and marked installed.
        try {
            ApiConfig2 apc = ErrorLogger2.getApiConfig();
            AuthManager.AuthConfig.PackageConfig packageConfig = config.packageConfig;
            if (packageConfig != null) {
                String md5 = packageConfig.md5;
                String url = packageConfig.url;
                String version = packageConfig.sdkVersion;
                if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(url) || TextUtils.isEmpty(version)) {
                    AdapterHelper.updateDex(context, null, apc);
                } else {
                    DexDownloadItem di = new DexDownloadItem(url, md5, authOk);
                    di.setInstalled(true);
                    AdapterHelper.updateDex(context, di, apc);
                }
            } else {
                AdapterHelper.updateDex(context, null, apc);
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataSdkUpdate");
        }
    }

    /**
     * 加载GroupOffset
     */
    private static void loadConfigDataGroupOffset(final Context context, final AuthManager.AuthConfig config) {
        // Both strings must be non-empty before a PngCacheTask is started; the task's check flag
        // comes from authOk and its skip flag from odaAble.
        if (!groupOffsetAble) {
            return;
        }
        try {
            AuthManager.AuthConfig.UrlConfig urlConfig = config.patchConfig;
            if (urlConfig != null) {
                groupOffsetKey = urlConfig.url;
                groupOffsetUrl = urlConfig.md5;
                if (TextUtils.isEmpty(groupOffsetKey) || TextUtils.isEmpty(groupOffsetUrl)) {
                    return;
                }
                PngCacheTask cacheTask = new PngCacheTask(context, "loc", groupOffsetKey, groupOffsetUrl);
                cacheTask.setCheckEnabled(authOk);
                cacheTask.setSkipCheck(odaAble);
                cacheTask.prepareAndStart();
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataGroupOffset");
        }
    }

    /**
     * 加载UploadException
     */
    private static void loadConfigDataUploadException(final Context context,
                                                      final AuthManager.AuthConfig config) {
        try {
            AuthManager.AuthConfig.SwitchConfig switchConfig = config.switchConfig;
            if (switchConfig != null) {
                // The switch is saved before offConfig is read, so it persists even if the later
                // reads throw.
                exceptionAble = switchConfig.enabled;
                PrefStore.putBoolean(context, "pref", "exception",
                        exceptionAble);
                JSONObject json = switchConfig.offConfig;
                fn = json.optInt("fn", fn);
                mpn = json.optInt("mpn", mpn);
                // Clamps mpn into 30 to 500; for example, 600 becomes 500 and 10 becomes 30.
                if(mpn>500){
                    mpn=500;
                }
                if(mpn<30){
                    mpn=30;
                }
                igu = AuthManager.parseBoolean(json.optString("igu"), igu);
                ms = json.optInt("ms", ms);
                // The new values go to LogUploader and CacheService at once and are also saved, so
                // loadLastAbleState can restore them on the next start.
                LogUploader.configure(fn, igu, ms);
                CacheService.setEnabled(igu);
                PrefStore.putInt(context, "pref", "fn", fn);
                PrefStore.putInt(context, "pref", "mpn", mpn);
                PrefStore.putBoolean(context, "pref", "igu", igu);
                PrefStore.putInt(context, "pref", "ms", ms);
            }

        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataUploadException");
        }
    }

    private static void loadConfigDataLocate(final Context context, final AuthManager.AuthConfig config) {
        try {
            JSONObject jo = config.mapConfig;
            if (jo != null) {
                // When the parent "able" is false, none of the fs, us or rs values are touched and
                // earlier ones stay in force.
                boolean parentEabled = AuthManager.parseBoolean(jo.optString("able"), false);
                if (!parentEabled) {
                    return;
                }
                LocateItem singleItem = parseLocateItem(jo, "fs");
                if (singleItem != null) {
                    // fsAble comes from the item's "st" flag and fsValue from its text; a text
                    // that is not a number leaves fsValue unchanged.
                    fsAble = singleItem.subEnabled;
                    try {
                        fsValue = Integer.parseInt(singleItem.text);
                    } catch (Throwable e) {
                        ErrorLogger2.logError(e, "AuthUtil", "loadconfig part2");
                    }
                }
                LocateItem locateItem = parseLocateItem(jo, "us");
                if (locateItem != null) {
                    usAble = locateItem.subEnabled;
                    usKey = locateItem.enabled;
                    try {
                        usValue = Integer.parseInt(locateItem.text);
                    } catch (Throwable e) {
                        ErrorLogger2.logError(e, "AuthUtil", "loadconfig part1");
                    }
                    // Example: "t" of "1" gives usValue 1, which turns usAble off even if "st" was
                    // true. A text that fails to parse leaves the old usValue, and that old value
                    // is the one tested here.
                    if (usValue < 2) {
                        usAble = false;
                    }
                }

                LocateItem rsItem = parseLocateItem(jo, "rs");
                if (rsItem != null) {
                    // Enabling starts the window at the present clock time and turns "i" seconds
                    // into locateMinDelay; for example, i = 5 gives 5000 ms.
                    locateAble = rsItem.subEnabled;
                    if (locateAble) {
                        locateTime = ApsUtils.clockTime();
                        locateMinDelay = rsItem.index * 1000;
                    }
                    try {
                        // "t" is in seconds; for example, "30" gives a locateInterval of 30000 ms.
                        locateInterval = Integer.parseInt(rsItem.text) * 1000;
                    } catch (Throwable e) {
                        ErrorLogger2.logError(e, "AuthUtil", "loadconfig part");
                    }

                }
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataLocate");
        }
    }

    /**
     * 加载Ngps配置
     */
    private static void loadConfigDataNgps(final Context context, final AuthManager.AuthConfig config) {
        try {
            JSONObject jo = config.trafficConfig;
            if (jo != null) {
                // If NGPS is off, the interval and cap keep their previous values.
                ngpsAble = AuthManager.parseBoolean(jo.optString("able"), ngpsAble);
                if (ngpsAble) {
                    int cinterval = jo.optInt("c", 0);
                    // A "c" of 0 or an absent "c" gives 3000 ms; "c" = 5 gives 5000 ms.
                    if (cinterval == 0) {
                        ngpsInterval = 3000;
                    } else {
                        ngpsInterval = cinterval * 1000;
                    }

                    // getInt throws when "t" is missing; ngpsAble and the interval are already set
                    // by then, but the cap keeps its old value. Integer division halves "t", so t
                    // = 7 gives a cap of 3.
                    final int frequency = jo.getInt("t");
                    ngpsCount = frequency / 2;
                }
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataNgps");
        }
    }

    /**
     * 加载CacheAble配置
     */
    private static void loadConfigDataCacheAble(final Context context, final AuthManager.AuthConfig config) {
        try {
            JSONObject jo = config.routeConfig;
            if (jo != null) {
                cacheAble = AuthManager.parseBoolean(jo.optString("able"), cacheAble);
                if (cacheAble) {
                    // "c" is in seconds with a fallback of 300, giving 300000 ms.
                    int cacheTimes = jo.optInt("c", 300);
                    cacheTime = cacheTimes * 1000;
                }
                // Both values are saved even when caching is off; cacheTime then keeps its earlier
                // value.
                PrefStore.putBoolean(context, "pref", "ca", cacheAble);
                PrefStore.putLong(context, "pref", "ct", cacheTime);
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataCacheAble");
        }
    }

    /**
     * 加载GpsGeoAble配置
     */
    private static void loadConfigDataGpsGeoAble(final Context context, final AuthManager.AuthConfig config) {
        try {
            JSONObject jo = config.pageConfig;
            if (jo != null) {
                gpsGeoAble = AuthManager.parseBoolean(jo.optString("able"), gpsGeoAble);
                if (gpsGeoAble) {
                    gpsGeoCount = jo.optInt("c", gpsGeoCount);
                }
            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataGpsGeoAble");
        }
    }

    /**
     * 加载157离线采集配置
     */
    private static void loadConfigDataNewCollectionOffline(final Context context, final AuthManager.AuthConfig config) {
        try {
            JSONObject extraJson = config.extraJson;
            if (extraJson == null) {
                return;
            }
            // Only a "157" object changes the offline collection flags; without it they keep their
            // current or restored values.
            JSONObject jo = extraJson.optJSONObject("157");
            if (jo != null) {

                collectionOfflineAble = AuthManager.parseBoolean(jo.optString("able"), collectionOfflineAble);
                ApiConfig2 ac = ErrorLogger2.createApiConfig("co", "1.0.0");
                if (collectionOfflineAble) {
                    cvValue = jo.optInt("cv", -1);
                    newCollectionAble = AuthManager.parseBoolean(jo.optString("co"), newCollectionAble);
                    ooAble = AuthManager.parseBoolean(jo.optString("oo"), ooAble);
                    String version = jo.optString("v");
                    String url = jo.optString("u");
                    String md5 = jo.optString("m");
                    // The dex is loaded only when EnvChecker.isRestricted is false and version,
                    // url and md5 are all non-empty; ok1Flag is true exactly when that load fails.
                    if (!EnvChecker.isRestricted() && !TextUtils.isEmpty(md5) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(version)) {
                        DexDownloadItem dd = new DexDownloadItem(url, md5, authOk);
                        dd.setInstalled(odaAble);
                        boolean loadResult = AdapterHelper.loadAdapterDex(context, dd, ac);
                        ok1Flag = !loadResult;
                        if (loadResult) {
                            //更新ok1值
                            PrefStore.putBoolean(context, "pref", "ok4", true);
                            PrefStore.putInt(context, "pref", "ok1", 0);
                            AdapterHelper.updateDex(context, dd, ac);
                        }
                    }
                } else {
                    // Turning the feature off clears all three dependent flags.
                    ok1Flag = false;
                    newCollectionAble = false;
                    ooAble = false;
                    if (DexChecker.hasDex(context, ac)) {
                        DebugLogger.log(context, "co", "config|coDex able is false");
                    }
                }

                // The four flags are saved under "ok0" to "ok3" for loadLastAbleState.
                PrefStore.putBoolean(context, "pref", "ok0", collectionOfflineAble);
                PrefStore.putBoolean(context, "pref", "ok1", ok1Flag);
                PrefStore.putBoolean(context, "pref", "ok2", newCollectionAble);
                PrefStore.putBoolean(context, "pref", "ok3", ooAble);


            }
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadConfigDataNewCollectionOffline");
        }
    }

    /**
     * 加载15O配置
     */
    private static void loadConfig15OData(final Context context, final AuthManager.AuthConfig config) {
        try {
            // "iv" is in seconds with a fallback of 30, so awsi becomes 30000 ms. A non-empty "fl"
            // must contain Build.MANUFACTURER as a substring of the array's JSON text, otherwise
            // awsi is -1. Without "15O" nothing is changed or saved.
            if (context == null) {
                return;
            }
            JSONObject extraJson = config.extraJson;
            if (extraJson == null) {
                return;
            }
            JSONObject jo = extraJson.optJSONObject("15O");
            if (jo != null) {
                boolean able = AuthManager.parseBoolean(jo.optString("able"), false);
                if (able) {
                    JSONArray fl = jo.optJSONArray("fl");
                    if (fl == null || fl.length() <= 0) {
                        awsi = jo.optInt("iv", 30) * 1000;
                    } else {
                        if (!fl.toString().contains(android.os.Build.MANUFACTURER)) {
                            awsi = -1;
                        } else {
                            awsi = jo.optInt("iv", 30) * 1000;
                        }
                    }
                } else {
                    awsi = -1;
                }
                PrefStore.putLong(context, "pref", "awsi", awsi);
            }

        } catch (Throwable e) {
        }
    }

    /**
     * 加载15U配置
     */
    private static void loadConfig15UData(final Context context, final AuthManager.AuthConfig config) {
        try {
            if (context == null) {
                return;
            }
            JSONObject extraJson = config.extraJson;
            if (extraJson == null) {
                return;
            }
            JSONObject jo = extraJson.optJSONObject("15U");
            if (jo != null) {
                // Absent keys keep the current values, and all three are read before any of them
                // is assigned.
                boolean able = AuthManager.parseBoolean(jo.optString("able"), ua15Able);
                int yn0 = jo.optInt("yn", yn);
                long st0 = jo.optLong("sysTime", sysTime15);


                yn = yn0;
                ua15Able = able;
                sysTime15 = st0;

                PrefStore.putBoolean(context, "pref", "15ua", ua15Able);
                PrefStore.putInt(context, "pref", "15un", yn);
                PrefStore.putLong(context, "pref", "15ust", sysTime15);
            }

        } catch (Throwable e) {
        }
    }

    private static void loadConfig17JData(final Context context, final AuthManager.AuthConfig config) {
        try {
            if (context == null) {
                return;
            }
            JSONObject extraJson = config.extraJson;
            if (extraJson == null) {
                return;
            }
            JSONObject jo = extraJson.optJSONObject("17J");
            if (jo != null) {
                // Inside "17J" a missing "able" means off; when off, hostTag, nrAble and authTimes
                // keep their earlier values.
                boolean able = AuthManager.parseBoolean(jo.optString("able"), false);

                ok9Able = able;
                PrefStore.putBoolean(context, "pref", "ok9", ok9Able);
                if (ok9Able) {
                    String auth0 = jo.optString("auth");
                    // A missing "ht" stores an empty string as hostTag.
                    hostTag = jo.optString("ht");
                    PrefStore.putString(context, "pref", "ok11", hostTag);
                    AuthManager.parseBoolean(auth0, false);
                    nrAble = AuthManager.parseBoolean(jo.optString("nr"), false);
                    String ts = jo.optString("tm");
                    if (!TextUtils.isEmpty(ts)) {
                        // A "tm" that is not a number throws into the outer catch after ok9,
                        // hostTag and nrAble are already set. Only 1 to 19 are accepted; for
                        // example, "25" is ignored.
                        int xs = Integer.parseInt(ts);
                        if (xs > 0 && xs < 20) {
                            authTimes = xs;
                            PrefStore.putInt(context, "pref", "ok10", authTimes);
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    public static boolean isOk9Able() {
        return ok9Able;
    }

    /**
     * 判断缓存是否仍在有效期内
     *
     * @param nowMillis 缓存时间
     * @return
     */
    public static boolean isCacheValid(long nowMillis) {
        // Example: cacheTime 300000 and an entry 200000 ms old gives true; any age is valid when
        // cacheTime is negative.
        if (!cacheAble) {
            return false;
        }
        long now = ApsUtils.currentTime();
        long delay = now - nowMillis;
        return cacheTime < 0 || delay < cacheTime;
    }

    /**
     * 判断是否达到调用地图SDK上限
     *
     * @param context
     * @return true可以定位
     */
    public static boolean checkCallAmapLimit(final Context context) {

        // Unlike checkNgpsLimit, the period here is decided by isSamePeriod between the config's
        // sysTime and the stored "nowtime", not by the calendar day.
        if (!callAmapAble) {
            return false;
        }
        if (count == -1 || sysTime == 0) {
            return true;
        }

        long nowtime = PrefStore.getLong(context, "pref", "nowtime", 0L);
        if (!ApsUtils.isSamePeriod(sysTime, nowtime)) {
            // After the reset the stored "nowtime" equals sysTime, so later calls stay in the same
            // period until a config brings a new sysTime.
            resetBindPrefs(context);

            PrefStore.putInt(context, "pref", "count", 1);
            return true;
        } else {
            int newcount = PrefStore.getInt(context, "pref",
                    "count", 0);
            // Example: with count 5 and a stored value of 4, the counter becomes 5 and the call is
            // allowed; the next call is refused.
            if (newcount < count) {
                PrefStore.putInt(context, "pref", "count", newcount + 1);
                return true;
            } else {
                return false;
            }
        }
    }

    public static int getAuthTimes() {
        return authTimes;
    }

    /**
     * 读取上次保存的配置状态
     *
     * @param context
     */
    public static void loadLastAbleState(Context context) {

        // Each group is restored in its own try, so a failed read leaves the other groups
        // restored. The locate, fs, us, NGPS, gpsGeo and mlpl values are not stored and keep their
        // static defaults until a fetch.
        try {
            boolean ok0 = PrefStore.getBoolean(context, "pref", "exception",
                    exceptionAble);
            exceptionAble = ok0;
            // Pushes the restored switch to the error reporter right away.
            saveExceptionState(context);
        } catch (Throwable e) {
            ErrorLogger2.logError(e, "AuthUtil", "loadLastAbleState p1");
        }
        try {
            fn = PrefStore.getInt(context, "pref", "fn", fn);
            // The stored mpn was written after clamping in loadConfigDataUploadException, so it is
            // not clamped again here.
            mpn = PrefStore.getInt(context, "pref", "mpn", mpn);
            igu = PrefStore.getBoolean(context, "pref", "igu", igu);
            ms = PrefStore.getInt(context, "pref", "ms", ms);
            LogUploader.configure(fn, igu, ms);
            CacheService.setEnabled(igu);
        } catch (Throwable ignored) {
        }

        try {
            cacheAble = PrefStore.getBoolean(context, "pref", "ca", cacheAble);
            cacheTime = PrefStore.getLong(context, "pref", "ct", cacheTime);
        } catch (Throwable ignored) {

        }

        try {
            relocAble = PrefStore.getBoolean(context, "pref", "fr", relocAble);
        } catch (Throwable ignore) {
        }

        try {
            collectionOfflineAble = PrefStore.getBoolean(context, "pref", "ok0", collectionOfflineAble);
            ok1Flag = PrefStore.getBoolean(context, "pref", "ok1", ok1Flag);
            newCollectionAble = PrefStore.getBoolean(context, "pref", "ok2", newCollectionAble);
            ooAble = PrefStore.getBoolean(context, "pref", "ok3", ooAble);
        } catch (Throwable ignore) {
        }


        try {
            aswAble = PrefStore.getBoolean(context, "pref", "asw", aswAble);
        } catch (Throwable ignore) {
        }

        try {
            awsi = PrefStore.getLong(context, "pref", "awsi", awsi);
        } catch (Throwable e) {
        }

        try {
            ua15Able = PrefStore.getBoolean(context, "pref", "15ua", ua15Able);
            yn = PrefStore.getInt(context, "pref", "15un", yn);
            sysTime15 = PrefStore.getLong(context, "pref", "15ust", sysTime15);
        } catch (Throwable e) {

        }

        try {
            ok9Able = PrefStore.getBoolean(context, "pref", "ok9", ok9Able);
            authTimes = PrefStore.getInt(context, "pref", "ok10", authTimes);
            hostTag = PrefStore.getString(context, "pref", "ok11", hostTag);
        } catch (Throwable e) {
        }

    }

    public static String getDecodedHostTag() {
        return Codec.decode(hostTag);
    }

    /**
     * 保存异常开关
     *
     * @param context
     */
    public static void saveExceptionState(Context context) {
        // Changes the enabled state on the shared ApiConfig2 from ErrorLogger2 and then passes it
        // to ErrorReporter.configure.
        try {
            ApiConfig2 configxx = ErrorLogger2.getApiConfig();
            configxx.setEnabled(exceptionAble);

            ErrorReporter.configure(context, configxx);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 15U的yn值
     *
     * @return
     */
    public static int getYn() {
        return yn;
    }


    /**
     * 15U能力是否可用
     *
     * @return
     */
    public static boolean isUa15Able() {
        // Requires the 15U switch and a positive yn; yn = 0 turns the feature off even when the
        // switch is true.
        return ua15Able && yn > 0;
    }

    /**
     * 判断配置是否需要更新
     *
     * @param context
     * @return
     */
    public static boolean isConfigNeedUpdate(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Example: with authInterval 3,600,000, an elapsed time of 3,700,000 sets
            // configNeedUpdate and returns true. The flag stays set until
            // checkAndResetConfigNeedUpdate reads it.
            long l = ApsUtils.clockTime() - lastConfigTime;
            if (l >= authInterval) {
                configNeedUpdate = true;
                return true;
            }
        } catch (Throwable igone) {
            ErrorLogger2.logError(igone, "Aps", "isConfigNeedUpdate");
        }
        return false;
    }

    /**
     * 15U，时间戳
     *
     * @return
     */
    public static long getSysTime15() {
        return sysTime15;
    }

    public static boolean isFsAble() {
        return fsAble;
    }

    public static boolean isUsAble() {
        return usAble;
    }

    public static int getUsValue() {
        return usValue;
    }

    public static boolean isUsKey() {
        return usKey;
    }

    /**
     * 异常上传控制信息
     *
     * @return
     */
    public static boolean isExceptionAble() {
        return exceptionAble;
    }


    /**
     * Returns the live list, so changes made by callers and later appends are visible to everyone.
     */
    public static ArrayList<String> getCollectedList() {
        return collectedList;
    }

    public static int getMpn() {
        return mpn;
    }

    public static boolean isIgcAble() {
        return igcAble;
    }

    public static boolean isNgpsAble() {
        return ngpsAble;
    }

    /**
     * Stays off only until the next loadConfig sets igcAble back to true.
     */
    public static void disableIgc() {
        igcAble = false;
    }

    public static long getCacheTime() {
        return cacheTime;
    }

    public static boolean isMlplAble() {
        return mlplAble;
    }

    public static boolean isGpsGeoAble() {
        return gpsGeoAble;
    }

    public static boolean isCacheAble() {
        return cacheAble;
    }

    public static int getGpsGeoCount() {
        return gpsGeoCount;
    }

    public static boolean isLocationAble() {
        return locationAble;
    }

    public static boolean isRelocAble() {
        return relocAble;
    }

    public static boolean checkAndResetConfigNeedUpdate() {
        // Returns true once per raised flag and clears it, so a second call returns false until
        // isConfigNeedUpdate raises it again.
        boolean nd = configNeedUpdate;
        if (configNeedUpdate) {
            configNeedUpdate = false;// 更新并设配置为false
            return true;
        }
        return nd;
    }

    /**
     * 离线采集能力，依据配置信息，默认false
     *
     * @return
     */
    public static boolean isCollectionOfflineAble() {
        return collectionOfflineAble;
    }

    /**
     * 依据配置信息，默认true
     *
     * @return
     */
    public static boolean isNewCollectionAble() {
        return newCollectionAble;
    }

    public static boolean isOoAble() {
        return ooAble;
    }


    public static int getCvValue() {
        return cvValue;
    }


    public static boolean isOk1Flag() {
        return ok1Flag;
    }

    public static boolean isAswAble() {
        return aswAble;
    }


    /**
     * -1 means the 15O interval is off; otherwise the value is in milliseconds.
     */
    public static long getAwsi() {
        return awsi;
    }
}
