package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of the recording time and PIR alarm interval models as their presenters call it. */
public interface ICameraRecordingTimeModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperateClickItem(String id);

    void onProgressChanged(String id, int progress, IPublishDpsCallback callback);
}
