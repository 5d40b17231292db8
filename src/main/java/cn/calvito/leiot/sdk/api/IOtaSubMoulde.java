/*
 * OTA contract: update a list of devices from a URL while reporting to an OtaListener, set the
 * retry count, or abort the update.
 */
package cn.calvito.leiot.sdk.api;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.sdk.api.callback.ota.OtaListener;

import java.util.List;

public interface IOtaSubMoulde {

    void updateDevices(List<DeviceBean> devices, String url, OtaListener otaListener);

    void configRetryTime(int retryTime);

    void abortOta();
}
