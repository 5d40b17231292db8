/*
 * Keeps, per home, a map from gateway id to a Boolean display flag. The map is stored as a JSON
 * string in preferences, under a key made from a fixed prefix plus the home id, and is cached in
 * memory after the first load. get resolves a device to its gateway id, derives a fallback from
 * the gateway's product, then consults the map. update and remove change the cached map in place
 * and rewrite the whole JSON string. Cached maps stay until clearMemCache, so a preferences value
 * written by other means is not seen before then.
 */
package com.tuya.smart.commonbiz.manager.infrared;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.infrared.IInfraredSubDevDisplaySettings;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InfraredSubDevDisplaySettings implements IInfraredSubDevDisplaySettings {

    private final static String TAG = "InfraredSubDevDisplaySettings";
    
    /**
     * Only a prefix: the home id is appended, so home 42 uses this text followed by 42 and each
     * home has its own JSON blob.
     */
    private static final String INFRARED_SUB_DEV_SHOWN_SETTINGS = "infrared_sub_device_display_settings_json";
    
    /**
     * The inner LinkedHashMap objects are the same ones that update and remove change and
     * serialise, which keeps the cache and preferences in step.
     */
    private final Map<Long, LinkedHashMap<String, Object>> mSettingsInMemory = new ConcurrentHashMap<>();

    /**
     * Package-private, so instances come from this package, as the manager creates its own.
     */
    InfraredSubDevDisplaySettings() {}

    @Nullable
    private LinkedHashMap<String, Object> getHomeSettingsMap(Long homeId, String json) {
        LinkedHashMap<String, Object> map;
        if (mSettingsInMemory.containsKey(homeId)) {
            map = mSettingsInMemory.get(homeId);
        } else {
            map = null;
        }
        if (map == null) {
            String settings = PreferencesUtil.getString(json,"");
            map = !TextUtils.isEmpty(settings) ? JSON.parseObject(settings, new TypeReference<LinkedHashMap<String, Object>>() {}) : new LinkedHashMap<>();            
            if (map != null) {
                mSettingsInMemory.put(homeId, map);
            }
        }
        return map;
    }

    @Override
    public void clearMemCache() {
        mSettingsInMemory.clear();
    }

    @Override
    public boolean get(Long homeId, String devId) {
        // A null or empty devId gives false rather than the fallback.
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "get illegal params, devId: " + devId);
            return false;
        }

        DeviceBean childDevBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        // A device unknown to the core cache also gives false, before any settings are read.
        if (childDevBean == null) {
            L.w(TAG, "devId: " + devId + " can't found DeviceBean.");
            return false;
        }
        String gwId;
        // An infrared Wi-Fi device is its own gateway. A sub-device uses its parent id, or its own
        // id when no parent is recorded.
        if (childDevBean.isInfraredWifi()) {
            L.d(TAG, "isInfraredWifi.");
            gwId = childDevBean.getDevId();
        } else if (childDevBean.isInfraredSubDev()) {
            L.d(TAG, "isInfraredSubDev.");
            gwId = childDevBean.getParentDevId();
            if (TextUtils.isEmpty(gwId)) {
                gwId = devId;
            }
        } else {
            // Any other device type gives false without consulting settings.
            L.w(TAG, "Not Infrared Dev.");
            return false;
        }

        L.d(TAG, "gwId: " + gwId + ", devId: " + devId);
        // Used when no explicit setting is stored for the gateway
        boolean fallbackDisplay = false;
        // The fallback turns true only when the device plugin exists, the gateway bean is found,
        // and its product enables sub-device display in the list; any missing step leaves it
        // false.
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin != null) {
            DeviceBean deviceBean = plugin.getSyteNoDeviceInstance().getDev(gwId);
            if (deviceBean != null) {
                ProductBean productBean = deviceBean.getProductBean();
                if (productBean != null && productBean.isInfraredSubDevDisplayInList()) {
                    fallbackDisplay = true;
                }
            } else {
                L.w(TAG, "gwId: " + gwId + " can't found DeviceBean.");
            }
        }
        L.d(TAG, "gwId: " + gwId + " fallbackDisplay: " + fallbackDisplay);

        String infraredSubDevShownSettingsKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> infraredSubDevShownSettings = getHomeSettingsMap(homeId, infraredSubDevShownSettingsKey);
        if (infraredSubDevShownSettings != null) {
            Object displaySettings = infraredSubDevShownSettings.get(gwId);
            // A stored entry wins over the fallback: a stored false with a fallback of true
            // returns false.
            return (displaySettings != null) ? (boolean) displaySettings : fallbackDisplay;
        } else {
            L.e(TAG, "Deserialization key: " + infraredSubDevShownSettingsKey + "'s content failed.");
        }
        // Reached only when the home's map could not be parsed.
        return fallbackDisplay;
    }

    @Override
    public boolean remove(Long homeId, String gwId) {
        if (TextUtils.isEmpty(gwId)) {
            L.w(TAG, "remove illegal params, gwId: " + gwId);
            return false;
        }
        String infraredSubDevShownSettingsKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> infraredSubDevShownSettings = getHomeSettingsMap(homeId, infraredSubDevShownSettingsKey);
        if (infraredSubDevShownSettings != null) {
            // update never stores null, so a null result here means the gateway had no entry. In
            // that case nothing is rewritten and false is returned.
            Object removed = infraredSubDevShownSettings.remove(gwId);
            L.d(TAG, "gwId: " + gwId + " old settings-{" + removed + "} removed.");
            if (removed != null) {
                // The cached map was already changed in place, so writing it out keeps preferences
                // equal to the cache.
                PreferencesUtil.set(infraredSubDevShownSettingsKey, JSON.toJSONString(infraredSubDevShownSettings));
                return true;
            } else {
                L.w(TAG, "gwId: " + gwId + " doesn't have settings to remove.");
            }
        } else {
            L.e(TAG, "Deserialization key: " + infraredSubDevShownSettingsKey + "'s content failed.");
        }
        return false;
    }

    @Override
    public boolean update(Long homeId, String gwId, Boolean shown) {
        if (TextUtils.isEmpty(gwId) || shown == null) {
            L.w(TAG, "update illegal params, gwId: " + gwId + ", shown: " + shown);
            return false;
        }
        String infraredSubDevShownSettingsKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> infraredSubDevShownSettings = getHomeSettingsMap(homeId, infraredSubDevShownSettingsKey);
        if (infraredSubDevShownSettings != null) {
            // Overwrites any earlier flag and persists the whole map again.
            infraredSubDevShownSettings.put(gwId, shown);
            PreferencesUtil.set(infraredSubDevShownSettingsKey, JSON.toJSONString(infraredSubDevShownSettings));
            return true;
        } else {
            L.e(TAG, "Deserialization key: " + infraredSubDevShownSettingsKey + "'s content failed.");
        }
        return false;
    }
}
