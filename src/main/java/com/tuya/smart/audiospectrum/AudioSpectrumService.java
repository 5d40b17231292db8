/*
 * Service that creates a new AudioSpectrumInstance on each call; since that instance starts
 * looping playback in its constructor, create begins playing the audio at once.
 */
package com.tuya.smart.audiospectrum;

import android.content.Context;

import com.tuya.smart.audiospectrum.api.AbsAudioSpectrumService;
import com.tuya.smart.audiospectrum.api.IAudioSpectrumInstance;

/**
 * Audio spectrum service.
 */
public class AudioSpectrumService extends AbsAudioSpectrumService {

    @Override
    public IAudioSpectrumInstance create(Context context,
                                         String audioPath) {
        return new AudioSpectrumInstance(context, audioPath);
    }
}
