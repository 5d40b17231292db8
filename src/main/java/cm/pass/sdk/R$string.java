/*
 * Integer ids of string resources, each passed to Android lookups such as getString or setText to
 * fetch the localized text at run time, so the text itself can change without touching this class.
 */
package cm.pass.sdk;

public final class R$string {

    /**
     * The private constructor stops instantiation; the class serves only as a holder of static
     * ids.
     */
    private R$string() {}

    /**
     * All fields are compile-time constants, so the Java compiler copies their values into every
     * class that reads them. An id changed here takes effect in a caller only after that caller is
     * recompiled; a stale copy would point at a different or missing resource.
     */
    public static final int umcsdk_account_login = 0x7f1213f5;

    public static final int umcsdk_account_name = 0x7f1213f6;

    public static final int umcsdk_auto_login = 0x7f1213f7;

    public static final int umcsdk_auto_login_ing = 0x7f1213f8;

    public static final int umcsdk_capability = 0x7f1213f9;

    public static final int umcsdk_capaids_text = 0x7f1213fa;

    public static final int umcsdk_cmcc_wap = 0x7f1213fc;

    public static final int umcsdk_cmcc_wifi = 0x7f1213fd;

    public static final int umcsdk_get = 0x7f1213fe;

    public static final int umcsdk_get_sms_code = 0x7f1213ff;

    public static final int umcsdk_getphonenumber_timeout = 0x7f121400;

    public static final int umcsdk_getsmscode_failure = 0x7f121401;

    public static final int umcsdk_hint_passwd = 0x7f121402;

    public static final int umcsdk_hint_username = 0x7f121403;

    public static final int umcsdk_local_mobile = 0x7f121404;

    public static final int umcsdk_login = 0x7f121405;

    public static final int umcsdk_login_account_info_expire = 0x7f121406;

    public static final int umcsdk_login_failure = 0x7f121407;

    public static final int umcsdk_login_ing = 0x7f121408;

    public static final int umcsdk_login_limit = 0x7f121409;

    public static final int umcsdk_login_other_number = 0x7f12140a;

    public static final int umcsdk_login_owner_number = 0x7f12140b;

    public static final int umcsdk_login_success = 0x7f12140c;

    public static final int umcsdk_network_error = 0x7f12140d;

    public static final int umcsdk_oauth_version_name = 0x7f12140e;

    public static final int umcsdk_openapi_error = 0x7f12140f;

    public static final int umcsdk_other_wap = 0x7f121410;

    public static final int umcsdk_other_wifi = 0x7f121411;

    public static final int umcsdk_permission = 0x7f121412;

    public static final int umcsdk_permission_no = 0x7f121413;

    public static final int umcsdk_permission_ok = 0x7f121414;

    public static final int umcsdk_permission_tips = 0x7f121415;

    public static final int umcsdk_phonenumber_failure = 0x7f121416;

    public static final int umcsdk_pref_about = 0x7f121417;

    public static final int umcsdk_pref_item1 = 0x7f121418;

    public static final int umcsdk_pref_item2 = 0x7f121419;

    public static final int umcsdk_pref_value1 = 0x7f12141a;

    public static final int umcsdk_pref_value2 = 0x7f12141b;

    public static final int umcsdk_sms_login = 0x7f12141c;

    public static final int umcsdk_smscode_error = 0x7f12141d;

    public static final int umcsdk_smscode_wait_time = 0x7f12141e;

    public static final int umcsdk_smslogin_failure = 0x7f12141f;

    public static final int umcsdk_sure = 0x7f121420;

    public static final int umcsdk_switch_account = 0x7f121421;

    public static final int umcsdk_verify_identity = 0x7f121422;

    public static final int umcsdk_version_name = 0x7f121423;
}
