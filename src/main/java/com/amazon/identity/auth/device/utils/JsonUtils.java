/*
 * Reads a JSON array under a key as a string list or string array. It returns null when the key
 * holds no array, or when any element fails to read as a string.
 */
package com.amazon.identity.auth.device.utils;

import java.util.ArrayList;
import java.util.List;

import com.amazon.identity.auth.map.device.utils.MapJsonLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final String TAG = "com.amazon.identity.auth.device.utils.OooO00o";

    public static String[] getStringArray(JSONObject jsonObj, String key) {
        List<String> stringList = getStringList(jsonObj, key);
        if (stringList == null) {
            return null;
        }
        // Example: ["a","b"] becomes a String[] of length 2.
        return (String[]) stringList.toArray(new String[stringList.size()]);
    }

    public static List<String> getStringList(JSONObject jsonObject, String key) {
        // optJSONArray gives null for a missing key or a non-array value.
        JSONArray jsonArray = jsonObject.optJSONArray(key);
        if (jsonArray == null) {
            return null;
        }
        List<String> arrayList = new ArrayList<String>(jsonArray.length());
        int i;
        try {
            for (i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.getString(i));
            }
            return arrayList;
        } catch (JSONException e) {
            MapJsonLogger.warn(TAG, key + " has no mapping in json, returning null array");
            return null;
        }
    }
}
