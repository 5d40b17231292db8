package com.tuya.smart.sharemanager.bean;

import com.tuya.smart.sharemanager.constant.ShareType;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

/** One way of sharing in the share list: its name, its icon and whether the icon takes the theme's colour. */
public class ShareItemBean implements IUIItemBean {

    private final int stringId;
    private final int drawableId;
    private final ShareType type;
    private boolean followByTheme;

    public ShareItemBean(int stringId, int drawableId, ShareType type) {
        this.stringId = stringId;
        this.drawableId = drawableId;
        this.type = type;
    }

    public int getStringId() {
        return stringId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public ShareType getType() {
        return type;
    }

    public boolean isFollowByTheme() {
        return followByTheme;
    }

    public void setFollowByTheme(boolean followByTheme) {
        this.followByTheme = followByTheme;
    }
}
