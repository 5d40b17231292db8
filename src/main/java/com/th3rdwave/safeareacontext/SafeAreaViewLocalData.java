package com.th3rdwave.safeareacontext;

import java.util.EnumSet;

/** The local data a safe area view hands its shadow node `SafeAreaViewShadowNode`: the insets, the mode and the edges. */
public class SafeAreaViewLocalData {
  private final EdgeInsets mInsets;
  private final SafeAreaViewMode mMode;
  private final EnumSet<SafeAreaViewEdges> mEdges;

  public SafeAreaViewLocalData(EdgeInsets insets, SafeAreaViewMode mode, EnumSet<SafeAreaViewEdges> edges) {
    this.mInsets = insets;
    this.mMode = mode;
    this.mEdges = edges;
  }

  /** the edges whose insets are added */
  public EnumSet<SafeAreaViewEdges> getEdges() {
    return mEdges;
  }

  /** the insets */
  public EdgeInsets getInsets() {
    return mInsets;
  }

  /** padding or margin */
  public SafeAreaViewMode getMode() {
    return mMode;
  }
}
