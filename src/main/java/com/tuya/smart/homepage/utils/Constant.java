/*
 * Holds shared constants for the home page: short activity identifiers, event parameter keys and
 * their allowed values, an extra key, a lookup from activity class names to page-name values, and
 * request failure codes. None of them carries logic, and the only built structure is the page-name
 * map, which is filled once when the class is initialized.
 */
package com.tuya.smart.homepage.utils;

import androidx.collection.ArrayMap;

public final class Constant {

    /**
     * The three ACTIVITY_ values are short lowercase identifiers, not class names, and none of
     * them appears among the PageNameMap keys.
     */
    public static final String ACTIVITY_CLIENT_ORDER = "device_management";

    public static final String ACTIVITY_GROUP_DEV_LIST = "group";

    public static final String ACTIVITY_ROOM_MANAGE = "room_manage";

    /**
     * Keys for event parameters. The part of each name after the prefix keeps the mixed casing of
     * the string it holds, such as homeId and ownerId.
     */
    public static final String TY_EVENT_PARAM_NAME_page_name = "page_name";
    public static final String TY_EVENT_PARAM_NAME_interaction_type = "interaction_type";
    public static final String TY_EVENT_PARAM_NAME_homeId = "homeId";
    public static final String TY_EVENT_PARAM_NAME_ownerId = "ownerId";
    public static final String TY_EVENT_PARAM_NAME_ui_id = "ui_id";
    public static final String TY_EVENT_PARAM_NAME_is_simulation_device = "is_simulation_device";

    /**
     * As above, each value is the text after TY_EVENT_PARAM_NAME_ in the constant's name. For
     * example, TY_EVENT_PARAM_NAME_remove_type holds "remove_type".
     */
    public static final String TY_EVENT_PARAM_NAME_device_group_id = "device_group_id";
    public static final String TY_EVENT_PARAM_NAME_status = "status";
    public static final String TY_EVENT_PARAM_NAME_result = "result";
    public static final String TY_EVENT_PARAM_NAME_thingNum = "thingNum";
    public static final String TY_EVENT_PARAM_NAME_remove_type = "remove_type";
    public static final String TY_EVENT_PARAM_NAME_source = "source";

    public static final String TY_EVENT_PARAM_NAME_is_share = "is_share";

    /**
     * tab_num and card_num are keys. list_type is also a key, and its two allowed values are the
     * line and gird constants that follow it.
     */
    public static final String TY_EVENT_PARAM_NAME_tab_num = "tab_num";
    public static final String TY_EVENT_PARAM_NAME_card_num = "card_num";
    public static final String TY_EVENT_PARAM_NAME_list_type = "list_type";
    public static final String TY_EVENT_PARAM_NAME_list_type_line = "line";
    public static final String TY_EVENT_PARAM_NAME_list_type_gird = "gird";

    public static final String TY_EVENT_PARAM_NAME_have_quick_dp = "have_quick_dp";
    public static final String TY_EVENT_PARAM_NAME_have_switch_dp = "have_switch_dp";
    public static final String TY_EVENT_PARAM_NAME_set_state = "set_state";

    public static final String TY_EVENT_PARAM_NAME_position = "position";

    /**
     * Product description keys, whose values are the exact strings category, category_code, pid
     * and dps.
     */
    public static final String TY_EVENT_PARAM_NAME_category = "category";
    public static final String TY_EVENT_PARAM_NAME_category_code = "category_code";
    public static final String TY_EVENT_PARAM_NAME_pid = "pid";
    public static final String TY_EVENT_PARAM_NAME_dps = "dps";

    /**
     * Values for the page_name key. Every family page value and weather_detail_page appear as
     * PageNameMap values, but home_page does not.
     */
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_home_page = "home_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_family_manage_page = "family_manage_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_family_setting_page = "family_setting_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_family_join_page = "family_join_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_family_create_page = "family_create_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_weather_detail_page = "weather_detail_page";

