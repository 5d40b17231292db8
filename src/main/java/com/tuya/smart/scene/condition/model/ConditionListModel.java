/*
 * Loads every scene condition template for the current home and keeps them in the inherited
 * mDataList as ConditionBeanWrapper objects, reporting through the base model's resultSuccess and
 * resultError. Lookup, update and listing come from DevConditionListModel; only the fetch differs.
 */
package com.tuya.smart.scene.condition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

public class ConditionListModel extends DevConditionListModel implements IConditionListModel {

    public ConditionListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getConditionList() {

        // When no user is logged in, the flag passed to the SDK comes from
        // TemperatureUtils.isFahrenheit(). Otherwise it is true only when the user's temperature
        // unit code equals 2.
        boolean tempUnit = false;
        if (TuyaHomeSdk.getUserInstance().getUser() == null) {
            tempUnit = TemperatureUtils.isFahrenheit();
        } else {
            tempUnit = TuyaHomeSdk.getUserInstance().getUser().getTempUnit() == 2;
        }

        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneUtil.getHomeId(), tempUnit, "", new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(1, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<ConditionListBean> result) {
                List<ConditionListBean> deviceTemplate = new ArrayList<>();
                for (ConditionListBean listBean : result) {
                    // entity types 9 and 11 are left out of the list
                    if (listBean.getEntityType() == 9 || listBean.getEntityType() == 11) {
                        deviceTemplate.add(listBean);
                    }
                }
                // Matching beans are collected first and removed afterwards, because removing
                // inside the for-each loop would throw ConcurrentModificationException.
                result.removeAll(deviceTemplate);
                List<ConditionBeanWrapper> conditionBeanWrappers = OperatorGenerateDataManager.getActionContionWrappList((ArrayList<ConditionListBean>) result);
                // Entries are appended to whatever mDataList already holds; this path does not
                // clear it.
                mDataList.addAll(conditionBeanWrappers);
                // Constants is not imported here, so this name resolves to the value 2 inherited
                // from DevConditionListModel, not 40001.
                resultSuccess(WHAT_GET_CONDITION_ACTION_LIST_SUCCESS, null);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
