package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;

/** The pending onInflate call (stage 0). */
final class OooO0oo_2 implements OooO00o.OooO00o_2 {
  private final OooO00o<?> helper;
  private final Activity activity;
  private final Bundle attrs;
  private final Bundle savedInstanceState;

  OooO0oo_2(OooO00o<?> helper, Activity activity, Bundle attrs, Bundle savedInstanceState) {
    this.helper = helper;
    this.activity = activity;
    this.attrs = attrs;
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public final void OooO00o(LifecycleDelegate delegate) {
    helper.OooO00o.onInflate(activity, attrs, savedInstanceState);
  }

  @Override
  public final int zaa() {
    return 0;
  }
}
