package com.tuya.smart.commonbiz.shortcut.data.source;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.GroupBean;

/** Where the shortcut's data comes from: the family (group) a device belongs to. */
public interface ShortcutDataSource {
    void getFamilyByDevice(String devId, Business.ResultListener<GroupBean> resultListener);
}
