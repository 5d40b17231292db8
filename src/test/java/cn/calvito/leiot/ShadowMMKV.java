package cn.calvito.leiot;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV's engine is a native Android library that the host JVM cannot load; under Robolectric its
 * key-value calls that the SDK makes are kept in memory, one map an MMKV id.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Map<String, Object>> STORES = new ConcurrentHashMap<>();
    private Map<String, Object> store;

    @Implementation
    protected static String initialize(Context context, String rootDir, MMKVLogLevel logLevel) {
        return rootDir;
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        MMKV kv = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        ShadowMMKV shadow = Shadow.extract(kv);
        shadow.store = STORES.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        return kv;
    }

    @Implementation
    protected boolean containsKey(String key) {
        return store.containsKey(key);
    }

    @Implementation
    protected boolean contains(String key) {
        return store.containsKey(key);
    }

    @Implementation
    protected SharedPreferences.Editor remove(String key) {
        store.remove(key);
        return null;
    }

    @Implementation
    protected String getString(String key, String defValue) {
        Object value = store.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) {
        if (value == null) {
            store.remove(key); // as MMKV does for a null string
        } else {
            store.put(key, value);
        }
        return null;
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        Object value = store.get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Implementation
    protected SharedPreferences.Editor putInt(String key, int value) {
        store.put(key, value);
        return null;
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        Object value = store.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Implementation
    protected SharedPreferences.Editor putLong(String key, long value) {
        store.put(key, value);
        return null;
    }
}
