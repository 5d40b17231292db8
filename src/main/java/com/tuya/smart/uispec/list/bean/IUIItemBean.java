package com.tuya.smart.uispec.list.bean;

/**
 * One row of a uispec list; each BaseUIDelegate shows the rows of its own bean type.
 */
public interface IUIItemBean {
}
