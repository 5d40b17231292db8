/*
 * Wraps four cloud-disk and camera-service server calls as asynchronous requests. Each method
 * builds ApiParams from an API name and version, adds the device fields as post data, and passes
 * them to the inherited asyncRequest, which delivers the reply to the listener as a JSONObject.
 * The class keeps no state of its own, so the calls can be made in any order.
 */
package com.tuya.smart.ipc.camera.clouddisk.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.camera.base.business.HBusiness;

public class CloudDiskBusiness extends HBusiness {

    private static final String API_CLOUD_DISK_CAPACITY_GET = "tuya.m.cloud.disk.capacity.get";

    private static final String API_CLOUD_DISK_PROPERTY_GET = "tuya.m.cloud.disk.property.get";

    private static final String API_CLOUD_DISK_SERVICED = "tuya.m.ipc.serve.status.get";

    private static final String API_CLOUD_DISK_CHILD_STATUS_SET = "tuya.m.cloud.disk.status.set";

    public void getCloudDiskCapacity(String devId, final Business.ResultListener<JSONObject> resultListener) {
        TuyaApiParams apiParams = new ApiParams(API_CLOUD_DISK_CAPACITY_GET, "1.0");
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, JSONObject.class, resultListener);
    }

    public void getCloudDiskProperty(String devid, final Business.ResultListener<JSONObject> callback) {
        TuyaApiParams apiParams = new ApiParams(API_CLOUD_DISK_PROPERTY_GET, "1.0");
        apiParams.putPostData("devId", devid);
        asyncRequest(apiParams, JSONObject.class, callback);
    }

    public void queryCloudStorageServiced(String devId, String cameraType, final Business.ResultListener<JSONObject> resultListener) {
        // Unlike the other three calls, this one uses API version "2.0" and marks the request as
        // needing a logged-in session.
        TuyaApiParams apiParams = new ApiParams(API_CLOUD_DISK_SERVICED, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("type", cameraType);
        asyncRequest(apiParams, JSONObject.class, resultListener);
    }

    public void setCloudDiskChildSatus(String devId, String nodeId, boolean openStatus, final Business.ResultListener<JSONObject> resultListener) {
        TuyaApiParams apiParams = new ApiParams(API_CLOUD_DISK_CHILD_STATUS_SET, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("nodeId", nodeId);
        // openStatus is posted as a boolean, not as a string.
        apiParams.putPostData("openStatus", openStatus);
        asyncRequest(apiParams, JSONObject.class, resultListener);
    }

}
