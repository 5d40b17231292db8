package com.tuya.smart.login_finger_login_api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.login_finger_login_api.plugin.IFingerPlugin;

/**
 * The fingerprint sign-in service, looked up by this class's name: its plug-in keeps the last
 * signed-in account and runs the fingerprint checks. The app registers none (fingerprint sign-in is
 * a sign-in service that is not here), so callers find none and go on without it.
 */
public abstract class FingerService extends MicroService {
    public abstract IFingerPlugin getFingerPlugin();
}
