package com.tuya.smart.audiospectrum.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/** The audio spectrum service: plays an audio file with its spectrum. */
public abstract class AbsAudioSpectrumService extends MicroService implements IAudioSpectrumService {
    public abstract IAudioSpectrumInstance create(Context context, String audioPath);
}
