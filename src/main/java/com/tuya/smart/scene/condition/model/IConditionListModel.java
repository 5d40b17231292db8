package com.tuya.smart.scene.condition.model;

import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;

import java.util.List;

/**
 * The condition screens' model (DevConditionListModel, ConditionListModel): a device's data points
 * as conditions, with the operator and value chosen for them. Results come back to the handler as
 * 2 (loaded) / 1 (failed).
 */
public interface IConditionListModel {

    ConditionBeanWrapper getConditionActionBean(long id);

    void getConditionActionList(String devId);

    List<ConditionBeanWrapper> getConditionBeanList();

    boolean updateConditionActionWrapper(ConditionBeanWrapper wrapper);

    void onDestroy();
}
