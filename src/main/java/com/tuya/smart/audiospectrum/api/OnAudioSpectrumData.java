package com.tuya.smart.audiospectrum.api;

/** Receives the spectrum (FFT bytes) of what is playing. */
public interface OnAudioSpectrumData {
    void onFftDataCapture(byte[] fft);
}
