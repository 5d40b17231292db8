package com.tuya.smart.scene.base.utils;

/**
 * Told when a list row comes into view or leaves it (ExposeUtil).
 */
public interface OnItemExposeListener {
    void onItemViewVisible(boolean visible, int position);
}
