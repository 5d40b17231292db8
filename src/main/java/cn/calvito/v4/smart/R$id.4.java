package cn.calvito.v4.smart;

/**
 * Identifiers for views and view tags in this package, one int per name. Each field is a static
 * final int initialised with a literal, so Java treats it as a compile-time constant and copies
 * the number into every class that reads it. A changed value therefore reaches only classes
 * compiled after the change. All values share the top byte 0x7f and must stay distinct, because
 * two names with one number would find the same view or overwrite the same tag.
 */
public final class R$id {
    /**
     * Names are in ASCII order and values rise with them, so rl_wifi_item has 0x7f0a0abe and the
     * next name, rl_wifi_link, has 0x7f0a0abf. This order is only a listing convention, not a
     * contract that callers may compute with.
     */
    public static final int rl_wifi_item = 0x7f0a0abe;
    public static final int rl_wifi_link = 0x7f0a0abf;
    public static final int rl_wifi_name = 0x7f0a0ac0;
    public static final int rlv_room_device = 0x7f0a0ac1;
    public static final int rn_frame_file = 0x7f0a0ac2;
    public static final int rn_frame_method = 0x7f0a0ac3;
    /**
     * The rn_redbox_ entries form one group only by their shared prefix. Their values are
     * consecutive, 0x7f0a0ac4 to 0x7f0a0acb, because the names sort together, and not because of
     * any reserved range.
     */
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
    /**
     * row_index_key follows the same naming pattern as a tag key. As a resource ID with top byte
     * 0x7f, it can be passed to View.setTag(int, Object) without being rejected.
     */
    public static final int row_index_key = 0x7f0a0ad4;
    public static final int row_reverse = 0x7f0a0ad5;
    public static final int rsb_zgb = 0x7f0a0ad6;
    /**
     * rv and rv1 below are unrelated IDs, 0x7f0a0ad7 and 0x7f0a0ad8. The trailing digit does not
     * make rv1 an index or offset from rv.
     */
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
    /**
     * Short names such as sans, serif, round and square are only unique ints like every other
     * entry here. The field itself says nothing about fonts or shapes, and whatever a view does
     * with them is decided where the ID is used.
     */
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
     * sbtn_bed_tuili_1 and sbtn_bed_tuili_2 are two independent IDs that merely sit next to each
     * other. Each view must be looked up by its own field.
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
    /**
     * Uppercase letters sort before lowercase, so scrollView (0x7f0a0b6b) comes before scrollable
     * (0x7f0a0b6c). It is also far from scrollview (0x7f0a0b6f) below.
     */
    public static final int scrollView = 0x7f0a0b6b;
    public static final int scrollable = 0x7f0a0b6c;
    public static final int scrollable_center = 0x7f0a0b6d;
    public static final int scrollable_match = 0x7f0a0b6e;
    /**
     * This is a different ID from scrollView above; Java names are case-sensitive. findViewById
     * with the wrong one of the pair looks for a different view and returns null if the layout has
     * no view with that ID.
     */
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
    /**
     * This is a separate ID from scrollView and scrollview, not an alias of either; each matches
     * only views declared with this exact name.
     */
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
     * The values for siv_dev_1 to siv_dev_4 happen to be consecutive, 0x7f0a0bf0 to 0x7f0a0bf3.
     * Since that follows only from name order, code should list the four fields by name rather
     * than add a loop counter to siv_dev_1.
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
    /**
     * sms_1 to sms_3 run across a carry in the low bytes: 0x7f0a0bfe, 0x7f0a0bff, then 0x7f0a0c00.
     * They are still one apart; nothing here is grouped by the third byte.
     */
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
    /**
     * This name ends in view_tag, so the value is meant for use as a View.setTag(int, Object) key.
     * It meets the same top-byte rule as the tag_ group below.
     */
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
    public static final int srfl_ble;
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
    /**
     * This ID and the snackbar_ and search_ entries share the same 0x7f0a numbering as the app's
     * own view IDs. A lookup by number cannot tell which screen or library a name belongs to, so
     * code should always go through the field name.
     */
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
    /**
     * This is its own ID, not an alias of swipeRefreshLayout (0x7f0a0c67) or swipe_container
     * (0x7f0a0c68). A view found through one of those names is not found through this one.
     */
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
    /**
     * Fields named tag_ suit View.setTag(int, Object) and View.getTag(int), which accept only
     * resource IDs as keys. The platform rejects a key whose top byte is below 2 with
     * IllegalArgumentException, and every value here has top byte 0x7f. Using one of these fields
     * instead of an ordinary small int such as 1 avoids that exception and avoids clashing with
     * keys used by other code on the same view.
     */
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
    public static final int tag_unhandled_key_listeners = 0x7f0a0c87;

}
