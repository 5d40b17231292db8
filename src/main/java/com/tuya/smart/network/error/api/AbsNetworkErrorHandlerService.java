package com.tuya.smart.network.error.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

/**
 * The service that turns a cloud error code into a message or a tip dialog, looked up by
 * NetworkErrorHandler under this class's name.
 */
public abstract class AbsNetworkErrorHandlerService extends MicroService {

    public abstract String getErrorMessageByCode(Context context, String errorCode);

    /** @return whether a tip was shown for the code */
    public abstract boolean showErrorTip(Context context, String errorCode);

    public abstract boolean showErrorTip(Context context, String errorCode, String msg);
}
