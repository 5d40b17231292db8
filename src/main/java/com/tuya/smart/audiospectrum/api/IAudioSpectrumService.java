package com.tuya.smart.audiospectrum.api;

import android.content.Context;

/** The audio spectrum service's calls: an instance that plays one audio file with its spectrum. */
public interface IAudioSpectrumService {
    IAudioSpectrumInstance create(Context context, String audioPath);
}
