package com.tuya.group_usecase_api.core.model;

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean;
import com.tuya.group_usecase_api.core.result.IGroupResult;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

/**
 * One kind of group's logic: the devices it may hold, creating it and saving a changed selection.
 */
public interface IGroupModel {

    void createGroup(ITuyaDataCallback<IGroupResult> callback);

    void queryDevices(ITuyaDataCallback<List<GroupDeviceDetailBean>> callback);

    void queryDevicesByGroup(ITuyaDataCallback<List<GroupDeviceDetailBean>> callback);

    void saveGroup(ITuyaDataCallback<IGroupResult> callback);

    void onDestroy();
}
