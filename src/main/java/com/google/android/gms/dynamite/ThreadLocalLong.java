package com.google.android.gms.dynamite;

/** ThreadLocal holding a Long that starts at 0. */
final class ThreadLocalLong extends ThreadLocal {

  @Override
  protected final Object initialValue() {
    // Every thread starts from its own value of 0.
    return Long.valueOf(0);
  }
}
