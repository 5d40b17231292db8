/*
 * Holds a fixed table of named int constants, one per string entry, with no methods and no state
 * beyond these values. The fields are ordered by the alphabetical order of their names, and their
 * values rise strictly from the first field to the last, so no two are equal. Each field is a
 * static final int set to a literal, which makes it a constant variable that Java copies into
 * every class that reads it. A changed value therefore reaches callers only once they are
 * recompiled. Nothing here turns a number into text; the class only gives the numbers names.
 */
package cn.calvito.commonvoice;

/**
 * 资源清单
 */
public final class R$string {
    /**
     * The 27 abc_ fields take consecutive values with no holes: the last, 2131886129, minus the
     * first, 2131886103, is 26, one step for each field after the first. Because every value here
     * is a distinct constant, any of them can serve as a switch case label without a
     * duplicate-label error.
     */
    public static final int abc_action_bar_home_description = 2131886103;
    public static final int abc_action_bar_up_description = 2131886104;
    public static final int abc_action_menu_overflow_description = 2131886105;
    public static final int abc_action_mode_done = 2131886106;
    public static final int abc_activity_chooser_view_see_all = 2131886107;
    public static final int abc_activitychooserview_choose_application = 2131886108;
    public static final int abc_capital_off = 2131886109;
    public static final int abc_capital_on = 2131886110;
    public static final int abc_menu_alt_shortcut_label = 2131886111;
    public static final int abc_menu_ctrl_shortcut_label = 2131886112;
    public static final int abc_menu_delete_shortcut_label = 2131886113;
    public static final int abc_menu_enter_shortcut_label = 2131886114;
    public static final int abc_menu_function_shortcut_label = 2131886115;
    public static final int abc_menu_meta_shortcut_label = 2131886116;
    public static final int abc_menu_shift_shortcut_label = 2131886117;
    public static final int abc_menu_space_shortcut_label = 2131886118;
    public static final int abc_menu_sym_shortcut_label = 2131886119;
    public static final int abc_prepend_shortcut_label = 2131886120;
    public static final int abc_search_hint = 2131886121;
    public static final int abc_searchview_description_clear = 2131886122;
    public static final int abc_searchview_description_query = 2131886123;
    public static final int abc_searchview_description_search = 2131886124;
    public static final int abc_searchview_description_submit = 2131886125;
    public static final int abc_searchview_description_voice = 2131886126;
    public static final int abc_shareactionprovider_share_with = 2131886127;
    public static final int abc_shareactionprovider_share_with_application = 2131886128;
    public static final int abc_toolbar_collapse_description = 2131886129;
    /**
     * Values jump here from 2131886129 to 2131886207, so the numbers between belong to no field in
     * this class; names that sit next to each other need not have neighbouring values.
     */
    public static final int allow_pair = 2131886207;
    public static final int allow_unpair = 2131886208;
    /**
     * app_name, cv_app_name and public_app_name are three separate constants (2131886324,
     * 2131887049 and 2131888747), so using one in place of another still compiles but yields a
     * different number.
     */
    public static final int app_name = 2131886324;
    public static final int app_scene_num = 2131886348;
    public static final int appbar_scrolling_view_behavior = 2131886387;
    public static final int bottom_sheet_behavior = 2131886830;
    public static final int bottomsheet_action_expand_halfway = 2131886831;
    /**
     * Fields ending in _easy_photos are not kept together, because alphabetical order of the full
     * name spreads them from here down to video_selection_easy_photos near the end.
     */
    public static final int camera_temp_file_error_easy_photos = 2131886845;
    public static final int cancel_easy_photos = 2131886860;
    public static final int character_counter_content_description = 2131886889;
    public static final int character_counter_overflowed_content_description = 2131886890;
    public static final int character_counter_pattern = 2131886891;
    public static final int chip_text = 2131886896;
    public static final int clear_text_end_icon_content_description = 2131886903;
    public static final int cv_app_name = 2131887049;
    public static final int done_easy_photos = 2131887114;
    public static final int edit_easy_photos = 2131887132;
    public static final int empty_easy_photos = 2131887135;
    public static final int error_icon_content_description = 2131887154;
    public static final int exposed_dropdown_menu_content_description = 2131887223;
    public static final int fab_transformation_scrim_behavior = 2131887228;
    public static final int fab_transformation_sheet_behavior = 2131887229;
    /**
     * fri, mon, sat, sun, thu, tue and wed also sit apart from each other, each placed by the
     * alphabet rather than as one group.
     */
    public static final int fri = 2131887333;
    public static final int gif_easy_photos = 2131887352;
    public static final int has_send_txt = 2131887395;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887404;
    public static final int icon_content_description = 2131887420;
    /**
     * A gap of 800 separates 2131887420 on the line above from 2131888220 here.
     */
    public static final int item_view_role_description = 2131888220;
    public static final int lock_txt = 2131888260;
    /**
     * The material_ fields run from 2131888341 to 2131888346, skip 2131888347 through 2131888351,
     * and then continue from 2131888352 to 2131888360 without holes.
     */
    public static final int material_clock_display_divider = 2131888341;
    public static final int material_clock_toggle_content_description = 2131888342;
    public static final int material_hour_selection = 2131888343;
    public static final int material_hour_suffix = 2131888344;
    public static final int material_minute_selection = 2131888345;
    public static final int material_minute_suffix = 2131888346;
    public static final int material_slider_range_end = 2131888352;
    public static final int material_slider_range_start = 2131888353;
    public static final int material_timepicker_am = 2131888354;
    public static final int material_timepicker_clock_mode_description = 2131888355;
    public static final int material_timepicker_hour = 2131888356;
    public static final int material_timepicker_minute = 2131888357;
    public static final int material_timepicker_pm = 2131888358;
    public static final int material_timepicker_select_time = 2131888359;
    public static final int material_timepicker_text_input_mode_description = 2131888360;
    public static final int mon = 2131888419;
    public static final int msg_no_camera_easy_photos = 2131888425;
    public static final int mtrl_badge_numberless_content_description = 2131888426;
    public static final int mtrl_chip_close_icon_content_description = 2131888427;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131888428;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131888429;
    /**
     * The 31 mtrl_picker_ fields run without a break from 2131888430 to 2131888460 (460 minus 430
     * is 30).
     */
    public static final int mtrl_picker_a11y_next_month = 2131888430;
    public static final int mtrl_picker_a11y_prev_month = 2131888431;
    public static final int mtrl_picker_announce_current_selection = 2131888432;
    public static final int mtrl_picker_cancel = 2131888433;
    public static final int mtrl_picker_confirm = 2131888434;
    public static final int mtrl_picker_date_header_selected = 2131888435;
    public static final int mtrl_picker_date_header_title = 2131888436;
    public static final int mtrl_picker_date_header_unselected = 2131888437;
    public static final int mtrl_picker_day_of_week_column_header = 2131888438;
    public static final int mtrl_picker_invalid_format = 2131888439;
    public static final int mtrl_picker_invalid_format_example = 2131888440;
    public static final int mtrl_picker_invalid_format_use = 2131888441;
    public static final int mtrl_picker_invalid_range = 2131888442;
    public static final int mtrl_picker_navigate_to_year_description = 2131888443;
    public static final int mtrl_picker_out_of_range = 2131888444;
    public static final int mtrl_picker_range_header_only_end_selected = 2131888445;
    public static final int mtrl_picker_range_header_only_start_selected = 2131888446;
    public static final int mtrl_picker_range_header_selected = 2131888447;
    public static final int mtrl_picker_range_header_title = 2131888448;
    public static final int mtrl_picker_range_header_unselected = 2131888449;
    public static final int mtrl_picker_save = 2131888450;
    public static final int mtrl_picker_text_input_date_hint = 2131888451;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131888452;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131888453;
    public static final int mtrl_picker_text_input_day_abbr = 2131888454;
    public static final int mtrl_picker_text_input_month_abbr = 2131888455;
    public static final int mtrl_picker_text_input_year_abbr = 2131888456;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131888457;
    public static final int mtrl_picker_toggle_to_day_selection = 2131888458;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131888459;
    public static final int mtrl_picker_toggle_to_year_selection = 2131888460;
    public static final int no_photos_easy_photos = 2131888512;
    public static final int original_easy_photos = 2131888543;

