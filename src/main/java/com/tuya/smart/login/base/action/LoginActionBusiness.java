/*
 * Decides where the app goes after a successful login: the home page, or a privacy authorization
 * page when the check reports the user as unauthorized. loginSuccess starts a one-second timer, an
 * asynchronous privacy check and an asynchronous mall-entrance request, then passes on to the
 * login service. The mall result releases a one-count latch that the privacy result waits on for
 * up to a second. The static TIME_OUT_FLAG is set once home is opened, and the timer and both
 * callbacks check it before opening home.
 */
package com.tuya.smart.login.base.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginService;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.privacy.setting.api.AbsPrivacyAuthorizationService;
import com.tuya.smart.privacy.setting.api.IAuthorizationStatusCallback;
import com.tuya.smart.privacy.setting.api.bean.UserExtraProperty;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.tuyamall.api.IRequestMallEntranceCallback;
import com.tuya.smart.tuyamall.api.TuyaMallService;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * This class is used for managing business events.<br> When business events occur, it should provide a "listening" function to allow the project to perform unified page jumps
 * <p>
 * 1. Login Successful <br>
 * </p>
 */
public class LoginActionBusiness {

    /**
     * Static and shared by all instances: false from the start of each login until
     * startLoginSuccess opens home.
     */
    private static boolean TIME_OUT_FLAG;
    private static final int MSG_TIME_OUT = 1100;
    /**
     * One count, released by the mall callback; null means nobody waits on it, which tells the
     * mall callback to open home itself.
     */
    private CountDownLatch mCountDownLatch;
    /**
     * Static, so one pending timeout is shared across instances; cleared when home or the
     * authorization page is opened.
     */
    private static TimeHandler handler;
    private static final String KEY_USER_AGREE_TERMS = "user_agree_terms";

    /**
     * Login Successful
     *
     * @param context Activity
     */
    public void loginSuccess(Context context) {

        TIME_OUT_FLAG = false;
        mCountDownLatch = new CountDownLatch(1);
        GoogleFlipService service = (GoogleFlipService) MicroContext.getServiceManager().findServiceByInterface(GoogleFlipService.class.getName());
        if (service != null) {
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            // A Google sign-in that has not finished logging in stops here, before any preference,
            // timer or request is started.
            if (activity != null && service.checkIsFromGoogleButNotLogin(activity)) {
                return;
            }
        }
        PreferencesUtil.set("gesture_password_from_login", true);
        PreferencesUtil.set(KEY_USER_AGREE_TERMS, true);

        // The timer starts before both requests, so if neither answers, home still opens after
        // 1000 ms.
        startTimeOutTimer(context);

        checkPrivacyAuthorizationStatus(context);

        loadTuyaMallIcon(context);

        LoginService loginService = (LoginService) MicroContext.getServiceManager()
                .findServiceByInterface(LoginService.class.getName());
        if (null != loginService) {
            loginService.loginSuccess(context);
        }
    }

    private void checkPrivacyAuthorizationStatus(final Context context) {
        AbsPrivacyAuthorizationService privacyAuthorizationService
                = (AbsPrivacyAuthorizationService) MicroContext.findServiceByInterface(AbsPrivacyAuthorizationService.class.getName());
        // Runs the check only for a non-temporary user whose privacy service reports no earlier
        // operation.
        if (!isTemporaryUser() && privacyAuthorizationService != null && !privacyAuthorizationService.isAlreadyOperated()) {
            if (privacyAuthorizationService != null) {
                privacyAuthorizationService.checkAuthorizationStatus(new IAuthorizationStatusCallback() {
                    @Override
                    public void onSuccess(boolean isAuthorized, List<UserExtraProperty> userExtraData) {
                        L.d("LoginActionBusiness", "authorized: " + isAuthorized);
                        onAuthorizationCheckSuccess(context, isAuthorized, userExtraData);
                    }

                    @Override
                    public void onError(String s, String s1) {
                    }
                });

            }
        } else {
            // With no privacy check nobody awaits the latch, so the mall callback opens home
            // directly; e.g. a temporary user whose mall reply comes at 300 ms reaches home then,
            // and the 1000 ms timer is cancelled.
            mCountDownLatch = null;
        }
    }

    private void gotoAuthorization(Context context, List<UserExtraProperty> userExtraData) {
        Bundle args = new Bundle();
        args.putSerializable("auth_data", (Serializable) userExtraData);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "pre_authorization").putExtras(args));
    }

    private boolean isTemporaryUser() {
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        return null != loginUserService && loginUserService.isTemporaryUser();
    }

    private void loadTuyaMallIcon(final Context context) {
        TuyaMallService mallService = (TuyaMallService) MicroContext.findServiceByInterface(TuyaMallService.class.getName());
        if (mallService != null) {
            mallService.requestMallEntrance(new IRequestMallEntranceCallback() {
                @Override
                public void onSuccess(boolean isOnline) {
                    // While a privacy check may still be waiting, the mall result only releases it
                    // and leaves navigation to that check.
                    if (mCountDownLatch != null) {
                        mCountDownLatch.countDown();
                    } else if (!TIME_OUT_FLAG) {
                        startLoginSuccess(context);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                }
            });
        }
    }

    private void onAuthorizationCheckSuccess(Context context, boolean isAuthorized, List<UserExtraProperty> userExtraData) {
        try {
            // Waits at most one second for the mall result; if it does not arrive the method
            // carries on anyway.
            mCountDownLatch.await(1, TimeUnit.SECONDS);
            if (!TIME_OUT_FLAG) {
                // Unauthorized users go to the authorization page with the extra data and the
                // timer is cancelled, while TIME_OUT_FLAG stays false.
                if (!isAuthorized) {
                    gotoAuthorization(context, userExtraData);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                } else {
                    startLoginSuccess(context);
                    if (mCountDownLatch != null) {
                        mCountDownLatch = null;
                    }

                }

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens home with killOther and tab set, then sets the flag and cancels the timer so later
     * callbacks and timeouts do nothing.
     */
    private static void startLoginSuccess(Context context) {
        UrlRouter.execute(UrlRouter.makeBuilder(context, "home").putString("killOther", "true").putString("tab", "ty_device"));
        TIME_OUT_FLAG = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    synchronized private void startTimeOutTimer(Context context) {
        if (handler == null) {
            handler = new TimeHandler(context);
        }
        handler.sendEmptyMessageDelayed(MSG_TIME_OUT, 1000);
    }

    /**
     * Handler bound to the looper of the thread that creates it; it holds the context weakly so a
     * pending message does not keep it alive.
     */
    static class TimeHandler extends Handler {
        WeakReference<Context> softReference;

        public TimeHandler(Context context) {
            softReference = new WeakReference<>(context);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // Runs normal handling first, then the timeout case: if nothing has opened home within
            // 1000 ms, the timeout opens it.
            super.dispatchMessage(msg);
            Context context = softReference.get();
            if (msg.what == MSG_TIME_OUT) {
                if (!TIME_OUT_FLAG) {
                    startLoginSuccess(context);
                }
            }
        }
    }
}
