package com.tuya.smart.audiospectrum.api;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

/** One audio file playing, with the spectrum of what it plays. */
public interface IAudioSpectrumInstance {
    Visualizer getAudioVisualizer();

    MediaPlayer getMediaPlayer();

    String getPath();

    void play() throws IllegalAccessException;

    void pause() throws IllegalAccessException;

    void resume() throws IllegalStateException, IllegalAccessException;

    void stop() throws IllegalAccessException;

    void release();

    void setListener(OnAudioSpectrumData onAudioSpectrumData, OnAudioPlayFailing onAudioPlayFailing,
                     OnAudioPlayCompletion onAudioPlayCompletion);
}
