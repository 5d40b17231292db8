/*
 * Handles zigbee groups behind a gateway in two ways. Adding and removing devices goes through a
 * fresh zigbee group instance from the core kit. Listing candidate devices and saving the bound
 * list goes through one shared business object, which is released in onDestroy. The cloud requests
 * always use the zigbee type.
 */
package com.tuya.smart.group.usecase.model;

import com.tuya.group_usecase_api.relation.TyGroupCoreKit;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.group.usecase.business.ZigbeeControllerGroupBusiness;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeControllerGroupModel extends BaseModel {

    /**
     * Owned by this model and used by both query and save, so it must not be used after onDestroy.
     */
    private ZigbeeControllerGroupBusiness mBusiness = new ZigbeeControllerGroupBusiness();


    public ZigbeeControllerGroupModel() {
        super(null);
    }

    public void addGateWayZigbeeGroup(String gwId, String groupId, List<String> devList, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) {
        // A null or empty list returns at once and the callback is never called, so callers get no
        // reply at all.
        if (devList == null || devList.size() == 0) {
            return;
        }

        // Each call builds its own group instance; no instance is kept between calls.
        TyGroupCoreKit.INSTANCE.newZigbeeGroupInstance().addDeviceToGroup(gwId, devList, groupId, callback);
    }

    public void delGateWayZigbeeGroup(String gwId, String groupId, List<String> devList, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) {
        if (devList == null || devList.size() == 0) {
            return;
        }
        TyGroupCoreKit.INSTANCE.newZigbeeGroupInstance().delDeviceToGroup(gwId, devList, groupId, callback);
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }


    public void queryZigbeeDeviceListToAddGroup(long groupId, String gatewayDevId, String meshId, String categoryCode, List<String> categorys, Business.ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        // The type is fixed to zigbee, and an empty pcc list is sent as a filter.
        mBusiness.queryDevicesToAddGroup(ZigbeeControllerGroupBusiness.TYPE_ZIGBEE, groupId, gatewayDevId, meshId, categoryCode, categorys, new ArrayList<String>(), listener);
    }

    public void saveZigbeeDeviceListToGroup(long groupId, String gatewayDevId, List<String> devIds, String categoryCode, Business.ResultListener<Boolean> listener) {
        // Always sends ACTION_ADD with allUpdate true, which the business javadoc describes as
        // replacing the group's existing devices with devIds.
        mBusiness.saveDevicesToGroup(ZigbeeControllerGroupBusiness.TYPE_ZIGBEE, groupId, gatewayDevId, devIds, categoryCode, ZigbeeControllerGroupBusiness.ACTION_ADD, true, listener);
    }
}
