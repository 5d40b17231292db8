/*
 * Creates a new device condition for a scene. initList asks the model to load this device's
 * condition list. onTaskClick is run by the base class when a modify event arrives; it turns the
 * data assembled by getConditionData into a SceneCondition and saves it to the scene being edited.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DevConditionCreateListPresenter extends DevConditionListPresenter {

    public DevConditionCreateListPresenter(Activity activity, IFuncListView view) {
        super(activity, view);
    }

    @Override
    public void initList() {
        mModel.getConditionActionList(mDevId);
    }

    @Override
    protected void onTaskClick() {

        DevConditionListPresenter.SceneConditionTemp conditionTemp = getConditionData();

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);

        // Starts from the device and its comma-joined data point ids, then copies the expression,
        // entity type and task-list text from the assembled data. Extra info and condType are
        // copied only when they are set.
        SceneCondition condition = SceneCondition.createDevCondition(deviceBean, conditionTemp.getEntitySubIds(), EnumRule.newInstance(conditionTemp.getEntitySubIds(), ""));
        condition.setIconUrl(deviceBean.getIconUrl());
        condition.setExpr(conditionTemp.getExpr());
        condition.setEntityType(conditionTemp.getEntityType());
        if (conditionTemp.getExtraInfo() != null)
            condition.setExtraInfo(conditionTemp.getExtraInfo());
        if (conditionTemp.getCondType() != null)
            condition.setCondType(conditionTemp.getCondType());
        condition.setExprDisplay(conditionTemp.getSubTitleForTaskList());
        // -1 is passed both as the update position and to the event, and the event also reports
        // whether the scene id is empty.
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, condition, -1);
        SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
    }

}
