package com.th3rdwave.safeareacontext;

/** Whether a safe area view takes its insets as padding or as margin. */
public enum SafeAreaViewMode {
  PADDING,
  MARGIN
}
