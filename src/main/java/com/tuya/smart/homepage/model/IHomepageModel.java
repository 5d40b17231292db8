package com.tuya.smart.homepage.model;

import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.home.sdk.bean.HomeBean;

/** The home page presenter's model. */
public interface IHomepageModel {
    /** The home's extra information (default home, info completed) from the family service's cache, or null. */
    FamilyExtraInfoBean getCurrentFamilyExtraInfo(HomeBean home);
}
