/*
 * Holds integer identifiers, one for each named view or view tag, as public static final int
 * constants that other code refers to by name. The class has no methods, no mutable state and no
 * call order to respect. Each initializer is a constant expression, so Java copies the number into
 * any class that reads it when that class is compiled, and the fields can be used as switch case
 * labels. Names are listed in character-code order: uppercase before lowercase, and digits
 * compared one character at a time. Values rise along that same order, so no two fields here share
 * a value.
 */
package cn.calvito.v4.smart;

/**
 * Constant resource identifiers for views.
 */
public final class R$id {
  /**
   * ALT comes first and holds the smallest value in the class. Because callers get a copy of the
   * number when they are compiled, changing this or any other value here does not reach classes
   * that were compiled earlier until they are compiled again.
   */
  public static final int ALT = 0x7f0a0000;

  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  public static final int CTRL = 0x7f0a0003;

  public static final int FUNCTION = 0x7f0a0004;

  /**
   * FixedBehind follows FUNCTION because names are compared one character at a time, and the
   * second characters are 'U' (0x55) and 'i' (0x69). So mixed-case names are interleaved with the
   * all-capital ones rather than grouped after them.
   */
  public static final int FixedBehind = 0x7f0a0005;

  public static final int FixedFront = 0x7f0a0006;

  public static final int META = 0x7f0a0007;

  public static final int MatchLayout = 0x7f0a0008;

  public static final int NO_DEBUG = 0x7f0a0009;

  public static final int Percent = 0x7f0a000a;

  public static final int SHIFT = 0x7f0a000b;

  public static final int SHOW_ALL = 0x7f0a000c;

  public static final int SHOW_PATH = 0x7f0a000d;

  public static final int SHOW_PROGRESS = 0x7f0a000e;

  public static final int SYM = 0x7f0a000f;

  public static final int Scale = 0x7f0a0010;

  public static final int TOP_END = 0x7f0a0011;

  public static final int TOP_START = 0x7f0a0012;

  public static final int Text = 0x7f0a0013;

  public static final int Translate = 0x7f0a0014;

  public static final int Value = 0x7f0a0015;

  /**
   * about_list is 0x7f0a0016, one above Value at 0x7f0a0015. Every uppercase letter sorts below
   * every lowercase one, so all capitalised names take the lowest values before the first
   * lowercase name appears.
   */
  public static final int about_list = 0x7f0a0016;

  public static final int above = 0x7f0a0017;

  public static final int accelerate = 0x7f0a0018;

  public static final int accessibility_action_clickable_span = 0x7f0a0019;

  /**
   * The thirty-two custom action ids follow string order, not numeric order. _0 is 0x7f0a001a and
   * _1 is 0x7f0a001b. Then _10 through _19 take 0x7f0a001c to 0x7f0a0025 before _2 appears. Code
   * that needs the id for action n has to go through the named field. For example, adding 2 to the
   * _0 value gives 0x7f0a001c, which is _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a001a;

  public static final int accessibility_custom_action_1 = 0x7f0a001b;

  public static final int accessibility_custom_action_10 = 0x7f0a001c;

  public static final int accessibility_custom_action_11 = 0x7f0a001d;

  public static final int accessibility_custom_action_12 = 0x7f0a001e;

  public static final int accessibility_custom_action_13 = 0x7f0a001f;

  public static final int accessibility_custom_action_14 = 0x7f0a0020;

  public static final int accessibility_custom_action_15 = 0x7f0a0021;

  public static final int accessibility_custom_action_16 = 0x7f0a0022;

  public static final int accessibility_custom_action_17 = 0x7f0a0023;

  public static final int accessibility_custom_action_18 = 0x7f0a0024;

  public static final int accessibility_custom_action_19 = 0x7f0a0025;

  /**
   * _2 is 0x7f0a0026, twelve above _0, because the ten two-digit names _10 to _19 fill the slots
   * right after _1.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0026;

  public static final int accessibility_custom_action_20 = 0x7f0a0027;

  public static final int accessibility_custom_action_21 = 0x7f0a0028;

  public static final int accessibility_custom_action_22 = 0x7f0a0029;

  public static final int accessibility_custom_action_23 = 0x7f0a002a;

  public static final int accessibility_custom_action_24 = 0x7f0a002b;

  public static final int accessibility_custom_action_25 = 0x7f0a002c;

  public static final int accessibility_custom_action_26 = 0x7f0a002d;

  public static final int accessibility_custom_action_27 = 0x7f0a002e;

  public static final int accessibility_custom_action_28 = 0x7f0a002f;

  public static final int accessibility_custom_action_29 = 0x7f0a0030;

  public static final int accessibility_custom_action_3 = 0x7f0a0031;

  public static final int accessibility_custom_action_30 = 0x7f0a0032;

  public static final int accessibility_custom_action_31 = 0x7f0a0033;

  public static final int accessibility_custom_action_4 = 0x7f0a0034;

  public static final int accessibility_custom_action_5 = 0x7f0a0035;

  public static final int accessibility_custom_action_6 = 0x7f0a0036;

  public static final int accessibility_custom_action_7 = 0x7f0a0037;

  public static final int accessibility_custom_action_8 = 0x7f0a0038;

  public static final int accessibility_custom_action_9 = 0x7f0a0039;

  public static final int accessibility_hint = 0x7f0a003a;

  public static final int accessibility_role = 0x7f0a003b;

  /**
   * action0 sorts before actionCopyLog because '0' (0x30) is below 'C' (0x43). Digits come before
   * letters of either case.
   */
  public static final int action0 = 0x7f0a003c;

  public static final int actionCopyLog = 0x7f0a003d;

  public static final int actionSendEmail = 0x7f0a003e;

  public static final int actionSendWechat = 0x7f0a003f;

  /**
   * action_accessories_manager follows actionSendWechat because '_' (0x5f) sorts above every
   * uppercase letter. The whole action_ group therefore comes after the camel-case action names.
   */
  public static final int action_accessories_manager = 0x7f0a0040;

  public static final int action_add_group = 0x7f0a0041;

  public static final int action_add_shortcut = 0x7f0a0042;

  public static final int action_bar = 0x7f0a0043;

  public static final int action_bar_activity_content = 0x7f0a0044;

  public static final int action_bar_container = 0x7f0a0045;

  public static final int action_bar_layout = 0x7f0a0046;

  public static final int action_bar_root = 0x7f0a0047;

  public static final int action_bar_spinner = 0x7f0a0048;

  public static final int action_bar_subtitle = 0x7f0a0049;

  public static final int action_bar_title = 0x7f0a004a;

  public static final int action_cellular_manage = 0x7f0a004b;

  public static final int action_check_update = 0x7f0a004c;

  public static final int action_choice = 0x7f0a004d;

  public static final int action_close = 0x7f0a004e;

  public static final int action_commit = 0x7f0a004f;

  public static final int action_connect_cloud_activation = 0x7f0a0050;

  public static final int action_container = 0x7f0a0051;

  public static final int action_context_bar = 0x7f0a0052;

  public static final int action_default = 0x7f0a0053;

  public static final int action_detail = 0x7f0a0054;

  public static final int action_dev_from = 0x7f0a0055;

  public static final int action_dev_info = 0x7f0a0056;

  public static final int action_dev_network_check = 0x7f0a0057;

  public static final int action_dev_position = 0x7f0a0058;

  public static final int action_device_net_info = 0x7f0a0059;

  public static final int action_divider = 0x7f0a005a;

  public static final int action_done = 0x7f0a005b;

  public static final int action_edit = 0x7f0a005c;

  public static final int action_edit_group = 0x7f0a005d;

  public static final int action_evaluate = 0x7f0a005e;

  public static final int action_feedback = 0x7f0a005f;

  public static final int action_goto_web = 0x7f0a0060;

  public static final int action_group_dismiss = 0x7f0a0061;

  public static final int action_group_position = 0x7f0a0062;

  public static final int action_group_rename = 0x7f0a0063;

  public static final int action_image = 0x7f0a0064;

  public static final int action_line = 0x7f0a0065;

  public static final int action_link = 0x7f0a0066;

  public static final int action_list = 0x7f0a0067;

  public static final int action_list_content_view = 0x7f0a0068;

  public static final int action_menu_divider = 0x7f0a0069;

  public static final int action_menu_more = 0x7f0a006a;

  public static final int action_menu_presenter = 0x7f0a006b;

  public static final int action_menu_save = 0x7f0a006c;

  public static final int action_migration = 0x7f0a006d;

  public static final int action_mode_bar = 0x7f0a006e;

  public static final int action_mode_bar_stub = 0x7f0a006f;

  public static final int action_mode_close_button = 0x7f0a0070;

  public static final int action_mutil_switch_link = 0x7f0a0071;

  public static final int action_next = 0x7f0a0072;

  public static final int action_qrcode = 0x7f0a0073;

  public static final int action_recommend_goods = 0x7f0a0074;

  public static final int action_remove_share = 0x7f0a0075;

  public static final int action_rename = 0x7f0a0076;

  public static final int action_resume_factory_reset = 0x7f0a0077;

  public static final int action_save = 0x7f0a0078;

  public static final int action_set = 0x7f0a0079;

  public static final int action_setting = 0x7f0a007a;

  public static final int action_share = 0x7f0a007b;

  public static final int action_show_control = 0x7f0a007c;

  public static final int action_show_dev_img = 0x7f0a007d;

  public static final int action_show_group_img = 0x7f0a007e;

  public static final int action_single_unconnect = 0x7f0a007f;

  public static final int action_smart_and_auto = 0x7f0a0080;

  public static final int action_state = 0x7f0a0081;

  public static final int action_sync_control = 0x7f0a0082;

  public static final int action_text = 0x7f0a0083;

  public static final int action_tip = 0x7f0a0084;

  public static final int action_unconnect = 0x7f0a0085;

  /**
   * actions comes after every action_ name, at 0x7f0a0086, because 's' (0x73) is above '_' (0x5f).
   * A plural or longer word can land far from its shorter relative.
   */
  public static final int actions = 0x7f0a0086;

  public static final int activity_chooser_view_content = 0x7f0a0087;

  public static final int activity_retry_step_bt = 0x7f0a0088;

  public static final int activity_switch_config_way_bt = 0x7f0a0089;

  public static final int ad_frame_easy_photos = 0x7f0a008a;

  public static final int add = 0x7f0a008b;

  public static final int add_action = 0x7f0a008c;

  public static final int add_action_lay = 0x7f0a008d;

  public static final int add_condition = 0x7f0a008e;

  public static final int add_condition_lay = 0x7f0a008f;

  public static final int add_device_Txt = 0x7f0a0090;

  public static final int add_room_footer_line = 0x7f0a0091;

  public static final int adjust_height = 0x7f0a0092;

  public static final int adjust_width = 0x7f0a0093;

  public static final int admin = 0x7f0a0094;

  public static final int admin_headpic = 0x7f0a0095;

  public static final int admin_text = 0x7f0a0096;

  public static final int afterRelease = 0x7f0a0097;

  public static final int aiv_family_location = 0x7f0a0098;

  public static final int aiv_family_name = 0x7f0a0099;

  public static final int aiv_location = 0x7f0a009a;

  public static final int aiv_menu = 0x7f0a009b;

  public static final int aiv_room_manage = 0x7f0a009c;

  public static final int album_back = 0x7f0a009d;

  public static final int album_cover_image = 0x7f0a009e;

  public static final int album_delete = 0x7f0a009f;

  public static final int album_download = 0x7f0a00a0;

  public static final int album_empty = 0x7f0a00a1;

  public static final int album_error_tip_ig = 0x7f0a00a2;

  public static final int album_list = 0x7f0a00a3;

  public static final int album_media_count = 0x7f0a00a4;

  public static final int album_name = 0x7f0a00a5;

  public static final int album_opera = 0x7f0a00a6;

  public static final int album_share = 0x7f0a00a7;

  public static final int album_subtitle = 0x7f0a00a8;

  public static final int album_title = 0x7f0a00a9;

  public static final int album_viewpager2 = 0x7f0a00aa;

  public static final int alertTitle = 0x7f0a00ab;

  public static final int aligned = 0x7f0a00ac;

  public static final int all = 0x7f0a00ad;

  public static final int always = 0x7f0a00ae;

  public static final int alwaysHide = 0x7f0a00af;

  public static final int alwaysShow = 0x7f0a00b0;

  public static final int alwaysShowAfterTouch = 0x7f0a00b1;

  public static final int animateToEnd = 0x7f0a00b2;

  public static final int animateToStart = 0x7f0a00b3;

  public static final int animation_progress = 0x7f0a00b4;

  public static final int animation_view = 0x7f0a00b5;

  public static final int app_bbi = 0x7f0a00b6;

  public static final int app_bbi_pc = 0x7f0a00b7;

  public static final int app_bbi_shop = 0x7f0a00b8;

  public static final int app_bbi_voice = 0x7f0a00b9;

  public static final int app_btn_del_devcies = 0x7f0a00ba;

  public static final int app_btn_move_other_area = 0x7f0a00bb;

  public static final int app_iv_about_icon = 0x7f0a00bc;

  public static final int app_ll_about = 0x7f0a00bd;

  public static final int app_ll_clear_cache = 0x7f0a00be;

  public static final int app_ll_config_ble = 0x7f0a00bf;

  public static final int app_ll_control_ms = 0x7f0a00c0;

  public static final int app_ll_feekback = 0x7f0a00c1;

  public static final int app_ll_manger_family = 0x7f0a00c2;

  public static final int app_ll_manger_leiot = 0x7f0a00c3;

  public static final int app_ll_manger_lock = 0x7f0a00c4;

  public static final int app_ll_manger_setting = 0x7f0a00c5;

  public static final int app_ll_manger_share_code = 0x7f0a00c6;

  public static final int app_ll_message_center = 0x7f0a00c7;

  public static final int app_ll_net = 0x7f0a00c8;

  public static final int app_ll_net_help = 0x7f0a00c9;

  public static final int app_ll_net_product = 0x7f0a00ca;

  public static final int app_ll_net_shop = 0x7f0a00cb;

  public static final int app_ll_net_web = 0x7f0a00cc;

  public static final int app_ll_push_setting = 0x7f0a00cd;

  public static final int app_ll_share = 0x7f0a00ce;

  public static final int app_ll_sig_mesh = 0x7f0a00cf;

  public static final int app_sb_push_family = 0x7f0a00d0;

  public static final int app_sb_push_notify = 0x7f0a00d1;