    /**
     * The constructor is private and empty, so no instance can be created from outside and every
     * access goes through the static fields. Its place among the fields does not affect their
     * values, which are fixed literals.
     */
    private R$string() {
    }

    public static final int password_toggle_content_description = 2131888607;
    /**
     * The values 2131888608 and 2131888609 lie between password_toggle_content_description and
     * path_password_eye and belong to no field here.
     */
    public static final int path_password_eye = 2131888610;
    public static final int path_password_eye_mask_strike_through = 2131888611;
    public static final int path_password_eye_mask_visible = 2131888612;
    public static final int path_password_strike_through = 2131888613;
    /**
     * The eleven permission_name_ fields run from 2131888617 to 2131888627. The next three names
     * carry the run on to 2131888630 before the jump to 2131888672.
     */
    public static final int permission_name_activity_recognition = 2131888617;
    public static final int permission_name_calendar = 2131888618;
    public static final int permission_name_call_log = 2131888619;
    public static final int permission_name_camera = 2131888620;
    public static final int permission_name_contacts = 2131888621;
    public static final int permission_name_location = 2131888622;
    public static final int permission_name_microphone = 2131888623;
    public static final int permission_name_phone = 2131888624;
    public static final int permission_name_sensors = 2131888625;
    public static final int permission_name_sms = 2131888626;
    public static final int permission_name_storage = 2131888627;
    public static final int permission_requesting = 2131888628;
    public static final int permissions_again_easy_photos = 2131888629;
    public static final int permissions_die_easy_photos = 2131888630;
    public static final int picture_selection_easy_photos = 2131888672;
    public static final int preview_current_number_easy_photos = 2131888738;
    /**
     * The public_ fields form one run of eleven values, 2131888747 through 2131888757.
     */
    public static final int public_app_name = 2131888747;
    public static final int public_connect_error = 2131888748;
    public static final int public_haode = 2131888749;
    public static final int public_hint_device_offline = 2131888750;
    public static final int public_i_kown = 2131888751;
    public static final int public_loading = 2131888752;
    public static final int public_module_name = 2131888753;
    public static final int public_refreshing = 2131888754;
    public static final int public_refreshing_plz_wait = 2131888755;
    public static final int public_smart_gateway = 2131888756;
    public static final int public_tips = 2131888757;
    public static final int puzzle_easy_photos = 2131888772;

