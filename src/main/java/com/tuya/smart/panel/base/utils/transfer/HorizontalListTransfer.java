/*
 * Maps the third-party control menu entry to a HorizontalListBean whose list is the entry's data.
 * A different tag, or null data, yields null, so no row is built.
 */
package com.tuya.smart.panel.base.utils.transfer;

import com.tuya.smart.panel.base.view.plug.horizontalList.HorizontalListBean;
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.usecase.panelmore.manager.IUIItemBeanTransfer;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

public class HorizontalListTransfer implements IUIItemBeanTransfer {
    @Override
    public IUIItemBean transfer(IMenuBean bean) {
        if (bean.getTag().equals(PanelMoreConfigTag.Companion.getTAG_THIRD_CONTROL())) {
            // Without this check the row would be created with a null list.
            if (bean.getData() == null) {
                return null;
            }
            HorizontalListBean listBean = new HorizontalListBean();
            // Raw cast: only the List type is checked here, not the element types.
            listBean.setList((List) bean.getData());
            return listBean;
        }
        return null;
    }
}
