package com.tuya.smart.scene.base.bean;

import com.syteno.stencil.bean.ActionBeanWrapper;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;

/**
 * One device function of a scene action, as the action screens list it: the function and the value
 * chosen for it (ActionBeanWrapper's choose key).
 */
public class FunctionListBeanWrapper extends ActionBeanWrapper {
    private FunctionListBean bean;

    public FunctionListBean getBean() {
        return bean;
    }

    public void setBean(FunctionListBean bean) {
        this.bean = bean;
    }
}
