package com.tuya.smart.scene.base.manager;

import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a device's functions (the cloud's function list) into the action screens' rows, and back.
 */
public class OperatorGenerateDataManager {

    /** One row a function, its id the function's place in the list, nothing chosen yet. */
    public static List<FunctionListBeanWrapper> changeFunctionBean(List<FunctionListBean> functions) {
        return changeFunctionBean(functions, null);
    }

    /** As above; a function that one of the tasks sets has that task's value chosen. */
    public static List<FunctionListBeanWrapper> changeFunctionBean(List<FunctionListBean> functions, List<SceneTask> tasks) {
        List<FunctionListBeanWrapper> wrappers = new ArrayList<>();
        if (functions == null) {
            return wrappers;
        }
        for (int i = 0; i < functions.size(); i++) {
            FunctionListBean function = functions.get(i);
            FunctionListBeanWrapper wrapper = new FunctionListBeanWrapper();
            wrapper.setId(i);
            wrapper.setBean(function);
            if (tasks != null) {
                for (SceneTask task : tasks) {
                    Map<String, Object> property = task.getExecutorProperty();
                    if (property != null && property.containsKey(String.valueOf(function.getDpId()))) {
                        wrapper.setChooseKey(property.get(String.valueOf(function.getDpId())));
                    }
                }
            }
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    /** One row a kind of condition (weather, time, ...): its name, kind, entity type and operators. */
    public static List<ConditionBeanWrapper> getActionContionWrappList(ArrayList<ConditionListBean> conditions) {
        List<ConditionBeanWrapper> wrappers = new ArrayList<>();
        if (conditions == null) {
            return wrappers;
        }
        for (ConditionListBean condition : conditions) {
            ConditionBeanWrapper wrapper = new ConditionBeanWrapper();
            Object name = condition.getEntityName();
            Object type = condition.getType();
            wrapper.setName(name == null ? null : String.valueOf(name));
            wrapper.setType(type == null ? null : String.valueOf(type));
            wrapper.setEntityType(condition.getEntityType());
            wrapper.setOperators(condition.getOperators());
            wrappers.add(wrapper);
        }
        return wrappers;
    }
}
