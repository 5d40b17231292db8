/*
 * Holds the current skin configuration in memory in one shared instance, and optionally saves it
 * as JSON under the "SkinConfig" preference key. getConfig returns only the in-memory value, which
 * is null until setConfig is first called.
 */
package cn.calvito.v4.smart;

import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.bean.SkinConfigBean;

import com.google.gson.Gson;

/**
 * 终端皮肤
 *
 */
public class SkinConfigHolder {
    private static SkinConfigHolder instance;
    private SkinConfigBean config;

    private SkinConfigHolder() {

    }

    public static SkinConfigHolder getInstance() {
        if (instance == null) {
            instance = new SkinConfigHolder();
        }
        return instance;
    }

    public SkinConfigBean getConfig() {
        return config;
    }

    public void setConfig(SkinConfigBean config, boolean cacheConfig) {
        this.config = config;
        // When cacheConfig is false, only memory changes and any JSON saved earlier stays as it
        // was.
        if (cacheConfig) {
            PreferenceUtils.getInstance().put("SkinConfig", (Object) new Gson().toJson(config));
        }
    }
}
