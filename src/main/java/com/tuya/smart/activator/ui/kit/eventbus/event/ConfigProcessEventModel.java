/*
 * Carries the outcome of one device configuration attempt: a success or failure status, the code
 * and message, the device's id, UUID and name, and an optional limit-error bean. The device bean
 * and scan bean are not taken by the constructor and stay null unless set afterwards. The static
 * generate method turns an integer status into the enum.
 */
package com.tuya.smart.activator.ui.kit.eventbus.event;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class ConfigProcessEventModel {
    private CONFIG_STATUS mConfigStatus;
    private String mMsg;
    private String mCode;
    private String mUUID;
    private String mDevId;
    private String deviceName;
    private DeviceBean deviceBean;
    private DeviceScanConfigBean scanConfigBean;

    private TyDeviceActiveLimitBean errorBean;

    /**
     * Parameter order differs from the field order: devId comes before the UUID, and code comes
     * before message.
     */
    public ConfigProcessEventModel(String devId, String UUId, String name, CONFIG_STATUS configStatus, String mCode, String mMsg, TyDeviceActiveLimitBean errorBean) {
        mConfigStatus = configStatus;
        this.mMsg = mMsg;
        this.mCode = mCode;
        this.errorBean = errorBean;
        this.mUUID = UUId;
        this.mDevId = devId;
        this.deviceName = name;
    }

    /**
     * Only the exact SUCCESS value 1 maps to SUCCESS; every other value, for example 0, 2 or -1,
     * maps to FAIL.
     */
    public static CONFIG_STATUS generate(int status) {
        if (status == CONFIG_STATUS.SUCCESS.getStatus()) {
            return CONFIG_STATUS.SUCCESS;
        } else {
            return CONFIG_STATUS.FAIL;
        }
    }

    public void setDeviceBean(DeviceBean bean) {
        this.deviceBean = bean;
    }

    public void setScanConfigBean(DeviceScanConfigBean scanConfigBean) {
        this.scanConfigBean = scanConfigBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public DeviceScanConfigBean getScanConfigBean() {
        return scanConfigBean;
    }

    public TyDeviceActiveLimitBean getErrorBean() {
        return errorBean;
    }

    public String getUUID() {
        return mUUID;
    }

    public String getCode() {
        return mCode;
    }

    public String getDevId() {
        return mDevId;
    }

    public String getMsg() {
        return mMsg;
    }

    public CONFIG_STATUS getConfigStatus() {
        return mConfigStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Leaves out the code, device name and all beans, so two models that differ only in those
     * print the same.
     */
    @Override
    public String toString() {
        return "ConfigProcessEventModel{" +
                "mConfigStatus=" + mConfigStatus +
                ", mMsg='" + mMsg + '\'' +
                ", mUUID='" + mUUID + '\'' +
                ", mDevId='" + mDevId + '\'' +
                '}';
    }

    /**
     * Each constant holds a numeric status (1 or 2), and generate matches incoming integers
     * against it.
     */
    public enum CONFIG_STATUS {
        SUCCESS(1),
        FAIL(2);

        int status;

        private CONFIG_STATUS(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
