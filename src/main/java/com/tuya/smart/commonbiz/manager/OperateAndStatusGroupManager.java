/*
 * Manages one group that is not handled as a mesh group. It creates a group instance for the group
 * id and registers a listener that forwards info and dp updates to the OnGroupStatusListener. It
 * publishes dps through that same instance. When updateData sees the member count change, it
 * replaces the instance and its registration, and onDestroy unregisters and destroys it.
 */
package com.tuya.smart.commonbiz.manager;

import com.tuya.smart.commonbiz.api.OnGroupStatusListener;
import com.tuya.smart.commonbiz.utils.DeviceCoreProxy;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.Map;

public class OperateAndStatusGroupManager extends OperateAndStatusManager<GroupBean> {

    private ITuyaGroup mTuyaGroup;
    private IGroupListener mIGroupListener = new IGroupListener() {
        @Override
        public void onGroupInfoUpdate(long groupId) {
            if (mOnGroupStatusListener != null) {
                mOnGroupStatusListener.onGroupInfoUpdate(groupId);
            }
        }

        @Override
        public void onGroupRemoved(long groupId) {

        }

        @Override
        public void onDpUpdate(long groupId, String dps) {
            if (mOnGroupStatusListener != null) {
                mOnGroupStatusListener.onDpUpdate(groupId, dps);
            }

        }

        @Override
        public void onDpCodeUpdate(long groupId, Map<String, Object> dps) {

        }
    };

    private OnGroupStatusListener mOnGroupStatusListener;

    public OperateAndStatusGroupManager(GroupBean bean, OnGroupStatusListener listener) {
        super(bean);
        // Set before init, because init registers callbacks that use it.
        mOnGroupStatusListener = listener;
        init(bean);
    }

    private void init(GroupBean bean) {
        mTuyaGroup = DeviceCoreProxy.newGroupInstance(bean.getId());
        register(bean);
    }

    private boolean isGroupContainDeviceCountChange(GroupBean newGroupBean) {
        int oldCount;
        int newCount;
        // Null device lists count as zero, so going from null to an empty list is not a change,
        // while going from 2 members to 3 is.
        oldCount = mDataCache.getDeviceBeans() != null ? mDataCache.getDeviceBeans().size() : 0;
        newCount = newGroupBean.getDeviceBeans() != null ? newGroupBean.getDeviceBeans().size() : 0;
        return oldCount != newCount;
    }

    @Override
    public void onDestroy() {
        mTuyaGroup.unRegisterGroupListener();
        mTuyaGroup.onDestroy();
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        mTuyaGroup.publishDps(dps, callback);
    }

    @Override
    protected void register(GroupBean bean) {
        mTuyaGroup.registerGroupListener(mIGroupListener);
    }

    @Override
    public void updateData(GroupBean groupBean) {
        // The old instance is unregistered and destroyed first, then init creates and registers a
        // fresh one for the new bean's id.
        if (isGroupContainDeviceCountChange(groupBean)) {
            mTuyaGroup.unRegisterGroupListener();
            mTuyaGroup.onDestroy();
            init(groupBean);
        }
    }
}
