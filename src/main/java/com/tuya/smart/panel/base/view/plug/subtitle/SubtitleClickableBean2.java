/*
 * Row data for the clickable-subtitle list item: on top of TextBean's fields it adds a subtitle
 * string, null until set, and a hasNew flag that starts false.
 */
package com.tuya.smart.panel.base.view.plug.subtitle;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SubtitleClickableBean2 extends TextBean {

    private String subTitle;
    private boolean hasNew = false;

    public String getSubTitle() {
        return subTitle;
    }

    public boolean hasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
