package com.tuya.smart.audiospectrum.api;

/** Told when playing fails; true when it handled the failure. */
public interface OnAudioPlayFailing {
    boolean onError(int what, int extra);
}
