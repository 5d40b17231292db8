package com.amazon.identity.auth.device.authorization.api;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.callback.AuthCallback;
import com.amazon.identity.auth.device.api.RequestCallback;

/**
 * Results arrive as Bundles; onComplete takes the bundle of a call that ended without a result or
 * an error, as its implementors handle it.
 */
public interface AuthorizationCallback extends AuthCallback, RequestCallback<Bundle, Bundle, AuthError> {

    @Override
    public void onSuccess(Bundle authResult);
    public void onComplete(Bundle result);
    @Override
    public void onError(AuthError ame);

}
