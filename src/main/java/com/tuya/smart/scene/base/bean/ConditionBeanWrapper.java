package com.tuya.smart.scene.base.bean;

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.ConditionActionRespBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;

import java.util.List;

/**
 * One data point of a device (or a kind of weather, time, place) as a scene condition: its operators
 * and the one chosen, the chosen value (key), the values it can take (range keys and their names)
 * or, for a value data point, its schema (actDetail), and the type of the data point (bool, enum,
 * value, raw, string).
 */
public class ConditionBeanWrapper extends ActionBeanWrapper {
    private String entityId;
    private String entitySubId;
    private String entityName;
    private int entityType;
    private int condType;
    private String iconUrl;
    private List<String> operators;
    private String choosedOperator;
    private ConditionExtraInfoBean extraInfo;
    private String actDetail;
    private List<String> mcGroupNames;
    private int minutes;
    private String showValue;
    private String valueUnit;

    public ConditionBeanWrapper() {
    }

    /** A data point condition as the cloud answers it (its id). */
    public ConditionBeanWrapper(ConditionActionRespBean respBean) {
        setId(respBean.getId());
    }

    public List<String> getMcGroupNames() {
        return mcGroupNames;
    }

    public void setMcGroupNames(List<String> mcGroupNames) {
        this.mcGroupNames = mcGroupNames;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntitySubId() {
        return entitySubId;
    }

    public void setEntitySubId(String entitySubId) {
        this.entitySubId = entitySubId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public int getCondType() {
        return condType;
    }

    public void setCondType(int condType) {
        this.condType = condType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
    }

    public List<String> getOperators() {
        return operators;
    }

    public String getChoosedOperator() {
        return choosedOperator;
    }

    public void setChoosedOperator(String choosedOperator) {
        this.choosedOperator = choosedOperator;
    }

    public ConditionExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ConditionExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setActDetail(String actDetail) {
        this.actDetail = actDetail;
    }

    /** A value data point's schema: the one set, else the one its actDetail holds. */
    @Override
    public ValueSchemaBean getValueSceheamData() {
        ValueSchemaBean schema = super.getValueSceheamData();
        if (schema == null && actDetail != null) {
            schema = JSON.parseObject(actDetail, ValueSchemaBean.class);
            setValueSceheamData(schema);
        }
        return schema;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    /** The unit of a value condition: the one set (weather), else its schema's. */
    public String getValueUnit() {
        if (valueUnit == null && getValueSceheamData() != null) {
            return getValueSceheamData().getUnit();
        }
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }
}
