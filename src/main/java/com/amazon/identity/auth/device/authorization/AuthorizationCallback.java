/*
 * Receives the outcome of an authorization: an AuthError on failure, or an IInterface on success.
 */
package com.amazon.identity.auth.device.authorization;

import android.os.IInterface;

import com.amazon.identity.auth.device.AuthError;

public interface AuthorizationCallback
{
   public void onError(AuthError authError);

   public void onSuccess(IInterface parcelable);
}
