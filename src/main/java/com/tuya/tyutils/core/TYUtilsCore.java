/*
 * Entry point that stores the Application and passes the flavor and debug flag to TYAppConfig,
 * whose getters fall back to this stored application. The five-argument init does the same, then
 * installs the given logger and toast handler.
 */
package com.tuya.tyutils.core;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tuya.tyutils.config.TYAppConfig;
import com.tuya.tyutils.logger.ILogger;
import com.tuya.tyutils.logger.TYLogUtil;
import com.tuya.tyutils.ui.IToast;
import com.tuya.tyutils.ui.TYToastUtil;

public class TYUtilsCore {
    private static Application app;

    public static Application getApplication() {
        return app;
    }


    public static void init(@NonNull Application application, String flavor, boolean isDebug) {
        app = application;
        TYAppConfig.init(application, flavor, isDebug);
    }

    public static void init(Application application, String flavor, boolean isDebug, ILogger logger, IToast toast) {
        TYUtilsCore.init(application, flavor, isDebug);
        TYLogUtil.setLogger(logger);
        TYToastUtil.setToast(toast);
    }
}
