package com.tuya.smart.uibizcomponents.scenesTab.bean;

import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * The scene tab's feature config: showBgColor lets a background be set on the tab.
 */
public class ScenesTabItemFeatureBean extends FeatureBaseBean {

    public boolean showBgColor;

    public boolean isShowBgColor() {
        return showBgColor;
    }
}
