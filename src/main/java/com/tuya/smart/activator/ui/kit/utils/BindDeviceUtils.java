/*
 * Decides whether a Wi-Fi SSID looks like a device access point. Each public method first builds a
 * shared list of prefixes, once per process, from an asset file or a theme attribute. It then
 * lowercases the SSID and tests it against those prefixes and a fixed set of substrings. isAPMode
 * checks the SSID currently reported by Wifi, and isSuitableAP checks one passed in by the caller.
 */
package com.tuya.smart.activator.ui.kit.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.tuya.smart.activator.ui.kit.R;
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BindDeviceUtils {

    /**
     * Filled on the first call to either public method and never rebuilt. Entries keep their
     * configured case and are lowercased only when compared.
     */
    private static List<String> mSSIDList;


    private BindDeviceUtils() {
    }

    public static synchronized boolean isAPMode(Context context) {
        if (null == mSSIDList) {
            mSSIDList = new ArrayList<>();
            StringAssets stringAssets = AssetsUtils.getDataFromAssets(context, "asset_resource.json");
            String apListString = null;
            // The asset's ap_mode_ssid wins whenever it is non-null, even if empty. Only a null
            // value falls back to the theme attribute.
            if (stringAssets.getAp_mode_ssid() != null) {
                apListString = stringAssets.getAp_mode_ssid();

            } else {
                TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.ap_default_ssid});
                apListString = typedArray.getString(0);
                // The TypedArray must be recycled once the string has been read.
                typedArray.recycle();
            }
            if (!TextUtils.isEmpty(apListString)) {
                // A value such as "A|B" becomes the entries A and B. An empty value adds one
                // built-in entry instead. In both cases "ESP" is appended last.
                String[] apList = apListString.split("\\|");
                mSSIDList.addAll(Arrays.asList(apList));
            } else {
                mSSIDList.add("SmartLife");
            }
            mSSIDList.add("ESP");
        }
        String ssid = Wifi.INSTANCE.getCurrentSsid();

        // No SSID, for example when not on Wi-Fi, always gives false.
        if (TextUtils.isEmpty(ssid)) {
            return false;
        } else {
            ssid = ssid.toLowerCase();
        }
        // Example: with the list [A, B, ESP], the SSID "ESP_1F" lowercases to "esp_1f" and matches
        // the "esp" prefix. Any SSID containing "sl" anywhere also matches through the last
        // substring test.
        return isStartWithDefaultSSID(ssid)
                || ssid.startsWith("SyteNo".toLowerCase()) || ssid.contains("SmartLife".toLowerCase())
                || ssid.contains("-TLinkAP-".toLowerCase())
                || ssid.contains("undefined".toLowerCase())
                || ssid.contains("GEENI".toLowerCase())
                || ssid.contains("SL".toLowerCase());
    }

    /**
     * Matching ignores case only because both callers pass an already lowercased SSID. Returns
     * false while the list is unbuilt.
     */
    private static boolean isStartWithDefaultSSID(String ssid) {
        if (mSSIDList != null) {
            for (String apMode : mSSIDList) {
                if (ssid.startsWith(apMode.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same lazy list setup and match rules as isAPMode, applied to the given SSID rather than the
     * connected one.
     */
    public static synchronized boolean isSuitableAP(Context context, String ssid) {
        if (null == mSSIDList) {
            mSSIDList = new ArrayList<>();
            StringAssets stringAssets = AssetsUtils.getDataFromAssets(context, "asset_resource.json");
            String apListString = null;
            if (stringAssets.getAp_mode_ssid() != null) {
                apListString = stringAssets.getAp_mode_ssid();

            } else {
                TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.ap_default_ssid});
                apListString = typedArray.getString(0);
                typedArray.recycle();
            }
            if (!TextUtils.isEmpty(apListString)) {
                String[] apList = apListString.split("\\|");
                mSSIDList.addAll(Arrays.asList(apList));
            } else {
                mSSIDList.add("SmartLife");
            }
            mSSIDList.add("ESP");

        }
        if (TextUtils.isEmpty(ssid)) {
            return false;
        } else {
            ssid = ssid.toLowerCase();
        }
        return isStartWithDefaultSSID(ssid)
                || ssid.startsWith("SyteNo".toLowerCase()) || ssid.contains("SmartLife".toLowerCase())
                || ssid.contains("-TLinkAP-".toLowerCase())
                || ssid.contains("undefined".toLowerCase())
                || ssid.contains("GEENI".toLowerCase())
                || ssid.contains("SL".toLowerCase());
    }

}
