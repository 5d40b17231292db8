package com.tuya.smart.familylist.ui.util;

import com.tuya.smart.familylist.ui.R;

/** Ids of the views the family list dialog lays over the status and navigation bars. */
public final class Constants {
    public static final int IMMERSION_ID_STATUS_BAR_VIEW = R.id.immersion_status_bar_view;
    public static final int IMMERSION_ID_NAVIGATION_BAR_VIEW = R.id.immersion_navigation_bar_view;

    private Constants() {
    }
}
