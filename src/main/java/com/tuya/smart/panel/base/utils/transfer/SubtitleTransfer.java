/*
 * Converts the OTA menu entry into a SubtitleClickableBean2 with title, subtitle, tag and an id
 * parsed from the target. Other tags return null.
 */
package com.tuya.smart.panel.base.utils.transfer;

import com.tuya.smart.panel.base.view.plug.subtitle.SubtitleClickableBean2;
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.usecase.panelmore.manager.IUIItemBeanTransfer;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class SubtitleTransfer implements IUIItemBeanTransfer {

    @Override
    public IUIItemBean transfer(IMenuBean bean) {
        if (bean.getTag() == PanelMoreConfigTag.Companion.getTAG_OTA()) {
            SubtitleClickableBean2 subtitleBean = new SubtitleClickableBean2();
            subtitleBean.setText(bean.getTitle());
            subtitleBean.setSubTitle(bean.getSubTitle());
            subtitleBean.setTag(bean.getTag());
            // Same parsing rule as the other subtitle rows: "3" becomes id 3, and a non-numeric
            // target throws NumberFormatException.
            subtitleBean.setId(Integer.parseInt(bean.getTarget()));
            // When data is present it must be a Boolean for the new-version marker; null data
            // leaves the bean's default hasNew untouched.
            if (bean.getData() != null) {
                subtitleBean.setHasNew((Boolean) bean.getData());
            }
            return subtitleBean;
        }
        return null;
    }
}
