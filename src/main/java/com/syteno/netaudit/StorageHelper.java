/*
 * Persists network-audit data in the secure preference store. The black list, white list and last
 * update time use keys prefixed with the constructor's region. The report history sets and the
 * current region use fixed global keys shared by all instances. The history sets let EventReporter
 * skip domains and IPs it has already sent.
 */
package com.syteno.netaudit;

import com.tuya.smart.android.sec.storage.TYSecurityPreferenceGlobalUtil;

import java.util.HashSet;

public class StorageHelper {
    private static final String BLACK_LIST = "_na_black_list";
    private static final String WHITE_LIST = "_na_white_list";
    private static final String UPDATE_TIME = "_na_update_time";
    private static final String CURRENT_REGION = "na_current_region";
    private static final String HISTORY_DOMAIN = "na_history_domain";
    private static final String HISTORY_IP = "na_history_ip";

    /**
     * Key prefix: region EU gives the keys EU_na_black_list, EU_na_white_list and
     * EU_na_update_time; a null region gives keys starting with null.
     */
    private final String region;

    public StorageHelper(String region) {
        this.region = region;
    }

    /**
     * 添加缓存，防止重复上报
     */
    public static void addHistoryOfDomain(String domain) {
        // This is a read-modify-write of the whole set: the stored set is loaded, the domain
        // added, and the full set written back under the same key.
        HashSet<String> historyOfDomain = getHistoryOfDomain();
        historyOfDomain.add(domain);
        TYSecurityPreferenceGlobalUtil.set(HISTORY_DOMAIN, historyOfDomain);
    }

    private static HashSet<String> getHistoryOfDomain() {
        return TYSecurityPreferenceGlobalUtil.getStringSet(HISTORY_DOMAIN);
    }

    public static boolean isDomainInCache(String domain) {
        HashSet<String> historyOfDomain = getHistoryOfDomain();
        return historyOfDomain.contains(domain);
    }

    /**
     * 添加缓存，防止重复上报
     */
    public static void addHistoryOfIp(String ip) {
        HashSet<String> setIp = getHistoryOfIp();
        setIp.add(ip);
        TYSecurityPreferenceGlobalUtil.set(HISTORY_IP, setIp);
    }

    private static HashSet<String> getHistoryOfIp() {
        return TYSecurityPreferenceGlobalUtil.getStringSet(HISTORY_IP);
    }

    public static boolean isIpInCache(String ip) {
        HashSet<String> historyOfIp = getHistoryOfIp();
        return historyOfIp.contains(ip);
    }

    /**
     * Written at startup for the logged-in user and read back at logout to choose which region's
     * keys to clear.
     */
    public static void setCurrentRegion(String currentRegion) {
        TYSecurityPreferenceGlobalUtil.set(CURRENT_REGION, currentRegion);
    }

    public static String getCurrentRegion() {
        return TYSecurityPreferenceGlobalUtil.getString(CURRENT_REGION);
    }

    /**
     * Clears this region's lists and update time plus the global report histories, so domains and
     * IPs already reported can be reported again. The current region key and other regions' data
     * are kept.
     */
    public void clearAll() {
        TYSecurityPreferenceGlobalUtil.remove(region + BLACK_LIST);
        TYSecurityPreferenceGlobalUtil.remove(region + WHITE_LIST);
        TYSecurityPreferenceGlobalUtil.remove(region + UPDATE_TIME);
        TYSecurityPreferenceGlobalUtil.remove(HISTORY_DOMAIN);
        TYSecurityPreferenceGlobalUtil.remove(HISTORY_IP);
    }

    public HashSet<String> getBlackList() {
        return TYSecurityPreferenceGlobalUtil.getStringSet(region + BLACK_LIST);
    }

    public long getUpdateTime() {
        return TYSecurityPreferenceGlobalUtil.getLong(region + UPDATE_TIME);
    }

    public HashSet<String> getWhiteList() {
        return TYSecurityPreferenceGlobalUtil.getStringSet(region + WHITE_LIST);
    }

    public void putBlackList(HashSet<String> blackSet) {
        TYSecurityPreferenceGlobalUtil.set(region + BLACK_LIST, blackSet);
    }

    public void putUpdateTime(long updateTime) {
        TYSecurityPreferenceGlobalUtil.set(region + UPDATE_TIME, updateTime);
    }

    public void putWhiteList(HashSet<String> white) {
        TYSecurityPreferenceGlobalUtil.set(region + WHITE_LIST, white);
    }
}
