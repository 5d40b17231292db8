/*
 * Presenter for choosing a gateway: it looks up a device's room relation, filters the relation
 * kit's device list into gateways that support a given kind of sub-device, and launches the next
 * flow. Each list method builds a fresh filtered list and pushes it to the view only when at least
 * one device matches.
 */
package com.tuya.smart.activator.ui.kit.presenter;

import android.content.Context;

import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.relation.api.bean.TyActivatorSubRelationBean;
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.contract.IDeviceGatewayView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceActivedGatewayPresenter extends BasePresenter {

    private IDeviceGatewayView mView;

    public DeviceActivedGatewayPresenter(Context context, IDeviceGatewayView view) {
        mView = view;
    }

    /**
     * Delegates directly to the relation kit; the result comes from the kit for that device id.
     */
    public TyActivatorSubRelationBean getRoomBeanByDevId(String devId) {
        return TyActivatorRelationKit.INSTANCE.getRelation().getDeviceSubRelationBean(devId);
    }

    /**
     * The launch happens only when a target category has been set in ActivatorContext, but the
     * view is told to finish either way, so an unset category closes the screen without opening
     * the next flow.
     */
    public void gotoSmartGatewayActivity(Context context, String bizId, int category) {
        if (ActivatorContext.INSTANCE.getTargetActivatorCategory() != null) {
            TyActivatorUiBodyManager.INSTANCE.launch(context, ActivatorContext.INSTANCE.getTargetActivatorCategory(), bizId, false, -1);
        }
        mView.finishActivity();
    }

    /**
     * Keeps devices whose hasConfigSubpieces is true; with no match the view is not called, so it
     * keeps whatever list it showed before.
     */
    public void updateActive433GatewayList() {
        List<DeviceBean> deviceBeanList = new ArrayList<>();
        List<DeviceBean> deviceBeans = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceList();
        for (DeviceBean deviceBean : deviceBeans) {
            if (deviceBean.hasConfigSubpieces()) {
                deviceBeanList.add(deviceBean);
            }
        }
        if (deviceBeanList.size() > 0) {
            mView.updateGateWayList(deviceBeanList);
        }
    }

    /**
     * Same filtering as updateActive433GatewayList, but it keeps devices whose hasConfigZigbee is
     * true.
     */
    public void updateActiveGatewayList() {
        List<DeviceBean> deviceBeanList = new ArrayList<>();
        List<DeviceBean> deviceBeans = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceList();
        for (DeviceBean deviceBean : deviceBeans) {
            if (deviceBean.hasConfigZigbee()) {
                deviceBeanList.add(deviceBean);
            }
        }
        if (deviceBeanList.size() > 0) {
            mView.updateGateWayList(deviceBeanList);
        }
    }
}
