package cn.calvito.v4.smart;

/**
 * Maps each string resource name to its int id, to be passed to Resources.getString or
 * Context.getString. Every field is a static final int with a constant initializer, so Java copies
 * the value into any class that reads it when that class is compiled. A class compiled against an
 * older copy of this file keeps the old number until it is rebuilt. Because the fields are
 * constant expressions, they can also be used as switch case labels.
 */
@SuppressWarnings("all")
public final class R$string {
	/**
	 * In the Android resource id layout, the top byte is the package, the next byte is the
	 * resource type, and the low 16 bits are the entry index. Every field here shares the 0x7f12
	 * prefix, so only the entry index differs. For example, myscene_custom is entry 0x0952, which
	 * is 2386.
	 */
	public static final int myscene_custom = 0x7f120952;
	public static final int myscene_custom_describe = 0x7f120953;
	public static final int myscene_custom_title = 0x7f120954;
	public static final int myscene_recommend = 0x7f120955;
	/**
	 * Entries are in ascending id order and in name order, and each name gets the previous id plus
	 * one. For example, nerver is 0x7f120956, one above myscene_recommend. A name that is spelled
	 * oddly is still its own key, so renaming it changes which id callers get.
	 */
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
	 * Names are ordered by character code, not case-blind. noHelp comes after nickname_is_null and
	 * before no_activated_gateway because 'H' sorts below '_'. A new name therefore lands where
	 * its bytes place it, not where a dictionary would put it.
	 */
	public static final int noHelp = 0x7f120977;
	public static final int no_activated_gateway = 0x7f120978;
	public static final int no_activated_gateway_content = 0x7f120979;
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
	/**
	 * These fields, and the two after them, hold only resource ids. The text they name is not in
	 * this class and is read at runtime through getString with the id.
	 */
	public static final int oppo_app_id = 0x7f12099c;
	public static final int oppo_app_key = 0x7f12099d;
	public static final int oppo_app_secret = 0x7f12099e;
	public static final int original_easy_photos = 0x7f12099f;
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
	/**
	 * The ids carry across the hex digit boundary like any integer. 0x7f1209ff is followed by
	 * 0x7f120a00, so the next entry is still exactly one higher.
	 */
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
	/**
	 * Both qqMusicAppID and qqMusicAppId exist, and they differ only in the case of the last
	 * letter. Java treats them as two fields with two ids (0x7f120a86 and 0x7f120a87), so a caller
	 * using one does not read the other's string.
	 */
	public static final int qqAppKey = 0x7f120a85;
	public static final int qqMusicAppID = 0x7f120a86;
	/**
	 * This is the lower-case twin of qqMusicAppID on the line above, with its own separate id.
	 */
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
	/**
	 * The 60 is part of the name and is not read as a number by this class. Any count shown to the
	 * user comes from the string text, not from this field.
	 */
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
	 * sat and saturday are separate names with separate ids (0x7f120ac4 and 0x7f120ac6).
	 * satisfy_following_conditions sits between them because "sati" sorts after "sat" and before
	 * "satu".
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
	/**
	 * This is the highest id shown here. A new string whose name sorts after scene_if_condition
	 * would take a higher id, and one that sorts between two existing names would shift every
	 * later id by one.
	 */
	public static final int scene_if_condition = 0x7f120b10;
}
