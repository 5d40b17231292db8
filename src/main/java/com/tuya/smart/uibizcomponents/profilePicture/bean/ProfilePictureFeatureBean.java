package com.tuya.smart.uibizcomponents.profilePicture.bean;

import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * The profile picture's feature config.
 */
public class ProfilePictureFeatureBean extends FeatureBaseBean {}
