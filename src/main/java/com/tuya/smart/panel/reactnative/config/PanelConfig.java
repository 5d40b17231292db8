/*
 * Holds the device id, group id and two flags for one panel, built through the nested Builder, and
 * works out a panel type code on demand from the SDK's cached group or device data. All fields are
 * final except the cached type. The first call to getPanelType looks the panel up and stores the
 * code, and later calls reuse it.
 */
package com.tuya.smart.panel.reactnative.config;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * 文件描述：面板配置
 */
public class PanelConfig {
    private final String mDeviceID;
    private final long mGroupID;
    private final boolean mIsVDevice;
    private final boolean mIsShareData;

    /**
     * Cached result of getPanelType, where null means not yet computed. Once set it is never
     * recomputed, so group or device data that changes after the first call is not reflected.
     */
    private Integer mType;

    public String getDeviceID() {
        return mDeviceID;
    }

    public long getGroupID() {
        return mGroupID;
    }

    /**
     * 面板类型，1：蓝牙Mesh设备，2：蓝牙Mesh群组，3：其他群组，4：单设备，5：动态群组
     */
    public int getPanelType() {
        if (mType == null) {
            mType = 0;
            // A positive group id wins over any device id. The Builder's default of -1, or a group
            // id of 0, sends the lookup to the device branch instead.
            if (mGroupID > 0) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupID);
                // A group that is missing from the cache, or has an empty mesh id, falls through
                // to type 3.
                if (groupBean != null && !TextUtils.isEmpty(groupBean.getMeshId())) {
                    // Example: a mesh group of group type 1 gives 2, a mesh group of type 3 that
                    // is not standard gives 2, and any other mesh group gives 3.
                    mType = groupBean.getGroupType() == 1 || isMiveRenLegacyGroup(groupBean) ? 2 : 3;
                } else {
                    mType = 3;
                }
            } else {
                // The device is looked up before the empty-id check, but the result is only read
                // in the non-empty case.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceID);
                if (TextUtils.isEmpty(mDeviceID)) {
                    //groupID和devID都为空时为动态群组
                    mType = 5;
                } else {
                    // A device id that is not found in the cache is treated as a single device,
                    // type 4.
                    mType = deviceBean != null && deviceBean.isBleMesh() ? 1 : 4;
                }
            }
        }

        return mType;
    }

    public boolean isShareData() {
        return mIsShareData;
    }

    public boolean isVDevice() {
        return mIsVDevice;
    }

    private PanelConfig(String devID, long groupID, boolean isVDevice, boolean isShareData) {
        this.mDeviceID = devID;
        this.mGroupID = groupID;
        this.mIsVDevice = isVDevice;
        this.mIsShareData = isShareData;
    }

    /**
     * 是否是非标准的sig BleMesh群组
     */
    private Boolean isMiveRenLegacyGroup(GroupBean groupBean) {
        return groupBean.getGroupType() == 3 && !groupBean.isStandard();
    }

    public static class Builder {
        String mDeviceID;
        /**
         * A value of -1 marks "no group", so building without setGroupID gives a device-based
         * panel.
         */
        long mGroupID = -1;
        boolean mIsVDevice;
        boolean mIsShareData;

        public Builder() {
        }

        public Builder setDeviceID(String deviceID) {
            mDeviceID = deviceID;
            return this;
        }

        public Builder setGroupID(long groupID) {
            mGroupID = groupID;
            return this;
        }

        public Builder setIsVDevice(boolean isVDevice) {
            mIsVDevice = isVDevice;
            return this;
        }

        public Builder setIsShareData(boolean isShareData) {
            mIsShareData = isShareData;
            return this;
        }

        /**
         * No fields are checked here, so both the device id and the group id may be left unset.
         */
        public PanelConfig build() {
            return new PanelConfig(mDeviceID, mGroupID, mIsVDevice, mIsShareData);
        }
    }


}
