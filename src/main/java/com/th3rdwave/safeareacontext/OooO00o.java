package com.th3rdwave.safeareacontext;

/** The safe area's insets in pixels: top, right, bottom, left (read by the shadow node `OooO0o_2`). */
public class OooO00o {
  public final float OooO00o;
  public final float OooO0O0;
  public final float OooO0OO;
  public final float OooO0Oo;

  public OooO00o(float top, float right, float bottom, float left) {
    this.OooO00o = top;
    this.OooO0O0 = right;
    this.OooO0OO = bottom;
    this.OooO0Oo = left;
  }
}
