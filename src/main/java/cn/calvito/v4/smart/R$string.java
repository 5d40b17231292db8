/*
 * Declares a fixed table of named int constants in one final class with no methods, so every use
 * is a plain static field read such as R$string.got_it. Each field is static final with a constant
 * initializer, which makes it a compile-time constant: the Java compiler copies the literal into
 * every class that reads it, so a changed value here only reaches callers once they are recompiled
 * as well. Because the values are constant expressions, callers can use them as switch case
 * labels, where two equal values would be a compile error. Every shown value is distinct, and
 * within each run of consecutive lines the value rises by exactly one per field in the same order
 * as the names. Nothing is computed, cached or shared at run time, and no call order applies.
 */
package cn.calvito.v4.smart;

/**
 * String resource identifier constants.
 */
public final class R$string {
    /**
     * The first run of values starts here and ends at ipc_date_of_album_today. Starting from
     * 0x7f1204ec and adding one per line, its 373 fields end at 0x7f1204ec + 372 = 0x7f120660.
     * Inserting a field mid-run without shifting the ones after it would break that one-step
     * pattern. Reusing a neighbour's value would make two names equal, which also breaks any
     * switch that lists both.
     */
    public static final int gassistant_help_url = 0x7f1204ec;
    public static final int gesture_password_forget = 0x7f1204ed;
    public static final int gesture_password_input_limit = 0x7f1204ee;
    public static final int gesture_password_input_new = 0x7f1204ef;
    public static final int gesture_password_input_original = 0x7f1204f0;
    public static final int gesture_password_reset = 0x7f1204f1;
    public static final int gesture_password_set_successful = 0x7f1204f2;
    public static final int get_audio_track_index_fail = 0x7f1204f3;
    public static final int get_data_failure = 0x7f1204f4;
    public static final int get_the_latest_ui_version = 0x7f1204f5;
    public static final int get_video_track_index_fail = 0x7f1204f6;
    public static final int getting_location = 0x7f1204f7;
    public static final int gif_easy_photos = 0x7f1204f8;
    public static final int go_next = 0x7f1204f9;
    /**
     * Names follow character-code order, not dictionary order. Capital A (code 65) sorts before
     * the underscore (code 95), so googleAppKey and googleAppSecret come before google_maps_key,
     * and their values 0x7f1204fa and 0x7f1204fb come before 0x7f1204fc.
     */
    public static final int googleAppKey = 0x7f1204fa;
    public static final int googleAppSecret = 0x7f1204fb;
    public static final int google_maps_key = 0x7f1204fc;
    public static final int googlehome_use_no = 0x7f1204fd;
    public static final int googlehome_use_noenquipment = 0x7f1204fe;
    public static final int got_it = 0x7f1204ff;
    /**
     * The step from got_it at 0x7f1204ff to this field at 0x7f120500 is an ordinary hexadecimal
     * carry. The one-per-field sequence is unbroken here.
     */
    public static final int goto_family_make = 0x7f120500;
    public static final int group_add_default_name = 0x7f120501;
    public static final int group_add_name_empty = 0x7f120502;
    public static final int group_add_no_devices_selected = 0x7f120503;
    public static final int group_control_tip = 0x7f120504;
    public static final int group_create = 0x7f120505;
    public static final int group_create_control_tip = 0x7f120506;
    public static final int group_detail = 0x7f120507;
    public static final int group_device_add_fail = 0x7f120508;
    public static final int group_device_delete_fail = 0x7f120509;
    public static final int group_device_name = 0x7f12050a;
    public static final int group_device_offline = 0x7f12050b;
    public static final int group_device_to_be_added = 0x7f12050c;
    public static final int group_dismiss = 0x7f12050d;
    public static final int group_dismiss_dialog_title = 0x7f12050e;
    public static final int group_dismiss_success = 0x7f12050f;
    public static final int group_dp_info_update = 0x7f120510;
    public static final int group_edit_devices = 0x7f120511;
    public static final int group_edit_title = 0x7f120512;
    public static final int group_group_list_empty = 0x7f120513;
    /**
     * group_has_unbinded is a separate constant from ty_has_unbinded further down (0x7f12117d).
     * Code that reads one does not get the other's value, even though the names share a suffix.
     */
    public static final int group_has_unbinded = 0x7f120514;
    public static final int group_item_flag = 0x7f120515;
    public static final int group_no_device = 0x7f120516;
    public static final int group_no_device_dismiss = 0x7f120517;
    public static final int group_no_device_manage = 0x7f120518;
    public static final int group_no_online_device = 0x7f120519;
    public static final int group_offline = 0x7f12051a;
    public static final int group_position = 0x7f12051b;
    public static final int group_rename = 0x7f12051c;
    public static final int group_rename_dialog_title = 0x7f12051d;
    public static final int group_save_fail = 0x7f12051e;
    public static final int group_save_success = 0x7f12051f;
    public static final int group_saving = 0x7f120520;
    public static final int group_title_select_device = 0x7f120521;
    public static final int guide_skip = 0x7f120522;
    public static final int has_send_txt = 0x7f120523;
    public static final int has_update = 0x7f120524;
    public static final int head_icon = 0x7f120525;
    public static final int header_description = 0x7f120526;
    public static final int headportrait_change_photograph = 0x7f120527;
    public static final int headportrait_change_select = 0x7f120528;
    public static final int hello_blank_fragment = 0x7f120529;
    public static final int help_and_feedback = 0x7f12052a;
    public static final int help_center = 0x7f12052b;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f12052c;
    public static final int hint_goup_same_type_device = 0x7f12052d;
    public static final int hint_select_goup_type = 0x7f12052e;
    public static final int home_add = 0x7f12052f;
    public static final int home_add_device = 0x7f120530;
    public static final int home_my_device = 0x7f120531;
    public static final int home_personal_center = 0x7f120532;
    public static final int home_wait_join = 0x7f120533;
    public static final int homepage_security_preview_content = 0x7f120534;
    public static final int homepage_security_preview_got_it = 0x7f120535;
    public static final int homepage_security_preview_title = 0x7f120536;
    public static final int hometab_ignore_tip = 0x7f120537;
    public static final int hs_device_offline = 0x7f120538;
    public static final int huawei_app_id = 0x7f120539;
    public static final int hub_page_button_style = 0x7f12053a;
    public static final int hy_toolbar_navigation_desc = 0x7f12053b;
    public static final int icon_content_description = 0x7f12053c;
    public static final int ifttf_homepage_scene_recommend_close = 0x7f12053d;
    public static final int ifttt_help_url = 0x7f12053e;
    public static final int ifttt_use_nodevice_describe = 0x7f12053f;
    public static final int ifttt_use_noenquipment = 0x7f120540;
    public static final int image_button_description = 0x7f120541;
    public static final int image_description = 0x7f120542;
    public static final int image_load_failure = 0x7f120543;
    public static final int immediate_updates = 0x7f120544;
    public static final int in_tuya_msg = 0x7f120545;
    public static final int info_unselected = 0x7f120546;
    public static final int initializer_apply_logout_tip = 0x7f120547;
    public static final int initializer_multi_devices_apply_login_tip = 0x7f120548;
    public static final int initializer_multi_devices_relogin_tip = 0x7f120549;
    public static final int ink_limit = 0x7f12054a;
    public static final int input_family_name = 0x7f12054b;
    public static final int input_login_password = 0x7f12054c;
    public static final int input_new_password = 0x7f12054d;
    public static final int input_password = 0x7f12054e;
    public static final int input_password_again = 0x7f12054f;
    public static final int input_telephone_number = 0x7f120550;
    public static final int input_verification_code = 0x7f120551;
    public static final int integration = 0x7f120552;
    public static final int intent_finished = 0x7f120553;
    public static final int intent_finished_detail = 0x7f120554;
    public static final int intent_not_same_user = 0x7f120555;
    public static final int intent_unlogin_detail = 0x7f120556;
    public static final int intent_unlogin_tip = 0x7f120557;
    public static final int invitation_accept = 0x7f120558;
    public static final int invitation_confirm = 0x7f120559;
    public static final int invitation_confirm_detail = 0x7f12055a;
    public static final int invitation_refuse = 0x7f12055b;
    public static final int ipc_ai_fr = 0x7f12055c;
    public static final int ipc_ai_fr_detect_device = 0x7f12055d;
    public static final int ipc_ai_fr_detect_time = 0x7f12055e;
    public static final int ipc_ai_fr_expried_date = 0x7f12055f;
    public static final int ipc_ai_fr_list = 0x7f120560;
    public static final int ipc_ai_fr_list_delete_inverse = 0x7f120561;
    public static final int ipc_ai_fr_list_empty = 0x7f120562;
    public static final int ipc_ai_fr_list_person_delete = 0x7f120563;
    public static final int ipc_ai_fr_list_person_delete_confirm = 0x7f120564;
    public static final int ipc_ai_fr_list_person_delete_warn = 0x7f120565;
    public static final int ipc_ai_fr_list_person_empty = 0x7f120566;
    public static final int ipc_ai_fr_list_person_merge = 0x7f120567;
    public static final int ipc_ai_fr_list_person_merge_done = 0x7f120568;
    public static final int ipc_ai_fr_list_person_merge_tips = 0x7f120569;
    public static final int ipc_ai_fr_list_person_more_delete = 0x7f12056a;
    public static final int ipc_ai_fr_list_person_more_delete_tips = 0x7f12056b;
    public static final int ipc_ai_fr_list_person_more_edit = 0x7f12056c;
    public static final int ipc_ai_fr_list_person_more_rename = 0x7f12056d;
    public static final int ipc_ai_fr_list_person_name = 0x7f12056e;
    public static final int ipc_ai_fr_list_person_name_tip = 0x7f12056f;
    public static final int ipc_ai_fr_list_person_tip = 0x7f120570;
    public static final int ipc_ai_fr_list_person_title = 0x7f120571;
    public static final int ipc_ai_fr_list_person_toptitle = 0x7f120572;
    public static final int ipc_ai_fr_list_person_unnamed = 0x7f120573;
    public static final int ipc_ai_fr_message_content = 0x7f120574;
    public static final int ipc_ai_fr_message_title = 0x7f120575;
    public static final int ipc_ai_fr_policy = 0x7f120576;
    public static final int ipc_ai_fr_record = 0x7f120577;
    public static final int ipc_ai_fr_record_detail = 0x7f120578;
    public static final int ipc_ai_fr_record_list_action = 0x7f120579;
    public static final int ipc_ai_fr_record_list_edit_delete_poptips = 0x7f12057a;
    public static final int ipc_ai_fr_record_list_edit_delete_poptitle = 0x7f12057b;
    public static final int ipc_ai_fr_record_list_novcloud_buybutton = 0x7f12057c;
    public static final int ipc_ai_fr_record_list_novcloud_tips = 0x7f12057d;
    public static final int ipc_ai_fr_record_list_novcloud_title = 0x7f12057e;
    public static final int ipc_ai_fr_record_list_person_video = 0x7f12057f;
    public static final int ipc_ai_fr_record_list_title = 0x7f120580;
    public static final int ipc_ai_fr_renewal = 0x7f120581;
    public static final int ipc_ai_fr_service_activated = 0x7f120582;
    public static final int ipc_ai_fr_service_expiring = 0x7f120583;
    public static final int ipc_ai_fr_service_expried = 0x7f120584;
    public static final int ipc_ai_fr_service_expried_dig_body = 0x7f120585;
    public static final int ipc_ai_fr_service_expried_dig_title = 0x7f120586;
    public static final int ipc_ai_fr_service_inactive = 0x7f120587;
    public static final int ipc_ai_fr_service_name = 0x7f120588;
    public static final int ipc_ai_fr_service_status = 0x7f120589;
    public static final int ipc_ai_fr_subscribe_now = 0x7f12058a;
    public static final int ipc_ai_fr_switch = 0x7f12058b;
    public static final int ipc_ai_fr_switch_tip = 0x7f12058c;
    public static final int ipc_ai_fr_tab1 = 0x7f12058d;
    public static final int ipc_ai_fr_tab2 = 0x7f12058e;
    public static final int ipc_ai_fr_tag_tip1 = 0x7f12058f;
    public static final int ipc_ai_fr_tag_tip2 = 0x7f120590;
    public static final int ipc_ai_fr_tagged_name = 0x7f120591;
    public static final int ipc_ai_fr_value_add_dig_body = 0x7f120592;
    public static final int ipc_ai_fr_value_add_dig_title = 0x7f120593;
    public static final int ipc_alarm_detected_feature_list = 0x7f120594;
    public static final int ipc_alarm_interval_set = 0x7f120595;
    public static final int ipc_alarm_linkage = 0x7f120596;
    /**
     * ipc_alarm_region_setting_tips and ipc_alarm_region_settings_tips differ by one letter and
     * carry different values, 0x7f120597 and 0x7f120598. A reference must name the intended one
     * exactly, or it silently resolves to its neighbour.
     */
    public static final int ipc_alarm_region_setting_tips = 0x7f120597;
    public static final int ipc_alarm_region_settings_tips = 0x7f120598;
    public static final int ipc_alarm_sensitivity = 0x7f120599;
    public static final int ipc_alarm_timer_settings = 0x7f12059a;
    public static final int ipc_alarm_timer_settings_txt = 0x7f12059b;
    public static final int ipc_alarm_type_motion_detected_txt = 0x7f12059c;
    public static final int ipc_alarm_type_sound_detected_txt = 0x7f12059d;
    public static final int ipc_album_delete_hint = 0x7f12059e;
    public static final int ipc_album_empty = 0x7f12059f;
    public static final int ipc_album_photos_list = 0x7f1205a0;
    public static final int ipc_album_settings = 0x7f1205a1;
    public static final int ipc_album_videos_list = 0x7f1205a2;
    public static final int ipc_alert_siren_dialog = 0x7f1205a3;
    public static final int ipc_anti_dismantling_alarm = 0x7f1205a4;
    public static final int ipc_available_space = 0x7f1205a5;
    public static final int ipc_bases_add_device = 0x7f1205a6;
    public static final int ipc_bases_base_station = 0x7f1205a7;
    public static final int ipc_bases_connected = 0x7f1205a8;
    public static final int ipc_bases_disconnected = 0x7f1205a9;
    public static final int ipc_bases_mutli_view = 0x7f1205aa;
    public static final int ipc_bases_offline = 0x7f1205ab;
    public static final int ipc_bases_offline_warning = 0x7f1205ac;
    public static final int ipc_bases_online = 0x7f1205ad;
    public static final int ipc_bases_storage_device = 0x7f1205ae;
    public static final int ipc_bases_storage_hdd = 0x7f1205af;
    public static final int ipc_bases_storage_manage = 0x7f1205b0;
    public static final int ipc_bases_storage_none = 0x7f1205b1;
    public static final int ipc_bases_storage_sdcard = 0x7f1205b2;
    public static final int ipc_basic_batterylock = 0x7f1205b3;
    public static final int ipc_basic_calibration = 0x7f1205b4;
    public static final int ipc_basic_calibration_text = 0x7f1205b5;
    public static final int ipc_basic_feature_list = 0x7f1205b6;
    public static final int ipc_basic_feature_list_tips = 0x7f1205b7;
    public static final int ipc_basic_fullscreen = 0x7f1205b8;
    public static final int ipc_basic_hibernate = 0x7f1205b9;
    public static final int ipc_basic_hold_to_talk = 0x7f1205ba;
    public static final int ipc_basic_more = 0x7f1205bb;
    public static final int ipc_basic_night_vision = 0x7f1205bc;
    public static final int ipc_basic_night_vision_auto = 0x7f1205bd;
    public static final int ipc_basic_night_vision_off = 0x7f1205be;
    public static final int ipc_basic_night_vision_on = 0x7f1205bf;
    public static final int ipc_basic_osd_watermark = 0x7f1205c0;
    public static final int ipc_basic_picture_flip = 0x7f1205c1;
    public static final int ipc_basic_picture_flip_tips = 0x7f1205c2;
    public static final int ipc_basic_playback = 0x7f1205c3;
    public static final int ipc_basic_record = 0x7f1205c4;
    public static final int ipc_basic_screenshot = 0x7f1205c5;
    public static final int ipc_basic_shimmer_settings = 0x7f1205c6;
    public static final int ipc_basic_status_indicator = 0x7f1205c7;
    public static final int ipc_basic_talkmode = 0x7f1205c8;
    public static final int ipc_basic_talkmode_one = 0x7f1205c9;
    public static final int ipc_basic_talkmode_one_tips = 0x7f1205ca;
    public static final int ipc_basic_talkmode_two = 0x7f1205cb;
    public static final int ipc_basic_talkmode_two_tips = 0x7f1205cc;
    public static final int ipc_basic_talkmode_txt = 0x7f1205cd;
    public static final int ipc_basic_tap_to_talk = 0x7f1205ce;
    public static final int ipc_basic_wdr = 0x7f1205cf;
    public static final int ipc_bell_push = 0x7f1205d0;
    public static final int ipc_button_enter_album = 0x7f1205d1;
    public static final int ipc_call_prompt = 0x7f1205d2;
    public static final int ipc_camera_cloud_platform_preinstall_cancel = 0x7f1205d3;
    public static final int ipc_camera_cloud_platform_preinstall_delete = 0x7f1205d4;
    public static final int ipc_camera_delete = 0x7f1205d5;
    public static final int ipc_chime_run_time = 0x7f1205d6;
    public static final int ipc_chime_setting_finish = 0x7f1205d7;
    /**
     * ipc_chime_type_digit (0x7f1205d8) and ipc_chime_type_digital (0x7f1205d9) are distinct
     * fields. The shorter name sorts first because it is a prefix of the longer one.
     */
    public static final int ipc_chime_type_digit = 0x7f1205d8;
    public static final int ipc_chime_type_digital = 0x7f1205d9;
    public static final int ipc_chime_type_mechanical = 0x7f1205da;
    public static final int ipc_chime_type_without = 0x7f1205db;
    public static final int ipc_cloud_delete = 0x7f1205dc;
    public static final int ipc_cloud_delete_comfirm = 0x7f1205dd;
    public static final int ipc_cloud_delete_comfirm_selected = 0x7f1205de;
    public static final int ipc_cloud_delete_comfirm_today = 0x7f1205df;
    public static final int ipc_cloud_delete_complete_message = 0x7f1205e0;
    public static final int ipc_cloud_delete_failure = 0x7f1205e1;
    public static final int ipc_cloud_delete_selected = 0x7f1205e2;
    public static final int ipc_cloud_delete_success = 0x7f1205e3;
    public static final int ipc_cloud_delete_today = 0x7f1205e4;
    public static final int ipc_cloud_disk_active_ch = 0x7f1205e5;
    public static final int ipc_cloud_disk_expired_data = 0x7f1205e6;
    public static final int ipc_cloud_disk_left_ch = 0x7f1205e7;
    public static final int ipc_cloud_disk_order_check = 0x7f1205e8;
    public static final int ipc_cloud_disk_service_expired = 0x7f1205e9;
    public static final int ipc_cloud_disk_service_expired_hint = 0x7f1205ea;
    public static final int ipc_cloud_disk_service_manage = 0x7f1205eb;
    public static final int ipc_cloud_disk_service_unactivated = 0x7f1205ec;
    public static final int ipc_cloud_disk_service_unactivated_hint = 0x7f1205ed;
    public static final int ipc_cloud_disk_storage = 0x7f1205ee;
    public static final int ipc_cloud_disk_unused = 0x7f1205ef;
    public static final int ipc_cloud_disk_usage_data = 0x7f1205f0;
    public static final int ipc_cloud_disk_used = 0x7f1205f1;
    public static final int ipc_cloud_download = 0x7f1205f2;
    public static final int ipc_cloud_download_cancel = 0x7f1205f3;
    public static final int ipc_cloud_download_check_now = 0x7f1205f4;
    public static final int ipc_cloud_download_complete = 0x7f1205f5;
    public static final int ipc_cloud_download_complete_body = 0x7f1205f6;
    public static final int ipc_cloud_download_failed = 0x7f1205f7;
    public static final int ipc_cloud_download_loading = 0x7f1205f8;
    public static final int ipc_cloud_download_precent = 0x7f1205f9;
    public static final int ipc_cloud_download_start = 0x7f1205fa;
    public static final int ipc_cloud_download_start_body = 0x7f1205fb;
    public static final int ipc_cloud_storage_delete_all = 0x7f1205fc;
    public static final int ipc_cloud_storage_delete_all_determine = 0x7f1205fd;
    public static final int ipc_cloud_storage_delete_all_determine_tip = 0x7f1205fe;
    public static final int ipc_cloud_storage_delete_choose = 0x7f1205ff;
    public static final int ipc_cloud_storage_delete_select_next_day = 0x7f120600;
    public static final int ipc_cloud_storage_delete_snippet = 0x7f120601;
    public static final int ipc_cloud_storage_delete_snippet_determine = 0x7f120602;
    public static final int ipc_cloud_storage_delete_snippet_determine_tip = 0x7f120603;
    public static final int ipc_cloud_subscribe_now = 0x7f120604;
    public static final int ipc_cloudstorage_amount = 0x7f120605;
    public static final int ipc_cloudstorage_annually = 0x7f120606;
    public static final int ipc_cloudstorage_billed = 0x7f120607;
    public static final int ipc_cloudstorage_buy_alipay = 0x7f120608;
    public static final int ipc_cloudstorage_buy_button = 0x7f120609;
    public static final int ipc_cloudstorage_buy_confirm = 0x7f12060a;
    public static final int ipc_cloudstorage_buy_method = 0x7f12060b;
    public static final int ipc_cloudstorage_buy_paypal = 0x7f12060c;
    public static final int ipc_cloudstorage_buy_wechat = 0x7f12060d;
    public static final int ipc_cloudstorage_date_today = 0x7f12060e;
    public static final int ipc_cloudstorage_entry = 0x7f12060f;
    public static final int ipc_cloudstorage_groupbound = 0x7f120610;
    public static final int ipc_cloudstorage_monthly = 0x7f120611;
    /**
     * This field sorts before ipc_cloudstorage_no_data because the capital D (code 68) is lower
     * than the underscore (code 95). That gives it 0x7f120612 and its neighbour 0x7f120613.
     */
    public static final int ipc_cloudstorage_noDataTips = 0x7f120612;
    public static final int ipc_cloudstorage_no_data = 0x7f120613;
    public static final int ipc_cloudstorage_orderlist_amount = 0x7f120614;
    public static final int ipc_cloudstorage_orderlist_billed = 0x7f120615;
    public static final int ipc_cloudstorage_orderlist_billed_m = 0x7f120616;
    public static final int ipc_cloudstorage_orderlist_billed_y = 0x7f120617;
    public static final int ipc_cloudstorage_orderlist_cancel = 0x7f120618;
    public static final int ipc_cloudstorage_orderlist_cost = 0x7f120619;
    public static final int ipc_cloudstorage_orderlist_devname = 0x7f12061a;
    public static final int ipc_cloudstorage_orderlist_empty = 0x7f12061b;
    public static final int ipc_cloudstorage_orderlist_expire = 0x7f12061c;
    public static final int ipc_cloudstorage_orderlist_ordernumber = 0x7f12061d;
    public static final int ipc_cloudstorage_orderlist_payment = 0x7f12061e;
    public static final int ipc_cloudstorage_orderlist_start = 0x7f12061f;
    public static final int ipc_cloudstorage_orderlist_status = 0x7f120620;
    /**
     * The trailing digits in ipc_cloudstorage_orderlist_status_1 through _3 are part of the names
     * only; each value comes from the field's position. The three map to 0x7f120621, 0x7f120622
     * and 0x7f120623. Deriving one from another by adding an offset holds only while these three
     * stay adjacent and unbroken.
     */
    public static final int ipc_cloudstorage_orderlist_status_1 = 0x7f120621;
    public static final int ipc_cloudstorage_orderlist_status_2 = 0x7f120622;
    public static final int ipc_cloudstorage_orderlist_status_3 = 0x7f120623;
    public static final int ipc_cloudstorage_orderlist_tbd = 0x7f120624;
    public static final int ipc_cloudstorage_orderlist_title = 0x7f120625;
    public static final int ipc_cloudstorage_plan = 0x7f120626;
    public static final int ipc_cloudstorage_plan_explain = 0x7f120627;
    public static final int ipc_cloudstorage_playlist_empty = 0x7f120628;
    public static final int ipc_cloudstorage_playlist_title = 0x7f120629;
    public static final int ipc_cloudstorage_purchase = 0x7f12062a;
    public static final int ipc_cloudstorage_status_active = 0x7f12062b;
    public static final int ipc_cloudstorage_status_cam = 0x7f12062c;
    public static final int ipc_cloudstorage_status_expire = 0x7f12062d;
    public static final int ipc_cloudstorage_status_notactive = 0x7f12062e;
    public static final int ipc_cloudstorage_status_off = 0x7f12062f;
    public static final int ipc_cloudstorage_status_on = 0x7f120630;
    public static final int ipc_cloudstorage_status_plan = 0x7f120631;
    public static final int ipc_cloudstorage_subscriptions_history = 0x7f120632;
    public static final int ipc_cloudstorage_title = 0x7f120633;
    public static final int ipc_cloudstorage_totacost = 0x7f120634;
    public static final int ipc_collision_alarm = 0x7f120635;
    public static final int ipc_collision_motion_detection_video = 0x7f120636;
    public static final int ipc_collision_video = 0x7f120637;
    public static final int ipc_confirm_cancel = 0x7f120638;
    public static final int ipc_confirm_delete = 0x7f120639;
    public static final int ipc_confirm_save = 0x7f12063a;
    public static final int ipc_confirm_select = 0x7f12063b;
    public static final int ipc_confirm_sure = 0x7f12063c;
    public static final int ipc_connect_ap = 0x7f12063d;
    public static final int ipc_connect_ap_txt = 0x7f12063e;
    public static final int ipc_connect_ez = 0x7f12063f;
    public static final int ipc_connect_ez_txt = 0x7f120640;
    public static final int ipc_connect_methods_list = 0x7f120641;
    public static final int ipc_connect_other_methods = 0x7f120642;
    public static final int ipc_connect_qc = 0x7f120643;
    public static final int ipc_connect_qc_txt = 0x7f120644;
    public static final int ipc_connect_tip = 0x7f120645;
    public static final int ipc_connect_wired = 0x7f120646;
    public static final int ipc_connect_wired_txt = 0x7f120647;
    public static final int ipc_cross_line_detection = 0x7f120648;
    public static final int ipc_cross_line_detection_area = 0x7f120649;
    public static final int ipc_cross_line_detection_area_hint = 0x7f12064a;
    public static final int ipc_cross_line_detection_switch = 0x7f12064b;
    public static final int ipc_cruise_mode_full = 0x7f12064c;
    public static final int ipc_cruise_mode_full_tips = 0x7f12064d;
    public static final int ipc_cruise_mode_memory_tips = 0x7f12064e;
    public static final int ipc_cruise_mode_select_txt = 0x7f12064f;
    public static final int ipc_cruise_mode_settings = 0x7f120650;
    public static final int ipc_cruise_settings = 0x7f120651;
    public static final int ipc_cruise_settings_title = 0x7f120652;
    public static final int ipc_cruise_time_mode_allday = 0x7f120653;
    public static final int ipc_cruise_time_mode_allday_tips = 0x7f120654;
    public static final int ipc_cruise_time_mode_schedule = 0x7f120655;
    public static final int ipc_cruise_time_mode_schedule_off = 0x7f120656;
    public static final int ipc_cruise_time_mode_schedule_on = 0x7f120657;
    public static final int ipc_cruise_time_mode_schedule_tips = 0x7f120658;
    public static final int ipc_cruise_time_mode_select_txt = 0x7f120659;
    public static final int ipc_cruise_time_mode_settings = 0x7f12065a;
    public static final int ipc_cruse_mode_memory = 0x7f12065b;
    public static final int ipc_cry_sound_detected_switch_settings = 0x7f12065c;
    public static final int ipc_cstorage_button_activated = 0x7f12065d;
    public static final int ipc_cstorage_button_open = 0x7f12065e;
    public static final int ipc_cstorage_button_renew = 0x7f12065f;
    public static final int ipc_date_of_album_today = 0x7f120660;
	/**
	 * A second run starts here at 0x7f120952 and ends at scene_if_condition. Its 447 fields,
	 * stepping by one, end at 0x7f120952 + 446 = 0x7f120b10. Values in this run are not adjacent
	 * to the first run's last value, 0x7f120660, so no arithmetic may cross from one run into the
	 * other.
	 */
	public static final int myscene_custom = 0x7f120952;
	public static final int myscene_custom_describe = 0x7f120953;
	public static final int myscene_custom_title = 0x7f120954;
	public static final int myscene_recommend = 0x7f120955;
	public static final int nerver = 0x7f120956;
	public static final int net_diagnosis_entrance = 0x7f120957;
	public static final int network_check_tip = 0x7f120958;
	public static final int network_config_mode = 0x7f120959;
	public static final int network_diagnosis = 0x7f12095a;
	public static final int network_diagnosis_begin = 0x7f12095b;
	public static final int network_diagnosis_complete = 0x7f12095c;
	public static final int network_diagnosis_going = 0x7f12095d;
	public static final int network_diagnosis_going_tip = 0x7f12095e;
	public static final int network_diagnosis_log = 0x7f12095f;
	public static final int network_diagnosis_log_begin = 0x7f120960;
	public static final int network_diagnosis_log_domain = 0x7f120961;
	public static final int network_diagnosis_log_domain_count = 0x7f120962;
	public static final int network_diagnosis_log_nslookup = 0x7f120963;
	public static final int network_diagnosis_log_ping = 0x7f120964;
	public static final int network_diagnosis_log_tcp = 0x7f120965;
	public static final int network_diagnosis_log_traceroute = 0x7f120966;
	public static final int network_diagnosis_tip = 0x7f120967;
	public static final int network_disconnect_content = 0x7f120968;
	public static final int network_disconnect_guide_content_ios = 0x7f120969;
	public static final int network_disconnect_guide_page_title = 0x7f12096a;
	public static final int network_disconnect_guide_title_ios = 0x7f12096b;
	public static final int network_disconnect_tip = 0x7f12096c;
	public static final int network_disconnect_title = 0x7f12096d;
	public static final int network_error = 0x7f12096e;
	public static final int network_time_out = 0x7f12096f;
	public static final int never_bind = 0x7f120970;
	public static final int new_share = 0x7f120971;
	public static final int new_version_title = 0x7f120972;
	public static final int next = 0x7f120973;
	public static final int nickname_edit_failure = 0x7f120974;
	public static final int nickname_edit_success = 0x7f120975;
	public static final int nickname_is_null = 0x7f120976;
	/**
	 * noHelp precedes no_activated_gateway because the capital H (code 72) sorts below the
	 * underscore (code 95), just as the capitals do in the first run.
	 */
	public static final int noHelp = 0x7f120977;
	public static final int no_activated_gateway = 0x7f120978;
	public static final int no_activated_gateway_content = 0x7f120979;
	/**
	 * no_data (0x7f12097a) and ty_no_data (0x7f121291) are separate constants with unrelated
	 * values, even though their names share the same suffix.
	 */
	public static final int no_data = 0x7f12097a;
	public static final int no_device = 0x7f12097b;
	public static final int no_device_found = 0x7f12097c;
	public static final int no_device_in_this_gw = 0x7f12097d;
	public static final int no_devices_txt = 0x7f12097e;
	public static final int no_email_client = 0x7f12097f;
	public static final int no_photos_easy_photos = 0x7f120980;
	public static final int no_search_result = 0x7f120981;
	public static final int no_share = 0x7f120982;
	public static final int no_share_content = 0x7f120983;
	public static final int no_timer_data = 0x7f120984;
	public static final int no_update = 0x7f120985;
	public static final int no_wechat_client = 0x7f120986;
	public static final int non_motor_vehicle_inspection = 0x7f120987;
	public static final int not_link = 0x7f120988;
	public static final int not_save = 0x7f120989;
	public static final int not_share_device_to_user = 0x7f12098a;
	public static final int not_share_family_to_user = 0x7f12098b;
	public static final int not_upgrade = 0x7f12098c;
	public static final int number_unshare_device = 0x7f12098d;
	public static final int once_day = 0x7f12098e;
	public static final int online_dev = 0x7f12098f;
	public static final int only_one_leave = 0x7f120990;
	public static final int onvif_ip_type_config = 0x7f120991;
	public static final int onvif_ip_type_dynamic = 0x7f120992;
	public static final int onvif_ip_type_static = 0x7f120993;
	public static final int open = 0x7f120994;
	public static final int open_clock = 0x7f120995;
	public static final int open_device = 0x7f120996;
	public static final int open_loaction_permission = 0x7f120997;
	public static final int open_permisions = 0x7f120998;
	public static final int open_wifi = 0x7f120999;
	public static final int operation_delete = 0x7f12099a;
	public static final int operation_revise = 0x7f12099b;
	public static final int oppo_app_id = 0x7f12099c;
	public static final int oppo_app_key = 0x7f12099d;
	public static final int oppo_app_secret = 0x7f12099e;
	public static final int original_easy_photos = 0x7f12099f;
	/**
	 * ota_I_know comes first among the ota_ names because the capital I (code 73) sorts below
	 * every lowercase letter. For example, it precedes the a (code 97) in ota_auto_update.
	 */
	public static final int ota_I_know = 0x7f1209a0;
	public static final int ota_auto_update = 0x7f1209a1;
	public static final int ota_back_to_home_content = 0x7f1209a2;
	public static final int ota_back_to_home_title = 0x7f1209a3;
	public static final int ota_ble_update_warning_text = 0x7f1209a4;
	public static final int ota_download_package = 0x7f1209a5;
	public static final int ota_download_remind = 0x7f1209a6;
	public static final int ota_downloading_package = 0x7f1209a7;
	public static final int ota_downloading_without_dot = 0x7f1209a8;
	public static final int ota_failed = 0x7f1209a9;
	public static final int ota_firmware_update = 0x7f1209aa;
	public static final int ota_firmware_version = 0x7f1209ab;
	public static final int ota_has_new_version = 0x7f1209ac;
	public static final int ota_install_remind = 0x7f1209ad;
	public static final int ota_installing = 0x7f1209ae;
	public static final int ota_installing_package = 0x7f1209af;
	public static final int ota_need_upgrade_count = 0x7f1209b0;
	public static final int ota_new_firmware = 0x7f1209b1;
	public static final int ota_new_firmware_version = 0x7f1209b2;
	public static final int ota_new_version = 0x7f1209b3;
	public static final int ota_publish_date = 0x7f1209b4;
	public static final int ota_remind = 0x7f1209b5;
	public static final int ota_still_update = 0x7f1209b6;
	public static final int ota_success = 0x7f1209b7;
	public static final int ota_update_begin = 0x7f1209b8;
	public static final int ota_update_confirm_cancel_content = 0x7f1209b9;
	public static final int ota_update_confirm_cancel_title = 0x7f1209ba;
	public static final int ota_update_inactivite_warning_txt = 0x7f1209bb;
	public static final int ota_update_nb_upgrading_remind = 0x7f1209bc;
	public static final int ota_update_nb_wait_remind = 0x7f1209bd;
	public static final int ota_update_remind = 0x7f1209be;
	public static final int ota_update_waiting_for_upgrading = 0x7f1209bf;
	public static final int ota_update_waiting_wake_up = 0x7f1209c0;
	public static final int ota_update_warning = 0x7f1209c1;
	public static final int ota_update_warning_text_can_control = 0x7f1209c2;
	public static final int ota_update_warning_txt = 0x7f1209c3;
	public static final int ota_upgrade = 0x7f1209c4;
	public static final int ota_upgrade_timeout = 0x7f1209c5;
	public static final int ota_upgrading = 0x7f1209c6;
	public static final int ota_upgrading_firmware = 0x7f1209c7;
	public static final int ota_upgrading_to = 0x7f1209c8;
	public static final int ota_wifi_signal_weak_tips = 0x7f1209c9;
	public static final int out_room_device = 0x7f1209ca;
	public static final int panel_accessories_controller = 0x7f1209cb;
	public static final int panel_accessories_manager = 0x7f1209cc;
	public static final int panel_add_shortcut = 0x7f1209cd;
	public static final int panel_caller_device_not_belong_to = 0x7f1209ce;
	public static final int panel_caller_device_removed = 0x7f1209cf;
	public static final int panel_caller_dialog_confirm = 0x7f1209d0;
	public static final int panel_caller_location_permission_check_settings = 0x7f1209d1;
	public static final int panel_caller_location_permission_check_skip = 0x7f1209d2;
	public static final int panel_caller_location_permission_check_tip = 0x7f1209d3;
	public static final int panel_caller_location_permission_check_title = 0x7f1209d4;
	public static final int panel_execute_success_notification = 0x7f1209d5;
	public static final int panel_mesh_ble_status_local_cloud_online = 0x7f1209d6;
	public static final int panel_please_choose = 0x7f1209d7;
	public static final int panel_remark = 0x7f1209d8;
	public static final int panel_reset_default_icon = 0x7f1209d9;
	public static final int panel_size_error = 0x7f1209da;
	public static final int panel_unbind_hid_device_need_online = 0x7f1209db;
	public static final int panel_uncompress_error = 0x7f1209dc;
	public static final int parking_collision_event_sensitivity = 0x7f1209dd;
	public static final int parking_mode_setting = 0x7f1209de;
	public static final int password_toggle_content_description = 0x7f1209df;
	public static final int path_arrow = 0x7f1209e0;
	public static final int path_drawer = 0x7f1209e1;
	public static final int path_password_eye = 0x7f1209e2;
	public static final int path_password_eye_mask_strike_through = 0x7f1209e3;
	public static final int path_password_eye_mask_visible = 0x7f1209e4;
	public static final int path_password_strike_through = 0x7f1209e5;
	public static final int path_pause = 0x7f1209e6;
	public static final int path_play = 0x7f1209e7;
	public static final int path_stop = 0x7f1209e8;
	public static final int permission_name_activity_recognition = 0x7f1209e9;
	public static final int permission_name_calendar = 0x7f1209ea;
	public static final int permission_name_call_log = 0x7f1209eb;
	public static final int permission_name_camera = 0x7f1209ec;
	public static final int permission_name_contacts = 0x7f1209ed;
	public static final int permission_name_location = 0x7f1209ee;
	public static final int permission_name_microphone = 0x7f1209ef;
	public static final int permission_name_phone = 0x7f1209f0;
	public static final int permission_name_sensors = 0x7f1209f1;
	public static final int permission_name_sms = 0x7f1209f2;
	public static final int permission_name_storage = 0x7f1209f3;
	public static final int permission_requesting = 0x7f1209f4;
	public static final int permissions_again_easy_photos = 0x7f1209f5;
	public static final int permissions_die_easy_photos = 0x7f1209f6;
	public static final int person_panel_dev = 0x7f1209f7;
	public static final int personal_account_verification = 0x7f1209f8;
	public static final int personal_add_share = 0x7f1209f9;
	public static final int personal_add_share_devices = 0x7f1209fa;
	public static final int personal_center = 0x7f1209fb;
	public static final int personal_change_region = 0x7f1209fc;
	public static final int personal_crash_report = 0x7f1209fd;
	public static final int personal_device_add = 0x7f1209fe;
	public static final int personal_device_cancel = 0x7f1209ff;
	public static final int personal_device_no_share = 0x7f120a00;
	public static final int personal_device_receive_share_delete_tips = 0x7f120a01;
	public static final int personal_device_receive_share_note = 0x7f120a02;
	public static final int personal_device_receive_share_title = 0x7f120a03;
	public static final int personal_device_share = 0x7f120a04;
	public static final int personal_devices_all = 0x7f120a05;
	public static final int personal_devices_user_account = 0x7f120a06;
	public static final int personal_get_verification_code = 0x7f120a07;
	public static final int personal_ipc_service_body_detection = 0x7f120a08;
	public static final int personal_ipc_service_cloud_storage = 0x7f120a09;
	public static final int personal_ipc_service_human_detection = 0x7f120a0a;
	public static final int personal_ipc_service_order_list = 0x7f120a0b;
	public static final int personal_more_services = 0x7f120a0c;
	public static final int personal_other_service = 0x7f120a0d;
	public static final int personal_push_call_service = 0x7f120a0e;
	public static final int personal_send_code_to_email = 0x7f120a0f;
	public static final int personal_send_code_to_phone = 0x7f120a10;
	public static final int personal_service_new = 0x7f120a11;
	public static final int personal_speech_service = 0x7f120a12;
	public static final int personal_speech_service_alexa = 0x7f120a13;
	public static final int personal_speech_service_dingdong = 0x7f120a14;
	public static final int personal_speech_service_dueros = 0x7f120a15;
	public static final int personal_speech_service_google = 0x7f120a16;
	public static final int personal_speech_service_ifttt = 0x7f120a17;
	public static final int personal_speech_service_rokid = 0x7f120a18;
	public static final int personal_speech_service_tentent = 0x7f120a19;
	public static final int personal_speech_service_tmall = 0x7f120a1a;
	public static final int personal_third_party_service_homekit = 0x7f120a1b;
	public static final int phone_email = 0x7f120a1c;
	public static final int phone_number = 0x7f120a1d;
	public static final int phone_number_is_not_correct = 0x7f120a1e;
	public static final int phone_or_email = 0x7f120a1f;
	public static final int picture_selection_easy_photos = 0x7f120a20;
	public static final int please_choose_country_first = 0x7f120a21;
	public static final int please_input_password = 0x7f120a22;
	public static final int please_input_wifi_password = 0x7f120a23;
	public static final int plz_add_device = 0x7f120a24;
	public static final int point_out = 0x7f120a25;
	public static final int pps_ap_add_continued = 0x7f120a26;
	public static final int pps_ap_back_wifi = 0x7f120a27;
	public static final int pps_ap_tip_patient = 0x7f120a28;
	public static final int pps_ap_waiting_wifi = 0x7f120a29;
	public static final int pps_apmode = 0x7f120a2a;
	public static final int pps_camera_bound = 0x7f120a2b;
	public static final int pps_check_device_version = 0x7f120a2c;
	public static final int pps_connecting = 0x7f120a2d;
	public static final int pps_connectipc_failed = 0x7f120a2e;
	public static final int pps_day_fri = 0x7f120a2f;
	public static final int pps_day_mon = 0x7f120a30;
	public static final int pps_day_sat = 0x7f120a31;
	public static final int pps_day_sun = 0x7f120a32;
	public static final int pps_day_thu = 0x7f120a33;
	public static final int pps_day_tue = 0x7f120a34;
	public static final int pps_day_wed = 0x7f120a35;
	public static final int pps_device_name = 0x7f120a36;
	public static final int pps_flashback = 0x7f120a37;
	public static final int pps_flashback_failed = 0x7f120a38;
	public static final int pps_flashback_used = 0x7f120a39;
	public static final int pps_format_confirm = 0x7f120a3a;
	public static final int pps_format_succeed = 0x7f120a3b;
	public static final int pps_formate_sd = 0x7f120a3c;
	public static final int pps_hd = 0x7f120a3d;
	public static final int pps_movement = 0x7f120a3e;
	public static final int pps_movement_high = 0x7f120a3f;
	public static final int pps_movement_low = 0x7f120a40;
	public static final int pps_movement_medium = 0x7f120a41;
	public static final int pps_movement_off = 0x7f120a42;
	public static final int pps_no_sdcard = 0x7f120a43;
	public static final int pps_not_recording = 0x7f120a44;
	public static final int pps_not_storage = 0x7f120a45;
	public static final int pps_open_recording = 0x7f120a46;
	public static final int pps_open_storage = 0x7f120a47;
	public static final int pps_option_add = 0x7f120a48;
	public static final int pps_option_view = 0x7f120a49;
	public static final int pps_owner = 0x7f120a4a;
	public static final int pps_photo_saved = 0x7f120a4b;
	public static final int pps_preview = 0x7f120a4c;
	public static final int pps_preview_failed = 0x7f120a4d;
	public static final int pps_record_notfound = 0x7f120a4e;
	public static final int pps_recording = 0x7f120a4f;
	public static final int pps_result_bound = 0x7f120a50;
	public static final int pps_result_fail = 0x7f120a51;
	public static final int pps_result_redirect = 0x7f120a52;
	public static final int pps_rotate = 0x7f120a53;
	public static final int pps_scan = 0x7f120a54;
	public static final int pps_serial_number = 0x7f120a55;
	public static final int pps_standard = 0x7f120a56;
	public static final int pps_start_talking = 0x7f120a57;
	public static final int pps_tip_add = 0x7f120a58;
	public static final int pps_tip_bound = 0x7f120a59;
	public static final int pps_tip_fail = 0x7f120a5a;
	public static final int pps_tip_patient = 0x7f120a5b;
	public static final int pps_tip_redirect = 0x7f120a5c;
	public static final int pps_tip_spzz_add = 0x7f120a5d;
	public static final int pps_video_recording = 0x7f120a5e;
	public static final int pps_video_saved = 0x7f120a5f;
	public static final int pps_video_shift_tip = 0x7f120a60;
	public static final int pps_waitlist = 0x7f120a61;
	public static final int preview_current_number_easy_photos = 0x7f120a62;
	public static final int privacy = 0x7f120a63;
	public static final int privacy_doc = 0x7f120a64;
	public static final int privacy_doc_name = 0x7f120a65;
	public static final int privacy_url = 0x7f120a66;
	public static final int private_and_user_agreement = 0x7f120a67;
	/**
	 * private_user_agree_tip (0x7f120a68) is distinct from ty_private_user_agree_tip (0x7f1212ca)
	 * in the third run. Swapping one name for the other changes which value a caller passes.
	 */
	public static final int private_user_agree_tip = 0x7f120a68;
	public static final int problemSubmit_content_placeholder = 0x7f120a69;
	public static final int productProposal_content_placeholder = 0x7f120a6a;
	public static final int public_app_name = 0x7f120a6b;
	public static final int public_connect_error = 0x7f120a6c;
	public static final int public_haode = 0x7f120a6d;
	public static final int public_hint_device_offline = 0x7f120a6e;
	public static final int public_i_kown = 0x7f120a6f;
	public static final int public_loading = 0x7f120a70;
	public static final int public_module_name = 0x7f120a71;
	public static final int public_refreshing = 0x7f120a72;
	public static final int public_refreshing_plz_wait = 0x7f120a73;
	public static final int public_smart_gateway = 0x7f120a74;
	public static final int public_tips = 0x7f120a75;
	public static final int push_alarm_device = 0x7f120a76;
	public static final int push_alarm_event_type = 0x7f120a77;
	public static final int push_alarm_family = 0x7f120a78;
	public static final int push_alarm_more = 0x7f120a79;
	public static final int push_alarm_time = 0x7f120a7a;
	public static final int push_alarm_view = 0x7f120a7b;
	public static final int push_channel_common = 0x7f120a7c;
	public static final int push_channel_default = 0x7f120a7d;
	public static final int push_channel_doorbell = 0x7f120a7e;
	public static final int push_channel_front_doorbell = 0x7f120a7f;
	public static final int push_channel_longbell = 0x7f120a80;
	public static final int push_channel_shortbell = 0x7f120a81;
	public static final int push_channel_warnbell = 0x7f120a82;
	public static final int push_permission_notify = 0x7f120a83;
	public static final int puzzle_easy_photos = 0x7f120a84;
	public static final int qqAppKey = 0x7f120a85;
	/**
	 * qqMusicAppID and qqMusicAppId differ only in the case of the final letter. Java identifiers
	 * are case-sensitive, so these are two fields with the values 0x7f120a86 and 0x7f120a87. The
	 * ID form sorts first because the capital D (code 68) is below the lowercase d (code 100).
	 */
	public static final int qqMusicAppID = 0x7f120a86;
	public static final int qqMusicAppId = 0x7f120a87;
	public static final int qqMusicAppPubilcKey = 0x7f120a88;
	public static final int qqMusicLocalPrivateKey = 0x7f120a89;
	public static final int qqMusicPrivateKey = 0x7f120a8a;
	public static final int qqMusicPubKey = 0x7f120a8b;
	public static final int qq_auth_or_bind_fail_code = 0x7f120a8c;
	public static final int qq_music_auth_fail = 0x7f120a8d;
	public static final int qq_music_auth_init_fail = 0x7f120a8e;
	public static final int qq_music_auth_init_fail_code = 0x7f120a8f;
	public static final int qq_music_auth_result_code = 0x7f120a90;
	public static final int qq_music_bind_service_fail = 0x7f120a91;
	public static final int qq_music_get_token_data_illegal = 0x7f120a92;
	public static final int qq_music_get_token_data_parse_fail = 0x7f120a93;
	public static final int qq_music_get_token_fail = 0x7f120a94;
	/**
	 * qq_music_get_token_fail1 follows qq_music_get_token_fail because a name that is a prefix of
	 * another sorts first. That yields 0x7f120a94 for the shorter name and 0x7f120a95 for the
	 * longer one.
	 */
	public static final int qq_music_get_token_fail1 = 0x7f120a95;
	public static final int qq_music_login = 0x7f120a96;
	public static final int qq_music_unbind_result_code = 0x7f120a97;
	public static final int query_domain_fail_tip = 0x7f120a98;
	public static final int questionTips = 0x7f120a99;
	public static final int rate_us = 0x7f120a9a;
	public static final int recommend = 0x7f120a9b;
	public static final int record_failure = 0x7f120a9c;
	public static final int recycler_swipe_click_load_more = 0x7f120a9d;
	public static final int recycler_swipe_data_empty = 0x7f120a9e;
	public static final int recycler_swipe_load_error = 0x7f120a9f;
	public static final int recycler_swipe_load_more_message = 0x7f120aa0;
	public static final int recycler_swipe_more_not = 0x7f120aa1;
	public static final int refind_password = 0x7f120aa2;
	public static final int refresh_again_msg = 0x7f120aa3;
	public static final int reget_validation_second = 0x7f120aa4;
	public static final int reload = 0x7f120aa5;
	public static final int remove_member = 0x7f120aa6;
	public static final int remove_not_operate = 0x7f120aa7;
	public static final int rename = 0x7f120aa8;
	public static final int rename_device = 0x7f120aa9;
	public static final int repeat = 0x7f120aaa;
	public static final int retry = 0x7f120aab;
	public static final int retry_after_60 = 0x7f120aac;
	public static final int retry_later = 0x7f120aad;
	public static final int review_group_title = 0x7f120aae;
	public static final int review_quick_scene_subtitle = 0x7f120aaf;
	public static final int review_quick_title = 0x7f120ab0;
	public static final int right_button_device_offline = 0x7f120ab1;
	public static final int rokid_help_url = 0x7f120ab2;
	public static final int room = 0x7f120ab3;
	public static final int room_devices_not_delete = 0x7f120ab4;
	public static final int room_list_empty = 0x7f120ab5;
	public static final int room_manage = 0x7f120ab6;
	public static final int room_name = 0x7f120ab7;
	public static final int room_name_not_empty = 0x7f120ab8;
	public static final int room_setting = 0x7f120ab9;
	public static final int room_title = 0x7f120aba;
	public static final int root_detected_continue_action = 0x7f120abb;
	public static final int root_detected_continue_content_android = 0x7f120abc;
	public static final int root_detected_continue_content_ios = 0x7f120abd;
	public static final int root_detected_exit_action = 0x7f120abe;
	public static final int root_detected_exit_content_android = 0x7f120abf;
	public static final int root_detected_exit_content_ios = 0x7f120ac0;
	public static final int root_detected_title = 0x7f120ac1;
	public static final int root_no_longer_remind = 0x7f120ac2;
	public static final int root_tips = 0x7f120ac3;
	/**
	 * sat (0x7f120ac4) and saturday (0x7f120ac6) are unrelated fields.
	 * satisfy_following_conditions falls between them in character order, which is why their
	 * values are two apart rather than one.
	 */
	public static final int sat = 0x7f120ac4;
	public static final int satisfy_following_conditions = 0x7f120ac5;
	public static final int saturday = 0x7f120ac6;
	public static final int save = 0x7f120ac7;
	public static final int save_success = 0x7f120ac8;
	public static final int scene_acquaintance = 0x7f120ac9;
	public static final int scene_action_delay_lastone = 0x7f120aca;
	public static final int scene_action_delay_neighbour = 0x7f120acb;
	public static final int scene_action_delay_only = 0x7f120acc;
	public static final int scene_action_device_maybe_removed = 0x7f120acd;
	public static final int scene_action_not_support_this_condition = 0x7f120ace;
	public static final int scene_add_task = 0x7f120acf;
	public static final int scene_added = 0x7f120ad0;
	public static final int scene_all_day = 0x7f120ad1;
	public static final int scene_all_day_sub = 0x7f120ad2;
	public static final int scene_allow_location_permission = 0x7f120ad3;
	public static final int scene_allow_location_permission_desc = 0x7f120ad4;
	public static final int scene_android_not_support = 0x7f120ad5;
	public static final int scene_auto_status_no = 0x7f120ad6;
	public static final int scene_auto_status_yes = 0x7f120ad7;
	public static final int scene_bind_note_tips = 0x7f120ad8;
	public static final int scene_bind_phone_tips = 0x7f120ad9;
	public static final int scene_brightness = 0x7f120ada;
	public static final int scene_buy = 0x7f120adb;
	public static final int scene_call_service_from = 0x7f120adc;
	public static final int scene_call_to = 0x7f120add;
	public static final int scene_can_not_add_location_auto = 0x7f120ade;
	public static final int scene_click_execute = 0x7f120adf;
	public static final int scene_collected = 0x7f120ae0;
	public static final int scene_color = 0x7f120ae1;
	public static final int scene_condition = 0x7f120ae2;
	public static final int scene_condition_type = 0x7f120ae3;
	public static final int scene_condition_type_and = 0x7f120ae4;
	public static final int scene_condition_type_or = 0x7f120ae5;
	public static final int scene_create_auto_status_tip = 0x7f120ae6;
	public static final int scene_create_from_template = 0x7f120ae7;
	public static final int scene_create_smart = 0x7f120ae8;
	public static final int scene_custom = 0x7f120ae9;
	public static final int scene_custom_sub = 0x7f120aea;
	public static final int scene_data_is_error = 0x7f120aeb;
	public static final int scene_day = 0x7f120aec;
	public static final int scene_day_sub = 0x7f120aed;
	public static final int scene_delay = 0x7f120aee;
	public static final int scene_delay_not_zero = 0x7f120aef;
	public static final int scene_device_add_success = 0x7f120af0;
	public static final int scene_device_gw_time_out = 0x7f120af1;
	public static final int scene_device_offline = 0x7f120af2;
	public static final int scene_device_other_error = 0x7f120af3;
	public static final int scene_device_over_area = 0x7f120af4;
	public static final int scene_device_over_number = 0x7f120af5;
	public static final int scene_device_removed = 0x7f120af6;
	public static final int scene_device_status_change = 0x7f120af7;
	public static final int scene_device_time_out = 0x7f120af8;
	public static final int scene_device_write_error = 0x7f120af9;
	public static final int scene_disable_automation = 0x7f120afa;
	public static final int scene_dp_not_exist = 0x7f120afb;
	public static final int scene_edit_confirm = 0x7f120afc;
	public static final int scene_edit_more = 0x7f120afd;
	public static final int scene_edit_name_not_empty = 0x7f120afe;
	public static final int scene_effective_period_err = 0x7f120aff;
	public static final int scene_effective_period_time = 0x7f120b00;
	public static final int scene_enable_automation = 0x7f120b01;
	public static final int scene_end_time = 0x7f120b02;
	public static final int scene_excute_start = 0x7f120b03;
	public static final int scene_excute_stop = 0x7f120b04;
	public static final int scene_execute_device = 0x7f120b05;
	public static final int scene_execute_manual = 0x7f120b06;
	public static final int scene_execute_smart = 0x7f120b07;
	public static final int scene_execute_task = 0x7f120b08;
	public static final int scene_face_detect = 0x7f120b09;
	public static final int scene_family_member_go_home = 0x7f120b0a;
	public static final int scene_find_new_actionexecutor = 0x7f120b0b;
	public static final int scene_group_none = 0x7f120b0c;
	public static final int scene_humidity_tip = 0x7f120b0d;
	public static final int scene_icon = 0x7f120b0e;
	public static final int scene_if = 0x7f120b0f;
	public static final int scene_if_condition = 0x7f120b10;
    /**
     * A third run starts here at 0x7f121173 and ends at ty_scene_create_tip_device_status_change.
     * Its 382 fields, stepping by one, end at 0x7f121173 + 381 = 0x7f1212f0. As with the other
     * runs, offsets computed from a field here must stay inside this run.
     */
    public static final int ty_get_language_package_fail=0x7f121173;
    public static final int ty_get_validate_code=0x7f121174;
    public static final int ty_go_on_accept=0x7f121175;
    public static final int ty_gprs_add=0x7f121176;
    public static final int ty_gprs_copywriter=0x7f121177;
    public static final int ty_gprs_enter=0x7f121178;
    public static final int ty_gprs_error=0x7f121179;
    public static final int ty_gprs_locate=0x7f12117a;
    public static final int ty_gprs_scanning=0x7f12117b;
    /**
     * ty_has_unbind (0x7f12117c) and ty_has_unbinded (0x7f12117d) are adjacent but separate
     * values. The shorter name sorts first because it is a prefix of the longer one.
     */
    public static final int ty_has_unbind=0x7f12117c;
    public static final int ty_has_unbinded=0x7f12117d;
    public static final int ty_health_center=0x7f12117e;
    public static final int ty_home_Intelligent_recommendation=0x7f12117f;
    public static final int ty_home_activator_numtip=0x7f121180;
    public static final int ty_home_activator_numtip_description=0x7f121181;
    public static final int ty_home_activator_success=0x7f121182;
    public static final int ty_home_default_home_name=0x7f121183;
    public static final int ty_home_device_over_limit=0x7f121184;
    public static final int ty_home_dont_show_again=0x7f121185;
    public static final int ty_home_empty_more=0x7f121186;
    public static final int ty_home_empty_tip=0x7f121187;
    public static final int ty_home_nav_family=0x7f121188;
    public static final int ty_home_nav_mall=0x7f121189;
    public static final int ty_home_nav_me=0x7f12118a;
    public static final int ty_home_nav_scene=0x7f12118b;
    public static final int ty_home_privacy_second_confirm_again=0x7f12118c;
    public static final int ty_home_privacy_second_confirm_content=0x7f12118d;
    public static final int ty_home_privacy_second_confirm_exit_app=0x7f12118e;
    public static final int ty_home_tip_add_all_device=0x7f12118f;
    public static final int ty_home_tip_add_device=0x7f121190;
    public static final int ty_home_tip_none_device=0x7f121191;
    public static final int ty_home_tip_refresh_over=0x7f121192;
    public static final int ty_home_tip_refresh_release=0x7f121193;
    public static final int ty_home_tip_refresh_start=0x7f121194;
    public static final int ty_home_tip_refreshing=0x7f121195;
    /**
     * ty_iOS_app_share precedes ty_illegal_dp_data because the capital O (code 79) sorts below the
     * lowercase l (code 108). The values 0x7f121196 and 0x7f121198 keep that order, with
     * ty_iOS_share_url at 0x7f121197 between them.
     */
    public static final int ty_iOS_app_share=0x7f121196;
    public static final int ty_iOS_share_url=0x7f121197;
    public static final int ty_illegal_dp_data=0x7f121198;
    public static final int ty_immediately_add_device=0x7f121199;
    public static final int ty_input_email=0x7f12119a;
    public static final int ty_input_name=0x7f12119b;
    public static final int ty_input_old_keyword=0x7f12119c;
    public static final int ty_input_username=0x7f12119d;
    public static final int ty_input_validate_code=0x7f12119e;
    public static final int ty_iot_card_auth_tip=0x7f12119f;
    public static final int ty_iot_card_data_exhausted_tip=0x7f1211a0;
    public static final int ty_iot_card_data_recharge=0x7f1211a1;
    public static final int ty_iot_card_data_reminder=0x7f1211a2;
    public static final int ty_iot_card_data_shared_exhausted_tip=0x7f1211a3;
    public static final int ty_iot_card_go_auth=0x7f1211a4;
    public static final int ty_iot_card_iccid_not_found=0x7f1211a5;
    public static final int ty_ip_addr=0x7f1211a6;
    public static final int ty_ipc_qr_tip_txt=0x7f1211a7;
    public static final int ty_join_testflight=0x7f1211a8;
    public static final int ty_keep_power_working=0x7f1211a9;
    public static final int ty_later=0x7f1211aa;
    public static final int ty_light_mode=0x7f1211ab;
    public static final int ty_lightskin_edit_info=0x7f1211ac;
    public static final int ty_line_notify_device_remove=0x7f1211ad;
    public static final int ty_line_notify_device_remove_desc=0x7f1211ae;
    public static final int ty_line_notify_devices=0x7f1211af;
    public static final int ty_line_notify_devices_management=0x7f1211b0;
    public static final int ty_line_notify_no_device_tip=0x7f1211b1;
    public static final int ty_line_notify_service=0x7f1211b2;
    public static final int ty_line_notify_service_entry=0x7f1211b3;
    public static final int ty_line_notify_tip=0x7f1211b4;
    public static final int ty_line_notify_tip_desc=0x7f1211b5;
    public static final int ty_load_error=0x7f1211b6;
    public static final int ty_loading=0x7f1211b7;
    public static final int ty_loading_failed_please_try_again_later=0x7f1211b8;
    public static final int ty_location_details_step=0x7f1211b9;
    public static final int ty_location_tips=0x7f1211ba;
    public static final int ty_login_btn_continue=0x7f1211bb;
    public static final int ty_login_change_email=0x7f1211bc;
    public static final int ty_login_change_email_title=0x7f1211bd;
    public static final int ty_login_change_mobile=0x7f1211be;
    public static final int ty_login_change_overtime=0x7f1211bf;
    public static final int ty_login_cloud_platform=0x7f1211c0;
    public static final int ty_login_fb=0x7f1211c1;
    public static final int ty_login_forget_keyword=0x7f1211c2;
    public static final int ty_login_forget_keyword_find=0x7f1211c3;
    public static final int ty_login_ins=0x7f1211c4;
    public static final int ty_login_modify_password=0x7f1211c5;
    public static final int ty_login_phone_email=0x7f1211c6;
    public static final int ty_login_qq=0x7f1211c7;
    public static final int ty_login_register=0x7f1211c8;
    public static final int ty_login_register_noselect=0x7f1211c9;
    public static final int ty_login_register_nostate=0x7f1211ca;
    public static final int ty_login_sms=0x7f1211cb;
    public static final int ty_login_sms_confirm=0x7f1211cc;
    public static final int ty_login_sure=0x7f1211cd;
    public static final int ty_login_thirdparty=0x7f1211ce;
    public static final int ty_login_thirdparty_call=0x7f1211cf;
    public static final int ty_login_thirdparty_sms=0x7f1211d0;
    public static final int ty_login_tw=0x7f1211d1;
    public static final int ty_login_waring_email=0x7f1211d2;
    public static final int ty_login_warning_mobile=0x7f1211d3;
    public static final int ty_login_wechat=0x7f1211d4;
    public static final int ty_login_weibo=0x7f1211d5;
    public static final int ty_login_youremail=0x7f1211d6;
    public static final int ty_login_yourmobile=0x7f1211d7;
    public static final int ty_logoff_conform=0x7f1211d8;
    public static final int ty_logoff_continue=0x7f1211d9;
    public static final int ty_logoff_forever=0x7f1211da;
    public static final int ty_logoff_getcode=0x7f1211db;
    public static final int ty_logoff_password=0x7f1211dc;
    public static final int ty_logoff_query_sure=0x7f1211dd;
    public static final int ty_logoff_setpassword_skip=0x7f1211de;
    public static final int ty_logoff_title=0x7f1211df;
    public static final int ty_logout_loading=0x7f1211e0;
    public static final int ty_mac_addr=0x7f1211e1;
    public static final int ty_make_call=0x7f1211e2;
    public static final int ty_mall_disabled=0x7f1211e3;
    public static final int ty_manager=0x7f1211e4;
    public static final int ty_manual_tips=0x7f1211e5;
    public static final int ty_map_title=0x7f1211e6;
    public static final int ty_max_pick_tip=0x7f1211e7;
    public static final int ty_member_not_operate=0x7f1211e8;
    public static final int ty_mesh_ble_add_complete=0x7f1211e9;
    public static final int ty_mesh_ble_add_device=0x7f1211ea;
    public static final int ty_mesh_ble_add_failure=0x7f1211eb;
    public static final int ty_mesh_ble_add_group_tip=0x7f1211ec;
    public static final int ty_mesh_ble_addgroup_full=0x7f1211ed;
    public static final int ty_mesh_ble_can_add=0x7f1211ee;
    public static final int ty_mesh_ble_deviceoffline_remind=0x7f1211ef;
    public static final int ty_mesh_ble_discard=0x7f1211f0;
    public static final int ty_mesh_ble_discover_device=0x7f1211f1;
    public static final int ty_mesh_ble_discover_noconnect=0x7f1211f2;
    public static final int ty_mesh_ble_disvocer_success=0x7f1211f3;
    public static final int ty_mesh_ble_group_list_delete=0x7f1211f4;
    public static final int ty_mesh_ble_group_list_failure=0x7f1211f5;
    public static final int ty_mesh_ble_group_list_save=0x7f1211f6;
    public static final int ty_mesh_ble_group_nodevice=0x7f1211f7;
    public static final int ty_mesh_ble_group_retain=0x7f1211f8;
    public static final int ty_mesh_ble_group_unadmin=0x7f1211f9;
    public static final int ty_mesh_ble_have_add=0x7f1211fa;
    public static final int ty_mesh_ble_light_full=0x7f1211fb;
    public static final int ty_mesh_ble_lowpower_state=0x7f1211fc;
    public static final int ty_mesh_ble_new_gateway=0x7f1211fd;
    public static final int ty_mesh_ble_not_cnnct_gw=0x7f1211fe;
    public static final int ty_mesh_ble_open_help=0x7f1211ff;
    public static final int ty_mesh_ble_openble_detail=0x7f121200;
    public static final int ty_mesh_ble_openble_no=0x7f121201;
    public static final int ty_mesh_ble_openble_title=0x7f121202;
    public static final int ty_mesh_ble_openble_yes=0x7f121203;
    public static final int ty_mesh_ble_please_ble_connect=0x7f121204;
    public static final int ty_mesh_ble_rescan=0x7f121205;
    public static final int ty_mesh_ble_scan=0x7f121206;
    public static final int ty_mesh_ble_scan_device=0x7f121207;
    public static final int ty_mesh_ble_scan_newdevice=0x7f121208;
    public static final int ty_mesh_ble_scan_tip=0x7f121209;
    public static final int ty_mesh_ble_status_cloud_online=0x7f12120a;
    public static final int ty_mesh_ble_status_local_online=0x7f12120b;
    public static final int ty_mesh_ble_status_offline=0x7f12120c;
    public static final int ty_mesh_ble_status_unadmin=0x7f12120d;
    public static final int ty_mesh_ble_unable_alarm=0x7f12120e;
    public static final int ty_mesh_ble_user_help_title=0x7f12120f;
    public static final int ty_mesh_devicelist_offline_remind=0x7f121210;
    /**
     * ty_messageCenter_ names come before ty_message_ names because the capital C (code 67) sorts
     * below the underscore (code 95). That is why ty_message_alarm_dnd_schedule only starts at
     * 0x7f121216.
     */
    public static final int ty_messageCenter_autoRemove_tips=0x7f121211;
    public static final int ty_messageCenter_autoShowInHome_tips=0x7f121212;
    public static final int ty_messageCenter_change_home=0x7f121213;
    public static final int ty_messageCenter_deviceRemove_tips=0x7f121214;
    public static final int ty_messageCenter_deviceShowInHome_tips=0x7f121215;
    public static final int ty_message_alarm_dnd_schedule=0x7f121216;
    public static final int ty_message_alarm_dnd_schedule_none=0x7f121217;
    public static final int ty_message_alarm_dnd_schedule_off=0x7f121218;
    public static final int ty_message_alarm_dnd_schedule_on=0x7f121219;
    public static final int ty_message_alarm_dnd_title=0x7f12121a;
    public static final int ty_message_alarm_enable=0x7f12121b;
    public static final int ty_message_all_device=0x7f12121c;
    public static final int ty_message_all_device_dnd_tip=0x7f12121d;
    public static final int ty_message_allow_no=0x7f12121e;
    public static final int ty_message_allow_yes=0x7f12121f;
    public static final int ty_message_dnd_device_count_tip=0x7f121220;
    public static final int ty_message_dnd_schedule_add=0x7f121221;
    public static final int ty_message_family_enable=0x7f121222;
    public static final int ty_message_had_read=0x7f121223;
    public static final int ty_message_had_read_all=0x7f121224;
    public static final int ty_message_info_selected_too_many=0x7f121225;
    public static final int ty_message_item_selected=0x7f121226;
    public static final int ty_message_limit=0x7f121227;
    public static final int ty_message_more=0x7f121228;
    public static final int ty_message_more_normal_push=0x7f121229;
    public static final int ty_message_more_other_push=0x7f12122a;
    public static final int ty_message_more_push_setting_title=0x7f12122b;
    public static final int ty_message_notice_enable=0x7f12122c;
    public static final int ty_message_push_enable=0x7f12122d;
    public static final int ty_message_push_title=0x7f12122e;
    public static final int ty_message_selected_dnd_device=0x7f12122f;
    public static final int ty_message_sub_device=0x7f121230;
    public static final int ty_migration_choose_gateway=0x7f121231;
    public static final int ty_migration_choose_gateway_save=0x7f121232;
    public static final int ty_migration_choose_gateway_title=0x7f121233;
    public static final int ty_migration_content_text=0x7f121234;
    public static final int ty_migration_device_helper=0x7f121235;
    public static final int ty_migration_device_tip=0x7f121236;
    public static final int ty_migration_fail_desc=0x7f121237;
    public static final int ty_migration_get_code_from_device_list=0x7f121238;
    public static final int ty_migration_initialization_tip=0x7f121239;
    public static final int ty_migration_input_code_hint=0x7f12123a;
    public static final int ty_migration_retry=0x7f12123b;
    public static final int ty_migration_state_device_init=0x7f12123c;
    public static final int ty_migration_state_failed=0x7f12123d;
    public static final int ty_migration_state_gateway_init=0x7f12123e;
    public static final int ty_migration_state_os_init=0x7f12123f;
    public static final int ty_migration_state_success=0x7f121240;
    public static final int ty_migration_success_desc=0x7f121241;
    public static final int ty_migration_toolbar_title=0x7f121242;
    public static final int ty_mobile_binding_tip=0x7f121243;
    public static final int ty_mobile_change_button=0x7f121244;
    public static final int ty_mobile_change_phone=0x7f121245;
    public static final int ty_mobile_change_tip=0x7f121246;
    public static final int ty_mobile_login_button_title=0x7f121247;
    public static final int ty_mobile_login_mobile_service=0x7f121248;
    public static final int ty_mobile_login_mobile_toast_tips=0x7f121249;
    public static final int ty_mobile_login_privacy_agree=0x7f12124a;
    public static final int ty_mobile_login_privacy_and=0x7f12124b;
    public static final int ty_mobile_login_telecom_service=0x7f12124c;
    public static final int ty_mobile_login_telecom_toast_tips=0x7f12124d;
    public static final int ty_mobile_login_toast_tip=0x7f12124e;
    public static final int ty_mobile_login_unicom_service=0x7f12124f;
    public static final int ty_mobile_login_unicom_toast_tips=0x7f121250;
    public static final int ty_mod_scene_succ=0x7f121251;
    public static final int ty_modify_device_name_length_limit=0x7f121252;
    public static final int ty_modify_group_name_length_limit=0x7f121253;
    public static final int ty_mqtt_connecting=0x7f121254;
    public static final int ty_native_url=0x7f121255;
    public static final int ty_net_pool_add=0x7f121256;
    public static final int ty_net_pool_add_wifi_equal_to_current_tip=0x7f121257;
    public static final int ty_net_pool_add_wifi_equal_to_standby_tip=0x7f121258;
    public static final int ty_net_pool_agree=0x7f121259;
    public static final int ty_net_pool_back=0x7f12125a;
    public static final int ty_net_pool_cancel=0x7f12125b;
    public static final int ty_net_pool_config_net_again=0x7f12125c;
    public static final int ty_net_pool_confirm=0x7f12125d;
    public static final int ty_net_pool_connect=0x7f12125e;
    public static final int ty_net_pool_connect_timeout=0x7f12125f;
    public static final int ty_net_pool_connect_timeout_reasons=0x7f121260;
    public static final int ty_net_pool_connect_timeout_suggest=0x7f121261;
    public static final int ty_net_pool_current_net=0x7f121262;
    public static final int ty_net_pool_current_net_tip=0x7f121263;
    public static final int ty_net_pool_device_net_info=0x7f121264;
    public static final int ty_net_pool_device_net_intensity=0x7f121265;
    public static final int ty_net_pool_device_net_name=0x7f121266;
    public static final int ty_net_pool_device_net_standby=0x7f121267;
    public static final int ty_net_pool_finish=0x7f121268;
    public static final int ty_net_pool_input_password_empty_tip=0x7f121269;
    public static final int ty_net_pool_input_wifi_password=0x7f12126a;
    /**
     * The numbered ty_net_pool_instructions names sort digit by digit, with no numeric comparison.
     * The digit 1 (code 49) comes before 2 (code 50), and both come before the underscore (code
     * 95). So instructions1 and instructions2 precede instructions_content11, at 0x7f12126b,
     * 0x7f12126c and 0x7f12126d.
     */
    public static final int ty_net_pool_instructions1=0x7f12126b;
    public static final int ty_net_pool_instructions2=0x7f12126c;
    public static final int ty_net_pool_instructions_content11=0x7f12126d;
    public static final int ty_net_pool_instructions_content12=0x7f12126e;
    public static final int ty_net_pool_instructions_content2=0x7f12126f;
    /**
     * The same digit-by-digit rule puts title1, title11 and title12 before title2. Their values
     * are 0x7f121270 through 0x7f121273, so the name order is not the order of the numbers the
     * names contain.
     */
    public static final int ty_net_pool_instructions_title1=0x7f121270;
    public static final int ty_net_pool_instructions_title11=0x7f121271;
    public static final int ty_net_pool_instructions_title12=0x7f121272;
    public static final int ty_net_pool_instructions_title2=0x7f121273;
    public static final int ty_net_pool_no_agree=0x7f121274;
    public static final int ty_net_pool_offine_tip=0x7f121275;
    public static final int ty_net_pool_other=0x7f121276;
    public static final int ty_net_pool_phone_wifi=0x7f121277;
    public static final int ty_net_pool_select_wifi=0x7f121278;
    public static final int ty_net_pool_set_device_net=0x7f121279;
    public static final int ty_net_pool_standby_upper_limit_tip=0x7f12127a;
    public static final int ty_net_pool_swich_net_fail_toast=0x7f12127b;
    public static final int ty_net_pool_swich_net_success_toast=0x7f12127c;
    public static final int ty_net_pool_switch_failed=0x7f12127d;
    public static final int ty_net_pool_switch_failed_tip=0x7f12127e;
    public static final int ty_net_pool_upload_standby_fail_tip=0x7f12127f;
    public static final int ty_net_pool_upload_standby_fail_toast=0x7f121280;
    public static final int ty_net_pool_upload_standby_success_tip=0x7f121281;
    public static final int ty_net_pool_upload_tip=0x7f121282;
    public static final int ty_net_pool_wired_net=0x7f121283;
    public static final int ty_net_useless_info=0x7f121284;
    public static final int ty_network_add=0x7f121285;
    public static final int ty_network_add_explanation=0x7f121286;
    public static final int ty_network_certificate_dialog_tip=0x7f121287;
    public static final int ty_network_certificate_guide_android_step1=0x7f121288;
    public static final int ty_network_certificate_guide_android_step2=0x7f121289;
    public static final int ty_network_error=0x7f12128a;
    public static final int ty_network_request_fail_dialog_tip=0x7f12128b;
    public static final int ty_network_unavailable_dialog_tip=0x7f12128c;
    public static final int ty_new_guide_info_url_android=0x7f12128d;
    public static final int ty_new_update_info=0x7f12128e;
    public static final int ty_new_update_now=0x7f12128f;
    public static final int ty_news_go=0x7f121290;
    public static final int ty_no_data=0x7f121291;
    public static final int ty_no_device=0x7f121292;
    public static final int ty_no_device_tip=0x7f121293;
    public static final int ty_no_manual=0x7f121294;
    public static final int ty_no_net_info=0x7f121295;
    public static final int ty_no_news=0x7f121296;
    public static final int ty_no_smart=0x7f121297;
    public static final int ty_no_third_integration=0x7f121298;
    public static final int ty_none=0x7f121299;
    public static final int ty_not_bind_emai_content=0x7f12129a;
    public static final int ty_not_bind_phone_num=0x7f12129b;
    public static final int ty_not_receive=0x7f12129c;
    public static final int ty_not_support_mobile=0x7f12129d;
    public static final int ty_notify_location_setup=0x7f12129e;
    public static final int ty_offline_delete_share=0x7f12129f;
    public static final int ty_offline_note=0x7f1212a0;
    public static final int ty_offline_subtitle=0x7f1212a1;
    public static final int ty_offline_title=0x7f1212a2;
    public static final int ty_open_home_device_discover=0x7f1212a3;
    public static final int ty_open_in_the_default_browser_tips=0x7f1212a4;
    public static final int ty_open_in_the_default_browser_title=0x7f1212a5;
    public static final int ty_open_line_notify=0x7f1212a6;
    public static final int ty_open_location_permisiion_detail=0x7f1212a7;
    public static final int ty_open_location_permission=0x7f1212a8;
    public static final int ty_ota_ble_back_tip=0x7f1212a9;
    public static final int ty_ota_ble_content=0x7f1212aa;
    public static final int ty_ota_ble_device_connect_timeout_tip=0x7f1212ab;
    public static final int ty_ota_ble_push_content=0x7f1212ac;
    public static final int ty_ota_ble_push_title=0x7f1212ad;
    public static final int ty_other_login=0x7f1212ae;
    public static final int ty_outdoor_offline_store=0x7f1212af;
    public static final int ty_owner=0x7f1212b0;
    public static final int ty_panel_confirm_unbind_and_remove_data=0x7f1212b1;
    public static final int ty_panel_confirm_unbind_device=0x7f1212b2;
    public static final int ty_panel_device_tz=0x7f1212b3;
    public static final int ty_panel_group_confirm_remove=0x7f1212b4;
    public static final int ty_panel_share_group=0x7f1212b5;
    public static final int ty_password_bind=0x7f1212b6;
    /**
     * ty_password_regular1 through ty_password_regular3 hold 0x7f1212b7, 0x7f1212b8 and
     * 0x7f1212b9. The suffix digits match the order only because the three names differ in their
     * last character alone.
     */
    public static final int ty_password_regular1=0x7f1212b7;
    public static final int ty_password_regular2=0x7f1212b8;
    public static final int ty_password_regular3=0x7f1212b9;
    public static final int ty_password_skip=0x7f1212ba;
    public static final int ty_permission_tip_contact=0x7f1212bb;
    public static final int ty_permission_tip_location=0x7f1212bc;
    public static final int ty_permission_tip_phone_state=0x7f1212bd;
    public static final int ty_permission_tip_read_set=0x7f1212be;
    public static final int ty_permission_tip_tail=0x7f1212bf;
    public static final int ty_permission_tip_title=0x7f1212c0;
    public static final int ty_permission_tip_write_storage=0x7f1212c1;
    public static final int ty_personal_data=0x7f1212c2;
    public static final int ty_personal_search_time_zone=0x7f1212c3;
    public static final int ty_personalcenter_time_zone=0x7f1212c4;
    public static final int ty_phone_email=0x7f1212c5;
    public static final int ty_phone_num_error=0x7f1212c6;
    public static final int ty_please_join_beta_app=0x7f1212c7;
    public static final int ty_please_select_type=0x7f1212c8;
    public static final int ty_private_did_agree_tip=0x7f1212c9;
    public static final int ty_private_user_agree_tip=0x7f1212ca;
    public static final int ty_profile_gesture=0x7f1212cb;
    public static final int ty_profile_myorder=0x7f1212cc;
    public static final int ty_profile_scan=0x7f1212cd;
    public static final int ty_profile_select_tz=0x7f1212ce;
    public static final int ty_qrlogin_outoftime=0x7f1212cf;
    public static final int ty_real_name_auth_failed=0x7f1212d0;
    public static final int ty_real_name_auth_result_loss=0x7f1212d1;
    public static final int ty_recommend_scene=0x7f1212d2;
    public static final int ty_refresh_footer_idle=0x7f1212d3;
    public static final int ty_refresh_footer_nomoredata=0x7f1212d4;
    public static final int ty_refresh_footer_pulling=0x7f1212d5;
    public static final int ty_refresh_footer_refreshing=0x7f1212d6;
    public static final int ty_register_phone_email=0x7f1212d7;
    public static final int ty_register_tip_title=0x7f1212d8;
    public static final int ty_remove=0x7f1212d9;
    public static final int ty_remove_binding=0x7f1212da;
    public static final int ty_remove_binding_and_clean_data=0x7f1212db;
    public static final int ty_remove_out_family=0x7f1212dc;
    public static final int ty_remove_out_family_subtitle=0x7f1212dd;
    public static final int ty_remove_out_family_title=0x7f1212de;
    public static final int ty_report_pairing_issue=0x7f1212df;
    public static final int ty_request_fail_to_open=0x7f1212e0;
    public static final int ty_request_location_permission_fail=0x7f1212e1;
    public static final int ty_room_none_permission_tip=0x7f1212e2;
    public static final int ty_room_none_permission_title=0x7f1212e3;
    public static final int ty_save_room_suc=0x7f1212e4;
    public static final int ty_scanning_fail=0x7f1212e5;
    public static final int ty_scanning_remind=0x7f1212e6;
    public static final int ty_scanning_skip=0x7f1212e7;
    public static final int ty_scene=0x7f1212e8;
    public static final int ty_scene_action_count=0x7f1212e9;
    public static final int ty_scene_action_execute=0x7f1212ea;
    public static final int ty_scene_and_automation=0x7f1212eb;
    public static final int ty_scene_auto_max_count_limit=0x7f1212ec;
    public static final int ty_scene_condition_met=0x7f1212ed;
    public static final int ty_scene_create=0x7f1212ee;
    public static final int ty_scene_create_tip_click_excute=0x7f1212ef;
    /**
     * ty_scene_create_tip_device_status_change (0x7f1212f0) is a different constant from
     * scene_device_status_change (0x7f120af7) in the second run. It is also the last field of the
     * table, closing the third run at the value computed for it above.
     */
    public static final int ty_scene_create_tip_device_status_change=0x7f1212f0;
}
