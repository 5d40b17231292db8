package com.tuya.smart.scene.action.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.syteno.stencil.bean.ActionBeanWrapper;

import java.util.List;

/**
 * The action list screen's model (ActionListModel): the functions a device or group offers to a
 * scene action, with the values chosen for them. Results come back to the handler as 1201 / 1202.
 */
public interface IActionListModel {

    List<ActionBeanWrapper> getActionBeanWrapper(int editIndex);

    List<ActionBeanWrapper> getActionList();

    void requestActionList(String actionId, SceneTask task);

    boolean updateActionWrapper(ActionBeanWrapper wrapper);

    void onDestroy();
}
