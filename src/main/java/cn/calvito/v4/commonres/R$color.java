/*
 * Holds one public static final int per named colour resource, so code can refer to each colour
 * resource id by name instead of by a bare number. The class keeps no state and has no behaviour:
 * besides the constants, its only member is a private constructor, so it is never instantiated and
 * is used only through static field access such as R$color.public_white. Each field is a constant
 * variable, so a class that reads one has the number copied into it at compile time. Editing a
 * value here therefore changes nothing in callers that are already compiled until they are
 * rebuilt.
 */
package cn.calvito.v4.commonres;

/**
 * Being final, and having only a private constructor, the table can be neither subclassed nor
 * instantiated, which leaves the static fields as the only way in.
 */
public final class R$color {
    /**
     * The values rise strictly from top to bottom across the whole class, so a repeated or
     * out-of-order number stands out when reading down the list. This first run climbs by exactly
     * one per name, from 2131099657 to accent_material_light at 2131099683: 26 steps for 27 names.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099657;
    public static final int abc_background_cache_hint_selector_material_light = 2131099658;
    public static final int abc_btn_colored_borderless_text_material = 2131099659;
    public static final int abc_btn_colored_text_material = 2131099660;
    public static final int abc_color_highlight_material = 2131099661;
    public static final int abc_decor_view_status_guard = 2131099662;
    public static final int abc_decor_view_status_guard_light = 2131099663;
    public static final int abc_hint_foreground_material_dark = 2131099664;
    public static final int abc_hint_foreground_material_light = 2131099665;
    public static final int abc_primary_text_disable_only_material_dark = 2131099666;
    public static final int abc_primary_text_disable_only_material_light = 2131099667;
    public static final int abc_primary_text_material_dark = 2131099668;
    public static final int abc_primary_text_material_light = 2131099669;
    public static final int abc_search_url_text = 2131099670;
    public static final int abc_search_url_text_normal = 2131099671;
    public static final int abc_search_url_text_pressed = 2131099672;
    public static final int abc_search_url_text_selected = 2131099673;
    public static final int abc_secondary_text_material_dark = 2131099674;
    public static final int abc_secondary_text_material_light = 2131099675;
    public static final int abc_tint_btn_checkable = 2131099676;
    public static final int abc_tint_default = 2131099677;
    public static final int abc_tint_edittext = 2131099678;
    public static final int abc_tint_seek_thumb = 2131099679;
    public static final int abc_tint_spinner = 2131099680;
    public static final int abc_tint_switch_track = 2131099681;
    public static final int accent_material_dark = 2131099682;
    public static final int accent_material_light = 2131099683;
    /**
     * The step from accent_material_light 2131099683 to album_item_count_easy_photos 2131099688 is
     * five, not one. Ids cannot be assumed contiguous across the table, and deriving an id by
     * offset from a neighbour gives a wrong number at any such gap.
     */
    public static final int album_item_count_easy_photos = 2131099688;
    public static final int album_item_name_easy_photos = 2131099689;
    public static final int album_items_background_easy_photos = 2131099690;
    /**
     * The gaps grow here: 2131099690 jumps to 2131099699, then 2131099700 jumps to 2131099710.
     * Each value has to be read from its own field rather than computed from a position in this
     * list.
     */
    public static final int androidx_core_ripple_material_light = 2131099699;
    public static final int androidx_core_secondary_text_default_material_light = 2131099700;
    public static final int background_floating_material_dark = 2131099710;
    public static final int background_floating_material_light = 2131099711;
    public static final int background_material_dark = 2131099715;
    public static final int background_material_light = 2131099716;
    public static final int bg_color = 2131099719;
    /**
     * In each pair here whose names differ only by a _dark or _light ending, the _dark value is
     * one less than its _light partner, as with 2131099749 and 2131099750. That is a property of
     * these values, not something the class enforces. A jump of 30 separates bg_color from this
     * pair.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099749;
    public static final int bright_foreground_disabled_material_light = 2131099750;
    /**
     * 2131099751 is skipped between bright_foreground_disabled_material_light and
     * bright_foreground_inverse_material_dark, so even names that look consecutive can have a hole
     * between their ids.
     */
    public static final int bright_foreground_inverse_material_dark = 2131099752;
    public static final int bright_foreground_inverse_material_light = 2131099753;
    public static final int bright_foreground_material_dark = 2131099754;
    public static final int bright_foreground_material_light = 2131099755;
    public static final int button_material_dark = 2131099761;
    public static final int button_material_light = 2131099762;
    /**
     * From button_material_light 2131099762 to cardview_dark_background 2131099784 is a jump of
     * 22. The two cardview_ shadow names then take the next two ids, 2131099786 and 2131099787,
     * with end before start because the names sort that way.
     */
    public static final int cardview_dark_background = 2131099784;
    public static final int cardview_light_background = 2131099785;
    public static final int cardview_shadow_end_color = 2131099786;
    public static final int cardview_shadow_start_color = 2131099787;
    public static final int cc = 2131099789;
    public static final int checkbox_themeable_attribute_color = 2131099790;
    /**
     * There is a jump of 14 from colorAccent at 2131099794 to colorPrimary at 2131099808, while
     * colorPrimary and colorPrimaryDark are adjacent, 2131099808 and 2131099809.
     */
    public static final int colorAccent = 2131099794;
    public static final int colorPrimary = 2131099808;
    public static final int colorPrimaryDark = 2131099809;
    /**
     * A gap of 67 separates colorPrimaryDark 2131099809 from contents_text 2131099876. None of the
     * numbers inside that gap is declared in this class.
     */
    public static final int contents_text = 2131099876;
    public static final int default_blue_light = 2131099885;
    public static final int default_shadow_color = 2131099891;
    public static final int default_shadowback_color = 2131099892;
    /**
     * The design_ block is unbroken: 38 names, from design_bottom_navigation_shadow_color at
     * 2131099893 to design_snackbar_background_color at 2131099930, which is 2131099893 plus 37.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099893;
    public static final int design_box_stroke_color = 2131099894;
    /**
     * Each design_dark_default_color_ name has a design_default_color_ counterpart exactly 13 ids
     * higher, for example 2131099895 and 2131099908 for background. Both sets hold the same 13
     * endings in the same order with no gap between them.
     */
    public static final int design_dark_default_color_background = 2131099895;
    public static final int design_dark_default_color_error = 2131099896;
    public static final int design_dark_default_color_on_background = 2131099897;
    public static final int design_dark_default_color_on_error = 2131099898;
    public static final int design_dark_default_color_on_primary = 2131099899;
    public static final int design_dark_default_color_on_secondary = 2131099900;
    public static final int design_dark_default_color_on_surface = 2131099901;
    public static final int design_dark_default_color_primary = 2131099902;
    public static final int design_dark_default_color_primary_dark = 2131099903;
    public static final int design_dark_default_color_primary_variant = 2131099904;
    public static final int design_dark_default_color_secondary = 2131099905;
    public static final int design_dark_default_color_secondary_variant = 2131099906;
    public static final int design_dark_default_color_surface = 2131099907;
    public static final int design_default_color_background = 2131099908;
    public static final int design_default_color_error = 2131099909;
    public static final int design_default_color_on_background = 2131099910;
    public static final int design_default_color_on_error = 2131099911;
    public static final int design_default_color_on_primary = 2131099912;
    public static final int design_default_color_on_secondary = 2131099913;
    public static final int design_default_color_on_surface = 2131099914;
    public static final int design_default_color_primary = 2131099915;
    public static final int design_default_color_primary_dark = 2131099916;
    public static final int design_default_color_primary_variant = 2131099917;
    public static final int design_default_color_secondary = 2131099918;
    public static final int design_default_color_secondary_variant = 2131099919;
    public static final int design_default_color_surface = 2131099920;
    public static final int design_error = 2131099921;
    /**
     * The three fab shadow names sort end, mid, start, so design_fab_shadow_end_color holds the
     * lowest of them, 2131099922. The four fab stroke names follow straight on up to 2131099928.
     */
    public static final int design_fab_shadow_end_color = 2131099922;
    public static final int design_fab_shadow_mid_color = 2131099923;
    public static final int design_fab_shadow_start_color = 2131099924;
    public static final int design_fab_stroke_end_inner_color = 2131099925;
    public static final int design_fab_stroke_end_outer_color = 2131099926;
    public static final int design_fab_stroke_top_inner_color = 2131099927;
    public static final int design_fab_stroke_top_outer_color = 2131099928;
    public static final int design_icon_tint = 2131099929;
    public static final int design_snackbar_background_color = 2131099930;
    /**
     * After a gap of 27, the four dim_foreground names take 2131099957 to 2131099960. The disabled
     * names come before the plain ones because disabled_ sorts before material_.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099957;
    public static final int dim_foreground_disabled_material_light = 2131099958;
    public static final int dim_foreground_material_dark = 2131099959;
    public static final int dim_foreground_material_light = 2131099960;
    /**
     * The eight easy_photos_ names form one run, 2131099970 through 2131099977. Other names ending
     * in _easy_photos, such as menu_text_easy_photos at 2131100208, sit elsewhere, because the
     * order follows the whole name and not its ending.
     */
    public static final int easy_photos_bar_primary = 2131099970;
    public static final int easy_photos_bar_primary_dark = 2131099971;
    public static final int easy_photos_bar_primary_translation = 2131099972;
    public static final int easy_photos_bg_primary = 2131099973;
    public static final int easy_photos_fg_accent = 2131099974;
    public static final int easy_photos_fg_primary = 2131099975;
    public static final int easy_photos_fg_primary_dark = 2131099976;
    public static final int easy_photos_status_bar = 2131099977;
    /**
     * encode_view holds 2131100000. Nothing in this class treats that round number differently
     * from any other value; it is simply the next id after the gap from 2131099977.
     */
    public static final int encode_view = 2131100000;
    public static final int error_color_material_dark = 2131100001;
    public static final int error_color_material_light = 2131100002;
    public static final int foreground_material_dark = 2131100067;
    public static final int foreground_material_light = 2131100068;
    /**
     * grgray, header, the two help names and the two highlighted_text names run 2131100100 to
     * 2131100105 without a break. 2131100106 is then skipped before hint_foreground_material_dark
     * at 2131100107.
     */
    public static final int grgray = 2131100100;
    public static final int header = 2131100101;
    public static final int help_button_view = 2131100102;
    public static final int help_view = 2131100103;
    public static final int highlighted_text_material_dark = 2131100104;
    public static final int highlighted_text_material_light = 2131100105;
    public static final int hint_foreground_material_dark = 2131100107;
    public static final int hint_foreground_material_light = 2131100108;
    /**
     * The material_ block is 34 names, from 2131100167 to 2131100200, with no gap.
     */
    public static final int material_blue_grey_800 = 2131100167;
    public static final int material_blue_grey_900 = 2131100168;
    public static final int material_blue_grey_950 = 2131100169;
    public static final int material_cursor_color = 2131100170;
    public static final int material_deep_teal_200 = 2131100171;
    public static final int material_deep_teal_500 = 2131100172;
    public static final int material_grey_100 = 2131100173;
    public static final int material_grey_300 = 2131100174;
    /**
     * Numbers inside names sort as text, so material_grey_50 at 2131100175 comes after
     * material_grey_300 and before material_grey_600 rather than first.
     */
    public static final int material_grey_50 = 2131100175;
    public static final int material_grey_600 = 2131100176;
    public static final int material_grey_800 = 2131100177;
    public static final int material_grey_850 = 2131100178;
    public static final int material_grey_900 = 2131100179;
    public static final int material_on_background_disabled = 2131100180;
    public static final int material_on_background_emphasis_high_type = 2131100181;
    public static final int material_on_background_emphasis_medium = 2131100182;
    public static final int material_on_primary_disabled = 2131100183;
    public static final int material_on_primary_emphasis_high_type = 2131100184;
    public static final int material_on_primary_emphasis_medium = 2131100185;
    public static final int material_on_surface_disabled = 2131100186;
    public static final int material_on_surface_emphasis_high_type = 2131100187;
    public static final int material_on_surface_emphasis_medium = 2131100188;
    public static final int material_on_surface_stroke = 2131100189;
    public static final int material_slider_active_tick_marks_color = 2131100190;
    public static final int material_slider_active_track_color = 2131100191;
    public static final int material_slider_halo_color = 2131100192;
    public static final int material_slider_inactive_tick_marks_color = 2131100193;
    public static final int material_slider_inactive_track_color = 2131100194;
    public static final int material_slider_thumb_color = 2131100195;
    public static final int material_timepicker_button_background = 2131100196;
    public static final int material_timepicker_button_stroke = 2131100197;
    public static final int material_timepicker_clock_text_color = 2131100198;
    public static final int material_timepicker_clockface = 2131100199;
    public static final int material_timepicker_modebutton_tint = 2131100200;
    /**
     * The md_ names and menu_text_easy_photos carry on from the material_ run without a gap,
     * 2131100201 to 2131100208, since md_ directly follows material_ in name order.
     */
    public static final int md_btn_selected = 2131100201;
    public static final int md_btn_selected_dark = 2131100202;
    public static final int md_divider_black = 2131100203;
    public static final int md_divider_white = 2131100204;
    public static final int md_edittext_error = 2131100205;
    public static final int md_material_blue_600 = 2131100206;
    public static final int md_material_blue_800 = 2131100207;
    public static final int menu_text_easy_photos = 2131100208;
    /**
     * The mtrl_ names start after a gap of 7, at 2131100215, and run unbroken to
     * mtrl_indicator_text_color at 2131100241. The ids 2131100242 to 2131100245 are not declared
     * here.
     */
    public static final int mtrl_btn_bg_color_selector = 2131100215;
    public static final int mtrl_btn_ripple_color = 2131100216;
    public static final int mtrl_btn_stroke_color_selector = 2131100217;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100218;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100219;
    public static final int mtrl_btn_text_color_disabled = 2131100220;
    public static final int mtrl_btn_text_color_selector = 2131100221;
    public static final int mtrl_btn_transparent_bg_color = 2131100222;
    public static final int mtrl_calendar_item_stroke_color = 2131100223;
    public static final int mtrl_calendar_selected_range = 2131100224;
    public static final int mtrl_card_view_foreground = 2131100225;
    public static final int mtrl_card_view_ripple = 2131100226;
    public static final int mtrl_chip_background_color = 2131100227;
    public static final int mtrl_chip_close_icon_tint = 2131100228;
    public static final int mtrl_chip_surface_color = 2131100229;
    public static final int mtrl_chip_text_color = 2131100230;
    public static final int mtrl_choice_chip_background_color = 2131100231;
    public static final int mtrl_choice_chip_ripple_color = 2131100232;
    public static final int mtrl_choice_chip_text_color = 2131100233;
    public static final int mtrl_error = 2131100234;
    public static final int mtrl_fab_bg_color_selector = 2131100235;
    public static final int mtrl_fab_icon_text_color_selector = 2131100236;
    public static final int mtrl_fab_ripple_color = 2131100237;
    public static final int mtrl_filled_background_color = 2131100238;
    public static final int mtrl_filled_icon_tint = 2131100239;
    public static final int mtrl_filled_stroke_color = 2131100240;
    public static final int mtrl_indicator_text_color = 2131100241;
    /**
     * From mtrl_navigation_item_background_color onward the run is unbroken again: 20 names,
     * 2131100246 to 2131100265.
     */
    public static final int mtrl_navigation_item_background_color = 2131100246;
    public static final int mtrl_navigation_item_icon_tint = 2131100247;
    public static final int mtrl_navigation_item_text_color = 2131100248;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100249;
    public static final int mtrl_on_surface_ripple_color = 2131100250;
    public static final int mtrl_outlined_icon_tint = 2131100251;
    public static final int mtrl_outlined_stroke_color = 2131100252;
    public static final int mtrl_popupmenu_overlay_color = 2131100253;
    public static final int mtrl_scrim_color = 2131100254;
    public static final int mtrl_tabs_colored_ripple_color = 2131100255;
    public static final int mtrl_tabs_icon_color_selector = 2131100256;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100257;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100258;
    public static final int mtrl_tabs_ripple_color = 2131100259;
    public static final int mtrl_text_btn_text_color_selector = 2131100260;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100261;
    public static final int mtrl_textinput_disabled_color = 2131100262;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100263;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100264;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100265;
    /**
     * The three notification_ names take 2131100279 to 2131100281. possible_result_points then
     * holds 2131100355, after a gap of 74.
     */
    public static final int notification_action_color_filter = 2131100279;
    public static final int notification_icon_bg_color = 2131100280;
    public static final int notification_material_background_media_default_color = 2131100281;
    public static final int possible_result_points = 2131100355;
    /**
     * The primary_ names and the two progress_gray names run 2131100360 to 2131100369. 2131100370
     * is skipped before public_background.
     */
    public static final int primary_dark_material_dark = 2131100360;
    public static final int primary_dark_material_light = 2131100361;
    public static final int primary_material_dark = 2131100362;
    public static final int primary_material_light = 2131100363;
    public static final int primary_text_default_material_dark = 2131100364;
    public static final int primary_text_default_material_light = 2131100365;
    public static final int primary_text_disabled_material_dark = 2131100366;
    public static final int primary_text_disabled_material_light = 2131100367;
    public static final int progress_gray = 2131100368;
    public static final int progress_gray_dark = 2131100369;
    /**
     * The public_ block is the largest unbroken run: 95 names, from public_background at
     * 2131100371 to public_theme_status_bar_bg at 2131100465, which is 2131100371 plus 94.
     */
    public static final int public_background = 2131100371;
    public static final int public_bbl_999999 = 2131100372;
    public static final int public_bbl_ff0000 = 2131100373;
    public static final int public_black = 2131100374;
    /**
     * public_colorAccent at 2131100375 sorts before public_color_00000000 at 2131100378 because A
     * and P have lower character codes than the underscore. The same ordering puts lowercase
     * public_color_ccc, at 2131100417, after uppercase public_color_FFFFFFFF, at 2131100416.
     */
    public static final int public_colorAccent = 2131100375;
    public static final int public_colorPrimary = 2131100376;
    public static final int public_colorPrimaryDark = 2131100377;
    /**
     * The characters after public_color_ are only part of each name. The values follow the same
     * ascending sequence as every other field; for example, public_color_FFFFFF holds 2131100415,
     * one more than public_color_FFF59C22.
     */
    public static final int public_color_00000000 = 2131100378;
    public static final int public_color_06CB7E = 2131100379;
    public static final int public_color_0F79FD = 2131100380;
    public static final int public_color_148CF9 = 2131100381;
    public static final int public_color_333 = 2131100382;
    public static final int public_color_443636 = 2131100383;
    public static final int public_color_4A4A4A = 2131100384;
    public static final int public_color_53A7F3 = 2131100385;
    public static final int public_color_53A8F4 = 2131100386;
    public static final int public_color_666 = 2131100387;
    public static final int public_color_666F80 = 2131100388;
    public static final int public_color_6C6C6C = 2131100389;
    public static final int public_color_959292 = 2131100390;
    public static final int public_color_979797 = 2131100391;
    public static final int public_color_999 = 2131100392;
    public static final int public_color_B8B6B6 = 2131100393;
    public static final int public_color_CDD3D7 = 2131100394;
    public static final int public_color_D8D8D8 = 2131100395;
    public static final int public_color_E5E5E5 = 2131100396;
    public static final int public_color_E7E7E7 = 2131100397;
    public static final int public_color_E9EDEE = 2131100398;
    public static final int public_color_F55122 = 2131100399;
    public static final int public_color_F55123 = 2131100400;
    public static final int public_color_F59C22 = 2131100401;
    public static final int public_color_F59C23 = 2131100402;
    public static final int public_color_F6F6F6 = 2131100403;
    public static final int public_color_FED652 = 2131100404;
    /**
     * Names with and without a leading FF, such as public_color_06CB7E at 2131100379 and
     * public_color_FF06CB7E at 2131100405, are separate fields with distinct ids 26 apart. A
     * comparison of ids treats them as different.
     */
    public static final int public_color_FF06CB7E = 2131100405;
    public static final int public_color_FF4A4A4A = 2131100406;
    public static final int public_color_FF53A8F4 = 2131100407;
    public static final int public_color_FF6C6C6C = 2131100408;
    public static final int public_color_FF959292 = 2131100409;
    public static final int public_color_FF9C15 = 2131100410;
    public static final int public_color_FFB8B6B6 = 2131100411;
    public static final int public_color_FFE9EDEE = 2131100412;
    public static final int public_color_FFF55122 = 2131100413;
    public static final int public_color_FFF59C22 = 2131100414;
    public static final int public_color_FFFFFF = 2131100415;
    public static final int public_color_FFFFFFFF = 2131100416;
    public static final int public_color_ccc = 2131100417;
    public static final int public_color_transparent = 2131100418;
    /**
     * The four numbered public_dialog_select_color names and public_dialog_select_color_ring take
     * 2131100419 to 2131100423. The digits sort before the underscore, which is why _ring comes
     * last.
     */
    public static final int public_dialog_select_color1 = 2131100419;
    public static final int public_dialog_select_color2 = 2131100420;
    public static final int public_dialog_select_color3 = 2131100421;
    public static final int public_dialog_select_color4 = 2131100422;
    public static final int public_dialog_select_color_ring = 2131100423;
    public static final int public_edit_hint = 2131100424;
    public static final int public_item_state_off = 2131100425;
    public static final int public_item_state_on = 2131100426;
    public static final int public_selector_grey = 2131100427;
    public static final int public_speech_wv_bottom = 2131100428;
    public static final int public_speech_wv_top = 2131100429;
    public static final int public_theme_action_bar_bg = 2131100430;
    public static final int public_theme_action_bar_text = 2131100431;
    public static final int public_theme_bottom_bar_bg = 2131100432;
    /**
     * The three public_theme_btn_ names are in name order, not positional order: center, end and
     * start hold 2131100433, 2131100434 and 2131100435.
     */
    public static final int public_theme_btn_center = 2131100433;
    public static final int public_theme_btn_end = 2131100434;
    public static final int public_theme_btn_start = 2131100435;
    public static final int public_theme_del_color = 2131100436;
    public static final int public_theme_desc_text = 2131100437;
    public static final int public_theme_device_icon_fiflter = 2131100438;
    public static final int public_theme_device_item_bg = 2131100439;
    public static final int public_theme_device_item_offline_text = 2131100440;
    public static final int public_theme_device_item_online_text = 2131100441;
    public static final int public_theme_device_item_text = 2131100442;
    public static final int public_theme_dir_color = 2131100443;
    public static final int public_theme_edittext_bg = 2131100444;
    public static final int public_theme_edittext_text = 2131100445;
    public static final int public_theme_foot_text_nor = 2131100446;
    public static final int public_theme_foot_text_sel = 2131100447;
    public static final int public_theme_item_bg = 2131100448;
    public static final int public_theme_item_desc_text = 2131100449;
    public static final int public_theme_item_remote_text = 2131100450;
    public static final int public_theme_item_sub_title_text = 2131100451;
    public static final int public_theme_item_text = 2131100452;
    public static final int public_theme_left_menu_color = 2131100453;
    public static final int public_theme_pager_2_bg = 2131100454;
    public static final int public_theme_pager_bg = 2131100455;
    public static final int public_theme_room_bar_bg = 2131100456;
    public static final int public_theme_room_bar_nor_text = 2131100457;
    public static final int public_theme_room_bar_sel_text = 2131100458;
    public static final int public_theme_room_bar_shadow = 2131100459;
    public static final int public_theme_room_item_bg = 2131100460;
    public static final int public_theme_room_item_online_text = 2131100461;
    public static final int public_theme_room_item_text = 2131100462;
    public static final int public_theme_scene_edit_bg = 2131100463;
    public static final int public_theme_select_text = 2131100464;
    public static final int public_theme_status_bar_bg = 2131100465;
    /**
     * 2131100466 is skipped between public_theme_status_bar_bg and public_theme_top_scnen_bg. The
     * two top_scnen names and public_white therefore sit at 2131100467 to 2131100469, outside the
     * unbroken run.
     */
    public static final int public_theme_top_scnen_bg = 2131100467;
    public static final int public_theme_top_scnen_color_tint = 2131100468;
    public static final int public_white = 2131100469;
    public static final int radiobutton_themeable_attribute_color = 2131100470;
    /**
     * The result_ names take five consecutive ids, 2131100482 to 2131100486, after a gap of 12
     * from radiobutton_themeable_attribute_color at 2131100470.
     */
    public static final int result_image_border = 2131100482;
    public static final int result_minor_text = 2131100483;
    public static final int result_points = 2131100484;
    public static final int result_text = 2131100485;
    public static final int result_view = 2131100486;
    public static final int ripple_material_dark = 2131100494;
    public static final int ripple_material_light = 2131100495;
    /**
     * The four rsb names fall between ripple_ and sbc_ by name order and hold 2131100496 to
     * 2131100499. The six sbc_ names continue directly, at 2131100500 to 2131100505.
     */
    public static final int rsbColorSeekBarDefault = 2131100496;
    public static final int rsbColorThumbBorder = 2131100497;
    public static final int rsbColorThumbDefault = 2131100498;
    public static final int rsbColorThumbPressed = 2131100499;
    public static final int sbc_header_text = 2131100500;
    public static final int sbc_header_view = 2131100501;
    public static final int sbc_layout_view = 2131100502;
    public static final int sbc_list_item = 2131100503;
    public static final int sbc_page_number_text = 2131100504;
    public static final int sbc_snippet_text = 2131100505;
    public static final int secondary_text_default_material_dark = 2131100524;
    public static final int secondary_text_default_material_light = 2131100525;
    public static final int secondary_text_disabled_material_dark = 2131100526;
    public static final int secondary_text_disabled_material_light = 2131100527;
    /**
     * share_text and share_view are at 2131100530 and 2131100531, followed by a jump of 16 to
     * status_text at 2131100547. The status pair is adjacent.
     */
    public static final int share_text = 2131100530;
    public static final int share_view = 2131100531;
    public static final int status_text = 2131100547;
    public static final int status_view = 2131100548;
    /**
     * The switch_thumb_ names fill 2131100550 to 2131100555, and 2131100556 is skipped before
     * test_mtrl_calendar_day at 2131100557.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100550;
    public static final int switch_thumb_disabled_material_light = 2131100551;
    public static final int switch_thumb_material_dark = 2131100552;
    public static final int switch_thumb_material_light = 2131100553;
    public static final int switch_thumb_normal_material_dark = 2131100554;
    public static final int switch_thumb_normal_material_light = 2131100555;
    public static final int test_mtrl_calendar_day = 2131100557;
    public static final int test_mtrl_calendar_day_selected = 2131100558;
    /**
     * The twelve text_sticker_ names run 2131100578 to 2131100589. The two editor_fragment names
     * sit between cyan and gray because e sorts between c and g.
     */
    public static final int text_sticker_black_easy_photos = 2131100578;
    public static final int text_sticker_blue_easy_photos = 2131100579;
    public static final int text_sticker_cyan_easy_photos = 2131100580;
    public static final int text_sticker_editor_fragment_bar_easy_photos = 2131100581;
    public static final int text_sticker_editor_fragment_bg_easy_photos = 2131100582;
    public static final int text_sticker_gray_easy_photos = 2131100583;
    public static final int text_sticker_green_easy_photos = 2131100584;
    public static final int text_sticker_orange_easy_photos = 2131100585;
    public static final int text_sticker_purple_easy_photos = 2131100586;
    public static final int text_sticker_red_easy_photos = 2131100587;
    public static final int text_sticker_white_easy_photos = 2131100588;
    public static final int text_sticker_yellow_easy_photos = 2131100589;
    public static final int theme_icon_bg_color = 2131100594;
    public static final int tooltip_background_dark = 2131100657;
    public static final int tooltip_background_light = 2131100658;
    /**
     * transparent is 2131100659 and transparent_easy_photos is 2131100661, with 2131100660 skipped
     * between them. Fields whose names share a prefix are not guaranteed adjacent ids.
     */
    public static final int transparent = 2131100659;
    public static final int transparent_easy_photos = 2131100661;
    /**
     * The largest gap in the class comes here: from 2131100661 to 2131101249, a step of 588. The
     * three viewfinder_ names then take consecutive ids.
     */
    public static final int viewfinder_frame = 2131101249;
    public static final int viewfinder_laser = 2131101250;
    public static final int viewfinder_mask = 2131101251;
    public static final int white_easy_photos = 2131101265;
    /**
     * The four yc_cardview_ names hold 2131101273 to 2131101276, the highest ids here. They share
     * their endings with the cardview_ names at 2131099784 to 2131099787, but the two sets are
     * distinct fields with distinct numbers.
     */
    public static final int yc_cardview_dark_background = 2131101273;
    public static final int yc_cardview_light_background = 2131101274;
    public static final int yc_cardview_shadow_end_color = 2131101275;
    public static final int yc_cardview_shadow_start_color = 2131101276;

    /**
     * Private and empty, so no R$color object can be created. Reading the constant fields does not
     * need an instance, or even this constructor, to run.
     */
    private R$color() {
    }
}
