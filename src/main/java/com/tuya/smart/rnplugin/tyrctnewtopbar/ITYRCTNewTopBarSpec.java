package com.tuya.smart.rnplugin.tyrctnewtopbar;

/**
 * The calls of the panel module TYRCTNewTopBar that its JavaScript (and its native side) make.
 */
public interface ITYRCTNewTopBarSpec<T extends android.view.View> {
    void setCenterText(T root, String text);
    void setIsLeftBack(T root, boolean isLeftBack);
    void setRightImage(T root, String image);
    void setRightText(T root, String text);
}
