package com.th3rdwave.safeareacontext;

/** The safe area's insets in pixels: top, right, bottom, left (read by the shadow node `SafeAreaViewShadowNode`). */
public class EdgeInsets {
  public final float top;
  public final float right;
  public final float bottom;
  public final float left;

  public EdgeInsets(float top, float right, float bottom, float left) {
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.left = left;
  }
}
