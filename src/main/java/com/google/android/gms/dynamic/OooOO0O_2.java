package com.google.android.gms.dynamic;

/** The pending onResume call (stage 5). */
final class OooOO0O_2 implements OooO00o.OooO00o_2 {
  private final OooO00o<?> helper;

  OooOO0O_2(OooO00o<?> helper) {
    this.helper = helper;
  }

  @Override
  public final void OooO00o(LifecycleDelegate delegate) {
    helper.OooO00o.onResume();
  }

  @Override
  public final int zaa() {
    return 5;
  }
}
