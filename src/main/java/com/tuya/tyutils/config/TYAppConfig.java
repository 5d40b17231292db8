/*
 * Holds process-wide app settings in static fields: the debug flag, flavor, OEM flag, application
 * and context, plus lazily read values such as the class loader and version name. init fills in
 * the application, context, flavor and debug flag. Before init, getApplication and getContext fall
 * back to the application stored by TYUtilsCore. Other methods read package metadata, the app
 * label or the default locale through PackageManager and Locale.
 */
package com.tuya.tyutils.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tuya.tyutils.core.TYUtilsCore;
import com.tuya.tyutils.logger.TYLogUtil;

import java.util.Locale;

public class TYAppConfig {

    public static final String APP_TAG = "TUYA";
    public static boolean DEBUG = false;
    private static final String TAG = "TYAppConfig";

    private static boolean isOEM = false;
    private static Context mContext = null;
    private static Application mApplication = null;
    /*application classloader link*/
    private static ClassLoader mClassLoader = null;

    private static String mFlavor = "tuya";
    private static String mVersion = null;


    public synchronized static Application getApplication() {
        if (mApplication == null) {
            mApplication = TYUtilsCore.getApplication();
        }
        return mApplication;
    }

    /**
     * Null if the package is not found.
     */
    public static String getApplicationName(Context mContext, String str) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = mContext.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(str, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    public synchronized static ClassLoader getClassLoader() {
        if (mClassLoader == null) {
            mClassLoader = getApplication().getClassLoader();
        }
        return mClassLoader;
    }


    /**
     * Unlike getApplication and getClassLoader, this is not synchronized. Once a context is
     * cached, later calls return it without asking TYUtilsCore again.
     */
    public static Context getContext() {
        if (null == mContext) {
            mContext = getApplication();
        }

        return mContext;
    }

    public static String getFlavor() {
        return mFlavor;
    }

    /**
     * Reads the "region" meta-data from this app's manifest and matches it to an enum value by
     * comparing both lowercased, so a value that differs only in case still matches. Returns FULL
     * when the value is empty, matches nothing, or the package lookup fails. It reads mContext
     * directly, so init or an earlier getContext call must have set it.
     */
    public static TYRegionEnum getRegionType() {

        try {
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getApplicationContext()
                    .getPackageName(), PackageManager.GET_META_DATA);
            String currentRegion = ai.metaData.getString("region");
            if (TextUtils.isEmpty(currentRegion)) {
                return TYRegionEnum.FULL;
            }
            currentRegion = currentRegion.toLowerCase(Locale.CHINA);

            for (TYRegionEnum tyRegionEnum : TYRegionEnum.values()) {
                String value = tyRegionEnum.getValue().toLowerCase(Locale.CHINA);

                if (value.equals(currentRegion)) {
                    return tyRegionEnum;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TYRegionEnum.FULL;
    }


    /**
     * The first result is cached, including the "1.0.0" fallback used when the package lookup
     * throws, so a failed read is not retried for the rest of the process.
     */
    public static synchronized String getVersionName() {
        if (mVersion != null) {
            return mVersion;
        }
        Context context = getContext();
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVersion = pinfo.versionName;
        } catch (Exception e) {
            TYLogUtil.e(TAG, "getVersionName exception, msg: " + e.getMessage());
            mVersion = "1.0.0";
        }
        return mVersion;
    }

    public static void init(Context context, String flavor, boolean isDebug) {
        DEBUG = isDebug;

        mContext = context;

        mApplication = (Application) context.getApplicationContext();

        mFlavor = flavor;
    }

    /**
     * True when the default locale's country, uppercased, is "ZH", or its language is "zh". For
     * example, a zh_TW locale has country "TW" but language "zh", so it returns true.
     */
    public static boolean isChineseLang() {
        String mLang;
        String country = Locale.getDefault().getCountry().toUpperCase();
        if (!TextUtils.isEmpty(country) && country.equals("ZH")) return true;
        mLang = Locale.getDefault().getLanguage();
        return mLang.equals("zh");
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isOEM() {
        return isOEM;
    }

    public static void setOEMTag(boolean oemTag) {
        isOEM = oemTag;
    }
}
