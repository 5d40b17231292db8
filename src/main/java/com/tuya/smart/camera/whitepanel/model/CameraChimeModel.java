/*
 * Holds the doorbell chime settings being edited in a panel: the selected chime mode and the run
 * time with its bounds. init() loads them from mMQTTCamera, the setters change them and post
 * update messages to mHandler, and setFinal() writes them back to the device. init should
 * therefore run first, or the field defaults are what get shown and saved. A CHIME_SIGNAL
 * notification is turned into a MSG_FINISH message carrying the result.
 */
package com.tuya.smart.camera.whitepanel.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.model.BaseMqttModel;
import com.tuya.smart.ipc.old.panelmore.model.ICameraChimeModel;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.syteno.stencil.utils.MessageUtil;

public class CameraChimeModel extends BaseMqttModel implements ICameraChimeModel {
    private static final String TAG = "CameraChimeModel";

    private ChimeMode selectedModel = ChimeMode.NONE;
    private int runTime = 0;
    /**
     * Defaults used until init reads the device bounds, and kept when run time is unsupported.
     */
    private int maxRunTime = Integer.MAX_VALUE;
    private int minRunTime = 0;

    public static final int MSG_UPDATE_TIME = 101;
    public static final int MSG_UPDATE_BUTTON = 102;
    public static final int MSG_FINISH = 103;

    public CameraChimeModel(Context context, SafeHandler handler, String mDevId) {
        super(context, mDevId, handler);
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public void init() {
        if (mMQTTCamera.isSupportChime()) {
            String modeDp = (String) mMQTTCamera.getChimeValue();
            // A dp value matching none of the three modes leaves the current selection unchanged,
            // which is NONE on first init.
            if (ChimeMode.MECHIANEL.getDpValue().equals(modeDp)) {
                selectedModel = ChimeMode.MECHIANEL;
            } else if (ChimeMode.DIGITAL.getDpValue().equals(modeDp)) {
                selectedModel = ChimeMode.DIGITAL;
            } else if (ChimeMode.WITHOUT.getDpValue().equals(modeDp)) {
                selectedModel = ChimeMode.WITHOUT;
            }
        }

        if (mMQTTCamera.isSupportChimeTime()) {
            maxRunTime = (int) mMQTTCamera.getChimeMaxRunTime();
            minRunTime = (int) mMQTTCamera.getChimeMinRunTime();
            runTime = (int) mMQTTCamera.getChimeTimeValue();
        }
    }

    @Override
    public void setFinal() {
        // Nothing is written while no mode is chosen. Run time is sent only for DIGITAL and only
        // when supported, so choosing MECHIANEL writes the mode alone.
        if (selectedModel == ChimeMode.NONE) {
            return;
        }

        mMQTTCamera.setChimeValue(selectedModel);
        if (selectedModel == ChimeMode.DIGITAL) {
            //设置门铃运行时长
            if (mMQTTCamera.isSupportChimeTime()) {
                mMQTTCamera.setChimeTimeValue(runTime);
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);

        switch (notifyModel.getAction()) {
            case CHIME_SIGNAL:
                // Status 1 maps to 0 in the message, and every other status maps to 1.
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_FINISH, 0));
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_FINISH, 1));
                }
                break;
        }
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
    public ChimeMode getSelectedModel() {
        return selectedModel;
    }

    @Override
    public boolean isSupportRunTime() {
        return mMQTTCamera.isSupportChimeTime();
    }

    @Override
    public void setRunTime(int runTime) {
        // Stored as given, with no check against min or max; an unchanged value posts no
        // MSG_UPDATE_TIME.
        if (this.runTime != runTime) {
            this.runTime = runTime;
            mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
        }
    }

    @Override
    public void setSelectedModel(ChimeMode selectedModel) {
        this.selectedModel = selectedModel;
        // NONE is stored but sends no MSG_UPDATE_BUTTON, and it makes setFinal write nothing.
        if (selectedModel != ChimeMode.NONE) {
            mHandler.sendEmptyMessage(MSG_UPDATE_BUTTON);
        }
    }
}
