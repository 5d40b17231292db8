/*
 * Looks up the app's label, package name, version name and API key once and caches each in a
 * static field, so later calls return the stored value without asking the PackageManager again.
 * The API key comes from manifest meta-data first and from an encoded file on disk only when the
 * meta-data bundle lacks the entry. getSignatureHash digests the first signing certificate with
 * SHA1, appends the package name and stores the result in signatureHash. isKeyValid checks
 * signatureHash and packageName and remembers a pass in keyValid. Most methods catch every
 * Throwable, log it with a short tag and return whatever is cached, so callers get an empty or
 * stale string instead of an exception.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Per-process identity information (app label, package name, version, API key).
 */
public class AppInfo2 {

    /**
     * An empty string marks a cache as not yet loaded; getPackageName and resolveApiKey also treat
     * null as unloaded.
     */
    private static String appLabel = "";
    private static String packageName = "";
    private static String versionName = "";
    private static String apiKey = "";
    // Whether the signature hash or package name passed the character check.
    static boolean keyValid;
    // Last computed SHA1 signature hash with the package name appended.
    static String signatureHash;

    /**
     * Checks that the string is non-empty and only contains characters in 'A'..'z', '0'..':' or '.';
     * reports an error for any other character.
     */
    private static boolean isPackageNameValid(String pkg) {
        // Null and empty count as invalid without any report; only a rejected character triggers
        // the error report.
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        char[] chars = pkg.toCharArray();
        for (char c : chars) {
            // 'A'..'z' is one code range, so it also admits the six characters between 'Z' and
            // 'a', such as '_'. '0'..':' admits digits and ':', so a colon-separated hex hash can
            // pass. Example: "com.example_app" passes, while "com.app-x" fails at '-'.
            if (('A' <= c && c <= 'z')
                    || ('0' <= c && c <= ':') || c == '.') {
                continue;
            }
            // Reporting is best-effort: a failure inside it is swallowed, so the check still
            // returns false.
            try {
                ErrorReporter.report(
                        CodecUtil.getContext(), pkg, "errorPackage");
            } catch (Throwable ex) {
                // ignore reporting failures
            }
            return false;
        }
        return true;
    }

