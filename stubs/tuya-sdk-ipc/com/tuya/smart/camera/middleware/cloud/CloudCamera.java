// Stand-in for the camera SDK's player of cloud recordings (not served; the video is a device's and a server's):
// it plays the recordings that CameraCloudStorage keeps for the camera it was created for (createCloudDevice), from
// a start time within them, tells the listener the play position (a plain frame, there is no video), pauses,
// resumes and stops, keeps mute and speed, writes a snapshot as a black JPEG, a recording and a download as .mp4
// files (empty: there is no video). The service's status, days, parts and events are CameraCloudStorage's.
// Answers come at once.
package com.tuya.smart.camera.middleware.cloud;


import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.camera.middleware.p2p.SyteNoCameraP2P;
import com.tuya.smart.home.sdk.CameraCloudStorage;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

public class CloudCamera {
    public static final int ERROR = -1;
    /** No recording in the asked range. */
    public static final int ERROR_NO_VIDEO = -20002;

    private final CameraCloudStorage storage = CameraCloudStorage.INSTANCE;
    private String devId;
    private OnP2PCameraListener listener;
    private IRegistorIOTCListener view;
    private boolean playing;
    private boolean paused;
    private int position;
    private int mute = 1;
    private int speed = 1;
    private File recording;
    private boolean downloading;

    private static boolean known(String devId) {
        return devId != null && LocalCloud.get().device(devId) != null;
    }

    private static void ok(OperationDelegateCallBack callBack, String data) {
        if (callBack != null) callBack.onSuccess(0, 0, data);
    }

    private static void fail(OperationDelegateCallBack callBack, int code) {
        if (callBack != null) callBack.onFailure(0, 0, code);
    }

    public void createCloudDevice(String cachePath, String devId) {
        this.devId = known(devId) ? devId : null;
    }

    public void deinitCloudCamera() {
        devId = null;
        playing = false;
        listener = null;
        view = null;
    }

    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    public void removeOnP2PCameraListener() {
        listener = null;
    }

    public void generateCloudCameraView(IRegistorIOTCListener view) {
        this.view = view;
    }

    public void queryCloudServiceStatus(String devId, ITuyaResultCallback<CloudStatusBean> callback) {
        if (!known(devId)) {
            callback.onError("10006", "no such camera");
            return;
        }
        CloudStatusBean bean = new CloudStatusBean();
        bean.setStatus(storage.status(devId));
        bean.setKey(storage.key(devId));
        callback.onSuccess(bean);
    }

    public void getCloudDays(String devId, String timeZoneId, ITuyaResultCallback<List<CloudDayBean>> callback) {
        if (!known(devId)) callback.onError("10006", "no such camera");
        else callback.onSuccess(storage.days(devId, TimeZone.getTimeZone(timeZoneId)));
    }

    public void getTimeLineInfo(String devId, long start, long end, ITuyaResultCallback<List<TimePieceBean>> callback) {
        if (!known(devId)) callback.onError("10006", "no such camera");
        else callback.onSuccess(storage.pieces(devId, start, end));
    }

    public void getMotionDetectionInfo(String devId, long start, long end, int offset, int limit,
                                       ITuyaResultCallback<List<TimeRangeBean>> callback) {
        if (!known(devId)) callback.onError("10006", "no such camera");
        else callback.onSuccess(storage.motions(devId, start, end, offset, limit));
    }

    /** Deletes [start, end] of the camera's recordings (the time zone names the day, the bounds are absolute). */
    public void deleteCloudVideo(String devId, long start, long end, boolean allDay, String timeZone,
                                 ITuyaResultCallback<String> callback) {
        if (!known(devId)) {
            callback.onError("10006", "no such camera");
            return;
        }
        storage.delete(devId, start, end);
        callback.onSuccess(devId);
    }

