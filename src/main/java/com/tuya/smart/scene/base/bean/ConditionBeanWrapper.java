package com.tuya.smart.scene.base.bean;

import com.syteno.stencil.bean.ConditionActionRespBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;

import java.util.List;

/**
 * One data point of a device as a scene condition: its operators and the one chosen, the chosen
 * value (key), the values it can take (range keys and their names) or, for a value data point,
 * its schema (actDetail), and the type of the data point (bool, enum, value, raw, string).
 */
public class ConditionBeanWrapper {
    private long id;
    private String name;
    private String type;
    private long dpId;
    private String entityId;
    private String entitySubId;
    private String entityName;
    private int entityType;
    private List<String> operators;
    private String choosedOperator;
    private Object chooseKey;
    private ConditionExtraInfoBean extraInfo;
    private String actDetail;
    private List rangeKeys;
    private List rangeValues;
    private List<String> mcGroupNames;

    public ConditionBeanWrapper() {
    }

    /** A data point condition as the cloud answers it (its id). */
    public ConditionBeanWrapper(ConditionActionRespBean respBean) {
        this.id = respBean.getId();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getMcGroupNames() {
        return mcGroupNames;
    }

    public void setMcGroupNames(List<String> mcGroupNames) {
        this.mcGroupNames = mcGroupNames;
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

    public void setDpId(long dpId) {
        this.dpId = dpId;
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

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
    }

    public void setChoosedOperator(String choosedOperator) {
        this.choosedOperator = choosedOperator;
    }

    public Object getChooseKey() {
        return chooseKey;
    }

    public List<String> getOperators() {
        return operators;
    }

    public void setChooseKey(Object chooseKey) {
        this.chooseKey = chooseKey;
    }

    public void setExtraInfo(ConditionExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setActDetail(String actDetail) {
        this.actDetail = actDetail;
    }

    public void setRangeKeys(List rangeKeys) {
        this.rangeKeys = rangeKeys;
    }

    public void setRangeValues(List rangeValues) {
        this.rangeValues = rangeValues;
    }
}
