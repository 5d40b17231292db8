/*
 * Wraps a lazily created wifi group handle from the group core kit to create a group, list its
 * devices and save its device set. All three calls share one handle, so whichever method runs
 * first decides how it is built. Results go straight to the caller's callback.
 */
package com.tuya.smart.group.usecase.model;

import com.tuya.group_usecase_api.relation.TyGroupCoreKit;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public class GroupStandardWifiDeviceListModel extends BaseModel {

    /**
     * Created on first use and then reused, so later calls with a different groupId still go
     * through the first instance.
     */
    private ITuyaWifiGroup mTuyaWifiGroup;

    public GroupStandardWifiDeviceListModel() {
        super(null, null);
    }

    public void createWifiGroup(long gid, String groupName, String iconUrl, List<String> devIds, ITuyaResultCallback<Long> callback) {
        if (mTuyaWifiGroup == null) {
            mTuyaWifiGroup = TyGroupCoreKit.INSTANCE.newWifiGroupInstance();
        }

        mTuyaWifiGroup.createWifiGroup(gid, groupName, iconUrl, devIds, callback);
    }

    public void queryWifiGroupDeviceList(long uid, String meshId, long groupId, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
        if (mTuyaWifiGroup == null) {
            // A groupId of -1 builds a handle with no group id; any other value builds one bound
            // to that group.
            if (groupId == -1) {
                mTuyaWifiGroup = TyGroupCoreKit.INSTANCE.newWifiGroupInstance();
            } else {
                mTuyaWifiGroup = TyGroupCoreKit.INSTANCE.newWifiGroupInstance(groupId);
            }
        }
        mTuyaWifiGroup.queryWifiGroupDeviceList(uid, meshId, groupId, callback);
    }

    public void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId, ITuyaResultCallback<Boolean> callback) {
        if (mTuyaWifiGroup == null) {
            // Unlike queryWifiGroupDeviceList, this always binds a new handle to groupId, even
            // when it is -1.
            mTuyaWifiGroup = TyGroupCoreKit.INSTANCE.newWifiGroupInstance(groupId);
        }
        mTuyaWifiGroup.saveDevicesToWifiGroup(homeId, devIds, groupId, callback);
    }

    @Override
    public void onDestroy() {
    }
}
