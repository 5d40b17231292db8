package com.tuya.smart.api.loginapi;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/** The app's own step after a sign-in, looked up by this class's name (none is registered: nothing more to do). */
public abstract class LoginService extends MicroService {
    public abstract void loginSuccess(Context context);
}
