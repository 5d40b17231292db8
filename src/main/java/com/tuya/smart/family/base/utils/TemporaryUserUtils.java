/*
 * Static helpers that look up the login micro-service on each call, either to ask whether the
 * current user is temporary or to open its screen for completing user info.
 */
package com.tuya.smart.family.base.utils;

import android.content.Context;

import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.service.MicroServiceManager;

public class TemporaryUserUtils {
    private TemporaryUserUtils() {
        // Throwing here stops instantiation, even through reflection.
        throw new UnsupportedOperationException("u can't initialize me");
    }

    public static boolean isTemporaryUser() {
        boolean isTemporaryUser;
        LoginUserService loginUserService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        // A missing login service counts as not temporary.
        isTemporaryUser = loginUserService != null && loginUserService.isTemporaryUser();

        return isTemporaryUser;
    }

    public static void toCompleteUserInfo(Context context) {
        LoginUserService loginUserService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        // Without a login service the call silently does nothing.
        if (loginUserService != null) {
            loginUserService.gotoCompleteUserInfoViewController(context);
        }

    }
}
