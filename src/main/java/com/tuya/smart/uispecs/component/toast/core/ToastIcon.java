package com.tuya.smart.uispecs.component.toast.core;

import com.tuya.smart.widget.common.toast.api.TYCommonToastStyleEnum;

/**
 * The icon of a toast: a tick for a done action, a warning sign for something to look at.
 */
public enum ToastIcon {
    RIGHT(TYCommonToastStyleEnum.SUCCESS),
    ATTENTION(TYCommonToastStyleEnum.ALARM);

    private final TYCommonToastStyleEnum style;

    ToastIcon(TYCommonToastStyleEnum style) {
        this.style = style;
    }

    public TYCommonToastStyleEnum getStyle() {
        return style;
    }
}
