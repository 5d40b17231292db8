/*
 * Wraps the server calls the doorbell panel uses to unlock a door lock remotely, to bind and
 * unbind locks, to list bindable and bound locks, and to read the lock order and data point names.
 * Each method builds ApiParams from an API name and version and adds post fields. It then picks an
 * inherited Business helper by result shape: asyncRequest for one parsed object,
 * asyncRequestBoolean for bind and unbind, and asyncArrayList for lists parsed into beans. The
 * class keeps no state, so each call is independent.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.DoorLockBean;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.DoorbellLockOrder;
import com.tuya.smart.ipc.camera.doorbellpanel.bean.DpInfoBean;

import java.util.ArrayList;

public class DoorbellRemoteUnlockBusiness extends Business {
    private static final String API_DOORBELL_REMOTE_UNLOCK_OPEN = "tuya.m.device.lock.remote.host.unlock";
    private static final String API_DOORBELL_REMOTE_UNLOCK_UNBIND = "tuya.m.device.unbind";
    private static final String API_DOORBELL_REMOTE_UNLOCK_BIND = "tuya.m.device.bind";
    private static final String API_DOORBELL_REMOTE_UNLOCK_BINDABLE_LIST = "tuya.m.device.bindable.lock.list";
    private static final String API_DOORBELL_REMOTE_UNLOCK_BOUND_LOCK = "tuya.m.device.bound.lock.list";
    private static final String API_DOORBELL_LOCK_ORDER = "s.m.dev.property.get";
    private static final String API_DOORBELL_LOCK_NAME = "s.m.dev.dp.get";

    /**
     * Posts the doorbell as srcDevId and the lock as destDevId. The reply is parsed as a Boolean
     * through the generic asyncRequest.
     */
    public void remoteUnlockByDoorbell(String srcDevId, String destDevId, final ResultListener<Boolean> callback) {
        ApiParams apiParams = new ApiParams(API_DOORBELL_REMOTE_UNLOCK_OPEN, "1.0");
        apiParams.putPostData("srcDevId", srcDevId);
        apiParams.putPostData("destDevId", destDevId);
        asyncRequest(apiParams, Boolean.class, callback);
    }

    /**
     * ids is posted unchanged as targetDevIds. No splitting or joining happens here, so several
     * ids must already be encoded in the one string.
     */
    public void bindDoorLock(String sourceDevId, String ids, final ResultListener<Boolean> callback) {
        ApiParams apiParams = new ApiParams(API_DOORBELL_REMOTE_UNLOCK_BIND, "1.0");
        apiParams.putPostData("srcDevId", sourceDevId);
        apiParams.putPostData("targetDevIds", ids);
        // Bind and unbind use the Boolean-specific helper rather than asyncRequest with
        // Boolean.class.
        asyncRequestBoolean(apiParams, callback);
    }

    public void unBindDoorLock(String sourceDevId, String ids, final ResultListener<Boolean> callback) {
        ApiParams apiParams = new ApiParams(API_DOORBELL_REMOTE_UNLOCK_UNBIND, "1.0");
        apiParams.putPostData("srcDevId", sourceDevId);
        apiParams.putPostData("targetDevIds", ids);
        asyncRequestBoolean(apiParams, callback);
    }

    public void getDoorLockBindableList(String sourceDevId, final ResultListener<ArrayList<DoorLockBean>> callback) {
        ApiParams apiParams = new ApiParams(API_DOORBELL_REMOTE_UNLOCK_BINDABLE_LIST, "1.0");
        apiParams.putPostData("srcDevId", sourceDevId);
        // The reply is parsed into a list of DoorLockBean, the same bean type the bound-lock list
        // uses.
        asyncArrayList(apiParams, DoorLockBean.class, callback);
    }

    public void getDoorLockBoundList(String sourceDevId, final ResultListener<ArrayList<DoorLockBean>> callback) {
        TuyaApiParams apiParams = new ApiParams(API_DOORBELL_REMOTE_UNLOCK_BOUND_LOCK, "1.0");
        apiParams.putPostData("srcDevId", sourceDevId);
        asyncArrayList(apiParams, DoorLockBean.class, callback);
    }

    public void getLockOrder(String devId, int bizType, final ResultListener<DoorbellLockOrder> callback) {
        // Version "2.0"; bizType is posted as an int alongside devId. The reply maps onto
        // DoorbellLockOrder's single lockList field.
        TuyaApiParams apiParams = new ApiParams(API_DOORBELL_LOCK_ORDER, "2.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("bizType", bizType);
        asyncRequest(apiParams, DoorbellLockOrder.class, callback);
    }

    /**
     * Sends both a gateway id and a device id. Each element of the reply is parsed into a
     * DpInfoBean.
     */
    public void getLockNames(String gwId, String devId, final ResultListener<ArrayList<DpInfoBean>> callback) {
        TuyaApiParams apiParams = new ApiParams(API_DOORBELL_LOCK_NAME, "2.0");
        apiParams.putPostData("gwId", gwId);
        apiParams.putPostData("devId", devId);
        asyncArrayList(apiParams, DpInfoBean.class, callback);
    }
}
