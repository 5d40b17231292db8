package com.google.android.gms.dynamic;

import android.os.Bundle;

/** The pending onCreate call (stage 1). */
final class OooO0oO_2 implements OooO00o.OooO00o_2 {
  private final OooO00o<?> helper;
  private final Bundle savedInstanceState;

  OooO0oO_2(OooO00o<?> helper, Bundle savedInstanceState) {
    this.helper = helper;
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public final void OooO00o(LifecycleDelegate delegate) {
    helper.OooO00o.onCreate(savedInstanceState);
  }

  @Override
  public final int zaa() {
    return 1;
  }
}
