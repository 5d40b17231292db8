/*
 * Minimal BLE manager contract: a version string and access to the scan manager.
 */
package cn.calvito.leiot.sdk.api;

public interface IBleManger {
    String getVersion();

    /**
     * 获取扫描到的设备的管理类
     */
    IBleScanManger getBleScanManger();
}
