package com.tuya.smart.panel.usecase.panelmore.service;

import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;

/** Receives a row that an extension adds to the "more" menu later. */
public interface IMenuItemCallback {
    void setMenuItem(IMenuBean bean);
}
