/*
 * Holds the display flags for a row with an icon, arrow and red dot; the fields are set through
 * setters and read by the list delegate.
 */
package com.tuya.smart.camera.uiview.adapter.item;

import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;

public class ClickAndIconWithRedDotItem extends NormaItem {
    boolean isClickable;
    int iconResId;
    /**
     * Defaults to true, so clickable rows show the arrow unless it is turned off; clickability and
     * the red dot default to false, and an icon id of 0 means no icon.
     */
    boolean isShowArrow = true;
    boolean showRedDot;  //小红点的显示


    @Override
    public boolean updateValues(Object[] paamars) {
        return false;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}
