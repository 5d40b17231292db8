package com.th3rdwave.safeareacontext;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.NativeViewHierarchyOptimizer;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.Spacing;
import com.facebook.react.uimanager.ViewProps;
import com.facebook.react.uimanager.annotations.ReactPropGroup;

import java.util.EnumSet;

/**
 * Shadow node that adds the safe area insets to the padding or margin given through props. It
 * keeps its own copy of the prop values so the insets are always added to those values and never
 * on top of an earlier sum.
 */
public class OooO0o_2 extends LayoutShadowNode {
  // set when a padding or margin prop changed and the insets must be applied again
  private boolean OooO0Oo = false;

  // padding values (OooO0O0) and margin values (OooO0OO) per spacing type; NaN marks an unspecified value
  private float[] OooO0O0 = new float[ViewProps.PADDING_MARGIN_SPACING_TYPES.length];
  private float[] OooO0OO = new float[ViewProps.PADDING_MARGIN_SPACING_TYPES.length];

  @Nullable private OooO0o0_2 OooO00o;

  public OooO0o_2() {
    // Every side starts as NaN so an unset side falls back to the shorthand values and finally to
    // 0.
    for (int i = 0; i < ViewProps.PADDING_MARGIN_SPACING_TYPES.length; i++) {
      this.OooO0O0[i] = Float.NaN;
      this.OooO0OO[i] = Float.NaN;
    }
  }

  // adds the safe area insets of the enabled edges to the padding or margin
  private void OooO00o() {
    // Until local data arrives no insets are known, so the prop values set through super stay as
    // they are.
    if (OooO00o == null) {
      return;
    }

    float[] spacingValues = OooO00o.OooO0OO() == SafeAreaViewMode.PADDING ? this.OooO0O0 : this.OooO0OO;

    float spacingFromVertical = 0;
    float spacingFromHorizontal = 0;

    // Precedence is the per-side value first, then the axis value (index 7 or 6), then the
    // all-sides value (index 8), then 0.
    float defaultSpacingValue = spacingValues[8];
    if (!Float.isNaN(defaultSpacingValue)) {
      spacingFromVertical = spacingFromHorizontal = defaultSpacingValue;
    }

    float spacingVertical = spacingValues[7];
    if (!Float.isNaN(spacingVertical)) {
      spacingFromVertical = spacingVertical;
    }

    float spacingHorizontal = spacingValues[6];
    if (!Float.isNaN(spacingHorizontal)) {
      spacingFromHorizontal = spacingHorizontal;
    }

    float paddingTop = !Float.isNaN(spacingValues[1]) ? spacingValues[1] : spacingFromVertical;
    float paddingBottom = !Float.isNaN(spacingValues[2]) ? spacingValues[2] : spacingFromHorizontal;
    float paddingRight = !Float.isNaN(spacingValues[3]) ? spacingValues[3] : spacingFromVertical;
    float paddingLeft = !Float.isNaN(spacingValues[0]) ? spacingValues[0] : spacingFromHorizontal;

    // Prop values are in dp, while the insets are added unconverted, so the props are converted to
    // pixels before the two are summed.
    float pixelPaddingTop = PixelUtil.toPixelFromDIP(paddingTop);
    float pixelPaddingRight = PixelUtil.toPixelFromDIP(paddingBottom);
    float pixelPaddingBottom = PixelUtil.toPixelFromDIP(paddingRight);
    float pixelPaddingLeft = PixelUtil.toPixelFromDIP(paddingLeft);

    // A side whose edge is not enabled gets an inset of 0 and keeps only its prop value.
    EnumSet<SafeAreaViewEdges> edges = OooO00o.OooO00o();
    OooO00o insets = OooO00o.OooO0O0();
    float juicePaddingTop = edges.contains(SafeAreaViewEdges.TOP) ? insets.OooO00o : 0;
    float juicePaddingRight =
        edges.contains(SafeAreaViewEdges.RIGHT) ? insets.OooO0O0 : 0;
    float juicePaddingBottom = edges.contains(SafeAreaViewEdges.BOTTOM)
        ? insets.OooO0OO
        : 0;
    float juicePaddingLeft =
        edges.contains(SafeAreaViewEdges.LEFT) ? insets.OooO0Oo : 0;

    // These go through the super setters, so the stored prop arrays stay unchanged and a repeated
    // call gives the same result.
    if (OooO00o.OooO0OO() == SafeAreaViewMode.PADDING) {
      super.setPadding(Spacing.TOP, juicePaddingTop + pixelPaddingTop);
      super.setPadding(Spacing.RIGHT, juicePaddingRight + pixelPaddingRight);
      super.setPadding(Spacing.BOTTOM, juicePaddingBottom + pixelPaddingBottom);
      super.setPadding(Spacing.LEFT, juicePaddingLeft + pixelPaddingLeft);
    } else {
      super.setMargin(Spacing.TOP, juicePaddingTop + pixelPaddingTop);
      super.setMargin(Spacing.RIGHT, juicePaddingRight + pixelPaddingRight);
      super.setMargin(Spacing.BOTTOM, juicePaddingBottom + pixelPaddingBottom);
      super.setMargin(Spacing.LEFT, juicePaddingLeft + pixelPaddingLeft);
    }
  }

