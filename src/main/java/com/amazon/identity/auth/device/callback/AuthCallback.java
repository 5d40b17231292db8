package com.amazon.identity.auth.device.callback;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

/**
 * Told how a sign-in call ended: with its result bundle or with an error.
 */
public interface AuthCallback {
    void onSuccess(Bundle result);

    void onError(AuthError error);
}
