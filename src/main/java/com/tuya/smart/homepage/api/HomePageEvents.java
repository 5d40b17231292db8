/*
 * Holds the string keys that name home-page events, such as the home-data key the activation tip
 * presenter subscribes with. Observers are matched on the string value, not the constant's name,
 * and several values differ from their names: MESH_REFRESH is refresh_mesh and SCAN is
 * start_auto_scan.
 */
package com.tuya.smart.homepage.api;

public class HomePageEvents {
    public final static String HOME_FAMILY = "home_family";

    public final static String HOME_NO_FAMILY = "home_no_family";

    public final static String HOME_LEAVE_FAMILY = "home_leave_family";

    public final static String HOME_DEVICE = "home_device";

    public final static String PRIVACY_AND_LOGOFF = "privacy_and_logoff";

    public static final String HOME_FAMILY_STATE_CHANGED = "home_family_state_changed";

    public static final String HOME_DEVICE_ADD = "home_device_add";

    public static final String HOME_DEVICE_REMOVE = "home_device_remove";

    public static final String HOME_GROUP_ADD = "home_group_add";

    public static final String HOME_FAMILY_INFO_COMPLETE = "home_family_info_complete";

    public final static String HOME_FAMILY_NAME_CHANGED = "home_family_name_changed";

    public final static String HOME_DEVICE_NAME_CHANGE = "home_device_name_change";

    public final static String HOME_GROUP_NAME_CHANGE = "home_group_name_change";

    public final static String HOME_AVAILABLE_FAMILY_CHANGED = "home_available_family_changed";

    public final static String HOME_CURRENT_FAMILY_REMOVED = "home_current_family_removed";

    public final static String HOME_FAMILY_LIST = "home_family_list";

    public final static String HOME_GROUP_DISSOLVED = "home_group_dissolved";

    /**
     * The activation tip presenter subscribes with this key via addDataObserver. The payload there
     * is a HomeDataWrapper whose home bean may be null.
     */
    public final static String HOME_DATA = "home_data";

    public final static String MESH_REFRESH = "refresh_mesh";

    public final static String HOME_REFRESH = "home_refresh";

    public final static String DEVICE_LIMIT = "device_limit";

    public final static String GROUP_CREATED = "device_group_created";

    public static final String SCAN = "start_auto_scan";

    public static final String CONFIG = "config";

    public static final String CLICK_DEVICE = "home_device_click";

    /**
     * Unlike the snake_case values around it, this value is written as a class-style name.
     */
    public static final String OPEN_PANEL="DevControlPanelEventModel";

    public static final String DASHBOARD_CHANGED="home_dashboard_changed";


}
