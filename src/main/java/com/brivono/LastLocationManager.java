/*
 * Caches the most recent good location fix in memory and in a one-row database table, encrypted
 * with a key derived from the device id, and uses it in place of failed location results.
 * setLastFix records each new fix in the shared static cache and reports whether it is worth
 * persisting, and saveLastFix writes the current fix to row _id=1. refreshLastFix reloads that row
 * into the static cache when the cache is empty or over three minutes old, and fixLastLocation and
 * getLastFix read from that cache. The static dbOperation, lastFix and lastFixTime are shared by
 * every instance, while currentFix, savedFix and lastSaveTime track this instance's saving.
 */
package com.brivono;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.util.List;

import org.json.JSONObject;

public final class LastLocationManager {
    /**
     * Shared by all instances and created once by init.
     */
    static AnnotationDao dbOperation;
    /**
     * In-memory copy of the latest fix, replaced by setLastFix and refreshLastFix; lastFixTime
     * holds when it was last set or reloaded.
     */
    static LastFix lastFix;
    static long lastFixTime;
    /**
     * currentFix is the newest fix this instance accepted and savedFix the one last written;
     * saveLastFix compares them by reference to skip rewrites.
     */
    LastFix currentFix = null;
    LastFix savedFix = null;
    long lastSaveTime = 0;
    /**
     * Derived once in init from the device id and used for both encryption and decryption of
     * stored rows.
     */
    String cryptKey = null;
    private Context context;
    boolean initialized = false;

    public LastLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Loads row _id=1, decodes and decrypts its location and fingerprint with cryptKey, and
     * rebuilds an AMapLocation from the location JSON. It returns null without a context, database
     * or row. Once a row is found, decode errors are logged and the row is still returned,
     * possibly without a location.
     */
    private LastFix readLastFix() {
        Context context = this.context;
        String str = null;
        if (context == null) {
            return null;
        }
        init();
        LastFix lastFix;
        try {
            if (dbOperation == null) {
                return null;
            }
            // The last fix is kept as a single row
            List select = dbOperation.query("_id=1", LastFix.class, false);
            if (select.size() > 0) {
                lastFix = (LastFix) select.get(0);
                try {
                    String locationJson = null;
                    byte[] encodedLocation = Compressor.decode(lastFix.getLocationJson());
                    if (encodedLocation != null && encodedLocation.length > 0) {
                        byte[] decryptedLocation = CryptoUtils.decrypt(encodedLocation, this.cryptKey);
                        if (decryptedLocation != null && decryptedLocation.length > 0) {
                            locationJson = new String(decryptedLocation, "UTF-8");
                        }
                    }
                    byte[] encodedFingerprint = Compressor.decode(lastFix.getFingerprint());
                    if (encodedFingerprint != null && encodedFingerprint.length > 0) {
                        byte[] decryptedFingerprint = CryptoUtils.decrypt(encodedFingerprint, this.cryptKey);
                        if (decryptedFingerprint != null && decryptedFingerprint.length > 0) {
                            str = new String(decryptedFingerprint, "UTF-8");
                        }
                    }
                    // The fingerprint is replaced by its decrypted text, or by null when it was
                    // empty or did not decrypt.
                    lastFix.setFingerprint(str);
                    str = locationJson;
                    if (!TextUtils.isEmpty(str)) {
                        AMapLocation aMapLocation = new AMapLocation("");
                        ErrorLogger2.fillLocation(aMapLocation, new JSONObject(str));
                        // An incomplete location is not attached, and refreshLastFix then rejects
                        // the row as invalid.
                        if (ApsUtils.isLocationComplete(aMapLocation)) {
                            lastFix.setLocation(aMapLocation);
                            return lastFix;
                        }
                    }
                    return lastFix;
                } catch (Throwable th) {
                    ErrorLogger2.logError(th, "LastLocationManager", "readLastFix");
                    return lastFix;
                }
            }
            lastFix = null;
            return lastFix;
        } catch (Throwable th2) {
            ErrorLogger2.logError(th2, "LastLocationManager", "readLastFix");
            return null;
        }
    }

    private void refreshLastFix() {
        // Re-read the stored fix at most every three minutes
        if (lastFix == null || ApsUtils.now() - lastFixTime > 180000) {
            LastFix storedFix = readLastFix();
            lastFixTime = ApsUtils.now();
            if (storedFix == null || !ApsUtils.isLocationValid(storedFix.getLocation())) {
                return;
            }
            lastFix = storedFix;
        }
    }

    /**
     * Passes the input through when it succeeded (error code 0), has type 1 or has error code 7;
     * otherwise it may return the cached fix. str is a fingerprint to match, and j is the maximum
     * age in ms used when str is empty. Example: with j = 60000 and the fix stored 45000 ms ago,
     * age 45000 lies within 0..60000, so the cached fix is returned.
     */
    public final AMapLocation fixLastLocation(AMapLocation aMapLocation, String str, long j) {
        if (aMapLocation == null) {
            return aMapLocation;
        }
        if (aMapLocation.getErrorCode() == 0 || aMapLocation.getLocationType() == 1 || aMapLocation.getErrorCode() == 7) {
            return aMapLocation;
        }
        AMapLocation result = aMapLocation;
        try {
            refreshLastFix();
            if (lastFix != null && lastFix.getLocation() != null) {
                boolean matched = false;
                if (TextUtils.isEmpty(str)) {
                    long age = ApsUtils.now() - lastFix.getTime();
                    if (age >= 0 && age <= j) {
                        matched = true;
                    }
                    // The trusted level is set on the input whether or not it matches: 3 for the
                    // age test, 2 for the fingerprint test.
                    aMapLocation.setTrustedLevel(3);
                } else {
                    matched = ApsUtils.matchFingerprint(lastFix.getFingerprint(), str);
                    aMapLocation.setTrustedLevel(2);
                }
                if (!matched) {
                    return aMapLocation;
                }
                // The cached object itself is returned and changed to type 9, flagged as a
                // last-location fix and given the input's detail text.
                result = lastFix.getLocation();
                result.setLocationType(9);
                result.setFixLastLocation(true);
                result.setLocationDetail(aMapLocation.getLocationDetail());
                return result;
            }
            return aMapLocation;
        } catch (Throwable th) {
            ErrorLogger2.logError(th, "LastLocationManager", "fixLastLocation");
            return result;
        }
    }

