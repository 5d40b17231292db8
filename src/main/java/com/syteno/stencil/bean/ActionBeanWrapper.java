package com.syteno.stencil.bean;

import com.tuya.smart.android.device.bean.ValueSchemaBean;

import java.util.List;

/**
 * One choice of a scene action or condition screen's list: its id (the row's menu tag), the data
 * point it is about (number, name, type: bool, enum, value, ...), the values it can take (range keys
 * and their names) or, for a value data point, its schema, and the key chosen for it.
 */
public class ActionBeanWrapper implements java.io.Serializable {
    private long id;
    private long dpId;
    private String name;
    private String type;
    private Object chooseKey;
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    private ValueSchemaBean valueSceheamData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDpId() {
        return dpId;
    }

    public void setDpId(long dpId) {
        this.dpId = dpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getChooseKey() {
        return chooseKey;
    }

    public void setChooseKey(Object chooseKey) {
        this.chooseKey = chooseKey;
    }

    public List<Object> getRangeKeys() {
        return rangeKeys;
    }

    @SuppressWarnings("unchecked")
    public void setRangeKeys(List rangeKeys) {
        this.rangeKeys = rangeKeys;
    }

    public List<String> getRangeValues() {
        return rangeValues;
    }

    @SuppressWarnings("unchecked")
    public void setRangeValues(List rangeValues) {
        this.rangeValues = rangeValues;
    }

    public ValueSchemaBean getValueSceheamData() {
        return valueSceheamData;
    }

    public void setValueSceheamData(ValueSchemaBean valueSceheamData) {
        this.valueSceheamData = valueSceheamData;
    }

    /**
     * The chosen key as the list shows it: the name of the chosen range key (bool, enum), else the
     * key itself; empty while nothing is chosen.
     */
    public String getChooseRangeValue() {
        if (chooseKey == null) {
            return "";
        }
        if (rangeKeys != null && rangeValues != null) {
            for (int i = 0; i < rangeKeys.size() && i < rangeValues.size(); i++) {
                if (String.valueOf(rangeKeys.get(i)).equals(String.valueOf(chooseKey))) {
                    return rangeValues.get(i);
                }
            }
        }
        return String.valueOf(chooseKey);
    }
}
