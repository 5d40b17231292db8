/*
 * Manages one mesh device. It registers itself with the mesh service as the listener for its
 * devId, so mesh callbacks reach the base class and go on to the OnDeviceStatusListener. Each
 * command goes through a mesh instance built at call time from the device's current cached data,
 * addressed by node id and category. onDestroy unregisters from the mesh service.
 */
package com.tuya.smart.commonbiz.manager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.commonbiz.utils.DeviceCoreProxy;
import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMesh;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Mesh DeviceBean操作发布管理类
 *
 */
public class OperateAndStatusMeshDevManager extends OperateAndStatusDevManager {

    private static final String TAG = "OperateAndStatusMeshDevManager";
    private BlueMeshService mMeshManager;
    private String mDevId;

    public OperateAndStatusMeshDevManager(DeviceBean deviceBean, OnDeviceStatusListener listener) {
        super(deviceBean, listener);
        // The devId is kept so that onDestroy and publishDps can work from the id alone, without
        // the bean.
        mDevId = deviceBean.getDevId();
        // The service is looked up by interface name and may be null, in which case register and
        // onDestroy do nothing. It must be set before register runs.
        mMeshManager = (BlueMeshService) MicroContext.getServiceManager().findServiceByInterface(BlueMeshService.class.getName());
        register(deviceBean);
    }


    @Override
    public void onDestroy() {
        if (mMeshManager != null) {
            mMeshManager.unregisterMeshDevListener(mDevId, this);
        }
    }

    @Override
    public void publishDps(String dps, final IResultCallback callback) {
        // Reads the device fresh from the cache so mesh id and node id are current; an uncached
        // device sends nothing and reports an error to the caller.
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        if (deviceBean != null) {
            ITuyaBlueMesh iTuyaBlueMesh;
            // isMiveRen picks which kind of mesh instance is built, and both kinds take the
            // device's mesh id.
            if (deviceBean.isMiveRen()) {
                iTuyaBlueMesh = DeviceCoreProxy.newMiveRenDeviceInstance(deviceBean.getMeshId());
            } else {
                iTuyaBlueMesh = DeviceCoreProxy.newBlueMeshDeviceInstance(deviceBean.getMeshId());
            }
            // The result is logged and forwarded to the caller's callback.
            iTuyaBlueMesh.publishDps(deviceBean.getNodeId(), deviceBean.getCategory(), dps, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.e(TAG, "quick control send onError :" + errorCode + "  " + errorMsg);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }

                @Override
                public void onSuccess() {
                    L.e(TAG, "quick control send onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else if (callback != null) {
            callback.onError("", "device bean is null");
        }

    }

    @Override
    protected void register(DeviceBean bean) {
        // Registration is keyed by the bean's devId, which matches the mDevId used for
        // unregistering in onDestroy.
        if (bean != null) {
            if (mMeshManager != null) {
                mMeshManager.registerMeshDevListener(bean.getDevId(), this);
            }
        }
    }
}
