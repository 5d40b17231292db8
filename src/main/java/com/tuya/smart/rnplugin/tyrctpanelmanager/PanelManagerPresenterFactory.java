/*
 * Picks the React Native panel presenter for a panel from its type in PanelConfig. A global switch
 * chooses between the V2 presenter classes and the older ones. Mesh presenters in the older set
 * come from MeshServiceManager rather than from constructors.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager;

import android.app.Activity;

import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.panel.base.presenter.RNDevicePanelPresenter;
import com.tuya.smart.panel.base.presenter.RNGroupPanelPresenter;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.panel.base.presenter.v2.RNDevicePanelPresenterV2;
import com.tuya.smart.panel.base.presenter.v2.RNMeshDevicePanelPresenterV2;
import com.tuya.smart.panel.base.presenter.v2.group.RNGroupPanelPresenterV2;
import com.tuya.smart.panel.base.presenter.v2.group.RNMeshGroupPanelPresenterV2;
import com.tuya.smart.rnplugin.tyrctpanelmanager.action.MeshServiceManager;
import com.tuya.smart.rnplugin.tyrctpanelmanager.config.PanelConfig;

public class PanelManagerPresenterFactory {

    // Panel types: 1 = mesh device, 2 = mesh group, 3 = group, anything else = device
    public static RNPanelPresenter getPanelPresenter(PanelConfig config, Activity act) {
        // The switch is read on each call, so the same config can give a presenter from either set
        // depending on its value at that moment.
        if(TuyaSmartNetWork.getNewPanelSwitch()){
            switch (config.getPanelType()) {
                default:
                    // Case order does not matter in a Java switch; any type other than 1, 2 or 3
                    // reaches this default and gets a plain device presenter. Only device
                    // presenters receive the isVDevice flag.
                    return new RNDevicePanelPresenterV2(act, config.getDeviceID(), config.isVDevice());
                case 1:
                    return new RNMeshDevicePanelPresenterV2(act, config.getDeviceID());
                case 3:
                    return new RNGroupPanelPresenterV2(act, config.getGroupID(), config.getDeviceID());
                case 2:
                    // The V2 mesh group presenter takes the group id before the device id.
                    return new RNMeshGroupPanelPresenterV2(act, config.getGroupID(), config.getDeviceID());
            }
        }else {
            switch (config.getPanelType()) {
                default:
                    return new RNDevicePanelPresenter(act, config.getDeviceID(), config.isVDevice());
                case 1:
                    return MeshServiceManager.getMeshPanelPresenter(act, config.getDeviceID());
                case 3:
                    return new RNGroupPanelPresenter(act, config.getGroupID(), config.getDeviceID());
                case 2:
                    // MeshServiceManager takes the device id before the group id, the reverse of
                    // the V2 mesh group constructor, so the two calls cannot be swapped without
                    // reordering.
                    return MeshServiceManager.getMeshGroupPanelPresenter(act, config.getDeviceID(), config.getGroupID());
            }
        }
    }
}
