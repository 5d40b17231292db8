package com.syteno.stencil.component.webview.jsbridge.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syteno.stencil.component.webview.jsbridge.ApiPlugin;
import com.syteno.stencil.component.webview.jsbridge.CallBackContext;
import com.syteno.stencil.component.webview.jsbridge.Result;

/** The bridge's network plug-in: the phone's network type ("WIFI", "MOBILE", ... or "NONE"). */
public class Network extends ApiPlugin {
    @Override
    public boolean execute(String action, String params, CallBackContext callBack) {
        if ("getNetworkType".equals(action)) {
            getNetworkType(params, callBack);
            return true;
        }
        return false;
    }

    public void getNetworkType(String params, CallBackContext callBack) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        Result result = new Result();
        result.addData("type", info == null || !info.isConnected() ? "NONE" : info.getTypeName());
        callBack.success(result);
    }
}
