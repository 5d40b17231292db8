package cn.calvito.v4.smart;

/**
 * Holds the generated view and tag id constants for this package. Every field is a static final
 * int initialised with a literal, so it is a compile-time constant. The compiler copies the value
 * into every class that uses it. If a value here changes, any class compiled against the old value
 * keeps that value until it is rebuilt.
 */
public final class R$id {
    /**
     * Each value splits into three fields. The top byte 0x7f is the package, the next byte 0x0a is
     * the resource type, and the low 16 bits are the entry index. For easeOut the entry index is
     * 0x038d, which is 909.
     */
    public static final int easeOut =                                0x7f0a038d;
    public static final int ed_value =                               0x7f0a038e;
    public static final int edit =                                   0x7f0a038f;
    public static final int editText =                               0x7f0a0390;
    public static final int editText2 =                              0x7f0a0391;
    public static final int edit_query =                             0x7f0a0392;
    public static final int edt_account =                            0x7f0a0393;
    public static final int edt_invite_code =                        0x7f0a0394;
    public static final int edt_password =                           0x7f0a0395;
    public static final int edt_username =                           0x7f0a0396;
    public static final int elastic =                                0x7f0a0397;
    public static final int elv_select_device =                      0x7f0a0398;
    public static final int empty_content =                         0x7f0a0399;
    public static final int empty_content_ll =                       0x7f0a039a;
    public static final int empty_tv =                               0x7f0a039b;
    public static final int encode_failed =                          0x7f0a039c;
    public static final int encode_succeeded =                       0x7f0a039d;
    public static final int end =                                    0x7f0a039e;
    public static final int endInside =                              0x7f0a039f;
    /**
     * Names are ordered by character code, not by a case-insensitive or word-wise rule. Uppercase
     * letters sort before the underscore, so endInside and endToStart come before end_hour. A new
     * name therefore lands wherever its characters place it.
     */
    public static final int endToStart =                             0x7f0a03a0;
    public static final int end_hour =                               0x7f0a03a1;
    public static final int end_minute =                             0x7f0a03a2;
    public static final int end_padder =                             0x7f0a03a3;
    public static final int end_time =                               0x7f0a03a4;
    public static final int end_time_mode =                          0x7f0a03a5;
    public static final int enterAlways =                            0x7f0a03a6;
    public static final int enterAlwaysCollapsed =                   0x7f0a03a7;
    public static final int error_content_ly =                       0x7f0a03a8;
    public static final int error_page_component =                   0x7f0a03a9;
    public static final int error_page_hide_action =                 0x7f0a03aa;
    public static final int error_page_show_action =                 0x7f0a03ab;
    public static final int error_tv =                               0x7f0a03ac;
    public static final int et =                                     0x7f0a03ad;
    /**
     * etPassword and etSSID come before et_account because 'P' (0x50) and 'S' (0x53) sort below
     * '_' (0x5f). The values follow that order, one apart: 0x03ae, 0x03af, 0x03b0.
     */
    public static final int etPassword =                             0x7f0a03ae;
    public static final int etSSID =                                 0x7f0a03af;
    public static final int et_account =                             0x7f0a03b0;
    public static final int et_apn_name =                            0x7f0a03b1;
    public static final int et_apn_pwd =                             0x7f0a03b2;
    public static final int et_apn_username =                        0x7f0a03b3;
    public static final int et_area_1 =                              0x7f0a03b4;
    public static final int et_area_2 =                              0x7f0a03b5;
    public static final int et_area_3 =                              0x7f0a03b6;
    public static final int et_area_4 =                              0x7f0a03b7;
    public static final int et_config_input_et =                     0x7f0a03b8;
    public static final int et_content =                             0x7f0a03b9;
    public static final int et_edit_text =                           0x7f0a03ba;
    public static final int et_filter =                              0x7f0a03bb;
    public static final int et_home_name =                           0x7f0a03bc;
    public static final int et_input_code =                          0x7f0a03bd;
    public static final int et_member_name =                         0x7f0a03be;
    public static final int et_name =                                0x7f0a03bf;
    public static final int et_password =                            0x7f0a03c0;
    public static final int et_phone =                               0x7f0a03c1;
    public static final int et_room_name =                           0x7f0a03c2;
    public static final int et_seacher_type =                        0x7f0a03c3;
    public static final int et_search_expanded_edit_text =           0x7f0a03c4;
    public static final int et_text =                                0x7f0a03c5;
    public static final int et_wifi_name =                           0x7f0a03c6;
    public static final int et_wifi_password =                       0x7f0a03c7;
    public static final int ex_listView =                            0x7f0a03c8;
    public static final int exitUntilCollapsed =                     0x7f0a03c9;
    /**
     * The exo_ entries run from 0x03ca to 0x03f9, which is 48 consecutive values. They sit between
     * exitUntilCollapsed and expand purely because of where "exo" falls among names starting with
     * "ex".
     */
    public static final int exo_ad_overlay =                         0x7f0a03ca;
    public static final int exo_artwork =                            0x7f0a03cb;
    public static final int exo_basic_controls =                     0x7f0a03cc;
    public static final int exo_bottom_bar =                         0x7f0a03cd;
    public static final int exo_buffering =                          0x7f0a03ce;
    public static final int exo_center_view =                        0x7f0a03cf;
    public static final int exo_center_view_background =             0x7f0a03d0;
    public static final int exo_check =                              0x7f0a03d1;
    public static final int exo_content_frame =                      0x7f0a03d2;
    public static final int exo_controller =                         0x7f0a03d3;
    public static final int exo_controller_placeholder =             0x7f0a03d4;
    public static final int exo_duration =                           0x7f0a03d5;
    public static final int exo_embedded_transport_controls =        0x7f0a03d6;
    public static final int exo_error_message =                      0x7f0a03d7;
    public static final int exo_extra_controls =                     0x7f0a03d8;
    public static final int exo_extra_controls_scroll_view =         0x7f0a03d9;
    public static final int exo_ffwd =                               0x7f0a03da;
    public static final int exo_ffwd_with_amount =                   0x7f0a03db;
    public static final int exo_fullscreen =                         0x7f0a03dc;
    public static final int exo_icon =                               0x7f0a03dd;
    public static final int exo_main_text =                          0x7f0a03de;
    public static final int exo_minimal_controls =                   0x7f0a03df;
    public static final int exo_next =                               0x7f0a03e0;
    public static final int exo_overflow_hide =                      0x7f0a03e1;
    public static final int exo_overflow_show =                      0x7f0a03e2;
    public static final int exo_overlay =                            0x7f0a03e3;
    public static final int exo_pause =                              0x7f0a03e4;
    public static final int exo_play =                               0x7f0a03e5;
    public static final int exo_play_pause =                         0x7f0a03e6;
    public static final int exo_position =                           0x7f0a03e7;
    public static final int exo_prev =                               0x7f0a03e8;
    public static final int exo_progress =                           0x7f0a03e9;
    public static final int exo_progress_placeholder =               0x7f0a03ea;
    public static final int exo_repeat_toggle =                      0x7f0a03eb;
    public static final int exo_rew =                                0x7f0a03ec;
    public static final int exo_rew_with_amount =                    0x7f0a03ed;
    public static final int exo_settings =                           0x7f0a03ee;
    public static final int exo_settings_listview =                  0x7f0a03ef;
    public static final int exo_shuffle =                            0x7f0a03f0;
    public static final int exo_shutter =                            0x7f0a03f1;
    public static final int exo_sub_text =                           0x7f0a03f2;
    public static final int exo_subtitle =                           0x7f0a03f3;
    public static final int exo_subtitles =                          0x7f0a03f4;
    public static final int exo_text =                               0x7f0a03f5;
    public static final int exo_time =                               0x7f0a03f6;
    public static final int exo_time_interpunct =                    0x7f0a03f7;
    public static final int exo_track_selection_view =               0x7f0a03f8;
    public static final int exo_vr =                                 0x7f0a03f9;
    public static final int expand =                                 0x7f0a03fa;
    public static final int expand_activities_button =               0x7f0a03fb;
    public static final int expanded_menu =                          0x7f0a03fc;
    /**
     * fab, fab_back, fab_camera and fab_detele are named as they stand here. A name maps to
     * exactly one value no matter how many layouts declare it. Renaming one here without renaming
     * its uses elsewhere leaves those uses without a matching constant.
     */
    public static final int fab =                                    0x7f0a03fd;
    public static final int fab_back =                               0x7f0a03fe;
    public static final int fab_camera =                             0x7f0a03ff;
    /**
     * The entry index crosses a byte boundary here: 0x7f0a03ff + 1 = 0x7f0a0400. The carry stays
     * inside the low 16 bits, so the package and type bytes stay the same. Code that masks out the
     * entry with & 0xffff gets 0x0400, which is 1024.
     */
    public static final int fab_detele =                             0x7f0a0400;
    public static final int face_recognition_record =                0x7f0a0401;
    public static final int fade =                                   0x7f0a0402;
    public static final int family_creation_location_item =          0x7f0a0403;
    public static final int family_creation_name_item =              0x7f0a0404;
    public static final int family_guide_create_button =             0x7f0a0405;
    public static final int family_guide_logo =                      0x7f0a0406;
    public static final int family_guide_logout =                    0x7f0a0407;
    public static final int family_guide_skip_button =               0x7f0a0408;
    public static final int family_guide_title =                     0x7f0a0409;
    public static final int family_manage_dealstatus_tv =            0x7f0a040a;
    public static final int family_manage_rootview =                 0x7f0a040b;
    public static final int fbtn_add_app_show =                      0x7f0a040c;
    public static final int fbtn_voice =                             0x7f0a040d;
    public static final int feedback_qa_btn =                        0x7f0a040e;
    public static final int feedback_qa_list =                       0x7f0a040f;
    /**
     * fill, fillRipple, fill_horizontal and fill_vertical show the same case-before-underscore
     * ordering seen with et. 'R' (0x52) is below '_' (0x5f), so fillRipple takes 0x0411 ahead of
     * fill_horizontal at 0x0412.
     */
    public static final int fill =                                   0x7f0a0410;
    public static final int fillRipple =                             0x7f0a0411;
    public static final int fill_horizontal =                        0x7f0a0412;
    public static final int fill_vertical =                          0x7f0a0413;
    public static final int filled =                                 0x7f0a0414;
    public static final int find_device =                            0x7f0a0415;
    public static final int fire_event_component =                   0x7f0a0416;
    public static final int fire_event_ready_action =                0x7f0a0417;
    public static final int first_day_of_month =                     0x7f0a0418;
    public static final int fit =                                    0x7f0a0419;
    public static final int fitBottomStart =                         0x7f0a041a;
    public static final int fitCenter =                              0x7f0a041b;
    public static final int fitEnd =                                 0x7f0a041c;
    public static final int fitStart =                               0x7f0a041d;
    public static final int fitToContents =                          0x7f0a041e;
    public static final int fitXY =                                  0x7f0a041f;
    public static final int fixed =                                  0x7f0a0420;
    public static final int fixed_height =                           0x7f0a0421;
    public static final int fixed_width =                            0x7f0a0422;
    /**
     * fl sorts before flDevices and fl_add_device for the same reasons as et and iv. Its value is
     * the first of a run of 0x29 (41) consecutive fl-prefixed entries, from 0x0423 through 0x044b.
     */
    public static final int fl =                                     0x7f0a0423;
    public static final int flDevices =                              0x7f0a0424;
    public static final int fl_add_device =                          0x7f0a0425;
    public static final int fl_add_period_repeat =                   0x7f0a0426;
    public static final int fl_bluetooth =                           0x7f0a0427;
    public static final int fl_brightness =                          0x7f0a0428;
    public static final int fl_camera =                              0x7f0a0429;
    public static final int fl_camera_video =                        0x7f0a042a;
    public static final int fl_city_name =                           0x7f0a042b;
    public static final int fl_color =                               0x7f0a042c;
    public static final int fl_container =                           0x7f0a042d;
    public static final int fl_content =                             0x7f0a042e;
    public static final int fl_content_bottom =                      0x7f0a042f;
    public static final int fl_details =                             0x7f0a0430;
    public static final int fl_device_detail_clocktime =             0x7f0a0431;
    public static final int fl_fragment =                            0x7f0a0432;
    public static final int fl_frame_layout_container =              0x7f0a0433;
    public static final int fl_grey =                                0x7f0a0434;
    public static final int fl_home_scene_root =                     0x7f0a0435;
    public static final int fl_item =                                0x7f0a0436;
    public static final int fl_le_remote_content =                   0x7f0a0437;
    public static final int fl_left =                                0x7f0a0438;
    public static final int fl_main =                                0x7f0a0439;
    public static final int fl_main_content =                        0x7f0a043a;
    public static final int fl_operation =                           0x7f0a043b;
    public static final int fl_operators =                           0x7f0a043c;
    public static final int fl_place_holder =                        0x7f0a043d;
    public static final int fl_popup_bg =                            0x7f0a043e;
    public static final int fl_right =                               0x7f0a043f;
    public static final int fl_saturation =                          0x7f0a0440;
    public static final int fl_search_expanded_content =             0x7f0a0441;
    public static final int fl_select_country =                      0x7f0a0442;
    public static final int fl_sticky_head =                         0x7f0a0443;
    public static final int fl_switch =                              0x7f0a0444;
    public static final int fl_temp =                                0x7f0a0445;
    public static final int fl_timebar_view =                        0x7f0a0446;
    public static final int fl_toolbar =                             0x7f0a0447;
    public static final int fl_top_device =                          0x7f0a0448;
    public static final int fl_valueView =                           0x7f0a0449;
    public static final int fl_video_view =                          0x7f0a044a;
    public static final int fl_zxing_container =                     0x7f0a044b;
    public static final int flex_end =                               0x7f0a044c;
    public static final int flex_start =                             0x7f0a044d;
    public static final int flingRemove =                            0x7f0a044e;
    public static final int flip =                                   0x7f0a044f;
    public static final int floatType =                              0x7f0a0450;
    public static final int floating =                               0x7f0a0451;
    public static final int focusCrop =                              0x7f0a0452;
    public static final int footView =                               0x7f0a0453;
    public static final int forbidden_layout =                       0x7f0a0454;
    public static final int forever =                                0x7f0a0455;
    public static final int fps_text =                               0x7f0a0456;
    public static final int fragment_bottom =                        0x7f0a0457;
    /**
     * This name is longer than the column padding, so the alignment shifts on this line and the
     * next few. Only the value matters to the compiler.
     */
    public static final int fragment_cloud_platform_collection_layout = 0x7f0a0458;
    public static final int fragment_cloud_platform_control_layout = 0x7f0a0459;
    public static final int fragment_cloud_platform_cruise_layout =  0x7f0a045a;
    public static final int fragment_cloud_platform_storage_layout = 0x7f0a045b;
    public static final int fragment_container =                     0x7f0a045c;
    public static final int fragment_container_view_tag =            0x7f0a045d;
    public static final int fragment_preview =                       0x7f0a045e;
    public static final int frameContent =                           0x7f0a045f;
    public static final int frame_layout_container =                 0x7f0a0460;
    public static final int frame_view =                             0x7f0a0461;
    public static final int full_page_component =                    0x7f0a0462;
    public static final int full_page_hide_action =                  0x7f0a0463;
    public static final int full_page_show_action =                  0x7f0a0464;
    public static final int full_view =                              0x7f0a0465;
    public static final int funcButton =                             0x7f0a0466;
    public static final int gallery_container =                      0x7f0a0467;
    public static final int gallery_rv =                             0x7f0a0468;
    public static final int geofence_search =                        0x7f0a0469;
    public static final int geofence_search_card =                   0x7f0a046a;
    public static final int geofence_search_icon =                   0x7f0a046b;
    public static final int geofence_toolbar =                       0x7f0a046c;
    public static final int ghost_view =                             0x7f0a046d;
    public static final int ghost_view_holder =                      0x7f0a046e;
    public static final int gifOrVideoPlayView =                     0x7f0a046f;
    public static final int gifPlayView =                            0x7f0a0470;
    public static final int gled_ap =                                0x7f0a0471;
    public static final int gled_smart =                             0x7f0a0472;
    public static final int glide_custom_view_target_tag =           0x7f0a0473;
    public static final int gone =                                   0x7f0a0474;
    public static final int graph =                                  0x7f0a0475;
    public static final int graph_wrap =                             0x7f0a0476;
    public static final int gray_bg =                                0x7f0a0477;
    public static final int grey =                                   0x7f0a0478;
    public static final int grid_layout =                            0x7f0a0479;
    public static final int gridview =                               0x7f0a047a;
    public static final int group_arrow =                            0x7f0a047b;
    public static final int group_divider =                          0x7f0a047c;
    public static final int group_name =                             0x7f0a047d;
    public static final int grouping =                               0x7f0a047e;
    public static final int groups =                                 0x7f0a047f;
    public static final int guide_ch_show =                          0x7f0a0480;
    public static final int guide_draw_ll1 =                         0x7f0a0481;
    public static final int guide_draw_ll2 =                         0x7f0a0482;
    public static final int guide_draw_ll3 =                         0x7f0a0483;
    public static final int guide_imageview =                        0x7f0a0484;
    public static final int guide_line =                             0x7f0a0485;
    public static final int guide_ll =                               0x7f0a0486;
    public static final int guide_tv_activator_close =               0x7f0a0487;
    public static final int guide_view_arrow_id =                    0x7f0a0488;
    public static final int guideline =                              0x7f0a0489;
    public static final int guideline2 =                             0x7f0a048a;
    public static final int guideline3 =                             0x7f0a048b;
    public static final int gv_add_pc_dbtn =                         0x7f0a048c;
    public static final int gv_air_scene =                           0x7f0a048d;
    public static final int gv_hotel_rool_device =                   0x7f0a048e;
    public static final int gv_other =                               0x7f0a048f;
    public static final int gv_pc =                                  0x7f0a0490;
    public static final int gv_room_device =                         0x7f0a0491;
    public static final int gv_room_devices =                        0x7f0a0492;
    public static final int gv_scene =                               0x7f0a0493;
    public static final int handle =                                 0x7f0a0494;
    public static final int hardware =                               0x7f0a0495;
    public static final int head_pic =                               0x7f0a0496;
    public static final int header =                                 0x7f0a0497;
    public static final int header_title =                           0x7f0a0498;
    public static final int height =                                 0x7f0a0499;
    public static final int hideable =                               0x7f0a049a;
    public static final int hlv_device_scene =                       0x7f0a049b;
    /**
     * home comes before homeAsUp, and honorRequest follows both, because 'n' sorts after 'm' at
     * the third character. Comparison stops at the first differing character; the lengths of the
     * rest don't matter.
     */
    public static final int home =                                   0x7f0a049c;
    public static final int homeAsUp =                               0x7f0a049d;
    public static final int honorRequest =                           0x7f0a049e;
    public static final int horizontal =                             0x7f0a049f;
    public static final int hs_area =                                0x7f0a04a0;
    public static final int hy_sub_title =                           0x7f0a04a1;
    public static final int hy_toolbar_close =                       0x7f0a04a2;
    public static final int hy_toolbar_left_menu =                   0x7f0a04a3;
    public static final int hy_toolbar_title =                       0x7f0a04a4;
    public static final int hy_toolbar_top_view =                    0x7f0a04a5;
    public static final int hybrid =                                 0x7f0a04a6;
    public static final int hybridWebView =                          0x7f0a04a7;
    public static final int ic_delete =                              0x7f0a04a8;
    public static final int ic_icon =                                0x7f0a04a9;
    public static final int icon =                                   0x7f0a04aa;
    public static final int iconBottom =                             0x7f0a04ab;
    public static final int iconLeft =                               0x7f0a04ac;
    public static final int iconRight =                              0x7f0a04ad;
    public static final int iconTop =                                0x7f0a04ae;
    public static final int iconView =                               0x7f0a04af;
    public static final int icon_group =                             0x7f0a04b0;
    public static final int icon_only =                              0x7f0a04b1;
    public static final int id_calendar =                            0x7f0a04b2;
    public static final int id_recycler =                            0x7f0a04b3;
    /**
     * The three id_tag_autolayout_ names sort by their last word: margin, padding, size. They take
     * 0x04b4, 0x04b5 and 0x04b6 in that order.
     */
    public static final int id_tag_autolayout_margin =               0x7f0a04b4;
    public static final int id_tag_autolayout_padding =              0x7f0a04b5;
    public static final int id_tag_autolayout_size =                 0x7f0a04b6;
    public static final int id_tv_cancel =                           0x7f0a04b7;
    public static final int id_tv_today =                            0x7f0a04b8;
    public static final int id_tv_year_month =                       0x7f0a04b9;
    /**
     * ifRoom, ignore and ignoreRequest take 0x04ba, 0x04bb and 0x04bc. ignore is a prefix of
     * ignoreRequest, so it comes first.
     */
    public static final int ifRoom =                                 0x7f0a04ba;
    public static final int ignore =                                 0x7f0a04bb;
    public static final int ignoreRequest =                          0x7f0a04bc;
    public static final int im_back =                                0x7f0a04bd;
    public static final int image =                                  0x7f0a04be;
    public static final int image2 =                                 0x7f0a04bf;
    public static final int imageView =                              0x7f0a04c0;
    public static final int imageView3 =                             0x7f0a04c1;
    public static final int image_left =                             0x7f0a04c2;
    public static final int image_pic =                              0x7f0a04c3;
    public static final int img =                                    0x7f0a04c4;
    public static final int imgCheckState =                          0x7f0a04c5;
    public static final int imgDevice =                              0x7f0a04c6;
    public static final int imgIcon =                                0x7f0a04c7;
    public static final int imgSuccess =                             0x7f0a04c8;
    public static final int img_alarm_icon =                         0x7f0a04c9;
    public static final int img_ap_mode_status =                     0x7f0a04ca;
    public static final int img_check =                              0x7f0a04cb;
    public static final int img_circle =                             0x7f0a04cc;
    public static final int img_clear =                              0x7f0a04cd;
    public static final int img_door_bell_pic =                      0x7f0a04ce;
    public static final int img_item =                               0x7f0a04cf;
    public static final int img_loading =                            0x7f0a04d0;
    public static final int img_mask =                               0x7f0a04d1;
    public static final int img_more =                               0x7f0a04d2;
    public static final int img_other_speaker_accept =               0x7f0a04d3;
    public static final int img_other_speaker_reject =               0x7f0a04d4;
    public static final int img_password_clear =                     0x7f0a04d5;
    public static final int img_speaker_active =                     0x7f0a04d6;
    public static final int img_speaker_cancel =                     0x7f0a04d7;
    public static final int img_text_clear =                         0x7f0a04d8;
    public static final int img_username_clear =                     0x7f0a04d9;
    public static final int immersion_fits_layout_overlap =          0x7f0a04da;
    public static final int immersion_navigation_bar_view =          0x7f0a04db;
    public static final int immersion_status_bar_view =              0x7f0a04dc;
    public static final int imv_close_tip =                          0x7f0a04dd;
    public static final int indicator =                              0x7f0a04de;
    public static final int indicator_arrow =                        0x7f0a04df;
    public static final int indicator_available_control =            0x7f0a04e0;
    public static final int indicator_container =                    0x7f0a04e1;
    public static final int info =                                   0x7f0a04e2;
    public static final int infoCommonButton =                       0x7f0a04e3;
    public static final int infoFunctionButton =                     0x7f0a04e4;
    public static final int infoSwitchButton =                       0x7f0a04e5;
    public static final int infoTextView =                           0x7f0a04e6;
    public static final int init_ok =                                0x7f0a04e7;
    public static final int input_current_pass_layout =              0x7f0a04e8;
    public static final int input_ll =                               0x7f0a04e9;
    public static final int input_new_pass_layout =                  0x7f0a04ea;
    public static final int input_search_query =                     0x7f0a04eb;
    public static final int intType =                                0x7f0a04ec;
    /**
     * Lowercase letters sort after uppercase, so names such as invisible and inward come after
     * intType. intType has 't' at its third character, which is below 'v' and 'w'.
     */
    public static final int invisible =                              0x7f0a04ed;
    public static final int inward =                                 0x7f0a04ee;
    public static final int isb_progress =                           0x7f0a04ef;
    public static final int italic =                                 0x7f0a04f0;
    public static final int itemLay =                                0x7f0a04f1;
    public static final int item_choose =                            0x7f0a04f2;
    public static final int item_lay =                               0x7f0a04f3;
    public static final int item_layout =                            0x7f0a04f4;
    public static final int item_list_tip =                          0x7f0a04f5;
    public static final int item_title =                             0x7f0a04f6;
    public static final int item_touch_helper_previous_elevation =   0x7f0a04f7;
    public static final int item_video_flag =                        0x7f0a04f8;
    /**
     * iv, iv1, iv2 and iv245G follow the same rule: the shorter name first, then digits, which
     * sort below uppercase letters. That puts iv245G after iv2 and before ivArrow.
     */
    public static final int iv =                                     0x7f0a04f9;
    public static final int iv1 =                                    0x7f0a04fa;
    public static final int iv2 =                                    0x7f0a04fb;
    public static final int iv245G =                                 0x7f0a04fc;
    public static final int ivArrow =                                0x7f0a04fd;
    public static final int ivBack =                                 0x7f0a04fe;
    public static final int ivChange =                               0x7f0a04ff;
    public static final int ivChooseGateway =                        0x7f0a0500;
    public static final int ivClose =                                0x7f0a0501;
    public static final int ivCloseTip =                             0x7f0a0502;
    public static final int ivGatewaySubDevice =                     0x7f0a0503;
    public static final int ivGround =                               0x7f0a0504;
    public static final int ivHook =                                 0x7f0a0505;
    public static final int ivIcon =                                 0x7f0a0506;
    public static final int ivLock =                                 0x7f0a0507;
    public static final int ivMiddle =                               0x7f0a0508;
    public static final int ivOtaTipIcon =                           0x7f0a0509;
    public static final int ivPlayOrStop =                           0x7f0a050a;
    public static final int ivRSSI =                                 0x7f0a050b;
    public static final int ivSetting =                              0x7f0a050c;
    public static final int ivStatusCheck =                          0x7f0a050d;
    public static final int ivSwitch =                               0x7f0a050e;
    public static final int ivSwitchStep =                           0x7f0a050f;
    public static final int ivTop =                                  0x7f0a0510;
    public static final int ivVideo =                                0x7f0a0511;
    public static final int ivWifi =                                 0x7f0a0512;
    /**
     * iv_ is a prefix of the names that follow, and a prefix sorts before any longer name that
     * starts with it. So iv_ (0x0513) comes right before iv_account_arrow (0x0514).
     */
    public static final int iv_ =                                    0x7f0a0513;
    public static final int iv_account_arrow =                       0x7f0a0514;
    public static final int iv_action_button =                       0x7f0a0515;
    public static final int iv_action_icon =                         0x7f0a0516;
    public static final int iv_activate =                            0x7f0a0517;
    public static final int iv_add =                                 0x7f0a0518;
    public static final int iv_add_time =                            0x7f0a0519;
    public static final int iv_add_timer =                           0x7f0a051a;
    public static final int iv_album_cover =                         0x7f0a051b;
    public static final int iv_album_items =                         0x7f0a051c;
    public static final int iv_alexa_service =                       0x7f0a051d;
    public static final int iv_app_icon =                            0x7f0a051e;
    public static final int iv_area_add =                            0x7f0a051f;
    public static final int iv_arm =                                 0x7f0a0520;
    public static final int iv_arrow =                               0x7f0a0521;
    public static final int iv_arrow_bottom =                        0x7f0a0522;
    public static final int iv_arrow_family_name =                   0x7f0a0523;
    public static final int iv_arrow_left =                          0x7f0a0524;
    public static final int iv_arrow_more =                          0x7f0a0525;
    public static final int iv_arrow_right =                         0x7f0a0526;
    public static final int iv_arrow_top =                           0x7f0a0527;
    public static final int iv_audio_icon =                          0x7f0a0528;
    public static final int iv_back =                                0x7f0a0529;
    public static final int iv_bg =                                  0x7f0a052a;
    public static final int iv_black =                               0x7f0a052b;
    public static final int iv_blue =                                0x7f0a052c;
    public static final int iv_bluetooth_icon =                      0x7f0a052d;
    public static final int iv_brightness_icon =                     0x7f0a052e;
    public static final int iv_brightness_left =                     0x7f0a052f;
    public static final int iv_brightness_right =                    0x7f0a0530;
    public static final int iv_button =                              0x7f0a0531;
    public static final int iv_camera =                              0x7f0a0532;
    public static final int iv_camera_agree_add_person =             0x7f0a0533;
    public static final int iv_camera_back =                         0x7f0a0534;
    public static final int iv_camera_big_selector =                 0x7f0a0535;
    public static final int iv_camera_clarity =                      0x7f0a0536;
    public static final int iv_camera_close_add_person_page =        0x7f0a0537;
    public static final int iv_camera_cloud_mute =                   0x7f0a0538;
    public static final int iv_camera_full_play =                    0x7f0a0539;
    public static final int iv_camera_item_icon =                    0x7f0a053a;
    public static final int iv_camera_item_red_dot =                 0x7f0a053b;
    public static final int iv_camera_mute =                         0x7f0a053c;
    public static final int iv_camera_mute_preview_screen =          0x7f0a053d;
    public static final int iv_camera_play_screen =                  0x7f0a053e;
    public static final int iv_camera_play_selector =                0x7f0a053f;
    public static final int iv_camera_refuse_add_person =            0x7f0a0540;
    public static final int iv_camera_speak_screen =                 0x7f0a0541;
    public static final int iv_cancel =                              0x7f0a0542;
    public static final int iv_change_skin =                         0x7f0a0543;
    public static final int iv_check =                               0x7f0a0544;
    public static final int iv_check_state =                         0x7f0a0545;
    public static final int iv_checked =                             0x7f0a0546;
    public static final int iv_checked_hdd =                         0x7f0a0547;
    public static final int iv_checked_sd =                          0x7f0a0548;
    public static final int iv_checkimg =                            0x7f0a0549;
    public static final int iv_checking_state =                      0x7f0a054a;
    public static final int iv_choose =                              0x7f0a054b;
    public static final int iv_choose_icon =                         0x7f0a054c;
    public static final int iv_circle =                              0x7f0a054d;
    public static final int iv_clear =                               0x7f0a054e;
    public static final int iv_click_remove =                        0x7f0a054f;
    public static final int iv_close =                               0x7f0a0550;
    public static final int iv_cloud_calendar =                      0x7f0a0551;
    public static final int iv_cloud_delete =                        0x7f0a0552;
    public static final int iv_cloud_download =                      0x7f0a0553;
    public static final int iv_cloud_full_screen =                   0x7f0a0554;
    public static final int iv_cloud_play =                          0x7f0a0555;
    public static final int iv_cloud_play_preview =                  0x7f0a0556;
    public static final int iv_cloud_record =                        0x7f0a0557;
    public static final int iv_cloud_snapshot =                      0x7f0a0558;
    public static final int iv_cloud_time_snapshot =                 0x7f0a0559;
    public static final int iv_cmcc_icon =                           0x7f0a055a;
    public static final int iv_code_login =                          0x7f0a055b;
    public static final int iv_collection_delete =                   0x7f0a055c;
    public static final int iv_collection_edit =                     0x7f0a055d;
    public static final int iv_collection_snapshot =                 0x7f0a055e;
    public static final int iv_color_icon =                          0x7f0a055f;
    public static final int iv_common_dp_select =                    0x7f0a0560;
    public static final int iv_conceal_dialog =                      0x7f0a0561;
    public static final int iv_config_close =                        0x7f0a0562;
    public static final int iv_config_finish_tip =                   0x7f0a0563;
    public static final int iv_control =                             0x7f0a0564;
    public static final int iv_control_device =                      0x7f0a0565;
    public static final int iv_corner =                              0x7f0a0566;
    /**
     * This is the last entry shown. Its index is 0x0567, which is 1383. From easeOut at 909 that
     * makes 1383 - 909 + 1 = 475 consecutive values, one per field, with no gaps and no repeats.
     * Lookups such as findViewById compare only the int, so two fields with the same value could
     * not be told apart.
     */
    public static final int iv_count_down =                          0x7f0a0567;
}
