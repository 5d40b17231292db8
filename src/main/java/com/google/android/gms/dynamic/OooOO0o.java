package com.google.android.gms.dynamic;

/** Deferred action that forwards onStart to the delegate. */
final class OooOO0o implements OooO00o.OooO00o_2 {
  private final OooO00o OooO00o_4;

  OooOO0o(OooO00o parent) {
    OooO00o_4 = parent;
  }

  @Override
  public final void OooO00o(LifecycleDelegate delegate) {
    // Calls onStart on the parent's current delegate field rather than the argument passed in.
    OooO00o_4.OooO00o.onStart();
  }

  @Override
  public final int zaa() {
    // Stage 4, so a stop issued before the delegate exists drops this queued start.
    return 4;
  }
}
