/*
 * Holds the global UI configuration as a map from key to JSON object. init loads it once, from a
 * saved file in app storage or, when that file is missing or empty, from a bundled asset.
 * getConfig turns an entry into a bean with fastjson and caches the bean in propertyMap.
 * updateConfig, updateConfigs and coverConfigJson change the raw entries and drop the affected
 * cached beans, and saveModifiedConfig writes the whole map to the saved file that the next load
 * prefers. getConfig returns null until init has run, even if coverConfigJson has already filled
 * the map.
 */
package com.tuya.smart.loader;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.bean.UIBaseBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 全局 UI 配置加载工具类
 */
public class UiConfigLoader {

    private static final String CONFIG_JSON = "TuyaUIConfig.json";
    private static final String UPDATED_UI_CONFIG_FILE = "updated_ui_config.json";
    private static final String DISABLE_END_SUFFIX = "-disable";

    /**
     * Raw configuration entries by key; loadConfigJson and coverConfigJson replace the whole map.
     */
    private static Map<String, JSONObject> configMap = new HashMap<>(4);
    /**
     * Cache of beans already built from configMap entries, under the same keys.
     */
    private static Map<String, Object> propertyMap = new HashMap<>(4);

    /**
     * Set before loading, so a second init does nothing even when the first load found no
     * configuration.
     */
    private static boolean isInit = false;
    private static Application mAppCtx;

    public static void coverConfigJson(Map<String, JSONObject> configs) {
        // Null or empty input leaves both maps as they were.
        if (configs == null || configs.size() == 0) return;
        // Clears every cached bean so none built from the old entries is returned, then copies the
        // entries into a new map.
        propertyMap.clear();
        configMap = new HashMap<>(configs);
    }

