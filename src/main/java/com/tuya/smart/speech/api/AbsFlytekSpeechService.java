/*
 * Declares the service contract for getting an IChatModel, which an implementation builds from a
 * Context, a SafeHandler for its messages and a LoaderManager.
 */
package com.tuya.smart.speech.api;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.speech.api.model.IChatModel;

public abstract class AbsFlytekSpeechService extends MicroService {
    public abstract IChatModel getSpeechModel(Context context,
                                              SafeHandler handler,
                                              LoaderManager loaderManager);
}