    /**
     * Device page values. The faq, group and voice-control values are never produced by
     * PageNameMap, while each of the others is mapped from one or more activities.
     */
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_more_control_page = "device_more_control_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page = "device_setting_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_info_page = "device_info_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_modify_page = "device_modify_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_faq_page = "device_faq_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_ota_page = "device_ota_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_share_page = "device_share_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_scene_page = "device_scene_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_group_page = "device_group_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_network_check_page = "device_network_check_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_device_network_setting_page = "device_network_setting_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_alexa_voice_control_page = "alexa_voice_control_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_dingdong_voice_control_page = "dingdong_voice_control_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_xiaowei_voice_control_page = "xiaowei_voice_control_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_rokid_voice_control_page = "rokid_voice_control_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_ga_voice_control_page = "ga_voice_control_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_smarttings_voice_control_page = "smarttings_voice_control_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_dueros_voice_control_page = "dueros_voice_control_page";
    public static final String TY_EVENT_PARAM_NAME_VALUE_page_name_tmallgenie_voice_control_page = "tmallgenie_voice_control_page";

    /**
     * Values for the interaction_type key. They are case-sensitive camelCase strings, except
     * open_rnpage.
     */
    public static final String TY_EVENT_PARAM_NAME_VALUE_interaction_type_showQuickDp = "showQuickDp";
    public static final String TY_EVENT_PARAM_NAME_VALUE_interaction_type_clickQuickDp = "clickQuickDp";
    public static final String TY_EVENT_PARAM_NAME_VALUE_interaction_type_clickSwitch = "clickSwitch";
    public static final String TY_EVENT_PARAM_NAME_VALUE_interaction_type_open_rnpage = "open_rnpage";

    public static final String EXTRA_GROUP_ID = "extra_group_id";


    /**
     * Maps activity class names to page_name values, and several activities share one value. For
     * example, DevPanelMoreActivity and CameraSettingActivity both give device_setting_page. Most
     * keys are package-relative, such as panel.base.activity.DevInfoActivity, but
     * NotSupportShareHelpActivity, DevMultiLinkActivity and DeviceNetInfoActivity are fully
     * qualified, so a lookup must use the same form as the key. The initializer block of the
     * anonymous subclass fills the map once at class load, and the map stays mutable afterwards.
     */
    public static final ArrayMap<String, String> PageNameMap = new ArrayMap<String, String>() {
        {
            put("family.main.view.activity.FamilyManageActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_family_manage_page);
            put("family.main.view.activity.FamilySettingActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_family_setting_page);
            put("family.main.view.activity.AddFamilyActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_family_create_page);
            put("family.main.view.activity.JoinFamilyActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_family_join_page);

            // The dashboard DeviceDetailsActivity maps to weather_detail_page, not to a device
            // page value.
            put("dashboard.activity.DeviceDetailsActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_weather_detail_page);

            put("panel.base.activity.DevPanelMoreActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page);
            put("ipc.panelmore.activity.CameraSettingActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page);


            put("panel.base.activity.DevBaseInfoActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_modify_page);
            put("panel.base.activity.DevInfoActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_info_page);
            put("ipc.panelmore.activity.CameraInfoActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_info_page);

            put("panel.newota.activity.OTAUpdateActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_ota_page);
            put("sharedevice.ui.DevShareEditActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_share_page);
            put("com.tuya.smart.sharedevice.ui.NotSupportShareHelpActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_share_page);

            put("scene.main.activity.DevManualAndSmartActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_scene_page);

            put("panel.base.activity.NetworkCheckActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_network_check_page);

            put("com.tuya.smart.control.activity.DevMultiLinkActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_more_control_page);

            put("com.tuya.smart.netpool.activity.DeviceNetInfoActivity", TY_EVENT_PARAM_NAME_VALUE_page_name_device_network_setting_page);
        }
    };

    private Constant() {

    }

    /**
     * Failure codes are negative. REQUEST_DEVICE_FAIL_ENV and REQUEST_GROUP_FAIL_NONE_DEVICES
     * share -2, so a code identifies its cause only together with whether a device or a group was
     * requested.
     */
    public static final int REQUEST_DEVICE_FAIL_ENV = -2;

    public static final int REQUEST_GROUP_FAIL_NONE_DEVICES = -2;

    public static final int REQUEST_GROUP_FAIL_NONE_ONLINE = -3;
}