    public static <T extends UIBaseBean> T getConfig(String key, Class<? extends UIBaseBean> cls) {

        if (isInit && !configMap.isEmpty() && configMap.containsKey(key)) {
            // 存在已解析好的配置 -> 直接返回
            if (propertyMap.size() > 0 && propertyMap.containsKey(key)) {
                try {
                    return (T) propertyMap.get(key);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

            }

            JSONObject jo = configMap.get(key);
            // A non-null result from fastjson is cached, so later calls for this key skip the
            // conversion.
            T json = (T) JSON.toJavaObject(jo, cls);
            if (json != null) {
                propertyMap.put(key, json);
                return json;
            }
        }

        // Reached when init has not run, the key is missing, or the conversion gives null.
        return null;
    }

    // 拼接禁用后缀进行取禁用的数据
    public static <T extends UIBaseBean> T getDisableConfig(String key, Class<? extends UIBaseBean> cls) {
        // For example, the key "sceneAuto" looks up the entry "sceneAuto-disable".
        String disableKey = key + DISABLE_END_SUFFIX;
        return getConfig(disableKey, cls);
    }

    public static String getConfigJson(String key) {
        if (!configMap.isEmpty() && configMap.containsKey(key)) {
            JSONObject jo = configMap.get(key);
            // Returns the raw JSON text for one key, or null when the key is missing.
            return jo.toJSONString();
        }

        return null;
    }

    /**
     * Rebuilds an object of the form {"a":{...},"b":{...}}, with each key quoted by fastjson; an
     * empty map gives an empty string rather than "{}".
     */
    public static String getCurrentConfigJson() {
        StringBuilder sc = new StringBuilder();

        if (!configMap.isEmpty()) {
            sc.append("{");

            Iterator<Map.Entry<String, JSONObject>> it = configMap.entrySet().iterator();

            while (it.hasNext()) {

                Map.Entry<String, JSONObject> entry = it.next();
                String key = entry.getKey();
                sc.append(JSON.toJSONString(key)).append(":");

                JSONObject value = entry.getValue();
                sc.append(value.toJSONString());
                if (it.hasNext()) {
                    sc.append(",");
                }
            }

            sc.append("}");
        }

        return sc.toString();
    }

    public static void init(Application appCtx) {
        if (isInit) {
            return;
        }
        isInit = true;
        mAppCtx = appCtx;
        loadConfigJson();
    }

    private static void loadConfigJson() {
        // Without an application context there is nothing to read assets or files from.
        if (mAppCtx == null) return;

        // 优先使用已更新的配置文件
        String updatedConfig = getModifiedConfig();

        // An empty result covers both a missing saved file and a failed read, and either falls
        // back to the bundled asset.
        if (TextUtils.isEmpty(updatedConfig)) {
            // 读取内置的配置文件
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = null;
            try {
                // Lines are joined without line breaks, which JSON treats as optional whitespace
                // outside strings.
                reader = new BufferedReader(new InputStreamReader(mAppCtx.getAssets().open(CONFIG_JSON)));
                String line = reader.readLine();
                while (line != null) {
                    sb.append(line);
                    line = reader.readLine();
                }
            } catch (Exception ignore) {
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            updatedConfig = sb.toString();
        }

        // 解析配置文件
        if (!TextUtils.isEmpty(updatedConfig)) {
            // Replaces the whole map with the parsed top-level object, one entry per key.
            configMap = JSON.parseObject(updatedConfig, new TypeReference<Map<String, JSONObject>>() {
            });
        }


    }

    /**
     * Returns the saved file's text, or an empty string when the file does not exist or the read
     * fails.
     */
    private static String getModifiedConfig() {
        StringBuilder sb = new StringBuilder();
        try {
            File file = new File(mAppCtx.getFilesDir(), UPDATED_UI_CONFIG_FILE);
            if (file.exists()) {
                FileInputStream fis = mAppCtx.openFileInput(UPDATED_UI_CONFIG_FILE);
                InputStreamReader ir = new InputStreamReader(fis, StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(ir);
                String line = reader.readLine();
                while (line != null) {
                    sb.append(line);
                    line = reader.readLine();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Serialises configMap in the same form as getCurrentConfigJson and overwrites the private
     * file that the next load prefers. An empty map writes nothing and leaves any earlier file in
     * place. It needs init to have set the application context.
     */
    public static void saveModifiedConfig() {
        try {
            StringBuilder sc = new StringBuilder();

            if (!configMap.isEmpty()) {
                sc.append("{");

                Iterator<Map.Entry<String, JSONObject>> it = configMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, JSONObject> entry = it.next();
                    String key = entry.getKey();
                    sc.append(JSON.toJSONString(key)).append(":");

                    JSONObject value = entry.getValue();
                    sc.append(value.toJSONString());
                    if (it.hasNext()) {
                        sc.append(",");
                    }
                }

                sc.append("}");
            }

            String modifiedConfigJson = sc.toString();

            if (!TextUtils.isEmpty(modifiedConfigJson)) {
                FileOutputStream fos = mAppCtx.openFileOutput(UPDATED_UI_CONFIG_FILE, Context.MODE_PRIVATE);
                fos.write(modifiedConfigJson.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void updateConfig(String key, JSONObject newConfigJO) {
        // Only keys already present are replaced; new keys are ignored, as is every call made
        // before the map is loaded.
        if (configMap.isEmpty() || !configMap.containsKey(key)) return;
        if (!propertyMap.isEmpty() && propertyMap.containsKey(key)) {
            // Dropping the cached bean makes the next getConfig rebuild it from the new JSON.
            propertyMap.remove(key);
            configMap.put(key, newConfigJO);
        } else {
            configMap.put(key, newConfigJO);
        }
    }

    public static void updateConfigs(JSONObject JOs) {
        // Each top-level value is passed to updateConfig as a JSON object and null ones are
        // skipped; the changes stay in memory until saveModifiedConfig runs.
        Set<String> keys = JOs.keySet();
        for (String key : keys) {
            JSONObject json = JOs.getJSONObject(key);
            if (json == null) continue;

            updateConfig(key, json);
        }
    }
}
