/*
 * Integer ids of dimension resources for sizes, margins and font sizes, passed to Android resource
 * lookups such as getDimensionPixelSize to get the actual values.
 */
package cm.pass.sdk;

public final class R$dimen {

    /**
     * The private constructor leaves the class usable only through its static fields.
     */
    private R$dimen() {}

    /**
     * Each field is a compile-time constant, so code compiled against it keeps its own copy of the
     * value; changing an id here does not reach callers that were already compiled.
     */
    public static final int umcsdk_btn_height = 0x7f0706d5;

    public static final int umcsdk_capaids_margin = 0x7f0706d6;

    public static final int umcsdk_dimen_eight = 0x7f0706d7;

    public static final int umcsdk_dimen_fifteen = 0x7f0706d8;

    public static final int umcsdk_dimen_ten = 0x7f0706d9;

    public static final int umcsdk_dimen_twenty = 0x7f0706da;

    public static final int umcsdk_font_eighteen = 0x7f0706db;

    public static final int umcsdk_font_eleven = 0x7f0706dc;

    public static final int umcsdk_font_fourteen = 0x7f0706dd;

    public static final int umcsdk_font_seventeen = 0x7f0706de;

    public static final int umcsdk_font_sixteen = 0x7f0706df;

    public static final int umcsdk_font_ten = 0x7f0706e0;

    public static final int umcsdk_font_thirteen = 0x7f0706e1;

    public static final int umcsdk_font_twenteen = 0x7f0706e2;

    public static final int umcsdk_loginbtn_left = 0x7f0706e3;

    public static final int umcsdk_loginbtn_margin = 0x7f0706e4;

    public static final int umcsdk_min_width = 0x7f0706e5;

    public static final int umcsdk_mobilelogo_margin = 0x7f0706e6;

    public static final int umcsdk_padding_account = 0x7f0706e7;

    public static final int umcsdk_padding_container = 0x7f0706e8;

    public static final int umcsdk_server_checkbox_size = 0x7f0706e9;

    public static final int umcsdk_server_clause_margin = 0x7f0706ea;

    public static final int umcsdk_smscode_login_margin = 0x7f0706eb;

    public static final int umcsdk_smscode_margin = 0x7f0706ec;

    public static final int umcsdk_title_height = 0x7f0706ed;

    public static final int umcsdk_version_margin = 0x7f0706ee;
}
