/*
 * Looks up the login micro-service by its interface name on every call and, if it is registered,
 * opens its screen for completing user info or reports whether the current user is temporary;
 * without the service nothing opens and isGuest returns false.
 */
package com.tuya.smart.panel.base.utils;

import android.content.Context;

import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.service.MicroServiceManager;

public class LoginUtil {
    public static void gotoGuestInfo(Context context){
        LoginUserService loginService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        if (loginService != null){
            loginService.gotoCompleteUserInfoViewController(context);
        }
    }

    public static boolean isGuest(){
        LoginUserService loginService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        if (loginService != null){
            return loginService.isTemporaryUser();
        }
        return false;
    }
}
