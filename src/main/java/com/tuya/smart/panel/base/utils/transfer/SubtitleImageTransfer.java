/*
 * Builds the clickable subtitle row for the recommended-products menu entry. It combines the
 * entry's title, tag, numeric target and data with the red-dot flag read from RedDotVisibleHelper
 * at conversion time. Any other tag returns null.
 */
package com.tuya.smart.panel.base.utils.transfer;

import com.tuya.smart.panel.base.view.plug.subImagetitle.SubtitleClickableBean3;
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.usecase.panelmore.manager.IUIItemBeanTransfer;
import com.tuya.smart.panel.utils.RedDotVisibleHelper;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class SubtitleImageTransfer implements IUIItemBeanTransfer {
    @Override
    public IUIItemBean transfer(IMenuBean bean) {
        if (bean.getTag() == PanelMoreConfigTag.Companion.getTAG_RECOMMEND_PRODUCTS()) {
            // The dot state is sampled once here, so a later change shows only after the entry is
            // transferred again.
            boolean isShow = RedDotVisibleHelper.INSTANCE.getCurrentPidRedDotStatus();
            SubtitleClickableBean3 subtitleBean = new SubtitleClickableBean3();
            subtitleBean.setText(bean.getTitle());
            subtitleBean.setTag(bean.getTag());
            // The target must be a decimal integer string; for example "12" gives id 12. A
            // non-numeric or null target throws NumberFormatException.
            subtitleBean.setId(Integer.parseInt(bean.getTarget()));
            subtitleBean.setObject(bean.getData());
            subtitleBean.setRedDotShow(isShow);

            return subtitleBean;
        }
        return null;
    }
}
