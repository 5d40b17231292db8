package com.tuya.smart.appshell.view;

/** The tab shell's screen: shows the page at a position. */
public interface IAppShellView {
    void onItem(int index, boolean showTabAnim);
}
