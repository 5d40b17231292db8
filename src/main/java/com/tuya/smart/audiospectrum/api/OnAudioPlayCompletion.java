package com.tuya.smart.audiospectrum.api;

/** Told when the file has played to its end. */
public interface OnAudioPlayCompletion {
    void onCompletion();
}
