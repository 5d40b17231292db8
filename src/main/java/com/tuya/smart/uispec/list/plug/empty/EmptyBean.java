/*
 * Data item for a spacer row, holding a background resource and a height in dp; EmptyViewHolder
 * treats zero in either as "keep the layout's own value".
 */
package com.tuya.smart.uispec.list.plug.empty;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class EmptyBean implements IUIItemBean {
    /**
     * Passed to setBackgroundResource, so this holds a resource id, not a packed color value.
     */
    private int color;
    private int heightDp;

    public int getColor() {
        return color;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHeightDp(int heightDp) {
        this.heightDp = heightDp;
    }
}
