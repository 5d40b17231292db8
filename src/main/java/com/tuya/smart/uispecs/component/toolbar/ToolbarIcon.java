package com.tuya.smart.uispecs.component.toolbar;

import com.tuya.smart.uispecs.R;

/**
 * The toolbar's icons.
 */
public enum ToolbarIcon {
    BACK(R.drawable.ty_common_ic_navbar_arrow_left_ic3_n1);

    private final int resId;

    ToolbarIcon(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
