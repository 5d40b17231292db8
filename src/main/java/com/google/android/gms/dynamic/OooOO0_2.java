package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The pending onCreateView call (stage 2): the delegate's view replaces what the frame showed. */
final class OooOO0_2 implements OooO00o.OooO00o_2 {
  private final OooO00o<?> helper;
  private final FrameLayout frame;
  private final LayoutInflater inflater;
  private final ViewGroup container;
  private final Bundle savedInstanceState;

  OooOO0_2(OooO00o<?> helper, FrameLayout frame, LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.helper = helper;
    this.frame = frame;
    this.inflater = inflater;
    this.container = container;
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public final void OooO00o(LifecycleDelegate delegate) {
    frame.removeAllViews();
    frame.addView(helper.OooO00o.onCreateView(inflater, container, savedInstanceState));
  }

  @Override
  public final int zaa() {
    return 2;
  }
}
