/*
 * Maps view names to class names using a JSON asset read once, when the lazily created singleton
 * is first built. Read or parse failures are logged, and lookups then return null.
 */
package com.tuya.smart.uikit.internal;

import com.alibaba.fastjson.JSONReader;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;

import java.io.InputStreamReader;

/**
 * @Description(功能/作用) 组件规范-View配置读取
 *
 */
public class UiKitConfig {

    private static final String TAG = "UiKitConfig";

    private static volatile UiKitConfig sUiKitConfig;
    /**
     * Read only by the constructor, so updateConfig affects lookups only if it is called before
     * the first getInstance call.
     */
    private static  String configFile = "view_suite_config.json";
    private ViewConfigBean viewConfigBean;

    /**
     * On any exception viewConfigBean stays null; the reader is closed only if it was created, and
     * errors while closing are ignored.
     */
    private UiKitConfig() {
        JSONReader jsonReader = null;
        try {
            jsonReader = new JSONReader(new InputStreamReader(MicroContext.getApplication().getAssets().open(configFile), "utf-8"));
            viewConfigBean = jsonReader.readObject(ViewConfigBean.class);
        } catch (Exception e) {
            LogUtil.e(TAG,"Parser error",e);
        } finally {
            // 如果你的文件不存在,jsonReader为null，这里需要判断下，否则会崩溃
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is created even when
     * several threads call this at once.
     */
    public static UiKitConfig getInstance() {
        if (sUiKitConfig == null) {
            synchronized (UiKitConfig.class) {
                if (sUiKitConfig == null) {
                    sUiKitConfig = new UiKitConfig();
                }
            }
        }
        return sUiKitConfig;
    }

    public static void updateConfig(String fileName) {
        configFile = fileName;
    }

    public String getViewClassByName(String viewName) {
        if (viewConfigBean != null && viewConfigBean.configMap != null) {
            return viewConfigBean.configMap.get(viewName);
        }else{
            return null;
        }
    }

}
