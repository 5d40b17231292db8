package com.tuya.smart.uibizcomponents.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * One style of a component (assets ui_style_config/&lt;component&gt;.json, by style type): the
 * sub-components' UI configs by key (themeIds), the layout, the container's and the feature's
 * settings, and the other components' styles it brings (bind: component -&gt; style type).
 */
public class ComponentsConfigBean {

    public JSONObject themeIds;
    public JSONObject layout;
    public JSONObject container;
    public JSONObject feature;
    public Map<String, String> bind;

    public JSONObject getThemeIds() {
        return themeIds;
    }

    public JSONObject getLayout() {
        return layout;
    }

    public JSONObject getContainer() {
        return container;
    }

    public JSONObject getFeature() {
        return feature;
    }

    public Map<String, String> getBind() {
        return bind;
    }
}
