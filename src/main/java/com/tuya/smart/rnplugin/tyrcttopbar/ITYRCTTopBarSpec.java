package com.tuya.smart.rnplugin.tyrcttopbar;

/**
 * The calls of the panel module TYRCTTopBar that its JavaScript (and its native side) make.
 */
public interface ITYRCTTopBarSpec<T extends android.view.View> {
    void setShowBackIcon(T view, boolean bool);
    void setShowRightMenu(T view, boolean boo);
    void setTitle(T view, String string);
}
