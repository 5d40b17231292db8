package com.hlzn.smart.life;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's Instrumentation with its activity check on for the screens the app names, in every test
 * (robolectric.properties): starting an Activity that the manifest does not declare throws ActivityNotFoundException,
 * as a device does. An intent that names no screen (send a text, open a page) goes to whatever app of the phone
 * takes it, as on a device with those apps.
 */
@Implements(Instrumentation.class)
public class ShadowCheckedInstrumentation extends ShadowInstrumentation {
    private void checkScreensOf(Intent intent) {
        ReflectionHelpers.setField(ShadowInstrumentation.class, this, "checkActivities", intent != null && intent.getComponent() != null);
    }

    @Override
    @Implementation
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options) {
        checkScreensOf(intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    @Override
    @Implementation
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
            Intent intent, int requestCode, Bundle options) {
        checkScreensOf(intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }
}
