package cn.calvito.v4.smart;

/**
 * String resource identifier constants.
 */
public final class R$string {
    /**
     * Every field here is a compile-time constant, so Java copies its value into each class that
     * reads it. If a value changes, every class that uses it must be recompiled too. A class built
     * against the old file keeps the old number and will load a different string or none. All
     * values share the upper half 0x7f12 and rise by exactly one per field, with no gaps and no
     * repeats. The file runs from 0x7f1204ec here to 0x7f120660 at the end, so 0x660 - 0x4ec + 1 =
     * 373 constants. Two fields with the same value would make one name load the other's text, so
     * each value must stay unique.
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
     * Field order follows a plain character comparison of the names. Uppercase letters sort before
     * the underscore, so googleAppKey (0x7f1204fa) and googleAppSecret (0x7f1204fb) come before
     * google_maps_key (0x7f1204fc). An upper-to-lower case rename here therefore moves the field
     * and changes its value.
     */
    public static final int googleAppKey = 0x7f1204fa;
    public static final int googleAppSecret = 0x7f1204fb;
    public static final int google_maps_key = 0x7f1204fc;
    public static final int googlehome_use_no = 0x7f1204fd;
    public static final int googlehome_use_noenquipment = 0x7f1204fe;
    public static final int got_it = 0x7f1204ff;
    /**
     * The low byte wraps from 0xff to 0x00 and the next byte goes up, so got_it at 0x7f1204ff is
     * followed by 0x7f120500. The sequence stays continuous across that boundary.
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
    /**
     * Lines 22–24 and this one hold identifiers of string resources, not the key or id text
     * itself. The actual text is read through the resource system at run time using these numbers.
     */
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
    /**
     * Names are used exactly as spelled, including forms such as expried, comfirm, mutli, cruse
     * and precent. Code elsewhere refers to these exact identifiers, so correcting a spelling is a
     * rename that breaks every caller.
     */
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
    /**
     * The numbered pairs tab1/tab2 and tag_tip1/tag_tip2 are separate constants that happen to be
     * adjacent. Here ipc_ai_fr_tab1 + 1 equals ipc_ai_fr_tab2 (0x7f12058d + 1 = 0x7f12058e). That
     * holds only while no name is inserted between them in sort order.
     */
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
    /**
     * The talk-mode entries one, one_tips, two and two_tips sort by the full name, so the tips
     * string falls between the two mode names. The value of talkmode_two is one_tips + 1, not
     * talkmode_one + 1.
     */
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
     * ipc_chime_type_digit and ipc_chime_type_digital are two separate resources with separate
     * values (0x7f1205d8 and 0x7f1205d9). Swapping one name for the other loads a different
     * string.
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
    /**
     * The same carry as above: ipc_cloud_storage_delete_choose is 0x7f1205ff and this one is
     * 0x7f120600.
     */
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
     * ipc_cloudstorage_noDataTips sorts before ipc_cloudstorage_no_data because 'D' comes before
     * '_'. That gives 0x7f120612 and 0x7f120613. Lowercasing the name would reverse their order.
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
     * The three status constants rise in step: status_1 + 1 = status_2 and status_1 + 2 = status_3
     * (0x7f120621, 0x7f120622, 0x7f120623). Any arithmetic over these values depends on nothing
     * sorting between them. ipc_cloudstorage_orderlist_tbd, which follows, would take the next
     * value.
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
    /**
     * ipc_cruse_mode_memory sorts after every ipc_cruise_ name because 's' comes after 'i' in the
     * fifth letter. So it sits here and not next to ipc_cruise_mode_memory_tips at 0x7f12064e.
     */
    public static final int ipc_cruse_mode_memory = 0x7f12065b;
    public static final int ipc_cry_sound_detected_switch_settings = 0x7f12065c;
    public static final int ipc_cstorage_button_activated = 0x7f12065d;
    public static final int ipc_cstorage_button_open = 0x7f12065e;
    public static final int ipc_cstorage_button_renew = 0x7f12065f;
    /**
     * This is the highest value in the file, 0x7f120660. Any field placed after it in sort order
     * continues the sequence at 0x7f120661 and up.
     */
    public static final int ipc_date_of_album_today = 0x7f120660;
}
