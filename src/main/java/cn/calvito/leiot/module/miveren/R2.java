package cn.calvito.leiot.module.miveren;

import androidx.annotation.StyleableRes;

/**
 * Styleable resource index constants for a set of view attributes, such as
 * progress indicators, cards, chips, calendars and refresh headers and footers.
 */
public final class R2 {
    /**
     * Every field below is a static final int set from a literal, so it is a compile-time
     * constant. It can serve as a switch case label or an annotation argument, and javac copies
     * its value into each class that references it. If a value here changes, any class compiled
     * against the old value keeps the old number until it is rebuilt as well.
     */
    public static final class styleable {
        /**
         * The run starts at 0x1570 (5488 decimal). Each later constant is exactly one more than
         * the one before, up to 0x1671 (5745), so 258 names hold 258 distinct values. Inserting an
         * entry without shifting the rest would give two names the same value, and using both as
         * case labels in one switch would then fail to compile.
         */
        @StyleableRes
        public static final int BallPulseFooter_srlAnimatingColor = 0x1570;
        /**
         * The same attribute name can appear in several groups with a different value in each.
         * srlClassicsSpinnerStyle is 0x1571 here, 0x1646 under ClassicsFooter and 0x1658 under
         * ClassicsHeader. The group prefix, not the attribute name, decides which constant
         * applies.
         */
        @StyleableRes
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 0x1571;
        @StyleableRes
        public static final int BallPulseFooter_srlNormalColor = 0x1572;
        /**
         * Within a group, the android_-prefixed entries come before the group's other attributes.
         * The same holds for BottomSheetBehavior_Layout, CardView and Chip below.
         */
        @StyleableRes
        public static final int BaseProgressIndicator_android_indeterminate = 0x1573;
        @StyleableRes
        public static final int BaseProgressIndicator_hideAnimationBehavior = 0x1574;
        @StyleableRes
        public static final int BaseProgressIndicator_indicatorColor = 0x1575;
        @StyleableRes
        public static final int BaseProgressIndicator_minHideDelay = 0x1576;
        @StyleableRes
        public static final int BaseProgressIndicator_showAnimationBehavior = 0x1577;
        @StyleableRes
        public static final int BaseProgressIndicator_showDelay = 0x1578;
        @StyleableRes
        public static final int BaseProgressIndicator_trackColor = 0x1579;
        @StyleableRes
        public static final int BaseProgressIndicator_trackCornerRadius = 0x157a;
        @StyleableRes
        public static final int BaseProgressIndicator_trackThickness = 0x157b;
        /**
         * srlAccentColor takes 0x157c here, 0x1645 under ClassicsFooter and 0x1657 under
         * ClassicsHeader. Read it through the constant of the group being handled.
         */
        @StyleableRes
        public static final int BezierRadarHeader_srlAccentColor = 0x157c;
        @StyleableRes
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 0x157d;
        @StyleableRes
        public static final int BezierRadarHeader_srlPrimaryColor = 0x157e;
        @StyleableRes
        public static final int BottomAppBar_backgroundTint = 0x157f;
        /**
         * BottomAppBar_elevation (0x1580) and BottomNavigationView_elevation (0x15a0) are separate
         * values. Swapping one for the other still compiles, because both are plain ints of the
         * same kind.
         */
        @StyleableRes
        public static final int BottomAppBar_elevation = 0x1580;
        @StyleableRes
        public static final int BottomAppBar_fabAlignmentMode = 0x1581;
        @StyleableRes
        public static final int BottomAppBar_fabAnimationMode = 0x1582;
        @StyleableRes
        public static final int BottomAppBar_fabCradleMargin = 0x1583;
        @StyleableRes
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x1584;
        @StyleableRes
        public static final int BottomAppBar_fabCradleVerticalOffset = 0x1585;
        @StyleableRes
        public static final int BottomAppBar_hideOnScroll = 0x1586;
        @StyleableRes
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 0x1587;
        @StyleableRes
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 0x1588;
        @StyleableRes
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 0x1589;
        @StyleableRes
        public static final int BottomBarItem_iconHeight = 0x158a;
        @StyleableRes
        public static final int BottomBarItem_iconNormal = 0x158b;
        @StyleableRes
        public static final int BottomBarItem_iconSelected = 0x158c;
        @StyleableRes
        public static final int BottomBarItem_iconWidth = 0x158d;
        @StyleableRes
        public static final int BottomBarItem_itemMarginTop = 0x158e;
        @StyleableRes
        public static final int BottomBarItem_itemPadding = 0x158f;
        @StyleableRes
        public static final int BottomBarItem_itemText = 0x1590;
        @StyleableRes
        public static final int BottomBarItem_itemTextSize = 0x1591;
        @StyleableRes
        public static final int BottomBarItem_msgTextBg = 0x1592;
        @StyleableRes
        public static final int BottomBarItem_msgTextColor = 0x1593;
        @StyleableRes
        public static final int BottomBarItem_msgTextSize = 0x1594;
        @StyleableRes
        public static final int BottomBarItem_notifyPointBg = 0x1595;
        @StyleableRes
        public static final int BottomBarItem_openTouchBg = 0x1596;
        @StyleableRes
        public static final int BottomBarItem_textColorNormal = 0x1597;
        @StyleableRes
        public static final int BottomBarItem_textColorSelected = 0x1598;
        @StyleableRes
        public static final int BottomBarItem_touchDrawable = 0x1599;
        @StyleableRes
        public static final int BottomBarItem_unreadTextBg = 0x159a;
        @StyleableRes
        public static final int BottomBarItem_unreadTextColor = 0x159b;
        @StyleableRes
        public static final int BottomBarItem_unreadTextSize = 0x159c;
        @StyleableRes
        public static final int BottomBarItem_unreadThreshold = 0x159d;
        /**
         * This group has a single entry. Its value sits directly between the last BottomBarItem
         * value (0x159d) and the first BottomNavigationView value (0x159f).
         */
        @StyleableRes
        public static final int BottomBarLayout_smoothScroll = 0x159e;
        @StyleableRes
        public static final int BottomNavigationView_backgroundTint = 0x159f;
        @StyleableRes
        public static final int BottomNavigationView_elevation = 0x15a0;
        @StyleableRes
        public static final int BottomNavigationView_itemBackground = 0x15a1;
        @StyleableRes
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x15a2;
        @StyleableRes
        public static final int BottomNavigationView_itemIconSize = 0x15a3;
        @StyleableRes
        public static final int BottomNavigationView_itemIconTint = 0x15a4;
        @StyleableRes
        public static final int BottomNavigationView_itemRippleColor = 0x15a5;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceActive = 0x15a6;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceInactive = 0x15a7;
        @StyleableRes
        public static final int BottomNavigationView_itemTextColor = 0x15a8;
        @StyleableRes
        public static final int BottomNavigationView_labelVisibilityMode = 0x15a9;
        @StyleableRes
        public static final int BottomNavigationView_menu = 0x15aa;
        /**
         * The group name here itself contains an underscore. The attribute part begins after
         * "BottomSheetBehavior_Layout_", so behavior_peekHeight is one attribute of this group,
         * not an attribute of a BottomSheetBehavior group.
         */
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_android_elevation = 0x15ab;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_backgroundTint = 0x15ac;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 0x15ad;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x15ae;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x15af;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x15b0;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x15b1;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x15b2;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 0x15b3;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x15b4;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x15b5;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x15b6;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x15b7;
        @StyleableRes
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0x15b8;
        @StyleableRes
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0x15b9;
        /**
         * This is another single-entry group. ButtonBarContainerTheme ends at 0x15b9 and
         * CalendarLayout starts at 0x15bb.
         */
        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 0x15ba;
        /**
         * The attribute parts in CalendarLayout and CalendarView are snake_case
         * (calendar_content_view_id, max_year_day). Everything after the first underscore that
         * ends the group prefix belongs to the attribute name.
         */
        @StyleableRes
        public static final int CalendarLayout_calendar_content_view_id = 0x15bb;
        @StyleableRes
        public static final int CalendarLayout_calendar_show_mode = 0x15bc;
        @StyleableRes
        public static final int CalendarLayout_default_status = 0x15bd;
        @StyleableRes
        public static final int CalendarLayout_gesture_mode = 0x15be;
        /**
         * CalendarView is the longest group shown. It runs from 0x15bf to 0x15fa: 0x3b + 1 = 60
         * entries.
         */
        @StyleableRes
        public static final int CalendarView_calendar_height = 0x15bf;
        @StyleableRes
        public static final int CalendarView_calendar_match_parent = 0x15c0;
        @StyleableRes
        public static final int CalendarView_calendar_padding = 0x15c1;
        @StyleableRes
        public static final int CalendarView_current_day_lunar_text_color = 0x15c2;
        @StyleableRes
        public static final int CalendarView_current_day_text_color = 0x15c3;
        @StyleableRes
        public static final int CalendarView_current_month_lunar_text_color = 0x15c4;
        @StyleableRes
        public static final int CalendarView_current_month_text_color = 0x15c5;
        @StyleableRes
        public static final int CalendarView_day_text_size = 0x15c6;
        @StyleableRes
        public static final int CalendarView_lunar_text_size = 0x15c7;
        @StyleableRes
        public static final int CalendarView_max_multi_select_size = 0x15c8;
        @StyleableRes
        public static final int CalendarView_max_select_range = 0x15c9;
        @StyleableRes
        public static final int CalendarView_max_year = 0x15ca;
        @StyleableRes
        public static final int CalendarView_max_year_day = 0x15cb;
        @StyleableRes
        public static final int CalendarView_max_year_month = 0x15cc;
        @StyleableRes
        public static final int CalendarView_min_select_range = 0x15cd;
        @StyleableRes
        public static final int CalendarView_min_year = 0x15ce;
        @StyleableRes
        public static final int CalendarView_min_year_day = 0x15cf;
        @StyleableRes
        public static final int CalendarView_min_year_month = 0x15d0;
        @StyleableRes
        public static final int CalendarView_month_view = 0x15d1;
        @StyleableRes
        public static final int CalendarView_month_view_auto_select_day = 0x15d2;
        @StyleableRes
        public static final int CalendarView_month_view_scrollable = 0x15d3;
        @StyleableRes
        public static final int CalendarView_month_view_show_mode = 0x15d4;
        @StyleableRes
        public static final int CalendarView_other_month_lunar_text_color = 0x15d5;
        @StyleableRes
        public static final int CalendarView_other_month_text_color = 0x15d6;
        @StyleableRes
        public static final int CalendarView_scheme_lunar_text_color = 0x15d7;
        @StyleableRes
        public static final int CalendarView_scheme_month_text_color = 0x15d8;
        @StyleableRes
        public static final int CalendarView_scheme_text = 0x15d9;
        @StyleableRes
        public static final int CalendarView_scheme_text_color = 0x15da;
        @StyleableRes
        public static final int CalendarView_scheme_theme_color = 0x15db;
        @StyleableRes
        public static final int CalendarView_select_mode = 0x15dc;
        @StyleableRes
        public static final int CalendarView_selected_lunar_text_color = 0x15dd;
        @StyleableRes
        public static final int CalendarView_selected_text_color = 0x15de;
        @StyleableRes
        public static final int CalendarView_selected_theme_color = 0x15df;
        @StyleableRes
        public static final int CalendarView_week_background = 0x15e0;
        @StyleableRes
        public static final int CalendarView_week_bar_height = 0x15e1;
        @StyleableRes
        public static final int CalendarView_week_bar_view = 0x15e2;
        @StyleableRes
        public static final int CalendarView_week_line_background = 0x15e3;
        @StyleableRes
        public static final int CalendarView_week_line_margin = 0x15e4;
        @StyleableRes
        public static final int CalendarView_week_start_with = 0x15e5;
        @StyleableRes
        public static final int CalendarView_week_text_color = 0x15e6;
        @StyleableRes
        public static final int CalendarView_week_text_size = 0x15e7;
        @StyleableRes
        public static final int CalendarView_week_view = 0x15e8;
        @StyleableRes
        public static final int CalendarView_week_view_scrollable = 0x15e9;
        @StyleableRes
        public static final int CalendarView_year_view = 0x15ea;
        @StyleableRes
        public static final int CalendarView_year_view_background = 0x15eb;
        @StyleableRes
        public static final int CalendarView_year_view_current_day_text_color = 0x15ec;
        @StyleableRes
        public static final int CalendarView_year_view_day_text_color = 0x15ed;
        @StyleableRes
        public static final int CalendarView_year_view_day_text_size = 0x15ee;
        @StyleableRes
        public static final int CalendarView_year_view_month_height = 0x15ef;
        @StyleableRes
        public static final int CalendarView_year_view_month_margin_bottom = 0x15f0;
        @StyleableRes
        public static final int CalendarView_year_view_month_margin_top = 0x15f1;
        @StyleableRes
        public static final int CalendarView_year_view_month_text_color = 0x15f2;
        @StyleableRes
        public static final int CalendarView_year_view_month_text_size = 0x15f3;
        @StyleableRes
        public static final int CalendarView_year_view_padding = 0x15f4;
        @StyleableRes
        public static final int CalendarView_year_view_scheme_color = 0x15f5;
        @StyleableRes
        public static final int CalendarView_year_view_scrollable = 0x15f6;
        @StyleableRes
        public static final int CalendarView_year_view_select_text_color = 0x15f7;
        @StyleableRes
        public static final int CalendarView_year_view_week_height = 0x15f8;
        @StyleableRes
        public static final int CalendarView_year_view_week_text_color = 0x15f9;
        @StyleableRes
        public static final int CalendarView_year_view_week_text_size = 0x15fa;
        /**
         * The two android_ entries open CardView. The sequence carries over a hex digit in the
         * middle of this group: cardElevation is 0x15ff and cardMaxElevation is 0x1600.
         */
        @StyleableRes
        public static final int CardView_android_minHeight = 0x15fb;
        @StyleableRes
        public static final int CardView_android_minWidth = 0x15fc;
        @StyleableRes
        public static final int CardView_cardBackgroundColor = 0x15fd;
        @StyleableRes
        public static final int CardView_cardCornerRadius = 0x15fe;
        @StyleableRes
        public static final int CardView_cardElevation = 0x15ff;
        @StyleableRes
        public static final int CardView_cardMaxElevation = 0x1600;
        @StyleableRes
        public static final int CardView_cardPreventCornerOverlap = 0x1601;
        @StyleableRes
        public static final int CardView_cardUseCompatPadding = 0x1602;
        @StyleableRes
        public static final int CardView_contentPadding = 0x1603;
        @StyleableRes
        public static final int CardView_contentPaddingBottom = 0x1604;
        @StyleableRes
        public static final int CardView_contentPaddingLeft = 0x1605;
        @StyleableRes
        public static final int CardView_contentPaddingRight = 0x1606;
        @StyleableRes
        public static final int CardView_contentPaddingTop = 0x1607;
        /**
         * Chip spans 0x1608 to 0x1631: 0x29 + 1 = 42 entries. The first seven are android_
         * attributes.
         */
        @StyleableRes
        public static final int Chip_android_checkable = 0x1608;
        @StyleableRes
        public static final int Chip_android_ellipsize = 0x1609;
        @StyleableRes
        public static final int Chip_android_maxWidth = 0x160a;
        @StyleableRes
        public static final int Chip_android_text = 0x160b;
        @StyleableRes
        public static final int Chip_android_textAppearance = 0x160c;
        @StyleableRes
        public static final int Chip_android_textColor = 0x160d;
        @StyleableRes
        public static final int Chip_android_textSize = 0x160e;
        @StyleableRes
        public static final int Chip_checkedIcon = 0x160f;
        @StyleableRes
        public static final int Chip_checkedIconEnabled = 0x1610;
        @StyleableRes
        public static final int Chip_checkedIconTint = 0x1611;
        @StyleableRes
        public static final int Chip_checkedIconVisible = 0x1612;
        @StyleableRes
        public static final int Chip_chipBackgroundColor = 0x1613;
        @StyleableRes
        public static final int Chip_chipCornerRadius = 0x1614;
        @StyleableRes
        public static final int Chip_chipEndPadding = 0x1615;
        @StyleableRes
        public static final int Chip_chipIcon = 0x1616;
        @StyleableRes
        public static final int Chip_chipIconEnabled = 0x1617;
        @StyleableRes
        public static final int Chip_chipIconSize = 0x1618;
        @StyleableRes
        public static final int Chip_chipIconTint = 0x1619;
        @StyleableRes
        public static final int Chip_chipIconVisible = 0x161a;
        @StyleableRes
        public static final int Chip_chipMinHeight = 0x161b;
        @StyleableRes
        public static final int Chip_chipMinTouchTargetSize = 0x161c;
        @StyleableRes
        public static final int Chip_chipStartPadding = 0x161d;
        @StyleableRes
        public static final int Chip_chipStrokeColor = 0x161e;
        @StyleableRes
        public static final int Chip_chipStrokeWidth = 0x161f;
        @StyleableRes
        public static final int Chip_chipSurfaceColor = 0x1620;
        @StyleableRes
        public static final int Chip_closeIcon = 0x1621;
        @StyleableRes
        public static final int Chip_closeIconEnabled = 0x1622;
        @StyleableRes
        public static final int Chip_closeIconEndPadding = 0x1623;
        @StyleableRes
        public static final int Chip_closeIconSize = 0x1624;
        @StyleableRes
        public static final int Chip_closeIconStartPadding = 0x1625;
        @StyleableRes
        public static final int Chip_closeIconTint = 0x1626;
        @StyleableRes
        public static final int Chip_closeIconVisible = 0x1627;
        @StyleableRes
        public static final int Chip_ensureMinTouchTargetSize = 0x1628;
        @StyleableRes
        public static final int Chip_hideMotionSpec = 0x1629;
        @StyleableRes
        public static final int Chip_iconEndPadding = 0x162a;
        @StyleableRes
        public static final int Chip_iconStartPadding = 0x162b;
        @StyleableRes
        public static final int Chip_rippleColor = 0x162c;
        @StyleableRes
        public static final int Chip_shapeAppearance = 0x162d;
        @StyleableRes
        public static final int Chip_shapeAppearanceOverlay = 0x162e;
        @StyleableRes
        public static final int Chip_showMotionSpec = 0x162f;
        @StyleableRes
        public static final int Chip_textEndPadding = 0x1630;
        @StyleableRes
        public static final int Chip_textStartPadding = 0x1631;
        /**
         * ChipGroup is its own group, starting one past Chip_textStartPadding (0x1631 + 1 =
         * 0x1632). A ChipGroup_ constant used where a Chip_ one is expected still compiles.
         */
        @StyleableRes
        public static final int ChipGroup_checkedChip = 0x1632;
        @StyleableRes
        public static final int ChipGroup_chipSpacing = 0x1633;
        @StyleableRes
        public static final int ChipGroup_chipSpacingHorizontal = 0x1634;
        @StyleableRes
        public static final int ChipGroup_chipSpacingVertical = 0x1635;
        @StyleableRes
        public static final int ChipGroup_selectionRequired = 0x1636;
        @StyleableRes
        public static final int ChipGroup_singleLine = 0x1637;
        @StyleableRes
        public static final int ChipGroup_singleSelection = 0x1638;
        /**
         * The civ_ and cfl_ parts are part of the attribute names as written. They are not
         * separators between a group and an attribute.
         */
        @StyleableRes
        public static final int CircleImageView_civ_border_color = 0x1639;
        @StyleableRes
        public static final int CircleImageView_civ_border_overlay = 0x163a;
        @StyleableRes
        public static final int CircleImageView_civ_border_width = 0x163b;
        @StyleableRes
        public static final int CircleImageView_civ_circle_background_color = 0x163c;
        @StyleableRes
        public static final int CircularFillableLoaders_cfl_border = 0x163d;
        @StyleableRes
        public static final int CircularFillableLoaders_cfl_border_width = 0x163e;
        @StyleableRes
        public static final int CircularFillableLoaders_cfl_progress = 0x163f;
        @StyleableRes
        public static final int CircularFillableLoaders_cfl_wave_amplitude = 0x1640;
        @StyleableRes
        public static final int CircularFillableLoaders_cfl_wave_color = 0x1641;
        @StyleableRes
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x1642;
        @StyleableRes
        public static final int CircularProgressIndicator_indicatorInset = 0x1643;
        @StyleableRes
        public static final int CircularProgressIndicator_indicatorSize = 0x1644;
        /**
         * ClassicsFooter and ClassicsHeader share most attribute names, but there is no fixed
         * offset between their values. srlAccentColor is 0x1645 versus 0x1657 (18 apart), and
         * srlTextFinish is 0x1650 versus 0x1663 (19 apart), because the header adds
         * srlEnableLastTime in between.
         */
        @StyleableRes
        public static final int ClassicsFooter_srlAccentColor = 0x1645;
        @StyleableRes
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 0x1646;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableArrow = 0x1647;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableArrowSize = 0x1648;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableMarginRight = 0x1649;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableProgress = 0x164a;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableProgressSize = 0x164b;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableSize = 0x164c;
        @StyleableRes
        public static final int ClassicsFooter_srlFinishDuration = 0x164d;
        @StyleableRes
        public static final int ClassicsFooter_srlPrimaryColor = 0x164e;
        @StyleableRes
        public static final int ClassicsFooter_srlTextFailed = 0x164f;
        @StyleableRes
        public static final int ClassicsFooter_srlTextFinish = 0x1650;
        @StyleableRes
        public static final int ClassicsFooter_srlTextLoading = 0x1651;
        /**
         * This name exists only in the footer group. It is why srlTextPulling differs by 18
         * (0x1653 versus 0x1665) even though srlTextFinish differs by 19.
         */
        @StyleableRes
        public static final int ClassicsFooter_srlTextNothing = 0x1652;
        @StyleableRes
        public static final int ClassicsFooter_srlTextPulling = 0x1653;
        @StyleableRes
        public static final int ClassicsFooter_srlTextRefreshing = 0x1654;
        @StyleableRes
        public static final int ClassicsFooter_srlTextRelease = 0x1655;
        @StyleableRes
        public static final int ClassicsFooter_srlTextSizeTitle = 0x1656;
        @StyleableRes
        public static final int ClassicsHeader_srlAccentColor = 0x1657;
        @StyleableRes
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 0x1658;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableArrow = 0x1659;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableArrowSize = 0x165a;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableMarginRight = 0x165b;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableProgress = 0x165c;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableProgressSize = 0x165d;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableSize = 0x165e;
        /**
         * This name is header-only and shifts every later header value by one relative to the
         * footer.
         */
        @StyleableRes
        public static final int ClassicsHeader_srlEnableLastTime = 0x165f;
        @StyleableRes
        public static final int ClassicsHeader_srlFinishDuration = 0x1660;
        @StyleableRes
        public static final int ClassicsHeader_srlPrimaryColor = 0x1661;
        @StyleableRes
        public static final int ClassicsHeader_srlTextFailed = 0x1662;
        @StyleableRes
        public static final int ClassicsHeader_srlTextFinish = 0x1663;
        @StyleableRes
        public static final int ClassicsHeader_srlTextLoading = 0x1664;
        @StyleableRes
        public static final int ClassicsHeader_srlTextPulling = 0x1665;
        @StyleableRes
        public static final int ClassicsHeader_srlTextRefreshing = 0x1666;
        @StyleableRes
        public static final int ClassicsHeader_srlTextRelease = 0x1667;
        /**
         * srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate have no
         * ClassicsFooter counterpart. Looking one up under the footer group finds no constant, so
         * such a mistake shows up as a compile error rather than a wrong value.
         */
        @StyleableRes
        public static final int ClassicsHeader_srlTextSecondary = 0x1668;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSizeTime = 0x1669;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSizeTitle = 0x166a;
        @StyleableRes
        public static final int ClassicsHeader_srlTextTimeMarginTop = 0x166b;
        @StyleableRes
        public static final int ClassicsHeader_srlTextUpdate = 0x166c;
        /**
         * ClockFaceView and ClockHandView are separate groups that sit next to each other.
         * ClockFaceView ends at 0x166e and ClockHandView starts at 0x166f.
         */
        @StyleableRes
        public static final int ClockFaceView_clockFaceBackgroundColor = 0x166d;
        @StyleableRes
        public static final int ClockFaceView_clockNumberTextColor = 0x166e;
        @StyleableRes
        public static final int ClockHandView_clockHandColor = 0x166f;
        @StyleableRes
        public static final int ClockHandView_materialCircleRadius = 0x1670;
        /**
         * This is the last value of the run, 0x1671 (5745). It is 0x101 = 257 steps after the
         * first value, 0x1570.
         */
        @StyleableRes
        public static final int ClockHandView_selectorSize = 0x1671;
    }
}
