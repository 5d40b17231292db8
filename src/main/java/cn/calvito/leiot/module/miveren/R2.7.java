package cn.calvito.leiot.module.miveren;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * R2 holds only static final int fields with literal values, so every one is a compile-time
 * constant. Callers copy the number in when they compile, and a changed value reaches only code
 * recompiled against this file. As constant expressions, these fields can also serve as switch
 * case labels and as annotation arguments, which non-final fields cannot. The class has no state
 * and no methods; the nested classes only group the constants by resource kind.
 */
public final class R2 {

    /**
     * Each name is a styleable group, an underscore, then an attribute name. For example,
     * Toolbar_titleMargin is attribute titleMargin under group Toolbar. Entries run in ASCII order
     * of the full name, and values climb by exactly one per entry with no gaps: 0x1c43 through
     * 0x1ccf is 0x8c + 1 = 141 entries. Adding or removing a name inside the sequence would shift
     * every later value by one, and any copy already compiled into other code would keep the old
     * number.
     */
    public static final class styleable {
        @StyleableRes
        public static final int TimeRuleView_trv_indicatorTriangleSideLen = 0x1c43;
        @StyleableRes
        public static final int TimeRuleView_trv_minuteLen = 0x1c44;
        @StyleableRes
        public static final int TimeRuleView_trv_partColor = 0x1c45;
        @StyleableRes
        public static final int TimeRuleView_trv_partHeight = 0x1c46;
        @StyleableRes
        public static final int TimeRuleView_trv_secondLen = 0x1c47;
        @StyleableRes
        public static final int TimeRuleView_zjun_bgColor = 0x1c48;
        @StyleableRes
        public static final int TimeRuleView_zjun_gradationColor = 0x1c49;
        @StyleableRes
        public static final int TimeRuleView_zjun_indicatorLineColor = 0x1c4a;
        @StyleableRes
        public static final int TimeRuleView_zjun_indicatorLineWidth = 0x1c4b;
        /**
         * The android_ segment marks an attribute from the platform android namespace, so
         * Toolbar_android_gravity stands for android:gravity. Toolbar_buttonGravity carries no
         * such segment.
         */
        @StyleableRes
        public static final int Toolbar_android_gravity = 0x1c4c;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 0x1c4d;
        @StyleableRes
        public static final int Toolbar_buttonGravity = 0x1c4e;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 0x1c4f;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 0x1c50;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 0x1c51;
        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 0x1c52;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 0x1c53;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 0x1c54;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 0x1c55;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 0x1c56;
        @StyleableRes
        public static final int Toolbar_logo = 0x1c57;
        @StyleableRes
        public static final int Toolbar_logoDescription = 0x1c58;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 0x1c59;
        @StyleableRes
        public static final int Toolbar_menu = 0x1c5a;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 0x1c5b;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 0x1c5c;
        @StyleableRes
        public static final int Toolbar_popupTheme = 0x1c5d;
        @StyleableRes
        public static final int Toolbar_subtitle = 0x1c5e;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 0x1c5f;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 0x1c60;
        @StyleableRes
        public static final int Toolbar_title = 0x1c61;
        @StyleableRes
        public static final int Toolbar_titleMargin = 0x1c62;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 0x1c63;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 0x1c64;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 0x1c65;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 0x1c66;
        /**
         * Toolbar_titleMargins sorts after Toolbar_titleMarginTop because 'T' precedes 's' in
         * ASCII, so its value 0x1c67 sits one above 0x1c66. Any new name must go in at its ASCII
         * position, not its alphabetical one, to keep the step-of-one sequence intact.
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 0x1c67;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 0x1c68;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 0x1c69;
        @StyleableRes
        public static final int Tooltip_android_layout_margin = 0x1c6a;
        @StyleableRes
        public static final int Tooltip_android_minHeight = 0x1c6b;
        @StyleableRes
        public static final int Tooltip_android_minWidth = 0x1c6c;
        @StyleableRes
        public static final int Tooltip_android_padding = 0x1c6d;
        @StyleableRes
        public static final int Tooltip_android_text = 0x1c6e;
        @StyleableRes
        public static final int Tooltip_android_textAppearance = 0x1c6f;
        /**
         * Tooltip_backgroundTint and ViewBackgroundHelper_backgroundTint name the same attribute
         * under different groups, yet they hold distinct values, 0x1c70 and 0x1c9b. The group
         * prefix, not the attribute suffix, is what makes a name unique, so a lookup must use the
         * constant of the group actually being read.
         */
        @StyleableRes
        public static final int Tooltip_backgroundTint = 0x1c70;
        @StyleableRes
        public static final int Transform_android_elevation = 0x1c71;
        @StyleableRes
        public static final int Transform_android_rotation = 0x1c72;
        @StyleableRes
        public static final int Transform_android_rotationX = 0x1c73;
        @StyleableRes
        public static final int Transform_android_rotationY = 0x1c74;
        @StyleableRes
        public static final int Transform_android_scaleX = 0x1c75;
        @StyleableRes
        public static final int Transform_android_scaleY = 0x1c76;
        @StyleableRes
        public static final int Transform_android_transformPivotX = 0x1c77;
        @StyleableRes
        public static final int Transform_android_transformPivotY = 0x1c78;
        @StyleableRes
        public static final int Transform_android_translationX = 0x1c79;
        @StyleableRes
        public static final int Transform_android_translationY = 0x1c7a;
        @StyleableRes
        public static final int Transform_android_translationZ = 0x1c7b;
        /**
         * Transition_android_id and ViewStubCompat_android_id likewise share a suffix but differ
         * in value (0x1c7c and 0x1c9e).
         */
        @StyleableRes
        public static final int Transition_android_id = 0x1c7c;
        @StyleableRes
        public static final int Transition_autoTransition = 0x1c7d;
        @StyleableRes
        public static final int Transition_constraintSetEnd = 0x1c7e;
        @StyleableRes
        public static final int Transition_constraintSetStart = 0x1c7f;
        @StyleableRes
        public static final int Transition_duration = 0x1c80;
        @StyleableRes
        public static final int Transition_layoutDuringTransition = 0x1c81;
        @StyleableRes
        public static final int Transition_motionInterpolator = 0x1c82;
        @StyleableRes
        public static final int Transition_pathMotionArc = 0x1c83;
        @StyleableRes
        public static final int Transition_staggered = 0x1c84;
        @StyleableRes
        public static final int Transition_transitionDisable = 0x1c85;
        @StyleableRes
        public static final int Transition_transitionFlags = 0x1c86;
        @StyleableRes
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 0x1c87;
        @StyleableRes
        public static final int TwoLevelHeader_srlEnableTwoLevel = 0x1c88;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorDuration = 0x1c89;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorRage = 0x1c8a;
        @StyleableRes
        public static final int TwoLevelHeader_srlMaxRage = 0x1c8b;
        @StyleableRes
        public static final int TwoLevelHeader_srlRefreshRage = 0x1c8c;
        @StyleableRes
        public static final int Variant_constraints = 0x1c8d;
        @StyleableRes
        public static final int Variant_region_heightLessThan = 0x1c8e;
        @StyleableRes
        public static final int Variant_region_heightMoreThan = 0x1c8f;
        @StyleableRes
        public static final int Variant_region_widthLessThan = 0x1c90;
        @StyleableRes
        public static final int Variant_region_widthMoreThan = 0x1c91;
        @StyleableRes
        public static final int VerticalRangeSeekBar_rsb_indicator_text_orientation = 0x1c92;
        @StyleableRes
        public static final int VerticalRangeSeekBar_rsb_orientation = 0x1c93;
        @StyleableRes
        public static final int VerticalRangeSeekBar_rsb_tick_mark_orientation = 0x1c94;
        @StyleableRes
        public static final int View_android_focusable = 0x1c95;
        @StyleableRes
        public static final int View_android_theme = 0x1c96;
        @StyleableRes
        public static final int View_paddingEnd = 0x1c97;
        @StyleableRes
        public static final int View_paddingStart = 0x1c98;
        @StyleableRes
        public static final int View_theme = 0x1c99;
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 0x1c9a;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 0x1c9b;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x1c9c;
        @StyleableRes
        public static final int ViewPager2_android_orientation = 0x1c9d;
        @StyleableRes
        public static final int ViewStubCompat_android_id = 0x1c9e;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 0x1c9f;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 0x1ca0;
        @StyleableRes
        public static final int ViewfinderView_inner_corner_color = 0x1ca1;
        @StyleableRes
        public static final int ViewfinderView_inner_corner_length = 0x1ca2;
        @StyleableRes
        public static final int ViewfinderView_inner_corner_width = 0x1ca3;
        @StyleableRes
        public static final int ViewfinderView_inner_height = 0x1ca4;
        @StyleableRes
        public static final int ViewfinderView_inner_margintop = 0x1ca5;
        @StyleableRes
        public static final int ViewfinderView_inner_scan_bitmap = 0x1ca6;
        @StyleableRes
        public static final int ViewfinderView_inner_scan_iscircle = 0x1ca7;
        @StyleableRes
        public static final int ViewfinderView_inner_scan_speed = 0x1ca8;
        @StyleableRes
        public static final int ViewfinderView_inner_width = 0x1ca9;
        @StyleableRes
        public static final int WaveView_bg_color = 0x1caa;
        @StyleableRes
        public static final int WaveView_bottom_color = 0x1cab;
        @StyleableRes
        public static final int WaveView_center_line_color = 0x1cac;
        @StyleableRes
        public static final int WaveView_top_color = 0x1cad;
        @StyleableRes
        public static final int YcCardView_android_minHeight = 0x1cae;
        @StyleableRes
        public static final int YcCardView_android_minWidth = 0x1caf;
        @StyleableRes
        public static final int YcCardView_contentPaddingBottom = 0x1cb0;
        @StyleableRes
        public static final int YcCardView_ycCardBackgroundColor = 0x1cb1;
        @StyleableRes
        public static final int YcCardView_ycCardCornerRadius = 0x1cb2;
        @StyleableRes
        public static final int YcCardView_ycCardElevation = 0x1cb3;
        @StyleableRes
        public static final int YcCardView_ycCardMaxElevation = 0x1cb4;
        @StyleableRes
        public static final int YcCardView_ycCardPreventCornerOverlap = 0x1cb5;
        @StyleableRes
        public static final int YcCardView_ycCardUseCompatPadding = 0x1cb6;
        @StyleableRes
        public static final int YcCardView_ycContentPadding = 0x1cb7;
        @StyleableRes
        public static final int YcCardView_ycContentPaddingLeft = 0x1cb8;
        @StyleableRes
        public static final int YcCardView_ycContentPaddingRight = 0x1cb9;
        @StyleableRes
        public static final int YcCardView_ycContentPaddingTop = 0x1cba;
        @StyleableRes
        public static final int YcCardView_ycEndShadowColor = 0x1cbb;
        @StyleableRes
        public static final int YcCardView_ycStartShadowColor = 0x1cbc;
        /**
         * Names starting with a lowercase letter sort after every uppercase-led name in ASCII.
         * That is why cImg_cover_color (0x1cbd) follows the YcCardView entries instead of sitting
         * among the C names.
         */
        @StyleableRes
        public static final int cImg_cover_color = 0x1cbd;
        /**
         * The eighteen public_DragSortListView_ entries, 0x1cbe to 0x1ccf, close this class. Their
         * names repeat public_ before each attribute and must be used exactly as spelled.
         */
        @StyleableRes
        public static final int public_DragSortListView_public_click_remove_id = 0x1cbe;
        @StyleableRes
        public static final int public_DragSortListView_public_collapsed_height = 0x1cbf;
        @StyleableRes
        public static final int public_DragSortListView_public_drag_enabled = 0x1cc0;
        @StyleableRes
        public static final int public_DragSortListView_public_drag_handle_id = 0x1cc1;
        @StyleableRes
        public static final int public_DragSortListView_public_drag_scroll_start = 0x1cc2;
        @StyleableRes
        public static final int public_DragSortListView_public_drag_start_mode = 0x1cc3;
        @StyleableRes
        public static final int public_DragSortListView_public_drop_animation_duration = 0x1cc4;
        @StyleableRes
        public static final int public_DragSortListView_public_fling_handle_id = 0x1cc5;
        @StyleableRes
        public static final int public_DragSortListView_public_float_alpha = 0x1cc6;
        @StyleableRes
        public static final int public_DragSortListView_public_float_background_color = 0x1cc7;
        @StyleableRes
        public static final int public_DragSortListView_public_max_drag_scroll_speed = 0x1cc8;
        @StyleableRes
        public static final int public_DragSortListView_public_remove_animation_duration = 0x1cc9;
        @StyleableRes
        public static final int public_DragSortListView_public_remove_enabled = 0x1cca;
        @StyleableRes
        public static final int public_DragSortListView_public_remove_mode = 0x1ccb;
        @StyleableRes
        public static final int public_DragSortListView_public_slide_shuffle_speed = 0x1ccc;
        @StyleableRes
        public static final int public_DragSortListView_public_sort_enabled = 0x1ccd;
        @StyleableRes
        public static final int public_DragSortListView_public_track_drag_sort = 0x1cce;
        @StyleableRes
        public static final int public_DragSortListView_public_use_default_controller = 0x1ccf;
    }