    public static final int sat = 2131888836;
    public static final int search_menu_title = 2131889015;
    /**
     * select_puzzle_photos at 2131889021 and selector_action_done_easy_photos at 2131889023 leave
     * 2131889022 unused here. The twelve selector_ fields then run on to 2131889034.
     */
    public static final int select_puzzle_photos = 2131889021;
    public static final int selector_action_done_easy_photos = 2131889023;
    public static final int selector_easy_photos = 2131889024;
    public static final int selector_folder_all_easy_photos = 2131889025;
    public static final int selector_folder_all_video_photo_easy_photos = 2131889026;
    public static final int selector_folder_video_easy_photos = 2131889027;
    public static final int selector_image_size_error_easy_photos = 2131889028;
    public static final int selector_image_type_error_easy_photos = 2131889029;
    public static final int selector_permission_error_easy_photos = 2131889030;
    public static final int selector_preview_easy_photos = 2131889031;
    public static final int selector_reach_max_hint_easy_photos = 2131889032;
    public static final int selector_reach_max_image_hint_easy_photos = 2131889033;
    public static final int selector_reach_max_video_hint_easy_photos = 2131889034;
    /**
     * The srl_ fields hold 17 consecutive values, 2131889123 to 2131889139; the blank lines
     * between them do not break the sequence.
     */
    public static final int srl_component_falsify = 2131889123;
    public static final int srl_content_empty = 2131889124;
    public static final int srl_footer_failed = 2131889125;
    public static final int srl_footer_finish = 2131889126;
    public static final int srl_footer_loading = 2131889127;
    public static final int srl_footer_nothing = 2131889128;
    public static final int srl_footer_pulling = 2131889129;
    public static final int srl_footer_refreshing = 2131889130;

    public static final int srl_footer_release = 2131889131;
    public static final int srl_header_failed = 2131889132;
    public static final int srl_header_finish = 2131889133;

    public static final int srl_header_loading = 2131889134;

    public static final int srl_header_pulling = 2131889135;

    public static final int srl_header_refreshing = 2131889136;

    public static final int srl_header_release = 2131889137;

    public static final int srl_header_secondary = 2131889138;

    public static final int srl_header_update = 2131889139;

    public static final int status_bar_notification_info_overflow = 2131889142;

    public static final int sun = 2131889146;

    public static final int template_easy_photos = 2131889156;

    public static final int text_sticker_date_easy_photos = 2131889159;

    public static final int text_sticker_easy_photos = 2131889160;
    public static final int text_sticker_hint_easy_photos = 2131889161;
    public static final int text_sticker_hint_name_easy_photos = 2131889162;
    public static final int thu = 2131889163;

    public static final int tue = 2131889186;
    /**
     * The largest jump in the file, 1978, comes here, from tue at 2131889186 to type_air at
     * 2131891164. The 21 type_ fields then run without holes to 2131891184.
     */
    public static final int type_air = 2131891164;
    public static final int type_all = 2131891165;
    public static final int type_camera = 2131891166;
    public static final int type_curtain = 2131891167;
    public static final int type_debug = 2131891168;
    public static final int type_fan = 2131891169;
    public static final int type_gw = 2131891170;
    public static final int type_hcd = 2131891171;
    public static final int type_hotel = 2131891172;
    public static final int type_infrared = 2131891173;
    public static final int type_infrared_remote = 2131891174;
    public static final int type_jdly = 2131891175;
    public static final int type_light = 2131891176;
    public static final int type_lock = 2131891177;
    public static final int type_ltd = 2131891178;
    public static final int type_lyj = 2131891179;
    public static final int type_other = 2131891180;
    public static final int type_remote_socket = 2131891181;
    public static final int type_security = 2131891182;
    public static final int type_sig_type = 2131891183;
    public static final int type_socket = 2131891184;
    /**
     * un_lock_txt (2131891236) and lock_txt (2131888260) share a stem but not a fixed offset, so
     * neither value can be worked out from the other.
     */
    public static final int un_lock_txt = 2131891236;

    public static final int video_easy_photos = 2131891272;

    public static final int video_selection_easy_photos = 2131891273;

    /**
     * The voice_ fields are not adjacent in value: 2131891278, 2131891287 and 2131891297 leave
     * gaps of 9 and 10.
     */
    public static final int voice_dialog_title = 2131891278;

    public static final int voice_no_right_to_listener = 2131891287;

    public static final int voice_you_can_say = 2131891297;

    /**
     * wed holds the largest value in the class, 2131891301, and so sits at the top of the
     * ascending sequence.
     */
    public static final int wed = 2131891301;
}