  @Override
  public void onBeforeLayout(NativeViewHierarchyOptimizer nativeViewHierarchyOptimizer) {
    // The flag is cleared before the insets are applied, so a batch of prop changes triggers only
    // one application.
    if (this.OooO0Oo) {
      this.OooO0Oo = false;
      OooO00o();
    }
  }

  @Override
  public void setLocalData(Object data) {
    if (!(data instanceof OooO0o0_2)) {
      return;
    }

    OooO0o0_2 newLocalData = (OooO0o0_2) data;
    // On a mode change, the spacing that had the insets gets its plain prop values back first.
    // Otherwise the old insets would stay on padding after switching to margin, or the reverse.
    if (OooO00o != null && OooO00o.OooO0OO() != newLocalData.OooO0OO()) {
      this.OooO00o(OooO00o.OooO0OO());
    }

    OooO00o = newLocalData;
    // No later pass is needed because the insets are applied right below.
    this.OooO0Oo = false;
    this.OooO00o();
  }

  @Override
  @ReactPropGroup(
      names =
          {ViewProps.MARGIN, ViewProps.MARGIN_VERTICAL, ViewProps.MARGIN_HORIZONTAL, ViewProps.MARGIN_START, ViewProps.MARGIN_END, ViewProps.MARGIN_TOP, ViewProps.MARGIN_BOTTOM, ViewProps.MARGIN_LEFT, ViewProps.MARGIN_RIGHT})
  public void setMargins(int index, Dynamic margin) {
    int spacingType = ViewProps.PADDING_MARGIN_SPACING_TYPES[index];
    // A value that is not a number, such as null, is stored as NaN and counts as unset.
    this.OooO0OO[spacingType] =
        margin.getType() == ReadableType.Number ? (float) margin.asDouble() : Float.NaN;
    // Super receives the bare prop value, which drops the insets, so the flag makes onBeforeLayout
    // add them back.
    super.setMargins(index, margin);
    this.OooO0Oo = true;
  }

  @Override
  @ReactPropGroup(
      names =
          {ViewProps.PADDING, ViewProps.PADDING_VERTICAL, ViewProps.PADDING_HORIZONTAL, ViewProps.PADDING_START, ViewProps.PADDING_END, ViewProps.PADDING_TOP, ViewProps.PADDING_BOTTOM, ViewProps.PADDING_LEFT, ViewProps.PADDING_RIGHT})
  public void setPaddings(int index, Dynamic padding) {
    int spacingType = ViewProps.PADDING_MARGIN_SPACING_TYPES[index];
    this.OooO0O0[spacingType] =
        padding.getType() == ReadableType.Number ? (float) padding.asDouble() : Float.NaN;
    super.setPaddings(index, padding);
    this.OooO0Oo = true;
  }

  // restores the raw spacing values of the given mode without insets
  private void OooO00o(SafeAreaViewMode mode) {
    if (mode == SafeAreaViewMode.PADDING) {
      super.setPadding(Spacing.TOP, PixelUtil.toPixelFromDIP(this.OooO0O0[1]));
      super.setPadding(Spacing.RIGHT, PixelUtil.toPixelFromDIP(this.OooO0O0[2]));
      super.setPadding(Spacing.BOTTOM, PixelUtil.toPixelFromDIP(this.OooO0O0[3]));
      super.setPadding(Spacing.LEFT, PixelUtil.toPixelFromDIP(this.OooO0O0[0]));
    } else {
      super.setMargin(Spacing.TOP, PixelUtil.toPixelFromDIP(this.OooO0OO[1]));
      super.setMargin(Spacing.RIGHT, PixelUtil.toPixelFromDIP(this.OooO0OO[2]));
      super.setMargin(Spacing.BOTTOM, PixelUtil.toPixelFromDIP(this.OooO0OO[3]));
      super.setMargin(Spacing.LEFT, PixelUtil.toPixelFromDIP(this.OooO0OO[0]));
    }
  }
}
