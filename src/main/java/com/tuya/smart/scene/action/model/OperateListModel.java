package com.tuya.smart.scene.action.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.condition.model.DevConditionListModel;
import com.syteno.stencil.bean.ActionBeanWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the function a saved action sets (30001 with the one row, its value chosen; 30002 on an
 * error; 30003 when the device no longer has that data point) or the condition a saved condition
 * checks (40001 with its wrapper, operator and value chosen; 40002 on an error).
 */
public class OperateListModel extends BaseModel implements IOperateListModel {
    private static final int MSG_FUNCTION_SUCC = 30001;
    private static final int MSG_FUNCTION_FAIL = 30002;
    private static final int MSG_FUNCTION_DP_CHANGED = 30003;
    private static final int MSG_CONDITION_SUCC = 40001;
    private static final int MSG_CONDITION_FAIL = 40002;

    public OperateListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void requestActionListWithChooseData(String devId, SceneTask task) {
        TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionList(devId, functionCallback(task));
    }

    @Override
    public void requestActionListWithChooseDataByGroup(String groupId, SceneTask task) {
        TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionListByGoup(groupId, functionCallback(task));
    }

    private ITuyaResultCallback<List<FunctionListBean>> functionCallback(final SceneTask task) {
        return new ITuyaResultCallback<List<FunctionListBean>>() {
            @Override
            public void onSuccess(List<FunctionListBean> functions) {
                List<ActionBeanWrapper> chosen = new ArrayList<>();
                for (FunctionListBeanWrapper wrapper : OperatorGenerateDataManager.changeFunctionBean(functions, Collections.singletonList(task))) {
                    if (wrapper.getChooseKey() != null) {
                        chosen.add(wrapper);
                    }
                }
                if (chosen.isEmpty()) {
                    mHandler.sendEmptyMessage(MSG_FUNCTION_DP_CHANGED);
                } else {
                    resultSuccess(MSG_FUNCTION_SUCC, chosen);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(MSG_FUNCTION_FAIL, errorCode, errorMessage);
            }
        };
    }

    /** A condition without a device (weather, sunrise and sunset): the condition kinds are not served here. */
    @Override
    public void getConditionList(SceneCondition condition) {
        resultError(MSG_CONDITION_FAIL, "NOT_SUPPORTED", "the condition kinds are not served");
    }

    @Override
    public void getConditionList(final SceneCondition condition, final String devId) {
        TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(devId, new ITuyaResultCallback<List<TaskListBean>>() {
            @Override
            public void onSuccess(List<TaskListBean> tasks) {
                DevConditionListModel model = new DevConditionListModel(mContext, null);
                for (ConditionBeanWrapper wrapper : model.taskTransConditionBeanWrapper(tasks, devId)) {
                    if (String.valueOf(wrapper.getDpId()).equals(condition.getEntitySubIds())) {
                        List<?> expr = condition.getExpr();
                        if (expr != null && !expr.isEmpty() && expr.get(0) instanceof List) {
                            List<?> rule = (List<?>) expr.get(0);
                            wrapper.setChoosedOperator(String.valueOf(rule.get(1)));
                            wrapper.setChooseKey(rule.get(2));
                        }
                        resultSuccess(MSG_CONDITION_SUCC, wrapper);
                        return;
                    }
                }
                resultError(MSG_CONDITION_FAIL, "DP_NOT_EXIST", "the device has no such data point");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(MSG_CONDITION_FAIL, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
