package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told how a sign-in that SignInClient.startSignIn began has ended.
 */
public interface OooO0o0_2 {
    void onSignInComplete(ConnectionResult result);
}
