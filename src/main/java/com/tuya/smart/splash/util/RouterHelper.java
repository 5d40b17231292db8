/*
 * Works out where the splash screen should go next from its launch Intent. The constructor tries
 * the FCM, XG, OPPO and Huawei push parsers in turn and stops at the first one that recognises the
 * Intent; only if none does is the Intent's data URI accepted as a deep link. route then sends a
 * logged-out user to login, and otherwise follows the push, then the deep link, then falls back to
 * the home page. routeWithTarget and gotoLoginFromCmcc serve callers that already have a target
 * URL or that come from the one-click login.
 */
package com.tuya.smart.splash.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.user.api.IBaseUser;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.bean.PushBean;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.interior.api.ITuyaUserPlugin;
import com.tuya.smart.login_finger_login_api.FingerService;
import com.tuya.smart.push.api.FcmPushService;
import com.tuya.smart.push.api.HuaweiPushService;
import com.tuya.smart.push.api.OppoParsePushService;
import com.tuya.smart.push.api.XGParsePushService;
import com.tuya.smart.splash.R;
import com.syteno.stencil.utils.ActivityUtils;

public class RouterHelper {

    private static final String TAG = "SplashRouterPresenter";
    private PushBean googlePushBean;
    private PushBean xgPushBean;
    private PushBean oppoPushBean;
    private PushBean hwPushBean;
    private String schemeUrl;

    private ITuyaUserPlugin userPlugin = PluginManager.service(ITuyaUserPlugin.class);

    private IBaseUser iTuyaUserPlugin;
    private FcmPushService fcmParsePushService;
    private XGParsePushService xgParsePushService;
    private OppoParsePushService oppoParsePushService;
    private HuaweiPushService huaweiPushService;


    public RouterHelper(Intent intent) {

        // With a null Intent every field except userPlugin stays null, so route skips the login
        // check and goes home.
        if (intent == null) {
            return;
        }
        iTuyaUserPlugin = PluginManager.service(IBaseUser.class);
        fcmParsePushService = (FcmPushService) MicroContext.findServiceByInterface(FcmPushService.class.getName());
        if (fcmParsePushService != null) {
            googlePushBean = fcmParsePushService.parseIntent(intent);
        }

        if (googlePushBean != null) return;

        xgParsePushService = (XGParsePushService) MicroContext.findServiceByInterface(XGParsePushService.class.getName());
        if (xgParsePushService != null) {
            xgPushBean = xgParsePushService.parseIntent(intent);
        }
        if (xgPushBean != null) return;

        oppoParsePushService = (OppoParsePushService) MicroContext.findServiceByInterface(OppoParsePushService.class.getName());
        if (oppoParsePushService != null) {
            oppoPushBean = oppoParsePushService.parseIntent(intent);
        }

        if (oppoPushBean != null) return;


        huaweiPushService = (HuaweiPushService) MicroContext.findServiceByInterface(HuaweiPushService.class.getName());
        if (huaweiPushService != null) {
            hwPushBean = huaweiPushService.parseIntent(intent);
        }

        if (hwPushBean != null) return;

        Uri uri = intent.getData();
        // The URI's scheme must match the router's scheme, ignoring case.
        if (uri == null || uri.getScheme() == null || !uri.getScheme().equalsIgnoreCase(UrlRouter.getScheme())) {
            return;
        }

        String host = uri.getHost();
        String string = MicroContext.getApplication().getResources().getString(R.string.launch_links);
        if (TextUtils.isEmpty(string)) {
            // Used when the launch_links resource is empty.
            string = "scan_dev_config,tuyaweb,share_link";
        }
        String[] schemes = string.split(",");
        for (String scheme : schemes) {
            // The host must equal one entry in the list, or be "scan_dev_config", which is
            // accepted whatever the list holds. For example, with the default list, a matching
            // scheme with host "tuyaweb" stores the whole URI.
            if (scheme.equals(host) || "scan_dev_config".equals(host)) {
                schemeUrl = uri.toString();
                break;
            }
        }
    }

    /**
     * Opens login with isCmcc false and finishes the splash Activity; if no login service is
     * found, nothing happens.
     */
    private void gotoLogin(Activity context) {
        AbsLoginEventService absLoginService = (AbsLoginEventService) MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
        if (absLoginService != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCmcc", false);
            absLoginService.goLogin(context, bundle);
            context.finish();
            ActivityUtils.overridePendingTransition(context, 5);
        }
    }

    private void routeByUrl(Activity activity, String url) {
        // An implicit action limited to this app's own package, carrying the target as the "url"
        // extra.
        Intent intent = new Intent("com.tuya.smart.action.router");
        intent.setPackage(activity.getApplication().getPackageName());
        intent.putExtra("url", url);
        ActivityUtils.startActivity(activity, intent, 5, true);
    }

    public void gotoLoginFromCmcc(Activity context) {
        AbsLoginEventService absLoginService = (AbsLoginEventService) MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
        if (absLoginService != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCmcc", true);
            absLoginService.goLogin(context, bundle);
            context.finish();
            ActivityUtils.overridePendingTransition(context, 5);
        }
    }

    /**
     * Only the FCM, XG and OPPO results count here; an Intent parsed by the Huawei service gives
     * false.
     */
    public boolean isFromPush() {
        return googlePushBean != null || xgPushBean != null || oppoPushBean != null;
    }

    /**
     * The login check comes first, so a push or deep link opened while logged out leads to the
     * login screen instead.
     */
    public void route(Activity context) {
        if (iTuyaUserPlugin != null && !iTuyaUserPlugin.isLogin()) {
            gotoLogin(context);
            return;
        }
        if (googlePushBean != null) {
            fcmParsePushService.jump(googlePushBean);
            return;
        }
        if (xgPushBean != null) {
            xgParsePushService.xgJump(xgPushBean);
            return;
        }
        if (oppoPushBean != null) {
            oppoParsePushService.oppoJump(oppoPushBean);
            return;
        }
        if (hwPushBean != null) {
            huaweiPushService.huaweiJump(hwPushBean);
            return;
        }
        if (schemeUrl != null) {
            routeByUrl(context, schemeUrl);
            return;
        }

        // Before going home, the current user is handed to the fingerprint service as the last
        // logged-in account, if both the service and the user exist.
        FingerService fingerService = (FingerService) MicroContext.findServiceByInterface(FingerService.class.getName());
        if (fingerService != null) {
            if (userPlugin != null && userPlugin.getUserInstance().getUser() != null) {
                fingerService.getFingerPlugin().saveLastLoginAccount(userPlugin.getUserInstance().getUser());
            }

        }

        // Opens the home route with killOther set to "true".
        UrlRouter.execute(new UrlBuilder(context, "home").putString("killOther", "true"));

    }

    /**
     * Follows url only for a logged-in user; it also goes to login when the user service is
     * missing.
     */
    public void routeWithTarget(Activity context, String url) {
        if (iTuyaUserPlugin != null && iTuyaUserPlugin.isLogin()) {
            routeByUrl(context, url);
        } else {
            gotoLogin(context);
        }
    }
}
