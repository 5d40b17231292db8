/*
 * Runs the steps after a successful login. If a domain-list service is registered,
 * LoginActionBusiness.loginSuccess waits until that service reports onFinish; otherwise it runs
 * immediately. Separately, the current user is saved as the last login account through the
 * fingerprint service when both the service and a user exist.
 */
package com.tuya.smart.login.base.utils;

import android.content.Context;

import com.tuya.smart.android.network.audit.api.AbsLoadDomainListService;
import com.tuya.smart.android.network.audit.api.IDomainListLoadCallback;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.action.LoginActionBusiness;
import com.tuya.smart.login_finger_login_api.FingerService;

public final class LoginHomeHelper {

    private LoginHomeHelper() {
    }

    /**
     * 登录成功之后的处理流程
     *
     * @param context 上下文
     */
    public static void login(final Context context) {
        final LoginActionBusiness loginChecker = new LoginActionBusiness();
        AbsLoadDomainListService loadDomainListService = MicroContext.findServiceByInterface(AbsLoadDomainListService.class.getName());
        if (loadDomainListService != null) {
            loadDomainListService.loginSuccess(new IDomainListLoadCallback() {
                @Override
                public void onFinish() {
                    loginChecker.loginSuccess(context);
                }
            });
        } else {
            loginChecker.loginSuccess(context);
        }

        // This part does not wait for the domain-list callback, so it can run before
        // loginChecker.loginSuccess does.
        FingerService service = MicroContext.findServiceByInterface(FingerService.class.getName());
        if (service != null && TuyaHomeSdk.getUserInstance().getUser()!= null) {
            service.getFingerPlugin().saveLastLoginAccount(TuyaHomeSdk.getUserInstance().getUser());
        }
    }
}
