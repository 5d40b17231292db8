package com.tuya.smart.uibizcomponents.bean;

/**
 * The feature part of a component's config; iconfontStyle names its icon font (null: the app's).
 */
public class FeatureBaseBean {

    public String iconfontStyle;

    public String getIconfontStyle() {
        return iconfontStyle;
    }
}