    /**
     * Style values occupy a separate range, 0x1153 to 0x11ba, which is 0x67 + 1 = 104 entries, and
     * none overlaps a styleable value above. Both kinds are plain int, though, so nothing but lint
     * stops one from being passed where the other is expected. The same ASCII ordering and step of
     * one apply here. For example, Base_DialogWindowTitleBackground_AppCompat (0x1163) precedes
     * Base_DialogWindowTitle_AppCompat (0x1164) because 'B' sorts before '_'.
     */
    public static final class style {
        @StyleRes
        public static final int AlertDialog_AppCompat = 0x1153;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 0x1154;
        @StyleRes
        public static final int AndroidThemeColorAccentYellow = 0x1155;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 0x1156;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 0x1157;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 0x1158;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 0x1159;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog = 0x115a;
        @StyleRes
        public static final int AppTheme = 0x115b;
        @StyleRes
        public static final int BaseCustomDialog = 0x115c;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 0x115d;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 0x115e;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 0x115f;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 0x1160;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 0x1161;
        @StyleRes
        public static final int Base_CardView = 0x1162;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x1163;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 0x1164;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x1165;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x1166;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x1167;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 0x1168;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x1169;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x116a;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 0x116b;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 0x116c;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x116d;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x116e;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x116f;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x1170;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 0x1171;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x1172;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 0x1173;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x1174;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x1175;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x1176;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 0x1177;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x1178;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 0x1179;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x117a;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x117b;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x117c;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 0x117d;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x117e;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x117f;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x1180;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 0x1181;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x1182;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x1183;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x1184;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x1185;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x1186;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x1187;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x1188;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x1189;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x118a;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x118b;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x118c;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x118d;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x118e;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x118f;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x1190;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x1191;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x1192;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x1193;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x1194;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge = 0x1195;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button = 0x1196;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x1197;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x1198;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x1199;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x119a;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x119b;
        /**
         * All Base_ThemeOverlay_ entries, 0x119c to 0x11a7, come before the first Base_Theme_
         * entry because 'O' sorts before '_'. Code that walks a range of values must not assume a
         * shared name prefix means adjacent numbers.
         */
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 0x119c;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x119d;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x119e;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x119f;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x11a0;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x11a1;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x11a2;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x11a3;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x11a4;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x11a5;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x11a6;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x11a7;
        /**
         * Base_Theme_AppCompat at 0x11a8 starts the run of Base_Theme_ styles, which continues
         * past the end of this class at 0x11ba.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 0x11a8;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 0x11a9;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 0x11aa;
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x11ab;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x11ac;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x11ad;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x11ae;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 0x11af;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x11b0;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x11b1;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x11b2;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x11b3;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x11b4;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x11b5;
        /**
         * Base_Theme_MaterialComponents follows every Base_Theme_AppCompat_ entry because 'M'
         * sorts after 'A'. The run from here to 0x11ba covers five MaterialComponents themes.
         */
        @StyleRes
        public static final int Base_Theme_MaterialComponents = 0x11b6;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Bridge = 0x11b7;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x11b8;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog = 0x11b9;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x11ba;
    }
}
