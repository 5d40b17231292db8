package cn.calvito.v4.smart;

/**
 * Constant resource identifiers for views.
 */
public final class R$id {
  /**
   * Each value packs three fields as 0xPPTTEEEE. The top byte 0x7f is the package, the next byte
   * 0x0a is the type shared by every id in this class, and the low 16 bits are the entry index.
   * ALT is entry 0 and BOTTOM_END is entry 1. A top byte of 0x7f keeps every value positive as a
   * signed int (0x7f0a0000 = 2131361792).
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * These fields are compile-time constants, so Java copies their values into every class that
   * reads them. If a number here changes, callers keep the old number until they are recompiled as
   * well.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  public static final int CTRL = 0x7f0a0003;

  public static final int FUNCTION = 0x7f0a0004;

  public static final int FixedBehind = 0x7f0a0005;

  public static final int FixedFront = 0x7f0a0006;

  public static final int META = 0x7f0a0007;

  public static final int MatchLayout = 0x7f0a0008;

  public static final int NO_DEBUG = 0x7f0a0009;

  /**
   * Entries are numbered in byte-wise ASCII name order. That is why the uppercase and capitalised
   * names ALT through Value take entries 0x00 to 0x15 before any lowercase name.
   */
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
   * about_list is entry 0x16 (22), one past Value at 0x15, because it is the first name that
   * starts with a lowercase letter.
   */
  public static final int about_list = 0x7f0a0016;

  public static final int above = 0x7f0a0017;

  public static final int accelerate = 0x7f0a0018;

  public static final int accessibility_action_clickable_span = 0x7f0a0019;

  public static final int accessibility_custom_action_0 = 0x7f0a001a;

  public static final int accessibility_custom_action_1 = 0x7f0a001b;

  /**
   * Digit suffixes sort as text, not as numbers. accessibility_custom_action_10 (0x7f0a001c) comes
   * right after _1 (0x7f0a001b), and _2 only appears at 0x7f0a0026, after _19. Subtracting two of
   * these ids does not give the difference between their suffix numbers.
   */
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

  public static final int action0 = 0x7f0a003c;

  /**
   * '0' (0x30) and uppercase letters (0x41 to 0x5A) sort before '_' (0x5F). So action0
   * (0x7f0a003c) and actionCopyLog (0x7f0a003d) come before action_accessories_manager
   * (0x7f0a0040).
   */
  public static final int actionCopyLog = 0x7f0a003d;

  public static final int actionSendEmail = 0x7f0a003e;

  public static final int actionSendWechat = 0x7f0a003f;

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

  public static final int actions = 0x7f0a0086;

  public static final int activity_chooser_view_content = 0x7f0a0087;

  public static final int activity_retry_step_bt = 0x7f0a0088;

  public static final int activity_switch_config_way_bt = 0x7f0a0089;

  public static final int ad_frame_easy_photos = 0x7f0a008a;

  /**
   * Because values follow name order, adding a name that sorts earlier moves every later value up
   * by one. Code that keeps raw numbers, instead of reading these fields, would then point at the
   * wrong entry.
   */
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

  /**
   * backTv sorts after back because the shorter name is a prefix of the longer one. The next
   * entry, background, follows it because 'T' (0x54) sorts before 'g' (0x67).
   */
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

  /**
   * btnCancel (0x7f0a0112) comes after bt_chime_finish (0x7f0a0110) because '_' (0x5F) sorts below
   * 'n' (0x6E). It also comes before btn_1 because 'C' sorts below '_'.
   */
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
   * btn_1, btn_2 and btn_3 are consecutive (0x7f0a011e to 0x7f0a0120) only because their one-digit
   * suffixes sort the same way as the numbers they spell.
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

  public static final int btn_bind_one_setting;

  public static final int btn_bind_setting;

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
   * btn_hcd_jt_1 through btn_hcd_jt_8 take the consecutive values 0x7f0a0155 to 0x7f0a015c. This
   * run stays contiguous only while no other name sorts between them, for example a two-digit
   * suffix such as _10.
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
   * btn_num_0 through btn_num_9 occupy 0x7f0a0175 to 0x7f0a017e, ten values in a row. Here id
   * minus btn_num_0 equals the suffix digit, for example btn_num_7 - btn_num_0 = 0x17c - 0x175 =
   * 7. This holds only while the ten names keep sorting next to each other.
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

  /**
   * btn_ok follows btn_num_9 because "num" sorts before "ok". Any new btn_num_ name with a longer
   * suffix would sort among the digits and break the run above.
   */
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

  public static final int btn_remote_setting;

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

  /**
   * camera_cloud_disk_capacity is entry 0x1c5 (453) of this type. Each value must stay unique
   * within the class so that each name maps to exactly one entry.
   */
  public static final int camera_cloud_disk_capacity = 0x7f0a01c5;

}
