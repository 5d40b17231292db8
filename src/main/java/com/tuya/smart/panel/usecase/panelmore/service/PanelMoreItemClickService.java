package com.tuya.smart.panel.usecase.panelmore.service;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispec.list.plug.text.TextBean;

/** An app's handler of the "more" menu's rows that the panel bundle does not handle itself. */
public abstract class PanelMoreItemClickService extends MicroService {
    public abstract void groupClickItem(Context context, int id, TextBean textBean, GroupBean groupBean, boolean isAdmin);
}
