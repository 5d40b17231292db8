/*
 * Holds device details, some as typed fields and the rest in a loosely typed extProperties map
 * keyed by fixed names. The getDev-style getters return Object. ip, uuid and mac come from their
 * own field when it is non-empty and otherwise from the map, while device id, signal strength and
 * network name come only from the map. Every map lookup returns null when the map is absent, and
 * meta is only stored and returned.
 */
package com.tuya.device.base.info.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DevInfoBean {

    /**
     * Values are untyped, so callers must cast what the getters return; a missing key yields null,
     * the same as a missing map.
     */
    private HashMap<String, Object> extProperties;

    private static final String S_DEVID = "devId";
    private static final String S_DEV_IP = "ip";
    private static final String S_DEV_STRENGTH = "netStrength";
    private static final String S_DEV_NET_NAME = "netName";
    private static final String S_DEV_UUID = "uuid";
    private static final String S_MAC = "mac";

    private Map<String, Object> meta;

    // Falls back to extProperties when the field is empty
    private String ip;

    /**
     * For example, with ip set to an empty string, TextUtils.isEmpty treats it like null and the
     * value under "ip" in extProperties is returned instead.
     */
    public Object getDevIp() {
        if (!TextUtils.isEmpty(ip)) {
            return ip;
        } else {
            if (null != extProperties) {
                return extProperties.get(S_DEV_IP);
            } else {
                return null;
            }
        }
    }

    public Object getDevId() {
        if (null != extProperties) {
            return extProperties.get(S_DEVID);
        } else {
            return null;
        }
    }

    public Object getDevStrength() {
        if (null != extProperties) {
            return extProperties.get(S_DEV_STRENGTH);
        } else {
            return null;
        }
    }

    public Object getDevNetName() {
        if (null != extProperties) {
            return extProperties.get(S_DEV_NET_NAME);
        } else {
            return null;
        }
    }

    public Object getUuid() {
        if (!TextUtils.isEmpty(this.uuid)) {
            return uuid;
        } else {
            if (null != extProperties) {
                return extProperties.get(S_DEV_UUID);
            } else {
                return null;
            }
        }
    }

    public Object getMac() {
        if (!TextUtils.isEmpty(this.mac)) {
            return mac;
        } else {
            if (null != extProperties) {
                return extProperties.get(S_MAC);
            } else {
                return null;
            }
        }
    }

    private String uuid;

    public HashMap<String, Object> getExtProperties() {
        return extProperties;
    }

    /**
     * Returns the raw field only, without the map fallback that getDevIp applies.
     */
    public String getIp() {
        return ip;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public void setExtProperties(HashMap<String, Object> extProperties) {
        this.extProperties = extProperties;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    private String mac;
}