    /**
     * The flag is set even if key or database creation throws, so a failure is not retried until
     * destroy clears it.
     */
    public final void init() {
        if (this.initialized) {
            return;
        }
        try {
            if (this.cryptKey == null) {
                this.cryptKey = CryptoUtils.digest("MD5", DeviceInfo.getDeviceId(this.context));
            }
            if (dbOperation == null) {
                dbOperation = new AnnotationDao(this.context, AnnotationDao.getInstance(DbHelper2.class));
            }
        } catch (Throwable th) {
            ErrorLogger2.logError(th, "LastLocationManager", "<init>:DBOperation");
        }
        this.initialized = true;
    }

    /**
     * Rejects null, invalid, type 2, mock and already substituted locations, and type 1 fixes get
     * no fingerprint. The result tells the caller whether to save. Example: 800 m from savedFix
     * with 40000 ms since the last save gives true, while 300 m gives false at any time.
     */
    public final boolean setLastFix(AMapLocation aMapLocation, String str) {
        if (this.context == null || aMapLocation == null || !ApsUtils.isLocationValid(aMapLocation) || aMapLocation.getLocationType() == 2 || aMapLocation.isMock() || aMapLocation.isFixLastLocation()) {
            return false;
        }
        LastFix lastFix = new LastFix();
        lastFix.setLocation(aMapLocation);
        if (aMapLocation.getLocationType() == 1) {
            lastFix.setFingerprint((String) null);
        } else {
            lastFix.setFingerprint(str);
        }
        try {
            // The static cache is updated before the save decision, so readers see the new fix
            // even if it is never stored.
            LastLocationManager.lastFix = lastFix;
            lastFixTime = ApsUtils.now();
            this.currentFix = lastFix;
            // Only worth saving after moving more than 500 m and at most every 30 s
            if (this.savedFix != null && ApsUtils.distance(this.savedFix.getLocation(), lastFix.getLocation()) <= 500.0F) {
                return false;
            }
            return ApsUtils.now() - this.lastSaveTime > 30000;
        } catch (Throwable th) {
            ErrorLogger2.logError(th, "LastLocationManager", "setLastFix");
            return false;
        }
    }

    /**
     * Returns null when nothing is cached or the cached location is invalid.
     */
    public final AMapLocation getLastFix() {
        refreshLastFix();
        if (lastFix == null) {
            return null;
        }
        if (!ApsUtils.isLocationValid(lastFix.getLocation())) {
            return null;
        }
        return lastFix.getLocation();
    }

    public final void destroy() {
        try {
            // The pending fix is written first; clearing initialized makes the next init call run
            // its body again.
            saveLastFix();
            this.lastSaveTime = 0L;
            this.initialized = false;
            this.currentFix = null;
            this.savedFix = null;
        } catch (Throwable th) {
            ErrorLogger2.logError(th, "LastLocationManager", "destroy");
        }
    }

    public final void saveLastFix() {
        try {
            init();
            LastFix lastFix = this.currentFix;
            // Nothing is written without a valid fix or a database, or when this exact fix was
            // already saved.
            if (lastFix == null || !ApsUtils.isLocationValid(lastFix.getLocation()) || dbOperation == null || this.currentFix == this.savedFix) {
                return;
            }
            // Only a fix whose time is still 0 is written; the stored row and the static cache get
            // the current time instead.
            if (this.currentFix.getTime() == 0) {
                String locationStr = this.currentFix.getLocation().toStr();
                String fingerprint = this.currentFix.getFingerprint();
                // savedFix is set before encryption, so this fix counts as saved even if a later
                // step throws.
                this.savedFix = this.currentFix;
                String encryptedFingerprint = null;
                if (TextUtils.isEmpty(locationStr)) {
                    locationStr = null;
                } else {
                    locationStr = Compressor.encode(CryptoUtils.encrypt(locationStr.getBytes("UTF-8"), this.cryptKey));
                    // The fingerprint is encrypted only when there is a location to store with it.
                    if (!TextUtils.isEmpty(fingerprint)) {
                        encryptedFingerprint = Compressor.encode(CryptoUtils.encrypt(fingerprint.getBytes("UTF-8"), this.cryptKey));
                    }
                }
                if (!TextUtils.isEmpty(locationStr)) {
                    LastFix lastFix2 = new LastFix();
                    lastFix2.setLocationJson(locationStr);
                    lastFix2.setTime(ApsUtils.now());
                    lastFix2.setFingerprint(encryptedFingerprint);
                    // Writes row _id=1, the single row readLastFix queries; the new time on the
                    // static cache drives the age test in fixLastLocation.
                    dbOperation.insertOrUpdate(lastFix2, "_id=1");
                    this.lastSaveTime = ApsUtils.now();
                    if (LastLocationManager.lastFix != null) {
                        LastLocationManager.lastFix.setTime(ApsUtils.now());
                    }
                }
            }
        } catch (Throwable th) {
            ErrorLogger2.logError(th, "LastLocationManager", "saveLastFix");
        }
    }
}
