/*
 * OTA manager contract whose only member hands out the IOtaCenter.
 */
package cn.calvito.leiot.sdk.api;

import cn.calvito.leiot.sdk.api.callback.ota.IOtaCenter;

public interface IOtaManger {

    IOtaCenter getOtaCenter();
}
