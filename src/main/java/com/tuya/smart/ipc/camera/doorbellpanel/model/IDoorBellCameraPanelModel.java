package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;
import com.syteno.stencil.utils.MessageUtil;
import com.syteno.stencil.utils.TimerFormatCounter;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.model.BaseCameraModel;
import com.tuya.smart.camera.base.utils.CameraSettingThemeUtils;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

/** The model of its presenter, as the presenter calls it. */
public interface IDoorBellCameraPanelModel {
    void addRecordTimeCount();

    int callMode();

    void connectIPC();

    void disconnectIPC();

    void enableWirelessWake();

    void generateCameraView(Object mRenderView);

    String getCurrentRecordTime();

    String getDeviceName();

    int getElectricModelValue();

    Object getElectricValue();

    void getMuteValue();

    String getProductId();

    void getVideoClarity();

    int getVideoNum();

    int getsdkProvider();

    boolean isConnect();

    boolean isMuting();

    boolean isRecording();

    boolean isSupportElectric();

    boolean isSupportWirelessWake();

    boolean isTalkBacking();

    boolean isWirelessWake();

    void mute();

    void onDestroy();

    void playMonitor();

    void requestWifiSignal();

    void setUnMuteValue();

    void setVideoClarity();

    void startTalkBack();

    void stopPlayMonitor();

    void stopRecordTime();

    void stopTalkBack();

    void stopVideoRecord(int action);

    String getDevId();

    int getSdkProvider();

    boolean inOnline();

    boolean isInitCamera();

    boolean isShare();

    void onPause();

    void onResume();
}
