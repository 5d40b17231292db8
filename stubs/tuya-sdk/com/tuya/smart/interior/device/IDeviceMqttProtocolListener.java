// Stand-in for the cloud SDK (not served): IDeviceMqttProtocolListener, written from its callers.
package com.tuya.smart.interior.device;

public interface IDeviceMqttProtocolListener<T> {
    /** One message of the device protocol, as its bean. */
    void onResult(T bean);
}
