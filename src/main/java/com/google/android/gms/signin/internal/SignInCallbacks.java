package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told how a sign-in that SignInClient.startSignIn began has ended.
 */
public interface SignInCallbacks {
    void onSignInComplete(ConnectionResult result);
}
