package com.tuya.smart.scene.precondition.api;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.api.service.MicroService;

/**
 * The scene bundle's effective period screen (a bundle's service API): when a scene may run.
 */
public abstract class PreconditionService extends MicroService {

    public abstract void gotoEffectivePeriod(Activity activity, Intent intent, int requestCode);
}
