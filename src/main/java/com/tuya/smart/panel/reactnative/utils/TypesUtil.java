/*
 * Copies a string-keyed map of simple values into either an Android Bundle or a React Native
 * WritableMap. Both methods sort values the same way: Strings stay Strings, Integers stay ints,
 * other Numbers become doubles, and Booleans stay Booleans. Any other value type throws only when
 * global debug is on and is silently dropped otherwise. The two methods differ only in how they
 * treat null values.
 */
package com.tuya.smart.panel.reactnative.utils;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.panel.base.utils.PanelUtils;

import java.util.Map;
import java.util.Set;

public class TypesUtil {

    /**
     * Entries with a null value are skipped, so their keys are absent from the returned Bundle.
     */
    @SuppressWarnings("unchecked")
    public static <T> Bundle mapToBundle(Map<String, T> map) {
        Bundle bundle = new Bundle();
        // A null map fails here with a NullPointerException.
        Set<Map.Entry<String, T>> entryS = map.entrySet();
        for (Map.Entry<String, T> entry : entryS) {
            String key = entry.getKey();
            T value = entry.getValue();

            if (value == null) {
                //Bundle不存储null值
                continue;
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Number) {
                // Integer is checked first so it keeps its type, while Long, Float and the like go
                // through doubleValue. For example, a Long of 5 is stored as 5.0, and longs above
                // 2^53 lose precision.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                }
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (PanelUtils.isGlobalDebug()) {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }

        return bundle;
    }

    /**
     * 将Map转换为RN的WritableMap，null值写为null，不支持的类型在调试模式下抛出异常
     */
    public static <T> WritableMap mapToNativeMap(Map<String, T> map) {
        final WritableMap writableMap = Arguments.createMap();
        Set<Map.Entry<String, T>> entryS = map.entrySet();
        for (Map.Entry<String, T> entry : entryS) {
            String key = entry.getKey();
            T value = entry.getValue();

            // Unlike mapToBundle, the key is kept with an explicit null, so it still appears on
            // the JavaScript side.
            if (value == null) {
                writableMap.putNull(key);
            } else if (value instanceof String) {
                writableMap.putString(key, (String) value);
            } else if (value instanceof Number) {
                if (value instanceof Integer) {
                    writableMap.putInt(key, (Integer) value);
                } else {
                    writableMap.putDouble(key, ((Number) value).doubleValue());
                }
            } else if (value instanceof Boolean) {
                writableMap.putBoolean(key, (Boolean) value);
            } else if (PanelUtils.isGlobalDebug()) {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }
        return writableMap;
    }

}
