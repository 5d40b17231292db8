/*
 * Turns the menu entry tagged as the header into a HeaderViewBean for the device header row. It
 * copies the icon URL, device name and position out of the entry's string map. Other tags return
 * null.
 */
package com.tuya.smart.panel.base.utils.transfer;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.plug.header.HeaderViewBean;
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.usecase.panelmore.manager.IUIItemBeanTransfer;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.HashMap;

public class HeaderTransfer implements IUIItemBeanTransfer {
    @Override
    public IUIItemBean transfer(IMenuBean bean) {
        if (bean.getTag().equals(PanelMoreConfigTag.Companion.getTAG_HEADER())) {
            HeaderViewBean data = new HeaderViewBean();
            // A key missing from the map leaves that field null, which HeaderViewHolder treats as
            // no room line or no icon.
            HashMap<String, String> extendPlugInfo = (HashMap<String, String>) bean.getData();
            data.setIconUrl(extendPlugInfo.get("iconUrl"));
            data.setDevName(extendPlugInfo.get("devName"));
            data.setDevPosition(extendPlugInfo.get("devPosition"));
            // Fixed view id for this row, taken from the panel's resources rather than from the
            // entry.
            data.setId(R.id.rl_panel_edit_device_rl);
            return data;
        }
        return null;
    }
}
