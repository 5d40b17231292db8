/*
 * Holds the string constants that identify the personal-menu entries, along with their icon and
 * icon-font keys. It also has two readers for the stored privacy and service-agreement values.
 * Those readers take their values from PreferencesUtil and turn a missing or empty entry into "".
 * That way callers always get a non-null string. The class cannot be instantiated.
 */
package com.tuya.smart.personal.base.config;

import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public final class MenuConfig {
    public static final int SCAN_SUPPORT_INDEX = 2;

    private MenuConfig() {
    }

    /**
     * Tags are plain strings, so MENU_TAG_SCAN and MENU_TAG_TYPE_SCAN share the value "scan" and
     * cannot be told apart by value.
     */
    public static final String MENU_TAG_MESSAGE_CENTER = "message_center";
    public static final String MENU_TAG_HELP_CENTER = "help_center";
    public static final String MENU_TAG_SCAN = "scan";
    public static final String MENU_TAG_NICK_NAME = "nick_name";
    public static final String MENU_TAG_TYPE_AVATAR = "avatar";
    public static final String MENU_TAG_TYPE_EMPTY = "empty";
    public static final String MENU_TAG_TYPE_WATCH = "watch";
    public static final String MENU_TAG_TYPE_FAMILY = "family";
    public static final String MENU_TAG_TYPE_MESSAGE = "message";
    public static final String MENU_TAG_TYPE_SCAN = "scan";
    public static final String MENU_TAG_TYPE_HELP = "help";
    public static final String MENU_TAG_TYPE_MORE_SERVICE = "moreService";
    public static final String MENU_TAG_TYPE_THIRD_SERVICE = "thirdService";
    public static final String MENU_TAG_TYPE_MALL = "mall";
    public static final String MENU_TAG_TYPE_SETTING = "setting";
    public static final String MENU_TAG_TYPE_EXIT = "exit";
    public static final String MENU_TAG_TYPE_HEALTH_HOME = "healthCenter";
    public static final String MENU_TAG_OPNE = "open";
    public static final String MENU_TAG_OPERATE_GESTURE = "operate_gesture";
    public static final String MENU_TAG_CHANGE_PASSWORD = "change_password";
    public static final String MENU_TAG_BIND_PHONE = "bind_phone";
    public static final String MENU_TAG_TYPE_OUTDOOR_OFFLINE_STORE = "outdoorOfflineStore";
    public static final String MENU_TAG_GESTURE_PASSWORD = "gesture_password";
    public static final String MENU_TAG_CHANGE_GESTURE = "change_gesture";
    public static final String MENU_TSG_MORE_SERVICE = "more_service";
    public static final String MENU_TAG_LOG = "upload_log";
    public static final String MENU_TAG_MYSCENE = "myscene";
    public static final String MENU_TAG_ADVERTISING = "advertising";

    public static final String MENU_TAG_ADD_TASK = "add_task";
    public static final String MENU_TASTE = "taste";
    public static final String MENU_ICON_KEY_BIND_PHONE = "personal_me_verify";

    /**
     * Icon keys are held as plain strings rather than resource ids.
     */
    public static final String ICON_SCAN = "personal_icon_big_scan";
    public static final String ICON_MESSAGE = "personal_icon_big_message";
    public static final String ICON_HELP_CENTER = "personal_icon_big_help_center";
    public static final String ICON_ADD_SHARE = "personal_icon_big_family";

    public static final String ICON_MY_SCENE = "ty_myscene_icon";
    public static final String ICON_FEEDBACK = "ty_feedback_icon";
    public static final String ICON_HELP = "ty_about_help";

    /**
     * Icon-font keys, separate from the image icon names above.
     */
    public static final String ICON_FONT_MESSAGE = "mine_cell_message_IC3_S1";
    public static final String ICON_FONT_MORE_SERVICE = "mine_cell_features_IC3_S5";
    public static final String ICON_FONT_FAMILY = "mine_cell_home_IC3_S11";
    public static final String ICON_FONT_HELP_AND_FEEDBACK = "mine_cell_FAQ_IC3_S6";
    public static final String ICON_FONT_HEALTH = "mine_cell_health_IC3_S9";
    public static final String ICON_FONT_MALL = "mine_cell_mall_IC3_S9";
    public static final String ICON_FONT_OUTDOOR_OFFLINE_STORE = "me_cell_store";
    public static final String ICON_FONT_SETTING = "popover_management_IC3_N1";
    public static final String ICON_FONT_SCAN = "navbar_scanning_IC3_N1";

    public static String getPrivateHtml() {
        // Reads the value stored under "common_config_privacy"; a null or empty value is returned
        // as "", so the result is never null.
        String privateHtml = PreferencesUtil.getString("common_config_privacy");
        if (TextUtils.isEmpty(privateHtml)) {
            return "";
        }
        return privateHtml;
    }

    public static String getServiceAgreement() {
        // The service agreement stored under "common_config_serviceagreement" gets the same
        // treatment: a missing entry yields "".
        String serviceAgreement = PreferencesUtil.getString("common_config_serviceagreement");
        if (TextUtils.isEmpty(serviceAgreement)) {
            return "";
        }
        return serviceAgreement;
    }
    /**
     * Log tag whose value differs from the class name.
     */
    public static final String TAG = "MenuUtils";
}
