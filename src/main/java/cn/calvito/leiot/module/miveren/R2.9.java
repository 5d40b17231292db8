package cn.calvito.leiot.module.miveren;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Resource ids grouped by resource type. Each field is static final with a literal value, so it is
 * a compile-time constant. That lets it serve where Java requires a constant expression, such as
 * annotation arguments and switch case labels. It also means javac copies the number into every
 * class that reads it, so changing a value here reaches a caller only after that caller is
 * recompiled.
 */
public final class R2 {

  /**
   * The one plurals entry, 4168, sits directly below the first string, 4169, so plurals and
   * strings form one unbroken run of numbers.
   */
  public static final class plurals {
    /**
     * The resource-type annotation lets Android lint flag this id when it is passed where a
     * different resource type is expected, for example to a method annotated for a string
     * resource.
     */
    @PluralsRes
    public static final int mtrl_badge_content_description = 4168;
  }

  /**
   * Strings run from 4169 to 4434, which is 4434 - 4169 + 1 = 266 entries, sorted by name and
   * rising by exactly one each. Adding a name in the middle of this order would renumber every
   * entry after it, while classes compiled earlier would keep the old inlined numbers. No two
   * values in this file are equal, and that must hold: one switch that mixes these constants would
   * not compile with a duplicate case label.
   */
  public static final class string {
    /**
     * The annotation only informs lint and does not change the value. Keep it on every string
     * entry so lint checks cover all of them.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 4169;

    @StringRes
    public static final int abc_action_bar_home_description_format = 4170;

    @StringRes
    public static final int abc_action_bar_home_subtitle_description_format = 4171;

    @StringRes
    public static final int abc_action_bar_up_description = 4172;

    @StringRes
    public static final int abc_action_menu_overflow_description = 4173;

    @StringRes
    public static final int abc_action_mode_done = 4174;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 4175;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 4176;

    @StringRes
    public static final int abc_capital_off = 4177;

    @StringRes
    public static final int abc_capital_on = 4178;

    @StringRes
    public static final int abc_font_family_body_1_material = 4179;

    @StringRes
    public static final int abc_font_family_body_2_material = 4180;

    @StringRes
    public static final int abc_font_family_button_material = 4181;

    @StringRes
    public static final int abc_font_family_caption_material = 4182;

    @StringRes
    public static final int abc_font_family_display_1_material = 4183;

    @StringRes
    public static final int abc_font_family_display_2_material = 4184;

    @StringRes
    public static final int abc_font_family_display_3_material = 4185;

    @StringRes
    public static final int abc_font_family_display_4_material = 4186;

    @StringRes
    public static final int abc_font_family_headline_material = 4187;

    @StringRes
    public static final int abc_font_family_menu_material = 4188;

    @StringRes
    public static final int abc_font_family_subhead_material = 4189;

    @StringRes
    public static final int abc_font_family_title_material = 4190;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 4191;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 4192;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 4193;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 4194;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 4195;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 4196;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 4197;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 4198;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 4199;

    @StringRes
    public static final int abc_prepend_shortcut_label = 4200;

    @StringRes
    public static final int abc_search_hint = 4201;

    @StringRes
    public static final int abc_searchview_description_clear = 4202;

    @StringRes
    public static final int abc_searchview_description_query = 4203;

    @StringRes
    public static final int abc_searchview_description_search = 4204;

    @StringRes
    public static final int abc_searchview_description_submit = 4205;

    @StringRes
    public static final int abc_searchview_description_voice = 4206;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 4207;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 4208;

    @StringRes
    public static final int abc_toolbar_collapse_description = 4209;

    @StringRes
    public static final int allow_pair = 4210;

    @StringRes
    public static final int allow_unpair = 4211;

    @StringRes
    public static final int app_name = 4212;

    @StringRes
    public static final int app_scene_num = 4213;

    @StringRes
    public static final int appbar_scrolling_view_behavior = 4214;

    @StringRes
    public static final int bottom_sheet_behavior = 4215;

    @StringRes
    public static final int bottomsheet_action_expand_halfway = 4216;

    @StringRes
    public static final int camera_temp_file_error_easy_photos = 4217;

    @StringRes
    public static final int cancel_easy_photos = 4218;

    @StringRes
    public static final int character_counter_content_description = 4219;

    @StringRes
    public static final int character_counter_overflowed_content_description = 4220;

    @StringRes
    public static final int character_counter_pattern = 4221;

    @StringRes
    public static final int chip_text = 4222;

    @StringRes
    public static final int clear_text_end_icon_content_description = 4223;

    @StringRes
    public static final int cv_app_name = 4224;

    @StringRes
    public static final int done_easy_photos = 4225;

    @StringRes
    public static final int edit_easy_photos = 4226;

    @StringRes
    public static final int empty_easy_photos = 4227;

    @StringRes
    public static final int error_cannot_assign_addresses = 4228;

    @StringRes
    public static final int error_confirmation_failed = 4229;

    @StringRes
    public static final int error_decryption_failed = 4230;

    @StringRes
    public static final int error_empty_app_key = 4231;

    @StringRes
    public static final int error_empty_iv_index = 4232;

    @StringRes
    public static final int error_empty_key_index = 4233;

    @StringRes
    public static final int error_empty_network_key = 4234;

    @StringRes
    public static final int error_empty_pin = 4235;

    @StringRes
    public static final int error_empty_unicast_address = 4236;

    @StringRes
    public static final int error_icon_content_description = 4237;

    @StringRes
    public static final int error_invalid_format = 4238;

    @StringRes
    public static final int error_invalid_iv_index = 4239;

    @StringRes
    public static final int error_invalid_key_index = 4240;

    @StringRes
    public static final int error_invalid_pdu = 4241;

    @StringRes
    public static final int error_prohibited = 4242;

    @StringRes
    public static final int error_rfu = 4243;

    @StringRes
    public static final int error_unexpected_error = 4244;

    @StringRes
    public static final int exposed_dropdown_menu_content_description = 4245;

    @StringRes
    public static final int fab_transformation_scrim_behavior = 4246;

    @StringRes
    public static final int fab_transformation_sheet_behavior = 4247;

    @StringRes
    public static final int fri = 4248;

    @StringRes
    public static final int gif_easy_photos = 4249;

    @StringRes
    public static final int has_send_txt = 4250;

    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 4251;

    @StringRes
    public static final int icon_content_description = 4252;

    @StringRes
    public static final int item_view_role_description = 4253;

    @StringRes
    public static final int leak_canary_analysis_failed = 4254;

    @StringRes
    public static final int leak_canary_class_has_leaked = 4255;

    @StringRes
    public static final int leak_canary_could_not_save_text = 4256;

    @StringRes
    public static final int leak_canary_could_not_save_title = 4257;

    @StringRes
    public static final int leak_canary_delete = 4258;

    @StringRes
    public static final int leak_canary_delete_all = 4259;

    @StringRes
    public static final int leak_canary_delete_all_leaks_title = 4260;

    @StringRes
    public static final int leak_canary_display_activity_label = 4261;

    @StringRes
    public static final int leak_canary_excluded_row = 4262;

    @StringRes
    public static final int leak_canary_failure_report = 4263;

    @StringRes
    public static final int leak_canary_leak_excluded = 4264;

    @StringRes
    public static final int leak_canary_leak_list_title = 4265;

    @StringRes
    public static final int leak_canary_no_leak_text = 4266;

    @StringRes
    public static final int leak_canary_no_leak_title = 4267;

    @StringRes
    public static final int leak_canary_notification_channel = 4268;

    @StringRes
    public static final int leak_canary_notification_message = 4269;

    @StringRes
    public static final int leak_canary_permission_not_granted = 4270;

    @StringRes
    public static final int leak_canary_permission_notification_text = 4271;

    @StringRes
    public static final int leak_canary_permission_notification_title = 4272;

    @StringRes
    public static final int leak_canary_share_heap_dump = 4273;

    @StringRes
    public static final int leak_canary_share_leak = 4274;

    @StringRes
    public static final int leak_canary_share_with = 4275;

    @StringRes
    public static final int leak_canary_storage_permission_activity_label = 4276;

    @StringRes
    public static final int leak_canary_toast_heap_dump = 4277;

    @StringRes
    public static final int lock_txt = 4278;

    @StringRes
    public static final int material_clock_display_divider = 4279;

    @StringRes
    public static final int material_clock_toggle_content_description = 4280;

    @StringRes
    public static final int material_hour_selection = 4281;

    @StringRes
    public static final int material_hour_suffix = 4282;

    @StringRes
    public static final int material_minute_selection = 4283;

    @StringRes
    public static final int material_minute_suffix = 4284;

    @StringRes
    public static final int material_slider_range_end = 4285;

    @StringRes
    public static final int material_slider_range_start = 4286;

    @StringRes
    public static final int material_timepicker_am = 4287;

    @StringRes
    public static final int material_timepicker_clock_mode_description = 4288;

    @StringRes
    public static final int material_timepicker_hour = 4289;

    @StringRes
    public static final int material_timepicker_minute = 4290;

    @StringRes
    public static final int material_timepicker_pm = 4291;

    @StringRes
    public static final int material_timepicker_select_time = 4292;

    @StringRes
    public static final int material_timepicker_text_input_mode_description = 4293;

    @StringRes
    public static final int mon = 4294;

    @StringRes
    public static final int msg_no_camera_easy_photos = 4295;

    @StringRes
    public static final int mtrl_badge_numberless_content_description = 4296;

    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 4297;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 4298;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 4299;

    @StringRes
    public static final int mtrl_picker_a11y_next_month = 4300;

    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 4301;

    @StringRes
    public static final int mtrl_picker_announce_current_selection = 4302;

    @StringRes
    public static final int mtrl_picker_cancel = 4303;

    @StringRes
    public static final int mtrl_picker_confirm = 4304;

    @StringRes
    public static final int mtrl_picker_date_header_selected = 4305;

    @StringRes
    public static final int mtrl_picker_date_header_title = 4306;

    @StringRes
    public static final int mtrl_picker_date_header_unselected = 4307;

    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 4308;

    @StringRes
    public static final int mtrl_picker_invalid_format = 4309;

    @StringRes
    public static final int mtrl_picker_invalid_format_example = 4310;

    @StringRes
    public static final int mtrl_picker_invalid_format_use = 4311;

    @StringRes
    public static final int mtrl_picker_invalid_range = 4312;

    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 4313;

    @StringRes
    public static final int mtrl_picker_out_of_range = 4314;

    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 4315;

    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 4316;

    @StringRes
    public static final int mtrl_picker_range_header_selected = 4317;

    @StringRes
    public static final int mtrl_picker_range_header_title = 4318;

    @StringRes
    public static final int mtrl_picker_range_header_unselected = 4319;

    @StringRes
    public static final int mtrl_picker_save = 4320;

    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 4321;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 4322;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 4323;

    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 4324;

    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 4325;

    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 4326;

    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 4327;

    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 4328;

    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 4329;

    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 4330;

    @StringRes
    public static final int no_photos_easy_photos = 4331;

    @StringRes
    public static final int original_easy_photos = 4332;

    @StringRes
    public static final int password_toggle_content_description = 4333;

    @StringRes
    public static final int path_password_eye = 4334;

    @StringRes
    public static final int path_password_eye_mask_strike_through = 4335;

    @StringRes
    public static final int path_password_eye_mask_visible = 4336;

    @StringRes
    public static final int path_password_strike_through = 4337;

    @StringRes
    public static final int permission_name_activity_recognition = 4338;

    @StringRes
    public static final int permission_name_calendar = 4339;

    @StringRes
    public static final int permission_name_call_log = 4340;

    @StringRes
    public static final int permission_name_camera = 4341;

    @StringRes
    public static final int permission_name_contacts = 4342;

    @StringRes
    public static final int permission_name_location = 4343;

    @StringRes
    public static final int permission_name_microphone = 4344;

    @StringRes
    public static final int permission_name_phone = 4345;

    @StringRes
    public static final int permission_name_sensors = 4346;

    @StringRes
    public static final int permission_name_sms = 4347;

    @StringRes
    public static final int permission_name_storage = 4348;

    @StringRes
    public static final int permission_requesting = 4349;

    @StringRes
    public static final int permissions_again_easy_photos = 4350;

    @StringRes
    public static final int permissions_die_easy_photos = 4351;

    @StringRes
    public static final int picture_selection_easy_photos = 4352;

    @StringRes
    public static final int preview_current_number_easy_photos = 4353;

    @StringRes
    public static final int public_app_name = 4354;

    @StringRes
    public static final int public_connect_error = 4355;

    @StringRes
    public static final int public_haode = 4356;

    @StringRes
    public static final int public_hint_device_offline = 4357;

    @StringRes
    public static final int public_i_kown = 4358;

    @StringRes
    public static final int public_loading = 4359;

    @StringRes
    public static final int public_module_name = 4360;

    @StringRes
    public static final int public_refreshing = 4361;

    @StringRes
    public static final int public_refreshing_plz_wait = 4362;

    @StringRes
    public static final int public_smart_gateway = 4363;

    @StringRes
    public static final int public_tips = 4364;

    @StringRes
    public static final int puzzle_easy_photos = 4365;

    @StringRes
    public static final int sat = 4366;

    @StringRes
    public static final int search_menu_title = 4367;

    @StringRes
    public static final int select_puzzle_photos = 4368;

    @StringRes
    public static final int selector_action_done_easy_photos = 4369;

    @StringRes
    public static final int selector_easy_photos = 4370;

    @StringRes
    public static final int selector_folder_all_easy_photos = 4371;

    @StringRes
    public static final int selector_folder_all_video_photo_easy_photos = 4372;

    @StringRes
    public static final int selector_folder_video_easy_photos = 4373;

    @StringRes
    public static final int selector_image_size_error_easy_photos = 4374;

    @StringRes
    public static final int selector_image_type_error_easy_photos = 4375;

    @StringRes
    public static final int selector_permission_error_easy_photos = 4376;

    @StringRes
    public static final int selector_preview_easy_photos = 4377;

    @StringRes
    public static final int selector_reach_max_hint_easy_photos = 4378;

    @StringRes
    public static final int selector_reach_max_image_hint_easy_photos = 4379;

    @StringRes
    public static final int selector_reach_max_video_hint_easy_photos = 4380;

    @StringRes
    public static final int sig_light = 4381;

    @StringRes
    public static final int speeddial_scrolling_view_snackbar_behavior = 4382;

    @StringRes
    public static final int speeddial_snackbar_behavior = 4383;

    @StringRes
    public static final int srl_component_falsify = 4384;

    @StringRes
    public static final int srl_content_empty = 4385;

    @StringRes
    public static final int srl_footer_failed = 4386;

    @StringRes
    public static final int srl_footer_finish = 4387;

    @StringRes
    public static final int srl_footer_loading = 4388;

    @StringRes
    public static final int srl_footer_nothing = 4389;

    @StringRes
    public static final int srl_footer_pulling = 4390;

    @StringRes
    public static final int srl_footer_refreshing = 4391;

    @StringRes
    public static final int srl_footer_release = 4392;

    @StringRes
    public static final int srl_header_failed = 4393;

    @StringRes
    public static final int srl_header_finish = 4394;

    @StringRes
    public static final int srl_header_loading = 4395;

    @StringRes
    public static final int srl_header_pulling = 4396;

    @StringRes
    public static final int srl_header_refreshing = 4397;

    @StringRes
    public static final int srl_header_release = 4398;

    @StringRes
    public static final int srl_header_secondary = 4399;

    @StringRes
    public static final int srl_header_update = 4400;

    @StringRes
    public static final int status_bar_notification_info_overflow = 4401;

    @StringRes
    public static final int sun = 4402;

    @StringRes
    public static final int template_easy_photos = 4403;

    @StringRes
    public static final int text_sticker_date_easy_photos = 4404;

    @StringRes
    public static final int text_sticker_easy_photos = 4405;

    @StringRes
    public static final int text_sticker_hint_easy_photos = 4406;

    @StringRes
    public static final int text_sticker_hint_name_easy_photos = 4407;

    @StringRes
    public static final int thu = 4408;

    @StringRes
    public static final int tue = 4409;

    @StringRes
    public static final int type_air = 4410;

    @StringRes
    public static final int type_all = 4411;

    @StringRes
    public static final int type_camera = 4412;

    @StringRes
    public static final int type_curtain = 4413;

    @StringRes
    public static final int type_debug = 4414;

    @StringRes
    public static final int type_fan = 4415;

    @StringRes
    public static final int type_gw = 4416;

    @StringRes
    public static final int type_hcd = 4417;

    @StringRes
    public static final int type_hotel = 4418;

    @StringRes
    public static final int type_infrared = 4419;

    @StringRes
    public static final int type_infrared_remote = 4420;

    @StringRes
    public static final int type_jdly = 4421;

    @StringRes
    public static final int type_light = 4422;

    @StringRes
    public static final int type_lock = 4423;

    @StringRes
    public static final int type_ltd = 4424;

    @StringRes
    public static final int type_lyj = 4425;

    @StringRes
    public static final int type_other = 4426;

    @StringRes
    public static final int type_remote_socket = 4427;

    @StringRes
    public static final int type_security = 4428;

    @StringRes
    public static final int type_sig_type = 4429;

    @StringRes
    public static final int type_socket = 4430;

    @StringRes
    public static final int un_lock_txt = 4431;

    @StringRes
    public static final int video_easy_photos = 4432;

    @StringRes
    public static final int video_selection_easy_photos = 4433;

    /**
     * Last string, 4434. The next number, 4435, is still far below the first style, 5209, so one
     * more string after this one cannot collide with a style value.
     */
    @StringRes
    public static final int wed = 4434;
  }

