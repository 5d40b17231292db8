package com.tuya.smart.panel.base.view.plug.customheader;

import com.tuya.smart.uispec.list.plug.text.TextBean;

import java.util.HashMap;

/** The "more" menu's header row when an app registers its own header view: the row's data map. */
public class CustomHeaderViewBean extends TextBean {
    private HashMap data;

    public HashMap getData() {
        return data;
    }

    public void setData(HashMap data) {
        this.data = data;
    }
}
