/*
 * Decides whether splash ads may show. Pads never get them, and other devices follow the AD_STATUS
 * flag under the login:splash_ad_status config path.
 */
package com.tuya.smart.splash.util.config;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.syteno.stencil.utils.PadUtil;

public class SplashConfig {

    private static final String PATH_AD_STATUS = "login:splash_ad_status";
    private static final String KEY_AD_STATUS = "AD_STATUS";

    public static boolean isSupportAd() {
        boolean adStatus;
        if (PadUtil.isPad()) {
            return false;
        }
        // Defaults to true when the key is absent from the config.
        adStatus = TuyaConfig.path(PATH_AD_STATUS).valueBoolean(KEY_AD_STATUS, true);
        L.i("Splash-SplashConfig", "isSupportSplashAd: " + adStatus);
        return adStatus;
    }

}
