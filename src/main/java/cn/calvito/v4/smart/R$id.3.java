package cn.calvito.v4.smart;

/**
 * Resource identifier constants for view IDs.
 */
public final class R$id {
    /**
     * Each constant is an Android resource ID with three parts: the top byte is the package
     * (0x7f), the next byte is the resource type, and the low 16 bits are the entry index. Every
     * constant here uses 0x7f0a, so only the entry index differs. For example, 0x7f0a0568 has
     * entry index 0x0568, which is 1384.
     */
    public static final int iv_cover=0x7f0a0568;
    public static final int iv_create_template_hint=0x7f0a0569;
    public static final int iv_curso=0x7f0a056a;
    public static final int iv_curtain_more=0x7f0a056b;
    public static final int iv_cyan=0x7f0a056c;
    public static final int iv_data_area_choose=0x7f0a056d;
    /**
     * iv_del and iv_delete are separate IDs, 0x7f0a056e and 0x7f0a056f. A view declared with one
     * is never found by a lookup using the other.
     */
    public static final int iv_del=0x7f0a056e;
    public static final int iv_delete=0x7f0a056f;
    public static final int iv_delete_icon=0x7f0a0570;
    public static final int iv_detail_icon=0x7f0a0571;
    public static final int iv_dev_add=0x7f0a0572;
    public static final int iv_dev_icon=0x7f0a0573;
    public static final int iv_device=0x7f0a0574;
    public static final int iv_device_arrow=0x7f0a0575;
    public static final int iv_device_code_confirm=0x7f0a0576;
    public static final int iv_device_gateway_choose_icon=0x7f0a0577;
    public static final int iv_device_icon=0x7f0a0578;
    public static final int iv_device_list_dot=0x7f0a0579;
    public static final int iv_device_play=0x7f0a057a;
    public static final int iv_device_type_icon=0x7f0a057b;
    public static final int iv_devs_icon=0x7f0a057c;
    public static final int iv_devs_status=0x7f0a057d;
    public static final int iv_dialog_cct=0x7f0a057e;
    public static final int iv_dialog_offline_cloes=0x7f0a057f;
    public static final int iv_dialog_title_iv=0x7f0a0580;
    public static final int iv_dir_1=0x7f0a0581;
    public static final int iv_dir_2=0x7f0a0582;
    public static final int iv_dir_room=0x7f0a0583;
    public static final int iv_disable=0x7f0a0584;
    public static final int iv_disable_action_right=0x7f0a0585;
    public static final int iv_disarm=0x7f0a0586;
    public static final int iv_do_scene=0x7f0a0587;
    public static final int iv_dot=0x7f0a0588;
    public static final int iv_dp_bright=0x7f0a0589;
    public static final int iv_dp_cct=0x7f0a058a;
    public static final int iv_dp_switch=0x7f0a058b;
    public static final int iv_edit=0x7f0a058c;
    public static final int iv_edit_delete=0x7f0a058d;
    public static final int iv_edit_pass=0x7f0a058e;
    public static final int iv_edit_room=0x7f0a058f;
    public static final int iv_empty=0x7f0a0590;
    public static final int iv_empty_icon=0x7f0a0591;
    public static final int iv_error=0x7f0a0592;
    public static final int iv_execute_disable_icon=0x7f0a0593;
    public static final int iv_execute_right=0x7f0a0594;
    public static final int iv_face_arrow=0x7f0a0595;
    public static final int iv_face_icon=0x7f0a0596;
    public static final int iv_face_item_aver=0x7f0a0597;
    public static final int iv_face_item_selected=0x7f0a0598;
    public static final int iv_face_item_undetermined=0x7f0a0599;
    public static final int iv_face_item_viewpager_bg=0x7f0a059a;
    public static final int iv_face_item_viewpager_profile=0x7f0a059b;
    public static final int iv_family_create=0x7f0a059c;
    public static final int iv_family_icon=0x7f0a059d;
    public static final int iv_family_push_pull_icon=0x7f0a059e;
    public static final int iv_family_remove=0x7f0a059f;
    public static final int iv_family_target=0x7f0a05a0;
    public static final int iv_fill=0x7f0a05a1;
    public static final int iv_finish_check_iv=0x7f0a05a2;
    public static final int iv_flip=0x7f0a05a3;
    public static final int iv_foot=0x7f0a05a4;
    public static final int iv_frame_left=0x7f0a05a5;
    public static final int iv_frame_right=0x7f0a05a6;
    /**
     * iv_full_screen (0x7f0a05a7) and iv_fullscreen (0x7f0a05a8) are separate IDs despite the
     * similar names. Each name matches only the views declared with that exact spelling.
     */
    public static final int iv_full_screen=0x7f0a05a7;
    public static final int iv_fullscreen=0x7f0a05a8;
    public static final int iv_func_icon=0x7f0a05a9;
    public static final int iv_gateway=0x7f0a05aa;
    public static final int iv_gateway_icon=0x7f0a05ab;
    public static final int iv_go_home_arrow=0x7f0a05ac;
    public static final int iv_go_home_icon=0x7f0a05ad;
    public static final int iv_google_service=0x7f0a05ae;
    public static final int iv_gorup_dir=0x7f0a05af;
    public static final int iv_gray=0x7f0a05b0;
    public static final int iv_green=0x7f0a05b1;
    public static final int iv_grey_arrow=0x7f0a05b2;
    public static final int iv_grey_icon=0x7f0a05b3;
    public static final int iv_group_power=0x7f0a05b4;
    public static final int iv_has_read=0x7f0a05b5;
    public static final int iv_head_icon=0x7f0a05b6;
    public static final int iv_head_photo=0x7f0a05b7;
    public static final int iv_head_pic=0x7f0a05b8;
    public static final int iv_home_icon=0x7f0a05b9;
    public static final int iv_humi_left=0x7f0a05ba;
    public static final int iv_humi_right=0x7f0a05bb;
    public static final int iv_i_icon=0x7f0a05bc;
    public static final int iv_icon=0x7f0a05bd;
    public static final int iv_icon_action_1=0x7f0a05be;
    public static final int iv_icon_action_2=0x7f0a05bf;
    public static final int iv_icon_action_3=0x7f0a05c0;
    public static final int iv_icon_action_4=0x7f0a05c1;
    public static final int iv_icon_action_5=0x7f0a05c2;
    public static final int iv_icon_action_6=0x7f0a05c3;
    public static final int iv_icon_add_list=0x7f0a05c4;
    public static final int iv_ifttt_service=0x7f0a05c5;
    public static final int iv_info_device=0x7f0a05c6;
    public static final int iv_intensity=0x7f0a05c7;
    public static final int iv_invite_confirm=0x7f0a05c8;
    public static final int iv_item_hotel_device_icon=0x7f0a05c9;
    public static final int iv_item_icon=0x7f0a05ca;
    public static final int iv_item_image=0x7f0a05cb;
    public static final int iv_item_signal=0x7f0a05cc;
    public static final int iv_jdq_1=0x7f0a05cd;
    public static final int iv_jdq_2=0x7f0a05ce;
    public static final int iv_jdq_3=0x7f0a05cf;
    public static final int iv_jdq_4=0x7f0a05d0;
    public static final int iv_last_month=0x7f0a05d1;
    public static final int iv_left=0x7f0a05d2;
    public static final int iv_lgiht_onoff=0x7f0a05d3;
    public static final int iv_light_shadow=0x7f0a05d4;
    public static final int iv_line_device_icon=0x7f0a05d5;
    public static final int iv_line_device_remove=0x7f0a05d6;
    public static final int iv_line_empty=0x7f0a05d7;
    public static final int iv_line_icon=0x7f0a05d8;
    public static final int iv_load=0x7f0a05d9;
    public static final int iv_loading=0x7f0a05da;
    public static final int iv_location=0x7f0a05db;
    public static final int iv_location_arrow=0x7f0a05dc;
    public static final int iv_location_center=0x7f0a05dd;
    public static final int iv_location_icon=0x7f0a05de;
    public static final int iv_lock=0x7f0a05df;
    public static final int iv_lock_list_null=0x7f0a05e0;
    public static final int iv_login_bg=0x7f0a05e1;
    public static final int iv_login_bg2=0x7f0a05e2;
    public static final int iv_login_dir=0x7f0a05e3;
    public static final int iv_login_guide_icon=0x7f0a05e4;
    public static final int iv_login_guide_oem_icon=0x7f0a05e5;
    public static final int iv_login_logo=0x7f0a05e6;
    public static final int iv_long_arrow=0x7f0a05e7;
    public static final int iv_long_photo=0x7f0a05e8;
    public static final int iv_lv_none_image=0x7f0a05e9;
    public static final int iv_mall_icon=0x7f0a05ea;
    public static final int iv_manual_arrow=0x7f0a05eb;
    public static final int iv_manual_background_image=0x7f0a05ec;
    public static final int iv_manual_icon=0x7f0a05ed;
    public static final int iv_media_background=0x7f0a05ee;
    public static final int iv_media_controller=0x7f0a05ef;
    public static final int iv_member_icon=0x7f0a05f0;
    public static final int iv_menu_election_gateway=0x7f0a05f1;
    public static final int iv_menu_energy=0x7f0a05f2;
    public static final int iv_menu_first=0x7f0a05f3;
    public static final int iv_menu_ipc=0x7f0a05f4;
    public static final int iv_menu_left=0x7f0a05f5;
    public static final int iv_menu_left_1=0x7f0a05f6;
    public static final int iv_menu_left_2=0x7f0a05f7;
    public static final int iv_menu_list_item_image=0x7f0a05f8;
    public static final int iv_menu_placeholder=0x7f0a05f9;
    public static final int iv_menu_second=0x7f0a05fa;
    public static final int iv_menu_security=0x7f0a05fb;
    public static final int iv_message=0x7f0a05fc;
    public static final int iv_message_disable_icon=0x7f0a05fd;
    public static final int iv_message_none=0x7f0a05fe;
    public static final int iv_message_right=0x7f0a05ff;
    /**
     * The entry index carries across a byte boundary here: 0x7f0a05ff is followed by 0x7f0a0600.
     * That is still a step of one, so the IDs stay contiguous.
     */
    public static final int iv_message_type=0x7f0a0600;
    public static final int iv_migration_result_icon=0x7f0a0601;
    public static final int iv_minus_time=0x7f0a0602;
    public static final int iv_mirror=0x7f0a0603;
    public static final int iv_more=0x7f0a0604;
    public static final int iv_more_extension=0x7f0a0605;
    public static final int iv_more_setting_right=0x7f0a0606;
    public static final int iv_motion_model_all_select=0x7f0a0607;
    public static final int iv_motion_model_opentime_select=0x7f0a0608;
    public static final int iv_msg=0x7f0a0609;
    public static final int iv_mute=0x7f0a060a;
    public static final int iv_name_arrow=0x7f0a060b;
    public static final int iv_nap_shot=0x7f0a060c;
    public static final int iv_net=0x7f0a060d;
    public static final int iv_net_icon_bg=0x7f0a060e;
    public static final int iv_next_month=0x7f0a060f;
    public static final int iv_nodisturb_device_check=0x7f0a0610;
    public static final int iv_nodisturb_family_check=0x7f0a0611;
    public static final int iv_nodisturb_section_device_check=0x7f0a0612;
    public static final int iv_none_data=0x7f0a0613;
    public static final int iv_notes=0x7f0a0614;
    public static final int iv_null_page=0x7f0a0615;
    public static final int iv_open_bluetooth_icon=0x7f0a0616;
    public static final int iv_orange=0x7f0a0617;
    public static final int iv_padding=0x7f0a0618;
    public static final int iv_panel_check_net_result_iv=0x7f0a0619;
    public static final int iv_panel_dev_base_info_more_img=0x7f0a061a;
    public static final int iv_panel_func=0x7f0a061b;
    public static final int iv_password_eye=0x7f0a061c;
    public static final int iv_password_status=0x7f0a061d;
    public static final int iv_pc_add=0x7f0a061e;
    public static final int iv_pc_help=0x7f0a061f;
    public static final int iv_permission_micro=0x7f0a0620;
    public static final int iv_permission_next=0x7f0a0621;
    public static final int iv_permission_storage=0x7f0a0622;
    public static final int iv_phone_icon=0x7f0a0623;
    public static final int iv_phone_user=0x7f0a0624;
    public static final int iv_photo=0x7f0a0625;
    public static final int iv_photo_view=0x7f0a0626;
    public static final int iv_pic=0x7f0a0627;
    public static final int iv_pick_room=0x7f0a0628;
    public static final int iv_pick_scene=0x7f0a0629;
    public static final int iv_play=0x7f0a062a;
    public static final int iv_play_progress=0x7f0a062b;
    public static final int iv_point_map=0x7f0a062c;
    public static final int iv_prepare_close=0x7f0a062d;
    public static final int iv_preset_point=0x7f0a062e;
    /**
     * The order is by character code, not by letter alone. Here iv_progressCircle comes before
     * iv_progress_icon_left because 'C' (0x43) sorts below '_' (0x5f).
     */
    public static final int iv_progressCircle=0x7f0a062f;
    public static final int iv_progress_icon_left=0x7f0a0630;
    public static final int iv_progress_icon_right=0x7f0a0631;
    public static final int iv_purple=0x7f0a0632;
    public static final int iv_push_dir=0x7f0a0633;
    public static final int iv_push_icon=0x7f0a0634;
    public static final int iv_push_pull_icon=0x7f0a0635;
    public static final int iv_qrcode=0x7f0a0636;
    public static final int iv_quality=0x7f0a0637;
    public static final int iv_rbtn=0x7f0a0638;
    public static final int iv_recomand_add=0x7f0a0639;
    public static final int iv_record=0x7f0a063a;
    public static final int iv_record_tip=0x7f0a063b;
    public static final int iv_red=0x7f0a063c;
    public static final int iv_red_dot=0x7f0a063d;
    public static final int iv_remote_1=0x7f0a063e;
    public static final int iv_remote_1off=0x7f0a063f;
    public static final int iv_remote_1on=0x7f0a0640;
    public static final int iv_remote_2=0x7f0a0641;
    public static final int iv_remote_22=0x7f0a0642;
    public static final int iv_remote_2off=0x7f0a0643;
    public static final int iv_remote_2on=0x7f0a0644;
    public static final int iv_remote_3=0x7f0a0645;
    public static final int iv_remote_33=0x7f0a0646;
    public static final int iv_remote_3off=0x7f0a0647;
    public static final int iv_remote_3on=0x7f0a0648;
    public static final int iv_remote_4=0x7f0a0649;
    public static final int iv_remote_44=0x7f0a064a;
    public static final int iv_remote_5=0x7f0a064b;
    public static final int iv_remote_6=0x7f0a064c;
    public static final int iv_remote_7=0x7f0a064d;
    public static final int iv_remote_8=0x7f0a064e;
    public static final int iv_remove=0x7f0a064f;
    public static final int iv_replace=0x7f0a0650;
    public static final int iv_return=0x7f0a0651;
    public static final int iv_right=0x7f0a0652;
    public static final int iv_right_arrow=0x7f0a0653;
    public static final int iv_rights=0x7f0a0654;
    public static final int iv_robot_icon=0x7f0a0655;
    public static final int iv_role_arrow=0x7f0a0656;
    public static final int iv_room_device_icon=0x7f0a0657;
    public static final int iv_room_icon=0x7f0a0658;
    public static final int iv_rooms=0x7f0a0659;
    public static final int iv_rooms_operate=0x7f0a065a;
    public static final int iv_rorate_line=0x7f0a065b;
    public static final int iv_rotate=0x7f0a065c;
    public static final int iv_saturation_icon=0x7f0a065d;
    public static final int iv_scan_find_dev_icon=0x7f0a065e;
    public static final int iv_scan_tip=0x7f0a065f;
    public static final int iv_scane_icon=0x7f0a0660;
    public static final int iv_scene_add=0x7f0a0661;
    public static final int iv_scene_add_device=0x7f0a0662;
    public static final int iv_scene_auto=0x7f0a0663;
    public static final int iv_scene_background=0x7f0a0664;
    public static final int iv_scene_delete=0x7f0a0665;
    public static final int iv_scene_help=0x7f0a0666;
    public static final int iv_scene_icon=0x7f0a0667;
    public static final int iv_scene_set_device=0x7f0a0668;
    public static final int iv_scene_status_icon=0x7f0a0669;
    public static final int iv_scenes=0x7f0a066a;
    public static final int iv_scenes_operate=0x7f0a066b;
    public static final int iv_seacher_del=0x7f0a066c;
    public static final int iv_seacher_voive=0x7f0a066d;
    public static final int iv_search_expanded_magnifying_glass=0x7f0a066e;
    public static final int iv_search_magnifying_glass=0x7f0a066f;
    public static final int iv_second_menu=0x7f0a0670;
    public static final int iv_select=0x7f0a0671;
    public static final int iv_selected=0x7f0a0672;
    public static final int iv_selector=0x7f0a0673;
    public static final int iv_setRole_arrow=0x7f0a0674;
    public static final int iv_setting=0x7f0a0675;
    public static final int iv_shadow=0x7f0a0676;
    public static final int iv_share_app_img=0x7f0a0677;
    public static final int iv_share_logo=0x7f0a0678;
    public static final int iv_short_arrow=0x7f0a0679;
    public static final int iv_show_scene_dir=0x7f0a067a;
    public static final int iv_signal=0x7f0a067b;
    public static final int iv_smart_background_image=0x7f0a067c;
    public static final int iv_smart_switch=0x7f0a067d;
    public static final int iv_snapshot=0x7f0a067e;
    public static final int iv_social_channel_icon=0x7f0a067f;
    public static final int iv_sos=0x7f0a0680;
    public static final int iv_status_bg=0x7f0a0681;
    public static final int iv_stay=0x7f0a0682;
    public static final int iv_stroke=0x7f0a0683;
    public static final int iv_style_color_bg=0x7f0a0684;
    public static final int iv_style_icon=0x7f0a0685;
    public static final int iv_subdevice=0x7f0a0686;
    public static final int iv_switch=0x7f0a0687;
    public static final int iv_switch_center=0x7f0a0688;
    public static final int iv_switch_menu_list_item_image=0x7f0a0689;
    public static final int iv_switch_red_dot=0x7f0a068a;
    public static final int iv_tag=0x7f0a068b;
    public static final int iv_temp_icon=0x7f0a068c;
    public static final int iv_temp_left=0x7f0a068d;
    public static final int iv_temp_right=0x7f0a068e;
    public static final int iv_third_control=0x7f0a068f;
    public static final int iv_thumb=0x7f0a0690;
    public static final int iv_thumb_bg=0x7f0a0691;
    public static final int iv_time_range_snapshot=0x7f0a0692;
    public static final int iv_time_range_snapshot_cover=0x7f0a0693;
    public static final int iv_time_setting=0x7f0a0694;
    public static final int iv_timeout=0x7f0a0695;
    public static final int iv_timer_arrow=0x7f0a0696;
    public static final int iv_timer_icon=0x7f0a0697;
    public static final int iv_timer_type=0x7f0a0698;
    public static final int iv_toco_mute=0x7f0a0699;
    public static final int iv_top=0x7f0a069a;
    public static final int iv_top_bg=0x7f0a069b;
    public static final int iv_touch=0x7f0a069c;
    public static final int iv_type_icon=0x7f0a069d;
    public static final int iv_type_on_off=0x7f0a069e;
    public static final int iv_validate=0x7f0a069f;
    public static final int iv_validate_anim=0x7f0a06a0;
    public static final int iv_value_left=0x7f0a06a1;
    public static final int iv_value_right=0x7f0a06a2;
    public static final int iv_video_flag=0x7f0a06a3;
    public static final int iv_video_start=0x7f0a06a4;
    public static final int iv_voice_divider=0x7f0a06a5;
    public static final int iv_vp_move_area=0x7f0a06a6;
    public static final int iv_weather_arrow=0x7f0a06a7;
    public static final int iv_weather_icon=0x7f0a06a8;
    public static final int iv_white=0x7f0a06a9;
    public static final int iv_widet_image_toast_icon=0x7f0a06aa;
    public static final int iv_widget_ty_icon_toast_icon=0x7f0a06ab;
    public static final int iv_yellow=0x7f0a06ac;
    /**
     * After the last iv_ name the sequence continues unbroken into names starting with 'j' and
     * later letters. The numbering does not restart for a new prefix, so the prefix carries no
     * meaning in the value.
     */
    public static final int jumpToEnd=0x7f0a06ad;
    public static final int jumpToStart=0x7f0a06ae;
    public static final int labeled=0x7f0a06af;
    public static final int large=0x7f0a06b0;
    public static final int last_select_day=0x7f0a06b1;
    public static final int last_select_day_ignore_current=0x7f0a06b2;
    public static final int launch_product_query=0x7f0a06b3;
    public static final int lav_test=0x7f0a06b4;
    public static final int layout=0x7f0a06b5;
    public static final int layout_audio=0x7f0a06b6;
    public static final int layout_container=0x7f0a06b7;
    public static final int layout_edit_llayout=0x7f0a06b8;
    public static final int layout_main=0x7f0a06b9;
    public static final int layout_root=0x7f0a06ba;
    public static final int layout_title=0x7f0a06bb;
    public static final int layout_update=0x7f0a06bc;
    /**
     * ledListView sorts before led_tip because 'L' (0x4c) is below '_' (0x5f). Mixed-case names
     * therefore do not follow dictionary order.
     */
    public static final int ledListView=0x7f0a06bd;
    public static final int led_tip=0x7f0a06be;
    public static final int leet_account=0x7f0a06bf;
    public static final int leet_code=0x7f0a06c0;
    public static final int leet_pw=0x7f0a06c1;
    public static final int leet_pwd=0x7f0a06c2;
    /**
     * left, leftBottom, left_1 and left_bottom are four distinct IDs. leftBottom (0x7f0a06c4) and
     * left_bottom (0x7f0a06cc) differ only in separator style, so each lookup must use the exact
     * name the layout declares.
     */
    public static final int left=0x7f0a06c3;
    public static final int leftBottom=0x7f0a06c4;
    public static final int leftBottomCrop=0x7f0a06c5;
    public static final int leftCenter=0x7f0a06c6;
    public static final int leftCenterCrop=0x7f0a06c7;
    public static final int leftToRight=0x7f0a06c8;
    public static final int leftTop=0x7f0a06c9;
    public static final int leftTopCrop=0x7f0a06ca;
    public static final int left_1=0x7f0a06cb;
    public static final int left_bottom=0x7f0a06cc;
    public static final int left_button=0x7f0a06cd;
    public static final int left_iv=0x7f0a06ce;
    public static final int left_top=0x7f0a06cf;
    public static final int left_tv=0x7f0a06d0;
    public static final int lifecycle_status_component=0x7f0a06d1;
    public static final int lifecycle_status_first_show_off_action=0x7f0a06d2;
    public static final int lifecycle_status_is_first_show_action=0x7f0a06d3;
    public static final int light=0x7f0a06d4;
    public static final int line=0x7f0a06d5;
    public static final int line1=0x7f0a06d6;
    public static final int line3=0x7f0a06d7;
    public static final int lineChart=0x7f0a06d8;
    public static final int line_long=0x7f0a06d9;
    public static final int line_long_medium=0x7f0a06da;
    public static final int linear=0x7f0a06db;
    public static final int linearLayout=0x7f0a06dc;
    public static final int linearLayout2=0x7f0a06dd;
    public static final int link_name=0x7f0a06de;
    /**
     * list, list_view and listview each have their own value (0x7f0a06df, 0x7f0a06e6, 0x7f0a06e7).
     * Code that expects one of them will not find a view declared under another.
     */
    public static final int list=0x7f0a06df;
    public static final int listMode=0x7f0a06e0;
    public static final int list_add_device=0x7f0a06e1;
    public static final int list_background_tip=0x7f0a06e2;
    public static final int list_city=0x7f0a06e3;
    public static final int list_item=0x7f0a06e4;
    public static final int list_message=0x7f0a06e5;
    public static final int list_view=0x7f0a06e6;
    public static final int listview=0x7f0a06e7;
    /**
     * From here on the names start with ll. Because the IDs are assigned by sorted name, adding a
     * name that sorts before any existing one would shift every later value by one. That is
     * harmless only if every class that reads these values is recompiled together with this one.
     */
    public static final int ll=0x7f0a06e8;
    public static final int llCheckBox=0x7f0a06e9;
    public static final int llConfirm=0x7f0a06ea;
    public static final int llOtaTip=0x7f0a06eb;
    public static final int llStep=0x7f0a06ec;
    public static final int ll_about_debug=0x7f0a06ed;
    public static final int ll_account_reset_pwd=0x7f0a06ee;
    public static final int ll_action_bar_layout=0x7f0a06ef;
    public static final int ll_activity_more_config_layout=0x7f0a06f0;
    public static final int ll_add_device=0x7f0a06f1;
    public static final int ll_air_normal=0x7f0a06f2;
    public static final int ll_air_other=0x7f0a06f3;
    public static final int ll_alarm_layout=0x7f0a06f4;
    public static final int ll_alarm_recycler_mask=0x7f0a06f5;
    public static final int ll_arm=0x7f0a06f6;
    public static final int ll_arrive=0x7f0a06f7;
    public static final int ll_bed_action_1=0x7f0a06f8;
    public static final int ll_bed_action_2=0x7f0a06f9;
    public static final int ll_bed_action_3=0x7f0a06fa;
    public static final int ll_bed_action_4=0x7f0a06fb;
    public static final int ll_bed_action_5=0x7f0a06fc;
    public static final int ll_bed_action_6=0x7f0a06fd;
    public static final int ll_bed_data_date=0x7f0a06fe;
    public static final int ll_bg=0x7f0a06ff;
    public static final int ll_bot=0x7f0a0700;
    public static final int ll_bottom=0x7f0a0701;
    public static final int ll_botton=0x7f0a0702;
    public static final int ll_brightness=0x7f0a0703;
    public static final int ll_btn=0x7f0a0704;
    public static final int ll_btn_type_2=0x7f0a0705;
    public static final int ll_btn_type_3=0x7f0a0706;
    public static final int ll_btn_type_33=0x7f0a0707;
    public static final int ll_btn_type_4=0x7f0a0708;
    public static final int ll_btn_type_5=0x7f0a0709;
    public static final int ll_btn_type_6=0x7f0a070a;
    public static final int ll_btn_type_7=0x7f0a070b;
    public static final int ll_btn_type_8=0x7f0a070c;
    /**
     * Single-character differences give distinct IDs, such as ll_btn_type_3 (0x7f0a0706) and
     * ll_btn_type_33 (0x7f0a0707). The two numbers are adjacent only because of sort order; they
     * are unrelated resources.
     */
    public static final int ll_cct_seekbar=0x7f0a070d;
    public static final int ll_change_mode=0x7f0a070e;
    public static final int ll_circle_guide=0x7f0a070f;
    public static final int ll_civ_mode_power=0x7f0a0710;
    public static final int ll_click_execute=0x7f0a0711;
    public static final int ll_close=0x7f0a0712;
    public static final int ll_cloud_delete=0x7f0a0713;
    public static final int ll_cloud_delete_select=0x7f0a0714;
    public static final int ll_cloud_delete_today=0x7f0a0715;
    public static final int ll_cloud_download=0x7f0a0716;
    public static final int ll_cloud_time_start_time=0x7f0a0717;
    public static final int ll_color=0x7f0a0718;
    public static final int ll_common_control1=0x7f0a0719;
    public static final int ll_common_dp_enum=0x7f0a071a;
    public static final int ll_common_dp_value=0x7f0a071b;
    public static final int ll_common_fun=0x7f0a071c;
    public static final int ll_config_close=0x7f0a071d;
    public static final int ll_config_fragment_show_device=0x7f0a071e;
    public static final int ll_config_retry_tip=0x7f0a071f;
    public static final int ll_connect=0x7f0a0720;
    public static final int ll_container_et=0x7f0a0721;
    public static final int ll_content=0x7f0a0722;
    public static final int ll_control=0x7f0a0723;
    public static final int ll_countdown=0x7f0a0724;
    public static final int ll_current_pass=0x7f0a0725;
    public static final int ll_curtain_led=0x7f0a0726;
    /**
     * ll_curtain_setting_2 (0x7f0a0727) and ll_curtain_setting_2_txt (0x7f0a0728) are separate IDs
     * for separate views. The _txt name does not refer to a child of the first view.
     */
    public static final int ll_curtain_setting_2=0x7f0a0727;
    public static final int ll_curtain_setting_2_txt=0x7f0a0728;

}
