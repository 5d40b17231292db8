/*
 * Defines string constants that name pages and screens, one public static final field each, so
 * callers refer to them by constant instead of literal text. The class carries no state or logic,
 * and because it is final with only a private constructor it is neither subclassed nor
 * instantiated.
 */
package com.tuya.smart.personal;

/**
 * 职责：为他 module 提供跳转本 module 页面的路由表
 */
public final class PersonalRouter {

    /**
     * Private so the class is used only as a holder of constants.
     */
    private PersonalRouter() {
    }
    /**
     * Login and registration keys; the style1 variant is a separate key from the plain one.
     */
    public static final String ACTIVITY_LOGIN_REGISTER_STYLE1="login_registerstyle1";
    public static final String ACTIVITY_LOGIN_REGISTER="login_register";
    public static final String ACTIVITY_EXIT_EXPERIENCE="login_exit_experience";

    public static final String ACTIVITY_AREA_SELECT="area_select";

    /**
     * Phone-binding pages: binding a number, changing a bound number, and a style1 variant.
     */
    public static final String ACTIVITY_BIND_CELLPHONE="bind_cellphone";

    public static final String ACTIVITY_BIND_CELLPHONE_CHANGE="bind_cellphone_change";

    public static final String ACTIVITY_BIND_CELLPHONE_STYLE1="bind_cellphonestyle1";
    /**
     * Person
     */
    public static final String FRAGMENT_SMART_SCENE="smartScene";
    public static final String ACTIVITY_TUYA_WEB="tuyaweb";
    public static final String ACTIVITY_FRIEND="friend";
    public static final String ACTIVITY_COUNTRY_LIST="country_list";

    public static final String ACTIVITY_LOG_OFF="log_off";

    /**
     * Panel keys for debug, React Native and H5 sit beside the plain rn entry.
     */
    public static final String ACTIVITY_RN="rn";
    public static final String ACTIVITY_PANEL_DEBUG="panel_debug";
    public static final String ACTIVITY_PANEL_RN="panel_rn";
    public static final String ACTIVITY_PANEL_H5="panel_h5";
    /**
     * Values mix camel case (messageCenter, helpAndFeedBack) and snake case, so they should be
     * used through these constants rather than retyped.
     */
    public static final String ACTIVITY_MESSAGE_CENTER="messageCenter";
    public static final String ACTIVITY_SETTING="setting";
    public static final String ACTIVITY_CHOOSE_TIMEZONE="personal_choose_timezone";
    public static final String ACTIVITY_MORE_SERVICE="more_service";
    public static final String ACTIVITY_HELP_AND_FEEDBACK="helpAndFeedBack";
    public static final String ACTIVITY_HELP_CENTER="helpCenter";


    public static final String ACTIVITY_ACCOUNT_AND_SAFETY="account_and_safety";
    /**
     * Several field names differ from their values: ACTIVITY_VIDEO is video_or_pic, and further
     * down ACTIVITY_TASTE is experience and ACTIVITY_STORE_MALL is mall_user_center.
     */
    public static final String ACTIVITY_VIDEO="video_or_pic";
    /**
     * Gesture-lock pages for change, reset, check and create; the guide key is
     * ACTIVITY_GESTURE_GUIDE further down.
     */
    public static final String ACTIVITY_CHANGE_GESTURE="change_gesture";
    public static final String ACTIVITY_RESET_GESTURE="reset_gesture";
    public static final String ACTIVITY_CHECK_SET_GESTURE="check_set_gesture";
    public static final String ACTIVITY_CREAT_GESTURE="creat_gesture";
    public static final String ACTIVITY_PERSONAL_INFO="personal_info";
    public static final String ACTIVITY_ABOUT="about";
    /**
     * Sharing keys; ACTIVITY_SHARE_EDIT is the only value here with an activity_ prefix.
     */
    public static final String ACTIVITY_SHARE_EDIT="activity_share_edit";
    public static final String ACTIVITY_GROUP_SHARE_EDIT="group_share_edit";
    public static final String ACTIVITY_DEV_SHARED_MEMBER_ADD="dev_shared_member_add";
    public static final String ACTIVITY_DEV_SHARE_EDIT="dev_share_edit";
    public static final String ACTIVITY_ADD_NEW_FRIEND="addNewFriend";
    public static final String ACTIVITY_MESSAGE_DETAILS="message_details";

    /**
     * Feedback keys: the list of entries and the page for adding a new one.
     */
    public static final String ACTIVITY_FEEDBACK_LIST = "feedback_list";

    public static final String ACTIVITY_ADD_FEEDBACK = "add_feedback";

    public static final String ACTIVITY_TASTE="experience";

    public static final String ACTIVITY_NOT_SHARE_SUPPORT_HELP="not_share_support_help";
    public static final String ACTIVITY_SCAN="scan";
    public static final String ACTIVITY_STORE_MALL="mall_user_center";
    public static final String ACTIVITY_CHANGE_PASSWORD="change_password";
    public static final String ACTIVITY_OUTDOOR_OFFLINE_STORE_ENTRY = "outdoor_offline_store_setting";
    public static final String ACTIVITY_PUSH_SETTING = "push_setting";
    public static final String ACTIVITY_GESTURE_GUIDE = "gesture_guide";
    public static final String ACTIVITY_MATRIX_SCENE_LIST = "matrix_scene_list";

    public static final String ACTIVITY_FAMILY_MANAGE = "family_manage";

}
