// Stand-in for the camera SDK (not served): a camera's data points read by their codes
// (TuyaIPCSdk.createIPCDpHelper), on the local cloud's device and its schema; written from its callers.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class ITuyaIPCDpHelper {
    private final String devId;

    public ITuyaIPCDpHelper(String devId) {
        this.devId = devId;
    }

    /** The data point's current value, as the given type (a string of any value); null where the camera has none. */
    public <T> T getCurrentValue(String dpCode, Class<T> type) {
        DeviceBean bean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (bean == null || bean.getDps() == null) {
            return null;
        }
        String id = dpCode;
        Map<String, SchemaBean> schemas = bean.getSchemaMap();
        if (schemas != null) {
            for (SchemaBean schema : schemas.values()) {
                if (dpCode.equals(schema.getCode())) {
                    id = schema.getId();
                }
            }
        }
        Object value = bean.getDps().get(id);
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            return type.cast(String.valueOf(value));
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void onDestroy() {
    }
}
