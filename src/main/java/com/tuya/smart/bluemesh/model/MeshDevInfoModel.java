package com.tuya.smart.bluemesh.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.panel.base.model.DevInfoModel;

/** The information rows of a mesh sub-device: the device information model (the mesh and device ids are not read). */
public class MeshDevInfoModel extends DevInfoModel {
    public MeshDevInfoModel(Context context, SafeHandler handler, String meshId, String devId) {
        super(context, handler);
    }
}
