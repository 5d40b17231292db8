/*
 * Keeps the padding and margin props a safe-area view receives, then rewrites either padding or
 * margin on the base layout node so the safe-area insets of chosen edges are added on top. The
 * prop setters record each value in NaN-filled arrays, pass it on to the base class, and set a
 * flag. onBeforeLayout clears that flag and recomputes. setLocalData supplies the mode, edge set
 * and insets and recomputes at once. If the mode changed, it first writes the raw values of the
 * old kind of spacing back so that kind no longer carries insets.
 */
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

public class SafeAreaViewShadowNode extends LayoutShadowNode {
  // set when a padding or margin prop changed and the insets must be applied again
  private boolean mNeedsUpdate = false;

  // padding values (mPaddings) and margin values (mMargins) per spacing type; NaN marks an unspecified value
  private float[] mPaddings = new float[ViewProps.PADDING_MARGIN_SPACING_TYPES.length];
  private float[] mMargins = new float[ViewProps.PADDING_MARGIN_SPACING_TYPES.length];

  /**
   * Mode, edge set and insets pushed in through setLocalData. It stays null until the first push,
   * and updateInsets does nothing while it is null.
   */
  @Nullable private SafeAreaViewLocalData mLocalData;

  public SafeAreaViewShadowNode() {
    // Every slot starts as NaN so an unset prop can be told apart from an explicit 0. updateInsets
    // treats NaN as "fall back to a broader value".
    for (int i = 0; i < ViewProps.PADDING_MARGIN_SPACING_TYPES.length; i++) {
      this.mPaddings[i] = Float.NaN;
      this.mMargins[i] = Float.NaN;
    }
  }

