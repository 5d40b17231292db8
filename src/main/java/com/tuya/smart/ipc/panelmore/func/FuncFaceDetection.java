/*
 * Builds a face detection switch row and writes each toggle back as the "ipc_face_detection" data
 * point. The switch state is read from that data point as a Boolean when the row is built. Whether
 * the row shows depends on support for that data point, and also on motion monitoring being open
 * when the camera supports both motion linkage and motion monitoring. Publish results reach the
 * caller's Handler as empty messages.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncFaceDetection extends DpFunc {

    public FuncFaceDetection(ITuyaMqttCameraDeviceManager iCameraP2P) {
        super(iCameraP2P);
    }

    @Override
    String getDescribe(Context context) {
        // getDescribe and getCurrentValue both return null, because the row reads its state
        // straight from the data point instead.
        return null;
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        Object requestFaceDetection = mISyteNoCamera.queryValueByDPCode("ipc_face_detection", Boolean.class);
        // Boolean.TRUE.equals treats null or any non-Boolean result as off, so an unknown value
        // shows the switch off.
        boolean isOn = Boolean.TRUE.equals(requestFaceDetection);


        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isOn));
        return list;
    }

    @Override
    public String getId() {
        return "FuncFaceDetection";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_face_detection;
    }

    @Override
    public boolean isSupport() {
        if(mISyteNoCamera==null){
            return false;
        }
        // When motion linkage and motion monitoring are both supported, the row shows only while
        // monitoring is open; otherwise data point support alone decides. For example, with both
        // supported but monitoring closed, the result is false even though the data point exists.
        if (mISyteNoCamera.isSupportMotionLinked() && mISyteNoCamera.isSupportMotionMonitor()) {
            return mISyteNoCamera.isMotionMonitorOpen()
                    && mISyteNoCamera.querySupportByDPCode("ipc_face_detection");
        } else {
            return mISyteNoCamera.querySupportByDPCode("ipc_face_detection");
        }
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operType, boolean checkState, final Handler handler) {
        // Without a manager nothing is published and no message is sent. Otherwise checkState is
        // published as it is, and success sends 1679 and failure sends 1680 to the handler.
        if (mISyteNoCamera != null) {
            mISyteNoCamera.publishDP("ipc_face_detection", checkState, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(1679);
                }

                @Override
                public void onPublishDpsFail(String error, String errorMessage) {
                    handler.sendEmptyMessage(1680);
                }
            });
        }
    }
}
