package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The doorbell's ringer: whether one is paired, pairing and removing it, its tune and its volume.
 */
public interface ICameraDoorBellRingModel {
    List<IDisplayableItem> getListShowData();

    int getRingExistStatus();

    void addRing(DoorBellRingMode mode);

    void removeRing(DoorBellRingMode mode);

    void choiceRingSongs(DoorBellRingSoundsMode mode);

    void controlRingVolume(int volume);

    int getVolumeProgress();

    void onOperateCheck(String itemId, boolean isCheck);

    void onOperateClick(String itemId);

    void onOpreateProgressChanged(String itemId, int progress);

    void onDestroy();
}
