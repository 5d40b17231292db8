package com.amazon.identity.auth.device.authorization.api;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.callback.AuthCallback;
import com.amazon.identity.auth.device.api.RequestCallback;

/**
 * Results arrive as Bundles on both success and error paths; onBundleResult is an extra entry
 * point beyond the request callback's success and error.
 */
public interface AuthorizationCallback extends AuthCallback, RequestCallback<Bundle, Bundle, AuthError> {

    @Override
    public void onSuccess(Bundle authResult);
    public void onBundleResult(Bundle result);
    @Override
    public void onError(AuthError ame);

}
