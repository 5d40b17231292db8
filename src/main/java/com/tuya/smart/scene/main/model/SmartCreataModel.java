/*
 * Model for creating a smart scene: it loads every condition type for the current home and returns
 * them, wrapped for display, through resultSuccess or resultError.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartCreataModel extends BaseModel implements ISmartCreateModel {

    public SmartCreataModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The user's temperature unit setting goes with the request. The result is cast to ArrayList,
     * so another List type would throw ClassCastException; success reports the wrapped list as
     * 5001, failure reports 5002 with the SDK's code and message.
     */
    @Override
    public void getConditionList() {
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneUtil.getHomeId(), TemperatureUtils.isFahrenheit(), "", new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onSuccess(List<ConditionListBean> result) {
                List<ConditionBeanWrapper> conditionBeanWrappers = OperatorGenerateDataManager.getActionContionWrappList((ArrayList<ConditionListBean>) result);

                resultSuccess(5001, conditionBeanWrappers);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(5002, errorCode, errorMessage);
            }
        });
    }


}
