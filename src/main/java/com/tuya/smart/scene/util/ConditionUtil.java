/*
 * Checks and conversions for scene conditions. In AND mode only one special condition (see
 * isSpecialCondition) may be present: canAddConditionToListWhenAndMode tests a candidate against a
 * list, and existConflictConditionWhenAndMode flags a list that already holds two.
 * taskTransConditionBeanWrapper finds the device data-point task whose dp id matches a condition's
 * expression and builds a ConditionBeanWrapper from it. The wrapper holds the chosen operator and
 * value, the allowed operators, and paired lists of range keys and values.
 */
package com.tuya.smart.scene.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionUtil {

    /**
     * Builds a throwaway condition from only type and sub id, the two fields isSpecialCondition
     * reads, then delegates to the list overload.
     */
    public static boolean canAddConditionToListWhenAndMode(List<SceneCondition> list, int entityType, String entitySubIds) {
        SceneCondition sceneCondition = new SceneCondition();
        sceneCondition.setEntityType(entityType);
        sceneCondition.setEntitySubIds(entitySubIds);
        return canAddConditionToListWhenAndMode(list, sceneCondition);
    }

    /**
     * More than one special condition in the list counts as a conflict.
     */
    public static boolean existConflictConditionWhenAndMode(List<SceneCondition> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Returns true as soon as a second special condition is seen: [type 10, type 5, type 16]
        // returns true at the third item.
        int specialTimeCondCount = 0;
        for (int i = 0; i < list.size(); i++) {
            SceneCondition condition = list.get(i);
            if (isSpecialCondition(condition)) {
                specialTimeCondCount++;
            }
            if (specialTimeCondCount > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entity types 10, 16 and 6, or type 3 with sub id "sunsetrise", are special conditions.
     */
    private static boolean isSpecialCondition(SceneCondition condition) {
        // The list is rebuilt on every call; contains compares by equals, so the entity type
        // matches by value.
        List<Integer> specialList = new ArrayList<Integer>() {{
            add(10);
            add(16);
            add(6);
        }};

        if (specialList.contains(condition.getEntityType())) {
            return true;
        } else if (condition.getEntityType() == 3 && TextUtils.equals(condition.getEntitySubIds(), "sunsetrise")) {
            return true;
        }
        return false;
    }

    /**
     * A non-special candidate is always allowed; a special one is allowed only when the list is
     * null, empty or holds no special condition.
     */
    public static boolean canAddConditionToListWhenAndMode(List<SceneCondition> list, SceneCondition condition) {
        if (!isSpecialCondition(condition)) {
            return true;
        }
        if (list == null || list.isEmpty()) {
            return true;
        }

        // E.g. adding type 6 to [type 3 "sunsetrise"] returns false, while adding it to [type 3
        // with any other sub id] returns true.
        for (int i = 0; i < list.size(); i++) {
            SceneCondition listCondition = list.get(i);
            if (isSpecialCondition(listCondition)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 数据转换
     */
    public static ConditionBeanWrapper taskTransConditionBeanWrapper(List<TaskListBean> taskListBeans, SceneCondition sceneCondition, String entityId) {
        // Returns null when no task matches any expression. A match in a later task replaces the
        // wrapper built for an earlier one, because break leaves only the inner loop.
        // taskListBeans and getExpr() must be non-null.
        ConditionBeanWrapper conditionBeanWrapper = null;
        for (TaskListBean task : taskListBeans) {
            for (Object expr : sceneCondition.getExpr()) {
                // Non-list expressions keep "0" but are never compared, since matching happens
                // only inside the List branch.
                String dpIdStr = "0";
                if (expr instanceof List) {
                    List arrayList = (List) expr;

                    // Type 13 nests the triple two levels deeper: [[["$dp5", ">", 30]]] yields
                    // "5", while a flat ["$dp12", "==", "1", 250] yields "12".
                    if (sceneCondition.getEntityType() == 13) {
                        List arrayListTemp = (List) arrayList.get(0);
                        List arrayListItem = (List) arrayListTemp.get(0);
                        dpIdStr = String.valueOf(arrayListItem.get(0)).replace("$dp", "");
                    } else {
                        dpIdStr = String.valueOf(arrayList.get(0)).replace("$dp", "");
                    }

                    // Compared as strings, so dp id 12 matches "12".
                    if (TextUtils.equals(String.valueOf(task.getDpId()), dpIdStr)) {
                        //处理对应condition
                        conditionBeanWrapper = new ConditionBeanWrapper();
                        // Raw and string data points offer only "==", with the dp id as the chosen
                        // key; the expression's own operator and value are not used.
                        if (TextUtils.equals(task.getType(), "raw") || TextUtils.equals(task.getType(), "string")) {
                            // 转换 dp  条件
                            // eg : ["$dp12", "==", "1", 250]
                            conditionBeanWrapper.setChoosedOperator("==");
                            conditionBeanWrapper.setChooseKey(String.valueOf(task.getDpId()));
                            List<String> operators = new ArrayList<>();
                            operators.add("==");
                            conditionBeanWrapper.setOperators(operators);
                        } else {
                            // Other types take operator and value from positions 1 and 2 of the
                            // same triple that supplied the dp id, and the allowed operators from
                            // the task.
                            if (sceneCondition.getEntityType() == 13) {
                                List arrayListTemp = (List) arrayList.get(0);
                                List arrayListItem = (List) arrayListTemp.get(0);
                                conditionBeanWrapper.setChoosedOperator(String.valueOf(arrayListItem.get(1)));
                                conditionBeanWrapper.setChooseKey(arrayListItem.get(2));
                                conditionBeanWrapper.setOperators(task.getOperators());
                            } else {
                                conditionBeanWrapper.setChoosedOperator(String.valueOf(arrayList.get(1)));
                                conditionBeanWrapper.setChooseKey(arrayList.get(2));
                                conditionBeanWrapper.setOperators(task.getOperators());
                            }
                        }
                        // The object returned by getCondCalExtraInfo is modified and then stored
                        // in the wrapper; for type 13 its time window comes from the condition, or
                        // 0 when the condition has no extra info.
                        if (task.getCondCalExtraInfo() != null) {
                            ConditionExtraInfoBean extraInfo = task.getCondCalExtraInfo();
                            if (sceneCondition.getEntityType() == 13) {
                                extraInfo.setTimeWindow(sceneCondition.getExtraInfo() != null ? sceneCondition.getExtraInfo().getTimeWindow() : 0L);
                            }
                            conditionBeanWrapper.setExtraInfo(extraInfo);

                        }

                        conditionBeanWrapper.setDpId(task.getDpId());
                        // The sub id is "dp" plus the id, e.g. "dp12".
                        conditionBeanWrapper.setEntitySubId("dp" + task.getDpId());
                        conditionBeanWrapper.setEntityId(entityId);
                        conditionBeanWrapper.setEntityName(task.getName());
                        conditionBeanWrapper.setName(task.getName());
                        conditionBeanWrapper.setEntityType(task.getEntityType());
                        HashMap<?, ?> tasksMap = task.getTasks();
                        List rangeKeys = new ArrayList<>();
                        List rangeValues = new ArrayList<>();
                        String taskType = task.getType();
                        //开关
                        if (TextUtils.equals(taskType, "bool")) {
                            // Keys and values are added in the map's iteration order, so they stay
                            // paired by index.
                            for (Map.Entry<?, ?> entry : tasksMap.entrySet()) {
                                rangeKeys.add(entry.getKey());
                                rangeValues.add(entry.getValue());
                            }
                        } else if (TextUtils.equals(taskType, "enum")) {
                            if (task.getEntityType() == 7) {
                                //需要特殊排序
                                try {
                                    // Keys are cast to Integer and sorted ascending, with values
                                    // fetched in that order, so keys {3,1,2} give [1,2,3]. A
                                    // non-Integer key throws before anything is added to the
                                    // ranges, and the catch then refills them in map order.
                                    List<Integer> mList = new ArrayList<>();
                                    for (Object key : task.getTasks().keySet()) {
                                        mList.add((Integer) key);
                                    }
                                    // 排序
                                    Collections.sort(mList);
                                    rangeKeys.addAll(mList);
                                    for (Integer key : mList) {
                                        rangeValues.add(task.getTasks().get(key));
                                    }
                                } catch (Exception e) {
                                    for (Map.Entry<?, ?> entry : task.getTasks().entrySet()) {
                                        rangeKeys.add(entry.getKey());
                                        rangeValues.add(entry.getValue());
                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                for (Map.Entry<?, ?> entry : task.getTasks().entrySet()) {
                                    rangeKeys.add(entry.getKey());
                                    rangeValues.add(entry.getValue());
                                }
                            }
                        } else if (TextUtils.equals(taskType, "raw") || TextUtils.equals(taskType, "string")) {
                            // A single pair: the dp id and the task name.
                            rangeKeys.add(String.valueOf(task.getDpId()));
                            rangeValues.add(String.valueOf(task.getName()));
                        } else {
                            // Any other type gets empty ranges, and its value schema is serialized
                            // to JSON as the detail instead.
                            conditionBeanWrapper.setActDetail(JSON.toJSONString(task.getValueSchemaBean()));
                        }
                        conditionBeanWrapper.setType(taskType);
                        conditionBeanWrapper.setId(task.getId());
                        conditionBeanWrapper.setRangeKeys(rangeKeys);
                        conditionBeanWrapper.setRangeValues(rangeValues);
                        // Skips this task's remaining expressions; the outer loop still goes on to
                        // the next task.
                        break;
                    }
                }
            }
        }
        return conditionBeanWrapper;
    }
}
