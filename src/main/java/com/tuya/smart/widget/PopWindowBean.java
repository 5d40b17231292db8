package com.tuya.smart.widget;

import com.tuya.smart.bean.UIBaseBean;

/**
 * The UI config entry of a popup's cancel button (UiConfigTool): its background, text colour and
 * font, and the popup's corner radius.
 */
public class PopWindowBean extends UIBaseBean {

    public String cancelBackgroundColor;
    public String cancelColor;
    public String cancelFont;
}
