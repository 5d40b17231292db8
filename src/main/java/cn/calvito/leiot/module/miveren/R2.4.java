package cn.calvito.leiot.module.miveren;

import androidx.annotation.StyleableRes;

/**
 * Every field in this class is static final with a literal value, so each is a compile-time
 * constant. The compiler copies the number into any class that uses it, and changing a value here
 * has no effect on already-compiled callers until they are rebuilt as well.
 */
public final class R2 {
    public static final class styleable {
        /**
         * In this listing the values rise by one per field, in name order, starting at 6465.
         * Because they are constant expressions, they can be used as switch case labels or
         * annotation arguments, which a non-final field could not.
         */
        @StyleableRes
        public static final int MaterialCalendar_nestedScrollable = 6465;
        @StyleableRes
        public static final int MaterialCalendar_rangeFillColor = 6466;
        @StyleableRes
        public static final int MaterialCalendar_yearSelectedStyle = 6467;
        @StyleableRes
        public static final int MaterialCalendar_yearStyle = 6468;
        @StyleableRes
        public static final int MaterialCalendar_yearTodayStyle = 6469;
        /**
         * The sequence jumps from 6469 to 6480 here, so the numbers do not form one dense range.
         * Code must not derive one constant from another by adding a fixed offset across prefix
         * groups.
         */
        @StyleableRes
        public static final int MaterialCardView_android_checkable = 6480;
        @StyleableRes
        public static final int MaterialCardView_cardForegroundColor = 6481;
        @StyleableRes
        public static final int MaterialCardView_checkedIcon = 6482;
        @StyleableRes
        public static final int MaterialCardView_checkedIconMargin = 6483;
        @StyleableRes
        public static final int MaterialCardView_checkedIconSize = 6484;
        @StyleableRes
        public static final int MaterialCardView_checkedIconTint = 6485;
        @StyleableRes
        public static final int MaterialCardView_rippleColor = 6486;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearance = 6487;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearanceOverlay = 6488;
        @StyleableRes
        public static final int MaterialCardView_state_dragged = 6489;
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 6490;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 6491;
        /**
         * The same suffix under two prefixes has distinct values: MaterialCheckBox_buttonTint is
         * 6492 and MaterialRadioButton_buttonTint is 6539. Always look a constant up by its full
         * name, never by its suffix alone.
         */
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 6492;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 6493;
        /**
         * This prefix group is the longest run in the listing. It spans 6494 to 6525, which is
         * 6525 - 6494 + 1 = 32 fields, with no gaps.
         */
        @StyleableRes
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 6494;
        @StyleableRes
        public static final int MaterialComponentsTheme_bottomSheetStyle = 6495;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipGroupStyle = 6496;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 6497;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipStyle = 6498;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorAccent = 6499;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 6500;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorPrimary = 6501;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorPrimaryDark = 6502;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorSecondary = 6503;
        @StyleableRes
        public static final int MaterialComponentsTheme_editTextStyle = 6504;
        @StyleableRes
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 6505;
        @StyleableRes
        public static final int MaterialComponentsTheme_materialButtonStyle = 6506;
        @StyleableRes
        public static final int MaterialComponentsTheme_materialCardViewStyle = 6507;
        @StyleableRes
        public static final int MaterialComponentsTheme_navigationViewStyle = 6508;
        @StyleableRes
        public static final int MaterialComponentsTheme_scrimBackground = 6509;
        @StyleableRes
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 6510;
        @StyleableRes
        public static final int MaterialComponentsTheme_tabStyle = 6511;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 6512;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 6513;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceButton = 6514;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceCaption = 6515;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 6516;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 6517;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 6518;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 6519;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 6520;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 6521;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceOverline = 6522;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 6523;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 6524;
        @StyleableRes
        public static final int MaterialComponentsTheme_textInputStyle = 6525;
        /**
         * The mpb_ part of these names belongs to the attribute name as written. Refer to the
         * field exactly as spelled.
         */
        @StyleableRes
        public static final int MaterialProgressBar_mpb_determinateCircularProgressStyle = 6526;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_indeterminateTint = 6527;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_indeterminateTintMode = 6528;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressBackgroundTint = 6529;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 6530;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressStyle = 6531;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressTint = 6532;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_progressTintMode = 6533;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_secondaryProgressTint = 6534;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 6535;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_setBothDrawables = 6536;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_showProgressBackground = 6537;
        @StyleableRes
        public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 6538;
        @StyleableRes
        public static final int MaterialRadioButton_buttonTint = 6539;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 6540;
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 6541;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 6542;
        /**
         * The android_ and plain forms of lineHeight are separate fields with different values:
         * 6544 and 6545 for MaterialTextAppearance. Treat them as two different constants, not as
         * aliases.
         */
        @StyleableRes
        public static final int MaterialTextAppearance_android_letterSpacing = 6543;
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 6544;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 6545;
        /**
         * The android_ and plain lineHeight fields here (6546 and 6548) also differ from the
         * MaterialTextAppearance pair above. Each prefix gets its own numbers.
         */
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 6546;
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 6547;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 6548;
        @StyleableRes
        public static final int MaterialTimePicker_clockIcon = 6549;
        @StyleableRes
        public static final int MaterialTimePicker_keyboardIcon = 6550;
        @StyleableRes
        public static final int MaterialToolbar_navigationIconTint = 6551;
        /**
         * No two fields shown share a value. If two did, a switch statement using both as case
         * labels would not compile because of a duplicate label.
         */
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 6552;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 6553;
        @StyleableRes
        public static final int MenuGroup_android_id = 6554;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 6555;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 6556;
        @StyleableRes
        public static final int MenuGroup_android_visible = 6557;
        @StyleableRes
        public static final int MenuItem_actionLayout = 6558;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 6559;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 6560;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 6561;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 6562;
        @StyleableRes
        public static final int MenuItem_android_checkable = 6563;
        @StyleableRes
        public static final int MenuItem_android_checked = 6564;
        @StyleableRes
        public static final int MenuItem_android_enabled = 6565;
        @StyleableRes
        public static final int MenuItem_android_icon = 6566;
        @StyleableRes
        public static final int MenuItem_android_id = 6567;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 6568;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 6569;
        @StyleableRes
        public static final int MenuItem_android_onClick = 6570;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 6571;
        @StyleableRes
        public static final int MenuItem_android_title = 6572;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 6573;
        @StyleableRes
        public static final int MenuItem_android_visible = 6574;
        @StyleableRes
        public static final int MenuItem_contentDescription = 6575;
        @StyleableRes
        public static final int MenuItem_iconTint = 6576;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 6577;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 6578;
        @StyleableRes
        public static final int MenuItem_showAsAction = 6579;
        @StyleableRes
        public static final int MenuItem_tooltipText = 6580;
        @StyleableRes
        public static final int MenuView_android_headerBackground = 6581;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 6582;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 6583;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 6584;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 6585;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 6586;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 6587;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 6588;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 6589;
        @StyleableRes
        public static final int MetroLayout_metro_divider = 6590;
        @StyleableRes
        public static final int MockView_mock_diagonalsColor = 6591;
        @StyleableRes
        public static final int MockView_mock_label = 6592;
        @StyleableRes
        public static final int MockView_mock_labelBackgroundColor = 6593;
        @StyleableRes
        public static final int MockView_mock_labelColor = 6594;
        @StyleableRes
        public static final int MockView_mock_showDiagonals = 6595;
        @StyleableRes
        public static final int MockView_mock_showLabel = 6596;
        /**
         * The msrv_ and zjun_ fields both sit under the MoneySelectRuleView prefix. They form one
         * continuous run from 6597 to 6616, which is 20 fields.
         */
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_balanceGap = 6597;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_balanceText = 6598;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_balanceTextSize = 6599;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_balanceValue = 6600;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_currentValue = 6601;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_gradationHeight = 6602;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_gradationLongLen = 6603;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_gradationLongWidth = 6604;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_gradationShortLen = 6605;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_gradationShortWidth = 6606;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_gradationTextSize = 6607;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_gradationValueGap = 6608;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_maxValue = 6609;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_unitGap = 6610;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_valuePerCount = 6611;
        @StyleableRes
        public static final int MoneySelectRuleView_msrv_valueUnit = 6612;
        @StyleableRes
        public static final int MoneySelectRuleView_zjun_bgColor = 6613;
        @StyleableRes
        public static final int MoneySelectRuleView_zjun_gradationColor = 6614;
        @StyleableRes
        public static final int MoneySelectRuleView_zjun_indicatorLineColor = 6615;
        @StyleableRes
        public static final int MoneySelectRuleView_zjun_textColor = 6616;
        /**
         * Motion, MotionHelper, MotionLayout, MotionScene and MotionTelltales are separate
         * prefixes even though they share a leading word. Each has its own consecutive block, from
         * 6617 through 6635 in total.
         */
        @StyleableRes
        public static final int Motion_animate_relativeTo = 6617;
        @StyleableRes
        public static final int Motion_drawPath = 6618;
        @StyleableRes
        public static final int Motion_motionPathRotate = 6619;
        @StyleableRes
        public static final int Motion_motionStagger = 6620;
        @StyleableRes
        public static final int Motion_pathMotionArc = 6621;
        @StyleableRes
        public static final int Motion_transitionEasing = 6622;
        @StyleableRes
        public static final int MotionHelper_onHide = 6623;
        @StyleableRes
        public static final int MotionHelper_onShow = 6624;
        @StyleableRes
        public static final int MotionLayout_applyMotionScene = 6625;
        @StyleableRes
        public static final int MotionLayout_currentState = 6626;
        @StyleableRes
        public static final int MotionLayout_layoutDescription = 6627;
        @StyleableRes
        public static final int MotionLayout_motionDebug = 6628;
        @StyleableRes
        public static final int MotionLayout_motionProgress = 6629;
        @StyleableRes
        public static final int MotionLayout_showPaths = 6630;
        @StyleableRes
        public static final int MotionScene_defaultDuration = 6631;
        @StyleableRes
        public static final int MotionScene_layoutDuringTransition = 6632;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailColor = 6633;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailScale = 6634;
        @StyleableRes
        public static final int MotionTelltales_telltales_velocityMode = 6635;
        @StyleableRes
        public static final int NavigationView_android_background = 6636;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 6637;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 6638;
        @StyleableRes
        public static final int NavigationView_elevation = 6639;
        @StyleableRes
        public static final int NavigationView_headerLayout = 6640;
        @StyleableRes
        public static final int NavigationView_itemBackground = 6641;
        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 6642;
        @StyleableRes
        public static final int NavigationView_itemIconPadding = 6643;
        @StyleableRes
        public static final int NavigationView_itemIconSize = 6644;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 6645;
        @StyleableRes
        public static final int NavigationView_itemMaxLines = 6646;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 6647;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 6648;
        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 6649;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 6650;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 6651;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 6652;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 6653;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 6654;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 6655;
        @StyleableRes
        public static final int NavigationView_menu = 6656;
        @StyleableRes
        public static final int NavigationView_shapeAppearance = 6657;
        @StyleableRes
        public static final int NavigationView_shapeAppearanceOverlay = 6658;
        /**
         * The NumberProgressBar group runs from 6659 to 6668. That is 6668 - 6659 + 1 = 10 fields.
         */
        @StyleableRes
        public static final int NumberProgressBar_progress_current = 6659;
        @StyleableRes
        public static final int NumberProgressBar_progress_max = 6660;
        @StyleableRes
        public static final int NumberProgressBar_progress_reached_bar_height = 6661;
        @StyleableRes
        public static final int NumberProgressBar_progress_reached_color = 6662;
        @StyleableRes
        public static final int NumberProgressBar_progress_text_color = 6663;
        @StyleableRes
        public static final int NumberProgressBar_progress_text_offset = 6664;
        @StyleableRes
        public static final int NumberProgressBar_progress_text_size = 6665;
        @StyleableRes
        public static final int NumberProgressBar_progress_text_visibility = 6666;
        @StyleableRes
        public static final int NumberProgressBar_progress_unreached_bar_height = 6667;
        @StyleableRes
        public static final int NumberProgressBar_progress_unreached_color = 6668;
        /**
         * OnClick and OnSwipe are separate prefixes. OnClick_targetId and OnSwipe_touchAnchorId
         * have different values, so they must not be used in place of each other.
         */
        @StyleableRes
        public static final int OnClick_clickAction = 6669;
        @StyleableRes
        public static final int OnClick_targetId = 6670;
        @StyleableRes
        public static final int OnSwipe_dragDirection = 6671;
        @StyleableRes
        public static final int OnSwipe_dragScale = 6672;
        @StyleableRes
        public static final int OnSwipe_dragThreshold = 6673;
        @StyleableRes
        public static final int OnSwipe_limitBoundsTo = 6674;
        @StyleableRes
        public static final int OnSwipe_maxAcceleration = 6675;
        @StyleableRes
        public static final int OnSwipe_maxVelocity = 6676;
        @StyleableRes
        public static final int OnSwipe_moveWhenScrollAtTop = 6677;
        @StyleableRes
        public static final int OnSwipe_nestedScrollFlags = 6678;
        @StyleableRes
        public static final int OnSwipe_onTouchUp = 6679;
        @StyleableRes
        public static final int OnSwipe_touchAnchorId = 6680;
        @StyleableRes
        public static final int OnSwipe_touchAnchorSide = 6681;
        @StyleableRes
        public static final int OnSwipe_touchRegionId = 6682;
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 6683;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 6684;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 6685;
        /**
         * PopupWindowBackgroundState is a different prefix from PopupWindow, even though both
         * names start with PopupWindow. Its single field follows directly after the PopupWindow
         * block, at 6686.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 6686;
        @StyleableRes
        public static final int PropertySet_android_alpha = 6687;
        @StyleableRes
        public static final int PropertySet_android_visibility = 6688;
        @StyleableRes
        public static final int PropertySet_layout_constraintTag = 6689;
        @StyleableRes
        public static final int PropertySet_motionProgress = 6690;
        @StyleableRes
        public static final int PropertySet_visibilityMode = 6691;
        /**
         * The PuzzleView fields use lower-case, underscore-separated attribute names. These
         * underscores belong to the attribute name and do not mark a nested prefix.
         */
        @StyleableRes
        public static final int PuzzleView_animation_duration = 6692;
        @StyleableRes
        public static final int PuzzleView_handle_bar_color = 6693;
        @StyleableRes
        public static final int PuzzleView_line_color = 6694;
        @StyleableRes
        public static final int PuzzleView_line_size = 6695;
        @StyleableRes
        public static final int PuzzleView_need_draw_line = 6696;
        @StyleableRes
        public static final int PuzzleView_need_draw_outer_line = 6697;
        @StyleableRes
        public static final int PuzzleView_piece_padding = 6698;
        @StyleableRes
        public static final int PuzzleView_radian = 6699;
        @StyleableRes
        public static final int PuzzleView_selected_line_color = 6700;
        /**
         * This prefix has a single field. A group of one still takes its own value in the sequence
         * (6701).
         */
        @StyleableRes
        public static final int RadialViewGroup_materialCircleRadius = 6701;
        /**
         * The RangeSeekBar group starts at 6702 and runs past 6725 in order. Its rsb_ fields keep
         * the same one-step increase as the rest of the listing.
         */
        @StyleableRes
        public static final int RangeSeekBar_rsb_gravity = 6702;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_arrow_size = 6703;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_background_color = 6704;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_drawable = 6705;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_height = 6706;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_margin = 6707;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_padding_bottom = 6708;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_padding_left = 6709;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_padding_right = 6710;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_padding_top = 6711;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_radius = 6712;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_show_mode = 6713;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_text_color = 6714;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_text_size = 6715;
        @StyleableRes
        public static final int RangeSeekBar_rsb_indicator_width = 6716;
        @StyleableRes
        public static final int RangeSeekBar_rsb_max = 6717;
        @StyleableRes
        public static final int RangeSeekBar_rsb_min = 6718;
        @StyleableRes
        public static final int RangeSeekBar_rsb_min_interval = 6719;
        @StyleableRes
        public static final int RangeSeekBar_rsb_mode = 6720;
        @StyleableRes
        public static final int RangeSeekBar_rsb_progress_color = 6721;
        @StyleableRes
        public static final int RangeSeekBar_rsb_progress_default_color = 6722;
        @StyleableRes
        public static final int RangeSeekBar_rsb_progress_drawable = 6723;
        @StyleableRes
        public static final int RangeSeekBar_rsb_progress_drawable_default = 6724;
        /**
         * At 6725, this is the highest value in the listing. Any field added here needs a number
         * not used above, so that all constants stay distinct.
         */
        @StyleableRes
        public static final int RangeSeekBar_rsb_progress_height = 6725;
    }
}
