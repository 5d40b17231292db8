package com.tuya.smart.family.api;

import com.tuya.smart.home.sdk.bean.HomeBean;

/** What DefaultFamilyLogicPlugin offers its callers. */
public interface IDefaultFamilyLogic {

    boolean isDefaultHome(long currentHomeId, String name);

    boolean isHomeInfoCompleted(HomeBean bean);
}
