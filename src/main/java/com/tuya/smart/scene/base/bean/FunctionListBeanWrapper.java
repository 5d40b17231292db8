package com.tuya.smart.scene.base.bean;

/**
 * One device function of a scene action, as the action screens list it.
 */
public class FunctionListBeanWrapper {
}
