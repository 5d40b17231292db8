// Stand-in for the camera SDK (not served): one camera's P2P session (connection, live view, talk,
// local recording, snapshots, the playback of its memory card), written from its callers.
package com.tuya.smart.camera.middleware.p2p;

import android.content.Context;

import com.tuya.smart.camera.camerasdk.typlayer.callback.FileDownloadFinishCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

public interface ISyteNoCameraP2P<T> extends ICameraP2P {
    void generateCameraView(Object view);

    void registerP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener();

    void connect(String devId, OperationDelegateCallBack callBack);

    boolean isConnecting();

    void disconnect(OperationDelegateCallBack callBack);

    void destroyP2P();

    void startPreview(OperationDelegateCallBack callBack);
    /** The live view at this clarity (4 high, 2 standard). */
    void startPreview(int clarity, OperationDelegateCallBack callBack);
    /** Ends the session's live view, playback, talk and recording, and forgets its listener; the session stays connected. */
    void destroyCameraBusiness();

    void stopPreview(OperationDelegateCallBack callBack);

    void startAudioTalk(OperationDelegateCallBack callBack);

    boolean isTalking();

    boolean isRecording();

    /** Opens the session's playback channel (the card's recordings are played back in the same session here). */
    void connectPlayback();

    void stopAudioTalk(OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String folderPath, String fileName, Context context, OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String folderPath, Context context, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void snapshot(String folderPath, Context context, PLAYMODE playMode, OperationDelegateCallBack callBack);

    void setVideoClarity(int clarity, OperationDelegateCallBack callBack);

    void setMute(PLAYMODE playMode, int mute, OperationDelegateCallBack callBack);

    int getMute(PLAYMODE playMode);

    void getVideoClarity(OperationDelegateCallBack callBack);

    void pausePlayBack(OperationDelegateCallBack callBack);

    void resumePlayBack(OperationDelegateCallBack callBack);

    void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack);

    void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack);

    String getMonthKey();

    String getDayKey();

    void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack);

    void stopPlayBack(OperationDelegateCallBack callBack);

    /** The index of the camera's album (its JSON: count, items). */
    void queryAlbumFileIndex(String albumName, OperationDelegateCallBack callBack);

    /** Deletes the files named in the JSON {"files": [...]}: callBack when asked, finishCallBack when done (both with those files). */
    void deleteAlbumFile(String albumName, String files, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack);

    /** Downloads the files named in the JSON {"files": [...]} into the folder, each reported to finishCallBack. */
    void startDownloadAlbumFile(String albumName, String folder, String files, boolean thumbnail, OperationDelegateCallBack callBack,
                                Object progressCallBack, Object fileProgressCallBack, FileDownloadFinishCallBack finishCallBack);

    void cancelDownloadAlbumFile(OperationDelegateCallBack callBack);
}