  /**
   * Styles run from 5209 to 5244, which is 36 entries, with no values used between 4435 and 5208.
   * An underscore stands where a style name has a dot, so
   * Widget_MaterialComponents_Toolbar_Primary is the style
   * Widget.MaterialComponents.Toolbar.Primary. The name order goes by character code, so
   * capitalised names come before lowercase ones.
   */
  public static final class style {
    /**
     * Marked as a style resource so lint rejects this id where a string or plurals id is expected,
     * and the reverse.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 5209;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar = 5210;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Primary = 5211;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 5212;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Surface = 5213;

    @StyleRes
    public static final int Widget_MaterialComponents_Tooltip = 5214;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar = 5215;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 5216;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 5217;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Large = 5218;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 5219;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 5220;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Small = 5221;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 5222;

    @StyleRes
    public static final int Widget_Support_CoordinatorLayout = 5223;

    /**
     * Sorting by character code puts the capitalised YcCardView entries, 5224 to 5226, after
     * Widget_ and before every lowercase name.
     */
    @StyleRes
    public static final int YcCardView = 5224;

    @StyleRes
    public static final int YcCardView_Dark = 5225;

    @StyleRes
    public static final int YcCardView_Light = 5226;

    /**
     * The first lowercase style name gets 5227, one past YcCardView_Light at 5226, because every
     * capital letter sorts before any lowercase letter.
     */
    @StyleRes
    public static final int leak_canary_LeakCanary_Base = 5227;

