/*
 * Presenter for station storage management. It forwards two queries to CameraStationStorageModel
 * and passes the integer results carried by handler messages 101 and 103 to the view.
 */
package com.tuya.smart.ipc.station.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.station.contract.CameraStationStorageContract;
import com.tuya.smart.ipc.station.model.CameraStationStorageModel;

public class CameraStationStorageManagePresenter extends BasePresenter {
    private CameraStationStorageContract.ICameraStationStorageModel model;
    private CameraStationStorageContract.ICameraStationStorageView view;

    public CameraStationStorageManagePresenter(Context context, String devId, CameraStationStorageContract.ICameraStationStorageView view) {
        super(context);
        this.view = view;
        model = new CameraStationStorageModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 101 feeds updateStorageView. A missing Result or a non-Integer payload reaches the
            // view as -1 in place of a value.
            case 101: {
                Result result = (Result) msg.obj;
                if (result != null && result.obj instanceof Integer) {
                    view.updateStorageView((int) result.obj);
                } else {
                    view.updateStorageView(-1);
                }
            }
            break;
            // 103 follows the same rule for updateStorageShow, with -1 as the fallback.
            case 103: {
                Result result = (Result) msg.obj;
                if (result != null && result.obj instanceof Integer) {
                    view.updateStorageShow((int) result.obj);
                } else {
                    view.updateStorageShow(-1);
                }
            }
            break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        if (model != null) model.onDestroy();
        super.onDestroy();
    }

    public void getCurStationStorage() {
        // Returns nothing; the model was given mHandler, so any answer comes back as a message
        // handled above.
        model.getCurStorage();
    }

    public void getStationStorageInfo() {
        model.getStorageInfo();
    }
}
