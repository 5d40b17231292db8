package com.tuya.smart.panel.usecase.panelmore.data.source;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

/** Where the "more" menu's rows of a device or group come from: the device first, then its rows. */
public interface IPanelMoreSource {
    void setBaseData(String devId, String panelName, String panelPosition, int otaStatus);

    void getMenuList(ITuyaResultCallback<List<IUIItemBean>> callback);
}
