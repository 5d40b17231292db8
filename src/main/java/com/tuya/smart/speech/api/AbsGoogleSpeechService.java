/*
 * Declares a service that hands out speech models in two forms, the deprecated ITuyaChatModel and
 * the IChatModel, and checks whether Google services can be used for a given Context.
 */
package com.tuya.smart.speech.api;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.speech.api.model.IChatModel;
import com.tuya.smart.speech.api.model.ITuyaChatModel;

public abstract class AbsGoogleSpeechService extends MicroService {
    @Deprecated
    public abstract ITuyaChatModel getSpeechModel(Context context,
                                                     SafeHandler handler,
                                                     LoaderManager loaderManager);

    /**
     * Returns the IChatModel form, whose constants cover more message kinds than ITuyaChatModel's.
     */
    public abstract IChatModel getOldSpeechModel(Context context,
                                                     SafeHandler handler,
                                                     LoaderManager loaderManager);

    public abstract boolean isSupportGoogleService(Context context);
}
