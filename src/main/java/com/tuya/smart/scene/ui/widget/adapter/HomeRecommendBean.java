/*
 * Pairs a list of scene beans with a type flag whose defined values are TYPE_RECOMMEND (1) and
 * TYPE_MANUAL (0).
 */
package com.tuya.smart.scene.ui.widget.adapter;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

public class HomeRecommendBean {

    public static int TYPE_RECOMMEND = 1;
    public static int TYPE_MANUAL = 0;

    private List<SmartSceneBean> sceneBeans;

    /**
     * Starts at 0, equal to TYPE_MANUAL, until setSmartType is called; no check limits it to the
     * two constants.
     */
    private int smartType;

    public List<SmartSceneBean> getSceneBeans() {
        return sceneBeans;
    }

    public int getSmartType() {
        return smartType;
    }

    public void setSceneBeans(List<SmartSceneBean> sceneBeans) {
        this.sceneBeans = sceneBeans;
    }

    public void setSmartType(int smartType) {
        this.smartType = smartType;
    }
}
