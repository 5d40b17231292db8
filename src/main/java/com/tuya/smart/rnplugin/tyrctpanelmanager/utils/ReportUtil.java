/*
 * Sends an error message to the crash-reporting service under the key crashInfo, using the
 * application context. When that service is not registered, the report is dropped.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.crashcaught.report.api.TuyaCrashService;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.HashMap;

public class ReportUtil {
    public static void error(String message) {
        TuyaCrashService tuyaCrashService = (TuyaCrashService) MicroContext.getServiceManager().
                findServiceByInterface(TuyaCrashService.class.getName());

        if (tuyaCrashService != null) {
            HashMap<String, Object> crashInfo = new HashMap<>();
            crashInfo.put("crashInfo", message);
            tuyaCrashService.reportError(TuyaSdk.getApplication().getApplicationContext(), crashInfo);
        }
    }

    /**
     * Sends only getMessage(), which may be null, so no stack trace is included in the report.
     */
    public static void error(Exception exception) {
        error(exception.getMessage());
    }

    /**
     * Like the Exception overload, this sends only the throwable's message.
     */
    public static void error(Throwable throwable) {
        error(throwable.getMessage());
    }

}
