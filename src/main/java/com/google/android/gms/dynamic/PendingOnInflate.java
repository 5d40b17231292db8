package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;

/** The pending onInflate call (stage 0). */
final class PendingOnInflate implements LifecycleDeferrer.PendingAction {
  private final LifecycleDeferrer<?> helper;
  private final Activity activity;
  private final Bundle attrs;
  private final Bundle savedInstanceState;

  PendingOnInflate(LifecycleDeferrer<?> helper, Activity activity, Bundle attrs, Bundle savedInstanceState) {
    this.helper = helper;
    this.activity = activity;
    this.attrs = attrs;
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public final void run(LifecycleDelegate delegate) {
    helper.delegate.onInflate(activity, attrs, savedInstanceState);
  }

  @Override
  public final int getStage() {
    return 0;
  }
}
