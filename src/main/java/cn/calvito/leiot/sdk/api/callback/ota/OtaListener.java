package cn.calvito.leiot.sdk.api.callback.ota;

import cn.calvito.leiot.data.bean.DeviceBean;

public interface OtaListener {

    /**
     * @param deviceBean device being upgraded
     * @param i          progress, 0~100
     */
    void upgrading(DeviceBean deviceBean, int i);

    /**
     * Called with a message when the whole OTA run finishes.
     */
    void end(String message);

    void success(DeviceBean deviceBean);

    void fail(DeviceBean deviceBean, String message);
}
