/*
 * Declares a service that reports whether assistant speech is supported and supplies a guide
 * Dialog for a Context.
 */
package com.tuya.smart.speech.api;

import android.app.Dialog;
import android.content.Context;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsTuyaAssisantGuideService extends MicroService {
    public abstract boolean isSupportAssisantSpeech();

    public abstract Dialog checkAssisantGuideDialog(Context context);
}
