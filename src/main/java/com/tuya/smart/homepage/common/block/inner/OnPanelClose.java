package com.tuya.smart.homepage.common.block.inner;

/** Told by PanelActivityCallback when a device's panel closes. */
public interface OnPanelClose {

    void onPanelClose();
}
