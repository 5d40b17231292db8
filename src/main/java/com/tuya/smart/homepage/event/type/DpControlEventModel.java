/*
 * Mutable carrier for one control request sent as an event. uiId names the home item, and dpId
 * names a function point on it when there is one. isGroup, isAdmin and type describe the request.
 * iconFont holds HTML text that getIconFontCode parses into styled text for display.
 */
package com.tuya.smart.homepage.event.type;

import android.text.Html;
import android.text.Spanned;

public class DpControlEventModel {
    /**
     * The only two type codes; EventSender sets TYPE_SWITCH for switch control and
     * TYPE_USEFUL_FUNCTION for function points.
     */
    public static final int TYPE_SWITCH = 0;
    public static final int TYPE_USEFUL_FUNCTION = 1;

    private String uiId;
    private String dpId;
    private boolean isGroup;
    private boolean isAdmin;
    private String iconFont;
    /**
     * Defaults to a function-point request, so only switch events need to call setType.
     */
    private int type = TYPE_USEFUL_FUNCTION;

    public String getDpId() {
        return dpId;
    }

    public String getIconFont() {
        return iconFont;
    }

    /**
     * Parses iconFont with Html.fromHtml on every call rather than caching the result.
     */
    public Spanned getIconFontCode() {
        return Html.fromHtml(iconFont);
    }

    public int getType() {
        return type;
    }

    public String getUiId() {
        return uiId;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    @Override
    public String toString() {
        // Lists every field, so a logged event shows exactly what the sender filled in.
        return "DpControlEventModel{" +
                "uiId='" + uiId + '\'' +
                ", dpId='" + dpId + '\'' +
                ", isGroup=" + isGroup +
                ", isAdmin=" + isAdmin +
                ", iconFont='" + iconFont + '\'' +
                ", type=" + type +
                '}';
    }
}
