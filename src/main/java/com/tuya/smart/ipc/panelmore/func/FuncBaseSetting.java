/*
 * Builds the entry that leads to the basic function settings. It appears only when at least one
 * function from CameraFuncModel's basic list, built for this device id and camera manager, reports
 * support. It renders as a single clickable row with the basic-feature-list title and no
 * description.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraFuncModel;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseSetting extends DevFunc {

    /**
     * Device id and camera manager are kept only to rebuild the basic function list inside
     * isSupport.
     */
    private final String mDevId;
    private final ITuyaMqttCameraDeviceManager mMQTTCamera;

    public FuncBaseSetting(String devId, ITuyaMqttCameraDeviceManager camera, int id) {
        super(id);
        this.mDevId = devId;
        this.mMQTTCamera = camera;

    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_feature_list;
    }

    @Override
    public boolean isSupport() {
        // The list is rebuilt from the model on every call, so the answer follows current
        // capabilities rather than a cached result.
        List<ICameraFunc> list = CameraFuncModel.getBasicFuncList(mDevId, mMQTTCamera);
        for (ICameraFunc cameraFunc : list) {
            // Stops at the first supported child; an empty list or no supported child gives false,
            // which hides the entry.
            if (cameraFunc.isSupport()) return true;
        }
        return false;

    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // One clickable row with an empty description, keyed by the id given to the constructor.
        CheckClickItem item = DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );

        list.add(item);
        return list;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_basicFuncCfgItem";
    }


}
