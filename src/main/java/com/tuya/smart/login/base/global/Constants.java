/*
 * Holds the shared keys, request codes, code-type numbers and server error-code strings used
 * across the login module. The private constructor prevents instances. Most members are
 * compile-time constants, but three static fields are mutable: any caller can change them, and
 * every later reader in the process sees the new value. The email and mobile strings are also
 * appended to a user id by ChangePhoneEmailNumberModel to build preference keys.
 */
package com.tuya.smart.login.base.global;

/**
 * 防止被实例化
 */
public final class Constants {
    /**
     * Mutable process-wide flag that starts as true. Whatever code last assigned it decides what
     * the next reader sees, and nothing here synchronizes access.
     */
    public static boolean CHANGE_PASSWORD_IS_SEND_CODE = true;
    /**
     * Mutable marker of where a password change started. It starts at 0, which is not
     * CHANGE_PASSWORD_FROM_LOGIN, so a value of 1 only appears after some caller sets it.
     */
    public static int CHANGE_PASSWORD_FROM = 0;

    public static final int CHANGE_PASSWORD_FROM_LOGIN = 1;

    /**
     * Private, so the class is never instantiated and its members are only reached statically.
     */
    private Constants() {
    }

    public static final String KEY_ISGETENABLE = "isGetEnable";
    public static final String KEY_ISENABLE = "isEnable";

    public static final String KEY_FOCUS_PHONE = "phoneFocus";
    public static final String KEY_FOCUS_VALIDATECODE = "validateCodeFocus";

    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String KEY_IS_SHOW_FORGET = "isShowForget";
    public static final String KEY_VERIFICATION_CODE = "vertificationcode";
    public static final String CODE_URL = "url";
    public static final String MOBILE_URL = "not_receive_message_url";
    public static final String EMAIL_URL = "not_receive_email_url";
    public static final String FLAG_URL = "flag_url";

    public static final String KEY_COUNTRY_NAME = "countryName";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_MODE = "mode";
    public static final String KEY_SOCIAL = "social";

    public static final int TYPE_PRIVACY = 1;
    public static final int TYPE_SERVICE = 2;

    public static final String KEY_SELECT_SERVER = "select_region_code";

    public static final String SP_COMMON_CONFIG_SERVICEAGREEMENT = "common_config_serviceagreement";
    public static final String SP_COMMON_CONFIG_PRIVACY = "common_config_privacy";
    public static final String SP_COMMON_CONFIG_FAQ = "common_config_faq";

    /**
     * Used as a suffix on the current user's uid to form a preference key; for uid "abc" the key
     * becomes "abcemail", and "abcmobile" for the mobile variant below.
     */
    public static final String SP_CHANGE_EMAIL_NUMBER = "email";
    public static final String SP_CHANGE_PHONE_NUMBER = "mobile";
    public static final String KEY_TOKEN = "token";
    public static final int REQUEST_SOCIAL_CODE = 11;

    /**
     * Code-type numbers run 1 to 5, then 7 and 8. No value 6 is defined here, so a new type must
     * not reuse any existing number.
     */
    public static final int LOGIN_CODE_TYPE_REGISTER = 1;//注册
    public static final int LOGIN_CODE_TYPE_LOGIN = 2;//登陆
    public static final int LOGIN_CODE_TYPE_RESET_PASSWORD = 3;//重置密码
    public static final int LOGIN_CODE_TYPE_BIND_PHONE = 4;//绑定手机号
    public static final int LOCAL_CODE_TYPE_EXPERIENCE = 5; //体验模式
    public static final int LOCAL_CODE_TYPE_ACCOUNT_BIND_CHANGE = 7; //更换绑定账号
    public static final int LOCAL_CODE_TYPE_LOGOUT_VERIFY = 8; //注销账号验证

    public static final String KEY_LOGIN_REGET_CODE = "login_reget_code";
    public static final String KEY_BIND_CELLPHONE_FROM_SERVICE = "key_bind_phone_from_service";

    /**
     * Error-code strings are matched exactly as written, so any change in case or spelling stops
     * the match.
     */
    public static final String ERROR_CODE_USER_EMAIL_ILLEGAL = "USER_EMAIL_ILLEGAL";
    public static final String ERROR_CODE_USER_MOBILE_ERROR = "USER_MOBILE_ERROR";  //username不合法
    public static final String ERROR_CODE_USER_MOBILE_ILLEGAL = "USER_MOBILE_ILLEGAL";
    public static final String ERROR_CODE_USER_NOT_EXISTS = "NOT_EXISTS";
    public static final String ERROR_CODE_EMAIL_WRONG = "EMAIL_WRONG";
    public static final String ERROR_CODE_MAF_NEED_CODE = "MFA_NEED_SEND_CODE";
    public static final String ERROR_CODE_IS_EXISTS = "IS_EXISTS";

    public static final String KEY_CODE_TYPE = "codeType";
    public static final String KEY_VALIDATE_AUTO = "validate_auto";
    public static final String KEY_TITLE = "title";
    public static final String KEY_VALIDATECODE = "validateCode";
    public static final String KEY_OBJ = "obj";
    public static final String KEY_IS_SHOW_AGREEMENT = "isShowAgreement";
    public static final String KEY_IS_CONFIRM = "isConfirm";
    public static final String KEY_IS_FROM_CMCC = "KEY_IS_FROM_CMCC";
    public static final String KEY_IS_FROM_CMCC_BUNDLE = "isCmcc";
    public static final String KEY_IS_FROM_GOOGLE = "IS_FROM_GOOGLE";
    public static final String KEY_IS_CHINA = "isChina";
    public static final String KEY_IS_FROM_CHANGE_USER = "IS_FROM_CHANGE_USER";
    public static final String KEY_IS_FROM_PERSONAL = "isFromPersonal";
    public static final String KEY_IS_FROM_PERSONAL_CHANGE_USER = "isFromPersonalChangeUser";
    public static final String KEY_BACKGROUN_IMAGE = "background_image";
    public static final String KEY_CONTENT_IMAGE = "content_image";
    public static final String KEY_IS_NEXT = "isNext";
    public static final String KEY_IS_FLAG_GONE = "isFlagGone";
    public static final String KEY_IS_REGISTER_PWD = "isRegisterPWD";
    //是否修改过获取验证码的类型
    public static final String KEY_IS_CHANGE_PHONE_TYPE = "is_change_phone_type";
    public static final String KEY_IS_PERSONAL_SWITCH = "isPersonalSwitch";
    public static final String PHONE_OR_EMAIL_TYPE = "phoneOrEmailType";
    public static final String KEY_ERROR_MSG_LOGIN = "errorMsg";
    public static final String KEY_GET = "get";

    /**
     * Unlike its neighbours this int is not final, so callers can reassign it at runtime.
     */
    public static int COM_FROM_CHANGE_BIND_SET_USER = 100;
    /**
     * Request codes 140 and 141 are distinct from REQUEST_SOCIAL_CODE (11), so results for each
     * request can be told apart.
     */
    public static final int REQUEST_CHANGE_ACCOUNT = 140;
    public static final int REQUEST_SET_THIRD_USER_PASSWORD = 141;
    public static final String KEY_IS_PHONE_TYPE = "isPhoneType";
    public static final String MODE_PHONE_SMSLOGIN = "phone_smslogin";
    public static final String MODE_PHONE_BIND = "phone_bind";

    /**
     * 双方登录账号用户名称的显示风格，style1 和style2
     *
     */
    public static final String STYLE_ONE = "style1";
    public static final String STYLE_TWO = "style2";
}
