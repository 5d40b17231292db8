package com.tuya.smart.uibizcomponents.recommendCard.bean;

import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * The recommended scene card's feature config.
 */
public class RecommendCardItemFeatureBean extends FeatureBaseBean {}
