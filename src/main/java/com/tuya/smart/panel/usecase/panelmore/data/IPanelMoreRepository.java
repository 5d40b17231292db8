package com.tuya.smart.panel.usecase.panelmore.data;

import android.content.Context;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

/** The "more" menu's rows of a device or group, from the source the app's configuration picks. */
public interface IPanelMoreRepository {
    void getMenuList(Context ctx, String devId, String panelName, String panelPosition, int otaStatus,
                     ITuyaResultCallback<List<IUIItemBean>> callback);
}
