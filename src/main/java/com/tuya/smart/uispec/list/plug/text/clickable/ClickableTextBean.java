package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.plug.text.TextBean;

/**
 * A clickable text row; hasNew shows its red dot.
 */
public class ClickableTextBean extends TextBean {
    private boolean hasNew;

    public boolean hasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
