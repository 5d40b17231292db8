package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

/** What FamilyManageModel offers its callers. */
public interface IFamilyManageModel {

    void getFamilyBean();

    void getFamilyBeanWithRoom(long homeId, FamilyBean familyBean);

    void getFamilyExtraInfo(long currentHomeId);

    void onDestroy();
}
