package com.tuya.smart.panel.usecase.panelmore.manager;

import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

/** Turns a menu row of its kind into the list item that shows it; null for rows of other kinds. */
public interface IUIItemBeanTransfer {
    IUIItemBean transfer(IMenuBean bean);
}
