/*
 * Holds the string keys that name routed pages for the account and login flow, split into activity
 * actions and route actions; the class only declares constants and has no state.
 */
package com.tuya.smart.login.base;

/**
 * Account相关的页面路由统一管理
 *
 */
public final class LoginRouter {

    /**
     * Private so the class is used only through its static constants.
     */
    private LoginRouter() {

    }

    /********************** Activity Actions **********************/
    public static final String ACTIVITY_LOGOFF = "route_logoff";
    /**
     * Each value is the key a router call is matched against, so changing a string changes which
     * target a caller reaches even though the constant name stays the same.
     */
    public static final String ACTIVITY_SOCIAL = "social";
    public static final String ACTIVITY_LOGIN_REGISTER = "login_register";
    public static final String ACTIVITY_LOGIN = "activity_login";
    public static final String ACTIVITY_LOGIN_REGISTER_STYLE1 = "login_registerstyle1";
    public static final String ACTIVITY_BIND_CELLPHONE = "bind_cellphone";
    public static final String ACTIVITY_BIND_CELLPHONE_STYLE1 = "bind_cellphonestyle1";
    public static final String ACTIVITY_COUNTRY_LIST = "country_list";

    public static final String ACTIVITY_EXIT_EXPERIENCE = "login_exit_experience";

    public static final String ACTIVITY_BIND_CELLPHONE_CHANGE = "bind_cellphone_change";
    public static final String ACTIVITY_CHANGE_PASSWORD = "change_password";
    public static final String ACTIVITY_CHANGE_PHONE_EMAIL = "change_phone_email";
    /**
     * The value is "bind_email_style" with no trailing 1, unlike the other STYLE1 keys; matching
     * goes by the string, not by the constant name.
     */
    public static final String ACTIVITY_BIND_EMAIL_STYLE1 = "bind_email_style";
    public static final String ACTIVITY_AREA_SELECT = "area_select";
    public static final String ACTIVITY_COMPLETE_USER_INFO = "complete_user_information";
    public static final String ACTIVITY_ACCOUNT_CONFIRM = "account_confirm";
    public static final String ACTIVITY_ADD_FAMILY = "add_family";

    public static final String ACTION_NO_FAMILY = "no_family";

    /********************** Route Actions **********************/
    public static final String ROUTE_USER_PROTOCALPAGE = "userProtocalPage";
    public static final String ROUTE_PRIVACYPAGE = "privacyPage";
    public static final String ROUTE_NOT_RECEIVE_CODE_PAGE = "notReceiveCodepage";
    public static final String ROUTE_RESET_TO_LOGIN = "resetToLogin";
    public static final String ROUTE_RESET_TO_HOME = "resetToHome";
}
