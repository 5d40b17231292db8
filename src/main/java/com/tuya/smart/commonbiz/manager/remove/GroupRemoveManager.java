/*
 * Dismisses one group, using a bluetooth mesh group handle for type 1 groups and a generic group
 * handle otherwise. The caller's callback and the group id are stored in fields, and one lazily
 * built dismiss callback reads them, so results go to whichever request was stored last. Requests
 * therefore need to run one after another, as MultiRemoveManager chains them. On success the
 * device service is told the group dissolved before the caller hears of it.
 */
package com.tuya.smart.commonbiz.manager.remove;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.utils.DeviceCoreProxy;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;

public class GroupRemoveManager extends AbsRemoveManager {

    private IResultCallback mCallback;
    private String mCurrentGroupId;
    /**
     * Built once and reused for every request; it reads the current fields and holds no state of
     * its own.
     */
    private IResultCallback mDismissCallback;

    private IResultCallback getDismissCallback() {
        if (mDismissCallback == null) {
            mDismissCallback = new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (mCallback == null) {
                        return;
                    }
                    mCallback.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    AbsDeviceService deviceService = MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                    long groupIdLong = getGroupId();
                    // An id that did not parse gives 0, and then no dissolve event is sent, though
                    // the caller still gets success.
                    if (0 != groupIdLong) {
                        deviceService.onGroupDissolved(groupIdLong);
                    }
                    if (mCallback != null) {
                        mCallback.onSuccess();
                    }
                }
            };
        }
        return mDismissCallback;
    }

    private long getGroupId() {
        return parse2Long(mCurrentGroupId, 0L);
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text, so "abc" gives
     * defaultResult while "123" gives 123.
     */
    private long parse2Long(String devId, long defaultResult) {
        try {
            long groupIdLong = Long.parseLong(devId);
            return groupIdLong;
        } catch (NumberFormatException e) {
        }
        return defaultResult;
    }

    @Override
    void remove(String devOrGroupId, IResultCallback callback) {
        // The fields must be set before the lookup, because every path below ends in the dismiss
        // callback, which reads them.
        this.mCallback = callback;
        this.mCurrentGroupId = devOrGroupId;
        // The cache lookup uses the parsed id, so a non-numeric id looks up group 0.
        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(getGroupId());
        if (groupBean == null) {
            // A group missing from the cache is treated as dismissed, and the dissolve notice is
            // still sent if the id parsed.
            getDismissCallback().onSuccess();
            return;
        }
        // Type 1 is a bluetooth mesh group
        if (1 == groupBean.getType()) {
            ITuyaGroup blueMeshDevice;
            // A MiveRen bean for the group's mesh id selects the MiveRen group factory; otherwise
            // the plain mesh group factory is used.
            if (getMiveRenBean(groupBean.getMeshId()) != null) {
                blueMeshDevice = getMiveRenGroupInstance(groupBean.getId());
            } else {
                blueMeshDevice = getBlueMeshGroupInstance(groupBean.getId());
            }
            // A missing handle is reported as success so the batch continues.
            if (blueMeshDevice == null) {
                getDismissCallback().onSuccess();
                return;
            }
            blueMeshDevice.dismissGroup(getDismissCallback());
        } else{
            ITuyaGroup tuyaGroup = DeviceCoreProxy.newGroupInstance(groupBean.getId());
            if (tuyaGroup == null) {
                getDismissCallback().onSuccess();
                return;
            }
            tuyaGroup.dismissGroup(getDismissCallback());
        }
    }
}
