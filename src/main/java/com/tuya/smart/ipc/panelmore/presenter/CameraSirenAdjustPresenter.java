/*
 * Serves siren settings to a view. Most methods read straight through to a CameraSirenAdjustModel
 * for support flags, current progress, range, step and unit, which the view can use to set up its
 * controls. The two setters show loading and pass the new value to the model. handleMessage hides
 * loading when code 17011 or 17012 arrives on mHandler, which the model was given in the
 * constructor.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.ipc.panelmore.model.CameraSirenAdjustModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSirenAdjustModel;
import com.tuya.smart.ipc.panelmore.view.ICameraLoadView;

public class CameraSirenAdjustPresenter extends BasePanelMorePresenter {
    private ICameraSirenAdjustModel model;
    private ICameraLoadView view;


    public CameraSirenAdjustPresenter(Context context, String devID, ICameraLoadView view) {
        super(context);
        model = new CameraSirenAdjustModel(context, devID, mHandler);
        this.view = view;
    }

    public int getSirenDurationProgress() {
        return model.getSirenDurationProgress();
    }

    /**
     * Returns the model's array unchanged; its length and order are not checked here.
     */
    public int[] getSirenDurationProgressRange() {
        return model.getSirenDurationProgressRange();
    }

    public String getSirenDurationProgressUnit() {
        return model.getSirenDurationProgressUnit();
    }

    public int getSirenDurationStep() {
        return model.getSirenDurationStep();
    }


    public String getSirenSoundValue() {
        return model.getSirenSoundValue();
    }

    public int getSirenVolumeProgress() {
        return model.getSirenVolumeProgress();
    }

    public int[] getSirenVolumeProgressRange() {
        return model.getSirenVolumeProgressRange();
    }

    public int getSirenVolumeStep() {
        return model.getSirenVolumeStep();
    }

    public String getSirenVolumeUnit() {
        return model.getSirenVolumeUnit();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both codes end the wait started by either setter without telling them apart, and
            // every message still goes on to super.
            case 17011:
            case 17012:
                view.hideLoading();
                break;
        }
        return super.handleMessage(msg);
    }

    public boolean isSupportSirenDuration() {
        return model.isSupportSirenDuration();
    }

    public boolean isSupportSirenSound() {
        return model.isSupportSirenSound();
    }

    public boolean isSupportSirenVolume() {
        return model.isSupportSirenVolume();
    }

    /**
     * The loading shown here is hidden only by a 17011 or 17012 message.
     */
    public void setSirenDurationProgress(int progress) {
        view.showLoading();
        model.setSirenDurationProgress(progress);
    }

    /**
     * Same pattern as the duration setter: the wait lasts until 17011 or 17012.
     */
    public void setSirenVolumeProgress(int progress) {
        view.showLoading();
        model.setSirenVolumeProgress(progress);
    }

}