    /** Plays from start (in a recorded part, or the next part that begins before end). */
    public void playCloudDataWithStartTime(int start, int end, boolean isEvent, OperationCallBack callBack,
                                           OperationCallBack finishedCallBack) {
        List<TimePieceBean> pieces = devId == null ? null : storage.pieces(devId, start, end);
        if (pieces == null || pieces.isEmpty()) {
            playing = false;
            callBack.onFailure(0, 0, devId == null ? ERROR : ERROR_NO_VIDEO, this);
            return;
        }
        position = Math.max(start, pieces.get(0).getStartTime());
        playing = true;
        paused = false;
        callBack.onSuccess(0, 0, String.valueOf(position), this);
        if (listener != null) {
            listener.onReceiveFrameYUVData(0, null, null, null, 640, 360, 15, 1, position, 0, 0, this);
        }
    }

    public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
        if (!playing || paused) {
            fail(callBack, ERROR);
            return;
        }
        paused = true;
        ok(callBack, String.valueOf(position));
    }

    public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
        if (!playing) {
            fail(callBack, ERROR);
            return;
        }
        paused = false;
        ok(callBack, String.valueOf(position));
    }

    public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
        boolean was = playing;
        playing = false;
        paused = false;
        if (was) ok(callBack, String.valueOf(position));
        else fail(callBack, ERROR);
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public int getCloudMute() {
        return mute;
    }

    public void setCloudMute(int mute, OperationDelegateCallBack callBack) {
        this.mute = mute;
        ok(callBack, String.valueOf(mute));
    }

    public void setPlayCloudDataSpeed(int speed, OperationCallBack callBack) {
        if (!playing || speed < 1) {
            callBack.onFailure(0, 0, ERROR, this);
            return;
        }
        this.speed = speed;
        callBack.onSuccess(0, 0, String.valueOf(speed), this);
    }

    public int getSpeed() {
        return speed;
    }

    public void snapshot(String folderPath, OperationDelegateCallBack callBack) {
        if (!playing || folderPath == null) {
            fail(callBack, ERROR);
            return;
        }
        File file;
        try {
            file = SyteNoCameraP2P.writeBlackFrame(folderPath, 640, 360);
        } catch (IOException e) {
            fail(callBack, ERROR);
            return;
        }
        ok(callBack, file.getAbsolutePath());
    }

    private static File emptyFile(String folder, String name) throws IOException {
        File file = new File(folder, name + ".mp4");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    public void startRecordLocalMp4(String folderPath, String name, OperationDelegateCallBack callBack) {
        if (!playing || recording != null) {
            fail(callBack, ERROR);
            return;
        }
        try {
            recording = emptyFile(folderPath, name);
            ok(callBack, recording.getAbsolutePath());
        } catch (IOException e) {
            fail(callBack, ERROR);
        }
    }

    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        File file = recording;
        recording = null;
        if (file == null) fail(callBack, ERROR);
        else ok(callBack, file.getAbsolutePath());
    }

    /** Downloads [start, end] of the recordings into folder/name.mp4. */
    public void startCloudDataDownload(long start, long end, String folder, String name, OperationCallBack callBack,
                                       ProgressCallBack progress, OperationCallBack finished) {
        if (devId == null || downloading || storage.pieces(devId, start, end).isEmpty()) {
            callBack.onFailure(0, 0, devId == null || downloading ? ERROR : ERROR_NO_VIDEO, this);
            return;
        }
        File file;
        try {
            file = emptyFile(folder, name);
        } catch (IOException e) {
            callBack.onFailure(0, 0, ERROR, this);
            return;
        }
        downloading = true;
        callBack.onSuccess(0, 0, file.getAbsolutePath(), this);
        progress.onProgress(0, 0, 100, this);
        downloading = false;
        finished.onSuccess(0, 0, file.getAbsolutePath(), this);
    }

    public void stopCloudDataDownload(OperationCallBack callBack) {
        downloading = false;
        callBack.onSuccess(0, 0, null, this);
    }
}
