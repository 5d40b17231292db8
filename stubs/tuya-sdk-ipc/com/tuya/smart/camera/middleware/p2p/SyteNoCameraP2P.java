// Stand-in for the camera SDK (not served): a camera's P2P session. The camera is a device that can't be
// had: the session answers as the local cloud's camera would (it connects while the camera is online; the
// live view, talk, clarity and mute follow the requests; connecting keeps the camera's audio attributes where
// the camera screens read them), the video is a plain black frame, a snapshot
// writes that frame as a JPEG, a local recording writes its file, and the playback lists the recordings on
// the camera's memory card (CameraMemoryCard). Answers come at once, on the calling thread.
package com.tuya.smart.camera.middleware.p2p;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.camerasdk.TuyaCameraSDK;
import com.tuya.smart.camera.camerasdk.typlayer.callback.FileDownloadFinishCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public class SyteNoCameraP2P implements ISyteNoCameraP2P<Object> {
    /** The error code of a camera that doesn't answer (offline or not connected). */
    public static final int ERROR_NO_ANSWER = -1;
    /** The error code of a request the session refuses (nothing to play, no recording running). */
    public static final int ERROR_REFUSED = -3;

    private static final AtomicInteger SESSIONS = new AtomicInteger();
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    protected int channel;
    protected String devId;
    private int sessionId = -1;
    private OnP2PCameraListener listener;
    private Object videoView;
    private boolean previewing;
    private boolean playingBack;
    private File recording;
    private String monthKey;
    private String dayKey;
    /** The clarity a camera streams at unless asked for another (high). */
    public static final int DEFAULT_CLARITY = 4;
    /** The stream's clarity (4 high, 2 standard) and each play mode's mute (1 muted, 0 sound). */
    private int clarity = DEFAULT_CLARITY;
    private int liveMute = 1;
    private int playbackMute = 1;
    private boolean paused;
    private boolean talking;

    public SyteNoCameraP2P() {
    }

    public SyteNoCameraP2P(int channel, String devId) {
        this.channel = channel;
        this.devId = devId;
    }

    @Override
    public void generateCameraView(Object view) {
        videoView = view;
    }

    @Override
    public void registerP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnP2PCameraListener() {
        listener = null;
    }

    private boolean online() {
        DeviceBean device = devId == null ? null : LocalCloud.get().device(devId);
        return device != null && device.getIsOnline();
    }

    private static void success(OperationDelegateCallBack callBack, int session, String data) {
        if (callBack != null) callBack.onSuccess(session, REQUESTS.incrementAndGet(), data);
    }

    private static void failure(OperationDelegateCallBack callBack, int session, int errCode) {
        if (callBack != null) callBack.onFailure(session, REQUESTS.incrementAndGet(), errCode);
    }

    /** Fails the request unless the session is connected and the camera still online; true when it may go on. */
    private boolean connected(OperationDelegateCallBack callBack) {
        if (sessionId >= 0 && online()) return true;
        failure(callBack, sessionId, ERROR_NO_ANSWER);
        return false;
    }

    private void sessionStatus(int status) {
        if (listener != null) listener.onSessionStatusChanged(this, sessionId, status);
    }

    @Override
    public void connect(String devId, OperationDelegateCallBack callBack) {
        this.devId = devId;
        if (!online()) {
            failure(callBack, -1, ERROR_NO_ANSWER);
            return;
        }
        if (sessionId < 0) sessionId = SESSIONS.incrementAndGet();
        keepAudioAttributes(LocalCloud.get().device(devId).getSkills());
        sessionStatus(0);
        // the session's number: Kotlin callers take the answer's data as a non-null String
        success(callBack, sessionId, String.valueOf(sessionId));
    }

    /**
     * Keeps the camera's audio attributes from its config (the device's skills: "audioAttributes" with the lists
     * "hardwareCapability" and "callMode") in the camera's own preferences, as the camera screens read them: each
     * list's count, and the first hardware capability.
     */
    private void keepAudioAttributes(Map<String, Object> skills) {
        Object attributes = skills == null ? null : skills.get("audioAttributes");
        if (!(attributes instanceof Map)) return;
        Object capabilities = ((Map<?, ?>) attributes).get("hardwareCapability");
        Object callModes = ((Map<?, ?>) attributes).get("callMode");
        SharedPreferences.Editor preferences = TuyaSdk.getApplication()
                .getSharedPreferences(devId, Context.MODE_PRIVATE).edit();
        if (capabilities instanceof List) {
            List<?> list = (List<?>) capabilities;
            preferences.putInt("hardwareCapability_count", list.size());
            if (!list.isEmpty()) preferences.putInt("hardwareCapability", ((Number) list.get(0)).intValue());
        }
        if (callModes instanceof List) preferences.putInt("callmode_count", ((List<?>) callModes).size());
        preferences.apply();
    }

    @Override
    public boolean isConnecting() {
        return sessionId >= 0;
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        int session = sessionId;
        previewing = playingBack = talking = false;
        sessionStatus(-1);
        sessionId = -1;
        success(callBack, session, null);
    }

    @Override
    public void destroyP2P() {
        if (sessionId >= 0) disconnect(null);
        listener = null;
        videoView = null;
    }

    @Override
    public void startPreview(OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        playingBack = false;
        previewing = true;
        success(callBack, sessionId, null);
    }

    @Override
    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        this.clarity = clarity;
        startPreview(callBack);
    }

    @Override
    public void destroyCameraBusiness() {
        previewing = playingBack = talking = paused = false;
        recording = null;
        listener = null;
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        previewing = false;
        success(callBack, sessionId, null);
    }

    @Override
    public void startAudioTalk(OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        talking = true;
        // the session's number, as connect's: Kotlin callers (the multi-camera panel's model) take the data as non-null
        success(callBack, sessionId, String.valueOf(sessionId));
    }

    @Override
    public void stopAudioTalk(OperationDelegateCallBack callBack) {
        talking = false;
        success(callBack, sessionId, String.valueOf(sessionId));
    }

    @Override
    public boolean isTalking() {
        return talking;
    }

    @Override
    public boolean isRecording() {
        return recording != null;
    }

    @Override
    public void connectPlayback() {
    }

    private boolean streaming() {
        return previewing || playingBack;
    }

    @Override
    public void startRecordLocalMp4(String folderPath, String fileName, Context context, OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        if (!streaming() || recording != null || folderPath == null) {
            failure(callBack, sessionId, ERROR_REFUSED);
            return;
        }
        File file = new File(folderPath, fileName + ".mp4");
        try {
            file.getParentFile().mkdirs();
            if (!file.createNewFile()) throw new IOException("exists: " + file);
        } catch (IOException e) {
            failure(callBack, sessionId, ERROR_REFUSED);
            return;
        }
        recording = file;
        success(callBack, sessionId, file.getAbsolutePath());
    }

    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        File file = recording;
        recording = null;
        if (file == null) failure(callBack, sessionId, ERROR_REFUSED);
        else success(callBack, sessionId, file.getAbsolutePath());
    }

    @Override
    public void snapshot(String folderPath, Context context, PLAYMODE playMode, OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        if (!streaming() || folderPath == null) {
            failure(callBack, sessionId, ERROR_REFUSED);
            return;
        }
        View view = videoView instanceof View ? (View) videoView : null;
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : 640;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : 360;
        File file;
        try {
            file = writeBlackFrame(folderPath, width, height);
        } catch (IOException e) {
            failure(callBack, sessionId, ERROR_REFUSED);
            return;
        }
        success(callBack, sessionId, file.getAbsolutePath());
    }

    /** The stand-in's video frame (plain black, width x height) written into the folder as a JPEG named by the time. */
    public static File writeBlackFrame(String folderPath, int width, int height) throws IOException {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        File file = new File(folderPath, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A recording into the folder, named by its start time. */
    @Override
    public void startRecordLocalMp4(String folderPath, Context context, OperationDelegateCallBack callBack) {
        startRecordLocalMp4(folderPath, String.valueOf(System.currentTimeMillis()), context, callBack);
    }

    @Override
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        this.clarity = clarity;
        success(callBack, sessionId, String.valueOf(clarity));
    }

    @Override
    public void getVideoClarity(OperationDelegateCallBack callBack) {
        if (connected(callBack)) success(callBack, sessionId, String.valueOf(clarity));
    }

    @Override
    public void setMute(PLAYMODE playMode, int mute, OperationDelegateCallBack callBack) {
        // the player's own sound on this phone: set with or without a session
        if (playMode == PLAYMODE.PLAYBACK) playbackMute = mute;
        else liveMute = mute;
        success(callBack, sessionId, String.valueOf(mute));
    }

    @Override
    public int getMute(PLAYMODE playMode) {
        return playMode == PLAYMODE.PLAYBACK ? playbackMute : liveMute;
    }

    private static long seconds(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 1000;
    }

    @Override
    public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        monthKey = String.format(Locale.US, "%d%02d", year, month);
        TreeSet<String> days = new TreeSet<>();
        Calendar calendar = Calendar.getInstance();
        for (int[] r : CameraMemoryCard.of(devId).recordings(seconds(year, month, 1), seconds(year, month + 1, 1))) {
            calendar.setTimeInMillis(r[0] * 1000L);
            days.add(String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        }
        JSONObject answer = new JSONObject();
        answer.put("dataDays", new ArrayList<>(days));
        success(callBack, sessionId, answer.toJSONString());
    }

    @Override
    public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        dayKey = String.format(Locale.US, "%d%02d%02d", year, month, day);
        List<JSONObject> pieces = new ArrayList<>();
        for (int[] r : CameraMemoryCard.of(devId).recordings(seconds(year, month, day), seconds(year, month, day + 1))) {
            JSONObject piece = new JSONObject();
            piece.put("startTime", r[0]);
            piece.put("endTime", r[1]);
            pieces.add(piece);
        }
        JSONObject answer = new JSONObject();
        answer.put("count", pieces.size());
        answer.put("timePieces", pieces);
        success(callBack, sessionId, JSON.toJSONString(answer));
    }

    @Override
    public String getMonthKey() {
        return monthKey;
    }

    @Override
    public String getDayKey() {
        return dayKey;
    }

    @Override
    public void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
        if (!connected(callBack)) return;
        for (int[] r : CameraMemoryCard.of(devId).recordings(0, Long.MAX_VALUE)) {
            if (r[0] <= playTime && playTime < r[1] && startTime <= playTime && playTime < stopTime) {
                previewing = false;
                playingBack = true;
                success(callBack, sessionId, null);
                return;
            }
        }
        failure(callBack, sessionId, ERROR_REFUSED);
    }

    @Override
    public void pausePlayBack(OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        if (!playingBack) {
            failure(callBack, sessionId, ERROR_REFUSED);
            return;
        }
        paused = true;
        success(callBack, sessionId, null);
    }

    @Override
    public void resumePlayBack(OperationDelegateCallBack callBack) {
        if (!connected(callBack)) return;
        if (!playingBack) {
            failure(callBack, sessionId, ERROR_REFUSED);
            return;
        }
        paused = false;
        success(callBack, sessionId, null);
    }

    @Override
    public void stopPlayBack(OperationDelegateCallBack callBack) {
        playingBack = false;
        paused = false;
        success(callBack, sessionId, null);
    }

    /** The error code of an album file the camera doesn't hold. */
    public static final int ERROR_NO_FILE = -30062;

    @Override
    public void queryAlbumFileIndex(String albumName, OperationDelegateCallBack callBack) {
        if (connected(callBack)) success(callBack, sessionId, CameraAlbum.of(devId).index(albumName));
    }

    private static List<String> names(String files) {
        return JSON.parseObject(files).getJSONArray("files").toJavaList(String.class);
    }

    @Override
    public void deleteAlbumFile(String albumName, String files, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
        if (!connected(callBack)) return;
        success(callBack, sessionId, files);
        for (String name : names(files)) CameraAlbum.of(devId).delete(albumName, name);
        success(finishCallBack, sessionId, files);
    }

    /** Writes each file the album holds as a picture of a plain frame (the camera's pictures and thumbnails). */
    @Override
    public void startDownloadAlbumFile(String albumName, String folder, String files, boolean thumbnail, OperationDelegateCallBack callBack,
                                       Object progressCallBack, Object fileProgressCallBack, FileDownloadFinishCallBack finishCallBack) {
        if (!connected(callBack)) return;
        success(callBack, sessionId, null);
        List<String> names = names(files);
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            int result = ERROR_NO_FILE;
            if (CameraAlbum.of(devId).has(albumName, name)) {
                result = TuyaCameraSDK.writeFrame(new File(folder, name), thumbnail ? 160 : 640, thumbnail ? 90 : 360, Color.BLACK) ? 0 : ERROR_REFUSED;
            }
            if (finishCallBack != null) finishCallBack.onFinished(sessionId, REQUESTS.incrementAndGet(), name, i, result, this);
        }
    }

    @Override
    public void cancelDownloadAlbumFile(OperationDelegateCallBack callBack) {
        success(callBack, sessionId, null);
    }
}
