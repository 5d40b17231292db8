// Stand-in for the camera SDK (not served): a file of a camera's album coming in, in percent.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface FileDownLoadProgressCallBack {
    void onProgress(int sessionId, int requestId, int pos, String filename, Object userData);
}
