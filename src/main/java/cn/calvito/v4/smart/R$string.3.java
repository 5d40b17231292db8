package cn.calvito.v4.smart;

/**
 * String resource id constants.
 */
public final class R$string {
    /**
     * Each value follows the usual Android resource id layout. The top byte 0x7f is the app's own
     * package, the next byte 0x12 is the resource type that every constant here shares, and the
     * low 16 bits are the entry index. For example, 0x7f121173 splits into 0x7f, 0x12 and entry
     * 0x1173, which is 4467. The ids run one per field with no gaps and follow name order, so
     * adding or removing a string earlier in the order shifts every later id by one. Refer to
     * strings by these constants and never store or compare the raw numbers. These are public
     * static final int fields set from literals, so Java inlines them into every class that reads
     * them. A class compiled against an older value keeps that number until it is recompiled.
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
     * ty_has_unbind and ty_has_unbinded are separate entries with distinct ids, 0x7f12117c and
     * 0x7f12117d. They differ only in their ending, so each use has to name the intended one
     * exactly.
     */
    public static final int ty_has_unbind=0x7f12117c;
    public static final int ty_has_unbinded=0x7f12117d;
    public static final int ty_health_center=0x7f12117e;
    /**
     * Names are ordered by byte value, not case-insensitively. The capital I (0x49) sorts before a
     * (0x61), so this entry comes first among the ty_home_ names, just ahead of
     * ty_home_activator_numtip.
     */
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
    /**
     * The underscore also sorts before lowercase letters, so ty_home_tip_refresh_over comes ahead
     * of ty_home_tip_refreshing, since _ (0x5f) is below i (0x69).
     */
    public static final int ty_home_tip_refresh_over=0x7f121192;
    public static final int ty_home_tip_refresh_release=0x7f121193;
    public static final int ty_home_tip_refresh_start=0x7f121194;
    public static final int ty_home_tip_refreshing=0x7f121195;
    /**
     * The same byte ordering puts ty_iOS_app_share between the ty_home_ and ty_illegal_ names,
     * because O (0x4f) is below l (0x6c).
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
    /**
     * A name that is a prefix of another sorts first, so ty_login_change_email takes the id just
     * below ty_login_change_email_title.
     */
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
    /**
     * The entry index is 16 bits wide, so the step from 0x7f1211ff on the line above to 0x7f121200
     * here only moves entry 0x11ff to 0x1200. The type byte stays 0x12.
     */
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
     * Capitals sort before the underscore (0x5f), so the ty_messageCenter_ group, with C at 0x43,
     * precedes every ty_message_ name below it.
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
    public static final int ty_net_pool_instructions1=0x7f12126b;
    public static final int ty_net_pool_instructions2=0x7f12126c;
    public static final int ty_net_pool_instructions_content11=0x7f12126d;
    public static final int ty_net_pool_instructions_content12=0x7f12126e;
    public static final int ty_net_pool_instructions_content2=0x7f12126f;
    /**
     * Digits sort as characters, not as numbers. The order is title1, title11, title12 and then
     * title2, so a later title10 would land before title2 and shift the ids from there on.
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
     * This is the last id in the block, 0x7f1212f0, which is entry 0x12f0. Counting from 0x1173
     * through 0x12f0 inclusive gives 0x17e, or 382 consecutive ids, one for each field in the
     * class.
     */
    public static final int ty_scene_create_tip_device_status_change=0x7f1212f0;
}
