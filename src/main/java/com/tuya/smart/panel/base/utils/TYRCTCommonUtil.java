package com.tuya.smart.panel.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.reactnativesweeper.util.RNComponentUtil;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.Map;

/**
 * Hands device data to a React Native panel: converts maps, beans and JSON text into the bridge's
 * maps and arrays, and emits events to the panel's JavaScript.
 */
public class TYRCTCommonUtil {

    public static void sendEvent(ReactContext context, String eventName, Object params) {
        if (context == null || !context.hasActiveCatalystInstance()) {
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /** A map, a bean, a JSON object or JSON text as a bridge map; null gives an empty map. */
    public static WritableMap parseToWritableMap(Object value) {
        if (value == null) {
            return Arguments.createMap();
        }
        if (value instanceof String) {
            return RNComponentUtil.parseToWritableMap((String) value);
        }
        Object json = JSON.toJSON(value);
        return json instanceof JSONObject ? RNComponentUtil.parseToWritableMap((JSONObject) json) : Arguments.createMap();
    }

    public static WritableArray parseToWritableArray(JSONArray array) {
        return array == null ? Arguments.createArray() : RNComponentUtil.parseToWritableArray(array);
    }

    /** The data points' schema as the list of its entries. */
    public static WritableArray schemaParseToWritableArray(Map<String, SchemaBean> schema) {
        JSONArray array = new JSONArray();
        if (schema != null) {
            array.addAll(schema.values());
        }
        return parseToWritableArray((JSONArray) JSON.toJSON(array));
    }

    public static WritableMap panelConfigToWritableMap(Map panelConfig) {
        return parseToWritableMap(panelConfig);
    }

    /** A result for the panel's promise: the JSON object the text holds, or the text itself. */
    public static Object toResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            Object json = JSON.parse(result);
            if (json instanceof JSONObject) {
                return RNComponentUtil.parseToWritableMap((JSONObject) json);
            }
            if (json instanceof JSONArray) {
                return RNComponentUtil.parseToWritableArray((JSONArray) json);
            }
        } catch (RuntimeException notJson) {
            // plain text
        }
        return result;
    }
}
