/*
 * Holds a chime mode and ring run time for one device, lets the screen change them locally and
 * sends them to the device only when setFinal() runs. init() seeds the fields from the camera.
 * Until it runs, the getters return the defaults: NONE, 0, Integer.MAX_VALUE and 0. Each setter
 * that changes something posts a refresh message to the handler. Chime signal notifications become
 * a MSG_FINISH message with a 0/1 argument.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.syteno.stencil.utils.MessageUtil;

public class CameraChimeModel extends BasePanelMoreModel implements ICameraChimeModel {
    private static final String TAG = "CameraChimeModel";
    /**
     * NONE marks that no mode has been chosen: setFinal sends nothing while it holds, and
     * setSelectedModel posts no button update for it.
     */
    private ChimeMode selectedModel = ChimeMode.NONE;
    private int runTime = 0;
    /**
     * These defaults stay in place when the device lacks chime time support, so the upper bound is
     * effectively open.
     */
    private int maxRunTime = Integer.MAX_VALUE;
    private int minRunTime = 0;

    /**
     * Handler codes: 101 follows a changed run time, 102 follows a picked mode other than NONE,
     * 103 carries the chime signal result as arg 0 or 1.
     */
    public static final int MSG_UPDATE_TIME = 101;
    public static final int MSG_UPDATE_BUTTON = 102;
    public static final int MSG_FINISH = 103;


    public CameraChimeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);

    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case CHIME_SIGNAL:
                // Status 1 sends MSG_FINISH with 0; every other status, not just a failure code,
                // sends it with 1.
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_FINISH, 0));
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_FINISH, 1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        if (mMQTTCamera.isSupportChime()) {
            // The raw value is turned into a string to compare with each mode's dp value; a value
            // matching none leaves selectedModel unchanged.
            String value = String.valueOf(mMQTTCamera.getChimeValue());
            if (ChimeMode.MECHIANEL.getDpValue().equals(value)) {
                this.selectedModel = ChimeMode.MECHIANEL;
            } else if (ChimeMode.DIGITAL.getDpValue().equals(value)) {
                this.selectedModel = ChimeMode.DIGITAL;
            } else if (ChimeMode.WITHOUT.getDpValue().equals(value)) {
                this.selectedModel = ChimeMode.WITHOUT;
            }

        }
        if (mMQTTCamera.isSupportChimeTime()) {
            // The casts expect the camera to return Integer objects for all three values.
            this.maxRunTime = (Integer) mMQTTCamera.getChimeMaxRunTime();
            this.minRunTime = (Integer) mMQTTCamera.getChimeMinRunTime();
            this.runTime = (Integer) mMQTTCamera.getChimeTimeValue();
        }
    }

    @Override
    public void setSelectedModel(ChimeMode model) {
        this.selectedModel = model;
        L.d("CameraChimeModel", "model = " + model);
        if (model != ChimeMode.NONE) {
            mHandler.sendEmptyMessage(MSG_UPDATE_BUTTON);
        }
    }

    @Override
    public ChimeMode getSelectedModel() {
        return selectedModel;
    }


    @Override
    public boolean isSupportRunTime() {
        return mMQTTCamera.isSupportChimeTime();
    }

    @Override
    public int getMaxRunTime() {
        return maxRunTime;
    }

    @Override
    public int getMinRunTime() {
        return minRunTime;
    }

    @Override
    public int getRunTime() {
        return runTime;
    }

    @Override
    public void setRunTime(int runTime) {
        // Setting the same value again posts nothing, so repeated slider events for one value do
        // not refresh the screen.
        if (this.runTime != runTime) {
            this.runTime = runTime;
            L.d("CameraChimeModel", "set runtime = " + runTime);
            mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
        }
    }

    @Override
    public void setFinal() {
        L.d("CameraChimeModel", "model = " + selectedModel + " runtime = " + runTime);
        if (selectedModel == ChimeMode.NONE) {
            return;
        }
        mMQTTCamera.setChimeValue(selectedModel);
        // Run time is sent only with DIGITAL mode and only if the device supports it; for other
        // modes runTime never leaves this object.
        if (selectedModel == ChimeMode.DIGITAL && mMQTTCamera.isSupportChimeTime()) {
            mMQTTCamera.setChimeTimeValue(runTime);
        }

    }


}
