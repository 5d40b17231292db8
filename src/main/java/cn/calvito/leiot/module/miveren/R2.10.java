package cn.calvito.leiot.module.miveren;

import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;

/**
 * Holds int constants grouped by resource kind in nested classes. Each field is static final and
 * set to a literal, so the compiler inlines the value into every class that reads it. Code
 * compiled against an older copy keeps the old number until it is recompiled, so a changed value
 * only takes effect in callers built after the change.
 */
public final class R2 {

    /**
     * View id constants, numbered 2901 to 2923 in declaration order with no gaps. The entries
     * appear in sorted name order, with upper-case names before lower-case ones. Adding a field in
     * the middle means choosing a number not already taken here or in the other nested classes,
     * not renumbering the ones that follow.
     */
    public static final class id {
        @IdRes
        public static final int ALT = 2901;
        @IdRes
        public static final int BOTTOM_END = 2902;
        @IdRes
        public static final int BOTTOM_START = 2903;
        @IdRes
        public static final int CTRL = 2904;
        @IdRes
        public static final int FUNCTION = 2905;
        @IdRes
        public static final int FixedBehind = 2906;
        @IdRes
        public static final int FixedFront = 2907;
        @IdRes
        public static final int META = 2908;
        @IdRes
        public static final int MatchLayout = 2909;
        @IdRes
        public static final int NO_DEBUG = 2910;
        @IdRes
        public static final int SHIFT = 2911;
        @IdRes
        public static final int SHOW_ALL = 2912;
        @IdRes
        public static final int SHOW_PATH = 2913;
        @IdRes
        public static final int SHOW_PROGRESS = 2914;
        @IdRes
        public static final int SYM = 2915;
        @IdRes
        public static final int Scale = 2916;
        @IdRes
        public static final int TOP_END = 2917;
        @IdRes
        public static final int TOP_START = 2918;
        @IdRes
        public static final int Translate = 2919;
        @IdRes
        public static final int accelerate = 2920;
        @IdRes
        public static final int accessibility_action_clickable_span = 2921;
        @IdRes
        public static final int accessibility_custom_action_0 = 2922;
        @IdRes
        public static final int accessibility_custom_action_1 = 2923;
    }

    /**
     * Integer resource constants, numbered 3891 to 3916 in declaration order. The range ends one
     * below the first layout value, so a new entry appended here would collide with layout unless
     * the numbering of one class moves.
     */
    public static final class integer {

        @IntegerRes
        public static final int abc_config_activityDefaultDur = 3891;
        @IntegerRes
        public static final int abc_config_activityShortDur = 3892;
        @IntegerRes
        public static final int abc_max_action_buttons = 3893;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 3894;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 3895;
        @IntegerRes
        public static final int cancel_button_image_alpha = 3896;
        @IntegerRes
        public static final int config_tooltipAnimTime = 3897;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 3898;
        @IntegerRes
        public static final int design_tab_indicator_anim_duration_ms = 3899;
        @IntegerRes
        public static final int hide_password_duration = 3900;
        @IntegerRes
        public static final int mtrl_badge_max_character_count = 3901;
        @IntegerRes
        public static final int mtrl_btn_anim_delay_ms = 3902;
        @IntegerRes
        public static final int mtrl_btn_anim_duration_ms = 3903;
        @IntegerRes
        public static final int mtrl_calendar_header_orientation = 3904;
        @IntegerRes
        public static final int mtrl_calendar_selection_text_lines = 3905;
        @IntegerRes
        public static final int mtrl_calendar_year_selector_span = 3906;
        @IntegerRes
        public static final int mtrl_card_anim_delay_ms = 3907;
        @IntegerRes
        public static final int mtrl_card_anim_duration_ms = 3908;
        @IntegerRes
        public static final int mtrl_chip_anim_duration = 3909;
        @IntegerRes
        public static final int mtrl_tab_indicator_anim_duration_ms = 3910;
        @IntegerRes
        public static final int photos_columns_easy_photos = 3911;
        @IntegerRes
        public static final int sd_close_animation_duration = 3912;
        @IntegerRes
        public static final int sd_open_animation_duration = 3913;
        @IntegerRes
        public static final int sd_rotate_animation_duration = 3914;
        @IntegerRes
        public static final int show_password_duration = 3915;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 3916;

    }

