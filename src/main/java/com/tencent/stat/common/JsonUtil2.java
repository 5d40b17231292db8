package com.tencent.stat.common;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON helpers of the reports, and the radio details they may carry.
 */
public class JsonUtil2 {

    /** Puts a value only when it is not empty. */
    public static void put(JSONObject json, String key, String value) throws JSONException {
        if (CommonUtil.isNotEmpty(value)) {
            json.put(key, value);
        }
    }

    public static String getBluetoothState(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : Integer.toString(adapter.getState());
    }

    public static String getSimState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : Integer.toString(tm.getSimState());
    }

    /** Up to max access points of the last scan, strongest first as the scan gives them. */
    public static JSONArray getWifiList(Context context, int max) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
            if (results == null) {
                return null;
            }
            JSONArray array = new JSONArray();
            for (int i = 0; i < results.size() && i < max; i++) {
                JSONObject ap = new JSONObject();
                ap.put("bs", results.get(i).BSSID);
                ap.put("ss", results.get(i).SSID);
                array.put(ap);
            }
            return array;
        } catch (JSONException | SecurityException e) {
            return null;
        }
    }
}
