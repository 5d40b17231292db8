package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraVoiceVolumeAdjustModel as its presenter calls it. */
public interface ICameraVoiceVolumeAdjust extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onProgressChanged(String key, int progress);

    void onOperateClickItem(String tag);
}
