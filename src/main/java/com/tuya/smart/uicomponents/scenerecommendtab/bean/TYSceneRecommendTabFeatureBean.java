package com.tuya.smart.uicomponents.scenerecommendtab.bean;

import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * The recommended scene tab's feature config.
 */
public class TYSceneRecommendTabFeatureBean extends FeatureBaseBean {
}
