/*
 * Starts an activity from an Intent built by a subclass or passed in by the caller. When the
 * context is not an Activity, it adds FLAG_ACTIVITY_NEW_TASK, because starting an activity from a
 * non-Activity context needs a new task.
 */
package com.tuya.smart.activator.ui.body.util

import android.app.Activity
import android.content.Context
import android.content.Intent

abstract class ActivityFactory {
    abstract fun getIntent(context: Context): Intent
    /**
     * A null context makes the call do nothing.
     */
    fun start(context: Context?) {
        if (context != null) {
            if (context is Activity) {
                context.startActivity(getIntent(context))
            } else {
                val intent = getIntent(context)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    fun start(context: Context?, intent: Intent) {
        if (context != null) {
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
