/*
 * Persists recorded DNS data in MMKV stores named by region. The current region's store is opened
 * lazily and cached in sMMKVManager, while the methods that take a region open a fresh store on
 * each call. Key "domain" holds the set of seen domains, each domain name is itself a key for that
 * domain's IP set, and key "ip" holds a flat IP set. init must run before the first store access,
 * and after reset the next access reopens the store under the current storeName.
 */
package com.syteno.netsec;

import android.app.Application;

import com.tuya.smart.android.base.mmkv.manager.MMKVManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StorageHelper {

    private static Application application;
    private static final String k_IP = "ip";
    private static final String k_DOMAIN = "domain";

    private static String storeName;
    private static volatile MMKVManager sMMKVManager;

    /**
     * Reads the flat "ip" set from the given region's store; the result is empty if nothing has
     * been recorded.
     */
    public static HashSet<String> getAccessedData(String region) {
        MMKVManager mmkvManager = new MMKVManager(application, region);
        return (HashSet<String>) mmkvManager.getStringSet(k_IP, new HashSet<>());
    }

    /**
     * Takes the union of every recorded domain's IP set. For example, domains a and b with IPs
     * {1,2} and {2,3} give {1,2,3}.
     */
    public static HashSet<String> getAllData(String region) {
        HashSet<String> arrayList = new HashSet<>();
        MMKVManager mmkvManager = new MMKVManager(application, region);
        HashSet<String> domains = (HashSet<String>) mmkvManager.getStringSet(k_DOMAIN, new HashSet<>());
        if (domains == null) {
            return arrayList;
        }
        for (String domain : domains) {
            HashSet<String> ips = (HashSet<String>) mmkvManager.getStringSet(domain, new HashSet<>());
            if (ips != null) {
                arrayList.addAll(ips);
            }
        }
        return arrayList;
    }

    public static boolean getBoolean(String key) {
        return getMMKVManager().getBoolean(key, false);
    }

    /**
     * Returns the first domain, in set iteration order, whose IP set contains the IP, or null if
     * none does. When several domains share an IP, which one comes back is not fixed.
     */
    public static String getDomainOfIp(String region, String ip) {
        MMKVManager mmkvManager = new MMKVManager(application, region);
        HashSet<String> domains = (HashSet<String>) mmkvManager.getStringSet(k_DOMAIN, new HashSet<>());
        if (domains != null) {
            for (String domain : domains) {
                HashSet<String> ips = (HashSet<String>) mmkvManager.getStringSet(domain, new HashSet<>());
                if (ips != null && ips.contains(ip)) {
                    return domain;
                }
            }
        }
        return null;
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKVManager().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKVManager().getLong(key, defaultValue);
    }

    /**
     * Double-checked locking on the volatile field creates one store for storeName. application
     * and storeName must already have been set by init.
     */
    private static MMKVManager getMMKVManager() {
        if (sMMKVManager == null) {
            synchronized (StorageHelper.class) {
                if (sMMKVManager == null) {
                    sMMKVManager = new MMKVManager(application, storeName);
                }
            }
        }
        return sMMKVManager;
    }

    public static String getString(String key, String defValue) {
        return getMMKVManager().getString(key, defValue);
    }

    public static HashSet<String> getStringSet(String key) {
        return (HashSet<String>) getMMKVManager().getStringSet(key, new HashSet<>());
    }

    public static void init(Application application, String storeName) {
        StorageHelper.application = application;
        StorageHelper.storeName = storeName;
    }

    public static void putBoolean(String key, boolean value) {
        getMMKVManager().putBoolean(key, value);
    }

    public static void putInt(String key, Integer value) {
        getMMKVManager().putInt(key, value);
    }

    public static void putLong(String key, Long value) {
        getMMKVManager().putLong(key, value);
    }

    public static void putString(String key, String value) {
        getMMKVManager().putString(key, value);
    }

    public static void putStringSet(String key, Set<String> values) {
        getMMKVManager().putStringSet(key, values);
    }

    public static void remove(String key) {
        getMMKVManager().remove(key);
    }

    /**
     * Only drops the cached store; the next access reopens it using the storeName that init set
     * last.
     */
    public static void reset() {
        synchronized (StorageHelper.class) {
            sMMKVManager = null;
        }
    }

    /**
     * Adds the domain to the domain index, then merges its IPs into the domain's own set.
     * Duplicates collapse because both are sets.
     */
    public static void updateDomainIp(String domain, String[] ips) {
        HashSet<String> domains = getStringSet(k_DOMAIN);
        domains.add(domain);
        putStringSet(k_DOMAIN, domains);

        HashSet<String> exitIps = getStringSet(domain);
        exitIps.addAll(Arrays.asList(ips));
        putStringSet(domain, exitIps);
    }

    /**
     * Same merge as updateDomainIp, applied to the flat set under "ip".
     */
    public static void updateIp(String[] ips) {
        HashSet<String> exitIps = getStringSet(k_IP);
        exitIps.addAll(Arrays.asList(ips));
        putStringSet(k_IP, exitIps);
    }
}
