/*
 * Plays the same role as DeviceTool for groups. It keys each group as "group-" plus its numeric id
 * and chooses a mesh or generic group manager. It fills parse beans with the group's dps and the
 * product bean found by product id in the core device cache. Managers receive this tool as their
 * OnGroupStatusListener, so their dp and info updates arrive here and pass to each registered
 * listener. getDeviceBeanInstance turns a group into a DeviceBean-shaped object for code that
 * works with devices.
 */
package com.tuya.smart.commonbiz.manager;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.OnGroupStatusListener;
import com.tuya.smart.commonbiz.bean.ClientParseBean;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class GroupTool implements IClientTool<GroupBean, OnGroupStatusListener>, OnGroupStatusListener {

    private static final String TAG = "GroupTool";
    private List<OnGroupStatusListener> mOnOnGroupStatusListenerList = new ArrayList<>();

    public GroupTool() {

    }

    public static final String ID_START_GROUP = "group-";

    /**
     * Example: id 42 gives "group-42". The prefix sets group keys apart from the bare devIds that
     * DeviceTool uses as keys.
     */
    public static String generateKey(long id) {

        return ID_START_GROUP + id;
    }


    /**
     * Returns null when the group's product is not in the core cache. Otherwise it copies the
     * group's fields and uses the plain decimal group id as devId, so 42 becomes "42" without the
     * prefix.
     */
    public static DeviceBean getDeviceBeanInstance(GroupBean groupBean) {
        ProductBean productBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(groupBean.getProductId());
        if (productBean == null) {
            return null;
        }
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setDevId(groupBean.getId() + "");
        deviceBean.setDps(groupBean.getDps());
        deviceBean.setIsShare(groupBean.isShare());
        deviceBean.setLocalKey(groupBean.getLocalKey());
        deviceBean.setProductId(groupBean.getProductId());
        deviceBean.setTime(groupBean.getTime());
        deviceBean.setPv(groupBean.getPv());
        deviceBean.setProductBean(productBean);
        // The synthetic device is always marked online, and no member state is consulted.
        deviceBean.setIsOnline(true);
        deviceBean.setName(groupBean.getName());
        deviceBean.setIconUrl(groupBean.getIconUrl());
        deviceBean.setPanelConfig(productBean.getPanelConfig());
        return deviceBean;
    }


    @Override
    public void onDpUpdate(long groupId, String dpStr) {
        for (OnGroupStatusListener onGroupStatusListener : mOnOnGroupStatusListenerList) {
            onGroupStatusListener.onDpUpdate(groupId, dpStr);
        }
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        for (OnGroupStatusListener onGroupStatusListener : mOnOnGroupStatusListenerList) {
            onGroupStatusListener.onGroupInfoUpdate(groupId);
        }
    }


    @Override
    public ClientParseBean generateDeviceParseBean(GroupBean groupBean) {
        return new ClientParseBean(BusinessInjectManager.getInstance().getDeviceCoreCache().
                getProductBean(groupBean.getProductId()), groupBean.getDps(), groupBean.getDpName());
    }

    @Override
    public String generateKey(GroupBean groupBean) {
        return generateKey(groupBean.getId());
    }

    @Override
    public OperateAndStatusManager generateManager(GroupBean bean) {

        L.d(TAG, "GroupBean：" + bean.getType());

        // 1: mesh群组, 3: sig mesh群组
        if (!TextUtils.isEmpty(bean.getMeshId())
                && (bean.getGroupType() == 1 || bean.getGroupType() == 3)
                && bean.isStandard()) {
            // All three checks must pass. For example, a group of type 3 with an empty mesh id
            // falls through to the generic manager, which publishes through the group instance.
            return new OperateAndStatusBleMashGroupManager(bean, this);
        } else {
            return new OperateAndStatusGroupManager(bean, this);
        }
    }


    @Override
    public void registerClientStatusListener(OnGroupStatusListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per update.
        if (listener != null && !mOnOnGroupStatusListenerList.contains(listener)) {
            mOnOnGroupStatusListenerList.add(listener);
        }
    }

    @Override
    public void unregisterClientStatusListener(OnGroupStatusListener listener) {
        if (listener != null && mOnOnGroupStatusListenerList.contains(listener)) {
            mOnOnGroupStatusListenerList.remove(listener);
        }
    }

    @Override
    public void updateClientParseBean(IClientParseBean clientParseBean, GroupBean groupBean) {
        clientParseBean.update(
                BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(groupBean.getProductId()), groupBean.getDps(), groupBean.getDpName());
    }
}
