/*
 * Presenter for a station's main screen. It builds a CameraStationModel on the shared handler,
 * forwards view requests to it, and turns the model's handler messages into view updates: the
 * sub-device list, online state, title, cover pictures and siren state. On construction it asks
 * for a firmware upgrade check, but only for a device that is not shared and is online. Most
 * public methods are one-line delegates to the model.
 */
package com.tuya.smart.ipc.station.presenter;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.ota.OTAManagerUtils;
import com.tuya.smart.camera.base.utils.CameraSettingThemeUtils;
import com.tuya.smart.ipc.station.contract.CameraStationContract;
import com.tuya.smart.ipc.station.model.CameraStationModel;
import com.tuya.smart.sdk.api.ISubDevListener;

import java.util.ArrayList;
import java.util.List;

public class CameraStationPresenter extends BasePresenter {
    private CameraStationContract.ICameraStationView cameraStationView;
    private CameraStationModel cameraStationModel;

    public CameraStationPresenter(Context context, String devId, CameraStationContract.ICameraStationView v) {
        super(context);
        cameraStationView = v;
        cameraStationModel = new CameraStationModel(context, devId, mHandler);
        checkStationVersion(context, devId);
    }

    private void checkStationVersion(Context context, String devId) {
        // Both conditions are read from the model at construction time. A shared or offline
        // station skips the check.
        if (!isShare() && isDeviceOnline()) {
            OTAManagerUtils.checkUpgradeFirmware(context, devId);
        }
    }


    public boolean isShare() {
        return cameraStationModel.isShare();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 9000 carries the sub-device list in obj when arg1 is 0. Any other arg1 shows the
            // error state.
            case 9000: {
                if (msg.arg1 == 0) {
                    cameraStationView.showDeviceList((List) msg.obj);
                } else {
                    cameraStationView.showError();
                }
            }
            break;
            // 2097 updates the online state only when obj is a Boolean; any other payload is
            // ignored.
            case 2097: {
                handleDeviceStatus(msg);
            }
            break;
            case 2070:
                handleupdateDeviceName();
                break;
        case 9020:
            cameraStationView.finish();
            break;
         case 9030:
             handleSubDeviceCover(msg);
            break;
          case 2005:
                handleAlertSiren(msg);
            break;
        }
        // Every message, handled or not, also reaches the base presenter after the switch.
        return super.handleMessage(msg);
    }

    private void handleAlertSiren(Message msg) {
        Result result = (Result) msg.obj;
        // Both the Result and its obj must be present. obj is then cast to a Boolean siren state,
        // and the cast throws if it is anything else.
        if(result != null && result.obj != null){
            cameraStationView.updateAlertSirenState((boolean) result.obj);
        }
    }

    public void requestAlertSiren(boolean state){
        cameraStationModel.requestAlertSiren(state);
    }

    public boolean isSupportAlertSiren(){
        return cameraStationModel.isSupportAlertSiren();
    }

    public boolean isOpenAlertSiren(){
        return cameraStationModel.isOpenAlertSiren();
    }


    private void handleSubDeviceCover(Message msg) {
        Result result = (Result) msg.obj;
        // A null Result or payload leaves the covers unchanged. Otherwise obj is cast to a list of
        // strings without checking its elements.
        if(result != null && result.obj != null){
            cameraStationView.updateSubDeviceCover((ArrayList<String>) result.obj);
        }
    }

    private void handleupdateDeviceName() {
        // On 2070 the title is read again from the model rather than taken from the message.
        cameraStationView.updateTitle(getDeviceName());
    }

    private void handleDeviceStatus(Message msg) {
        Object result = msg.obj;
        if (result instanceof Boolean)
            cameraStationView.setStationOnline((boolean) result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraStationModel.onDestroy();
    }

    public String getDeviceName() {
       return cameraStationModel.getDeviceName();
    }


    public void gotoSubCameraPanelMoreActivity(@NonNull final String devId) {
        // The loading indicator wraps the config load: it is shown in onStart, then hidden just
        // before navigating in onSuccess. The final devId is captured for use in the callback.
        cameraStationModel.loadSubCameraPanelConfig(devId, new CameraSettingThemeUtils.OnGetCameraUIConfigListener(){

            @Override
            public void onStart() {
                cameraStationView.showLoading();
            }

            @Override
            public void onSuccess() {
                cameraStationView.hideLoading();
                cameraStationView.gotoCameraPanelMoreActivity(devId);
            }
        });
    }

    public void requestSubDeviceCoverPic(ArrayList<String> list){
        cameraStationModel.requestSubDeviceCoverPic(list);
    }

    public void registerSubDevListener(String devId, ISubDevListener listener){
        cameraStationModel.registerListener(devId,listener);
    }
    public void unRegisterSubDevListener(String devId){
        cameraStationModel.unRegisterListener(devId);
    }

    public boolean isSupportMulti() {
        return cameraStationModel.isSupportMulti();
    }

    public boolean isDeviceOnline() {
        // Delegates to the model's inOnline. The constructor's upgrade check also goes through
        // this method.
        return cameraStationModel.inOnline();
    }

    public String getSupportMulti() {
        return cameraStationModel.getSupportMulti();
    }

    public void getSubDevList(String devID) {
        cameraStationModel.getStationSubList(devID);
    }

    public boolean isNvrDevice(String devID) {
        return cameraStationModel.isNVRDevice(devID);
    }
}
