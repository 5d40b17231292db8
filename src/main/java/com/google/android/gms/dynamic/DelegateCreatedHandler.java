package com.google.android.gms.dynamic;

/**
 * Takes the delegate once it is created: keeps it, runs the lifecycle calls that waited for it in
 * their order, and drops the saved state they were given.
 */
final class DelegateCreatedHandler<T extends LifecycleDelegate> implements OnDelegateCreatedListener<T> {
  private final LifecycleDeferrer<T> helper;

  DelegateCreatedHandler(LifecycleDeferrer<T> helper) {
    this.helper = helper;
  }

  @Override
  public final void onDelegateCreated(T delegate) {
    helper.delegate = delegate;
    while (helper.pendingActions != null && !helper.pendingActions.isEmpty()) {
      helper.pendingActions.removeFirst().run(delegate);
    }
    if (helper.pendingActions != null) {
      helper.pendingActions.clear();
    }
    helper.queuedState = null;
  }
}
