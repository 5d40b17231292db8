package com.tuya.smart.familylist.ui.view;

import android.view.View;

/** A window's bar settings: the bars it hides, Flyme's icon colour, and the views fitted under the status bar. */
public class BarParams {
    public static BarHide barHide = BarHide.FLAG_SHOW_BAR;
    public int flymeOSStatusBarFontColor;
    public int defaultNavigationBarColor;
    public boolean fitsLayoutOverlapEnable = true;
    public View titleBarView;
    public View statusBarView;
}