    @StyleRes
    public static final int leak_canary_Theme_Transparent = 5228;

    @StyleRes
    public static final int public_Activity_Animation = 5229;

    @StyleRes
    public static final int public_AppTheme = 5230;

    @StyleRes
    public static final int public_AppTheme_ActionBar = 5231;

    @StyleRes
    public static final int public_AppTheme_Dialog = 5232;

    @StyleRes
    public static final int public_AppTheme_Dialog2 = 5233;

    @StyleRes
    public static final int public_AppTheme_TranslucentStatus = 5234;

    @StyleRes
    public static final int public_MyTimePicker = 5235;

    @StyleRes
    public static final int public_Switch_Width_Helight = 5236;

    @StyleRes
    public static final int public_customDialog = 5237;

    @StyleRes
    public static final int public_customDialog2 = 5238;

    @StyleRes
    public static final int public_customDialog3 = 5239;

    @StyleRes
    public static final int public_dialog_inout_anim = 5240;

    @StyleRes
    public static final int public_dialog_inout_anim2 = 5241;

    @StyleRes
    public static final int public_dialog_progress = 5242;

    @StyleRes
    public static final int public_tabLayout = 5243;

    /**
     * Last style and highest value in the file, 5244. A style added after it in name order takes
     * 5245 without renumbering anything above.
     */
    @StyleRes
    public static final int tablayout = 5244;
  }
}
