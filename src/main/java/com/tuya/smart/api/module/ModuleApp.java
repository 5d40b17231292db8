package com.tuya.smart.api.module;

import android.content.Context;
import android.os.Bundle;

/**
 * A bundle's router: the route table may send a target to a ModuleApp instead of an Activity, and
 * the ModuleApp opens the screen for it.
 */
public abstract class ModuleApp {

    public abstract void route(Context context, String target, Bundle params, int requestCode);
}
