package com.tuya.smart.rnplugin.tyrctfacealivedetectmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * The calls of the panel module TYRCTFaceAliveDetectManager that its JavaScript (and its native side) make.
 */
public interface ITYRCTFaceAliveDetectManagerSpec {
    void listenCaptureVideoData(int viewTag, Callback resultCb);
    void downloadAlgModel(String modelUrl, Callback successCb, Callback failCb);
    void initAliveDetect(String modelPath, Callback callback);
    void setAliveFaceQuality(boolean isDetect, Callback callback);
    void destroyAliveDetect();
    void discardAliveVerify();
    void setAliveAction(String action, int delayTime, Callback resultCb);
    void setAliveFaceBoundary(boolean isDetect, Callback callback);
    void getAlgVersion(Callback callback);
    void onDownloadAlgProgress(ReadableMap params);
    void onActionResult(ReadableMap params);
    void onFaceBoundary(ReadableMap params);
    void onFaceQuality(ReadableMap params);
    void onSendFrameResult(ReadableMap params);
}
