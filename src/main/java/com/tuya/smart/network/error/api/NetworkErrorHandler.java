/*
 * Static entry point for network error messages and tips, forwarding to whatever
 * AbsNetworkErrorHandlerService the micro-service registry returns. Without a registered
 * implementation, every method returns an empty message or false, so callers need no null checks.
 */
package com.tuya.smart.network.error.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroServiceManager;

public class NetworkErrorHandler {

    public static final String TAG = "NetworkErrorHandler";
    /**
     * Looked up once when the class initializes, so a service registered after that is never seen
     * here.
     */
    private static AbsNetworkErrorHandlerService networkErrorHandlerService = (AbsNetworkErrorHandlerService) MicroServiceManager.getInstance().findServiceByInterface(AbsNetworkErrorHandlerService.class.getName());

    public static String getErrorMessageByCode(Context context, String errorCode) {
        if (networkErrorHandlerService == null) {
            return "";
        }

        return networkErrorHandlerService.getErrorMessageByCode(context,errorCode);
    }

    public static boolean showErrorTip(Context context, String errorCode) {
        if (networkErrorHandlerService == null) {
            return false;
        }

        return networkErrorHandlerService.showErrorTip(context,errorCode);
    }

    public static boolean showErrorTip(Context context, String errorCode, String msg) {
        if (networkErrorHandlerService == null) {
            return false;
        }

        return networkErrorHandlerService.showErrorTip(context,errorCode,msg);
    }
}
