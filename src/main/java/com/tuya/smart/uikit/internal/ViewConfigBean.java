package com.tuya.smart.uikit.internal;

import java.util.Map;

/** The UI kit's view configuration (view_suite_config.json): a view's name to the class that draws it. */
public class ViewConfigBean {

    public Map<String, String> configMap;

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(Map<String, String> configMap) {
        this.configMap = configMap;
    }
}
