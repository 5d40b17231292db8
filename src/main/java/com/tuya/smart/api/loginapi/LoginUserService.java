package com.tuya.smart.api.loginapi;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/**
 * The login bundle's service, looked up by this class's name: whether the signed-in user is a
 * temporary (guest) account, and the screens that complete or sign out such an account.
 */
public abstract class LoginUserService extends MicroService {

    public abstract boolean isTemporaryUser();

    public abstract void gotoCompleteUserInfoViewController(Context context);

    public abstract void gotoLogoutTemporaryUser(Context context);

    public abstract void gotoLogoutUser(Context context);
}
