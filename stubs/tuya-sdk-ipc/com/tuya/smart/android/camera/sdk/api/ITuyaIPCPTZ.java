// Stand-in for the camera SDK (not served): a camera's pan-tilt side (its data points such as
// motion tracking), written from its callers; the camera's device manager hands it out.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaIPCPTZ {
    boolean querySupportByDPCode(String dpCode);

    <T> T getCurrentValue(String dpCode, Class<T> type);

    void publishDps(String dpCode, Object value, IResultCallback callback);

    /** A data point's schema properties (an enum's range, a value's bounds) as the given bean. */
    <T> T getSchemaProperty(String dpCode, Class<T> type);

    /** The listener hears the code of each data point the camera reports, until it is removed. */
    void addPTZListener(com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener listener);

    void removePTZListener(com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener listener);
}