  public static final int app_sb_push_switch = 0x7f0a00d2;

  public static final int app_sb_push_warn = 0x7f0a00d3;

  public static final int app_sb_show_scene = 0x7f0a00d4;

  public static final int app_sb_sig = 0x7f0a00d5;

  public static final int app_sb_voice = 0x7f0a00d6;

  public static final int app_shell_container = 0x7f0a00d7;

  public static final int app_tabl_scene_type = 0x7f0a00d8;

  public static final int app_tv_about_build = 0x7f0a00d9;

  public static final int app_tv_about_ver = 0x7f0a00da;

  public static final int app_tv_device_sum = 0x7f0a00db;

  public static final int app_tv_dis_select_all = 0x7f0a00dc;

  public static final int app_tv_login_name = 0x7f0a00dd;

  public static final int app_tv_select_all = 0x7f0a00de;

  public static final int app_wv = 0x7f0a00df;

  public static final int appbar = 0x7f0a00e0;

  public static final int arc = 0x7f0a00e1;

  public static final int area_edt_input = 0x7f0a00e2;

  public static final int area_number_group = 0x7f0a00e3;

  public static final int area_root = 0x7f0a00e4;

  public static final int area_tv_divider = 0x7f0a00e5;

  public static final int area_tv_input_number = 0x7f0a00e6;

  public static final int area_tv_max_number = 0x7f0a00e7;

  public static final int arm_time = 0x7f0a00e8;

  public static final int arrowView = 0x7f0a00e9;

  public static final int asConfigured = 0x7f0a00ea;

  public static final int async = 0x7f0a00eb;

  public static final int atv_edit_text = 0x7f0a00ec;

  public static final int audio_player_controller = 0x7f0a00ed;

  public static final int auto = 0x7f0a00ee;

  public static final int autoComplete = 0x7f0a00ef;

  public static final int autoCompleteToEnd = 0x7f0a00f0;

  public static final int autoCompleteToStart = 0x7f0a00f1;

  public static final int autoScrollHorizontalScrollView = 0x7f0a00f2;

  public static final int autoScrollView = 0x7f0a00f3;

  public static final int auto_card = 0x7f0a00f4;

  public static final int auto_focus = 0x7f0a00f5;

  public static final int automatic = 0x7f0a00f6;

  public static final int back = 0x7f0a00f7;

  public static final int backTv = 0x7f0a00f8;

  public static final int background = 0x7f0a00f9;

  public static final int barrier = 0x7f0a00fa;

  public static final int baseline = 0x7f0a00fb;

  public static final int bbl_main = 0x7f0a00fc;

  public static final int beginOnFirstDraw = 0x7f0a00fd;

  public static final int beginning = 0x7f0a00fe;

  public static final int bevel = 0x7f0a00ff;

  public static final int bgLedRG = 0x7f0a0100;

  public static final int bg_light = 0x7f0a0101;

  public static final int bind_door_lock = 0x7f0a0102;

  public static final int bitmap_add = 0x7f0a0103;

  public static final int blew = 0x7f0a0104;

  public static final int blocking = 0x7f0a0105;

  public static final int bold = 0x7f0a0106;

  public static final int both_month_week_view = 0x7f0a0107;

  public static final int bottom = 0x7f0a0108;

  public static final int bottomLayout = 0x7f0a0109;

  public static final int bottom_bar = 0x7f0a010a;

  public static final int bottom_ll = 0x7f0a010b;

  public static final int bottom_ly = 0x7f0a010c;

  public static final int bottom_space = 0x7f0a010d;

  public static final int bounce = 0x7f0a010e;

  public static final int browser_layout = 0x7f0a010f;

  public static final int bt_chime_finish = 0x7f0a0110;

  public static final int bt_know = 0x7f0a0111;

  public static final int btnCancel = 0x7f0a0112;

  public static final int btnComplete = 0x7f0a0113;

  public static final int btnCopy = 0x7f0a0114;

  public static final int btnCopyImg = 0x7f0a0115;

  public static final int btnMail = 0x7f0a0116;

  public static final int btnMailImg = 0x7f0a0117;

  public static final int btnNext = 0x7f0a0118;

  public static final int btnQQ = 0x7f0a0119;

  public static final int btnWechat = 0x7f0a011a;

  public static final int btnWechatImg = 0x7f0a011b;

  public static final int btnWeixin = 0x7f0a011c;

  public static final int btnWeixinTimeline = 0x7f0a011d;

  /**
   * btn_1 follows btnWeixinTimeline because '_' is above 'W'. It comes before btn_action_select
   * because '1' is below 'a'. So btn_1, btn_2 and btn_3 take the three consecutive values
   * 0x7f0a011e to 0x7f0a0120.
   */
  public static final int btn_1 = 0x7f0a011e;

  public static final int btn_2 = 0x7f0a011f;

  public static final int btn_3 = 0x7f0a0120;

  public static final int btn_action_select = 0x7f0a0121;

  public static final int btn_action_select_time = 0x7f0a0122;

  public static final int btn_add_device = 0x7f0a0123;

  public static final int btn_add_family = 0x7f0a0124;

  public static final int btn_add_feedback = 0x7f0a0125;

  public static final int btn_add_ipc_gateway = 0x7f0a0126;

  public static final int btn_add_new_action = 0x7f0a0127;

  public static final int btn_allow_5_pair = 0x7f0a0128;

  public static final int btn_allow_del_gw = 0x7f0a0129;

  public static final int btn_allow_del_gw2 = 0x7f0a012a;

  public static final int btn_allow_pair = 0x7f0a012b;

  public static final int btn_allow_scene = 0x7f0a012c;

  public static final int btn_allow_unpair = 0x7f0a012d;

  public static final int btn_allow_unscene = 0x7f0a012e;

  public static final int btn_bind_one_setting = 0x7f0a012f;

  public static final int btn_bind_setting = 0x7f0a0130;

  public static final int btn_buy = 0x7f0a0131;

  public static final int btn_cancel_low_power_tip = 0x7f0a0132;

  public static final int btn_cancel_motion_tracking = 0x7f0a0133;

  public static final int btn_cancel_pir = 0x7f0a0134;

  public static final int btn_change_phone_or_email = 0x7f0a0135;

  public static final int btn_channels = 0x7f0a0136;

  public static final int btn_check_again = 0x7f0a0137;

  public static final int btn_check_update = 0x7f0a0138;

  public static final int btn_clear = 0x7f0a0139;

  public static final int btn_clear_alarm = 0x7f0a013a;

  public static final int btn_close = 0x7f0a013b;

  public static final int btn_complate = 0x7f0a013c;

  public static final int btn_complete = 0x7f0a013d;

  public static final int btn_complete_info = 0x7f0a013e;

  public static final int btn_confirm = 0x7f0a013f;

  public static final int btn_confirm_chime_runtime = 0x7f0a0140;

  public static final int btn_confirm_low_power_tip = 0x7f0a0141;

  public static final int btn_confirm_low_power_tip_ll = 0x7f0a0142;

  public static final int btn_copy = 0x7f0a0143;

  public static final int btn_dailog_set_tbsj = 0x7f0a0144;

  public static final int btn_debug_add_light = 0x7f0a0145;

  public static final int btn_debug_del = 0x7f0a0146;

  public static final int btn_debug_del_gw = 0x7f0a0147;

  public static final int btn_debug_refresh = 0x7f0a0148;

  public static final int btn_del = 0x7f0a0149;

  public static final int btn_del_device = 0x7f0a014a;

  public static final int btn_del_timer = 0x7f0a014b;

  public static final int btn_dialog_hint_offline = 0x7f0a014c;

  public static final int btn_do_match_ring = 0x7f0a014d;

  public static final int btn_download = 0x7f0a014e;

  public static final int btn_end_config = 0x7f0a014f;

  public static final int btn_exit = 0x7f0a0150;

  public static final int btn_experience_continue = 0x7f0a0151;

  public static final int btn_get_again = 0x7f0a0152;

  public static final int btn_get_skin = 0x7f0a0153;

  public static final int btn_getcode = 0x7f0a0154;

  /**
   * btn_hcd_jt_1 to btn_hcd_jt_8 are eight consecutive values, 0x7f0a0155 to 0x7f0a015c. Each
   * suffix is a single digit, so string order matches numeric order for this group.
   */
  public static final int btn_hcd_jt_1 = 0x7f0a0155;

  public static final int btn_hcd_jt_2 = 0x7f0a0156;

  public static final int btn_hcd_jt_3 = 0x7f0a0157;

  public static final int btn_hcd_jt_4 = 0x7f0a0158;

  public static final int btn_hcd_jt_5 = 0x7f0a0159;

  public static final int btn_hcd_jt_6 = 0x7f0a015a;

  public static final int btn_hcd_jt_7 = 0x7f0a015b;

  public static final int btn_hcd_jt_8 = 0x7f0a015c;

  public static final int btn_hcd_sel_mode = 0x7f0a015d;

  public static final int btn_ir_dis_setting_link = 0x7f0a015e;

  public static final int btn_ir_moni_1 = 0x7f0a015f;

  public static final int btn_ir_moni_2 = 0x7f0a0160;

  public static final int btn_ir_pair = 0x7f0a0161;

  public static final int btn_ir_remote_setting = 0x7f0a0162;

  public static final int btn_ir_setting_link = 0x7f0a0163;

  public static final int btn_ir_unpair = 0x7f0a0164;

  public static final int btn_item_hotel_device_location = 0x7f0a0165;

  public static final int btn_item_hotel_device_remove = 0x7f0a0166;

  public static final int btn_item_hotel_device_rename = 0x7f0a0167;

  public static final int btn_item_hotel_device_type = 0x7f0a0168;

  public static final int btn_jump = 0x7f0a0169;

  public static final int btn_left = 0x7f0a016a;

  public static final int btn_light_jieding = 0x7f0a016b;

  public static final int btn_light_suoding = 0x7f0a016c;

  public static final int btn_login = 0x7f0a016d;

  public static final int btn_logoff = 0x7f0a016e;

  public static final int btn_manual = 0x7f0a016f;

  public static final int btn_more_setting = 0x7f0a0170;

  public static final int btn_motion_tracking_close = 0x7f0a0171;

  public static final int btn_motion_tracking_open = 0x7f0a0172;

  public static final int btn_net_step = 0x7f0a0173;

  public static final int btn_next = 0x7f0a0174;

  /**
   * The ten digit buttons hold consecutive values. For example, 0x7f0a0175 + 7 = 0x7f0a017c, which
   * is btn_num_7. This spacing only follows from the single-digit names sorting in numeric order.
   * Nothing in the class states it, so the named fields are the only stated link between digit and
   * id.
   */
  public static final int btn_num_0 = 0x7f0a0175;

  public static final int btn_num_1 = 0x7f0a0176;

  public static final int btn_num_2 = 0x7f0a0177;

  public static final int btn_num_3 = 0x7f0a0178;

  public static final int btn_num_4 = 0x7f0a0179;

  public static final int btn_num_5 = 0x7f0a017a;

  public static final int btn_num_6 = 0x7f0a017b;

  public static final int btn_num_7 = 0x7f0a017c;

  public static final int btn_num_8 = 0x7f0a017d;

  public static final int btn_num_9 = 0x7f0a017e;

  public static final int btn_ok = 0x7f0a017f;

  public static final int btn_params_setting = 0x7f0a0180;

  public static final int btn_perfect_information = 0x7f0a0181;

  public static final int btn_play = 0x7f0a0182;

  public static final int btn_purchase = 0x7f0a0183;

  public static final int btn_redo = 0x7f0a0184;

  public static final int btn_redo_open_ble = 0x7f0a0185;

  public static final int btn_refresh = 0x7f0a0186;

  public static final int btn_register = 0x7f0a0187;

  public static final int btn_register_account = 0x7f0a0188;

  public static final int btn_remote_setting = 0x7f0a0189;

  public static final int btn_reset_pwd = 0x7f0a018a;

  public static final int btn_right = 0x7f0a018b;

  public static final int btn_save = 0x7f0a018c;

  public static final int btn_save_ir = 0x7f0a018d;

  public static final int btn_save_scene = 0x7f0a018e;

  public static final int btn_select_room = 0x7f0a018f;

  public static final int btn_select_target = 0x7f0a0190;

  public static final int btn_set_dglx = 0x7f0a0191;

  public static final int btn_set_dgpl = 0x7f0a0192;

  public static final int btn_set_jbsj = 0x7f0a0193;

  public static final int btn_set_ldkg = 0x7f0a0194;

  public static final int btn_set_sdzt = 0x7f0a0195;

  public static final int btn_set_zgb = 0x7f0a0196;

  public static final int btn_set_zhufu_control = 0x7f0a0197;

  public static final int btn_set_zhufu_control2 = 0x7f0a0198;

  public static final int btn_set_zhufu_control3 = 0x7f0a0199;

  public static final int btn_sig_group_edit = 0x7f0a019a;

  public static final int btn_sig_turn_off = 0x7f0a019b;

  public static final int btn_sig_turn_on = 0x7f0a019c;

  public static final int btn_sign_up = 0x7f0a019d;

  public static final int btn_skin_scan = 0x7f0a019e;

  public static final int btn_sps_perset_aciontime = 0x7f0a019f;

  public static final int btn_sps_perset_room = 0x7f0a01a0;

  public static final int btn_sps_perset_target = 0x7f0a01a1;

  public static final int btn_sps_perset_time = 0x7f0a01a2;

  public static final int btn_sps_scene_cloes_time = 0x7f0a01a3;

  public static final int btn_sps_scene_keeptime = 0x7f0a01a4;

  public static final int btn_sps_scene_name = 0x7f0a01a5;

  public static final int btn_sps_scene_time = 0x7f0a01a6;

  public static final int btn_startOta = 0x7f0a01a7;

  public static final int btn_start_config = 0x7f0a01a8;

  public static final int btn_sure_logoff = 0x7f0a01a9;

  public static final int btn_time_get = 0x7f0a01aa;

  public static final int btn_time_set = 0x7f0a01ab;

  public static final int btn_timer_del = 0x7f0a01ac;

  public static final int btn_try_again = 0x7f0a01ad;

  public static final int btn_try_paly = 0x7f0a01ae;

  public static final int btn_turn_off_delay = 0x7f0a01af;

  public static final int btn_tv_mode = 0x7f0a01b0;

  public static final int btn_tv_speed = 0x7f0a01b1;

  public static final int btn_ty_turn_off = 0x7f0a01b2;