    /**
     * Layout resource constants, numbered 3917 to 4167 in declaration order and following directly
     * after the last integer value. Every entry uses the next number, so the 251 fields map
     * one-to-one onto that range.
     */
    public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 3917;
        @LayoutRes
        public static final int abc_action_bar_up_container = 3918;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 3919;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 3920;
        @LayoutRes
        public static final int abc_action_menu_layout = 3921;
        @LayoutRes
        public static final int abc_action_mode_bar = 3922;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 3923;
        @LayoutRes
        public static final int abc_activity_chooser_view = 3924;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 3925;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 3926;
        @LayoutRes
        public static final int abc_alert_dialog_material = 3927;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 3928;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 3929;
        @LayoutRes
        public static final int abc_dialog_title_material = 3930;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 3931;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 3932;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 3933;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 3934;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 3935;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 3936;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 3937;
        @LayoutRes
        public static final int abc_screen_content_include = 3938;
        @LayoutRes
        public static final int abc_screen_simple = 3939;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 3940;
        @LayoutRes
        public static final int abc_screen_toolbar = 3941;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 3942;
        @LayoutRes
        public static final int abc_search_view = 3943;
        @LayoutRes
        public static final int abc_select_dialog_material = 3944;
        @LayoutRes
        public static final int abc_tooltip = 3945;
        @LayoutRes
        public static final int activity_easy_photos = 3946;
        @LayoutRes
        public static final int activity_preview_easy_photos = 3947;
        @LayoutRes
        public static final int activity_puzzle_easy_photos = 3948;
        @LayoutRes
        public static final int activity_puzzle_selector_easy_photos = 3949;
        @LayoutRes
        public static final int camera = 3950;
        @LayoutRes
        public static final int custom_dialog = 3951;
        @LayoutRes
        public static final int cv_layout_calendar_view = 3952;
        @LayoutRes
        public static final int cv_week_bar = 3953;
        @LayoutRes
        public static final int design_bottom_navigation_item = 3954;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 3955;
        @LayoutRes
        public static final int design_layout_snackbar = 3956;
        @LayoutRes
        public static final int design_layout_snackbar_include = 3957;
        @LayoutRes
        public static final int design_layout_tab_icon = 3958;
        @LayoutRes
        public static final int design_layout_tab_text = 3959;
        @LayoutRes
        public static final int design_menu_item_action_area = 3960;
        @LayoutRes
        public static final int design_navigation_item = 3961;
        @LayoutRes
        public static final int design_navigation_item_header = 3962;
        @LayoutRes
        public static final int design_navigation_item_separator = 3963;
        @LayoutRes
        public static final int design_navigation_item_subheader = 3964;
        @LayoutRes
        public static final int design_navigation_menu = 3965;
        @LayoutRes
        public static final int design_navigation_menu_item = 3966;
        @LayoutRes
        public static final int design_text_input_end_icon = 3967;
        @LayoutRes
        public static final int design_text_input_password_icon = 3968;
        @LayoutRes
        public static final int design_text_input_start_icon = 3969;
        @LayoutRes
        public static final int dialog_group_control = 3970;
        @LayoutRes
        public static final int dialog_ir_remote_setting = 3971;
        @LayoutRes
        public static final int dialog_light_control = 3972;
        @LayoutRes
        public static final int dialog_light_type = 3973;
        @LayoutRes
        public static final int dialog_special_scene_device = 3974;
        @LayoutRes
        public static final int dialog_special_scene_perset = 3975;
        @LayoutRes
        public static final int dialog_special_scene_scene = 3976;
        @LayoutRes
        public static final int dialog_tran_time = 3977;
        @LayoutRes
        public static final int dialog_zgb = 3978;
        @LayoutRes
        public static final int fragment_capture = 3979;
        @LayoutRes
        public static final int fragment_dialog_all = 3980;
        @LayoutRes
        public static final int fragment_dialog_chd = 3981;
        @LayoutRes
        public static final int fragment_dialog_curtain = 3982;
        @LayoutRes
        public static final int fragment_dialog_light = 3983;
        @LayoutRes
        public static final int fragment_dialog_ltd = 3984;
        @LayoutRes
        public static final int fragment_dialog_switch = 3985;
        @LayoutRes
        public static final int fragment_preview_easy_photos = 3986;
        @LayoutRes
        public static final int fragment_room_select_devices = 3987;
        @LayoutRes
        public static final int fragment_text_sticker_easy_photos = 3988;
        @LayoutRes
        public static final int include_viewpager = 3989;
        @LayoutRes
        public static final int isb_indicator = 3990;
        @LayoutRes
        public static final int item_ad_easy_photos = 3991;
        @LayoutRes
        public static final int item_business_scene = 3992;
        @LayoutRes
        public static final int item_camera_easy_photos = 3993;
        @LayoutRes
        public static final int item_common_group = 3994;
        @LayoutRes
        public static final int item_common_item_parent_select2 = 3995;
        @LayoutRes
        public static final int item_common_item_select = 3996;
        @LayoutRes
        public static final int item_common_item_select2 = 3997;
        @LayoutRes
        public static final int item_common_item_select3 = 3998;
        @LayoutRes
        public static final int item_common_obj = 3999;
        @LayoutRes
        public static final int item_device_ota = 4000;
        @LayoutRes
        public static final int item_dialog_album_items_easy_photos = 4001;
        @LayoutRes
        public static final int item_firmware = 4002;
        @LayoutRes
        public static final int item_le_remote = 4003;
        @LayoutRes
        public static final int item_ota_device_pid = 4004;
        @LayoutRes
        public static final int item_preview_photo_easy_photos = 4005;
        @LayoutRes
        public static final int item_preview_selected_photos_easy_photos = 4006;
        @LayoutRes
        public static final int item_puzzle_easy_photos = 4007;
        @LayoutRes
        public static final int item_puzzle_selector_easy_photos = 4008;
        @LayoutRes
        public static final int item_puzzle_selector_preview_easy_photos = 4009;
        @LayoutRes
        public static final int item_room_device = 4010;
        @LayoutRes
        public static final int item_rv_photos_easy_photos = 4011;
        @LayoutRes
        public static final int item_scene_select_device = 4012;
        @LayoutRes
        public static final int item_select_device = 4013;
        @LayoutRes
        public static final int item_select_device2 = 4014;
        @LayoutRes
        public static final int item_text_sticker_easy_photos = 4015;
        @LayoutRes
        public static final int item_timer = 4016;
        @LayoutRes
        public static final int item_unpair_device = 4017;
        @LayoutRes
        public static final int leak_canary_display_leak = 4018;
        @LayoutRes
        public static final int leak_canary_heap_dump_toast = 4019;
        @LayoutRes
        public static final int leak_canary_leak_row = 4020;
        @LayoutRes
        public static final int leak_canary_ref_row = 4021;
        @LayoutRes
        public static final int leak_canary_ref_top_row = 4022;
        @LayoutRes
        public static final int loading_row = 4023;
        @LayoutRes
        public static final int material_chip_input_combo = 4024;
        @LayoutRes
        public static final int material_clock_display = 4025;
        @LayoutRes
        public static final int material_clock_display_divider = 4026;
        @LayoutRes
        public static final int material_clock_period_toggle = 4027;
        @LayoutRes
        public static final int material_clock_period_toggle_land = 4028;
        @LayoutRes
        public static final int material_clockface_textview = 4029;
        @LayoutRes
        public static final int material_clockface_view = 4030;
        @LayoutRes
        public static final int material_radial_view_group = 4031;
        @LayoutRes
        public static final int material_textinput_timepicker = 4032;
        @LayoutRes
        public static final int material_time_chip = 4033;
        @LayoutRes
        public static final int material_time_input = 4034;
        @LayoutRes
        public static final int material_timepicker = 4035;
        @LayoutRes
        public static final int material_timepicker_dialog = 4036;
        @LayoutRes
        public static final int material_timepicker_textinput_display = 4037;
        @LayoutRes
        public static final int md_dialog_basic = 4038;
        @LayoutRes
        public static final int md_dialog_basic_check = 4039;
        @LayoutRes
        public static final int md_dialog_custom = 4040;
        @LayoutRes
        public static final int md_dialog_input = 4041;
        @LayoutRes
        public static final int md_dialog_input_check = 4042;
        @LayoutRes
        public static final int md_dialog_list = 4043;
        @LayoutRes
        public static final int md_dialog_list_check = 4044;
        @LayoutRes
        public static final int md_dialog_progress = 4045;
        @LayoutRes
        public static final int md_dialog_progress_indeterminate = 4046;
        @LayoutRes
        public static final int md_dialog_progress_indeterminate_horizontal = 4047;
        @LayoutRes
        public static final int md_listitem = 4048;
        @LayoutRes
        public static final int md_listitem_multichoice = 4049;
        @LayoutRes
        public static final int md_listitem_singlechoice = 4050;
        @LayoutRes
        public static final int md_stub_actionbuttons = 4051;
        @LayoutRes
        public static final int md_stub_progress = 4052;
        @LayoutRes
        public static final int md_stub_progress_indeterminate = 4053;
        @LayoutRes
        public static final int md_stub_progress_indeterminate_horizontal = 4054;
        @LayoutRes
        public static final int md_stub_titleframe = 4055;
        @LayoutRes
        public static final int md_stub_titleframe_lesspadding = 4056;
        @LayoutRes
        public static final int mtrl_alert_dialog = 4057;
        @LayoutRes
        public static final int mtrl_alert_dialog_actions = 4058;
        @LayoutRes
        public static final int mtrl_alert_dialog_title = 4059;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_item = 4060;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice = 4061;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice = 4062;
        @LayoutRes
        public static final int mtrl_calendar_day = 4063;
        @LayoutRes
        public static final int mtrl_calendar_day_of_week = 4064;
        @LayoutRes
        public static final int mtrl_calendar_days_of_week = 4065;
        @LayoutRes
        public static final int mtrl_calendar_horizontal = 4066;
        @LayoutRes
        public static final int mtrl_calendar_month = 4067;
        @LayoutRes
        public static final int mtrl_calendar_month_labeled = 4068;
        @LayoutRes
        public static final int mtrl_calendar_month_navigation = 4069;
        @LayoutRes
        public static final int mtrl_calendar_months = 4070;
        @LayoutRes
        public static final int mtrl_calendar_vertical = 4071;
        @LayoutRes
        public static final int mtrl_calendar_year = 4072;
        @LayoutRes
        public static final int mtrl_layout_snackbar = 4073;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include = 4074;
        @LayoutRes
        public static final int mtrl_picker_actions = 4075;
        @LayoutRes
        public static final int mtrl_picker_dialog = 4076;
        @LayoutRes
        public static final int mtrl_picker_fullscreen = 4077;
        @LayoutRes
        public static final int mtrl_picker_header_dialog = 4078;
        @LayoutRes
        public static final int mtrl_picker_header_fullscreen = 4079;
        @LayoutRes
        public static final int mtrl_picker_header_selection_text = 4080;
        @LayoutRes
        public static final int mtrl_picker_header_title_text = 4081;
        @LayoutRes
        public static final int mtrl_picker_header_toggle = 4082;
        @LayoutRes
        public static final int mtrl_picker_text_input_date = 4083;
        @LayoutRes
        public static final int mtrl_picker_text_input_date_range = 4084;
        @LayoutRes
        public static final int notification_action = 4085;
        @LayoutRes
        public static final int notification_action_tombstone = 4086;
        @LayoutRes
        public static final int notification_media_action = 4087;
        @LayoutRes
        public static final int notification_media_cancel_action = 4088;
        @LayoutRes
        public static final int notification_template_big_media = 4089;
        @LayoutRes
        public static final int notification_template_big_media_custom = 4090;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 4091;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 4092;
        @LayoutRes
        public static final int notification_template_custom_big = 4093;
        @LayoutRes
        public static final int notification_template_icon_group = 4094;
        @LayoutRes
        public static final int notification_template_lines = 4095;
        @LayoutRes
        public static final int notification_template_lines_media = 4096;
        @LayoutRes
        public static final int notification_template_media = 4097;
        @LayoutRes
        public static final int notification_template_media_custom = 4098;
        @LayoutRes
        public static final int notification_template_part_chronometer = 4099;
        @LayoutRes
        public static final int notification_template_part_time = 4100;
        @LayoutRes
        public static final int pager_light_light2 = 4101;
        @LayoutRes
        public static final int pager_light_setting = 4102;
        @LayoutRes
        public static final int pager_light_time = 4103;
        @LayoutRes
        public static final int permission_dialog_wait = 4104;
        @LayoutRes
        public static final int popupwindow = 4105;
        @LayoutRes
        public static final int public_activity_bg = 4106;
        @LayoutRes
        public static final int public_activity_web = 4107;
        @LayoutRes
        public static final int public_appcompat_activity = 4108;
        @LayoutRes
        public static final int public_az_list_item = 4109;
        @LayoutRes
        public static final int public_dialog_loading_with_nothing = 4110;
        @LayoutRes
        public static final int public_dialog_porgress = 4111;
        @LayoutRes
        public static final int public_include_title = 4112;
        @LayoutRes
        public static final int public_item_bottom_bar = 4113;
        @LayoutRes
        public static final int public_item_top_device = 4114;
        @LayoutRes
        public static final int public_layout_auto_edit_text = 4115;
        @LayoutRes
        public static final int public_layout_edit_text = 4116;
        @LayoutRes
        public static final int sd_fab_with_label_view = 4117;
        @LayoutRes
        public static final int select_dialog_item_material = 4118;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 4119;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 4120;
        @LayoutRes
        public static final int sig_activity_add_scene_kz = 4121;
        @LayoutRes
        public static final int sig_activity_detail_ld_power_setting = 4122;
        @LayoutRes
        public static final int sig_activity_detail_le_remote = 4123;
        @LayoutRes
        public static final int sig_activity_detail_other_setting = 4124;
        @LayoutRes
        public static final int sig_activity_detail_pair_setting = 4125;
        @LayoutRes
        public static final int sig_activity_detail_power_on_setting = 4126;
        @LayoutRes
        public static final int sig_activity_group_list = 4127;
        @LayoutRes
        public static final int sig_activity_light = 4128;
        @LayoutRes
        public static final int sig_activity_main = 4129;
        @LayoutRes
        public static final int sig_activity_ota_detail = 4130;
        @LayoutRes
        public static final int sig_activity_ota_firmware = 4131;
        @LayoutRes
        public static final int sig_activity_ota_scan = 4132;
        @LayoutRes
        public static final int sig_activity_room_detail = 4133;
        @LayoutRes
        public static final int sig_activity_select_devices = 4134;
        @LayoutRes
        public static final int sig_activity_select_devices_and_select_status = 4135;
        @LayoutRes
        public static final int sig_activity_special_new_scene = 4136;
        @LayoutRes
        public static final int sig_activity_special_new_scene_detail = 4137;
        @LayoutRes
        public static final int sig_item_app_new_speical_scene = 4138;
        @LayoutRes
        public static final int sig_item_base_device = 4139;
        @LayoutRes
        public static final int sig_item_common_group = 4140;
        @LayoutRes
        public static final int sig_item_new_special_scene_acion = 4141;
        @LayoutRes
        public static final int sig_item_tuya_scene = 4142;
        @LayoutRes
        public static final int sig_pager_add_sig_one = 4143;
        @LayoutRes
        public static final int sig_pager_provision_devices = 4144;
        @LayoutRes
        public static final int sig_pager_room = 4145;
        @LayoutRes
        public static final int sig_pager_scan_devices = 4146;
        @LayoutRes
        public static final int sig_scan_unprovision_device = 4147;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 4148;
        @LayoutRes
        public static final int test_action_chip = 4149;
        @LayoutRes
        public static final int test_chip_zero_corner_radius = 4150;
        @LayoutRes
        public static final int test_design_checkbox = 4151;
        @LayoutRes
        public static final int test_design_radiobutton = 4152;
        @LayoutRes
        public static final int test_reflow_chipgroup = 4153;
        @LayoutRes
        public static final int test_toolbar = 4154;
        @LayoutRes
        public static final int test_toolbar_custom_background = 4155;
        @LayoutRes
        public static final int test_toolbar_elevation = 4156;
        @LayoutRes
        public static final int test_toolbar_surface = 4157;
        @LayoutRes
        public static final int text_view_with_line_height_from_appearance = 4158;
        @LayoutRes
        public static final int text_view_with_line_height_from_layout = 4159;
        @LayoutRes
        public static final int text_view_with_line_height_from_style = 4160;
        @LayoutRes
        public static final int text_view_with_theme_line_height = 4161;
        @LayoutRes
        public static final int text_view_without_line_height = 4162;
        /**
         * This field and select_dialog_item_material hold different numbers even though both name
         * dialog-related layouts. Each field is a separate identifier, and reusing a value between
         * them would make the two indistinguishable.
         */
        @LayoutRes
        public static final int tooltip = 4163;
        @LayoutRes
        public static final int tuya_dialog_zgb = 4164;
        @LayoutRes
        public static final int tuya_layout_special_fun = 4165;
        @LayoutRes
        public static final int upush_bar_image_notification = 4166;
        /**
         * Last constant of the class, at 4167. A layout added after it would take 4168, which is
         * not used by any other nested class here.
         */
        @LayoutRes
        public static final int upush_notification = 4167;
    }
}
