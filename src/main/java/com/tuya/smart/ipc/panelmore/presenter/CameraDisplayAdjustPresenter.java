/*
 * Presenter for the image adjustment screen covering brightness, contrast and sharpness. Each
 * support flag, current progress, unit, range and step query passes straight through to the model,
 * which is built with the presenter's handler. Each setter shows loading before asking the model
 * to write the new value, and any of messages 17001, 17002 or 17003 hides it again. The model is
 * never passed to setmModel, so the base class's pause and resume forwarding does nothing here,
 * and onDestroy releases the model itself.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.ipc.panelmore.model.CameraDisplayAdjustModel;
import com.tuya.smart.ipc.panelmore.model.ICameraDisplayAdjustModel;
import com.tuya.smart.ipc.panelmore.view.ICameraLoadView;

public class CameraDisplayAdjustPresenter extends BasePanelMorePresenter {

    private ICameraDisplayAdjustModel model;
    private ICameraLoadView view;


    public CameraDisplayAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context);
        model = new CameraDisplayAdjustModel(context, devId, mHandler);
        this.view = view;
    }


    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // The three codes share one branch: whichever arrives, only the loading indicator is
            // hidden and the view is not refreshed from the model.
            case 17001:
            case 17002:
            case 17003:
                view.hideLoading();
                break;
            default:
                break;
        }
        return super.handleMessage(message);
    }


    public boolean isSupportDisplayBright() {
        return model.isSupportDisplayBright();
    }

    public boolean isSupportDisplayContrast() {
        return model.isSupportDisplayContrast();
    }

    public boolean isSupportDisplaySharpness() {
        return model.isSupportDisplaySharpness();
    }

    public int getDisplayBrightProgress() {
        return model.getDisplayBrightProgress();
    }

    public int getDisplayContrastProgress() {
        return model.getDisplayContrastProgress();
    }

    public int getDisplaySharpnessProgress() {
        return model.getDisplaySharpnessProgress();
    }

    public String getDisplayBrightUnit() {
        return model.getDisplayBrightUnit();
    }

    public String getDisplayContrastUnit() {
        return model.getDisplayContrastUnit();
    }

    public String getDisplaySharpnessUnit() {
        return model.getDisplaySharpnessUnit();
    }

    /**
     * Returns the array as the model gives it; the presenter does not check its length or order.
     */
    public int[] getDisplayBrightProgressRange() {
        return model.getDisplayBrightProgressRange();
    }

    public int[] getDisplayContrastProgressRange() {
        return model.getDisplayContrastProgressRange();
    }

    public int[] getDisplaySharpnessProgressRange() {
        return model.getDisplaySharpnessProgressRange();
    }

    public int getDisplayBrightStep() {
        return model.getDisplayBrightStep();
    }

    public int getDisplayContrastStep() {
        return model.getDisplayContrastStep();
    }

    public int getDisplaySharpnessStep() {
        return model.getDisplaySharpnessStep();
    }

    /**
     * Every setter pairs showLoading with a model write; if none of 17001 to 17003 is posted
     * afterward, loading stays visible.
     */
    public void setDisplayBrightProgress(int progress) {
        view.showLoading();
        model.setDisplayAdjustBrightProgress(progress);
    }

    public void setDisplayAdjustContrastProgress(int progress) {
        view.showLoading();
        model.setDisplayAdjustContrastProgress(progress);
    }

    public void setDisplayAdjustSharpnessProgress(int progress) {
        view.showLoading();
        model.setDisplayAdjustSharpnessProgress(progress);
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.onDestroy();
        }

        super.onDestroy();
    }
}
