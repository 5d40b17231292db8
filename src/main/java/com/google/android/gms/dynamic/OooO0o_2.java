package com.google.android.gms.dynamic;

/**
 * Takes the delegate once it is created: keeps it, runs the lifecycle calls that waited for it in
 * their order, and drops the saved state they were given.
 */
final class OooO0o_2<T extends LifecycleDelegate> implements OnDelegateCreatedListener<T> {
  private final OooO00o<T> helper;

  OooO0o_2(OooO00o<T> helper) {
    this.helper = helper;
  }

  @Override
  public final void onDelegateCreated(T delegate) {
    helper.OooO00o = delegate;
    while (helper.OooO0OO != null && !helper.OooO0OO.isEmpty()) {
      helper.OooO0OO.removeFirst().OooO00o(delegate);
    }
    if (helper.OooO0OO != null) {
      helper.OooO0OO.clear();
    }
    helper.OooO0O0 = null;
  }
}
