/*
 * Samples the microphone as 8 kHz, 16-bit PCM on a computation thread and sends a level, computed
 * as 10·log10 of the mean square, to React Native as audioRecorderChange events, waiting up to 100
 * ms between reads. startListening stores the React context weakly and starts the loop.
 * stopListening clears the running flag, after which the worker stops and releases the recorder
 * itself. mAudioRecord, guarded by mLock, marks the live recorder, so a worker only clears state
 * it still owns.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;

import java.lang.ref.WeakReference;

public class Recorder {

    private static final String TAG = "AudioRecord";

    private static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Computed once when the class loads. It is used both as the recorder's buffer size in bytes
     * and as the number of shorts requested per read.
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    private WeakReference<ReactContext> mReactContext;
    /**
     * The running flag. It is set true before the worker is scheduled and cleared by stopListening
     * or by a failed start, and the loop checks it on every pass.
     */
    private volatile boolean isGetVoiceRun;
    /**
     * Identifies the current recorder. A worker keeps looping only while this field still refers
     * to its own record.
     */
    private volatile AudioRecord mAudioRecord;

    private final Object mLock = new Object();

    /**
     * A call made while already running returns at once, so only one worker runs at a time. The
     * flag is set on the caller's thread before the worker is scheduled, so a stop that follows
     * right after a start is still seen by the loop.
     */
    private void getNoiseLevel() {
        // A negative buffer size is the error code of a device that cannot record this format.
        if (isGetVoiceRun || BUFFER_SIZE <= 0) {
            return;
        }
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        synchronized (mLock) {
            mAudioRecord = record;
        }
        isGetVoiceRun = true;
        ThreadEnv.computation().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    record.startRecording();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    // State is reset only if no newer recorder has replaced this one; the failed
                    // record is then released either way.
                    synchronized (mLock) {
                        if (mAudioRecord == record) {
                            isGetVoiceRun = false;
                            mAudioRecord = null;
                        }
                    }
                    record.release();
                    return;
                }
                short[] buffer = new short[BUFFER_SIZE];
                while (isGetVoiceRun && mAudioRecord == record) {
                    //r是实际读取的数据长度，一般而言r会小于buffersize
                    int r = record.read(buffer, 0, BUFFER_SIZE);
                    // Each square fits in an int, at most 32768² ≈ 1.07e9, and the sum is kept in
                    // a long. The sum covers the whole buffer and is divided by r. Example: if the
                    // whole buffer is read and every sample is 100, the mean is 10000 and the
                    // volume is 40.
                    long v = 0;
                    // 将 buffer 内容取出，进行平方和运算
                    for (int i = 0; i < buffer.length; i++) {
                        v += buffer[i] * buffer[i];
                    }
                    // 平方和除以数据总长度，得到音量大小。
                    if (v != 0) {
                        double mean = v / (double) r;
                        double volume = 10 * Math.log10(mean);
                        if (volume < 1000) {
                            sendVolume(volume);
                        }
                    }
                    // Waiting on mLock for up to 100 ms throttles the event rate. Nothing in this
                    // class calls notify, so each pass waits the full time unless it is
                    // interrupted.
                    synchronized (mLock) {
                        try {
                            mLock.wait(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Stop and release run on the worker thread after the loop ends, so stopListening
                // returns before the microphone is actually freed.
                record.stop();
                record.release();//释放资源
                synchronized (mLock) {
                    if (mAudioRecord == record) {
                        mAudioRecord = null;
                    }
                }
            }
        });
    }


    /**
     * The event is dropped when the context has been garbage-collected, cleared by stopListening,
     * or has no active Catalyst instance.
     */
    private void sendVolume(double volume) {
        WritableMap map = Arguments.createMap();
        map.putDouble("volume", volume);
        ReactContext context = null;
        if (mReactContext != null) {
            context = mReactContext.get();
        }
        if (null != context && context.hasActiveCatalystInstance()) {
            TYRCTCommonUtil.sendEvent(context, "audioRecorderChange", map);
        }
    }

    /**
     * 开始监听音量
     */
    public void startListening(ReactContext reactContext) {
        mReactContext = new WeakReference<>(reactContext);
        getNoiseLevel();
    }

    /**
     * 释放资源
     */
    public void stopListening() {
        // Only signals the worker. The recorder is stopped and released by the worker after its
        // current read and wait finish.
        isGetVoiceRun = false;
        mReactContext = null;
    }
}
