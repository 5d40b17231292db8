package com.tuya.smart.widget.bean;

import com.tuya.smart.bean.UIBaseBean;

/**
 * The UI config entry of a text view, button or edit text (see UIBaseBean).
 */
public class TYTextViewBean extends UIBaseBean {
}
