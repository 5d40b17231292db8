/*
 * Converts fastjson objects, fastjson arrays, JSON strings and arbitrary objects into React Native
 * WritableMap and WritableArray values, and sends them to JavaScript as device events. The map and
 * array converters call each other recursively for nested objects and arrays. The String and
 * Object overloads parse or serialize first, then hand a JSONObject to the same converter. It also
 * reads the devId extra from an activity's launch intent.
 */
package com.tuya.reactnativesweeper.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Iterator;
import java.util.Map;

public class RNComponentUtil {

    /**
     * Returns an empty string for a null activity, but null when the intent has no devId extra.
     */
    public static String getDeviceId(Activity activity) {
        String deviceId = "";


        if (activity != null) {
            deviceId = activity.getIntent().getStringExtra("devId");
        }


        return deviceId;
    }


    /**
     * Element order is kept. Integer is tested before the general Number branch, so integers stay
     * ints.
     */
    public static WritableArray parseToWritableArray(JSONArray jsonArray) {
        WritableArray writableArray = Arguments.createArray();
        // Types not listed below become null; other numbers, such as Long and BigInteger, are
        // pushed as doubles.
        Object[] objects = jsonArray.toArray();

        for (Object object : objects) {
            if (object instanceof JSONObject) {
                writableArray.pushMap(parseToWritableMap(((JSONObject) object)));
            } else if (object instanceof Integer) {
                writableArray.pushInt(((Integer) object));
            } else if (object instanceof String) {
                writableArray.pushString(String.valueOf(object));
            } else if (object instanceof Boolean) {
                writableArray.pushBoolean((Boolean) object);
            } else if (object instanceof Double) {
                writableArray.pushDouble((Double) object);
            } else if (object instanceof Float) {
                writableArray.pushDouble(((Float) object).doubleValue());
            } else if (object instanceof JSONArray) {
                writableArray.pushArray(parseToWritableArray((JSONArray) object));
            } else if (object instanceof Number) {
                writableArray.pushDouble(((Number) object).doubleValue());
            } else {
                //default null
                writableArray.pushNull();
            }
        }

        return writableArray;
    }


    /**
     * Null or empty strings give an empty map instead of being parsed.
     */
    public static WritableMap parseToWritableMap(String jsonString) {
        if(TextUtils.isEmpty(jsonString)){
            return  Arguments.createMap();
        }
        return parseToWritableMap(JSON.parseObject(jsonString));
    }

    /**
     * Emits through RCTDeviceEventEmitter, where JavaScript listeners subscribe by eventName;
     * params may be null.
     */
    public static void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Overloads are chosen by static type, so a JSONObject or String held in an Object variable
     * comes here. It is serialized to JSON text and parsed back before conversion. A null object
     * gives an empty map.
     */
    public static WritableMap parseToWritableMap(Object obj) {
        if(obj == null){
            return Arguments.createMap();
        }
        return parseToWritableMap(JSON.toJSONString(obj));
    }

    /**
     * Keys are copied as they are. A null value, like any unlisted type, is written as null.
     */
    public static WritableMap parseToWritableMap(JSONObject jsonObject) {
        WritableMap writableMap = Arguments.createMap();
        Iterator<Map.Entry<String, Object>> iterator = jsonObject.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object object = entry.getValue();
            if (object instanceof JSONObject) {
                writableMap.putMap(key, parseToWritableMap(((JSONObject) object)));
            } else if (object instanceof Integer) {
                writableMap.putInt(key, (Integer) object);
            } else if (object instanceof String) {
                writableMap.putString(key, String.valueOf(object));
            } else if (object instanceof Boolean) {
                writableMap.putBoolean(key, (Boolean) object);
            } else if (object instanceof Double) {
                writableMap.putDouble(key, (Double) object);
            } else if (object instanceof Float) {
                writableMap.putDouble(key, ((Float) object).doubleValue());
            } else if (object instanceof JSONArray) {
                writableMap.putArray(key, parseToWritableArray((JSONArray) object));
            } else if (object instanceof Number) {
                // Any remaining Number type ends up as a double here.
                writableMap.putDouble(key, ((Number) object).doubleValue());
            } else {
                //default null
                writableMap.putNull(key);
            }
        }
        return writableMap;
    }







}
