package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;

import java.util.Map;

/**
 * Base of the newer settings list's models: the old list's base (the camera's device, its device
 * manager and firmware manager, closing the camera screens when the device goes away), and each
 * data point the camera reports, by its code (onDeviceDpUpdate).
 */
public class BasePanelMoreModel extends com.tuya.smart.ipc.old.panelmore.model.BasePanelMoreModel
        implements IPanelMoreModel {

    /** Set when the screen is gone: the device's later reports are not for it. */
    private boolean mDestroyed;

    public BasePanelMoreModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        if (mDeviceBean == null) {
            return;
        }
        // the device's listeners are dropped together (unRegisterDevListener), which would end the
        // other open screens' too: this one stays and is ignored once the screen is gone
        TuyaHomeSdk.newDeviceInstance(devId).registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                if (mDestroyed) {
                    return;
                }
                for (String dpId : JSON.parseObject(dpStr).keySet()) {
                    onDeviceDpUpdate(codeOf(dpId));
                }
            }

            @Override
            public void onRemoved(String id) {
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
    }

    private String codeOf(String dpId) {
        Map<String, SchemaBean> schemas = mDeviceBean == null ? null : mDeviceBean.getSchemaMap();
        SchemaBean schema = schemas == null ? null : schemas.get(dpId);
        return schema == null ? dpId : String.valueOf((Object) schema.getCode());
    }

    /** The camera reported a data point (its code); a screen that shows it refreshes. */
    public void onDeviceDpUpdate(String dpCode) {
    }

    public String getDeviceName() {
        return mDeviceBean == null ? null : mDeviceBean.getName();
    }

    /** Whether the camera is online. */
    protected boolean inOnline() {
        return mDeviceBean != null && mDeviceBean.getIsOnline();
    }

    /** Whether the camera was shared with this user (the user doesn't own it). */
    protected boolean isShare() {
        return mDeviceBean != null && mDeviceBean.getIsShare();
    }

    @Override
    public void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
    }
}
