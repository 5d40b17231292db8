package com.tuya.smart.login_finger_login_api.plugin;

/** What the fingerprint plug-in's dialogs tell when the fingerprint sign-in is switched (no caller uses it yet). */
public interface OnChangeListener {
}
