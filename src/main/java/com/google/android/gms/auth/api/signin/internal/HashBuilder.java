package com.google.android.gms.auth.api.signin.internal;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

/** Utility class for building hash codes by appending values one at a time. */
@KeepForSdk
public class HashBuilder {

  /** The hash value that is built. */
  private int hash = 1;

  /**
   * Multiplier applied to the running hash before each value is added; starting from 1, appending
   * hash codes 5 then 7 gives 31*(31*1+5)+7 = 1123.
   */
  @VisibleForTesting private static int multiplier = 31;

  /**
   * Appends a value to the existing hash.
   *
   * @param obj Object to hash into the existing hash.
   */
  @KeepForSdk
  @RecentlyNonNull
  public HashBuilder addObject(@Nullable Object obj) {
    // The hash code for a null object is 0.
    hash = multiplier * hash + (obj == null ? 0 : obj.hashCode());
    // Returns this builder so calls can be chained; the int may silently overflow and wrap.
    return this;
  }

  /**
   * Appends a value to the existing hash.
   *
   * @param value boolean to append to the existing hash.
   */
  @RecentlyNonNull
  public final HashBuilder addBoolean(boolean value) {
    // A boolean contributes 1 for true and 0 for false, so false hashes like a null object.
    hash = multiplier * hash + (value ? 1 : 0);
    return this;
  }

  /**
   * Returns the built hash.
   *
   * @return hashcode value.
   */
  @KeepForSdk
  public int hash() {
    return hash;
  }
}
