/*
 * Plays one audio source in a loop and streams its FFT spectrum to a listener. The constructor may
 * create a silent helper player, then builds the main MediaPlayer, starts it immediately and
 * attaches a Visualizer to its audio session. pause, stop, play and resume drive the player and
 * switch the Visualizer off or on to match, logging rather than throwing when the Visualizer
 * fails. Listeners are read at callback time, so they can be set after construction. release frees
 * both players and clears the listeners, after which the control methods throw
 * IllegalAccessException.
 */
package com.tuya.smart.audiospectrum;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;

import java.io.IOException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.audiospectrum.api.IAudioSpectrumInstance;
import com.tuya.smart.audiospectrum.api.OnAudioPlayCompletion;
import com.tuya.smart.audiospectrum.api.OnAudioPlayFailing;
import com.tuya.smart.audiospectrum.api.OnAudioSpectrumData;
import com.tuya.smart.audiospectrum.utils.TunnelPlayerWorkaround;

/**
 * 音频频谱实例，播放音频并采集频谱数据
 *
 * Audio spectrum instance, which plays an audio and captures its spectrum data.
 */
public class AudioSpectrumInstance implements IAudioSpectrumInstance {

    // TAG
    private static final String TAG = "AudioSpectrumInstance";

    // Audio path
    private final String mAudioPath;
    // Audio uri
    @Nullable
    private Uri mAudioUri;
    // Media player
    @Nullable
    private MediaPlayer mPlayer;
    // Visualizer for audio spectrum
    @Nullable
    private Visualizer mVisualizer;
    // Silent player for the tunnel player workaround
    @Nullable
    private MediaPlayer mSilentPlayer;

    // Listeners
    @Nullable
    private OnAudioSpectrumData mOnAudioSpectrumData;
    @Nullable
    private OnAudioPlayFailing mOnAudioPlayFailing;
    @Nullable
    private OnAudioPlayCompletion mOnAudioPlayCompletion;

    private final Context mContext;

    /**
     * Create a instance.
     *
     * @param context   the context. Must not be null.
     * @param audioPath the path of audio file.
     */
    public AudioSpectrumInstance(Context context, @NonNull String audioPath) {
        mContext = context;
        mAudioPath = audioPath;

        if (audioPath != null) {
            mAudioUri = Uri.parse(audioPath);
        }

        // The silent player is created before the main player starts; a NullPointerException from
        // init escapes the constructor.
        initTunnelPlayerWorkaround();
        init();
    }

