/*
 * Sets up the web view SDK and opens BrowserActivity. initWebView fixes the online environment and
 * fills the app parameters from the device random IDs, the app flavor, the network app ID and the
 * version before calling init. startBrower launches the activity carrying the given bundle as
 * extras.
 */
package com.syteno.stencil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.api.MicroContext;
import com.syteno.stencil.app.GlobalConfig;
import com.syteno.stencil.base.activity.BrowserActivity;
import com.syteno.stencil.component.webview.TuyaWebViewSDK;
import com.syteno.stencil.component.webview.config.EnvEnum;
import com.syteno.stencil.component.webview.config.TuyaAppParams;

public class BrowserUtils {
    /**
     * Static helpers only, so the class cannot be instantiated.
     */
    private BrowserUtils(){

    }

    public static void initWebView() {

        TuyaWebViewSDK.setEnvMode(EnvEnum.ONLINE);

        TuyaAppParams appParams = new TuyaAppParams();
        appParams.random1 = PhoneUtil.getRandomId1();
        appParams.random2 = PhoneUtil.getRandomId2();
        appParams.ttid = GlobalConfig.getFlavor();
        appParams.appKey = TuyaSmartNetWork.mAppId;
        appParams.appTag = "";
        appParams.appVersion = GlobalConfig.getVersionName();

        TuyaWebViewSDK.init(MicroContext.getApplication(), "tuya", 0, appParams);
    }


    public static void startBrower(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtras(bundle);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
