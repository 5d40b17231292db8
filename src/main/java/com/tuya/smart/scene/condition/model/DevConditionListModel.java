/*
 * Turns a device's condition data points into ConditionBeanWrapper objects, holds them in
 * mDataList, and lets callers look them up and replace them by id. getConditionActionList fetches
 * the device's operation list from the SDK and converts it with taskTransConditionBeanWrapper. It
 * then replaces mDataList and posts what code 2; errors post code 1. getConditionBeanList hands
 * out the field itself, which subclasses share.
 */
package com.tuya.smart.scene.condition.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.syteno.stencil.bean.ConditionActionRespBean;
import com.syteno.stencil.bean.ConditionReqBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DevConditionListModel extends BaseModel implements IConditionListModel {
    private static final String TAG = "DevConditionListModel ggg";
    public final static int WHAT_GET_CONDITION_ACTION_LIST_SUCCESS = 2;
    public final static int WHAT_GET_CONDITION_ACTION_LIST_FAILURE = 1;

    /**
     * Returned directly by getConditionBeanList, so changes that callers make to the list show up
     * here.
     */
    protected List<ConditionBeanWrapper> mDataList = new ArrayList<>();


    public DevConditionListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public ConditionBeanWrapper getConditionActionBean(long id) {

        if (null == mDataList) {
            return null;
        }
        for (ConditionBeanWrapper bean : mDataList) {
            if (id == bean.getId()) {

                return bean;
            }
        }
        return null;

    }


    @Override
    public void getConditionActionList(final String devId) {

        // A device that is not in the SDK's local cache is skipped with no success or error
        // message.
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
            return;
        }
        TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(devId, new ITuyaResultCallback<List<TaskListBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(1, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<TaskListBean> result) {
                List<ConditionBeanWrapper> wrappList = taskTransConditionBeanWrapper(result, devId);
                // Cleared before adding, so repeated loads replace entries rather than pile them
                // up.
                mDataList.clear();
                mDataList.addAll(wrappList);
                resultSuccess(2, null);
            }
        });


    }

    /**
     * For each response bean, finds the expression entry whose first element, with "$dp" removed,
     * equals the bean id. It then copies element 1 as the chosen operator and element 2 as the
     * chosen value; e.g. ["$dp1", "==", true] matches id 1. The first match wins, and a bean with
     * no match gets no choice.
     */
    private static List<ConditionBeanWrapper> getActionWrappList(ArrayList<ConditionActionRespBean> data, ConditionReqBean beans) {
        List<ConditionBeanWrapper> datas = new ArrayList<>();
        if (data != null) {
            for (ConditionActionRespBean respBean : data) {
                ConditionBeanWrapper wrapp = new ConditionBeanWrapper(respBean);

                for (List<Object> condition : beans.getExpr()) {
                    String id = String.valueOf(condition.get(0)).replace("$dp", "");


                    if (TextUtils.equals(String.valueOf(respBean.getId()), id)) {
                        wrapp.setChoosedOperator(String.valueOf(condition.get(1)));
                        wrapp.setChooseKey(condition.get(2));
                        break;
                    }
                }
                datas.add(wrapp);

            }
        }

        return datas;
    }

    @Override
    public List<ConditionBeanWrapper> getConditionBeanList() {
        return mDataList;
    }

    /**
     * Builds one wrapper per task, copying ids and names, then fills rangeKeys and rangeValues
     * according to the data point type.
     */
    public List<ConditionBeanWrapper> taskTransConditionBeanWrapper(List<TaskListBean> data, String devId) {
        List<ConditionBeanWrapper> beans = new ArrayList<>();

        for (TaskListBean taskListBean : data) {

            List keys = new ArrayList<>();
            List values = new ArrayList<>();
            ConditionBeanWrapper bean = new ConditionBeanWrapper();
            bean.setEntityId(devId);
            bean.setOperators(taskListBean.getOperators());
            bean.setEntityName(taskListBean.getName());
            bean.setDpId(taskListBean.getDpId());
            bean.setId(taskListBean.getId());
            bean.setName(taskListBean.getName());
            bean.setMcGroupNames(taskListBean.getMcGroupNames());
            bean.setExtraInfo(taskListBean.getCondCalExtraInfo());
            bean.setEntityType(taskListBean.getEntityType());
            HashMap map = taskListBean.getTasks();

            String type = taskListBean.getType();

            // Bool keys and values follow the map's own iteration order.
            if (TextUtils.equals(type, "bool")) {
                Set<Map.Entry> sets = map.entrySet();
                for (Map.Entry entry : sets) {
                    keys.add(entry.getKey());
                    values.add(entry.getValue());
                }
            } else if (TextUtils.equals(type, "enum")) {
                // For entity type 7, enum keys are read as Integers and sorted ascending, so {3,
                // 1, 2} becomes 1, 2, 3 with the values looked up in that order.
                if (taskListBean.getEntityType() == 7) {

                    try {

                        List<Integer> sortKeys = new ArrayList<>();
                        Iterator iterator = taskListBean.getTasks().keySet().iterator();//获得Map的正序遍历器对象
                        while (iterator.hasNext()) {
                            Integer key = (Integer) iterator.next();
                            sortKeys.add(key);
                        }
                        Collections.sort(sortKeys);
                        keys.addAll(sortKeys);
                        for (Integer key : sortKeys) {
                            values.add(taskListBean.getTasks().get(key));
                        }
                    } catch (Exception e) {
                        for (Map.Entry entry : taskListBean.getTasks().entrySet()) {
                            keys.add(entry.getKey());
                            values.add(entry.getValue());
                        }

                        e.printStackTrace();
                    }

                } else {
                    for (Map.Entry entry : taskListBean.getTasks().entrySet()) {
                        keys.add(entry.getKey());
                        values.add(entry.getValue());
                    }
                }


            } else if (TextUtils.equals(type, "raw") || TextUtils.equals(type, "string")) {
                // Raw and string points get a single pair: the dp id as key and the task name as
                // value.
                keys.add(String.valueOf(taskListBean.getDpId()));
                values.add(String.valueOf(taskListBean.getName()));
            } else {
                // Any other type keeps empty ranges and stores its value schema as a JSON string
                // instead.
                bean.setActDetail(JSON.toJSONString(taskListBean.getValueSchemaBean()));
            }
            bean.setType(type);
            bean.setRangeKeys(keys);
            bean.setRangeValues(values);

            beans.add(bean);
        }


        return beans;
    }


    @Override
    public boolean updateConditionActionWrapper(ConditionBeanWrapper wrapper) {
        int len = mDataList.size();

        boolean isFound = false;

        for (int i = 0; i < len; i++) {
            ConditionBeanWrapper wrapper1 = mDataList.get(i);


            if (wrapper.getId() == wrapper1.getId()) {
                mDataList.set(i, wrapper);
                isFound = true;

            } else {
                wrapper1.setChooseKey(null);
                wrapper1.setChoosedOperator(null);
            }

        }


        return isFound;
    }

    @Override
    public void onDestroy() {

    }
}