    /**
     * Gets the app name
     */
    public static String getAppLabel(Context context) {
        try {
            // A failed lookup leaves appLabel empty, so the next call tries the PackageManager
            // again.
            if (!"".equals(appLabel)) {
                return appLabel;
            }
            PackageManager packageManager = context.getPackageManager();
            appLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(
                    context.getPackageName(), 0));
            return appLabel;
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "AI", "gAN");
        }
        return appLabel;
    }

    /**
     * Gets the package name of the application, cached after the first call.
     */
    public static String getPackageName(Context context) {
        try {
            // Null counts as unloaded here because isKeyValid sets packageName to null after a
            // failed check.
            if (packageName == null || "".equals(packageName)) {
                packageName = context.getPackageName();
                // The check's side effect is the error report for a rejected name; either way, the
                // cached name is the context's package name.
                if (!isPackageNameValid(packageName)) {
                    packageName = context.getPackageName();
                }
            }
            return packageName;
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "AI", "gpck");
        }
        return packageName;
    }

    /**
     * Gets the version name of your app, like 1.0
     */
    public static String getVersionName(Context context) {
        try {
            if (!"".equals(versionName)) {
                return versionName;
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // versionName is null when the package declares none; the return below maps null to
            // "".
            versionName = packageInfo.versionName;
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "AI", "gAV");
        }
        return versionName == null ? "" : versionName;
    }

    /**
     * Resolves the API key from manifest meta-data, falling back to the value persisted on disk.
     */
    public static String getApiKey(Context context) {
        try {
            // Exceptions from resolveApiKey, such as NameNotFoundException, are logged, and the
            // cached key is returned, which may be empty.
            return resolveApiKey(context);
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "AI", "gKy");
            return apiKey;
        }
    }

    /**
     * Computes (and caches) the uppercase "AA:BB:..." SHA1 signature hash plus package name.
     */
    public static String getSignatureHash(Context context) {
        try {
            // GET_SIGNATURES fills packageInfo.signatures; only the first certificate is hashed.
            int flag = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), flag);

            byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(signatureBytes);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF maps negative bytes into 0..255, and single digits get a
                // leading zero, so each byte becomes two uppercase hex digits plus ':'. For
                // example, byte -1 becomes "FF:" and byte 10 becomes "0A:". A 20-byte SHA1 digest
                // gives 60 characters ending in ':' before the package name.
                String hexByte = Integer.toHexString(digest[i] & 0xFF).toUpperCase(Locale.US);
                if (hexByte.length() == 1) {
                    sb.append("0");
                }
                sb.append(hexByte);
                sb.append(":");
            }
            String pkg = packageInfo.packageName;
            String pkgForHash;
            if (isPackageNameValid(pkg)) {
                pkgForHash = packageInfo.packageName;
            } else {
                pkgForHash = packageInfo.packageName;
            }
            // If packageName is already cached, getPackageName supplies it; otherwise the
            // PackageInfo name is used and the cache is left untouched.
            signatureHash = sb.append(TextUtils.isEmpty(packageName) ? pkgForHash : getPackageName(context))
                    .toString();
            return signatureHash;
        } catch (Throwable t) {
            // On failure the previously computed hash is returned, or null if none was ever
            // computed.
            ErrorLogger3.logError(t, "AI", "gsp");
        }
        return signatureHash;
    }

    /**
     * Reads a previously persisted API key from disk. Returns "" if absent/invalid.
     */
    private static String loadStoredApiKey(Context context) {
        String path = CacheManager.getFilePath(context, "k.store");
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The whole file is read in one call into a buffer sized by available().
            byte[] in = new byte[fis.available()];
            fis.read(in);

            String decoded = CodecUtil.decode(in);
            // Only a decoded value of exactly 32 characters is accepted; any other length yields
            // "" and the file is kept.
            return (decoded.length() != 32 ? "" : decoded);
        } catch (Throwable ex) {
            ErrorLogger3.logError(
                    ex, "AI", "gKe");
            // A file that fails to read or decode is deleted, so later calls find no file and
            // return "" at once.
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private static String resolveApiKey(Context context) throws PackageManager.NameNotFoundException {
        // The lookup runs only while the cache is empty; once a key is stored, later calls skip
        // the PackageManager entirely.
        if (apiKey == null || apiKey.equals("")) {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle metaData;
                // With no meta-data bundle at all, the file on disk is not consulted and the empty
                // cache is returned.
                if ((metaData = applicationInfo.metaData) == null) {
                    return apiKey;
                }
                apiKey = metaData.getString("com.amap.api.v2.apikey");
                // The disk fallback runs only when the bundle has no entry for the key; its
                // result, "" when absent, becomes the cache.
                if (apiKey == null) {
                    apiKey = loadStoredApiKey(context);
                }
            }
        }
        return apiKey;
    }

    /**
     * signatureHash is checked first, then packageName. A value that passes the character check
     * sets keyValid. A non-empty value that fails resets that field to null and returns false.
     * When both are empty the result is true without setting keyValid, and any exception also
     * yields true. Once keyValid is set, later calls return at once.
     */
    static boolean isKeyValid() {
        try {
            if (keyValid) {
                return true;
            }
            if (isPackageNameValid(signatureHash)) {
                keyValid = true;
                return true;
            }
            if (!TextUtils.isEmpty(signatureHash)) {
                keyValid = false;
                signatureHash = null;
                return false;
            }
            if (isPackageNameValid(packageName)) {
                keyValid = true;
                return true;
            }
            if (!TextUtils.isEmpty(packageName)) {
                keyValid = false;
                packageName = null;
                return false;
            }
            return true;
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Same as {@link #getApiKey(Context)}, but prints the stack trace instead of logging the error.
     */
    public static String getApiKeySafe(Context context) {
        try {
            return resolveApiKey(context);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return apiKey;
        }
    }
}
