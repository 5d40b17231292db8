package cn.calvito.leiot.module.miveren;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Each field is a static final int with a constant initializer, so it is a compile-time constant
 * that can serve as a switch case label or an annotation argument. Java copies such values into
 * every class that reads them at compile time, so changing a number here only takes effect in
 * callers that are recompiled.
 */
public final class R2 {
  /**
   * Drawable constants are numbered consecutively in name order, from 2394 up to 2481. That is
   * 2481 - 2394 + 1 = 88 values for 88 fields, with no gaps or repeats. Adding or renaming an
   * entry while keeping that run means shifting every number after it, and each caller that
   * inlined an old number keeps that number until it is rebuilt.
   */
  public static final class drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 2394;

    @DrawableRes
    public static final int abc_action_bar_item_background_material = 2395;

    @DrawableRes
    public static final int abc_btn_borderless_material = 2396;

    @DrawableRes
    public static final int abc_btn_check_material = 2397;

    @DrawableRes
    public static final int abc_btn_check_material_anim = 2398;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 2399;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 2400;

    @DrawableRes
    public static final int abc_btn_colored_material = 2401;

    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 2402;

    @DrawableRes
    public static final int abc_btn_radio_material = 2403;

    @DrawableRes
    public static final int abc_btn_radio_material_anim = 2404;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 2405;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 2406;

    @DrawableRes
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2407;

    @DrawableRes
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2408;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2409;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2410;

    @DrawableRes
    public static final int abc_cab_background_internal_bg = 2411;

    @DrawableRes
    public static final int abc_cab_background_top_material = 2412;

    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 2413;

    @DrawableRes
    public static final int abc_control_background_material = 2414;

    @DrawableRes
    public static final int abc_dialog_material_background = 2415;

    @DrawableRes
    public static final int abc_dialog_material_background_dark = 2416;

    @DrawableRes
    public static final int abc_dialog_material_background_light = 2417;

    @DrawableRes
    public static final int abc_edit_text_material = 2418;

    @DrawableRes
    public static final int abc_ic_ab_back_material = 2419;

    @DrawableRes
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2420;

    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 2421;

    @DrawableRes
    public static final int abc_ic_clear_material = 2422;

    @DrawableRes
    public static final int abc_ic_clear_mtrl_alpha = 2423;

    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2424;

    @DrawableRes
    public static final int abc_ic_go_search_api_material = 2425;

    @DrawableRes
    public static final int abc_ic_go_search_api_mtrl_alpha = 2426;

    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2427;

    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 2428;

    @DrawableRes
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2429;

    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 2430;

    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2431;

    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2432;

    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 2433;

    @DrawableRes
    public static final int abc_ic_search_api_material = 2434;

    @DrawableRes
    public static final int abc_ic_search_api_mtrl_alpha = 2435;

    @DrawableRes
    public static final int abc_ic_star_black_16dp = 2436;

    @DrawableRes
    public static final int abc_ic_star_black_36dp = 2437;

    @DrawableRes
    public static final int abc_ic_star_black_48dp = 2438;

    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 2439;

    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 2440;

    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 2441;

    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 2442;

    @DrawableRes
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2443;

    @DrawableRes
    public static final int abc_item_background_holo_dark = 2444;

    @DrawableRes
    public static final int abc_item_background_holo_light = 2445;

    @DrawableRes
    public static final int abc_list_divider_material = 2446;

    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 2447;

    @DrawableRes
    public static final int abc_list_focused_holo = 2448;

    @DrawableRes
    public static final int abc_list_longpressed_holo = 2449;

    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 2450;

    @DrawableRes
    public static final int abc_list_pressed_holo_light = 2451;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 2452;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 2453;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 2454;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 2455;

    @DrawableRes
    public static final int abc_list_selector_holo_dark = 2456;

    @DrawableRes
    public static final int abc_list_selector_holo_light = 2457;

    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2458;

    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 2459;

    @DrawableRes
    public static final int abc_ratingbar_full_material = 2460;

    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 2461;

    @DrawableRes
    public static final int abc_ratingbar_material = 2462;

    @DrawableRes
    public static final int abc_ratingbar_small_material = 2463;

    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 2464;

    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2465;

    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2466;

    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 2467;

    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 2468;

