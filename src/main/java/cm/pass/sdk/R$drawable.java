/*
 * Integer ids of drawable resources, passed to Android lookups such as getDrawable or
 * setImageResource to obtain the images and backgrounds.
 */
package cm.pass.sdk;

public final class R$drawable {

    /**
     * Never instantiated; only the static ids are used.
     */
    private R$drawable() {}

    /**
     * Compile-time constants: callers embed these values when compiled, so any change needs those
     * callers rebuilt.
     */
    public static final int dialog_loading = 0x7f08031f;

    public static final int loading = 0x7f0804e6;

    public static final int umcsdk_check_image = 0x7f0809a4;

    public static final int umcsdk_exception_bg = 0x7f0809a5;

    public static final int umcsdk_exception_icon = 0x7f0809a6;

    public static final int umcsdk_get_smscode_btn_bg = 0x7f0809a7;

    public static final int umcsdk_load_complete_w = 0x7f0809a8;

    public static final int umcsdk_load_dot_white = 0x7f0809a9;

    public static final int umcsdk_login_btn_bg = 0x7f0809aa;

    public static final int umcsdk_login_btn_normal = 0x7f0809ab;

    public static final int umcsdk_login_btn_press = 0x7f0809ac;

    public static final int umcsdk_login_btn_unable = 0x7f0809ad;

    public static final int umcsdk_mobile_logo = 0x7f0809ae;

    public static final int umcsdk_return_bg = 0x7f0809af;

    public static final int umcsdk_shape_input = 0x7f0809b0;

    public static final int umcsdk_sms_normal = 0x7f0809b1;

    public static final int umcsdk_sms_press = 0x7f0809b2;

    public static final int umcsdk_sms_unable = 0x7f0809b3;

    public static final int umcsdk_toast_bg = 0x7f0809b4;

    public static final int umcsdk_uncheck_image = 0x7f0809b5;
}
