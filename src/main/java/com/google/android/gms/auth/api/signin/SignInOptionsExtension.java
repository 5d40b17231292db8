/*
 * Contract for a sign-in options extension that serializes itself to a Bundle and reports an
 * integer type.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface SignInOptionsExtension {

  @KeepForSdk
  @RecentlyNonNull
  Bundle toBundle();

  @KeepForSdk
  int getExtensionType();
}
