/*
 * Manages one mesh group. It registers a group listener that forwards info and dp updates to the
 * OnGroupStatusListener. It sends commands by multicasting over a mesh instance chosen by group
 * type, not through the group instance. When updateData sees the member count change, it tears
 * down the group instance and builds and registers a new one, and onDestroy releases the listener
 * and the instance.
 */
package com.tuya.smart.commonbiz.manager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.OnGroupStatusListener;
import com.tuya.smart.commonbiz.utils.DeviceCoreProxy;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMesh;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.Map;

public class OperateAndStatusBleMashGroupManager extends OperateAndStatusManager<GroupBean> {

    private static final String TAG = "OperateAndStatusBleMashGroupManager";
    private ITuyaGroup mTuyaGroup;
    /**
     * Built as a field initializer, so it already exists when the constructor's init call
     * registers it. Removal and dp code updates are ignored.
     */
    private IGroupListener mIGroupListener = new IGroupListener() {
        @Override
        public void onGroupInfoUpdate(long groupId) {
            if (mOnGroupStatusListener != null) {
                mOnGroupStatusListener.onGroupInfoUpdate(groupId);
            }
            L.d(TAG, " ：" + groupId);
        }

        @Override
        public void onGroupRemoved(long groupId) {

        }

        @Override
        public void onDpUpdate(long groupId, String dps) {
            L.d(TAG, " ：" + groupId + "," + dps);
            if (mOnGroupStatusListener != null) {
                mOnGroupStatusListener.onDpUpdate(groupId, dps);
            }
        }

        @Override
        public void onDpCodeUpdate(long groupId, Map<String, Object> dps) {
            L.d(TAG, "onDpCodeUpdate:" + groupId);
        }
    };

    private GroupBean mGroupBean;

    private OnGroupStatusListener mOnGroupStatusListener;

    public OperateAndStatusBleMashGroupManager(GroupBean bean, OnGroupStatusListener listener) {
        super(bean);
        L.d(TAG, "OperateAndStatusBleMashGroupManager：" + bean.getType());
        // The listener is stored before init, because init registers the callbacks that read it.
        mOnGroupStatusListener = listener;
        this.mGroupBean = bean;
        init(bean);
    }

    private void init(GroupBean bean) {
        mTuyaGroup = DeviceCoreProxy.newGroupInstance(bean.getId());
        register(bean);
    }

    private boolean isGroupContainDeviceCountChange(GroupBean newGroupBean) {
        int oldCount;
        int newCount;
        // A null device list counts as zero. For example, a cached group with 3 members and an
        // update with 4 gives true.
        oldCount = mDataCache.getDeviceBeans() != null ? mDataCache.getDeviceBeans().size() : 0;
        newCount = newGroupBean.getDeviceBeans() != null ? newGroupBean.getDeviceBeans().size() : 0;
        return oldCount != newCount;
    }

    @Override
    public void onDestroy() {
        if (mTuyaGroup != null) {
            mTuyaGroup.unRegisterGroupListener();
            mTuyaGroup.onDestroy();
        }
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        if (mGroupBean != null) {
            ITuyaBlueMesh iTuyaBlueMesh;
            // 3: sig mesh群组
            if (mGroupBean.getGroupType() == 3) {
                // Both kinds of instance are keyed by the group's mesh id and multicast to its
                // local id. If the group bean or the instance is null, nothing is sent and the
                // callback is not called.
                iTuyaBlueMesh = DeviceCoreProxy.newMiveRenDeviceInstance(mGroupBean.getMeshId());
            } else {
                iTuyaBlueMesh = DeviceCoreProxy.newBlueMeshDeviceInstance(mGroupBean.getMeshId());
            }
            if (iTuyaBlueMesh != null) {
                iTuyaBlueMesh.multicastDps(mGroupBean.getLocalId(), mGroupBean.getCategory(), dps, callback);
            }
        }
    }

    @Override
    protected void register(GroupBean bean) {
        if (mTuyaGroup != null) {
            mTuyaGroup.registerGroupListener(mIGroupListener);
        }
    }

    @Override
    public void updateData(GroupBean groupBean) {
        // Only a change in member count triggers a rebuild. The old listener is unregistered and
        // the instance destroyed before init makes a new one.
        if (isGroupContainDeviceCountChange(groupBean)) {
            mTuyaGroup.unRegisterGroupListener();
            mTuyaGroup.onDestroy();
            init(groupBean);
        }
    }
}
