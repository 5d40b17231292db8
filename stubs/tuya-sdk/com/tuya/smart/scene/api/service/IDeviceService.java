// Stand-in for the cloud SDK (not served): IDeviceService, the scene SDK's device calls (implemented by
// com.tuya.smart.scene.lib's DeviceService in the app's tree).
package com.tuya.smart.scene.api.service;

import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.condition.ConditionItemDetail;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointList;
import com.tuya.smart.scene.model.device.ActionDeviceGroup;
import com.tuya.smart.scene.model.device.ActionDeviceGroupId;
import com.tuya.smart.scene.model.device.FaceDeviceMember;
import com.tuya.smart.scene.model.device.StandardSceneInfo;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface IDeviceService {
    void getActionDeviceAll(long relationId, IResultCallback<ActionDeviceGroup> callback);

    void getActionDeviceDpAll(String deviceId, IResultCallback<List<ActionDeviceDataPointList>> callback);

    void getActionDeviceIdAll(long relationId, IResultCallback<ActionDeviceGroupId> callback);

    void getActionGroupDeviceDpAll(String groupDeviceId, IResultCallback<List<ActionDeviceDataPointList>> callback);

    void getConditionDeviceAll(long relationId, IResultCallback<List<DeviceBean>> callback);

    void getConditionDeviceDpAll(String deviceId, IResultCallback<List<ConditionItemDetail>> callback);

    void getConditionDeviceIdAll(long relationId, IResultCallback<List<String>> callback);

    void getFaceDeviceAll(long relationId, IResultCallback<List<DeviceBean>> callback);

    void getFaceDeviceIdAll(long relationId, IResultCallback<List<String>> callback);

    void getFaceMemberAll(long relationId, IResultCallback<List<FaceDeviceMember>> callback);

    void getLockDeviceAll(long relationId, IResultCallback<List<DeviceBean>> callback);

    void getLockDeviceIdAll(long relationId, IResultCallback<List<String>> callback);

    void getStandardInfo(List<String> meshIds, IResultCallback<List<StandardSceneInfo>> callback);

    void onDestroy();
}
