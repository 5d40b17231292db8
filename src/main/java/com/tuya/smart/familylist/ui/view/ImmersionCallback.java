package com.tuya.smart.familylist.ui.view;

/** A window that fits its content to the system bars (run) and follows the navigation bar showing or hiding. */
public interface ImmersionCallback extends Runnable {
    void onNavigationBarChange(boolean showNavigationBar);
}
