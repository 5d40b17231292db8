/*
 * Converts the cloud-activation menu entry into a VerticalSubtitleClickableBean. The bean gets the
 * title, the subtitle, a numeric id from the target and a loading flag from the data. Other tags
 * return null.
 */
package com.tuya.smart.panel.base.utils.transfer;

import com.tuya.smart.panel.base.view.plug.verticalSubtitle.VerticalSubtitleClickableBean;
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.usecase.panelmore.manager.IUIItemBeanTransfer;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class VerticalSubtitleTransfer implements IUIItemBeanTransfer {

    @Override
    public IUIItemBean transfer(IMenuBean bean) {
        if (bean.getTag() == PanelMoreConfigTag.Companion.getTAG_CONNECT_CLOUD_ACTIVATION()) {
            VerticalSubtitleClickableBean subtitleBean = new VerticalSubtitleClickableBean();
            subtitleBean.setText(bean.getTitle());
            subtitleBean.setSubTitle(bean.getSubTitle());
            subtitleBean.setId(Integer.parseInt(bean.getTarget()));
            // Data is expected to be a Boolean; any other non-null type throws ClassCastException.
            subtitleBean.setLoading((Boolean) bean.getData());
            return subtitleBean;
        }
        return null;
    }
}