    @DrawableRes
    public static final int abc_seekbar_thumb_material = 2469;

    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 2470;

    @DrawableRes
    public static final int abc_seekbar_track_material = 2471;

    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 2472;

    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 2473;

    @DrawableRes
    public static final int abc_switch_thumb_material = 2474;

    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 2475;

    @DrawableRes
    public static final int abc_tab_indicator_material = 2476;

    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 2477;

    @DrawableRes
    public static final int abc_text_cursor_material = 2478;

    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_dark = 2479;

    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_light = 2480;

    /**
     * This is the top of the drawable run. Any new drawable constant must not reuse 2394 through
     * 2481 or any value in the id run, because two names with one value could not be told apart by
     * a switch or lookup keyed on the int.
     */
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_dark = 2481;
  }

  /**
   * Id constants form a second consecutive run, from 3660 up to 3890. That is 3890 - 3660 + 1 =
   * 231 values for 231 fields. It does not overlap the drawable run, which ends at 2481, so a
   * single int here maps to exactly one name across both nested classes.
   */
  public static final class id {
    @IdRes
    public static final int startToEnd = 3660;

    @IdRes
    public static final int startVertical = 3661;

    @IdRes
    public static final int staticLayout = 3662;

    @IdRes
    public static final int staticPostLayout = 3663;

    @IdRes
    public static final int status_bar_latest_event_content = 3664;

    @IdRes
    public static final int stop = 3665;

    @IdRes
    public static final int stretch = 3666;

    @IdRes
    public static final int submenuarrow = 3667;

    @IdRes
    public static final int submit_area = 3668;

    @IdRes
    public static final int sun = 3669;

    @IdRes
    public static final int tabMode = 3670;

    @IdRes
    public static final int tab_dialog_hcd = 3671;

    @IdRes
    public static final int tab_dialog_light = 3672;

    @IdRes
    public static final int tab_light = 3673;

    @IdRes
    public static final int tab_room = 3674;

    @IdRes
    public static final int tab_room_select_device = 3675;

    @IdRes
    public static final int tag_accessibility_actions = 3676;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 3677;

    @IdRes
    public static final int tag_accessibility_heading = 3678;

    @IdRes
    public static final int tag_accessibility_pane_title = 3679;

    @IdRes
    public static final int tag_screen_reader_focusable = 3680;

    @IdRes
    public static final int tag_transition_group = 3681;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 3682;

    @IdRes
    public static final int tag_unhandled_key_listeners = 3683;

    @IdRes
    public static final int test_checkbox_android_button_tint = 3684;

    @IdRes
    public static final int test_checkbox_app_button_tint = 3685;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 3686;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 3687;

    /**
     * text and text2 are separate constants, 3688 and 3689. Code that picks one by name must not
     * assume they are interchangeable, even though the names differ only by a suffix.
     */
    @IdRes
    public static final int text = 3688;

    @IdRes
    public static final int text2 = 3689;

    @IdRes
    public static final int textSize = 3690;

    @IdRes
    public static final int textSpacerNoButtons = 3691;

    @IdRes
    public static final int textSpacerNoTitle = 3692;

    @IdRes
    public static final int text_input_end_icon = 3693;

    @IdRes
    public static final int text_input_error_icon = 3694;

    @IdRes
    public static final int text_input_password_toggle = 3695;

    @IdRes
    public static final int text_input_start_icon = 3696;

    @IdRes
    public static final int textinput_counter = 3697;

    @IdRes
    public static final int textinput_error = 3698;

    @IdRes
    public static final int textinput_helper_text = 3699;

    @IdRes
    public static final int textinput_placeholder = 3700;

    @IdRes
    public static final int textinput_prefix_text = 3701;

    @IdRes
    public static final int textinput_suffix_text = 3702;

    @IdRes
    public static final int tim_control = 3703;

    @IdRes
    public static final int tim_setting = 3704;

    @IdRes
    public static final int time = 3705;

    @IdRes
    public static final int title = 3706;

    @IdRes
    public static final int titleDividerNoCustom = 3707;

    @IdRes
    public static final int title_template = 3708;

    @IdRes
    public static final int toolbar = 3709;

    @IdRes
    public static final int toolbar_title = 3710;

    /**
     * top, up, vertical, width, wrap and wrap_content are ordinary id values in this run. They are
     * not layout keywords, so comparing them with other ints only matches these exact numbers.
     */
    @IdRes
    public static final int top = 3711;

    @IdRes
    public static final int topPanel = 3712;

    @IdRes
    public static final int touch_outside = 3713;

    @IdRes
    public static final int transition_current_scene = 3714;

    @IdRes
    public static final int transition_layout_save = 3715;

    @IdRes
    public static final int transition_position = 3716;

    @IdRes
    public static final int transition_scene_layoutid_cache = 3717;

    @IdRes
    public static final int transition_transform = 3718;

    @IdRes
    public static final int triangle = 3719;

    @IdRes
    public static final int tuya_iv_drag_handle2 = 3720;

    @IdRes
    public static final int tuya_iv_scene_bg = 3721;

    @IdRes
    public static final int tuya_ll_detail_change_power = 3722;

    @IdRes
    public static final int tuya_ll_detail_debug = 3723;

    @IdRes
    public static final int tuya_ll_detail_dglx = 3724;

    @IdRes
    public static final int tuya_ll_detail_dgpl = 3725;

    @IdRes
    public static final int tuya_ll_detail_jbsj = 3726;

    @IdRes
    public static final int tuya_ll_detail_light_allow_5_pair = 3727;

    @IdRes
    public static final int tuya_ll_detail_light_ld_power = 3728;

    @IdRes
    public static final int tuya_ll_detail_light_power_on = 3729;

    @IdRes
    public static final int tuya_ll_detail_name = 3730;

    @IdRes
    public static final int tuya_ll_detail_ota = 3731;

    @IdRes
    public static final int tuya_ll_detail_other_manger = 3732;

    @IdRes
    public static final int tuya_ll_detail_remote_manger = 3733;

    @IdRes
    public static final int tuya_ll_detail_remote_pair = 3734;

    @IdRes
    public static final int tuya_ll_detail_room = 3735;

    @IdRes
    public static final int tuya_ll_detail_zkb = 3736;

    @IdRes
    public static final int tuya_sb_scene_status = 3737;

    @IdRes
    public static final int tuya_tv_detail_name = 3738;

    @IdRes
    public static final int tuya_tv_detail_remove = 3739;

    @IdRes
    public static final int tuya_tv_detail_reset = 3740;

    @IdRes
    public static final int tuya_tv_detail_room = 3741;

    @IdRes
    public static final int tv_action_target = 3742;

    @IdRes
    public static final int tv_action_time = 3743;

    @IdRes
    public static final int tv_action_type_name = 3744;

    @IdRes
    public static final int tv_add_device_to_room = 3745;

    @IdRes
    public static final int tv_album_items = 3746;

    @IdRes
    public static final int tv_album_name = 3747;

    @IdRes
    public static final int tv_album_photos_count = 3748;

    @IdRes
    public static final int tv_back = 3749;

    @IdRes
    public static final int tv_baohe_status = 3750;

    @IdRes
    public static final int tv_cct_text = 3751;

    @IdRes
    public static final int tv_clear = 3752;

    @IdRes
    public static final int tv_date_1 = 3753;

    @IdRes
    public static final int tv_date_2 = 3754;

    @IdRes
    public static final int tv_device_desc = 3755;

    @IdRes
    public static final int tv_device_mac = 3756;

    @IdRes
    public static final int tv_device_name = 3757;

    @IdRes
    public static final int tv_dialog_all = 3758;

    @IdRes
    public static final int tv_dialog_curtain = 3759;

    @IdRes
    public static final int tv_dialog_hcd = 3760;

    @IdRes
    public static final int tv_dialog_light = 3761;

    @IdRes
    public static final int tv_dialog_ltd = 3762;

    @IdRes
    public static final int tv_dialog_name1 = 3763;

    @IdRes
    public static final int tv_dialog_name2 = 3764;

    @IdRes
    public static final int tv_dialog_switch = 3765;

    @IdRes
    public static final int tv_dis_select_all = 3766;

    @IdRes
    public static final int tv_done = 3767;

    @IdRes
    public static final int tv_edit = 3768;

    @IdRes
    public static final int tv_firmware_1 = 3769;

    @IdRes
    public static final int tv_firmware_2 = 3770;

    @IdRes
    public static final int tv_get_elements = 3771;

    @IdRes
    public static final int tv_group_area = 3772;

    @IdRes
    public static final int tv_group_device_sum = 3773;

    @IdRes
    public static final int tv_group_more_action = 3774;

    @IdRes
    public static final int tv_group_name = 3775;

    @IdRes
    public static final int tv_group_onoff = 3776;

    @IdRes
    public static final int tv_hcd_light = 3777;

    @IdRes
    public static final int tv_hcd_rgb_type = 3778;

    @IdRes
    public static final int tv_hcd_speed = 3779;

    @IdRes
    public static final int tv_le_remote_input = 3780;

    @IdRes
    public static final int tv_le_remote_pair = 3781;

    @IdRes
    public static final int tv_leremote_desc = 3782;

    @IdRes
    public static final int tv_leremote_mac = 3783;

    @IdRes
    public static final int tv_leremote_name = 3784;

    @IdRes
    public static final int tv_light_bright = 3785;

    @IdRes
    public static final int tv_light_dgpl = 3786;

    @IdRes
    public static final int tv_light_onoff_status = 3787;

    @IdRes
    public static final int tv_light_rgb = 3788;

    @IdRes
    public static final int tv_light_sewen = 3789;

    @IdRes
    public static final int tv_light_tran_time = 3790;

    @IdRes
    public static final int tv_message = 3791;

    @IdRes
    public static final int tv_msg = 3792;

    @IdRes
    public static final int tv_not_ready_txt = 3793;

    @IdRes
    public static final int tv_number = 3794;

    @IdRes
    public static final int tv_original = 3795;

    @IdRes
    public static final int tv_ota_state = 3796;

    @IdRes
    public static final int tv_pager_title = 3797;

    @IdRes
    public static final int tv_permission = 3798;

    @IdRes
    public static final int tv_pid_type = 3799;

    @IdRes
    public static final int tv_pid_type2 = 3800;

    @IdRes
    public static final int tv_pid_type_name = 3801;

    @IdRes
    public static final int tv_point = 3802;

    @IdRes
    public static final int tv_preview = 3803;

    @IdRes
    public static final int tv_puzzle = 3804;

    @IdRes
    public static final int tv_reset_num = 3805;

    @IdRes
    public static final int tv_reset_save_txt = 3806;

    @IdRes
    public static final int tv_room_edit_name = 3807;

    @IdRes
    public static final int tv_room_id = 3808;

    @IdRes
    public static final int tv_room_info = 3809;

    @IdRes
    public static final int tv_room_sig_id = 3810;

    @IdRes
    public static final int tv_sample = 3811;

    @IdRes
    public static final int tv_scene_area = 3812;

    @IdRes
    public static final int tv_scene_device_num = 3813;

    @IdRes
    public static final int tv_scene_icon = 3814;

    @IdRes
    public static final int tv_scene_name = 3815;

    @IdRes
    public static final int tv_scene_no = 3816;

    @IdRes
    public static final int tv_select_all = 3817;

    @IdRes
    public static final int tv_select_mode = 3818;

    @IdRes
    public static final int tv_select_status = 3819;

    @IdRes
    public static final int tv_selector = 3820;

    @IdRes
    public static final int tv_showbean_name = 3821;

    @IdRes
    public static final int tv_sig_name = 3822;

    @IdRes
    public static final int tv_sps_desc = 3823;

    @IdRes
    public static final int tv_sps_name = 3824;

    @IdRes
    public static final int tv_sps_perset_aciontime = 3825;

    @IdRes
    public static final int tv_sps_perset_room = 3826;

    @IdRes
    public static final int tv_sps_perset_target = 3827;

    @IdRes
    public static final int tv_sps_perset_time = 3828;

    @IdRes
    public static final int tv_sps_remote_id = 3829;

    @IdRes
    public static final int tv_sps_scene_cloes_time = 3830;

    @IdRes
    public static final int tv_sps_scene_keeptime = 3831;

    @IdRes
    public static final int tv_sps_scene_name = 3832;

    @IdRes
    public static final int tv_sps_scene_time = 3833;

    @IdRes
    public static final int tv_state = 3834;

    @IdRes
    public static final int tv_template = 3835;

    @IdRes
    public static final int tv_text = 3836;

    @IdRes
    public static final int tv_text_sticker = 3837;

    @IdRes
    public static final int tv_time_date = 3838;

    @IdRes
    public static final int tv_time_desc = 3839;

    @IdRes
    public static final int tv_time_detail = 3840;

    @IdRes
    public static final int tv_time_dw = 3841;

    @IdRes
    public static final int tv_time_sq = 3842;

    @IdRes
    public static final int tv_timer_data = 3843;

    @IdRes
    public static final int tv_timer_desc = 3844;

    @IdRes
    public static final int tv_timer_id = 3845;

    @IdRes
    public static final int tv_timer_sum = 3846;

    @IdRes
    public static final int tv_timer_time = 3847;

    @IdRes
    public static final int tv_title = 3848;

    @IdRes
    public static final int tv_tran_time = 3849;

    @IdRes
    public static final int tv_type = 3850;

    @IdRes
    public static final int tv_type_desc = 3851;

    @IdRes
    public static final int tv_type_name = 3852;

    @IdRes
    public static final int tv_unpair_desc = 3853;

    @IdRes
    public static final int tv_unpair_mac = 3854;

    @IdRes
    public static final int tv_unpair_name = 3855;

    @IdRes
    public static final int tv_unpair_name2 = 3856;

    @IdRes
    public static final int tv_unpair_ri = 3857;

    @IdRes
    public static final int tv_unred_num = 3858;

    @IdRes
    public static final int tv_update_1 = 3859;

    @IdRes
    public static final int tv_update_2 = 3860;

    @IdRes
    public static final int tv_ver_file_info = 3861;

    @IdRes
    public static final int tv_ver_info = 3862;

    /**
     * tv_version_no and tv_version_no2 keep adjacent values, 3863 and 3864. Any code that computes
     * one from the other by adding 1 depends on this order staying unchanged.
     */
    @IdRes
    public static final int tv_version_no = 3863;

    @IdRes
    public static final int tv_version_no2 = 3864;

    @IdRes
    public static final int tv_zgb = 3865;

    @IdRes
    public static final int tv_zkb_desc = 3866;

    @IdRes
    public static final int txt_load = 3867;

    @IdRes
    public static final int unchecked = 3868;

    @IdRes
    public static final int uniform = 3869;

    @IdRes
    public static final int unlabeled = 3870;

    @IdRes
    public static final int up = 3871;

    @IdRes
    public static final int upush_notification1 = 3872;

    @IdRes
    public static final int upush_notification2 = 3873;

    @IdRes
    public static final int useLogo = 3874;

    @IdRes
    public static final int v_selector = 3875;

    @IdRes
    public static final int vertical = 3876;

    @IdRes
    public static final int view_offset_helper = 3877;

    @IdRes
    public static final int viewfinder_view = 3878;

    @IdRes
    public static final int visible = 3879;

    @IdRes
    public static final int vp_group_control = 3880;

    @IdRes
    public static final int vp_main_room = 3881;

    @IdRes
    public static final int vp_month = 3882;

    @IdRes
    public static final int vp_room_select_device = 3883;

    @IdRes
    public static final int vp_week = 3884;

    @IdRes
    public static final int width = 3885;

    @IdRes
    public static final int withText = 3886;

    @IdRes
    public static final int withinBounds = 3887;

    @IdRes
    public static final int wrap = 3888;

    /**
     * wrap and wrap_content are distinct ids, 3888 and 3889. A switch that handles both needs two
     * case labels, and merging them into one value would make those labels duplicates, which does
     * not compile.
     */
    @IdRes
    public static final int wrap_content = 3889;

    /**
     * This is the top of the id run. A new id placed after it continues at 3891, and one inserted
     * by name before it pushes every later value up by one.
     */
    @IdRes
    public static final int zero_corner_chip = 3890;
  }
}
