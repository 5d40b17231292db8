/*
 * Drives a chime selection screen by keeping a CameraChimeModel and an ISelectedBellTypeView in
 * step. init should run first so that the finish and run-time controls start hidden. addRunTime,
 * minusRunTime, selectType and setFinal change the model, and handler messages refresh the view.
 * onDestroy releases the model.
 */
package com.tuya.smart.camera.whitepanel.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.whitepanel.model.CameraChimeModel;
import com.tuya.smart.camera.whitepanel.view.ISelectedBellTypeView;

public class CameraChimePresenter extends BasePresenter {
    private static final String TAG = "CameraChimePresenter";
    private CameraChimeModel cameraChimeModel;
    private ISelectedBellTypeView iSelectedBellTypeView;

    public CameraChimePresenter(Context context, String devId, ISelectedBellTypeView iSelectedBellTypeView) {
        super(context);
        this.iSelectedBellTypeView = iSelectedBellTypeView;
        // The model receives this presenter's mHandler, so messages it posts can reach
        // handleMessage below.
        cameraChimeModel = new CameraChimeModel(context, mHandler, devId);
    }

    public void init(){
        cameraChimeModel.init();
        iSelectedBellTypeView.displayFinish(false);
        iSelectedBellTypeView.displayRunTime(false);
        // Buttons are only disabled here, never re-enabled. If min equals max, only minus is
        // disabled because the first branch wins.
        if (cameraChimeModel.isSupportRunTime()){
            iSelectedBellTypeView.setRunTime(cameraChimeModel.getRunTime());
            if (cameraChimeModel.getRunTime() == cameraChimeModel.getMinRunTime()){
                iSelectedBellTypeView.minusEnable(false);
            }else if (cameraChimeModel.getRunTime() == cameraChimeModel.getMaxRunTime()){
                iSelectedBellTypeView.addEnable(false);
            }
        }
    }

    /**
     * Changes only the model; the shown value and button states are refreshed in the 101 case of
     * handleMessage. Example: run time 5 with max 5 gives 6, which fails the check, so nothing
     * changes.
     */
    public void addRunTime(){
        int time = cameraChimeModel.getRunTime() + 1;
        if (time<= cameraChimeModel.getMaxRunTime()){
            cameraChimeModel.setRunTime(time);
        }
    }

    /**
     * Example: with min 1 and run time 1, the candidate 0 is below min and is dropped.
     */
    public void minusRunTime(){
        int time = cameraChimeModel.getRunTime() - 1;
        if (time >= cameraChimeModel.getMinRunTime()){
            cameraChimeModel.setRunTime(time);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // run time updated
            case 101: {
                int runTime = cameraChimeModel.getRunTime();
                iSelectedBellTypeView.setRunTime(runTime);
                // Uses >= and <= so that a value at or past a bound still disables the right
                // button, while the other button is re-enabled.
                if (runTime >= cameraChimeModel.getMaxRunTime()){
                    iSelectedBellTypeView.addEnable(false);
                    iSelectedBellTypeView.minusEnable(true);
                }else if (runTime <= cameraChimeModel.getMinRunTime()){
                    iSelectedBellTypeView.addEnable(true);
                    iSelectedBellTypeView.minusEnable(false);
                }else {
                    iSelectedBellTypeView.minusEnable(true);
                    iSelectedBellTypeView.addEnable(true);
                }
                break;
            }
            case 102:
                iSelectedBellTypeView.displayFinish(true);
                break;
            // setting result, arg1 == 0 means success
            case 103:
                if (msg.arg1 == 0){
                    iSelectedBellTypeView.closePage();
                }else {
                    iSelectedBellTypeView.showToast(R.string.fail);
                }
                break;
        }
        // Every message, matched or not, is still passed on to BasePresenter.
        return super.handleMessage(msg);
    }

    /**
     * Any mode other than DIGITAL hides the run-time control; DIGITAL shows it only when the model
     * supports it. The selection is stored in the model in both cases.
     */
    public void selectType(ChimeMode tag){
        if (tag == ChimeMode.DIGITAL){
            if (cameraChimeModel.isSupportRunTime()){
                iSelectedBellTypeView.displayRunTime(true);
            }
        }else {
            iSelectedBellTypeView.displayRunTime(false);
        }
        cameraChimeModel.setSelectedModel(tag);
    }

    public void setFinal(){
        cameraChimeModel.setFinal();
    }

    @Override
    public void onDestroy() {
        if (cameraChimeModel != null){
            cameraChimeModel.onDestroy();
        }
        super.onDestroy();
    }
}
