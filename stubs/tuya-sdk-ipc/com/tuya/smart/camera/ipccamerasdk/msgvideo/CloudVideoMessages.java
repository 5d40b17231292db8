// Stand-in for the cameras' message media (part of the cloud, not rebuilt) and the SDK's player of them: the video
// and sound clips that alarm messages attach, kept per LocalCloud (`publish`, the camera's side: a clip's url, the
// key it is encrypted with and its length in seconds), and ITYCloudVideo, which plays a clip through at once
// (its progress each second to the registered listener, then the end), downloads it into a file, and writes a
// clip's key frames as JPEG pictures (one a second) with their index. An unknown clip or a wrong key fails (-1).
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.home.sdk.LocalCloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class CloudVideoMessages implements ITYCloudVideo {
    public static final int ERROR = -1;

    private static final class Clip {
        final String key;
        final int seconds;
        final long time;

        Clip(String key, int seconds, long time) {
            this.key = key;
            this.seconds = seconds;
            this.time = time;
        }
    }

    private static LocalCloud owner;
    private static final Map<String, Clip> clips = new HashMap<>();

    /** The camera's side: a message's clip lies in the cloud under this url, encrypted with this key. */
    public static synchronized void publish(String url, String key, int seconds) {
        clips().put(url, new Clip(key, seconds, System.currentTimeMillis()));
    }

    private static synchronized Map<String, Clip> clips() {
        if (owner != LocalCloud.get()) {
            owner = LocalCloud.get();
            clips.clear();
        }
        return clips;
    }

    private static synchronized Clip clip(String url, String key) {
        Clip clip = url == null ? null : clips().get(url);
        return clip != null && clip.key.equals(key == null ? "" : key) ? clip : null;
    }

    private OnP2PCameraListener listener;
    private boolean created;

    @Override
    public void createCloudDevice(String cachePath, String devId, OperationDelegateCallBack callBack) {
        created = devId != null && LocalCloud.get().device(devId) != null;
        if (created) callBack.onSuccess(0, 0, devId);
        else callBack.onFailure(0, 0, ERROR);
    }

    @Override
    public void deinitCloudVideo() {
        created = false;
        listener = null;
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnDelegateP2PCameraListener() {
        listener = null;
    }

    @Override
    public void generateCloudCameraView(IRegistorIOTCListener view) {
    }

    private void play(String url, int startTime, String encryptKey, boolean video, OperationCallBack started, OperationCallBack finished) {
        Clip clip = clip(url, encryptKey);
        if (clip == null) {
            if (started != null) started.onFailure(0, 0, ERROR, this);
            return;
        }
        if (started != null) started.onSuccess(0, 0, url, this);
        long duration = clip.seconds * 1000L;
        for (int second = Math.max(0, startTime) + 1; second <= clip.seconds; second++) {
            if (listener == null) break;
            if (video) {
                listener.onReceiveFrameYUVData(0, null, null, null, 0, 0, 1, 1, clip.time + second * 1000L, second * 1000L, duration, null);
            } else {
                listener.onReceiveAudioBufferData(8000, 1, 16, clip.time + second * 1000L, second * 1000L, duration);
            }
        }
        if (finished != null) finished.onSuccess(0, 0, url, this);
    }

    @Override
    public void playVideo(String url, int startTime, String encryptKey, OperationCallBack started, OperationCallBack finished) {
        play(url, startTime, encryptKey, true, started, finished);
    }

    @Override
    public void playAudio(String url, int startTime, String encryptKey, OperationCallBack started, OperationCallBack finished) {
        play(url, startTime, encryptKey, false, started, finished);
    }

    /** A clip is played through at once: there is nothing playing left to pause, resume or stop. */
    private void notPlaying(OperationCallBack callBack) {
        if (callBack != null) callBack.onFailure(0, 0, ERROR, this);
    }

    @Override
    public void pauseVideo(OperationCallBack callBack) {
        notPlaying(callBack);
    }

    @Override
    public void resumeVideo(OperationCallBack callBack) {
        notPlaying(callBack);
    }

    @Override
    public void stopVideo(OperationCallBack callBack) {
        notPlaying(callBack);
    }

    @Override
    public void pauseAudio(OperationCallBack callBack) {
        notPlaying(callBack);
    }

    @Override
    public void resumeAudio(OperationCallBack callBack) {
        notPlaying(callBack);
    }

    @Override
    public void stopAudio(OperationCallBack callBack) {
        notPlaying(callBack);
    }

    @Override
    public void setCloudVideoMute(int mute, OperationDelegateCallBack callBack) {
        if (callBack != null) callBack.onSuccess(0, 0, String.valueOf(mute));
    }

    @Override
    public void audioClose() {
    }

    @Override
    public void startVideoMessageDownload(String url, String encryptKey, String folderPath, String fileName, String coverName,
                                          OperationCallBack started, ProgressCallBack progress, OperationCallBack finished) {
        Clip clip = clip(url, encryptKey);
        if (clip == null || folderPath == null || fileName == null) {
            if (started != null) started.onFailure(0, 0, ERROR, this);
            return;
        }
        if (started != null) started.onSuccess(0, 0, url, this);
        File file = new File(folderPath, fileName);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[clip.seconds]);
        } catch (IOException e) {
            if (finished != null) finished.onFailure(0, 0, ERROR, this);
            return;
        }
        if (progress != null) progress.onProgress(0, 0, 100, this);
        if (finished != null) finished.onSuccess(0, 0, file.getAbsolutePath(), this);
    }

    @Override
    public void cancelCloudDataDownload(OperationCallBack callBack) {
        notPlaying(callBack);
    }

    @Override
    public void startConvertIFrameToImageForVideoMessage(String url, String encryptKey, String folderPath, OperationDelegateCallBack callBack) {
        Clip clip = clip(url, encryptKey);
        if (clip == null || folderPath == null) {
            callBack.onFailure(0, 0, ERROR);
            return;
        }
        new File(folderPath).mkdirs();
        JSONArray frames = new JSONArray();
        for (int second = 0; second < clip.seconds; second++) {
            Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            String name = second + ".jpg";
            try (OutputStream out = new FileOutputStream(new File(folderPath, name))) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                callBack.onFailure(0, 0, ERROR);
                return;
            }
            JSONObject info = new JSONObject();
            info.put("filename", name);
            info.put("timestamp", clip.time + second * 1000L);
            frames.add(info);
        }
        JSONObject data = new JSONObject();
        data.put("jpegInfo", frames);
        callBack.onSuccess(0, 0, data.toJSONString());
    }

    @Override
    public void cancelConvertIFrameToImageForVideoMessage() {
    }
}