    private void cleanup() {
        // reset audio player
        if (mPlayer != null) {
            if (mVisualizer != null) {
                mVisualizer.release();
            }
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        // reset fix player
        if (mSilentPlayer != null) {
            mSilentPlayer.stop();
            mSilentPlayer.release();
            mSilentPlayer = null;
        }

        // Clearing the listeners means nothing is forwarded to the old callbacks after release.
        mOnAudioPlayFailing = null;
        mOnAudioSpectrumData = null;
        mOnAudioPlayCompletion = null;
    }

    private void init() {
        // find file
        mPlayer = MediaPlayer.create(mContext, mAudioUri);

        // MediaPlayer.create returns null when it cannot open or prepare the source, which ends
        // construction with this exception.
        if (mPlayer == null) throw new NullPointerException("Cannot link to null MediaPlayer");

        // Playback starts in the constructor, before any listener can be set, so FFT frames
        // captured before setListener are dropped.
        mPlayer.setLooping(true); // Set looping
        // Starts playback or resumes playback if it was paused.
        mPlayer.start();

        // visualizer
        try {
            mVisualizer = new Visualizer(mPlayer.getAudioSessionId());
            // Index 1 of getCaptureSizeRange is the largest supported capture size, which gives
            // the finest FFT resolution.
            mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {

                @Override
                public void onWaveFormDataCapture(Visualizer visualizer,
                                                  byte[] bytes,
                                                  int samplingRate) {
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer,
                                             byte[] fft,
                                             int samplingRate) {
                    if (mOnAudioSpectrumData != null) {
                        mOnAudioSpectrumData.onFftDataCapture(fft);
                    }
                }
            };

            // Capture runs at the maximum rate with both waveform and FFT enabled, but only FFT
            // frames are forwarded, since the waveform callback is empty.
            mVisualizer.setDataCaptureListener(captureListener,
                    Visualizer.getMaxCaptureRate(), true, true);
            mVisualizer.setScalingMode(0 /*SCALING_MODE_NORMALIZED*/);

            mVisualizer.setEnabled(true);
        } catch (RuntimeException e) {
            L.e(TAG, e.getMessage(), e);
        }

        mPlayer.setOnInfoListener((mp, what, extra) -> {
            L.e(TAG, "player onInfo, what: "+ what +", extra: "+ extra);
            return false;
        });

        mPlayer.setOnErrorListener((mp, what, extra) -> {
            L.e(TAG, "player onError, what: "+ what +", extra: "+ extra);
            // Returning false when no listener handles the error makes MediaPlayer call the
            // completion listener next.
            return (mOnAudioPlayFailing != null)
                    && mOnAudioPlayFailing.onError(what, extra);
        });

        // Besides notifying the listener, this turns the Visualizer off so that no FFT data is
        // captured after playback ends.
        mPlayer.setOnCompletionListener(mp -> {
            L.e(TAG, "player OnCompletion");
            if (mOnAudioPlayCompletion != null) {
                mOnAudioPlayCompletion.onCompletion();
            }

            // reset visualizer
            try {
                // setEnabled returns a status code, so a failure is logged instead of thrown; the
                // getEnabled check skips a Visualizer that is already off.
                if (mVisualizer != null
                        && mVisualizer.getEnabled()
                        && mVisualizer.setEnabled(false) != Visualizer.SUCCESS) {
                    L.e(TAG, "disable visualizer failed when OnCompletion.");
                }
            } catch (IllegalStateException e) {
                L.e(TAG, e.getMessage(), e);
            }
        });
    }

    /**
     * The helper player is kept only when tunnel decoding is reported as enabled; cleanup stops
     * and releases it.
     */
    private void initTunnelPlayerWorkaround() {
        if (TunnelPlayerWorkaround.isTunnelDecodeEnabled(mContext)) {
            mSilentPlayer = TunnelPlayerWorkaround.createSilentMediaPlayer(mContext);
        }
    }

    @Override
    @Nullable
    public Visualizer getAudioVisualizer() {
        // This may be null, or a Visualizer that is not enabled, if setup failed in init.
        return mVisualizer;
    }

    @Override
    @Nullable
    public MediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    @Override
    public String getPath() {
        return mAudioPath;
    }

    @Override
    public void pause() throws IllegalAccessException {
        if (mPlayer == null) {
            throw new IllegalAccessException("Cannot access MediaPlayer after cleanup");
        }

        // Pausing a player that is not playing does nothing and leaves the Visualizer state alone.
        if (!mPlayer.isPlaying()) return;

        mPlayer.pause();

        // reset visualizer
        try {
            if (mVisualizer != null
                    && mVisualizer.getEnabled()
                    && mVisualizer.setEnabled(false) != Visualizer.SUCCESS) {
                L.e(TAG, "disable visualizer failed when pause().");
            }
        } catch (IllegalStateException e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void play() throws IllegalAccessException {
        if (mPlayer == null) {
            throw new IllegalAccessException("Cannot access MediaPlayer after cleanup");
        }

        // Starts playback or resumes playback if it was paused.
        mPlayer.start();

        // reset visualizer
        try {
            // Unlike resume, play starts the player even when it is already playing, then turns
            // the Visualizer on only if it is off.
            if (mVisualizer != null
                    && !mVisualizer.getEnabled()
                    && mVisualizer.setEnabled(true) != Visualizer.SUCCESS) {
                L.e(TAG, "enable visualizer failed when play().");
            }
        } catch (IllegalStateException e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void release() {
        // A second call finds both players null and only clears the listeners again.
        cleanup();
    }

    @Override
    public void resume() throws IllegalStateException, IllegalAccessException {
        if (mPlayer == null) {
            throw new IllegalAccessException("Cannot access MediaPlayer after cleanup");
        }

        // Resuming a player that is already playing changes nothing.
        if (mPlayer.isPlaying()) return;

        mPlayer.start();

        // reset visualizer
        try {
            if (mVisualizer != null
                    && !mVisualizer.getEnabled()
                    && mVisualizer.setEnabled(true) != Visualizer.SUCCESS) {
                L.e(TAG, "enable visualizer failed when resume().");
            }
        } catch (IllegalStateException e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void setListener(OnAudioSpectrumData onAudioSpectrumData,
                            OnAudioPlayFailing onAudioPlayFailing,
                            OnAudioPlayCompletion onAudioPlayCompletion) {
        // Any argument may be null; each callback checks its listener before use.
        this.mOnAudioSpectrumData = onAudioSpectrumData;
        this.mOnAudioPlayFailing = onAudioPlayFailing;
        this.mOnAudioPlayCompletion = onAudioPlayCompletion;
    }

    @Override
    public void stop() throws IllegalAccessException {
        if (mPlayer == null) {
            throw new IllegalAccessException("Cannot access MediaPlayer after cleanup");
        }

        // stop player and prepare it again so a later start can play
        mPlayer.stop();
        try {
            // A stopped MediaPlayer must be prepared again before start, so a later play or resume
            // can restart from the beginning; a failed prepare is only logged.
            mPlayer.prepare();
        } catch (IOException | IllegalStateException e) {
            L.e(TAG, e.getMessage(), e);
        }

        // reset visualizer
        try {
            if (mVisualizer != null
                    && mVisualizer.getEnabled()
                    && mVisualizer.setEnabled(false) != Visualizer.SUCCESS) {
                L.e(TAG, "disable visualizer failed when stop().");
            }
        } catch (IllegalStateException e) {
            L.e(TAG, e.getMessage(), e);
        }
    }
}
