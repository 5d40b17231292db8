package com.tuya.smart.scene.base.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.bean.ActionBeanWrapper;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;

import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;

import java.util.ArrayList;
import java.util.HashMap;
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
            wrapper.setDpId(function.getDpId());
            wrapper.setName(function.getName());
            wrapper.setType(function.getType());
            wrapper.setValueType(function.getType());
            fillRange(wrapper, function.getType(), function.getProperty());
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

    /**
     * A data point's values from its schema property (JSON): a bool's true and false, an enum's
     * range, and its value schema (a value's range, step, scale and unit).
     */
    private static void fillRange(ActionBeanWrapper wrapper, String type, String property) {
        JSONObject json = TextUtils.isEmpty(property) ? new JSONObject() : JSON.parseObject(property);
        List<Object> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        if (TextUtils.equals(type, "bool")) {
            keys.add(true);
            values.add("true");
            keys.add(false);
            values.add("false");
        } else if (TextUtils.equals(type, "enum")) {
            JSONArray range = json.getJSONArray("range");
            if (range != null) {
                for (Object item : range) {
                    keys.add(item);
                    values.add(String.valueOf(item));
                }
            }
        }
        // a value's schema; the other kinds' is empty (no range, no unit), as the rows read it for every kind
        wrapper.setValueSceheamData(JSON.parseObject(json.toJSONString(), ValueSchemaBean.class));
        wrapper.setRangeKeys(keys);
        wrapper.setRangeValues(values);
    }

    /** The data points an action sets: the row's data point to the chosen key. */
    public static Map<String, Object> deviceMap(ActionBeanWrapper wrapper, Object chooseKey) {
        Map<String, Object> map = new HashMap<>();
        if (chooseKey != null) {
            map.put(String.valueOf(wrapper.getDpId()), chooseKey);
        }
        return map;
    }

    /**
     * The chosen key as a person reads it: a range key's name, a percentage, a time or a value
     * scaled and with its unit.
     */
    public static String deviceShowValue(Activity activity, ActionBeanWrapper wrapper, boolean isPercent, boolean isPercent1, boolean isSecondToHour) {
        Object key = wrapper.getChooseKey();
        if (key == null) {
            return "";
        }
        ValueSchemaBean schema = wrapper.getValueSceheamData();
        if (TextUtils.equals(wrapper.getType(), "value") && schema != null) {
            int value = (int) Double.parseDouble(String.valueOf(key));
            if (isPercent) {
                return PercentUtils.getPercent(value, schema.getMin(), schema.getMax());
            }
            if (isPercent1) {
                return PercentUtils.getPercentFromOne(value, schema.getMin(), schema.getMax());
            }
            if (isSecondToHour) {
                return TimeTransferUtils.secondToShowText(activity, value);
            }
            String unit = schema.getUnit() == null ? "" : schema.getUnit();
            if (schema.getScale() > 0) {
                return String.format("%." + schema.getScale() + "f", value / Math.pow(10, schema.getScale())) + unit;
            }
            return value + unit;
        }
        String shown = wrapper.getChooseRangeValue();
        return shown == null ? String.valueOf(key) : shown;
    }

    /** The action's display: its data point to [name, shown value] (a list of strings). */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> deviceActionMap(Activity activity, ActionBeanWrapper wrapper, boolean isPercent, boolean isPercent1, boolean isSecondToHour, boolean isSecondToHour1) {
        Map<String, Object> map = new HashMap<>();
        List<String> display = new ArrayList<>();
        display.add(wrapper.getName());
        display.add(deviceShowValue(activity, wrapper, isPercent, isPercent1, isSecondToHour || isSecondToHour1));
        map.put(String.valueOf(wrapper.getDpId()), display);
        return (Map<String, T>) map;
    }

    /** As above; a temperature shows the value converted to the user's unit. */
    public static Map<String, List<String>> deviceActionMap(Activity activity, FunctionListBeanWrapper wrapper, boolean isPercent, boolean isPercent1, boolean isSecondToHour, boolean isSecondToHour1, boolean isTemp, String originTempValue) {
        Map<String, List<String>> map = OperatorGenerateDataManager.<List<String>>deviceActionMap(activity, wrapper, isPercent, isPercent1, isSecondToHour, isSecondToHour1);
        if (isTemp && !TextUtils.isEmpty(originTempValue)) {
            map.get(String.valueOf(wrapper.getDpId())).set(1, originTempValue);
        }
        return map;
    }

    /** The action's extra property: which of its data points are shown as percentages. */
    public static Map<String, Object> generateDeviceInputTypeExtraProperty(ActionBeanWrapper wrapper, boolean isPercent, boolean isPercent1, boolean isSecondToHour, boolean isSecondToHour1, Map<String, Object> extraProperty) {
        Map<String, Object> map = extraProperty == null ? new HashMap<String, Object>() : extraProperty;
        String dpId = String.valueOf(wrapper.getDpId());
        if (isPercent) {
            map.put("inputType", "percent");
            map.put("dpId", dpId);
        } else if (isPercent1) {
            map.put("inputType", PercentUtils.INPUT_TYPE_PERCENT_1);
            map.put("dpId", dpId);
        }
        return map;
    }

    /** A condition's expression: [[prefix + sub id, the chosen operator, value]]. */
    public static List<Object> generateDeviceConditionExpr(ConditionBeanWrapper wrapper, Object value, String prefix, String subId) {
        List<Object> rule = new ArrayList<>();
        rule.add(prefix + subId);
        rule.add(TextUtils.isEmpty(wrapper.getChoosedOperator()) ? "==" : wrapper.getChoosedOperator());
        rule.add(value);
        List<Object> expr = new ArrayList<>();
        expr.add(rule);
        return expr;
    }

    /** A condition's extra info: the data point shown as a percentage, a temperature's unit. */
    public static ConditionExtraInfoBean generateExtraInfoBean(ConditionBeanWrapper wrapper, Boolean isPercent, Boolean isPercent1, Object chooseKey, String subId) {
        ConditionExtraInfoBean bean = new ConditionExtraInfoBean();
        if (Boolean.TRUE.equals(isPercent)) {
            Map<String, String> percent = new HashMap<>();
            percent.put(subId, "percent");
            bean.setPercent(percent);
        } else if (Boolean.TRUE.equals(isPercent1)) {
            Map<String, String> percent1 = new HashMap<>();
            percent1.put(subId, PercentUtils.INPUT_TYPE_PERCENT_1);
            bean.setPercent1(percent1);
        }
        if (TextUtils.equals(subId, "temp")) {
            bean.setTempUnit(wrapper.getValueUnit());
        }
        return bean;
    }

    /** The chosen condition as shown: its operator sign (value conditions) and value (unset flags: no). */
    public static String getChooseValue(ConditionBeanWrapper wrapper, Boolean isPercent, Boolean isPercent1) {
        return getChooseValue(wrapper, Boolean.TRUE.equals(isPercent), Boolean.TRUE.equals(isPercent1), false);
    }

    /** As above; a count-down shows its seconds as a time. */
    public static String getChooseValue(ConditionBeanWrapper wrapper, boolean isPercent, boolean isPercent1, boolean isCountDown) {
        String operator = "";
        if (TextUtils.equals(wrapper.getType(), "value") && !TextUtils.isEmpty(wrapper.getChoosedOperator())) {
            operator = wrapper.getChoosedOperator();
        }
        if (isCountDown && wrapper.getChooseKey() != null) {
            int[] hms = TimeTransferUtils.sToHms((int) Double.parseDouble(String.valueOf(wrapper.getChooseKey())));
            return operator + String.format("%02d:%02d:%02d", hms[0], hms[1], hms[2]);
        }
        return operator + deviceShowValue(null, wrapper, isPercent, isPercent1, false);
    }
}
