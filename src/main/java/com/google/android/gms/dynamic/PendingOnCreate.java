package com.google.android.gms.dynamic;

import android.os.Bundle;

/** The pending onCreate call (stage 1). */
final class PendingOnCreate implements LifecycleDeferrer.PendingAction {
  private final LifecycleDeferrer<?> helper;
  private final Bundle savedInstanceState;

  PendingOnCreate(LifecycleDeferrer<?> helper, Bundle savedInstanceState) {
    this.helper = helper;
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public final void run(LifecycleDelegate delegate) {
    helper.delegate.onCreate(savedInstanceState);
  }

  @Override
  public final int getStage() {
    return 1;
  }
}
