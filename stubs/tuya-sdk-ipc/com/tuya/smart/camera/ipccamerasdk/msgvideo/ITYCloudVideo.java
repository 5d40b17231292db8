// Stand-in for the camera SDK (not served): the player of an alarm message's video or sound (TuyaIPCSdk.getMessage()
// .createVideoMessagePlayer()), written from its callers.
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;

public interface ITYCloudVideo {
    void createCloudDevice(String cachePath, String devId, OperationDelegateCallBack callBack);

    void deinitCloudVideo();

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnDelegateP2PCameraListener();

    void generateCloudCameraView(IRegistorIOTCListener view);

    void playVideo(String url, int startTime, String encryptKey, OperationCallBack started, OperationCallBack finished);

    void pauseVideo(OperationCallBack callBack);

    void resumeVideo(OperationCallBack callBack);

    void stopVideo(OperationCallBack callBack);

    void setCloudVideoMute(int mute, OperationDelegateCallBack callBack);

    void audioClose();

    void playAudio(String url, int startTime, String encryptKey, OperationCallBack started, OperationCallBack finished);

    void pauseAudio(OperationCallBack callBack);

    void resumeAudio(OperationCallBack callBack);

    void stopAudio(OperationCallBack callBack);

    void startVideoMessageDownload(String url, String encryptKey, String folderPath, String fileName, String coverName,
                                   OperationCallBack started, ProgressCallBack progress, OperationCallBack finished);

    void cancelCloudDataDownload(OperationCallBack callBack);

    void startConvertIFrameToImageForVideoMessage(String url, String encryptKey, String folderPath, OperationDelegateCallBack callBack);

    void cancelConvertIFrameToImageForVideoMessage();
}
