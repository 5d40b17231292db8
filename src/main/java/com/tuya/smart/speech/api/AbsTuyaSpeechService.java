/*
 * Declares a service that builds an IChatModel from a Context, a SafeHandler and a LoaderManager.
 */
package com.tuya.smart.speech.api;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.speech.api.model.IChatModel;

public abstract class AbsTuyaSpeechService extends MicroService {
    @Nullable
    public abstract IChatModel getSpeechModel(Context context, SafeHandler handler, LoaderManager loaderManager);
}
