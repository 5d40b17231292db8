/*
 * Converts the panel-more menu entry tagged as the custom header into a CustomHeaderViewBean that
 * carries the entry's data map. Any other tag yields null, so a different transfer can handle that
 * entry.
 */
package com.tuya.smart.panel.base.utils.transfer;

import com.tuya.smart.panel.base.view.plug.customheader.CustomHeaderViewBean;
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.usecase.panelmore.manager.IUIItemBeanTransfer;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.HashMap;

public class CustomHeaderTransfer implements IUIItemBeanTransfer {
    @Override
    public IUIItemBean transfer(IMenuBean bean) {
        if (bean.getTag().equals(PanelMoreConfigTag.Companion.getTAG_CUSTOM_HEADER())) {
            CustomHeaderViewBean data = new CustomHeaderViewBean();
            // The cast expects the data to be a HashMap; any other non-null type throws
            // ClassCastException.
            data.setData((HashMap) bean.getData());
            return data;
        }
        return null;
    }
}
