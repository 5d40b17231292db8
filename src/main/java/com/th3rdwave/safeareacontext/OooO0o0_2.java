package com.th3rdwave.safeareacontext;

import java.util.EnumSet;

/** The local data a safe area view hands its shadow node `OooO0o_2`: the insets, the mode and the edges. */
public class OooO0o0_2 {
  private final OooO00o OooO00o;
  private final SafeAreaViewMode OooO0O0;
  private final EnumSet<SafeAreaViewEdges> OooO0OO;

  public OooO0o0_2(OooO00o insets, SafeAreaViewMode mode, EnumSet<SafeAreaViewEdges> edges) {
    this.OooO00o = insets;
    this.OooO0O0 = mode;
    this.OooO0OO = edges;
  }

  /** the edges whose insets are added */
  public EnumSet<SafeAreaViewEdges> OooO00o() {
    return OooO0OO;
  }

  /** the insets */
  public OooO00o OooO0O0() {
    return OooO00o;
  }

  /** padding or margin */
  public SafeAreaViewMode OooO0OO() {
    return OooO0O0;
  }
}
