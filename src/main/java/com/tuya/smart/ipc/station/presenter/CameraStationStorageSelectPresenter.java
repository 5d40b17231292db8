/*
 * Presenter for choosing a station storage mode. It sends the chosen StationStorageMode through
 * CameraStationStorageSelectModel and, when reply 9014 arrives, shows that mode or an error.
 */
package com.tuya.smart.ipc.station.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.mode.StationStorageMode;
import com.tuya.smart.ipc.station.contract.CameraStationDeviceStorageSelectContract;
import com.tuya.smart.ipc.station.model.CameraStationStorageSelectModel;

public class CameraStationStorageSelectPresenter extends BasePresenter {
    private CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView view;
    private CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectModel model;
    /**
     * Holds the last mode requested. updateView receives this value when the reply arrives,
     * because the mode is not read from the reply itself.
     */
    private StationStorageMode mode;

    public CameraStationStorageSelectPresenter(Context context, String devId, CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView view) {
        super(context);
        this.view = view;
        model = new CameraStationStorageSelectModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9014: {
                // arg1 0 is what the model sends for event status 1.
                if (msg.arg1 == 0) {
                    view.updateView(mode);
                } else {
                    view.showError();
                }
            }
            break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        if (model != null) model.onDestroy();
        super.onDestroy();
    }

    public void setStorageMode(StationStorageMode mode) {
        // The mode is stored before the support check, so an unsupported request still changes the
        // remembered mode, even though nothing is sent and no 9014 reply follows.
        this.mode = mode;
        if (model.isSupportStationStorageCurSet()) {
            model.setStationStorageCurSet(mode);
        }

    }
}
