package com.tuya.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroService;

/**
 * The login bundle's events as a service, looked up by this class's name: opening the login screen,
 * signing in again, signing out, and telling listeners of sign-ins and sign-outs.
 */
public abstract class AbsLoginEventService extends MicroService {

    /** Told when a user signs in or out. */
    public interface LoginEventCallback {
        void onLogin();

        void onLogout();
    }

    public abstract void goLogin(Context context, Bundle bundle);

    public abstract void reLogin(Context context, boolean isAutoLogin);

    public abstract void onLogout(Context context);

    public abstract void registerLoginEventCallbacks(LoginEventCallback callback);

    public abstract void unregisterLoginEventCallbacks(LoginEventCallback callback);
}
