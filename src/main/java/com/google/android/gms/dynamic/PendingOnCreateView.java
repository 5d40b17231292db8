package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The pending onCreateView call (stage 2): the delegate's view replaces what the frame showed. */
final class PendingOnCreateView implements LifecycleDeferrer.PendingAction {
  private final LifecycleDeferrer<?> helper;
  private final FrameLayout frame;
  private final LayoutInflater inflater;
  private final ViewGroup container;
  private final Bundle savedInstanceState;

  PendingOnCreateView(LifecycleDeferrer<?> helper, FrameLayout frame, LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.helper = helper;
    this.frame = frame;
    this.inflater = inflater;
    this.container = container;
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public final void run(LifecycleDelegate delegate) {
    frame.removeAllViews();
    frame.addView(helper.delegate.onCreateView(inflater, container, savedInstanceState));
  }

  @Override
  public final int getStage() {
    return 2;
  }
}
