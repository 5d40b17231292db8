/*
 * Holds int id constants for integer resources, in the same final, static-only form as the colour
 * table. Callers get each number as a compile-time constant, so they must be rebuilt if a value
 * here changes.
 */
package cn.calvito.v4.commonres;

public final class R$integer {
    /**
     * Each field holds an id, not the integer itself. For example, mtrl_badge_max_character_count
     * is 2131427356, a number that is never the count. The values rise from 2131427328 with gaps,
     * such as from 2131427329 to 2131427333.
     */
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int app_bar_elevation_anim_duration = 2131427333;
    public static final int bottom_sheet_slide_duration = 2131427334;
    public static final int cancel_button_image_alpha = 2131427335;
    public static final int config_tooltipAnimTime = 2131427338;
    public static final int design_snackbar_text_max_lines = 2131427342;
    public static final int design_tab_indicator_anim_duration_ms = 2131427343;
    public static final int hide_password_duration = 2131427348;
    public static final int mtrl_badge_max_character_count = 2131427356;
    public static final int mtrl_btn_anim_delay_ms = 2131427357;
    public static final int mtrl_btn_anim_duration_ms = 2131427358;
    public static final int mtrl_calendar_header_orientation = 2131427359;
    public static final int mtrl_calendar_selection_text_lines = 2131427360;
    public static final int mtrl_calendar_year_selector_span = 2131427361;
    public static final int mtrl_card_anim_delay_ms = 2131427362;
    public static final int mtrl_card_anim_duration_ms = 2131427363;
    public static final int mtrl_chip_anim_duration = 2131427364;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427365;
    public static final int photos_columns_easy_photos = 2131427366;
    public static final int show_password_duration = 2131427370;
    public static final int status_bar_notification_info_maxnum = 2131427373;

    /**
     * Private, so the class is never instantiated and is reached only through its static fields.
     */
    private R$integer() {
    }
}
