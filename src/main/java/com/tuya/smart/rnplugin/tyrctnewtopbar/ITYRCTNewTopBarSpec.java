package com.tuya.smart.rnplugin.tyrctnewtopbar;

/**
 * The calls of the panel module TYRCTNewTopBar that its JavaScript (and its native side) make.
 */
public interface ITYRCTNewTopBarSpec<T extends android.view.View> {
    void setCenterText(T root, String text);
    void setIsLeftBack(T root, boolean isLeftBack);
    void setRightImage(T root, String image);
    void setRightText(T root, String text);
    /** The bar's event to its JavaScript ("topChange"). */
    void onChange(android.view.View root, com.facebook.react.bridge.WritableMap event);
}
