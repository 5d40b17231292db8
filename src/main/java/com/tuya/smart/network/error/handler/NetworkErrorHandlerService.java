package com.tuya.smart.network.error.handler;

import android.content.Context;

import com.tuya.smart.network.error.api.AbsNetworkErrorHandlerService;

/**
 * The network error service (res/raw/bundles_services.json): error texts and tip dialogs through
 * NetworkErrorTipManager.
 */
public class NetworkErrorHandlerService extends AbsNetworkErrorHandlerService {
    @Override
    public String getErrorMessageByCode(Context context, String errorCode) {
        return NetworkErrorTipManager.getInstance().getErrorMessage(context, errorCode);
    }

    @Override
    public boolean showErrorTip(Context context, String errorCode) {
        return NetworkErrorTipManager.getInstance().showErrorTip(context, errorCode);
    }

    @Override
    public boolean showErrorTip(Context context, String errorCode, String msg) {
        return NetworkErrorTipManager.getInstance().showErrorTip(context, errorCode, msg);
    }
}
