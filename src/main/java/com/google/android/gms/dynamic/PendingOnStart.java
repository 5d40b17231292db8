/*
 * Queued onStart action whose stage 4 lets onStop drop it while queued; when run it calls onStart
 * on the parent's delegate field, not the argument.
 */
package com.google.android.gms.dynamic;

/** Deferred action that forwards onStart to the delegate. */
final class PendingOnStart implements LifecycleDeferrer.PendingAction {
  private final LifecycleDeferrer helper;

  PendingOnStart(LifecycleDeferrer parent) {
    helper = parent;
  }

  @Override
  public final void run(LifecycleDelegate delegate) {
    helper.delegate.onStart();
  }

  @Override
  public final int getStage() {
    return 4;
  }
}