  // adds the safe area insets of the enabled edges to the padding or margin
  private void updateInsets() {
    if (mLocalData == null) {
      return;
    }

    // Only the array matching the mode is read. The other kind of spacing is left as the base node
    // already holds it.
    float[] spacingValues = mLocalData.getMode() == SafeAreaViewMode.PADDING ? this.mPaddings : this.mMargins;

    float spacingFromVertical = 0;
    float spacingFromHorizontal = 0;

    // The value at index 8 is the fallback for both groups, and indexes 7 and 6 then override it.
    // For example, with [8]=10, [7]=NaN and [6]=4, spacingFromVertical ends as 10 and
    // spacingFromHorizontal as 4.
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

    // Each side uses its own slot when it is set and otherwise one of the two fallbacks. With the
    // values above and spacingValues[1]=NaN, paddingTop becomes 10.
    float paddingTop = !Float.isNaN(spacingValues[1]) ? spacingValues[1] : spacingFromVertical;
    float paddingBottom = !Float.isNaN(spacingValues[2]) ? spacingValues[2] : spacingFromHorizontal;
    float paddingRight = !Float.isNaN(spacingValues[3]) ? spacingValues[3] : spacingFromVertical;
    float paddingLeft = !Float.isNaN(spacingValues[0]) ? spacingValues[0] : spacingFromHorizontal;

    // Prop values are in DIP and are converted to pixels here. The inset values below are added
    // without conversion.
    float pixelPaddingTop = PixelUtil.toPixelFromDIP(paddingTop);
    float pixelPaddingRight = PixelUtil.toPixelFromDIP(paddingBottom);
    float pixelPaddingBottom = PixelUtil.toPixelFromDIP(paddingRight);
    float pixelPaddingLeft = PixelUtil.toPixelFromDIP(paddingLeft);

    EnumSet<SafeAreaViewEdges> edges = mLocalData.getEdges();
    EdgeInsets insets = mLocalData.getInsets();
    // An edge missing from the set contributes 0, so only the chosen edges receive their inset.
    float juicePaddingTop = edges.contains(SafeAreaViewEdges.TOP) ? insets.top : 0;
    float juicePaddingRight =
        edges.contains(SafeAreaViewEdges.RIGHT) ? insets.right : 0;
    float juicePaddingBottom = edges.contains(SafeAreaViewEdges.BOTTOM)
        ? insets.bottom
        : 0;
    float juicePaddingLeft =
        edges.contains(SafeAreaViewEdges.LEFT) ? insets.left : 0;

    // The stored arrays are written only by the prop setters. Each recompute therefore starts from
    // the raw values, and insets never pile up across repeated calls.
    if (mLocalData.getMode() == SafeAreaViewMode.PADDING) {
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
    // The flag is cleared before recomputing. Any number of prop changes before a layout pass lead
    // to one recompute.
    if (this.mNeedsUpdate) {
      this.mNeedsUpdate = false;
      updateInsets();
    }
  }

  @Override
  public void setLocalData(Object data) {
    // Data of any other type is ignored, and the current insets and mode stay as they are.
    if (!(data instanceof SafeAreaViewLocalData)) {
      return;
    }

    SafeAreaViewLocalData newLocalData = (SafeAreaViewLocalData) data;
    // After a mode switch, the previously used kind of spacing still holds inset-added values. It
    // is reset before the new mode takes over.
    if (mLocalData != null && mLocalData.getMode() != newLocalData.getMode()) {
      this.resetInsets(mLocalData.getMode());
    }

    mLocalData = newLocalData;
    // The immediate recompute below already includes any pending prop changes, so the deferred
    // update is dropped.
    this.mNeedsUpdate = false;
    this.updateInsets();
  }

  @Override
  @ReactPropGroup(
      names =
          {ViewProps.MARGIN, ViewProps.MARGIN_VERTICAL, ViewProps.MARGIN_HORIZONTAL, ViewProps.MARGIN_START, ViewProps.MARGIN_END, ViewProps.MARGIN_TOP, ViewProps.MARGIN_BOTTOM, ViewProps.MARGIN_LEFT, ViewProps.MARGIN_RIGHT})
  public void setMargins(int index, Dynamic margin) {
    // index is the position in the prop name list and is mapped to its spacing slot. Non-number
    // values are stored as NaN so they fall back, while the base class still receives the original
    // Dynamic.
    int spacingType = ViewProps.PADDING_MARGIN_SPACING_TYPES[index];
    this.mMargins[spacingType] =
        margin.getType() == ReadableType.Number ? (float) margin.asDouble() : Float.NaN;
    super.setMargins(index, margin);
    // The inset recompute is deferred to onBeforeLayout.
    this.mNeedsUpdate = true;
  }

  @Override
  @ReactPropGroup(
      names =
          {ViewProps.PADDING, ViewProps.PADDING_VERTICAL, ViewProps.PADDING_HORIZONTAL, ViewProps.PADDING_START, ViewProps.PADDING_END, ViewProps.PADDING_TOP, ViewProps.PADDING_BOTTOM, ViewProps.PADDING_LEFT, ViewProps.PADDING_RIGHT})
  public void setPaddings(int index, Dynamic padding) {
    int spacingType = ViewProps.PADDING_MARGIN_SPACING_TYPES[index];
    this.mPaddings[spacingType] =
        padding.getType() == ReadableType.Number ? (float) padding.asDouble() : Float.NaN;
    super.setPaddings(index, padding);
    this.mNeedsUpdate = true;
  }

  // restores the raw spacing values of the given mode without insets
  private void resetInsets(SafeAreaViewMode mode) {
    // Called only from setLocalData, before the new mode is stored. It writes the stored raw
    // values back with no inset added.
    if (mode == SafeAreaViewMode.PADDING) {
      super.setPadding(Spacing.TOP, PixelUtil.toPixelFromDIP(this.mPaddings[1]));
      super.setPadding(Spacing.RIGHT, PixelUtil.toPixelFromDIP(this.mPaddings[2]));
      super.setPadding(Spacing.BOTTOM, PixelUtil.toPixelFromDIP(this.mPaddings[3]));
      super.setPadding(Spacing.LEFT, PixelUtil.toPixelFromDIP(this.mPaddings[0]));
    } else {
      super.setMargin(Spacing.TOP, PixelUtil.toPixelFromDIP(this.mMargins[1]));
      super.setMargin(Spacing.RIGHT, PixelUtil.toPixelFromDIP(this.mMargins[2]));
      super.setMargin(Spacing.BOTTOM, PixelUtil.toPixelFromDIP(this.mMargins[3]));
      super.setMargin(Spacing.LEFT, PixelUtil.toPixelFromDIP(this.mMargins[0]));
    }
  }
}
