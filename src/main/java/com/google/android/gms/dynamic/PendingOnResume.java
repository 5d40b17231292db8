package com.google.android.gms.dynamic;

/** The pending onResume call (stage 5). */
final class PendingOnResume implements LifecycleDeferrer.PendingAction {
  private final LifecycleDeferrer<?> helper;

  PendingOnResume(LifecycleDeferrer<?> helper) {
    this.helper = helper;
  }

  @Override
  public final void run(LifecycleDelegate delegate) {
    helper.delegate.onResume();
  }

  @Override
  public final int getStage() {
    return 5;
  }
}
