/*
 * Builds the launch-options Bundle for a group panel. It looks up the cached group by the group id
 * passed to the superclass and, for qualifying group types, derives a virtual DeviceBean. It fills
 * a GroupLaunchOption from that bean, then lets an optional launch-option service add extras
 * before returning the bundle.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.panel.bean.GroupLaunchOption;
import com.tuya.smart.panelapi.AbsPanelLaunchOptionService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class TYRCTSmartGroupPanelPresenter extends TYRCTSmartPanelPresenter {
    /**
     * Holds the same Activity that is passed to the superclass constructor.
     */
    protected final Context mContext;

    public TYRCTSmartGroupPanelPresenter(Activity context, boolean isInner, String devId, long groupId) {
        super(context, isInner,devId, groupId);
        mContext = context;
    }


    @Override
    public Bundle getLaunchOptions() {
        // A group missing from the cache leaves deviceBean null, so only the network type and
        // service extras reach the bundle.
        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mGroupId);
        DeviceBean deviceBean = null;
        if (null != groupBean) {
            // only these group types are backed by a virtual device for the panel
            if (groupBean.getGroupType() == 0
                    || groupBean.getGroupType() == 2
                    || groupBean.getGroupType() == 4
                    ||(groupBean.isStandard() && groupBean.getGroupType()==3)){
                deviceBean = PanelUtils.getDeviceBeanInstance(groupBean);
            }
        }
        GroupLaunchOption groupLaunchOption = new GroupLaunchOption();
        // groupBean is non-null inside this branch, because deviceBean is only set when the group
        // was found.
        if (deviceBean != null) {
            groupLaunchOption.setBaseLaunchOption(deviceBean);
            // Groups are always reported as online, both remotely and locally, without checking
            // their member devices.
            groupLaunchOption.isOnline(true);
            groupLaunchOption.setDpCodes(deviceBean.getDpCodes());
            groupLaunchOption.isVDevice(mIsTasteData);
            groupLaunchOption.isLocalOnline(true);
            groupLaunchOption.setGroupId(mGroupId);
            groupLaunchOption.setName(groupBean.getName());
        }

        groupLaunchOption.setNetworkType(PanelUtils.getGroupNetworkType());
        // The service is optional; when none is registered, the bundle is returned without its
        // extras.
        AbsPanelLaunchOptionService absPanelLaunchOptionService = (AbsPanelLaunchOptionService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelLaunchOptionService.class.getName());
        if (absPanelLaunchOptionService != null) {
            absPanelLaunchOptionService.addLaunchExtra(mActivity, groupLaunchOption.getDevInfo());
        }

        return groupLaunchOption.getBundle();
    }
}