  public static final int btn_ty_turn_on = 0x7f0a01b3;

  public static final int btn_update = 0x7f0a01b4;

  public static final int btn_update_guide = 0x7f0a01b5;

  public static final int btn_vendor_turn_off = 0x7f0a01b6;

  public static final int btn_vendor_turn_on = 0x7f0a01b7;

  public static final int btn_view_storage = 0x7f0a01b8;

  public static final int butt = 0x7f0a01b9;

  public static final int buttonListView = 0x7f0a01ba;

  public static final int buttonPanel = 0x7f0a01bb;

  public static final int buttonsDivider = 0x7f0a01bc;

  public static final int cache_measures = 0x7f0a01bd;

  public static final int calendarView = 0x7f0a01be;

  public static final int calendar_layout = 0x7f0a01bf;

  public static final int camera = 0x7f0a01c0;

  public static final int camera_ap_action = 0x7f0a01c1;

  public static final int camera_ap_password_et = 0x7f0a01c2;

  public static final int camera_bottom = 0x7f0a01c3;

  public static final int camera_cloud_controller = 0x7f0a01c4;

  public static final int camera_cloud_disk_capacity = 0x7f0a01c5;
    public static final int easeOut =                                0x7f0a038d;
    public static final int ed_value =                               0x7f0a038e;
    public static final int edit =                                   0x7f0a038f;
    public static final int editText =                               0x7f0a0390;
    public static final int editText2 =                              0x7f0a0391;
    public static final int edit_query =                             0x7f0a0392;
    public static final int edt_account =                            0x7f0a0393;
    public static final int edt_invite_code =                        0x7f0a0394;
    public static final int edt_password =                           0x7f0a0395;
    public static final int edt_username =                           0x7f0a0396;
    public static final int elastic =                                0x7f0a0397;
    public static final int elv_select_device =                      0x7f0a0398;
    public static final int empty_content =                         0x7f0a0399;
    public static final int empty_content_ll =                       0x7f0a039a;
    public static final int empty_tv =                               0x7f0a039b;
    public static final int encode_failed =                          0x7f0a039c;
    public static final int encode_succeeded =                       0x7f0a039d;
    public static final int end =                                    0x7f0a039e;
    public static final int endInside =                              0x7f0a039f;
    public static final int endToStart =                             0x7f0a03a0;
    public static final int end_hour =                               0x7f0a03a1;
    public static final int end_minute =                             0x7f0a03a2;
    public static final int end_padder =                             0x7f0a03a3;
    public static final int end_time =                               0x7f0a03a4;
    public static final int end_time_mode =                          0x7f0a03a5;
    public static final int enterAlways =                            0x7f0a03a6;
    public static final int enterAlwaysCollapsed =                   0x7f0a03a7;
    public static final int error_content_ly =                       0x7f0a03a8;
    public static final int error_page_component =                   0x7f0a03a9;
    public static final int error_page_hide_action =                 0x7f0a03aa;
    public static final int error_page_show_action =                 0x7f0a03ab;
    public static final int error_tv =                               0x7f0a03ac;
    /**
     * et is 0x7f0a03ad, below etPassword, because a name that is a prefix of another sorts first.
     * et_account comes only after etSSID, because '_' is above 'S'.
     */
    public static final int et =                                     0x7f0a03ad;
    public static final int etPassword =                             0x7f0a03ae;
    public static final int etSSID =                                 0x7f0a03af;
    public static final int et_account =                             0x7f0a03b0;
    public static final int et_apn_name =                            0x7f0a03b1;
    public static final int et_apn_pwd =                             0x7f0a03b2;
    public static final int et_apn_username =                        0x7f0a03b3;
    public static final int et_area_1 =                              0x7f0a03b4;
    public static final int et_area_2 =                              0x7f0a03b5;
    public static final int et_area_3 =                              0x7f0a03b6;
    public static final int et_area_4 =                              0x7f0a03b7;
    public static final int et_config_input_et =                     0x7f0a03b8;
    public static final int et_content =                             0x7f0a03b9;
    public static final int et_edit_text =                           0x7f0a03ba;
    public static final int et_filter =                              0x7f0a03bb;
    public static final int et_home_name =                           0x7f0a03bc;
    public static final int et_input_code =                          0x7f0a03bd;
    public static final int et_member_name =                         0x7f0a03be;
    public static final int et_name =                                0x7f0a03bf;
    public static final int et_password =                            0x7f0a03c0;
    public static final int et_phone =                               0x7f0a03c1;
    public static final int et_room_name =                           0x7f0a03c2;
    public static final int et_seacher_type =                        0x7f0a03c3;
    public static final int et_search_expanded_edit_text =           0x7f0a03c4;
    public static final int et_text =                                0x7f0a03c5;
    public static final int et_wifi_name =                           0x7f0a03c6;
    public static final int et_wifi_password =                       0x7f0a03c7;
    public static final int ex_listView =                            0x7f0a03c8;
    public static final int exitUntilCollapsed =                     0x7f0a03c9;
    public static final int exo_ad_overlay =                         0x7f0a03ca;
    public static final int exo_artwork =                            0x7f0a03cb;
    public static final int exo_basic_controls =                     0x7f0a03cc;
    public static final int exo_bottom_bar =                         0x7f0a03cd;
    public static final int exo_buffering =                          0x7f0a03ce;
    public static final int exo_center_view =                        0x7f0a03cf;
    public static final int exo_center_view_background =             0x7f0a03d0;
    public static final int exo_check =                              0x7f0a03d1;
    public static final int exo_content_frame =                      0x7f0a03d2;
    public static final int exo_controller =                         0x7f0a03d3;
    public static final int exo_controller_placeholder =             0x7f0a03d4;
    public static final int exo_duration =                           0x7f0a03d5;
    public static final int exo_embedded_transport_controls =        0x7f0a03d6;
    public static final int exo_error_message =                      0x7f0a03d7;
    public static final int exo_extra_controls =                     0x7f0a03d8;
    public static final int exo_extra_controls_scroll_view =         0x7f0a03d9;
    public static final int exo_ffwd =                               0x7f0a03da;
    public static final int exo_ffwd_with_amount =                   0x7f0a03db;
    public static final int exo_fullscreen =                         0x7f0a03dc;
    public static final int exo_icon =                               0x7f0a03dd;
    public static final int exo_main_text =                          0x7f0a03de;
    public static final int exo_minimal_controls =                   0x7f0a03df;
    public static final int exo_next =                               0x7f0a03e0;
    public static final int exo_overflow_hide =                      0x7f0a03e1;
    public static final int exo_overflow_show =                      0x7f0a03e2;
    public static final int exo_overlay =                            0x7f0a03e3;
    public static final int exo_pause =                              0x7f0a03e4;
    public static final int exo_play =                               0x7f0a03e5;
    public static final int exo_play_pause =                         0x7f0a03e6;
    public static final int exo_position =                           0x7f0a03e7;
    public static final int exo_prev =                               0x7f0a03e8;
    public static final int exo_progress =                           0x7f0a03e9;
    public static final int exo_progress_placeholder =               0x7f0a03ea;
    public static final int exo_repeat_toggle =                      0x7f0a03eb;
    public static final int exo_rew =                                0x7f0a03ec;
    public static final int exo_rew_with_amount =                    0x7f0a03ed;
    public static final int exo_settings =                           0x7f0a03ee;
    public static final int exo_settings_listview =                  0x7f0a03ef;
    public static final int exo_shuffle =                            0x7f0a03f0;
    public static final int exo_shutter =                            0x7f0a03f1;
    public static final int exo_sub_text =                           0x7f0a03f2;
    public static final int exo_subtitle =                           0x7f0a03f3;
    public static final int exo_subtitles =                          0x7f0a03f4;
    public static final int exo_text =                               0x7f0a03f5;
    public static final int exo_time =                               0x7f0a03f6;
    public static final int exo_time_interpunct =                    0x7f0a03f7;
    public static final int exo_track_selection_view =               0x7f0a03f8;
    public static final int exo_vr =                                 0x7f0a03f9;
    public static final int expand =                                 0x7f0a03fa;
    public static final int expand_activities_button =               0x7f0a03fb;
    public static final int expanded_menu =                          0x7f0a03fc;
    public static final int fab =                                    0x7f0a03fd;
    public static final int fab_back =                               0x7f0a03fe;
    public static final int fab_camera =                             0x7f0a03ff;
    public static final int fab_detele =                             0x7f0a0400;
    public static final int face_recognition_record =                0x7f0a0401;
    public static final int fade =                                   0x7f0a0402;
    public static final int family_creation_location_item =          0x7f0a0403;
    public static final int family_creation_name_item =              0x7f0a0404;
    public static final int family_guide_create_button =             0x7f0a0405;
    public static final int family_guide_logo =                      0x7f0a0406;
    public static final int family_guide_logout =                    0x7f0a0407;
    public static final int family_guide_skip_button =               0x7f0a0408;
    public static final int family_guide_title =                     0x7f0a0409;
    public static final int family_manage_dealstatus_tv =            0x7f0a040a;
    public static final int family_manage_rootview =                 0x7f0a040b;
    public static final int fbtn_add_app_show =                      0x7f0a040c;
    public static final int fbtn_voice =                             0x7f0a040d;
    public static final int feedback_qa_btn =                        0x7f0a040e;
    public static final int feedback_qa_list =                       0x7f0a040f;
    public static final int fill =                                   0x7f0a0410;
    public static final int fillRipple =                             0x7f0a0411;
    public static final int fill_horizontal =                        0x7f0a0412;
    public static final int fill_vertical =                          0x7f0a0413;
    public static final int filled =                                 0x7f0a0414;
    public static final int find_device =                            0x7f0a0415;
    public static final int fire_event_component =                   0x7f0a0416;
    public static final int fire_event_ready_action =                0x7f0a0417;
    public static final int first_day_of_month =                     0x7f0a0418;
    public static final int fit =                                    0x7f0a0419;
    public static final int fitBottomStart =                         0x7f0a041a;
    public static final int fitCenter =                              0x7f0a041b;
    public static final int fitEnd =                                 0x7f0a041c;
    public static final int fitStart =                               0x7f0a041d;
    public static final int fitToContents =                          0x7f0a041e;
    public static final int fitXY =                                  0x7f0a041f;
    public static final int fixed =                                  0x7f0a0420;
    public static final int fixed_height =                           0x7f0a0421;
    public static final int fixed_width =                            0x7f0a0422;
    /**
     * fl comes before flDevices, and flDevices before fl_add_device, by the same two rules: a
     * shorter prefix sorts first, and '_' sorts above uppercase letters.
     */
    public static final int fl =                                     0x7f0a0423;
    public static final int flDevices =                              0x7f0a0424;
    public static final int fl_add_device =                          0x7f0a0425;
    public static final int fl_add_period_repeat =                   0x7f0a0426;
    public static final int fl_bluetooth =                           0x7f0a0427;
    public static final int fl_brightness =                          0x7f0a0428;
    public static final int fl_camera =                              0x7f0a0429;
    public static final int fl_camera_video =                        0x7f0a042a;
    public static final int fl_city_name =                           0x7f0a042b;
    public static final int fl_color =                               0x7f0a042c;
    public static final int fl_container =                           0x7f0a042d;
    public static final int fl_content =                             0x7f0a042e;
    public static final int fl_content_bottom =                      0x7f0a042f;
    public static final int fl_details =                             0x7f0a0430;
    public static final int fl_device_detail_clocktime =             0x7f0a0431;
    public static final int fl_fragment =                            0x7f0a0432;
    public static final int fl_frame_layout_container =              0x7f0a0433;
    public static final int fl_grey =                                0x7f0a0434;
    public static final int fl_home_scene_root =                     0x7f0a0435;
    public static final int fl_item =                                0x7f0a0436;
    public static final int fl_le_remote_content =                   0x7f0a0437;
    public static final int fl_left =                                0x7f0a0438;
    public static final int fl_main =                                0x7f0a0439;
    public static final int fl_main_content =                        0x7f0a043a;
    public static final int fl_operation =                           0x7f0a043b;
    public static final int fl_operators =                           0x7f0a043c;
    public static final int fl_place_holder =                        0x7f0a043d;
    public static final int fl_popup_bg =                            0x7f0a043e;
    public static final int fl_right =                               0x7f0a043f;
    public static final int fl_saturation =                          0x7f0a0440;
    public static final int fl_search_expanded_content =             0x7f0a0441;
    public static final int fl_select_country =                      0x7f0a0442;
    public static final int fl_sticky_head =                         0x7f0a0443;
    public static final int fl_switch =                              0x7f0a0444;
    public static final int fl_temp =                                0x7f0a0445;
    public static final int fl_timebar_view =                        0x7f0a0446;
    public static final int fl_toolbar =                             0x7f0a0447;
    public static final int fl_top_device =                          0x7f0a0448;
    public static final int fl_valueView =                           0x7f0a0449;
    public static final int fl_video_view =                          0x7f0a044a;
    public static final int fl_zxing_container =                     0x7f0a044b;
    public static final int flex_end =                               0x7f0a044c;
    public static final int flex_start =                             0x7f0a044d;
    public static final int flingRemove =                            0x7f0a044e;
    public static final int flip =                                   0x7f0a044f;
    public static final int floatType =                              0x7f0a0450;
    public static final int floating =                               0x7f0a0451;
    public static final int focusCrop =                              0x7f0a0452;
    public static final int footView =                               0x7f0a0453;
    public static final int forbidden_layout =                       0x7f0a0454;
    public static final int forever =                                0x7f0a0455;
    public static final int fps_text =                               0x7f0a0456;
    public static final int fragment_bottom =                        0x7f0a0457;
    public static final int fragment_cloud_platform_collection_layout = 0x7f0a0458;
    public static final int fragment_cloud_platform_control_layout = 0x7f0a0459;
    public static final int fragment_cloud_platform_cruise_layout =  0x7f0a045a;
    public static final int fragment_cloud_platform_storage_layout = 0x7f0a045b;
    public static final int fragment_container =                     0x7f0a045c;
    public static final int fragment_container_view_tag =            0x7f0a045d;
    public static final int fragment_preview =                       0x7f0a045e;
    public static final int frameContent =                           0x7f0a045f;
    public static final int frame_layout_container =                 0x7f0a0460;
    public static final int frame_view =                             0x7f0a0461;
    public static final int full_page_component =                    0x7f0a0462;
    public static final int full_page_hide_action =                  0x7f0a0463;
    public static final int full_page_show_action =                  0x7f0a0464;
    public static final int full_view =                              0x7f0a0465;
    public static final int funcButton =                             0x7f0a0466;
    public static final int gallery_container =                      0x7f0a0467;
    public static final int gallery_rv =                             0x7f0a0468;
    public static final int geofence_search =                        0x7f0a0469;
    public static final int geofence_search_card =                   0x7f0a046a;
    public static final int geofence_search_icon =                   0x7f0a046b;
    public static final int geofence_toolbar =                       0x7f0a046c;
    public static final int ghost_view =                             0x7f0a046d;
    public static final int ghost_view_holder =                      0x7f0a046e;
    public static final int gifOrVideoPlayView =                     0x7f0a046f;
    public static final int gifPlayView =                            0x7f0a0470;
    public static final int gled_ap =                                0x7f0a0471;
    public static final int gled_smart =                             0x7f0a0472;
    public static final int glide_custom_view_target_tag =           0x7f0a0473;
    public static final int gone =                                   0x7f0a0474;
    public static final int graph =                                  0x7f0a0475;
    public static final int graph_wrap =                             0x7f0a0476;
    public static final int gray_bg =                                0x7f0a0477;
    public static final int grey =                                   0x7f0a0478;
    public static final int grid_layout =                            0x7f0a0479;
    public static final int gridview =                               0x7f0a047a;
    public static final int group_arrow =                            0x7f0a047b;
    public static final int group_divider =                          0x7f0a047c;
    public static final int group_name =                             0x7f0a047d;
    public static final int grouping =                               0x7f0a047e;
    public static final int groups =                                 0x7f0a047f;
    public static final int guide_ch_show =                          0x7f0a0480;
    public static final int guide_draw_ll1 =                         0x7f0a0481;
    public static final int guide_draw_ll2 =                         0x7f0a0482;
    public static final int guide_draw_ll3 =                         0x7f0a0483;
    public static final int guide_imageview =                        0x7f0a0484;
    public static final int guide_line =                             0x7f0a0485;
    public static final int guide_ll =                               0x7f0a0486;
    public static final int guide_tv_activator_close =               0x7f0a0487;
    public static final int guide_view_arrow_id =                    0x7f0a0488;
    /**
     * guideline, guideline2 and guideline3 are 0x7f0a0489 to 0x7f0a048b. The bare name is a prefix
     * of the other two, so it takes the lowest of the three values.
     */
    public static final int guideline =                              0x7f0a0489;
    public static final int guideline2 =                             0x7f0a048a;
    public static final int guideline3 =                             0x7f0a048b;
    public static final int gv_add_pc_dbtn =                         0x7f0a048c;
    public static final int gv_air_scene =                           0x7f0a048d;
    public static final int gv_hotel_rool_device =                   0x7f0a048e;
    public static final int gv_other =                               0x7f0a048f;
    public static final int gv_pc =                                  0x7f0a0490;
    public static final int gv_room_device =                         0x7f0a0491;
    public static final int gv_room_devices =                        0x7f0a0492;
    public static final int gv_scene =                               0x7f0a0493;
    public static final int handle =                                 0x7f0a0494;
    public static final int hardware =                               0x7f0a0495;
    public static final int head_pic =                               0x7f0a0496;
    public static final int header =                                 0x7f0a0497;
    public static final int header_title =                           0x7f0a0498;
    public static final int height =                                 0x7f0a0499;
    public static final int hideable =                               0x7f0a049a;
    public static final int hlv_device_scene =                       0x7f0a049b;
    public static final int home =                                   0x7f0a049c;
    public static final int homeAsUp =                               0x7f0a049d;
    public static final int honorRequest =                           0x7f0a049e;
    public static final int horizontal =                             0x7f0a049f;
    public static final int hs_area =                                0x7f0a04a0;
    public static final int hy_sub_title =                           0x7f0a04a1;
    public static final int hy_toolbar_close =                       0x7f0a04a2;
    public static final int hy_toolbar_left_menu =                   0x7f0a04a3;
    public static final int hy_toolbar_title =                       0x7f0a04a4;
    public static final int hy_toolbar_top_view =                    0x7f0a04a5;
    public static final int hybrid =                                 0x7f0a04a6;
    public static final int hybridWebView =                          0x7f0a04a7;
    public static final int ic_delete =                              0x7f0a04a8;
    public static final int ic_icon =                                0x7f0a04a9;
    public static final int icon =                                   0x7f0a04aa;
    public static final int iconBottom =                             0x7f0a04ab;
    public static final int iconLeft =                               0x7f0a04ac;
    public static final int iconRight =                              0x7f0a04ad;
    public static final int iconTop =                                0x7f0a04ae;
    public static final int iconView =                               0x7f0a04af;
    public static final int icon_group =                             0x7f0a04b0;
    public static final int icon_only =                              0x7f0a04b1;
    public static final int id_calendar =                            0x7f0a04b2;
    public static final int id_recycler =                            0x7f0a04b3;
    public static final int id_tag_autolayout_margin =               0x7f0a04b4;
    public static final int id_tag_autolayout_padding =              0x7f0a04b5;
    public static final int id_tag_autolayout_size =                 0x7f0a04b6;
    public static final int id_tv_cancel =                           0x7f0a04b7;
    public static final int id_tv_today =                            0x7f0a04b8;
    public static final int id_tv_year_month =                       0x7f0a04b9;
    public static final int ifRoom =                                 0x7f0a04ba;
    public static final int ignore =                                 0x7f0a04bb;
    public static final int ignoreRequest =                          0x7f0a04bc;
    public static final int im_back =                                0x7f0a04bd;
    public static final int image =                                  0x7f0a04be;
    public static final int image2 =                                 0x7f0a04bf;
    public static final int imageView =                              0x7f0a04c0;
    public static final int imageView3 =                             0x7f0a04c1;
    public static final int image_left =                             0x7f0a04c2;
    public static final int image_pic =                              0x7f0a04c3;
    public static final int img =                                    0x7f0a04c4;
    public static final int imgCheckState =                          0x7f0a04c5;
    public static final int imgDevice =                              0x7f0a04c6;
    public static final int imgIcon =                                0x7f0a04c7;
    public static final int imgSuccess =                             0x7f0a04c8;
    public static final int img_alarm_icon =                         0x7f0a04c9;
    public static final int img_ap_mode_status =                     0x7f0a04ca;
    public static final int img_check =                              0x7f0a04cb;
    public static final int img_circle =                             0x7f0a04cc;
    public static final int img_clear =                              0x7f0a04cd;
    public static final int img_door_bell_pic =                      0x7f0a04ce;
    public static final int img_item =                               0x7f0a04cf;
    public static final int img_loading =                            0x7f0a04d0;
    public static final int img_mask =                               0x7f0a04d1;
    public static final int img_more =                               0x7f0a04d2;
    public static final int img_other_speaker_accept =               0x7f0a04d3;
    public static final int img_other_speaker_reject =               0x7f0a04d4;
    public static final int img_password_clear =                     0x7f0a04d5;
    public static final int img_speaker_active =                     0x7f0a04d6;
    public static final int img_speaker_cancel =                     0x7f0a04d7;
    public static final int img_text_clear =                         0x7f0a04d8;
    public static final int img_username_clear =                     0x7f0a04d9;
    public static final int immersion_fits_layout_overlap =          0x7f0a04da;
    public static final int immersion_navigation_bar_view =          0x7f0a04db;
    public static final int immersion_status_bar_view =              0x7f0a04dc;
    public static final int imv_close_tip =                          0x7f0a04dd;
    public static final int indicator =                              0x7f0a04de;
    public static final int indicator_arrow =                        0x7f0a04df;
    public static final int indicator_available_control =            0x7f0a04e0;
    public static final int indicator_container =                    0x7f0a04e1;
    public static final int info =                                   0x7f0a04e2;
    public static final int infoCommonButton =                       0x7f0a04e3;
    public static final int infoFunctionButton =                     0x7f0a04e4;
    public static final int infoSwitchButton =                       0x7f0a04e5;
    public static final int infoTextView =                           0x7f0a04e6;
    public static final int init_ok =                                0x7f0a04e7;
    public static final int input_current_pass_layout =              0x7f0a04e8;
    public static final int input_ll =                               0x7f0a04e9;
    public static final int input_new_pass_layout =                  0x7f0a04ea;
    public static final int input_search_query =                     0x7f0a04eb;
    public static final int intType =                                0x7f0a04ec;
    public static final int invisible =                              0x7f0a04ed;
    public static final int inward =                                 0x7f0a04ee;
    public static final int isb_progress =                           0x7f0a04ef;
    public static final int italic =                                 0x7f0a04f0;
    public static final int itemLay =                                0x7f0a04f1;
    public static final int item_choose =                            0x7f0a04f2;
    public static final int item_lay =                               0x7f0a04f3;
    public static final int item_layout =                            0x7f0a04f4;
    public static final int item_list_tip =                          0x7f0a04f5;
    public static final int item_title =                             0x7f0a04f6;
    public static final int item_touch_helper_previous_elevation =   0x7f0a04f7;
    public static final int item_video_flag =                        0x7f0a04f8;
    public static final int iv =                                     0x7f0a04f9;
    public static final int iv1 =                                    0x7f0a04fa;
    public static final int iv2 =                                    0x7f0a04fb;
    /**
     * iv245G is 0x7f0a04fc, right after iv2 at 0x7f0a04fb. iv2 is a prefix of iv245G, and both
     * come before ivArrow because digits sort below uppercase letters.
     */
    public static final int iv245G =                                 0x7f0a04fc;
    public static final int ivArrow =                                0x7f0a04fd;
    public static final int ivBack =                                 0x7f0a04fe;
    public static final int ivChange =                               0x7f0a04ff;
    public static final int ivChooseGateway =                        0x7f0a0500;
    public static final int ivClose =                                0x7f0a0501;
    public static final int ivCloseTip =                             0x7f0a0502;
    public static final int ivGatewaySubDevice =                     0x7f0a0503;
    public static final int ivGround =                               0x7f0a0504;
    public static final int ivHook =                                 0x7f0a0505;
    public static final int ivIcon =                                 0x7f0a0506;
    public static final int ivLock =                                 0x7f0a0507;
    public static final int ivMiddle =                               0x7f0a0508;
    public static final int ivOtaTipIcon =                           0x7f0a0509;
    public static final int ivPlayOrStop =                           0x7f0a050a;
    public static final int ivRSSI =                                 0x7f0a050b;
    public static final int ivSetting =                              0x7f0a050c;
    public static final int ivStatusCheck =                          0x7f0a050d;
    public static final int ivSwitch =                               0x7f0a050e;
    public static final int ivSwitchStep =                           0x7f0a050f;
    public static final int ivTop =                                  0x7f0a0510;
    public static final int ivVideo =                                0x7f0a0511;
    public static final int ivWifi =                                 0x7f0a0512;
    /**
     * iv_ is 0x7f0a0513, below every other iv_ name that follows, because it is a prefix of all of
     * them.
     */
    public static final int iv_ =                                    0x7f0a0513;
    public static final int iv_account_arrow =                       0x7f0a0514;
    public static final int iv_action_button =                       0x7f0a0515;
    public static final int iv_action_icon =                         0x7f0a0516;
    public static final int iv_activate =                            0x7f0a0517;
    public static final int iv_add =                                 0x7f0a0518;
    public static final int iv_add_time =                            0x7f0a0519;
    public static final int iv_add_timer =                           0x7f0a051a;
    public static final int iv_album_cover =                         0x7f0a051b;
    public static final int iv_album_items =                         0x7f0a051c;
    public static final int iv_alexa_service =                       0x7f0a051d;
    public static final int iv_app_icon =                            0x7f0a051e;
    public static final int iv_area_add =                            0x7f0a051f;
    public static final int iv_arm =                                 0x7f0a0520;
    public static final int iv_arrow =                               0x7f0a0521;
    public static final int iv_arrow_bottom =                        0x7f0a0522;
    public static final int iv_arrow_family_name =                   0x7f0a0523;
    public static final int iv_arrow_left =                          0x7f0a0524;
    public static final int iv_arrow_more =                          0x7f0a0525;
    public static final int iv_arrow_right =                         0x7f0a0526;
    public static final int iv_arrow_top =                           0x7f0a0527;
    public static final int iv_audio_icon =                          0x7f0a0528;
    public static final int iv_back =                                0x7f0a0529;
    public static final int iv_bg =                                  0x7f0a052a;
    public static final int iv_black =                               0x7f0a052b;
    public static final int iv_blue =                                0x7f0a052c;
    public static final int iv_bluetooth_icon =                      0x7f0a052d;
    public static final int iv_brightness_icon =                     0x7f0a052e;
    public static final int iv_brightness_left =                     0x7f0a052f;
    public static final int iv_brightness_right =                    0x7f0a0530;
    public static final int iv_button =                              0x7f0a0531;
    public static final int iv_camera =                              0x7f0a0532;
    public static final int iv_camera_agree_add_person =             0x7f0a0533;
    public static final int iv_camera_back =                         0x7f0a0534;
    public static final int iv_camera_big_selector =                 0x7f0a0535;
    public static final int iv_camera_clarity =                      0x7f0a0536;
    public static final int iv_camera_close_add_person_page =        0x7f0a0537;
    public static final int iv_camera_cloud_mute =                   0x7f0a0538;
    public static final int iv_camera_full_play =                    0x7f0a0539;
    public static final int iv_camera_item_icon =                    0x7f0a053a;
    public static final int iv_camera_item_red_dot =                 0x7f0a053b;
    public static final int iv_camera_mute =                         0x7f0a053c;
    public static final int iv_camera_mute_preview_screen =          0x7f0a053d;
    public static final int iv_camera_play_screen =                  0x7f0a053e;
    public static final int iv_camera_play_selector =                0x7f0a053f;
    public static final int iv_camera_refuse_add_person =            0x7f0a0540;
    public static final int iv_camera_speak_screen =                 0x7f0a0541;
    public static final int iv_cancel =                              0x7f0a0542;
    public static final int iv_change_skin =                         0x7f0a0543;
    public static final int iv_check =                               0x7f0a0544;
    public static final int iv_check_state =                         0x7f0a0545;
    public static final int iv_checked =                             0x7f0a0546;
    public static final int iv_checked_hdd =                         0x7f0a0547;
    public static final int iv_checked_sd =                          0x7f0a0548;
    public static final int iv_checkimg =                            0x7f0a0549;
    public static final int iv_checking_state =                      0x7f0a054a;
    public static final int iv_choose =                              0x7f0a054b;
    public static final int iv_choose_icon =                         0x7f0a054c;
    public static final int iv_circle =                              0x7f0a054d;
    public static final int iv_clear =                               0x7f0a054e;
    public static final int iv_click_remove =                        0x7f0a054f;
    public static final int iv_close =                               0x7f0a0550;
    public static final int iv_cloud_calendar =                      0x7f0a0551;
    public static final int iv_cloud_delete =                        0x7f0a0552;
    public static final int iv_cloud_download =                      0x7f0a0553;
    public static final int iv_cloud_full_screen =                   0x7f0a0554;
    public static final int iv_cloud_play =                          0x7f0a0555;
    public static final int iv_cloud_play_preview =                  0x7f0a0556;
    public static final int iv_cloud_record =                        0x7f0a0557;
    public static final int iv_cloud_snapshot =                      0x7f0a0558;
    public static final int iv_cloud_time_snapshot =                 0x7f0a0559;
    public static final int iv_cmcc_icon =                           0x7f0a055a;
    public static final int iv_code_login =                          0x7f0a055b;
    public static final int iv_collection_delete =                   0x7f0a055c;
    public static final int iv_collection_edit =                     0x7f0a055d;
    public static final int iv_collection_snapshot =                 0x7f0a055e;
    public static final int iv_color_icon =                          0x7f0a055f;
    public static final int iv_common_dp_select =                    0x7f0a0560;
    public static final int iv_conceal_dialog =                      0x7f0a0561;
    public static final int iv_config_close =                        0x7f0a0562;
    public static final int iv_config_finish_tip =                   0x7f0a0563;
    public static final int iv_control =                             0x7f0a0564;
    public static final int iv_control_device =                      0x7f0a0565;
    public static final int iv_corner =                              0x7f0a0566;
    public static final int iv_count_down =                          0x7f0a0567;
    public static final int iv_cover=0x7f0a0568;
    public static final int iv_create_template_hint=0x7f0a0569;
    public static final int iv_curso=0x7f0a056a;
    public static final int iv_curtain_more=0x7f0a056b;
    public static final int iv_cyan=0x7f0a056c;
    public static final int iv_data_area_choose=0x7f0a056d;
    public static final int iv_del=0x7f0a056e;
    public static final int iv_delete=0x7f0a056f;
    public static final int iv_delete_icon=0x7f0a0570;
    public static final int iv_detail_icon=0x7f0a0571;
    public static final int iv_dev_add=0x7f0a0572;
    public static final int iv_dev_icon=0x7f0a0573;
    public static final int iv_device=0x7f0a0574;
    public static final int iv_device_arrow=0x7f0a0575;
    public static final int iv_device_code_confirm=0x7f0a0576;
    public static final int iv_device_gateway_choose_icon=0x7f0a0577;
    public static final int iv_device_icon=0x7f0a0578;
    public static final int iv_device_list_dot=0x7f0a0579;
    public static final int iv_device_play=0x7f0a057a;
    public static final int iv_device_type_icon=0x7f0a057b;
    public static final int iv_devs_icon=0x7f0a057c;
    public static final int iv_devs_status=0x7f0a057d;
    public static final int iv_dialog_cct=0x7f0a057e;
    public static final int iv_dialog_offline_cloes=0x7f0a057f;
    public static final int iv_dialog_title_iv=0x7f0a0580;
    public static final int iv_dir_1=0x7f0a0581;
    public static final int iv_dir_2=0x7f0a0582;
    public static final int iv_dir_room=0x7f0a0583;
    public static final int iv_disable=0x7f0a0584;
    public static final int iv_disable_action_right=0x7f0a0585;
    public static final int iv_disarm=0x7f0a0586;
    public static final int iv_do_scene=0x7f0a0587;
    public static final int iv_dot=0x7f0a0588;
    public static final int iv_dp_bright=0x7f0a0589;
    public static final int iv_dp_cct=0x7f0a058a;
    public static final int iv_dp_switch=0x7f0a058b;
    public static final int iv_edit=0x7f0a058c;
    public static final int iv_edit_delete=0x7f0a058d;
    public static final int iv_edit_pass=0x7f0a058e;
    public static final int iv_edit_room=0x7f0a058f;
    public static final int iv_empty=0x7f0a0590;
    public static final int iv_empty_icon=0x7f0a0591;
    public static final int iv_error=0x7f0a0592;
    public static final int iv_execute_disable_icon=0x7f0a0593;
    public static final int iv_execute_right=0x7f0a0594;
    public static final int iv_face_arrow=0x7f0a0595;
    public static final int iv_face_icon=0x7f0a0596;
    public static final int iv_face_item_aver=0x7f0a0597;
    public static final int iv_face_item_selected=0x7f0a0598;
    public static final int iv_face_item_undetermined=0x7f0a0599;
    public static final int iv_face_item_viewpager_bg=0x7f0a059a;
    public static final int iv_face_item_viewpager_profile=0x7f0a059b;
    public static final int iv_family_create=0x7f0a059c;
    public static final int iv_family_icon=0x7f0a059d;
    public static final int iv_family_push_pull_icon=0x7f0a059e;
    public static final int iv_family_remove=0x7f0a059f;
    public static final int iv_family_target=0x7f0a05a0;
    public static final int iv_fill=0x7f0a05a1;
    public static final int iv_finish_check_iv=0x7f0a05a2;
    public static final int iv_flip=0x7f0a05a3;
    public static final int iv_foot=0x7f0a05a4;
    public static final int iv_frame_left=0x7f0a05a5;
    public static final int iv_frame_right=0x7f0a05a6;
    public static final int iv_full_screen=0x7f0a05a7;
    public static final int iv_fullscreen=0x7f0a05a8;
    public static final int iv_func_icon=0x7f0a05a9;
    public static final int iv_gateway=0x7f0a05aa;
    public static final int iv_gateway_icon=0x7f0a05ab;
    public static final int iv_go_home_arrow=0x7f0a05ac;
    public static final int iv_go_home_icon=0x7f0a05ad;
    public static final int iv_google_service=0x7f0a05ae;
    public static final int iv_gorup_dir=0x7f0a05af;
    public static final int iv_gray=0x7f0a05b0;
    public static final int iv_green=0x7f0a05b1;
    public static final int iv_grey_arrow=0x7f0a05b2;
    public static final int iv_grey_icon=0x7f0a05b3;
    public static final int iv_group_power=0x7f0a05b4;
    public static final int iv_has_read=0x7f0a05b5;
    public static final int iv_head_icon=0x7f0a05b6;
    public static final int iv_head_photo=0x7f0a05b7;
    public static final int iv_head_pic=0x7f0a05b8;
    public static final int iv_home_icon=0x7f0a05b9;
    public static final int iv_humi_left=0x7f0a05ba;
    public static final int iv_humi_right=0x7f0a05bb;
    public static final int iv_i_icon=0x7f0a05bc;
    public static final int iv_icon=0x7f0a05bd;
    public static final int iv_icon_action_1=0x7f0a05be;
    public static final int iv_icon_action_2=0x7f0a05bf;
    public static final int iv_icon_action_3=0x7f0a05c0;
    public static final int iv_icon_action_4=0x7f0a05c1;
    public static final int iv_icon_action_5=0x7f0a05c2;
    public static final int iv_icon_action_6=0x7f0a05c3;
    public static final int iv_icon_add_list=0x7f0a05c4;
    public static final int iv_ifttt_service=0x7f0a05c5;
    public static final int iv_info_device=0x7f0a05c6;
    public static final int iv_intensity=0x7f0a05c7;
    public static final int iv_invite_confirm=0x7f0a05c8;
    public static final int iv_item_hotel_device_icon=0x7f0a05c9;
    public static final int iv_item_icon=0x7f0a05ca;
    public static final int iv_item_image=0x7f0a05cb;
    public static final int iv_item_signal=0x7f0a05cc;
    public static final int iv_jdq_1=0x7f0a05cd;
    public static final int iv_jdq_2=0x7f0a05ce;
    public static final int iv_jdq_3=0x7f0a05cf;
    public static final int iv_jdq_4=0x7f0a05d0;
    public static final int iv_last_month=0x7f0a05d1;
    public static final int iv_left=0x7f0a05d2;
    public static final int iv_lgiht_onoff=0x7f0a05d3;
    public static final int iv_light_shadow=0x7f0a05d4;
    public static final int iv_line_device_icon=0x7f0a05d5;
    public static final int iv_line_device_remove=0x7f0a05d6;
    public static final int iv_line_empty=0x7f0a05d7;
    public static final int iv_line_icon=0x7f0a05d8;
    public static final int iv_load=0x7f0a05d9;
    public static final int iv_loading=0x7f0a05da;
    public static final int iv_location=0x7f0a05db;
    public static final int iv_location_arrow=0x7f0a05dc;
    public static final int iv_location_center=0x7f0a05dd;
    public static final int iv_location_icon=0x7f0a05de;
    public static final int iv_lock=0x7f0a05df;
    public static final int iv_lock_list_null=0x7f0a05e0;
    public static final int iv_login_bg=0x7f0a05e1;
    public static final int iv_login_bg2=0x7f0a05e2;
    public static final int iv_login_dir=0x7f0a05e3;
    public static final int iv_login_guide_icon=0x7f0a05e4;
    public static final int iv_login_guide_oem_icon=0x7f0a05e5;
    public static final int iv_login_logo=0x7f0a05e6;
    public static final int iv_long_arrow=0x7f0a05e7;
    public static final int iv_long_photo=0x7f0a05e8;
    public static final int iv_lv_none_image=0x7f0a05e9;
    public static final int iv_mall_icon=0x7f0a05ea;
    public static final int iv_manual_arrow=0x7f0a05eb;
    public static final int iv_manual_background_image=0x7f0a05ec;
    public static final int iv_manual_icon=0x7f0a05ed;
    public static final int iv_media_background=0x7f0a05ee;
    public static final int iv_media_controller=0x7f0a05ef;
    public static final int iv_member_icon=0x7f0a05f0;
    public static final int iv_menu_election_gateway=0x7f0a05f1;
    public static final int iv_menu_energy=0x7f0a05f2;
    public static final int iv_menu_first=0x7f0a05f3;
    public static final int iv_menu_ipc=0x7f0a05f4;
    public static final int iv_menu_left=0x7f0a05f5;
    public static final int iv_menu_left_1=0x7f0a05f6;
    public static final int iv_menu_left_2=0x7f0a05f7;
    public static final int iv_menu_list_item_image=0x7f0a05f8;
    public static final int iv_menu_placeholder=0x7f0a05f9;
    public static final int iv_menu_second=0x7f0a05fa;
    public static final int iv_menu_security=0x7f0a05fb;
    public static final int iv_message=0x7f0a05fc;
    public static final int iv_message_disable_icon=0x7f0a05fd;
    public static final int iv_message_none=0x7f0a05fe;
    public static final int iv_message_right=0x7f0a05ff;
    public static final int iv_message_type=0x7f0a0600;
    public static final int iv_migration_result_icon=0x7f0a0601;
    public static final int iv_minus_time=0x7f0a0602;
    public static final int iv_mirror=0x7f0a0603;
    public static final int iv_more=0x7f0a0604;
    public static final int iv_more_extension=0x7f0a0605;
    public static final int iv_more_setting_right=0x7f0a0606;
    public static final int iv_motion_model_all_select=0x7f0a0607;
    public static final int iv_motion_model_opentime_select=0x7f0a0608;
    public static final int iv_msg=0x7f0a0609;
    public static final int iv_mute=0x7f0a060a;
    public static final int iv_name_arrow=0x7f0a060b;
    public static final int iv_nap_shot=0x7f0a060c;
    public static final int iv_net=0x7f0a060d;
    public static final int iv_net_icon_bg=0x7f0a060e;
    public static final int iv_next_month=0x7f0a060f;
    public static final int iv_nodisturb_device_check=0x7f0a0610;
    public static final int iv_nodisturb_family_check=0x7f0a0611;
    public static final int iv_nodisturb_section_device_check=0x7f0a0612;
    public static final int iv_none_data=0x7f0a0613;
    public static final int iv_notes=0x7f0a0614;
    public static final int iv_null_page=0x7f0a0615;
    public static final int iv_open_bluetooth_icon=0x7f0a0616;
    public static final int iv_orange=0x7f0a0617;
    public static final int iv_padding=0x7f0a0618;
    public static final int iv_panel_check_net_result_iv=0x7f0a0619;
    public static final int iv_panel_dev_base_info_more_img=0x7f0a061a;
    public static final int iv_panel_func=0x7f0a061b;
    public static final int iv_password_eye=0x7f0a061c;
    public static final int iv_password_status=0x7f0a061d;
    public static final int iv_pc_add=0x7f0a061e;
    public static final int iv_pc_help=0x7f0a061f;
    public static final int iv_permission_micro=0x7f0a0620;
    public static final int iv_permission_next=0x7f0a0621;
    public static final int iv_permission_storage=0x7f0a0622;
    public static final int iv_phone_icon=0x7f0a0623;
    public static final int iv_phone_user=0x7f0a0624;
    public static final int iv_photo=0x7f0a0625;
    public static final int iv_photo_view=0x7f0a0626;
    public static final int iv_pic=0x7f0a0627;
    public static final int iv_pick_room=0x7f0a0628;
    public static final int iv_pick_scene=0x7f0a0629;
    public static final int iv_play=0x7f0a062a;
    public static final int iv_play_progress=0x7f0a062b;
    public static final int iv_point_map=0x7f0a062c;
    public static final int iv_prepare_close=0x7f0a062d;
    public static final int iv_preset_point=0x7f0a062e;
    public static final int iv_progressCircle=0x7f0a062f;
    public static final int iv_progress_icon_left=0x7f0a0630;
    public static final int iv_progress_icon_right=0x7f0a0631;
    public static final int iv_purple=0x7f0a0632;
    public static final int iv_push_dir=0x7f0a0633;
    public static final int iv_push_icon=0x7f0a0634;
    public static final int iv_push_pull_icon=0x7f0a0635;
    public static final int iv_qrcode=0x7f0a0636;
    public static final int iv_quality=0x7f0a0637;
    public static final int iv_rbtn=0x7f0a0638;
    public static final int iv_recomand_add=0x7f0a0639;
    public static final int iv_record=0x7f0a063a;
    public static final int iv_record_tip=0x7f0a063b;
    public static final int iv_red=0x7f0a063c;
    public static final int iv_red_dot=0x7f0a063d;
    /**
     * The remote ids do not follow the digits in their names. iv_remote_1, iv_remote_1off and
     * iv_remote_1on take 0x7f0a063e to 0x7f0a0640. iv_remote_22 then lands between iv_remote_2 and
     * iv_remote_2off, because '2' (0x32) is below 'o' (0x6f).
     */
    public static final int iv_remote_1=0x7f0a063e;
    public static final int iv_remote_1off=0x7f0a063f;
    public static final int iv_remote_1on=0x7f0a0640;
    public static final int iv_remote_2=0x7f0a0641;
    public static final int iv_remote_22=0x7f0a0642;
    public static final int iv_remote_2off=0x7f0a0643;
    public static final int iv_remote_2on=0x7f0a0644;
    public static final int iv_remote_3=0x7f0a0645;
    public static final int iv_remote_33=0x7f0a0646;
    public static final int iv_remote_3off=0x7f0a0647;
    public static final int iv_remote_3on=0x7f0a0648;
    public static final int iv_remote_4=0x7f0a0649;
    public static final int iv_remote_44=0x7f0a064a;
    public static final int iv_remote_5=0x7f0a064b;
    public static final int iv_remote_6=0x7f0a064c;
    public static final int iv_remote_7=0x7f0a064d;
    public static final int iv_remote_8=0x7f0a064e;
    public static final int iv_remove=0x7f0a064f;
    public static final int iv_replace=0x7f0a0650;
    public static final int iv_return=0x7f0a0651;
    public static final int iv_right=0x7f0a0652;
    public static final int iv_right_arrow=0x7f0a0653;
    public static final int iv_rights=0x7f0a0654;
    public static final int iv_robot_icon=0x7f0a0655;
    public static final int iv_role_arrow=0x7f0a0656;
    public static final int iv_room_device_icon=0x7f0a0657;
    public static final int iv_room_icon=0x7f0a0658;
    public static final int iv_rooms=0x7f0a0659;
    public static final int iv_rooms_operate=0x7f0a065a;
    public static final int iv_rorate_line=0x7f0a065b;
    public static final int iv_rotate=0x7f0a065c;
    public static final int iv_saturation_icon=0x7f0a065d;
    public static final int iv_scan_find_dev_icon=0x7f0a065e;
    public static final int iv_scan_tip=0x7f0a065f;
    public static final int iv_scane_icon=0x7f0a0660;
    public static final int iv_scene_add=0x7f0a0661;
    public static final int iv_scene_add_device=0x7f0a0662;
    public static final int iv_scene_auto=0x7f0a0663;
    public static final int iv_scene_background=0x7f0a0664;
    public static final int iv_scene_delete=0x7f0a0665;
    public static final int iv_scene_help=0x7f0a0666;
    public static final int iv_scene_icon=0x7f0a0667;
    public static final int iv_scene_set_device=0x7f0a0668;
    public static final int iv_scene_status_icon=0x7f0a0669;
    public static final int iv_scenes=0x7f0a066a;
    public static final int iv_scenes_operate=0x7f0a066b;
    public static final int iv_seacher_del=0x7f0a066c;
    public static final int iv_seacher_voive=0x7f0a066d;
    public static final int iv_search_expanded_magnifying_glass=0x7f0a066e;
    public static final int iv_search_magnifying_glass=0x7f0a066f;
    public static final int iv_second_menu=0x7f0a0670;
    public static final int iv_select=0x7f0a0671;
    public static final int iv_selected=0x7f0a0672;
    public static final int iv_selector=0x7f0a0673;
    public static final int iv_setRole_arrow=0x7f0a0674;
    public static final int iv_setting=0x7f0a0675;
    public static final int iv_shadow=0x7f0a0676;
    public static final int iv_share_app_img=0x7f0a0677;
    public static final int iv_share_logo=0x7f0a0678;
    public static final int iv_short_arrow=0x7f0a0679;
    public static final int iv_show_scene_dir=0x7f0a067a;
    public static final int iv_signal=0x7f0a067b;
    public static final int iv_smart_background_image=0x7f0a067c;
    public static final int iv_smart_switch=0x7f0a067d;
    public static final int iv_snapshot=0x7f0a067e;
    public static final int iv_social_channel_icon=0x7f0a067f;
    public static final int iv_sos=0x7f0a0680;
    public static final int iv_status_bg=0x7f0a0681;
    public static final int iv_stay=0x7f0a0682;
    public static final int iv_stroke=0x7f0a0683;
    public static final int iv_style_color_bg=0x7f0a0684;
    public static final int iv_style_icon=0x7f0a0685;
    public static final int iv_subdevice=0x7f0a0686;
    public static final int iv_switch=0x7f0a0687;
    public static final int iv_switch_center=0x7f0a0688;
    public static final int iv_switch_menu_list_item_image=0x7f0a0689;
    public static final int iv_switch_red_dot=0x7f0a068a;
    public static final int iv_tag=0x7f0a068b;
    public static final int iv_temp_icon=0x7f0a068c;
    public static final int iv_temp_left=0x7f0a068d;
    public static final int iv_temp_right=0x7f0a068e;
    public static final int iv_third_control=0x7f0a068f;
    public static final int iv_thumb=0x7f0a0690;
    public static final int iv_thumb_bg=0x7f0a0691;
    public static final int iv_time_range_snapshot=0x7f0a0692;
    public static final int iv_time_range_snapshot_cover=0x7f0a0693;
    public static final int iv_time_setting=0x7f0a0694;
    public static final int iv_timeout=0x7f0a0695;
    public static final int iv_timer_arrow=0x7f0a0696;
    public static final int iv_timer_icon=0x7f0a0697;
    public static final int iv_timer_type=0x7f0a0698;
    public static final int iv_toco_mute=0x7f0a0699;
    public static final int iv_top=0x7f0a069a;
    public static final int iv_top_bg=0x7f0a069b;
    public static final int iv_touch=0x7f0a069c;
    public static final int iv_type_icon=0x7f0a069d;
    public static final int iv_type_on_off=0x7f0a069e;
    public static final int iv_validate=0x7f0a069f;
    public static final int iv_validate_anim=0x7f0a06a0;
    public static final int iv_value_left=0x7f0a06a1;
    public static final int iv_value_right=0x7f0a06a2;
    public static final int iv_video_flag=0x7f0a06a3;
    public static final int iv_video_start=0x7f0a06a4;
    public static final int iv_voice_divider=0x7f0a06a5;
    public static final int iv_vp_move_area=0x7f0a06a6;
    public static final int iv_weather_arrow=0x7f0a06a7;
    public static final int iv_weather_icon=0x7f0a06a8;
    public static final int iv_white=0x7f0a06a9;
    public static final int iv_widet_image_toast_icon=0x7f0a06aa;
    public static final int iv_widget_ty_icon_toast_icon=0x7f0a06ab;
    public static final int iv_yellow=0x7f0a06ac;
    public static final int jumpToEnd=0x7f0a06ad;
    public static final int jumpToStart=0x7f0a06ae;
    public static final int labeled=0x7f0a06af;
    public static final int large=0x7f0a06b0;
    public static final int last_select_day=0x7f0a06b1;
    public static final int last_select_day_ignore_current=0x7f0a06b2;
    public static final int launch_product_query=0x7f0a06b3;
    public static final int lav_test=0x7f0a06b4;
    public static final int layout=0x7f0a06b5;
    public static final int layout_audio=0x7f0a06b6;
    public static final int layout_container=0x7f0a06b7;
    public static final int layout_edit_llayout=0x7f0a06b8;
    public static final int layout_main=0x7f0a06b9;
    public static final int layout_root=0x7f0a06ba;
    public static final int layout_title=0x7f0a06bb;
    public static final int layout_update=0x7f0a06bc;
    public static final int ledListView=0x7f0a06bd;
    public static final int led_tip=0x7f0a06be;
    public static final int leet_account=0x7f0a06bf;
    public static final int leet_code=0x7f0a06c0;
    public static final int leet_pw=0x7f0a06c1;
    public static final int leet_pwd=0x7f0a06c2;
    public static final int left=0x7f0a06c3;
    public static final int leftBottom=0x7f0a06c4;
    public static final int leftBottomCrop=0x7f0a06c5;
    public static final int leftCenter=0x7f0a06c6;
    public static final int leftCenterCrop=0x7f0a06c7;
    public static final int leftToRight=0x7f0a06c8;
    public static final int leftTop=0x7f0a06c9;
    public static final int leftTopCrop=0x7f0a06ca;
    public static final int left_1=0x7f0a06cb;
    public static final int left_bottom=0x7f0a06cc;
    public static final int left_button=0x7f0a06cd;
    public static final int left_iv=0x7f0a06ce;
    public static final int left_top=0x7f0a06cf;
    public static final int left_tv=0x7f0a06d0;
    public static final int lifecycle_status_component=0x7f0a06d1;
    public static final int lifecycle_status_first_show_off_action=0x7f0a06d2;
    public static final int lifecycle_status_is_first_show_action=0x7f0a06d3;
    public static final int light=0x7f0a06d4;
    public static final int line=0x7f0a06d5;
    public static final int line1=0x7f0a06d6;
    public static final int line3=0x7f0a06d7;
    public static final int lineChart=0x7f0a06d8;
    public static final int line_long=0x7f0a06d9;
    public static final int line_long_medium=0x7f0a06da;
    public static final int linear=0x7f0a06db;
    public static final int linearLayout=0x7f0a06dc;
    public static final int linearLayout2=0x7f0a06dd;
    public static final int link_name=0x7f0a06de;
    public static final int list=0x7f0a06df;
    public static final int listMode=0x7f0a06e0;
    public static final int list_add_device=0x7f0a06e1;
    public static final int list_background_tip=0x7f0a06e2;
    public static final int list_city=0x7f0a06e3;
    public static final int list_item=0x7f0a06e4;
    public static final int list_message=0x7f0a06e5;
    public static final int list_view=0x7f0a06e6;
    public static final int listview=0x7f0a06e7;
    public static final int ll=0x7f0a06e8;
    public static final int llCheckBox=0x7f0a06e9;
    public static final int llConfirm=0x7f0a06ea;
    public static final int llOtaTip=0x7f0a06eb;
    public static final int llStep=0x7f0a06ec;
    public static final int ll_about_debug=0x7f0a06ed;
    public static final int ll_account_reset_pwd=0x7f0a06ee;
    public static final int ll_action_bar_layout=0x7f0a06ef;
    public static final int ll_activity_more_config_layout=0x7f0a06f0;
    public static final int ll_add_device=0x7f0a06f1;
    public static final int ll_air_normal=0x7f0a06f2;
    public static final int ll_air_other=0x7f0a06f3;
    public static final int ll_alarm_layout=0x7f0a06f4;
    public static final int ll_alarm_recycler_mask=0x7f0a06f5;
    public static final int ll_arm=0x7f0a06f6;
    public static final int ll_arrive=0x7f0a06f7;
    public static final int ll_bed_action_1=0x7f0a06f8;
    public static final int ll_bed_action_2=0x7f0a06f9;
    public static final int ll_bed_action_3=0x7f0a06fa;
    public static final int ll_bed_action_4=0x7f0a06fb;
    public static final int ll_bed_action_5=0x7f0a06fc;
    public static final int ll_bed_action_6=0x7f0a06fd;
    public static final int ll_bed_data_date=0x7f0a06fe;
    public static final int ll_bg=0x7f0a06ff;
    public static final int ll_bot=0x7f0a0700;
    public static final int ll_bottom=0x7f0a0701;
    public static final int ll_botton=0x7f0a0702;
    public static final int ll_brightness=0x7f0a0703;
    public static final int ll_btn=0x7f0a0704;
    public static final int ll_btn_type_2=0x7f0a0705;
    public static final int ll_btn_type_3=0x7f0a0706;
    /**
     * ll_btn_type_33 is 0x7f0a0707, between ll_btn_type_3 and ll_btn_type_4. This happens for the
     * same reason that iv_remote_22 falls between iv_remote_2 and iv_remote_2off.
     */
    public static final int ll_btn_type_33=0x7f0a0707;
    public static final int ll_btn_type_4=0x7f0a0708;
    public static final int ll_btn_type_5=0x7f0a0709;
    public static final int ll_btn_type_6=0x7f0a070a;
    public static final int ll_btn_type_7=0x7f0a070b;
    public static final int ll_btn_type_8=0x7f0a070c;
    public static final int ll_cct_seekbar=0x7f0a070d;
    public static final int ll_change_mode=0x7f0a070e;
    public static final int ll_circle_guide=0x7f0a070f;
    public static final int ll_civ_mode_power=0x7f0a0710;
    public static final int ll_click_execute=0x7f0a0711;
    public static final int ll_close=0x7f0a0712;
    public static final int ll_cloud_delete=0x7f0a0713;
    public static final int ll_cloud_delete_select=0x7f0a0714;
    public static final int ll_cloud_delete_today=0x7f0a0715;
    public static final int ll_cloud_download=0x7f0a0716;
    public static final int ll_cloud_time_start_time=0x7f0a0717;
    public static final int ll_color=0x7f0a0718;
    public static final int ll_common_control1=0x7f0a0719;
    public static final int ll_common_dp_enum=0x7f0a071a;
    public static final int ll_common_dp_value=0x7f0a071b;
    public static final int ll_common_fun=0x7f0a071c;
    public static final int ll_config_close=0x7f0a071d;
    public static final int ll_config_fragment_show_device=0x7f0a071e;
    public static final int ll_config_retry_tip=0x7f0a071f;
    public static final int ll_connect=0x7f0a0720;
    public static final int ll_container_et=0x7f0a0721;
    public static final int ll_content=0x7f0a0722;
    public static final int ll_control=0x7f0a0723;
    public static final int ll_countdown=0x7f0a0724;
    public static final int ll_current_pass=0x7f0a0725;
    public static final int ll_curtain_led=0x7f0a0726;
    public static final int ll_curtain_setting_2=0x7f0a0727;
    public static final int ll_curtain_setting_2_txt=0x7f0a0728;
    public static final int rl_wifi_item = 0x7f0a0abe;
    public static final int rl_wifi_link = 0x7f0a0abf;
    public static final int rl_wifi_name = 0x7f0a0ac0;
    public static final int rlv_room_device = 0x7f0a0ac1;
    public static final int rn_frame_file = 0x7f0a0ac2;
    public static final int rn_frame_method = 0x7f0a0ac3;
    public static final int rn_redbox_copy_button = 0x7f0a0ac4;
    public static final int rn_redbox_dismiss_button = 0x7f0a0ac5;
    public static final int rn_redbox_line_separator = 0x7f0a0ac6;
    public static final int rn_redbox_loading_indicator = 0x7f0a0ac7;
    public static final int rn_redbox_reload_button = 0x7f0a0ac8;
    public static final int rn_redbox_report_button = 0x7f0a0ac9;
    public static final int rn_redbox_report_label = 0x7f0a0aca;
    public static final int rn_redbox_stack = 0x7f0a0acb;
    public static final int root_content = 0x7f0a0acc;
    public static final int root_view = 0x7f0a0acd;
    public static final int root_view_album_items = 0x7f0a0ace;
    public static final int rotateImage = 0x7f0a0acf;
    public static final int round = 0x7f0a0ad0;
    public static final int rounded = 0x7f0a0ad1;
    public static final int rounded_rectangle = 0x7f0a0ad2;
    public static final int row = 0x7f0a0ad3;
    public static final int row_index_key = 0x7f0a0ad4;
    public static final int row_reverse = 0x7f0a0ad5;
    public static final int rsb_zgb = 0x7f0a0ad6;
    public static final int rv = 0x7f0a0ad7;
    public static final int rv1 = 0x7f0a0ad8;
    public static final int rvAddedView = 0x7f0a0ad9;
    public static final int rvChangeConfigWay = 0x7f0a0ada;
    public static final int rvContent = 0x7f0a0adb;
    public static final int rvList = 0x7f0a0adc;
    public static final int rvNotAddView = 0x7f0a0add;
    public static final int rvSSID = 0x7f0a0ade;
    public static final int rvWifi = 0x7f0a0adf;
    public static final int rv_account = 0x7f0a0ae0;
    public static final int rv_add_alarm_list = 0x7f0a0ae1;
    public static final int rv_album_items = 0x7f0a0ae2;
    public static final int rv_ap_ssid = 0x7f0a0ae3;
    public static final int rv_base_list = 0x7f0a0ae4;
    public static final int rv_card = 0x7f0a0ae5;
    public static final int rv_cloud_project = 0x7f0a0ae6;
    public static final int rv_cloud_record_list = 0x7f0a0ae7;
    public static final int rv_common_list = 0x7f0a0ae8;
    public static final int rv_condition = 0x7f0a0ae9;
    public static final int rv_config_all_dms_rv_left = 0x7f0a0aea;
    public static final int rv_config_all_dms_rv_right = 0x7f0a0aeb;
    public static final int rv_config_model = 0x7f0a0aec;
    public static final int rv_controller = 0x7f0a0aed;
    public static final int rv_day_list = 0x7f0a0aee;
    public static final int rv_device_list = 0x7f0a0aef;
    public static final int rv_face_detail_list = 0x7f0a0af0;
    public static final int rv_face_list = 0x7f0a0af1;
    public static final int rv_fail_result_list = 0x7f0a0af2;
    public static final int rv_func = 0x7f0a0af3;
    public static final int rv_func_list = 0x7f0a0af4;
    public static final int rv_gateway_list = 0x7f0a0af5;
    public static final int rv_header = 0x7f0a0af6;
    public static final int rv_home_recommend = 0x7f0a0af7;
    public static final int rv_images = 0x7f0a0af8;
    public static final int rv_iv_oval = 0x7f0a0af9;
    public static final int rv_line_device = 0x7f0a0afa;
    public static final int rv_line_switch = 0x7f0a0afb;
    public static final int rv_link_popup = 0x7f0a0afc;
    public static final int rv_lock = 0x7f0a0afd;
    public static final int rv_lv_clock_time = 0x7f0a0afe;
    public static final int rv_lv_oval = 0x7f0a0aff;
    public static final int rv_manuals = 0x7f0a0b00;
    public static final int rv_member_setting = 0x7f0a0b01;
    public static final int rv_message = 0x7f0a0b02;
    public static final int rv_message_switch = 0x7f0a0b03;
    public static final int rv_micro_permission = 0x7f0a0b04;
    public static final int rv_motion_model_all = 0x7f0a0b05;
    public static final int rv_motion_model_opentime_select = 0x7f0a0b06;
    public static final int rv_offline_device = 0x7f0a0b07;
    public static final int rv_operator = 0x7f0a0b08;
    public static final int rv_photos = 0x7f0a0b09;
    public static final int rv_pic = 0x7f0a0b0a;
    public static final int rv_preset_point_list = 0x7f0a0b0b;
    public static final int rv_preview_selected_photos = 0x7f0a0b0c;
    public static final int rv_puzzle_template = 0x7f0a0b0d;
    public static final int rv_rec_timer = 0x7f0a0b0e;
    public static final int rv_recycler_accessories = 0x7f0a0b0f;
    public static final int rv_recycler_available_control = 0x7f0a0b10;
    public static final int rv_recycler_dev_info = 0x7f0a0b11;
    public static final int rv_recycler_device_info = 0x7f0a0b12;
    public static final int rv_recycler_device_standby_net = 0x7f0a0b13;
    public static final int rv_recycler_devs = 0x7f0a0b14;
    public static final int rv_recycler_gateway = 0x7f0a0b15;
    public static final int rv_recycler_icon = 0x7f0a0b16;
    public static final int rv_recycler_net_check = 0x7f0a0b17;
    public static final int rv_recycler_rooms = 0x7f0a0b18;
    public static final int rv_ring = 0x7f0a0b19;
    public static final int rv_room_device = 0x7f0a0b1a;
    public static final int rv_room_list = 0x7f0a0b1b;
    public static final int rv_ruler_screen = 0x7f0a0b1c;
    public static final int rv_scene_create_template = 0x7f0a0b1d;
    public static final int rv_scene_invalid = 0x7f0a0b1e;
    public static final int rv_scene_task = 0x7f0a0b1f;
    public static final int rv_smarts = 0x7f0a0b20;
    public static final int rv_storage_permission = 0x7f0a0b21;
    public static final int rv_swipe_gateway_devs = 0x7f0a0b22;
    public static final int rv_task = 0x7f0a0b23;
    public static final int rv_text = 0x7f0a0b24;
    public static final int rv_users = 0x7f0a0b25;
    public static final int rv_voice_service = 0x7f0a0b26;
    public static final int rv_wifi_list = 0x7f0a0b27;
    public static final int ryLocks = 0x7f0a0b28;
    public static final int sans = 0x7f0a0b29;
    public static final int sat = 0x7f0a0b2a;
    public static final int satellite = 0x7f0a0b2b;
    public static final int save = 0x7f0a0b2c;
    public static final int saveSceneSet = 0x7f0a0b2d;
    public static final int save_non_transition_alpha = 0x7f0a0b2e;
    public static final int save_overlay_view = 0x7f0a0b2f;
    public static final int sawtooth = 0x7f0a0b30;
    public static final int sb_city_sidrbar = 0x7f0a0b31;
    public static final int sb_dahan_kaiguan = 0x7f0a0b32;
    public static final int sb_hcd_light = 0x7f0a0b33;
    public static final int sb_hcd_rgb = 0x7f0a0b34;
    public static final int sb_hcd_speed = 0x7f0a0b35;
    public static final int sb_light = 0x7f0a0b36;
    public static final int sb_light_bright = 0x7f0a0b37;
    public static final int sb_light_cct = 0x7f0a0b38;
    public static final int sb_light_off = 0x7f0a0b39;
    public static final int sb_light_on = 0x7f0a0b3a;
    public static final int sb_light_on2 = 0x7f0a0b3b;
    public static final int sb_light_rgb_sat = 0x7f0a0b3c;
    public static final int sb_light_wy = 0x7f0a0b3d;
    public static final int sb_message_check = 0x7f0a0b3e;
    public static final int sb_offbed_kaiguan = 0x7f0a0b3f;
    public static final int sb_open_clock_time = 0x7f0a0b40;
    public static final int sb_open_face_detect = 0x7f0a0b41;
    public static final int sb_sidrbar = 0x7f0a0b42;
    public static final int sb_sleep_pos_kaiguan = 0x7f0a0b43;
    public static final int sb_subtitle = 0x7f0a0b44;
    public static final int sb_subtitle_text = 0x7f0a0b45;
    public static final int sb_switch = 0x7f0a0b46;
    public static final int sb_switch_subtitle = 0x7f0a0b47;
    public static final int sb_tran_dw = 0x7f0a0b48;
    public static final int sb_tran_step = 0x7f0a0b49;
    /**
     * Every sb_ name takes a value below every sbtn_ name. The third characters are compared, and
     * '_' (0x5f) is below 't' (0x74), so the sbtn_ run starts at 0x7f0a0b4a, right after
     * sb_tran_step.
     */
    public static final int sbtn_bed_tuili_1 = 0x7f0a0b4a;
    public static final int sbtn_bed_tuili_2 = 0x7f0a0b4b;
    public static final int sbtn_common_dp_switch = 0x7f0a0b4c;
    public static final int sbtn_curtain_led = 0x7f0a0b4d;
    public static final int sbtn_debug_business = 0x7f0a0b4e;
    public static final int sbtn_debug_gw_test = 0x7f0a0b4f;
    public static final int sbtn_debug_more_fun = 0x7f0a0b50;
    public static final int sbtn_debug_pair_fun = 0x7f0a0b51;
    public static final int sbtn_debug_scene_use_h5 = 0x7f0a0b52;
    public static final int sbtn_debug_use_h5 = 0x7f0a0b53;
    public static final int sbtn_device_type_state = 0x7f0a0b54;
    public static final int sbtn_group_onoff = 0x7f0a0b55;
    public static final int sbtn_ldkg = 0x7f0a0b56;
    public static final int sbtn_light_ac = 0x7f0a0b57;
    public static final int sbtn_light_switch = 0x7f0a0b58;
    public static final int sbtn_lock_pair = 0x7f0a0b59;
    public static final int sbtn_lock_scene = 0x7f0a0b5a;
    public static final int sbtn_low_battery = 0x7f0a0b5b;
    public static final int sbtn_on_off = 0x7f0a0b5c;
    public static final int sbtn_sps_scene_autooff = 0x7f0a0b5d;
    public static final int scale = 0x7f0a0b5e;
    public static final int scene_bg = 0x7f0a0b5f;
    public static final int scene_buy_type_iv = 0x7f0a0b60;
    public static final int scene_fl_add_vp = 0x7f0a0b61;
    public static final int scene_name = 0x7f0a0b62;
    public static final int scene_notice_service_tv = 0x7f0a0b63;
    public static final int scene_setting = 0x7f0a0b64;
    public static final int scene_switch = 0x7f0a0b65;
    public static final int scene_view_root = 0x7f0a0b66;
    public static final int screen = 0x7f0a0b67;
    public static final int scroll = 0x7f0a0b68;
    public static final int scrollIndicatorDown = 0x7f0a0b69;
    public static final int scrollIndicatorUp = 0x7f0a0b6a;
    public static final int scrollView = 0x7f0a0b6b;
    public static final int scrollable = 0x7f0a0b6c;
    public static final int scrollable_center = 0x7f0a0b6d;
    public static final int scrollable_match = 0x7f0a0b6e;
    public static final int scrollview = 0x7f0a0b6f;
    public static final int sd_fab = 0x7f0a0b70;
    public static final int sd_label = 0x7f0a0b71;
    public static final int sd_label_container = 0x7f0a0b72;
    public static final int sd_main_fab = 0x7f0a0b73;
    public static final int sd_panel_base_info_dev_img = 0x7f0a0b74;
    public static final int sd_panel_choose_icon = 0x7f0a0b75;
    public static final int sd_source = 0x7f0a0b76;
    public static final int sd_target = 0x7f0a0b77;
    public static final int sdv_bg = 0x7f0a0b78;
    public static final int sdv_cart = 0x7f0a0b79;
    public static final int sdv_device = 0x7f0a0b7a;
    public static final int sdv_device_icon = 0x7f0a0b7b;
    public static final int sdv_gateway_icon = 0x7f0a0b7c;
    public static final int sdv_guide_icon = 0x7f0a0b7d;
    public static final int sdv_icon = 0x7f0a0b7e;
    public static final int sdv_main_image = 0x7f0a0b7f;
    public static final int sdv_status_icon = 0x7f0a0b80;
    public static final int sdv_video_cover = 0x7f0a0b81;
    public static final int se_time_picker = 0x7f0a0b82;
    public static final int searchBarContainer = 0x7f0a0b83;
    public static final int search_badge = 0x7f0a0b84;
    public static final int search_bar = 0x7f0a0b85;
    public static final int search_book_contents_failed = 0x7f0a0b86;
    public static final int search_book_contents_succeeded = 0x7f0a0b87;
    public static final int search_button = 0x7f0a0b88;
    public static final int search_close_btn = 0x7f0a0b89;
    public static final int search_edit_frame = 0x7f0a0b8a;
    public static final int search_expanded_back_button = 0x7f0a0b8b;
    public static final int search_expanded_cancel = 0x7f0a0b8c;
    public static final int search_expanded_magnifying_glass = 0x7f0a0b8d;
    public static final int search_go_btn = 0x7f0a0b8e;
    public static final int search_mag_icon = 0x7f0a0b8f;
    public static final int search_plate = 0x7f0a0b90;
    public static final int search_src_text = 0x7f0a0b91;
    public static final int search_view_container = 0x7f0a0b92;
    public static final int search_voice_btn = 0x7f0a0b93;
    public static final int secondary = 0x7f0a0b94;
    public static final int secondary_guide = 0x7f0a0b95;
    public static final int secrollView = 0x7f0a0b96;
    public static final int sectionTextView = 0x7f0a0b97;
    public static final int seek_brightness = 0x7f0a0b98;
    public static final int seek_color = 0x7f0a0b99;
    public static final int seek_num = 0x7f0a0b9a;
    public static final int seek_saturation = 0x7f0a0b9b;
    public static final int seek_temp = 0x7f0a0b9c;
    public static final int seek_value = 0x7f0a0b9d;
    public static final int seekbar = 0x7f0a0b9e;
    public static final int select = 0x7f0a0b9f;
    public static final int selectLayout = 0x7f0a0ba0;
    public static final int select_dialog_listview = 0x7f0a0ba1;
    public static final int select_title = 0x7f0a0ba2;
    public static final int selected = 0x7f0a0ba3;
    public static final int selection_type = 0x7f0a0ba4;
    public static final int separate = 0x7f0a0ba5;
    public static final int serif = 0x7f0a0ba6;
    public static final int service_buy = 0x7f0a0ba7;
    public static final int service_name = 0x7f0a0ba8;
    public static final int service_name_rl = 0x7f0a0ba9;
    public static final int service_statue = 0x7f0a0baa;
    public static final int service_statue_rl = 0x7f0a0bab;
    public static final int service_valid = 0x7f0a0bac;
    public static final int service_valid_rl = 0x7f0a0bad;
    public static final int setting = 0x7f0a0bae;
    public static final int setting_item_progress = 0x7f0a0baf;
    public static final int setting_item_text = 0x7f0a0bb0;
    public static final int shadowView = 0x7f0a0bb1;
    public static final int shortcut = 0x7f0a0bb2;
    public static final int shortcut_device_iv_icon = 0x7f0a0bb3;
    public static final int shortcut_device_tv_label = 0x7f0a0bb4;
    public static final int showCustom = 0x7f0a0bb5;
    public static final int showHome = 0x7f0a0bb6;
    public static final int showTitle = 0x7f0a0bb7;
    public static final int showWhenTouch = 0x7f0a0bb8;
    public static final int shrink = 0x7f0a0bb9;
    public static final int sig_btn_cancel = 0x7f0a0bba;
    public static final int sig_btn_next = 0x7f0a0bbb;
    public static final int sig_btn_start_add = 0x7f0a0bbc;
    public static final int sig_imageview = 0x7f0a0bbd;
    public static final int sig_iv_icon = 0x7f0a0bbe;
    public static final int sig_iv_onoff = 0x7f0a0bbf;
    public static final int sig_iv_scene_bg = 0x7f0a0bc0;
    public static final int sig_ll_base_item = 0x7f0a0bc1;
    public static final int sig_ll_light_bg = 0x7f0a0bc2;
    public static final int sig_ll_scene_name = 0x7f0a0bc3;
    public static final int sig_lv_group_list = 0x7f0a0bc4;
    public static final int sig_lv_unprovision_devices = 0x7f0a0bc5;
    public static final int sig_pb_scan = 0x7f0a0bc6;
    public static final int sig_tv_cv = 0x7f0a0bc7;
    public static final int sig_tv_do_action = 0x7f0a0bc8;
    public static final int sig_tv_do_delete = 0x7f0a0bc9;
    public static final int sig_tv_do_edit = 0x7f0a0bca;
    public static final int sig_tv_get_group_info = 0x7f0a0bcb;
    public static final int sig_tv_name = 0x7f0a0bcc;
    public static final int sig_tv_pair_desc = 0x7f0a0bcd;
    public static final int sig_tv_scene_device_size = 0x7f0a0bce;
    public static final int sig_tv_scene_name = 0x7f0a0bcf;
    public static final int sig_tv_target_name = 0x7f0a0bd0;
    public static final int sig_vp = 0x7f0a0bd1;
    public static final int signal = 0x7f0a0bd2;
    public static final int sim_bcp_rgb_value = 0x7f0a0bd3;
    public static final int sim_bcp_wy_value = 0x7f0a0bd4;
    public static final int sim_civ_mode_breath = 0x7f0a0bd5;
    public static final int sim_civ_mode_langman = 0x7f0a0bd6;
    public static final int sim_civ_mode_night = 0x7f0a0bd7;
    public static final int sim_civ_mode_power = 0x7f0a0bd8;
    public static final int sim_civ_mode_read = 0x7f0a0bd9;
    public static final int sim_civ_mode_realex = 0x7f0a0bda;
    public static final int sim_iv_device_info = 0x7f0a0bdb;
    public static final int sim_iv_device_info2 = 0x7f0a0bdc;
    public static final int sim_iv_leftright_hint = 0x7f0a0bdd;
    public static final int sim_iv_updown_hint = 0x7f0a0bde;
    public static final int sim_ll_mode_breath = 0x7f0a0bdf;
    public static final int sim_ll_mode_langman = 0x7f0a0be0;
    public static final int sim_ll_mode_night = 0x7f0a0be1;
    public static final int sim_ll_mode_read = 0x7f0a0be2;
    public static final int sim_ll_mode_relax = 0x7f0a0be3;
    public static final int sim_ll_rgb = 0x7f0a0be4;
    public static final int sim_tabl_dialog = 0x7f0a0be5;
    public static final int sim_tv = 0x7f0a0be6;
    public static final int sim_tv_control_desc = 0x7f0a0be7;
    public static final int sim_tv_control_name = 0x7f0a0be8;
    public static final int sim_tv_leftright_hint = 0x7f0a0be9;
    public static final int sim_tv_updown_hint = 0x7f0a0bea;
    public static final int sim_tv_wy_value = 0x7f0a0beb;
    public static final int simpleLineChart = 0x7f0a0bec;
    public static final int sin = 0x7f0a0bed;
    public static final int single = 0x7f0a0bee;
    public static final int single_mode = 0x7f0a0bef;
    /**
     * siv_dev_1 to siv_dev_4 are consecutive, 0x7f0a0bf0 to 0x7f0a0bf3. The single-digit suffixes
     * keep numeric and string order the same here.
     */
    public static final int siv_dev_1 = 0x7f0a0bf0;
    public static final int siv_dev_2 = 0x7f0a0bf1;
    public static final int siv_dev_3 = 0x7f0a0bf2;
    public static final int siv_dev_4 = 0x7f0a0bf3;
    public static final int siv_icon = 0x7f0a0bf4;
    public static final int skip = 0x7f0a0bf5;
    public static final int skipCollapsed = 0x7f0a0bf6;
    public static final int sl_privacy = 0x7f0a0bf7;
    public static final int slide = 0x7f0a0bf8;
    public static final int slidingdrawer = 0x7f0a0bf9;
    public static final int small = 0x7f0a0bfa;
    public static final int smart_scene_title = 0x7f0a0bfb;
    public static final int sml_item = 0x7f0a0bfc;
    public static final int sml_timer = 0x7f0a0bfd;
    public static final int sms_1 = 0x7f0a0bfe;
    public static final int sms_2 = 0x7f0a0bff;
    public static final int sms_3 = 0x7f0a0c00;
    public static final int snackbar_action = 0x7f0a0c01;
    public static final int snackbar_text = 0x7f0a0c02;
    public static final int snap = 0x7f0a0c03;
    public static final int snapMargins = 0x7f0a0c04;
    public static final int snv_drag_view = 0x7f0a0c05;
    public static final int software = 0x7f0a0c06;
    public static final int sort_btn = 0x7f0a0c07;
    public static final int space_around = 0x7f0a0c08;
    public static final int space_between = 0x7f0a0c09;
    public static final int space_evenly = 0x7f0a0c0a;
    public static final int spacer = 0x7f0a0c0b;
    public static final int speaker_accept = 0x7f0a0c0c;
    public static final int speaker_accept_ll = 0x7f0a0c0d;
    public static final int speaker_failed_txt = 0x7f0a0c0e;
    public static final int speaker_opera_ll = 0x7f0a0c0f;
    public static final int speaker_opera_rl = 0x7f0a0c10;
    public static final int speaker_reject = 0x7f0a0c11;
    public static final int special_effects_controller_view_tag = 0x7f0a0c12;
    public static final int speedDial_add_action = 0x7f0a0c13;
    public static final int spherical_gl_surface_view = 0x7f0a0c14;
    public static final int spit_map = 0x7f0a0c15;
    public static final int spline = 0x7f0a0c16;
    public static final int split_action_bar = 0x7f0a0c17;
    public static final int spread = 0x7f0a0c18;
    public static final int spread_inside = 0x7f0a0c19;
    public static final int spv_smart_progress = 0x7f0a0c1a;
    public static final int square = 0x7f0a0c1b;
    public static final int src_atop = 0x7f0a0c1c;
    public static final int src_in = 0x7f0a0c1d;
    public static final int src_over = 0x7f0a0c1e;
    public static final int srfl_add_device = 0x7f0a0c1f;
    public static final int srfl_ble = 0x7f0a0c20;
    public static final int srfl_device = 0x7f0a0c21;
    public static final int srfl_pcview = 0x7f0a0c22;
    public static final int srfl_scene = 0x7f0a0c23;
    public static final int srfl_timer = 0x7f0a0c24;
    public static final int srl_devicelist = 0x7f0a0c25;
    public static final int srl_feedback = 0x7f0a0c26;
    public static final int srl_feedback_msg = 0x7f0a0c27;
    public static final int srl_group_edit_container = 0x7f0a0c28;
    public static final int srl_le_remote = 0x7f0a0c29;
    public static final int srl_main_home = 0x7f0a0c2a;
    public static final int srl_weather = 0x7f0a0c2b;
    public static final int srv_family_list = 0x7f0a0c2c;
    public static final int srv_room_list = 0x7f0a0c2d;
    public static final int ssid = 0x7f0a0c2e;
    public static final int standard = 0x7f0a0c2f;
    /**
     * start is followed by startHorizontal, startInside, startToEnd and startVertical before
     * start_hour. The uppercase continuations sort below '_', which pushes the start_ names to the
     * end of the group.
     */
    public static final int start = 0x7f0a0c30;
    public static final int startHorizontal = 0x7f0a0c31;
    public static final int startInside = 0x7f0a0c32;
    public static final int startToEnd = 0x7f0a0c33;
    public static final int startVertical = 0x7f0a0c34;
    public static final int start_hour = 0x7f0a0c35;
    public static final int start_minute = 0x7f0a0c36;
    public static final int start_time = 0x7f0a0c37;
    public static final int start_time_mode = 0x7f0a0c38;
    public static final int state_layout = 0x7f0a0c39;
    public static final int statementContent = 0x7f0a0c3a;
    public static final int statementTitle = 0x7f0a0c3b;
    public static final int staticLayout = 0x7f0a0c3c;
    public static final int staticPostLayout = 0x7f0a0c3d;
    public static final int station_devices_title = 0x7f0a0c3e;
    public static final int station_hdd_rl = 0x7f0a0c3f;
    public static final int station_list = 0x7f0a0c40;
    public static final int station_name_rl = 0x7f0a0c41;
    public static final int station_refresh_layout = 0x7f0a0c42;
    public static final int station_sdcard_rl = 0x7f0a0c43;
    public static final int status_bar_latest_event_content = 0x7f0a0c44;
    public static final int status_light_imageview = 0x7f0a0c45;
    public static final int stepBg = 0x7f0a0c46;
    public static final int stepGroup = 0x7f0a0c47;
    public static final int sticker_layout = 0x7f0a0c48;
    public static final int stop = 0x7f0a0c49;
    public static final int storage_device_name = 0x7f0a0c4a;
    public static final int storage_device_tv = 0x7f0a0c4b;
    public static final int storage_format = 0x7f0a0c4c;
    public static final int storage_no_data = 0x7f0a0c4d;
    public static final int storage_opera_btn = 0x7f0a0c4e;
    public static final int storage_remain = 0x7f0a0c4f;
    public static final int storage_remain_value = 0x7f0a0c50;
    public static final int storage_total = 0x7f0a0c51;
    public static final int storage_total_value = 0x7f0a0c52;
    public static final int storage_umount = 0x7f0a0c53;
    public static final int storage_used = 0x7f0a0c54;
    public static final int storage_used_value = 0x7f0a0c55;
    public static final int stretch = 0x7f0a0c56;
    public static final int strokeRipple = 0x7f0a0c57;
    public static final int sub_title = 0x7f0a0c58;
    public static final int sub_title_check = 0x7f0a0c59;
    public static final int submenuarrow = 0x7f0a0c5a;
    public static final int submit_area = 0x7f0a0c5b;
    public static final int sun = 0x7f0a0c5c;
    public static final int surface_view = 0x7f0a0c5d;
    public static final int sv = 0x7f0a0c5e;
    public static final int sv_dev_list = 0x7f0a0c5f;
    public static final int sv_infrared_control_normal = 0x7f0a0c60;
    public static final int sv_infrared_control_number = 0x7f0a0c61;
    public static final int sv_photo = 0x7f0a0c62;
    public static final int sv_scroll = 0x7f0a0c63;
    public static final int sv_timebar_container = 0x7f0a0c64;
    public static final int svp_content = 0x7f0a0c65;
    public static final int swIcon = 0x7f0a0c66;
    public static final int swipeRefreshLayout = 0x7f0a0c67;
    public static final int swipe_container = 0x7f0a0c68;
    public static final int swipe_content = 0x7f0a0c69;
    public static final int swipe_layout_container = 0x7f0a0c6a;
    public static final int swipe_left = 0x7f0a0c6b;
    public static final int swipe_load_more_footer = 0x7f0a0c6c;
    public static final int swipe_refresh_header = 0x7f0a0c6d;
    public static final int swipe_right = 0x7f0a0c6e;
    public static final int swipe_target = 0x7f0a0c6f;
    public static final int swiperereshlayout = 0x7f0a0c70;
    public static final int switchButton = 0x7f0a0c71;
    public static final int switchListView = 0x7f0a0c72;
    public static final int switch_check = 0x7f0a0c73;
    public static final int tabMode = 0x7f0a0c74;
    public static final int tab_dialog_hcd = 0x7f0a0c75;
    public static final int tab_dialog_light = 0x7f0a0c76;
    public static final int tab_divider = 0x7f0a0c77;
    public static final int tab_light = 0x7f0a0c78;
    public static final int tab_room = 0x7f0a0c79;
    public static final int tab_room_select_device = 0x7f0a0c7a;
    public static final int tab_widget = 0x7f0a0c7b;
    public static final int tag_accessibility_actions = 0x7f0a0c7c;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0c7d;
    public static final int tag_accessibility_heading = 0x7f0a0c7e;
    public static final int tag_accessibility_pane_title = 0x7f0a0c7f;
    public static final int tag_on_apply_window_listener = 0x7f0a0c80;
    public static final int tag_on_receive_content_listener = 0x7f0a0c81;
    public static final int tag_on_receive_content_mime_types = 0x7f0a0c82;
    public static final int tag_screen_reader_focusable = 0x7f0a0c83;
    public static final int tag_state_description = 0x7f0a0c84;
    public static final int tag_transition_group = 0x7f0a0c85;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0c86;
    /**
     * tag_unhandled_key_listeners closes the list with 0x7f0a0c87, the largest value in the class,
     * since values rise with each name.
     */
    public static final int tag_unhandled_key_listeners = 0x7f0a0c87;
}
