/*
 * Data for the device header row: the TextBean fields plus device name, room position and icon
 * URL. HeaderTransfer fills it and HeaderViewHolder reads it.
 */
package com.tuya.smart.panel.base.view.plug.header;

import com.tuya.smart.uispec.list.plug.text.TextBean;

/**
 * Description: 头部视图业务Bean
 *
 */

public class HeaderViewBean extends TextBean {

    private String devName;
    /**
     * Empty or null hides the room line in the holder.
     */
    private String devPosition;
    /**
     * Empty or null leaves the icon view unchanged.
     */
    private String iconUrl;

    public String getDevName() {
        return devName;
    }

    public String getDevPosition() {
        return devPosition;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevPosition(String devPosition) {
        this.devPosition = devPosition;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
