package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraFuncModel as its presenter calls it. */
public interface ICameraFuncModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void startCalibrate();

    ICameraFunc getCameraFuncById(String id);

    String getDevId();
}
