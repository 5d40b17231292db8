// Stand-in for the camera SDK (not served): a file of a camera's album downloaded (result 0) or not.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface FileDownloadFinishCallBack {
    void onFinished(int sessionId, int requestId, String name, int index, int result, Object camera);
}
