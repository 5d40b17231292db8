package com.tuya.smart.scene.base.event.model;

import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;

/**
 * A device function of a task that its operate screen changed.
 */
public class SceneModifyFunctionEventModel {

    private final FunctionListBeanWrapper wrapper;

    public SceneModifyFunctionEventModel(FunctionListBeanWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public FunctionListBeanWrapper getBean() {
        return wrapper;
    }
}
