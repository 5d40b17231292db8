package com.tuya.smart.ipc.presetpoint.contract;

import com.tuya.smart.camera.devicecontrol.mode.CameraFocus;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;

/**
 * A preset point's preview: the camera's live view turned to the point, its pan-tilt and zoom, saving the position.
 */
public interface CameraPresetPointPreviewContract {

    interface ICameraPresetPointPreviewModel {
        boolean isInitCamera();

        boolean isConnect();

        boolean inOnline();

        boolean isShare();

        int getSdkProvider();

        void connect();

        void disconnect();

        void startPlay();

        void stopPlay();

        void generateMonitor(Object cameraView);

        boolean isSupportPTZ();

        boolean isSupportFocus();

        boolean isSupportStopFocus();

        int supportPtzDirection();

        void startPtz(PTZDirection ptzDirection);

        void stopPtz();

        void rotatePoint(String filename);

        void setFocus(CameraFocus cameraFocus);

        void stopFocus();

        boolean isDeviceSleep();

        void enableDeviceSleep(boolean enable);

        void setPresetSet(String presetName);

        void onResume();

        void onPause();

        void onDestroy();
    }

    interface ICameraPresetPointPreviewView {
        void showVideoLoading(int type, int textResId);

        void showCameraLiveUI();

        void errorCameraLiveUI(int textResId, int buttonResId);

        void errorMonitorUI(int textResId, int buttonResId);

        void noDeviceOnline();
    }
}
