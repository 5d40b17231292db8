package com.th3rdwave.safeareacontext;

/** The edges of a safe area view whose insets are added (its shadow node's `edges`). */
public enum SafeAreaViewEdges {
  TOP,
  RIGHT,
  BOTTOM,
  LEFT
}
