package com.tuya.smart.scene.base.bean;

import com.syteno.stencil.bean.ActionBeanWrapper;
import com.tuya.smart.home.sdk.bean.scene.FunctionDataPoint;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;

/**
 * One device function of a scene action, as the action screens list it: the function and the value
 * chosen for it (ActionBeanWrapper's choose key). Function type 0 is a plain data point, 1 a light's
 * (colour, brightness, temperature: its value type says which); a function the user can't edit
 * sends its default value.
 */
public class FunctionListBeanWrapper extends ActionBeanWrapper {
    private FunctionListBean bean;
    private int functionType;
    private String valueType;
    private boolean editable = true;
    private Object defaultValue;
    private ExtraPropertyBean extraProperty;
    private FunctionDataPoint.StepDpPropertyBean stepHighDpProperty;
    private FunctionDataPoint.StepDpPropertyBean stepLowDpProperty;

    public FunctionListBean getBean() {
        return bean;
    }

    public void setBean(FunctionListBean bean) {
        this.bean = bean;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public ExtraPropertyBean getExtraProperty() {
        return extraProperty;
    }

    public void setExtraProperty(ExtraPropertyBean extraProperty) {
        this.extraProperty = extraProperty;
    }

    public FunctionDataPoint.StepDpPropertyBean getStepHighDpProperty() {
        return stepHighDpProperty;
    }

    public void setStepHighDpProperty(FunctionDataPoint.StepDpPropertyBean stepHighDpProperty) {
        this.stepHighDpProperty = stepHighDpProperty;
    }

    public FunctionDataPoint.StepDpPropertyBean getStepLowDpProperty() {
        return stepLowDpProperty;
    }

    public void setStepLowDpProperty(FunctionDataPoint.StepDpPropertyBean stepLowDpProperty) {
        this.stepLowDpProperty = stepLowDpProperty;
    }
}
