/*
 * Holds the ids and flags for one panel, set once through Builder. A group id above zero makes it
 * a group panel; otherwise the device id names a single device. getPanelType turns this into a
 * type code from 1 to 4 on its first call by consulting the device core cache, then keeps the code
 * in mType, so later cache changes do not alter the answer.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.config;

import android.text.TextUtils;

import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class PanelConfig {
    private String mDeviceID;
    private long mGroupID;

    private boolean mIsVDevice;

    private boolean mIsShareData;

    /*1=蓝牙mesh单设备，2=mesh群组，3=普通群组，4=普通单设备*/
    private Integer mType;

    /**
     * True for a group of type 3 that is not standard. getPanelType counts such a group as a mesh
     * group when it also has a mesh id.
     */
    private boolean isMiveRenLegacyGroup(GroupBean group) {
        return group.getGroupType() == 3 && !group.isStandard();
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public long getGroupID() {
        return mGroupID;
    }

    /**
     * mType is a boxed Integer so that null can mean "not yet computed". Example: group id 12,
     * whose cached group has a non-empty mesh id and group type 1, gives 2. The same group with no
     * mesh id, or missing from the cache, gives 3. With no group id, a cached BLE mesh device that
     * has both a mesh id and a node id gives 1, and any other device gives 4.
     */
    public int getPanelType() {
        if (mType == null) {
            mType = 0;
            if (mGroupID > 0) {
                GroupBean  groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupID);
                mType = groupBean != null && !TextUtils.isEmpty(groupBean.getMeshId())
                        && (groupBean.getGroupType() == 1 || isMiveRenLegacyGroup(groupBean)) ? 2 : 3;
            } else {
                DeviceBean db = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDeviceID);
                mType = db != null && db.isBleMesh() && !TextUtils.isEmpty(db.getMeshId()) && !TextUtils.isEmpty(db.getNodeId()) ? 1 : 4;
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

    private PanelConfig(String deviceID, long groupID, boolean isVDevice, boolean isShareData) {
        mDeviceID = deviceID;
        mGroupID = groupID;
        mIsVDevice = isVDevice;
        mIsShareData = isShareData;
    }

    public static class Builder {

        String mDeviceID;
        /**
         * Defaults to -1, so a config built without setGroupID is a single-device panel, because
         * getPanelType treats only ids above zero as groups.
         */
        long mGroupID = -1;
        boolean mIsVDevice;
        boolean mIsShareData;

        public PanelConfig build() {
            return new PanelConfig(mDeviceID, mGroupID, mIsVDevice, mIsShareData);
        }

        public Builder setDeviceID(String deviceID) {
            mDeviceID = deviceID;
            return this;
        }

        public Builder setGroupID(long groupID) {
            mGroupID = groupID;
            return this;
        }

        public Builder setIsShareData(boolean isShareData) {
            mIsShareData = isShareData;
            return this;
        }

        public Builder setIsVDevice(boolean isVDevice) {
            mIsVDevice = isVDevice;
            return this;
        }
    }
}
