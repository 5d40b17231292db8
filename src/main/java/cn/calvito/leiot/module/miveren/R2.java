package cn.calvito.leiot.module.miveren;

import androidx.annotation.StyleableRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AnimRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StyleRes;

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
            /**
         * StyleableRes lets lint flag a plain int from another source that is passed where a
         * styleable index is expected. The CollapsingToolbarLayout values run from 5746 to 5762,
         * seventeen consecutive numbers in declaration order.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5746;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5747;
        @StyleableRes
        public static final int CollapsingToolbarLayout_contentScrim = 5748;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 5749;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 5750;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5751;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5752;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5753;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5754;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5755;
        @StyleableRes
        public static final int CollapsingToolbarLayout_maxLines = 5756;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5757;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5758;
        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 5759;
        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 5760;
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 5761;
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 5762;
        /**
         * The nested Layout entries continue the same run without a break, taking 5763 and 5764
         * straight after toolbarId at 5762.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5763;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5764;
        /**
         * ColorBars holds five values, 5765 to 5769, and ColorPicker follows with six, 5770 to
         * 5775. In both, name order and number order agree.
         */
        @StyleableRes
        public static final int ColorBars_bar_length = 5765;
        @StyleableRes
        public static final int ColorBars_bar_orientation_horizontal = 5766;
        @StyleableRes
        public static final int ColorBars_bar_pointer_halo_radius = 5767;
        @StyleableRes
        public static final int ColorBars_bar_pointer_radius = 5768;
        @StyleableRes
        public static final int ColorBars_bar_thickness = 5769;
        @StyleableRes
        public static final int ColorPicker_color_center_halo_radius = 5770;
        @StyleableRes
        public static final int ColorPicker_color_center_radius = 5771;
        @StyleableRes
        public static final int ColorPicker_color_pointer_halo_radius = 5772;
        @StyleableRes
        public static final int ColorPicker_color_pointer_radius = 5773;
        @StyleableRes
        public static final int ColorPicker_color_wheel_radius = 5774;
        @StyleableRes
        public static final int ColorPicker_color_wheel_thickness = 5775;
        /**
         * The android_ prefix marks an attribute from the platform namespace. So alpha and
         * android_alpha are two separate entries with different numbers, 5776 and 5777.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 5776;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 5777;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 5778;
        /**
         * CompoundButton ends at 5782, but the numbering does not go on at 5783. The next value
         * shown is 5892, so no code should assume one group starts where the previous one stops.
         */
        @StyleableRes
        public static final int CompoundButton_android_button = 5779;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 5780;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 5781;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 5782;
        /**
         * In this group, declaration order and numeric order differ. minWidth is 5896, but
         * elevation, maxHeight, maxWidth and minHeight are declared at the end and take 5892 to
         * 5895. The whole group spans 5892 to 5981, ninety values. Finding a neighbour by adding
         * one to a field only works inside the numerically sorted run, not by source position.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minWidth = 5896;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_orientation = 5897;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_padding = 5898;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingBottom = 5899;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingEnd = 5900;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingLeft = 5901;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingRight = 5902;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingStart = 5903;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingTop = 5904;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_visibility = 5905;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5906;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierDirection = 5907;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierMargin = 5908;
        @StyleableRes
        public static final int ConstraintLayout_Layout_chainUseRtl = 5909;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraintSet = 5910;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5911;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 5912;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 5913;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 5914;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 5915;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 5916;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 5917;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 5918;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 5919;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 5920;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 5921;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 5922;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 5923;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 5924;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 5925;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_verticalBias = 5926;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_verticalGap = 5927;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 5928;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_wrapMode = 5929;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layoutDescription = 5930;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5931;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5932;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5933;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5934;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5935;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5936;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5937;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 5938;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5939;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5940;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5941;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5942;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5943;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5944;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5945;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5946;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5947;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5948;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5949;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5950;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5951;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5952;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5953;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5954;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5955;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5956;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5957;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5958;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5959;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5960;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5961;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTag = 5962;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5963;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5964;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5965;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5966;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5967;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5968;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5969;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5970;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5971;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5972;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5973;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5974;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5975;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5976;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5977;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5978;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5979;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5980;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5981;
        /**
         * These four fields sit below optimizationLevel yet carry the lowest numbers of the group,
         * 5892 to 5895. They must stay distinct from 5896 and up, because a repeated value would
         * make two switch labels collide and stop compilation.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_elevation = 5892;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxHeight = 5893;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxWidth = 5894;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minHeight = 5895;
        /**
         * The placeholder entries take 5982 to 5984, directly after optimizationLevel at 5981.
         * emptyVisibility and placeholder_emptyVisibility are two different names with two
         * different numbers, not aliases.
         */
        @StyleableRes
        public static final int ConstraintLayout_placeholder_content = 5982;
        @StyleableRes
        public static final int ConstraintLayout_placeholder_emptyVisibility = 5983;
        @StyleableRes
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 5984;
        @StyleableRes
        public static final int ConstraintSet_android_alpha = 5985;
        @StyleableRes
        public static final int ConstraintSet_android_elevation = 5986;
        @StyleableRes
        public static final int ConstraintSet_android_id = 5987;
        @StyleableRes
        public static final int ConstraintSet_android_layout_height = 5988;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginBottom = 5989;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginEnd = 5990;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginLeft = 5991;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginRight = 5992;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginStart = 5993;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginTop = 5994;
        @StyleableRes
        public static final int ConstraintSet_android_layout_width = 5995;
        @StyleableRes
        public static final int ConstraintSet_android_maxHeight = 5996;
        @StyleableRes
        public static final int ConstraintSet_android_maxWidth = 5997;
        @StyleableRes
        public static final int ConstraintSet_android_minHeight = 5998;
        @StyleableRes
        public static final int ConstraintSet_android_minWidth = 5999;
        @StyleableRes
        public static final int ConstraintSet_android_orientation = 6000;
        @StyleableRes
        public static final int ConstraintSet_android_pivotX = 6001;
        @StyleableRes
        public static final int ConstraintSet_android_pivotY = 6002;
        @StyleableRes
        public static final int ConstraintSet_android_rotation = 6003;
        @StyleableRes
        public static final int ConstraintSet_android_rotationX = 6004;
        @StyleableRes
        public static final int ConstraintSet_android_rotationY = 6005;
        @StyleableRes
        public static final int ConstraintSet_android_scaleX = 6006;
        @StyleableRes
        public static final int ConstraintSet_android_scaleY = 6007;
        @StyleableRes
        public static final int ConstraintSet_android_transformPivotX = 6008;
        @StyleableRes
        public static final int ConstraintSet_android_transformPivotY = 6009;
        @StyleableRes
        public static final int ConstraintSet_android_translationX = 6010;
        @StyleableRes
        public static final int ConstraintSet_android_translationY = 6011;
        @StyleableRes
        public static final int ConstraintSet_android_translationZ = 6012;
        @StyleableRes
        public static final int ConstraintSet_android_visibility = 6013;
        /**
         * animate_relativeTo, deriveConstraintsFrom and drawPath appear here with no
         * ConstraintLayout_Layout counterpart. Because of this, the distance between matching
         * names is not fixed. barrierAllowsGoneWidgets is 5906 in the Layout group and 6015 here,
         * a difference of 109. flow_firstHorizontalBias is 5912 there and 6022 here, a difference
         * of 110. An index for one group cannot be computed from the other by a constant offset.
         */
        @StyleableRes
        public static final int ConstraintSet_animate_relativeTo = 6014;
        @StyleableRes
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 6015;
        @StyleableRes
        public static final int ConstraintSet_barrierDirection = 6016;
        @StyleableRes
        public static final int ConstraintSet_barrierMargin = 6017;
        @StyleableRes
        public static final int ConstraintSet_chainUseRtl = 6018;
        @StyleableRes
        public static final int ConstraintSet_constraint_referenced_ids = 6019;
        @StyleableRes
        public static final int ConstraintSet_deriveConstraintsFrom = 6020;
        @StyleableRes
        public static final int ConstraintSet_drawPath = 6021;
        @StyleableRes
        public static final int ConstraintSet_flow_firstHorizontalBias = 6022;
        @StyleableRes
        public static final int ConstraintSet_flow_firstHorizontalStyle = 6023;
        @StyleableRes
        public static final int ConstraintSet_flow_firstVerticalBias = 6024;
        @StyleableRes
        public static final int ConstraintSet_flow_firstVerticalStyle = 6025;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalAlign = 6026;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalBias = 6027;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalGap = 6028;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalStyle = 6029;
        @StyleableRes
        public static final int ConstraintSet_flow_lastHorizontalBias = 6030;
        @StyleableRes
        public static final int ConstraintSet_flow_lastHorizontalStyle = 6031;
        @StyleableRes
        public static final int ConstraintSet_flow_lastVerticalBias = 6032;
        @StyleableRes
        public static final int ConstraintSet_flow_lastVerticalStyle = 6033;
        @StyleableRes
        public static final int ConstraintSet_flow_maxElementsWrap = 6034;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalAlign = 6035;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalBias = 6036;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalGap = 6037;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalStyle = 6038;
        @StyleableRes
        public static final int ConstraintSet_flow_wrapMode = 6039;
        @StyleableRes
        public static final int ConstraintSet_layout_constrainedHeight = 6040;
        @StyleableRes
        public static final int ConstraintSet_layout_constrainedWidth = 6041;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_creator = 6042;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 6043;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_creator = 6044;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 6045;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 6046;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircle = 6047;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleAngle = 6048;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleRadius = 6049;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintDimensionRatio = 6050;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 6051;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 6052;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_begin = 6053;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_end = 6054;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_percent = 6055;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_default = 6056;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_max = 6057;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_min = 6058;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_percent = 6059;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 6060;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 6061;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 6062;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_creator = 6063;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 6064;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 6065;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_creator = 6066;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 6067;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 6068;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 6069;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 6070;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTag = 6071;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_creator = 6072;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 6073;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 6074;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_bias = 6075;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 6076;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_weight = 6077;
        /**
         * 6078 is the highest value shown. Every value from 5746 upward appears once only, which
         * keeps all of these usable together as case labels in a single switch.
         */
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_default = 6078;
        /**
     * The StyleableRes annotation only lets lint flag an int used where a styleable value is
     * expected. It does not change the value or check it at runtime.
     */
    @StyleableRes
    public static final int IndicatorSeekBar_isb_thumb_padding_size = 6223;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_thumb_size = 6224;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_thumb_text_color = 6225;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_marks_color = 6226;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_marks_drawable = 6227;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_marks_ends_hide = 6228;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_marks_size = 6229;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_marks_swept_hide = 6230;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_texts_array = 6231;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_texts_color = 6232;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_texts_size = 6233;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_tick_texts_typeface = 6234;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_ticks_count = 6235;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_track_background_color = 6236;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_track_background_size = 6237;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_track_progress_color = 6238;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_track_progress_size = 6239;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_track_rounded_corners = 6240;

    @StyleableRes
    public static final int IndicatorSeekBar_isb_user_seekable = 6241;

    /**
     * Insets stops at 6244 and KeyAttribute starts at 6245, so the two groups sit next to each
     * other with no gap. Nothing ties one group's numbers to the other's.
     */
    @StyleableRes
    public static final int Insets_paddingBottomSystemWindowInsets = 6242;

    @StyleableRes
    public static final int Insets_paddingLeftSystemWindowInsets = 6243;

    @StyleableRes
    public static final int Insets_paddingRightSystemWindowInsets = 6244;

    /**
     * KeyAttribute, KeyCycle and KeyTimeCycle share many attribute names, such as android_alpha.
     * Each group still has its own value: 6245, 6263 and 6295. A constant from one group must not
     * be reused for another.
     */
    @StyleableRes
    public static final int KeyAttribute_android_alpha = 6245;

    @StyleableRes
    public static final int KeyAttribute_android_elevation = 6246;

    @StyleableRes
    public static final int KeyAttribute_android_rotation = 6247;

    @StyleableRes
    public static final int KeyAttribute_android_rotationX = 6248;

    @StyleableRes
    public static final int KeyAttribute_android_rotationY = 6249;

    @StyleableRes
    public static final int KeyAttribute_android_scaleX = 6250;

    @StyleableRes
    public static final int KeyAttribute_android_scaleY = 6251;

    @StyleableRes
    public static final int KeyAttribute_android_transformPivotX = 6252;

    @StyleableRes
    public static final int KeyAttribute_android_transformPivotY = 6253;

    @StyleableRes
    public static final int KeyAttribute_android_translationX = 6254;

    @StyleableRes
    public static final int KeyAttribute_android_translationY = 6255;

    @StyleableRes
    public static final int KeyAttribute_android_translationZ = 6256;

    @StyleableRes
    public static final int KeyAttribute_curveFit = 6257;

    @StyleableRes
    public static final int KeyAttribute_framePosition = 6258;

    @StyleableRes
    public static final int KeyAttribute_motionProgress = 6259;

    @StyleableRes
    public static final int KeyAttribute_motionTarget = 6260;

    @StyleableRes
    public static final int KeyAttribute_transitionEasing = 6261;

    @StyleableRes
    public static final int KeyAttribute_transitionPathRotate = 6262;

    /**
     * KeyCycle has 19 entries, 6263 to 6281, one more than KeyAttribute. The extra entries come
     * from the four wave fields at the end, and it has no transformPivot fields.
     */
    @StyleableRes
    public static final int KeyCycle_android_alpha = 6263;

    @StyleableRes
    public static final int KeyCycle_android_elevation = 6264;

    @StyleableRes
    public static final int KeyCycle_android_rotation = 6265;

    @StyleableRes
    public static final int KeyCycle_android_rotationX = 6266;

    @StyleableRes
    public static final int KeyCycle_android_rotationY = 6267;

    @StyleableRes
    public static final int KeyCycle_android_scaleX = 6268;

    @StyleableRes
    public static final int KeyCycle_android_scaleY = 6269;

    @StyleableRes
    public static final int KeyCycle_android_translationX = 6270;

    @StyleableRes
    public static final int KeyCycle_android_translationY = 6271;

    @StyleableRes
    public static final int KeyCycle_android_translationZ = 6272;

    @StyleableRes
    public static final int KeyCycle_curveFit = 6273;

    @StyleableRes
    public static final int KeyCycle_framePosition = 6274;

    @StyleableRes
    public static final int KeyCycle_motionProgress = 6275;

    @StyleableRes
    public static final int KeyCycle_motionTarget = 6276;

    @StyleableRes
    public static final int KeyCycle_transitionEasing = 6277;

    @StyleableRes
    public static final int KeyCycle_transitionPathRotate = 6278;

    @StyleableRes
    public static final int KeyCycle_waveOffset = 6279;

    @StyleableRes
    public static final int KeyCycle_wavePeriod = 6280;

    @StyleableRes
    public static final int KeyCycle_waveShape = 6281;

    @StyleableRes
    public static final int KeyCycle_waveVariesBy = 6282;

    @StyleableRes
    public static final int KeyPosition_curveFit = 6283;

    @StyleableRes
    public static final int KeyPosition_drawPath = 6284;

    @StyleableRes
    public static final int KeyPosition_framePosition = 6285;

    @StyleableRes
    public static final int KeyPosition_keyPositionType = 6286;

    @StyleableRes
    public static final int KeyPosition_motionTarget = 6287;

    @StyleableRes
    public static final int KeyPosition_pathMotionArc = 6288;

    @StyleableRes
    public static final int KeyPosition_percentHeight = 6289;

    @StyleableRes
    public static final int KeyPosition_percentWidth = 6290;

    @StyleableRes
    public static final int KeyPosition_percentX = 6291;

    @StyleableRes
    public static final int KeyPosition_percentY = 6292;

    @StyleableRes
    public static final int KeyPosition_sizePercent = 6293;

    @StyleableRes
    public static final int KeyPosition_transitionEasing = 6294;

    /**
     * KeyTimeCycle adds waveDecay at 6311 between transitionPathRotate and waveOffset. Its wave
     * fields therefore sit one higher than a copy of the KeyCycle layout would suggest.
     */
    @StyleableRes
    public static final int KeyTimeCycle_android_alpha = 6295;

    @StyleableRes
    public static final int KeyTimeCycle_android_elevation = 6296;

    @StyleableRes
    public static final int KeyTimeCycle_android_rotation = 6297;

    @StyleableRes
    public static final int KeyTimeCycle_android_rotationX = 6298;

    @StyleableRes
    public static final int KeyTimeCycle_android_rotationY = 6299;

    @StyleableRes
    public static final int KeyTimeCycle_android_scaleX = 6300;

    @StyleableRes
    public static final int KeyTimeCycle_android_scaleY = 6301;

    @StyleableRes
    public static final int KeyTimeCycle_android_translationX = 6302;

    @StyleableRes
    public static final int KeyTimeCycle_android_translationY = 6303;

    @StyleableRes
    public static final int KeyTimeCycle_android_translationZ = 6304;

    @StyleableRes
    public static final int KeyTimeCycle_curveFit = 6305;

    @StyleableRes
    public static final int KeyTimeCycle_framePosition = 6306;

    @StyleableRes
    public static final int KeyTimeCycle_motionProgress = 6307;

    @StyleableRes
    public static final int KeyTimeCycle_motionTarget = 6308;

    @StyleableRes
    public static final int KeyTimeCycle_transitionEasing = 6309;

    @StyleableRes
    public static final int KeyTimeCycle_transitionPathRotate = 6310;

    @StyleableRes
    public static final int KeyTimeCycle_waveDecay = 6311;

    @StyleableRes
    public static final int KeyTimeCycle_waveOffset = 6312;

    @StyleableRes
    public static final int KeyTimeCycle_wavePeriod = 6313;

    @StyleableRes
    public static final int KeyTimeCycle_waveShape = 6314;

    @StyleableRes
    public static final int KeyTrigger_framePosition = 6315;

    @StyleableRes
    public static final int KeyTrigger_motionTarget = 6316;

    @StyleableRes
    public static final int KeyTrigger_motion_postLayoutCollision = 6317;

    @StyleableRes
    public static final int KeyTrigger_motion_triggerOnCollision = 6318;

    @StyleableRes
    public static final int KeyTrigger_onCross = 6319;

    @StyleableRes
    public static final int KeyTrigger_onNegativeCross = 6320;

    @StyleableRes
    public static final int KeyTrigger_onPositiveCross = 6321;

    @StyleableRes
    public static final int KeyTrigger_triggerId = 6322;

    @StyleableRes
    public static final int KeyTrigger_triggerReceiver = 6323;

    @StyleableRes
    public static final int KeyTrigger_triggerSlack = 6324;

    /**
     * Layout runs from 6325 to 6391, 67 entries. Fields taken from the android namespace come
     * first in this group, then the unprefixed ones.
     */
    @StyleableRes
    public static final int Layout_android_layout_height = 6325;

    @StyleableRes
    public static final int Layout_android_layout_marginBottom = 6326;

    @StyleableRes
    public static final int Layout_android_layout_marginEnd = 6327;

    @StyleableRes
    public static final int Layout_android_layout_marginLeft = 6328;

    @StyleableRes
    public static final int Layout_android_layout_marginRight = 6329;

    @StyleableRes
    public static final int Layout_android_layout_marginStart = 6330;

    @StyleableRes
    public static final int Layout_android_layout_marginTop = 6331;

    @StyleableRes
    public static final int Layout_android_layout_width = 6332;

    @StyleableRes
    public static final int Layout_android_orientation = 6333;

    @StyleableRes
    public static final int Layout_barrierAllowsGoneWidgets = 6334;

    @StyleableRes
    public static final int Layout_barrierDirection = 6335;

    @StyleableRes
    public static final int Layout_barrierMargin = 6336;

    @StyleableRes
    public static final int Layout_chainUseRtl = 6337;

    @StyleableRes
    public static final int Layout_constraint_referenced_ids = 6338;

    @StyleableRes
    public static final int Layout_layout_constrainedHeight = 6339;

    @StyleableRes
    public static final int Layout_layout_constrainedWidth = 6340;

    @StyleableRes
    public static final int Layout_layout_constraintBaseline_creator = 6341;

    @StyleableRes
    public static final int Layout_layout_constraintBaseline_toBaselineOf = 6342;

    @StyleableRes
    public static final int Layout_layout_constraintBottom_creator = 6343;

    @StyleableRes
    public static final int Layout_layout_constraintBottom_toBottomOf = 6344;

    @StyleableRes
    public static final int Layout_layout_constraintBottom_toTopOf = 6345;

    @StyleableRes
    public static final int Layout_layout_constraintCircle = 6346;

    @StyleableRes
    public static final int Layout_layout_constraintCircleAngle = 6347;

    @StyleableRes
    public static final int Layout_layout_constraintCircleRadius = 6348;

    @StyleableRes
    public static final int Layout_layout_constraintDimensionRatio = 6349;

    @StyleableRes
    public static final int Layout_layout_constraintEnd_toEndOf = 6350;

    @StyleableRes
    public static final int Layout_layout_constraintEnd_toStartOf = 6351;

    @StyleableRes
    public static final int Layout_layout_constraintGuide_begin = 6352;

    @StyleableRes
    public static final int Layout_layout_constraintGuide_end = 6353;

    @StyleableRes
    public static final int Layout_layout_constraintGuide_percent = 6354;

    @StyleableRes
    public static final int Layout_layout_constraintHeight_default = 6355;

    @StyleableRes
    public static final int Layout_layout_constraintHeight_max = 6356;

    @StyleableRes
    public static final int Layout_layout_constraintHeight_min = 6357;

    @StyleableRes
    public static final int Layout_layout_constraintHeight_percent = 6358;

    @StyleableRes
    public static final int Layout_layout_constraintHorizontal_bias = 6359;

    @StyleableRes
    public static final int Layout_layout_constraintHorizontal_chainStyle = 6360;

    @StyleableRes
    public static final int Layout_layout_constraintHorizontal_weight = 6361;

    @StyleableRes
    public static final int Layout_layout_constraintLeft_creator = 6362;

    @StyleableRes
    public static final int Layout_layout_constraintLeft_toLeftOf = 6363;

    @StyleableRes
    public static final int Layout_layout_constraintLeft_toRightOf = 6364;

    @StyleableRes
    public static final int Layout_layout_constraintRight_creator = 6365;

    @StyleableRes
    public static final int Layout_layout_constraintRight_toLeftOf = 6366;

    @StyleableRes
    public static final int Layout_layout_constraintRight_toRightOf = 6367;

    @StyleableRes
    public static final int Layout_layout_constraintStart_toEndOf = 6368;

    @StyleableRes
    public static final int Layout_layout_constraintStart_toStartOf = 6369;

    @StyleableRes
    public static final int Layout_layout_constraintTop_creator = 6370;

    @StyleableRes
    public static final int Layout_layout_constraintTop_toBottomOf = 6371;

    @StyleableRes
    public static final int Layout_layout_constraintTop_toTopOf = 6372;

    @StyleableRes
    public static final int Layout_layout_constraintVertical_bias = 6373;

    @StyleableRes
    public static final int Layout_layout_constraintVertical_chainStyle = 6374;

    @StyleableRes
    public static final int Layout_layout_constraintVertical_weight = 6375;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_default = 6376;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_max = 6377;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_min = 6378;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_percent = 6379;

    @StyleableRes
    public static final int Layout_layout_editor_absoluteX = 6380;

    @StyleableRes
    public static final int Layout_layout_editor_absoluteY = 6381;

    @StyleableRes
    public static final int Layout_layout_goneMarginBottom = 6382;

    @StyleableRes
    public static final int Layout_layout_goneMarginEnd = 6383;

    @StyleableRes
    public static final int Layout_layout_goneMarginLeft = 6384;

    @StyleableRes
    public static final int Layout_layout_goneMarginRight = 6385;

    @StyleableRes
    public static final int Layout_layout_goneMarginStart = 6386;

    @StyleableRes
    public static final int Layout_layout_goneMarginTop = 6387;

    @StyleableRes
    public static final int Layout_maxHeight = 6388;

    @StyleableRes
    public static final int Layout_maxWidth = 6389;

    @StyleableRes
    public static final int Layout_minHeight = 6390;

    @StyleableRes
    public static final int Layout_minWidth = 6391;

    /**
     * Names in this group are used as they stand and are not expanded.
     */
    @StyleableRes
    public static final int LeAutoEditText_lehint = 6392;

    @StyleableRes
    public static final int LeAutoEditText_leisPwd = 6393;

    @StyleableRes
    public static final int LeAutoEditText_letext = 6394;

    /**
     * The same android_orientation attribute appears as 6333 in Layout, 6395 here and 6399 in
     * LinearLayoutCompat. Always pick the constant whose prefix matches the styleable being read.
     */
    @StyleableRes
    public static final int LinearConstraintLayout_android_orientation = 6395;

    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned = 6396;

    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 6397;

    @StyleableRes
    public static final int LinearLayoutCompat_android_gravity = 6398;

    @StyleableRes
    public static final int LinearLayoutCompat_android_orientation = 6399;

    @StyleableRes
    public static final int LinearLayoutCompat_android_weightSum = 6400;

    @StyleableRes
    public static final int LinearLayoutCompat_divider = 6401;

    @StyleableRes
    public static final int LinearLayoutCompat_dividerPadding = 6402;

    @StyleableRes
    public static final int LinearLayoutCompat_measureWithLargestChild = 6403;

    @StyleableRes
    public static final int LinearLayoutCompat_showDividers = 6404;

    /**
     * Sub-groups such as LinearLayoutCompat_Layout continue the numbering of their parent group:
     * 6404 is followed by 6405. Their order in the file does not follow plain sorting of the
     * names.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 6405;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height = 6406;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 6407;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width = 6408;

    @StyleableRes
    public static final int LinearProgressIndicator_indeterminateAnimationType = 6409;

    @StyleableRes
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 6410;

    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 6411;

    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 6412;

    @StyleableRes
    public static final int LottieAnimationView_lottie_autoPlay = 6413;

    @StyleableRes
    public static final int LottieAnimationView_lottie_colorFilter = 6414;

    @StyleableRes
    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 6415;

    @StyleableRes
    public static final int LottieAnimationView_lottie_fileName = 6416;

    @StyleableRes
    public static final int LottieAnimationView_lottie_imageAssetsFolder = 6417;

    @StyleableRes
    public static final int LottieAnimationView_lottie_loop = 6418;

    @StyleableRes
    public static final int LottieAnimationView_lottie_progress = 6419;

    @StyleableRes
    public static final int LottieAnimationView_lottie_rawRes = 6420;

    @StyleableRes
    public static final int LottieAnimationView_lottie_repeatCount = 6421;

    @StyleableRes
    public static final int LottieAnimationView_lottie_repeatMode = 6422;

    @StyleableRes
    public static final int LottieAnimationView_lottie_scale = 6423;

    @StyleableRes
    public static final int LottieAnimationView_lottie_url = 6424;

    @StyleableRes
    public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 6425;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetBottom = 6426;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetEnd = 6427;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetStart = 6428;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetTop = 6429;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 6430;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 6431;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 6432;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 6433;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 6434;

    /**
     * After this entry the file continues at 6457, not 6436. The fields are not listed in numeric
     * order here, so reading the file top to bottom does not give ascending values.
     */
    @StyleableRes
    public static final int MaterialAutoCompleteTextView_android_inputType = 6435;

    /**
     * MaterialButtonToggleGroup (6457 to 6459) is listed before MaterialButton (6436 to 6456), yet
     * its values are higher. Any code that needs ordered values has to sort them by value, not by
     * position in this class.
     */
    @StyleableRes
    public static final int MaterialButtonToggleGroup_checkedButton = 6457;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_selectionRequired = 6458;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_singleSelection = 6459;

    /**
     * MaterialButton covers 6436 to 6456, 21 entries, ending directly before the toggle group
     * values above.
     */
    @StyleableRes
    public static final int MaterialButton_android_background = 6436;

    @StyleableRes
    public static final int MaterialButton_android_checkable = 6437;

    @StyleableRes
    public static final int MaterialButton_android_insetBottom = 6438;

    @StyleableRes
    public static final int MaterialButton_android_insetLeft = 6439;

    @StyleableRes
    public static final int MaterialButton_android_insetRight = 6440;

    @StyleableRes
    public static final int MaterialButton_android_insetTop = 6441;

    @StyleableRes
    public static final int MaterialButton_backgroundTint = 6442;

    @StyleableRes
    public static final int MaterialButton_backgroundTintMode = 6443;

    @StyleableRes
    public static final int MaterialButton_cornerRadius = 6444;

    @StyleableRes
    public static final int MaterialButton_elevation = 6445;

    @StyleableRes
    public static final int MaterialButton_icon = 6446;

    @StyleableRes
    public static final int MaterialButton_iconGravity = 6447;

    @StyleableRes
    public static final int MaterialButton_iconPadding = 6448;

    @StyleableRes
    public static final int MaterialButton_iconSize = 6449;

    @StyleableRes
    public static final int MaterialButton_iconTint = 6450;

    @StyleableRes
    public static final int MaterialButton_iconTintMode = 6451;

    @StyleableRes
    public static final int MaterialButton_rippleColor = 6452;

    @StyleableRes
    public static final int MaterialButton_shapeAppearance = 6453;

    @StyleableRes
    public static final int MaterialButton_shapeAppearanceOverlay = 6454;

    @StyleableRes
    public static final int MaterialButton_strokeColor = 6455;

    @StyleableRes
    public static final int MaterialButton_strokeWidth = 6456;

    /**
     * MaterialCalendar ends at 6464 and the next value in this file is 6470. Neighbouring groups
     * here can be separated by a gap.
     */
    @StyleableRes
    public static final int MaterialCalendar_android_windowFullscreen = 6460;

    @StyleableRes
    public static final int MaterialCalendar_dayInvalidStyle = 6461;

    @StyleableRes
    public static final int MaterialCalendar_daySelectedStyle = 6462;

    @StyleableRes
    public static final int MaterialCalendar_dayStyle = 6463;

    @StyleableRes
    public static final int MaterialCalendar_dayTodayStyle = 6464;

    /**
     * MaterialCalendarItem repeats the inset names used by MaterialButton, but with its own
     * values, 6470 to 6473 against 6438 to 6441.
     */
    @StyleableRes
    public static final int MaterialCalendarItem_android_insetBottom = 6470;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetLeft = 6471;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetRight = 6472;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetTop = 6473;

    @StyleableRes
    public static final int MaterialCalendarItem_itemFillColor = 6474;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearance = 6475;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 6476;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeColor = 6477;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeWidth = 6478;

    @StyleableRes
    public static final int MaterialCalendarItem_itemTextColor = 6479;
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
            @StyleableRes
        public static final int RangeSeekBar_rsb_progress_radius = 6726;
        @StyleableRes
        public static final int RangeSeekBar_rsb_step_auto_bonding = 6727;
        @StyleableRes
        public static final int RangeSeekBar_rsb_step_color = 6728;
        @StyleableRes
        public static final int RangeSeekBar_rsb_step_drawable = 6729;
        @StyleableRes
        public static final int RangeSeekBar_rsb_step_height = 6730;
        @StyleableRes
        public static final int RangeSeekBar_rsb_step_radius = 6731;
        @StyleableRes
        public static final int RangeSeekBar_rsb_step_width = 6732;
        @StyleableRes
        public static final int RangeSeekBar_rsb_steps = 6733;
        @StyleableRes
        public static final int RangeSeekBar_rsb_thumb_drawable = 6734;
        @StyleableRes
        public static final int RangeSeekBar_rsb_thumb_height = 6735;
        @StyleableRes
        public static final int RangeSeekBar_rsb_thumb_inactivated_drawable = 6736;
        @StyleableRes
        public static final int RangeSeekBar_rsb_thumb_scale_ratio = 6737;
        @StyleableRes
        public static final int RangeSeekBar_rsb_thumb_width = 6738;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_gravity = 6739;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_in_range_text_color = 6740;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_layout_gravity = 6741;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_mode = 6742;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_number = 6743;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_text_array = 6744;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_text_color = 6745;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_text_margin = 6746;
        @StyleableRes
        public static final int RangeSeekBar_rsb_tick_mark_text_size = 6747;
        /**
         * Names are split into the owning view or group and the attribute at the first underscore,
         * for example RangeSlider and minSeparation. Later names follow the same pattern, with
         * android_ marking an attribute from the platform namespace, as in
         * RecyclerView_android_orientation.
         */
        @StyleableRes
        public static final int RangeSlider_minSeparation = 6748;
        @StyleableRes
        public static final int RangeSlider_values = 6749;
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 6750;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 6751;
        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 6752;
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 6753;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 6754;
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 6755;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 6756;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 6757;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6758;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6759;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 6760;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 6761;
        @StyleableRes
        public static final int RecyclerView_spanCount = 6762;
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 6763;
        @StyleableRes
        public static final int RuleView_gv_currentValue = 6764;
        @StyleableRes
        public static final int RuleView_gv_gradationGap = 6765;
        @StyleableRes
        public static final int RuleView_gv_gradationNumberGap = 6766;
        @StyleableRes
        public static final int RuleView_gv_gradationUnit = 6767;
        @StyleableRes
        public static final int RuleView_gv_indicatorLineLen = 6768;
        @StyleableRes
        public static final int RuleView_gv_longGradationLen = 6769;
        @StyleableRes
        public static final int RuleView_gv_longLineWidth = 6770;
        @StyleableRes
        public static final int RuleView_gv_maxValue = 6771;
        @StyleableRes
        public static final int RuleView_gv_minValue = 6772;
        @StyleableRes
        public static final int RuleView_gv_numberPerCount = 6773;
        @StyleableRes
        public static final int RuleView_gv_shortGradationLen = 6774;
        @StyleableRes
        public static final int RuleView_gv_shortLineWidth = 6775;
        @StyleableRes
        public static final int RuleView_zjun_bgColor = 6776;
        @StyleableRes
        public static final int RuleView_zjun_gradationColor = 6777;
        @StyleableRes
        public static final int RuleView_zjun_indicatorLineColor = 6778;
        @StyleableRes
        public static final int RuleView_zjun_indicatorLineWidth = 6779;
        @StyleableRes
        public static final int RuleView_zjun_textColor = 6780;
        @StyleableRes
        public static final int RuleView_zjun_textSize = 6781;
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 6782;
        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 6783;
        @StyleableRes
        public static final int SearchView_android_focusable = 6784;
        @StyleableRes
        public static final int SearchView_android_imeOptions = 6785;
        @StyleableRes
        public static final int SearchView_android_inputType = 6786;
        @StyleableRes
        public static final int SearchView_android_maxWidth = 6787;
        @StyleableRes
        public static final int SearchView_closeIcon = 6788;
        @StyleableRes
        public static final int SearchView_commitIcon = 6789;
        @StyleableRes
        public static final int SearchView_defaultQueryHint = 6790;
        @StyleableRes
        public static final int SearchView_goIcon = 6791;
        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 6792;
        @StyleableRes
        public static final int SearchView_layout = 6793;
        @StyleableRes
        public static final int SearchView_queryBackground = 6794;
        @StyleableRes
        public static final int SearchView_queryHint = 6795;
        @StyleableRes
        public static final int SearchView_searchHintIcon = 6796;
        @StyleableRes
        public static final int SearchView_searchIcon = 6797;
        @StyleableRes
        public static final int SearchView_submitBackground = 6798;
        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 6799;
        @StyleableRes
        public static final int SearchView_voiceIcon = 6800;
        /**
         * This field sorts before the SeekArc_ fields by name but holds 6818, after their block of
         * 6801 to 6817. Anything that scans these fields expecting rising values will find a drop
         * at the next line.
         */
        @StyleableRes
        public static final int SeekArcTheme_seekArcStyle = 6818;
        /**
         * The SeekArc_ block takes 6801 to 6817 without a gap and ends just below the
         * SeekArcTheme_ value above. A field added here cannot take the next number without
         * clashing with 6818.
         */
        @StyleableRes
        public static final int SeekArc_sa_arcColor = 6801;
        @StyleableRes
        public static final int SeekArc_sa_arcEndColor = 6802;
        @StyleableRes
        public static final int SeekArc_sa_arcStartAngle = 6803;
        @StyleableRes
        public static final int SeekArc_sa_arcStartColor = 6804;
        @StyleableRes
        public static final int SeekArc_sa_arcWidth = 6805;
        @StyleableRes
        public static final int SeekArc_sa_clockwise = 6806;
        @StyleableRes
        public static final int SeekArc_sa_enabled = 6807;
        @StyleableRes
        public static final int SeekArc_sa_max = 6808;
        @StyleableRes
        public static final int SeekArc_sa_progress = 6809;
        @StyleableRes
        public static final int SeekArc_sa_progressColor = 6810;
        @StyleableRes
        public static final int SeekArc_sa_progressWidth = 6811;
        @StyleableRes
        public static final int SeekArc_sa_rotation = 6812;
        @StyleableRes
        public static final int SeekArc_sa_roundEdges = 6813;
        @StyleableRes
        public static final int SeekArc_sa_sweepAngle = 6814;
        @StyleableRes
        public static final int SeekArc_sa_thumb = 6815;
        @StyleableRes
        public static final int SeekArc_sa_thumbOffset = 6816;
        @StyleableRes
        public static final int SeekArc_sa_touchInside = 6817;
        @StyleableRes
        public static final int ShadowLayout_hl_bottomShow = 6819;
        @StyleableRes
        public static final int ShadowLayout_hl_cornerRadius = 6820;
        @StyleableRes
        public static final int ShadowLayout_hl_cornerRadius_leftBottom = 6821;
        @StyleableRes
        public static final int ShadowLayout_hl_cornerRadius_leftTop = 6822;
        @StyleableRes
        public static final int ShadowLayout_hl_cornerRadius_rightBottom = 6823;
        /**
         * The identifier is spelled as it stands, and other code reaches the field only by that
         * exact name. Renaming it means renaming every reference in the same change, or those
         * classes stop compiling.
         */
        @StyleableRes
        public static final int ShadowLayout_hl_cornerRadius_rigthTop = 6824;
        @StyleableRes
        public static final int ShadowLayout_hl_dx = 6825;
        @StyleableRes
        public static final int ShadowLayout_hl_dy = 6826;
        @StyleableRes
        public static final int ShadowLayout_hl_isShowShadow = 6827;
        @StyleableRes
        public static final int ShadowLayout_hl_isSym = 6828;
        @StyleableRes
        public static final int ShadowLayout_hl_leftShow = 6829;
        @StyleableRes
        public static final int ShadowLayout_hl_rightShow = 6830;
        @StyleableRes
        public static final int ShadowLayout_hl_selectorMode = 6831;
        @StyleableRes
        public static final int ShadowLayout_hl_shadowBackColor = 6832;
        @StyleableRes
        public static final int ShadowLayout_hl_shadowBackColorClicked = 6833;
        @StyleableRes
        public static final int ShadowLayout_hl_shadowColor = 6834;
        @StyleableRes
        public static final int ShadowLayout_hl_shadowLimit = 6835;
        @StyleableRes
        public static final int ShadowLayout_hl_topShow = 6836;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamily = 6837;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 6838;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomRight = 6839;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopLeft = 6840;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopRight = 6841;
        @StyleableRes
        public static final int ShapeAppearance_cornerSize = 6842;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomLeft = 6843;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomRight = 6844;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopLeft = 6845;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopRight = 6846;
        @StyleableRes
        public static final int ShapeableImageView_contentPadding = 6847;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingBottom = 6848;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingEnd = 6849;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingLeft = 6850;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingRight = 6851;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingStart = 6852;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingTop = 6853;
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearance = 6854;
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearanceOverlay = 6855;
        @StyleableRes
        public static final int ShapeableImageView_strokeColor = 6856;
        @StyleableRes
        public static final int ShapeableImageView_strokeWidth = 6857;
        @StyleableRes
        public static final int Slider_android_enabled = 6858;
        @StyleableRes
        public static final int Slider_android_stepSize = 6859;
        @StyleableRes
        public static final int Slider_android_value = 6860;
        @StyleableRes
        public static final int Slider_android_valueFrom = 6861;
        @StyleableRes
        public static final int Slider_android_valueTo = 6862;
        @StyleableRes
        public static final int Slider_haloColor = 6863;
        @StyleableRes
        public static final int Slider_haloRadius = 6864;
        @StyleableRes
        public static final int Slider_labelBehavior = 6865;
        @StyleableRes
        public static final int Slider_labelStyle = 6866;
        @StyleableRes
        public static final int Slider_thumbColor = 6867;
        @StyleableRes
        public static final int Slider_thumbElevation = 6868;
        @StyleableRes
        public static final int Slider_thumbRadius = 6869;
        @StyleableRes
        public static final int Slider_thumbStrokeColor = 6870;
        @StyleableRes
        public static final int Slider_thumbStrokeWidth = 6871;
        @StyleableRes
        public static final int Slider_tickColor = 6872;
        @StyleableRes
        public static final int Slider_tickColorActive = 6873;
        @StyleableRes
        public static final int Slider_tickColorInactive = 6874;
        @StyleableRes
        public static final int Slider_tickVisible = 6875;
        @StyleableRes
        public static final int Slider_trackColor = 6876;
        @StyleableRes
        public static final int Slider_trackColorActive = 6877;
        @StyleableRes
        public static final int Slider_trackColorInactive = 6878;
        @StyleableRes
        public static final int Slider_trackHeight = 6879;
        /**
         * The two SmartRefreshLayout_Layout_ fields sort ahead of the plain SmartRefreshLayout_
         * fields by name but hold 6915 and 6916. Those values come after the whole 6880 to 6914
         * block that follows. Reading them in listed order gives 6915, 6916, then 6880.
         */
        @StyleableRes
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 6915;
        @StyleableRes
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 6916;
        /**
         * This block runs from 6880 to 6914 in listed order and fills the gap between the Slider_
         * block, which ends at 6879, and the two Layout_ values above. Moving any of these numbers
         * would collide with a neighbouring group.
         */
        @StyleableRes
        public static final int SmartRefreshLayout_srlAccentColor = 6880;
        @StyleableRes
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 6881;
        @StyleableRes
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 6882;
        @StyleableRes
        public static final int SmartRefreshLayout_srlDragRate = 6883;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 6884;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 6885;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 6886;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 6887;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 6888;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 6889;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 6890;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableLoadMore = 6891;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 6892;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 6893;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 6894;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 6895;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 6896;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 6897;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableRefresh = 6898;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 6899;
        @StyleableRes
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 6900;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 6901;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 6902;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterHeight = 6903;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterInsetStart = 6904;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 6905;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 6906;
        @StyleableRes
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 6907;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderHeight = 6908;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 6909;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 6910;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 6911;
        @StyleableRes
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 6912;
        @StyleableRes
        public static final int SmartRefreshLayout_srlPrimaryColor = 6913;
        @StyleableRes
        public static final int SmartRefreshLayout_srlReboundDuration = 6914;
        /**
         * Snackbar_ starts at 6917, right after the last SmartRefreshLayout_Layout_ value of 6916.
         * Listed order and value order agree again from here to the end.
         */
        @StyleableRes
        public static final int Snackbar_snackbarButtonStyle = 6917;
        @StyleableRes
        public static final int Snackbar_snackbarStyle = 6918;
        @StyleableRes
        public static final int Snackbar_snackbarTextViewStyle = 6919;
        /**
         * SnackbarLayout_ is a separate group from Snackbar_ even though the prefixes overlap. Its
         * values continue from 6920 with no gap after the three Snackbar_ fields.
         */
        @StyleableRes
        public static final int SnackbarLayout_actionTextColorAlpha = 6920;
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 6921;
        @StyleableRes
        public static final int SnackbarLayout_animationMode = 6922;
        @StyleableRes
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 6923;
        @StyleableRes
        public static final int SnackbarLayout_backgroundTint = 6924;
        @StyleableRes
        public static final int SnackbarLayout_backgroundTintMode = 6925;
        @StyleableRes
        public static final int SnackbarLayout_elevation = 6926;
        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 6927;
        @StyleableRes
        public static final int SpeedDialOverlayLayout_android_background = 6928;
        @StyleableRes
        public static final int SpeedDialOverlayLayout_clickable_overlay = 6929;
        @StyleableRes
        public static final int SpeedDialView_android_enabled = 6930;
        @StyleableRes
        public static final int SpeedDialView_sdExpansionMode = 6931;
        @StyleableRes
        public static final int SpeedDialView_sdMainFabAnimationRotateAngle = 6932;
        @StyleableRes
        public static final int SpeedDialView_sdMainFabClosedBackgroundColor = 6933;
        @StyleableRes
        public static final int SpeedDialView_sdMainFabClosedIconColor = 6934;
        @StyleableRes
        public static final int SpeedDialView_sdMainFabClosedSrc = 6935;
        @StyleableRes
        public static final int SpeedDialView_sdMainFabOpenedBackgroundColor = 6936;
        @StyleableRes
        public static final int SpeedDialView_sdMainFabOpenedIconColor = 6937;
        @StyleableRes
        public static final int SpeedDialView_sdMainFabOpenedSrc = 6938;
        @StyleableRes
        public static final int SpeedDialView_sdOverlayLayout = 6939;
        @StyleableRes
        public static final int SpeedDialView_sdUseReverseAnimationOnClose = 6940;
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 6941;
        @StyleableRes
        public static final int Spinner_android_entries = 6942;
        @StyleableRes
        public static final int Spinner_android_popupBackground = 6943;
        @StyleableRes
        public static final int Spinner_android_prompt = 6944;
        @StyleableRes
        public static final int Spinner_popupTheme = 6945;
        /**
         * State_ and StateListDrawable_ are separate groups even though one name begins with the
         * other. Each field is looked up by its full name, so the shared prefix has no effect on
         * the values.
         */
        @StyleableRes
        public static final int State_android_id = 6946;
        @StyleableRes
        public static final int State_constraints = 6947;
        @StyleableRes
        public static final int StateListDrawable_android_constantSize = 6948;
        @StyleableRes
        public static final int StateListDrawable_android_dither = 6949;
        @StyleableRes
        public static final int StateListDrawable_android_enterFadeDuration = 6950;
        @StyleableRes
        public static final int StateListDrawable_android_exitFadeDuration = 6951;
        @StyleableRes
        public static final int StateListDrawable_android_variablePadding = 6952;
        @StyleableRes
        public static final int StateListDrawable_android_visible = 6953;
        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 6954;
        @StyleableRes
        public static final int StateSet_defaultState = 6955;
        @StyleableRes
        public static final int SubsamplingScaleImageView_assetName = 6956;
        @StyleableRes
        public static final int SubsamplingScaleImageView_panEnabled = 6957;
        @StyleableRes
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 6958;
        @StyleableRes
        public static final int SubsamplingScaleImageView_src = 6959;
        @StyleableRes
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 6960;
        @StyleableRes
        public static final int SubsamplingScaleImageView_zoomEnabled = 6961;
        /**
         * The SwipeMenuLayout_ attribute names are kept exactly as they stand. Each field carries
         * a distinct value all the same: 6962, 6963 and 6964.
         */
        @StyleableRes
        public static final int SwipeMenuLayout_ios = 6962;
        @StyleableRes
        public static final int SwipeMenuLayout_leftSwipe = 6963;
        @StyleableRes
        public static final int SwipeMenuLayout_swipeEnable = 6964;
        @StyleableRes
        public static final int SwitchButton_sb_background = 6965;
        @StyleableRes
        public static final int SwitchButton_sb_border_width = 6966;
        @StyleableRes
        public static final int SwitchButton_sb_button_color = 6967;
        @StyleableRes
        public static final int SwitchButton_sb_checked = 6968;
        @StyleableRes
        public static final int SwitchButton_sb_checked_color = 6969;
        @StyleableRes
        public static final int SwitchButton_sb_checkline_color = 6970;
        @StyleableRes
        public static final int SwitchButton_sb_checkline_width = 6971;
        @StyleableRes
        public static final int SwitchButton_sb_effect_duration = 6972;
        /**
         * This is the highest value in the class, 6973. A new field given the next free number,
         * 6974, would keep every value distinct without renumbering any field above.
         */
        @StyleableRes
        public static final int SwitchButton_sb_enable_effect = 6973;
            @StyleableRes
        public static final int SwitchButton_sb_shadow_color = 6974;
        @StyleableRes
        public static final int SwitchButton_sb_shadow_effect = 6975;
        @StyleableRes
        public static final int SwitchButton_sb_shadow_offset = 6976;
        @StyleableRes
        public static final int SwitchButton_sb_shadow_radius = 6977;
        @StyleableRes
        public static final int SwitchButton_sb_show_indicator = 6978;
        @StyleableRes
        public static final int SwitchButton_sb_uncheck_color = 6979;
        @StyleableRes
        public static final int SwitchButton_sb_uncheckcircle_color = 6980;
        @StyleableRes
        public static final int SwitchButton_sb_uncheckcircle_radius = 6981;
        @StyleableRes
        public static final int SwitchButton_sb_uncheckcircle_width = 6982;
        /**
         * SwitchCompat covers 6983 to 6996, which is 14 fields. Its android_ entries sort ahead of
         * showText because the ordering is plain alphabetical on the part after the first
         * underscore.
         */
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 6983;
        @StyleableRes
        public static final int SwitchCompat_android_textOn = 6984;
        @StyleableRes
        public static final int SwitchCompat_android_thumb = 6985;
        @StyleableRes
        public static final int SwitchCompat_showText = 6986;
        @StyleableRes
        public static final int SwitchCompat_splitTrack = 6987;
        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 6988;
        @StyleableRes
        public static final int SwitchCompat_switchPadding = 6989;
        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 6990;
        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 6991;
        @StyleableRes
        public static final int SwitchCompat_thumbTint = 6992;
        @StyleableRes
        public static final int SwitchCompat_thumbTintMode = 6993;
        @StyleableRes
        public static final int SwitchCompat_track = 6994;
        @StyleableRes
        public static final int SwitchCompat_trackTint = 6995;
        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 6996;
        @StyleableRes
        public static final int SwitchMaterial_useMaterialThemeColors = 6997;
        /**
         * TabItem holds just three fields, 6998 to 7000. Each of them has the android_ prefix.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 6998;
        @StyleableRes
        public static final int TabItem_android_layout = 6999;
        @StyleableRes
        public static final int TabItem_android_text = 7000;
        /**
         * TabLayout spans 7001 to 7026, which is 26 fields, in alphabetical order of the attribute
         * part.
         */
        @StyleableRes
        public static final int TabLayout_tabBackground = 7001;
        @StyleableRes
        public static final int TabLayout_tabContentStart = 7002;
        @StyleableRes
        public static final int TabLayout_tabGravity = 7003;
        @StyleableRes
        public static final int TabLayout_tabIconTint = 7004;
        @StyleableRes
        public static final int TabLayout_tabIconTintMode = 7005;
        @StyleableRes
        public static final int TabLayout_tabIndicator = 7006;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationDuration = 7007;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationMode = 7008;
        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 7009;
        @StyleableRes
        public static final int TabLayout_tabIndicatorFullWidth = 7010;
        @StyleableRes
        public static final int TabLayout_tabIndicatorGravity = 7011;
        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 7012;
        @StyleableRes
        public static final int TabLayout_tabInlineLabel = 7013;
        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 7014;
        @StyleableRes
        public static final int TabLayout_tabMinWidth = 7015;
        @StyleableRes
        public static final int TabLayout_tabMode = 7016;
        @StyleableRes
        public static final int TabLayout_tabPadding = 7017;
        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 7018;
        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 7019;
        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 7020;
        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 7021;
        @StyleableRes
        public static final int TabLayout_tabRippleColor = 7022;
        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 7023;
        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 7024;
        @StyleableRes
        public static final int TabLayout_tabTextColor = 7025;
        @StyleableRes
        public static final int TabLayout_tabUnboundedRipple = 7026;
        /**
         * TextAppearance spans 7027 to 7042, which is 16 fields. The android_ entries come first,
         * so android_fontFamily (7027) and fontFamily (7039) are distinct fields with distinct
         * values despite sharing a suffix.
         */
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 7027;
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 7028;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 7029;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 7030;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 7031;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 7032;
        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 7033;
        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 7034;
        @StyleableRes
        public static final int TextAppearance_android_textFontWeight = 7035;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 7036;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 7037;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 7038;
        @StyleableRes
        public static final int TextAppearance_fontFamily = 7039;
        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 7040;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 7041;
        @StyleableRes
        public static final int TextAppearance_textLocale = 7042;
        /**
         * TextInputEditText has a single field at 7043. Because groups are ordered by the prefix
         * before the first underscore, it sits between TextAppearance and TextInputLayout.
         */
        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 7043;
        /**
         * TextInputLayout is the second largest group, spanning 7044 to 7106, which is 63 fields.
         */
        @StyleableRes
        public static final int TextInputLayout_android_enabled = 7044;
        @StyleableRes
        public static final int TextInputLayout_android_hint = 7045;
        /**
         * TextInputLayout_android_textColorHint (7046) and TextAppearance_android_textColorHint
         * (7033) share an attribute suffix but belong to different groups. They must not be
         * interchanged.
         */
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 7046;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 7047;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 7048;
        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 7049;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 7050;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 7051;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 7052;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 7053;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 7054;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeErrorColor = 7055;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 7056;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 7057;
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 7058;
        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 7059;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 7060;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextColor = 7061;
        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 7062;
        @StyleableRes
        public static final int TextInputLayout_counterTextColor = 7063;
        @StyleableRes
        public static final int TextInputLayout_endIconCheckable = 7064;
        @StyleableRes
        public static final int TextInputLayout_endIconContentDescription = 7065;
        @StyleableRes
        public static final int TextInputLayout_endIconDrawable = 7066;
        @StyleableRes
        public static final int TextInputLayout_endIconMode = 7067;
        @StyleableRes
        public static final int TextInputLayout_endIconTint = 7068;
        @StyleableRes
        public static final int TextInputLayout_endIconTintMode = 7069;
        @StyleableRes
        public static final int TextInputLayout_errorContentDescription = 7070;
        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 7071;
        @StyleableRes
        public static final int TextInputLayout_errorIconDrawable = 7072;
        @StyleableRes
        public static final int TextInputLayout_errorIconTint = 7073;
        @StyleableRes
        public static final int TextInputLayout_errorIconTintMode = 7074;
        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 7075;
        @StyleableRes
        public static final int TextInputLayout_errorTextColor = 7076;
        @StyleableRes
        public static final int TextInputLayout_expandedHintEnabled = 7077;
        @StyleableRes
        public static final int TextInputLayout_helperText = 7078;
        @StyleableRes
        public static final int TextInputLayout_helperTextEnabled = 7079;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextAppearance = 7080;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextColor = 7081;
        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 7082;
        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 7083;
        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 7084;
        @StyleableRes
        public static final int TextInputLayout_hintTextColor = 7085;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleContentDescription = 7086;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleDrawable = 7087;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleEnabled = 7088;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTint = 7089;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTintMode = 7090;
        @StyleableRes
        public static final int TextInputLayout_placeholderText = 7091;
        @StyleableRes
        public static final int TextInputLayout_placeholderTextAppearance = 7092;
        @StyleableRes
        public static final int TextInputLayout_placeholderTextColor = 7093;
        @StyleableRes
        public static final int TextInputLayout_prefixText = 7094;
        @StyleableRes
        public static final int TextInputLayout_prefixTextAppearance = 7095;
        @StyleableRes
        public static final int TextInputLayout_prefixTextColor = 7096;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearance = 7097;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearanceOverlay = 7098;
        @StyleableRes
        public static final int TextInputLayout_startIconCheckable = 7099;
        @StyleableRes
        public static final int TextInputLayout_startIconContentDescription = 7100;
        @StyleableRes
        public static final int TextInputLayout_startIconDrawable = 7101;
        @StyleableRes
        public static final int TextInputLayout_startIconTint = 7102;
        @StyleableRes
        public static final int TextInputLayout_startIconTintMode = 7103;
        @StyleableRes
        public static final int TextInputLayout_suffixText = 7104;
        @StyleableRes
        public static final int TextInputLayout_suffixTextAppearance = 7105;
        @StyleableRes
        public static final int TextInputLayout_suffixTextColor = 7106;
        /**
         * TextViewDrawable spans 7107 to 7116, which is 10 fields.
         */
        @StyleableRes
        public static final int TextViewDrawable_drawableBottomHeight = 7107;
        @StyleableRes
        public static final int TextViewDrawable_drawableBottomWidth = 7108;
        @StyleableRes
        public static final int TextViewDrawable_drawableLeftHeight = 7109;
        @StyleableRes
        public static final int TextViewDrawable_drawableLeftWidth = 7110;
        @StyleableRes
        public static final int TextViewDrawable_drawableRightHeight = 7111;
        @StyleableRes
        public static final int TextViewDrawable_drawableRightWidth = 7112;
        @StyleableRes
        public static final int TextViewDrawable_drawableTint = 7113;
        @StyleableRes
        public static final int TextViewDrawable_drawableTopHeight = 7114;
        @StyleableRes
        public static final int TextViewDrawable_drawableTopWidth = 7115;
        /**
         * The identifier TextViewDrawable_isAliganCenter is referenced by exactly this spelling.
         * Renaming it here alone breaks every use of that name at compile time.
         */
        @StyleableRes
        public static final int TextViewDrawable_isAliganCenter = 7116;
        /**
         * Theme is the largest group, spanning 7117 to 7224, which is 108 fields.
         */
        @StyleableRes
        public static final int Theme_actionBarDivider = 7117;
        @StyleableRes
        public static final int Theme_actionBarItemBackground = 7118;
        @StyleableRes
        public static final int Theme_actionBarPopupTheme = 7119;
        @StyleableRes
        public static final int Theme_actionBarSize = 7120;
        @StyleableRes
        public static final int Theme_actionBarSplitStyle = 7121;
        @StyleableRes
        public static final int Theme_actionBarStyle = 7122;
        @StyleableRes
        public static final int Theme_actionBarTabBarStyle = 7123;
        @StyleableRes
        public static final int Theme_actionBarTabStyle = 7124;
        @StyleableRes
        public static final int Theme_actionBarTabTextStyle = 7125;
        @StyleableRes
        public static final int Theme_actionBarTheme = 7126;
        @StyleableRes
        public static final int Theme_actionBarWidgetTheme = 7127;
        @StyleableRes
        public static final int Theme_actionButtonStyle = 7128;
        @StyleableRes
        public static final int Theme_actionDropDownStyle = 7129;
        @StyleableRes
        public static final int Theme_actionMenuTextAppearance = 7130;
        @StyleableRes
        public static final int Theme_actionMenuTextColor = 7131;
        @StyleableRes
        public static final int Theme_actionModeBackground = 7132;
        @StyleableRes
        public static final int Theme_actionModeCloseButtonStyle = 7133;
        @StyleableRes
        public static final int Theme_actionModeCloseDrawable = 7134;
        @StyleableRes
        public static final int Theme_actionModeCopyDrawable = 7135;
        @StyleableRes
        public static final int Theme_actionModeCutDrawable = 7136;
        @StyleableRes
        public static final int Theme_actionModeFindDrawable = 7137;
        @StyleableRes
        public static final int Theme_actionModePasteDrawable = 7138;
        @StyleableRes
        public static final int Theme_actionModePopupWindowStyle = 7139;
        @StyleableRes
        public static final int Theme_actionModeSelectAllDrawable = 7140;
        @StyleableRes
        public static final int Theme_actionModeShareDrawable = 7141;
        @StyleableRes
        public static final int Theme_actionModeSplitBackground = 7142;
        @StyleableRes
        public static final int Theme_actionModeStyle = 7143;
        @StyleableRes
        public static final int Theme_actionModeWebSearchDrawable = 7144;
        @StyleableRes
        public static final int Theme_actionOverflowButtonStyle = 7145;
        @StyleableRes
        public static final int Theme_actionOverflowMenuStyle = 7146;
        @StyleableRes
        public static final int Theme_activityChooserViewStyle = 7147;
        @StyleableRes
        public static final int Theme_alertDialogButtonGroupStyle = 7148;
        @StyleableRes
        public static final int Theme_alertDialogCenterButtons = 7149;
        @StyleableRes
        public static final int Theme_alertDialogStyle = 7150;
        @StyleableRes
        public static final int Theme_alertDialogTheme = 7151;
        /**
         * The android_ entries fall between alertDialogTheme and autoCompleteTextViewStyle because
         * "android_" is sorted as part of the attribute name ('l' < 'n' < 'u').
         */
        @StyleableRes
        public static final int Theme_android_windowAnimationStyle = 7152;
        @StyleableRes
        public static final int Theme_android_windowIsFloating = 7153;
        @StyleableRes
        public static final int Theme_autoCompleteTextViewStyle = 7154;
        @StyleableRes
        public static final int Theme_borderlessButtonStyle = 7155;
        @StyleableRes
        public static final int Theme_buttonBarButtonStyle = 7156;
        @StyleableRes
        public static final int Theme_buttonBarNegativeButtonStyle = 7157;
        @StyleableRes
        public static final int Theme_buttonBarNeutralButtonStyle = 7158;
        @StyleableRes
        public static final int Theme_buttonBarPositiveButtonStyle = 7159;
        @StyleableRes
        public static final int Theme_buttonBarStyle = 7160;
        @StyleableRes
        public static final int Theme_buttonStyle = 7161;
        @StyleableRes
        public static final int Theme_buttonStyleSmall = 7162;
        @StyleableRes
        public static final int Theme_checkboxStyle = 7163;
        @StyleableRes
        public static final int Theme_checkedTextViewStyle = 7164;
        @StyleableRes
        public static final int Theme_colorAccent = 7165;
        @StyleableRes
        public static final int Theme_colorButtonNormal = 7166;
        @StyleableRes
        public static final int Theme_colorControlActivated = 7167;
        @StyleableRes
        public static final int Theme_colorControlHighlight = 7168;
        @StyleableRes
        public static final int Theme_colorControlNormal = 7169;
        @StyleableRes
        public static final int Theme_colorPrimary = 7170;
        @StyleableRes
        public static final int Theme_colorPrimaryDark = 7171;
        @StyleableRes
        public static final int Theme_colorSwitchThumbNormal = 7172;
        @StyleableRes
        public static final int Theme_controlBackground = 7173;
        @StyleableRes
        public static final int Theme_dialogPreferredPadding = 7174;
        @StyleableRes
        public static final int Theme_dialogTheme = 7175;
        @StyleableRes
        public static final int Theme_dividerHorizontal = 7176;
        @StyleableRes
        public static final int Theme_dividerVertical = 7177;
        /**
         * The ordering is case-sensitive, so dropDownListViewStyle (7178) comes before
         * dropdownListPreferredItemHeight (7179). 'D' sorts before 'd'. Ignoring case would
         * reverse the pair.
         */
        @StyleableRes
        public static final int Theme_dropDownListViewStyle = 7178;
        @StyleableRes
        public static final int Theme_dropdownListPreferredItemHeight = 7179;
        @StyleableRes
        public static final int Theme_editTextBackground = 7180;
        @StyleableRes
        public static final int Theme_editTextColor = 7181;
        @StyleableRes
        public static final int Theme_editTextStyle = 7182;
        @StyleableRes
        public static final int Theme_homeAsUpIndicator = 7183;
        @StyleableRes
        public static final int Theme_listChoiceBackgroundIndicator = 7184;
        @StyleableRes
        public static final int Theme_listDividerAlertDialog = 7185;
        @StyleableRes
        public static final int Theme_listPopupWindowStyle = 7186;
        @StyleableRes
        public static final int Theme_listPreferredItemHeight = 7187;
        @StyleableRes
        public static final int Theme_listPreferredItemHeightLarge = 7188;
        @StyleableRes
        public static final int Theme_listPreferredItemHeightSmall = 7189;
        @StyleableRes
        public static final int Theme_listPreferredItemPaddingLeft = 7190;
        @StyleableRes
        public static final int Theme_listPreferredItemPaddingRight = 7191;
        @StyleableRes
        public static final int Theme_panelBackground = 7192;
        @StyleableRes
        public static final int Theme_panelMenuListTheme = 7193;
        @StyleableRes
        public static final int Theme_panelMenuListWidth = 7194;
        @StyleableRes
        public static final int Theme_popupMenuStyle = 7195;
        @StyleableRes
        public static final int Theme_popupWindowStyle = 7196;
        @StyleableRes
        public static final int Theme_radioButtonStyle = 7197;
        @StyleableRes
        public static final int Theme_ratingBarStyle = 7198;
        @StyleableRes
        public static final int Theme_searchViewStyle = 7199;
        @StyleableRes
        public static final int Theme_selectableItemBackground = 7200;
        @StyleableRes
        public static final int Theme_selectableItemBackgroundBorderless = 7201;
        @StyleableRes
        public static final int Theme_spinnerDropDownItemStyle = 7202;
        @StyleableRes
        public static final int Theme_spinnerStyle = 7203;
        @StyleableRes
        public static final int Theme_switchStyle = 7204;
        @StyleableRes
        public static final int Theme_textAppearanceLargePopupMenu = 7205;
        @StyleableRes
        public static final int Theme_textAppearanceListItem = 7206;
        @StyleableRes
        public static final int Theme_textAppearanceListItemSmall = 7207;
        @StyleableRes
        public static final int Theme_textAppearanceSearchResultSubtitle = 7208;
        @StyleableRes
        public static final int Theme_textAppearanceSearchResultTitle = 7209;
        @StyleableRes
        public static final int Theme_textAppearanceSmallPopupMenu = 7210;
        @StyleableRes
        public static final int Theme_textColorAlertDialogListItem = 7211;
        @StyleableRes
        public static final int Theme_textColorSearchUrl = 7212;
        @StyleableRes
        public static final int Theme_toolbarNavigationButtonStyle = 7213;
        @StyleableRes
        public static final int Theme_toolbarStyle = 7214;
        @StyleableRes
        public static final int Theme_windowActionBar = 7215;
        @StyleableRes
        public static final int Theme_windowActionBarOverlay = 7216;
        @StyleableRes
        public static final int Theme_windowActionModeOverlay = 7217;
        @StyleableRes
        public static final int Theme_windowFixedHeightMajor = 7218;
        @StyleableRes
        public static final int Theme_windowFixedHeightMinor = 7219;
        @StyleableRes
        public static final int Theme_windowFixedWidthMajor = 7220;
        @StyleableRes
        public static final int Theme_windowFixedWidthMinor = 7221;
        @StyleableRes
        public static final int Theme_windowMinWidthMajor = 7222;
        @StyleableRes
        public static final int Theme_windowMinWidthMinor = 7223;
        @StyleableRes
        public static final int Theme_windowNoTitle = 7224;
        /**
         * ThemeEnforcement follows the whole Theme group even though '_' follows 'E' in ASCII.
         * Groups are ordered by their prefix alone, and Theme is a prefix of ThemeEnforcement.
         */
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 7225;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 7226;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 7227;
        /**
         * Themes (plural) is a separate group from Theme, with one field at 7228. Both groups are
         * spelled exactly as written, and their fields are not interchangeable.
         */
        @StyleableRes
        public static final int Themes_numberProgressBarStyle = 7228;
        /**
         * TimeRuleView spans 7229 to 7234, which is 6 fields.
         */
        @StyleableRes
        public static final int TimeRuleView_trv_currentTime = 7229;
        @StyleableRes
        public static final int TimeRuleView_trv_gradationTextColor = 7230;
        @StyleableRes
        public static final int TimeRuleView_trv_gradationTextGap = 7231;
        @StyleableRes
        public static final int TimeRuleView_trv_gradationTextSize = 7232;
        @StyleableRes
        public static final int TimeRuleView_trv_gradationWidth = 7233;
        /**
         * 7234 is the highest value in this class.
         */
        @StyleableRes
        public static final int TimeRuleView_trv_hourLen = 7234;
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
     * Every field here is static final with a literal value, so each one is a compile-time
     * constant. That lets it appear in annotation arguments and in switch case labels. Javac
     * copies such values into the classes that read them, so a changed number only reaches a
     * caller after that caller is recompiled too.
     */
  /**
   * Constants are grouped by the prefix before the first underscore. Within a group the values
   * usually run in steps of one: IndicatorSeekBar spans 6223 to 6241, which is 19 attributes. Code
   * should look values up by name and never compute one from another by adding an offset, because
   * steps between and inside groups are not always one.
   */
    /**
     * Every field here is public static final and set from an int literal, which makes each one a
     * compile-time constant. That lets a field appear as an annotation argument or a switch case
     * label, where an ordinary field could not. Java copies such constants into every class that
     * reads them, so a changed value takes effect in those classes only after they are compiled
     * again. The values in this class run from 6726 to 6973 with no gaps, and each number is used
     * once. Keep them distinct: a switch that uses two of these as case labels will not compile if
     * they share a value. Fields are listed by name, not by value, so a field's place in the list
     * does not predict its number.
     */
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * javac copies such values into every class that reads them. Changing a number here therefore
     * leaves already compiled callers holding the old value until they are recompiled. Being
     * constants, these fields can also appear as switch case labels and as annotation arguments.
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
        /**
     * StyleRes lets lint warn when one of these ints is passed where a different kind of resource
     * id is expected. The check runs at build time and adds nothing to the running code.
     */
    @StyleRes
    public static final int ShapeAppearance_MaterialComponents_Test=0x129e;

    @StyleRes
    public static final int ShapeAppearance_MaterialComponents_Tooltip=0x129f;

    @StyleRes
    public static final int SpeedDial=0x12a0;

    @StyleRes
    public static final int SpeedDial_Base=0x12a1;

    @StyleRes
    public static final int SpeedDial_Base_FabLabelStyle=0x12a2;

    @StyleRes
    public static final int SpeedDial_FabLabelStyle=0x12a3;

    /**
     * Names that go on with a letter sort before those that go on with an underscore, because
     * uppercase letters come before '_' in ASCII. So the TestStyle and TestTheme entries take
     * lower values than the Test_ entries at 0x12aa onward.
     */
    @StyleRes
    public static final int TestStyleWithLineHeight=0x12a4;

    @StyleRes
    public static final int TestStyleWithLineHeightAppearance=0x12a5;

    @StyleRes
    public static final int TestStyleWithThemeLineHeightAttribute=0x12a6;

    @StyleRes
    public static final int TestStyleWithoutLineHeight=0x12a7;

    @StyleRes
    public static final int TestThemeWithLineHeight=0x12a8;

    @StyleRes
    public static final int TestThemeWithLineHeightDisabled=0x12a9;

    /**
     * This Test_ block ends at 0x12ae. TextAppearance follows at 0x12af because 'x' comes after
     * '_' in ASCII.
     */
    @StyleRes
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x12aa;

    @StyleRes
    public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x12ab;

    @StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x12ac;

    @StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x12ad;

    @StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x12ae;

    @StyleRes
    public static final int TextAppearance_AppCompat=0x12af;

    @StyleRes
    public static final int TextAppearance_AppCompat_Body1=0x12b0;

    @StyleRes
    public static final int TextAppearance_AppCompat_Body2=0x12b1;

    @StyleRes
    public static final int TextAppearance_AppCompat_Button=0x12b2;

    @StyleRes
    public static final int TextAppearance_AppCompat_Caption=0x12b3;

    @StyleRes
    public static final int TextAppearance_AppCompat_Display1=0x12b4;

    @StyleRes
    public static final int TextAppearance_AppCompat_Display2=0x12b5;

    @StyleRes
    public static final int TextAppearance_AppCompat_Display3=0x12b6;

    @StyleRes
    public static final int TextAppearance_AppCompat_Display4=0x12b7;

    @StyleRes
    public static final int TextAppearance_AppCompat_Headline=0x12b8;

    @StyleRes
    public static final int TextAppearance_AppCompat_Inverse=0x12b9;

    @StyleRes
    public static final int TextAppearance_AppCompat_Large=0x12ba;

    @StyleRes
    public static final int TextAppearance_AppCompat_Large_Inverse=0x12bb;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x12bc;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x12bd;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x12be;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x12bf;

    @StyleRes
    public static final int TextAppearance_AppCompat_Medium=0x12c0;

    @StyleRes
    public static final int TextAppearance_AppCompat_Medium_Inverse=0x12c1;

    @StyleRes
    public static final int TextAppearance_AppCompat_Menu=0x12c2;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification=0x12c3;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Info=0x12c4;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Info_Media=0x12c5;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Line2=0x12c6;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Line2_Media=0x12c7;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Media=0x12c8;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Time=0x12c9;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Time_Media=0x12ca;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Title=0x12cb;

    @StyleRes
    public static final int TextAppearance_AppCompat_Notification_Title_Media=0x12cc;

    @StyleRes
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x12cd;

    @StyleRes
    public static final int TextAppearance_AppCompat_SearchResult_Title=0x12ce;

    @StyleRes
    public static final int TextAppearance_AppCompat_Small=0x12cf;

    @StyleRes
    public static final int TextAppearance_AppCompat_Small_Inverse=0x12d0;

    @StyleRes
    public static final int TextAppearance_AppCompat_Subhead=0x12d1;

    @StyleRes
    public static final int TextAppearance_AppCompat_Subhead_Inverse=0x12d2;

    @StyleRes
    public static final int TextAppearance_AppCompat_Title=0x12d3;

    @StyleRes
    public static final int TextAppearance_AppCompat_Title_Inverse=0x12d4;

    @StyleRes
    public static final int TextAppearance_AppCompat_Tooltip=0x12d5;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x12d6;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x12d7;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x12d8;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x12d9;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x12da;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x12db;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x12dc;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x12dd;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x12de;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_Button=0x12df;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x12e0;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x12e1;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x12e2;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x12e3;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x12e4;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x12e5;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x12e6;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_Switch=0x12e7;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x12e8;

    /**
     * TextAppearance_Compat entries follow all TextAppearance_AppCompat entries, because 'p' comes
     * after 'o'. The Compat notification names mirror the AppCompat ones at 0x12c3 to 0x12cc but
     * have their own values, so the two sets are not interchangeable.
     */
    @StyleRes
    public static final int TextAppearance_Compat_Notification=0x12e9;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Info=0x12ea;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Info_Media=0x12eb;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Line2=0x12ec;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x12ed;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Media=0x12ee;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Time=0x12ef;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Time_Media=0x12f0;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Title=0x12f1;

    @StyleRes
    public static final int TextAppearance_Compat_Notification_Title_Media=0x12f2;

    @StyleRes
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x12f3;

    @StyleRes
    public static final int TextAppearance_Design_Counter=0x12f4;

    @StyleRes
    public static final int TextAppearance_Design_Counter_Overflow=0x12f5;

    @StyleRes
    public static final int TextAppearance_Design_Error=0x12f6;

    @StyleRes
    public static final int TextAppearance_Design_HelperText=0x12f7;

    @StyleRes
    public static final int TextAppearance_Design_Hint=0x12f8;

    @StyleRes
    public static final int TextAppearance_Design_Placeholder=0x12f9;

    @StyleRes
    public static final int TextAppearance_Design_Prefix=0x12fa;

    @StyleRes
    public static final int TextAppearance_Design_Snackbar_Message=0x12fb;

    @StyleRes
    public static final int TextAppearance_Design_Suffix=0x12fc;

    @StyleRes
    public static final int TextAppearance_Design_Tab=0x12fd;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Badge=0x12fe;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Body1=0x12ff;

    /**
     * The run continues across 0x12ff to 0x1300 without a break. Nothing here depends on the low
     * byte of a value.
     */
    @StyleRes
    public static final int TextAppearance_MaterialComponents_Body2=0x1300;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Button=0x1301;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Caption=0x1302;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Chip=0x1303;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Headline1=0x1304;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Headline2=0x1305;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Headline3=0x1306;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Headline4=0x1307;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Headline5=0x1308;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Headline6=0x1309;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Overline=0x130a;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Subtitle1=0x130b;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Subtitle2=0x130c;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Tab=0x130d;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_TimePicker_Title=0x130e;

    @StyleRes
    public static final int TextAppearance_MaterialComponents_Tooltip=0x130f;

    @StyleRes
    public static final int TextAppearance_StatusBar_EventContent=0x1310;

    @StyleRes
    public static final int TextAppearance_StatusBar_EventContent_Info=0x1311;

    @StyleRes
    public static final int TextAppearance_StatusBar_EventContent_Line2=0x1312;

    @StyleRes
    public static final int TextAppearance_StatusBar_EventContent_Time=0x1313;

    @StyleRes
    public static final int TextAppearance_StatusBar_EventContent_Title=0x1314;

    @StyleRes
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x1315;

    @StyleRes
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x1316;

    @StyleRes
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x1317;

    /**
     * This sorts ahead of every ThemeOverlay_ entry because 'C' comes before '_' in ASCII. That is
     * why it takes the lowest value, 0x1318, of the ThemeOverlay names.
     */
    @StyleRes
    public static final int ThemeOverlayColorAccentRed=0x1318;

    @StyleRes
    public static final int ThemeOverlay_AppCompat=0x1319;

    @StyleRes
    public static final int ThemeOverlay_AppCompat_ActionBar=0x131a;

    @StyleRes
    public static final int ThemeOverlay_AppCompat_Dark=0x131b;

    @StyleRes
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x131c;

    @StyleRes
    public static final int ThemeOverlay_AppCompat_DayNight=0x131d;

    @StyleRes
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x131e;

    @StyleRes
    public static final int ThemeOverlay_AppCompat_Dialog=0x131f;

    @StyleRes
    public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x1320;

    @StyleRes
    public static final int ThemeOverlay_AppCompat_Light=0x1321;

    @StyleRes
    public static final int ThemeOverlay_Design_TextInputEditText=0x1322;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents=0x1323;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_ActionBar=0x1324;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=0x1325;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=0x1326;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=0x1327;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=0x1328;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x1329;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x132a;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x132b;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=0x132c;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=0x132d;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=0x132e;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dark=0x132f;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x1330;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x1331;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog=0x1332;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x1333;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x1334;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light=0x1335;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x1336;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x1337;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x1338;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x1339;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x133a;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x133b;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x133c;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x133d;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x133e;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x133f;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x1340;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x1341;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x1342;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x1343;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x1344;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x1345;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TimePicker=0x1346;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display=0x1347;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x1348;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x1349;

    /**
     * All Theme_ entries come after every ThemeOverlay entry because 'O' comes before '_' in
     * ASCII. This block starts at 0x134a.
     */
    @StyleRes
    public static final int Theme_AppCompat=0x134a;

    @StyleRes
    public static final int Theme_AppCompat_CompactMenu=0x134b;

    @StyleRes
    public static final int Theme_AppCompat_DayNight=0x134c;

    @StyleRes
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x134d;

    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog=0x134e;

    @StyleRes
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x134f;

    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x1350;

    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x1351;

    @StyleRes
    public static final int Theme_AppCompat_DayNight_NoActionBar=0x1352;

    @StyleRes
    public static final int Theme_AppCompat_Dialog=0x1353;

    @StyleRes
    public static final int Theme_AppCompat_DialogWhenLarge=0x1354;

    @StyleRes
    public static final int Theme_AppCompat_Dialog_Alert=0x1355;

    @StyleRes
    public static final int Theme_AppCompat_Dialog_MinWidth=0x1356;

    @StyleRes
    public static final int Theme_AppCompat_Empty=0x1357;

    @StyleRes
    public static final int Theme_AppCompat_Light=0x1358;

    @StyleRes
    public static final int Theme_AppCompat_Light_DarkActionBar=0x1359;

    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog=0x135a;

    @StyleRes
    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x135b;

    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog_Alert=0x135c;

    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x135d;

    @StyleRes
    public static final int Theme_AppCompat_Light_NoActionBar=0x135e;

    @StyleRes
    public static final int Theme_AppCompat_NoActionBar=0x135f;

    @StyleRes
    public static final int Theme_Design=0x1360;

    @StyleRes
    public static final int Theme_Design_BottomSheetDialog=0x1361;

    @StyleRes
    public static final int Theme_Design_Light=0x1362;

    @StyleRes
    public static final int Theme_Design_Light_BottomSheetDialog=0x1363;

    @StyleRes
    public static final int Theme_Design_Light_NoActionBar=0x1364;

    @StyleRes
    public static final int Theme_Design_NoActionBar=0x1365;

    @StyleRes
    public static final int Theme_MaterialComponents=0x1366;

    @StyleRes
    public static final int Theme_MaterialComponents_BottomSheetDialog=0x1367;

    @StyleRes
    public static final int Theme_MaterialComponents_Bridge=0x1368;

    @StyleRes
    public static final int Theme_MaterialComponents_CompactMenu=0x1369;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight=0x136a;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=0x136b;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Bridge=0x136c;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar=0x136d;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=0x136e;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog=0x136f;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=0x1370;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=0x1371;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=0x1372;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=0x1373;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=0x1374;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=0x1375;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=0x1376;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=0x1377;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_NoActionBar=0x1378;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge=0x1379;

    @StyleRes
    public static final int Theme_MaterialComponents_Dialog=0x137a;

    @StyleRes
    public static final int Theme_MaterialComponents_DialogWhenLarge=0x137b;

    /**
     * This is the highest value in the class. A name sorting after this one would take 0x137d.
     */
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Alert=0x137c;
      /**
     * Marked as a style resource so lint rejects this id where a string or plurals id is expected,
     * and the reverse.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 5209;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar = 5210;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Primary = 5211;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 5212;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Surface = 5213;

    @StyleRes
    public static final int Widget_MaterialComponents_Tooltip = 5214;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar = 5215;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 5216;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 5217;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Large = 5218;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 5219;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 5220;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Small = 5221;

    @StyleRes
    public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 5222;

    @StyleRes
    public static final int Widget_Support_CoordinatorLayout = 5223;

    /**
     * Sorting by character code puts the capitalised YcCardView entries, 5224 to 5226, after
     * Widget_ and before every lowercase name.
     */
    @StyleRes
    public static final int YcCardView = 5224;

    @StyleRes
    public static final int YcCardView_Dark = 5225;

    @StyleRes
    public static final int YcCardView_Light = 5226;

    /**
     * The first lowercase style name gets 5227, one past YcCardView_Light at 5226, because every
     * capital letter sorts before any lowercase letter.
     */
    @StyleRes
    public static final int leak_canary_LeakCanary_Base = 5227;

    @StyleRes
    public static final int leak_canary_Theme_Transparent = 5228;

    @StyleRes
    public static final int public_Activity_Animation = 5229;

    @StyleRes
    public static final int public_AppTheme = 5230;

    @StyleRes
    public static final int public_AppTheme_ActionBar = 5231;

    @StyleRes
    public static final int public_AppTheme_Dialog = 5232;

    @StyleRes
    public static final int public_AppTheme_Dialog2 = 5233;

    @StyleRes
    public static final int public_AppTheme_TranslucentStatus = 5234;

    @StyleRes
    public static final int public_MyTimePicker = 5235;

    @StyleRes
    public static final int public_Switch_Width_Helight = 5236;

    @StyleRes
    public static final int public_customDialog = 5237;

    @StyleRes
    public static final int public_customDialog2 = 5238;

    @StyleRes
    public static final int public_customDialog3 = 5239;

    @StyleRes
    public static final int public_dialog_inout_anim = 5240;

    @StyleRes
    public static final int public_dialog_inout_anim2 = 5241;

    @StyleRes
    public static final int public_dialog_progress = 5242;

    @StyleRes
    public static final int public_tabLayout = 5243;

    /**
     * Last style and highest value in the file, 5244. A style added after it in name order takes
     * 5245 without renumbering anything above.
     */
    @StyleRes
    public static final int tablayout = 5244;
  }
    /**
     * Each name is a styleable group, an underscore, then an attribute name. For example,
     * Toolbar_titleMargin is attribute titleMargin under group Toolbar. Entries run in ASCII order
     * of the full name, and values climb by exactly one per entry with no gaps: 0x1c43 through
     * 0x1ccf is 0x8c + 1 = 141 entries. Adding or removing a name inside the sequence would shift
     * every later value by one, and any copy already compiled into other code would keep the old
     * number.
     */
    

    /**
     * Style values occupy a separate range, 0x1153 to 0x11ba, which is 0x67 + 1 = 104 entries, and
     * none overlaps a styleable value above. Both kinds are plain int, though, so nothing but lint
     * stops one from being passed where the other is expected. The same ASCII ordering and step of
     * one apply here. For example, Base_DialogWindowTitleBackground_AppCompat (0x1163) precedes
     * Base_DialogWindowTitle_AppCompat (0x1164) because 'B' sorts before '_'.
     */
  /**
   * Entries are in ASCII order of their names, and each value is one more than the one before. For
   * example, Theme_MaterialComponents_Dialog_Alert is 0x137c, which is 0x129e + 222, the 223rd
   * entry. A name that sorts between two existing ones has no free number, so inserting it means
   * moving every later value. No two fields share a value. Keep it that way, because two equal
   * constants used as case labels in one switch will not compile.
   */
  
public static final class plurals {
    /**
     * The resource-type annotation lets Android lint flag this id when it is passed where a
     * different resource type is expected, for example to a method annotated for a string
     * resource.
     */
    @PluralsRes
    public static final int mtrl_badge_content_description = 4168;
  }
public static final class string {
    /**
     * The annotation only informs lint and does not change the value. Keep it on every string
     * entry so lint checks cover all of them.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 4169;

    @StringRes
    public static final int abc_action_bar_home_description_format = 4170;

    @StringRes
    public static final int abc_action_bar_home_subtitle_description_format = 4171;

    @StringRes
    public static final int abc_action_bar_up_description = 4172;

    @StringRes
    public static final int abc_action_menu_overflow_description = 4173;

    @StringRes
    public static final int abc_action_mode_done = 4174;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 4175;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 4176;

    @StringRes
    public static final int abc_capital_off = 4177;

    @StringRes
    public static final int abc_capital_on = 4178;

    @StringRes
    public static final int abc_font_family_body_1_material = 4179;

    @StringRes
    public static final int abc_font_family_body_2_material = 4180;

    @StringRes
    public static final int abc_font_family_button_material = 4181;

    @StringRes
    public static final int abc_font_family_caption_material = 4182;

    @StringRes
    public static final int abc_font_family_display_1_material = 4183;

    @StringRes
    public static final int abc_font_family_display_2_material = 4184;

    @StringRes
    public static final int abc_font_family_display_3_material = 4185;

    @StringRes
    public static final int abc_font_family_display_4_material = 4186;

    @StringRes
    public static final int abc_font_family_headline_material = 4187;

    @StringRes
    public static final int abc_font_family_menu_material = 4188;

    @StringRes
    public static final int abc_font_family_subhead_material = 4189;

    @StringRes
    public static final int abc_font_family_title_material = 4190;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 4191;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 4192;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 4193;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 4194;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 4195;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 4196;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 4197;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 4198;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 4199;

    @StringRes
    public static final int abc_prepend_shortcut_label = 4200;

    @StringRes
    public static final int abc_search_hint = 4201;

    @StringRes
    public static final int abc_searchview_description_clear = 4202;

    @StringRes
    public static final int abc_searchview_description_query = 4203;

    @StringRes
    public static final int abc_searchview_description_search = 4204;

    @StringRes
    public static final int abc_searchview_description_submit = 4205;

    @StringRes
    public static final int abc_searchview_description_voice = 4206;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 4207;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 4208;

    @StringRes
    public static final int abc_toolbar_collapse_description = 4209;

    @StringRes
    public static final int allow_pair = 4210;

    @StringRes
    public static final int allow_unpair = 4211;

    @StringRes
    public static final int app_name = 4212;

    @StringRes
    public static final int app_scene_num = 4213;

    @StringRes
    public static final int appbar_scrolling_view_behavior = 4214;

    @StringRes
    public static final int bottom_sheet_behavior = 4215;

    @StringRes
    public static final int bottomsheet_action_expand_halfway = 4216;

    @StringRes
    public static final int camera_temp_file_error_easy_photos = 4217;

    @StringRes
    public static final int cancel_easy_photos = 4218;

    @StringRes
    public static final int character_counter_content_description = 4219;

    @StringRes
    public static final int character_counter_overflowed_content_description = 4220;

    @StringRes
    public static final int character_counter_pattern = 4221;

    @StringRes
    public static final int chip_text = 4222;

    @StringRes
    public static final int clear_text_end_icon_content_description = 4223;

    @StringRes
    public static final int cv_app_name = 4224;

    @StringRes
    public static final int done_easy_photos = 4225;

    @StringRes
    public static final int edit_easy_photos = 4226;

    @StringRes
    public static final int empty_easy_photos = 4227;

    @StringRes
    public static final int error_cannot_assign_addresses = 4228;

    @StringRes
    public static final int error_confirmation_failed = 4229;

    @StringRes
    public static final int error_decryption_failed = 4230;

    @StringRes
    public static final int error_empty_app_key = 4231;

    @StringRes
    public static final int error_empty_iv_index = 4232;

    @StringRes
    public static final int error_empty_key_index = 4233;

    @StringRes
    public static final int error_empty_network_key = 4234;

    @StringRes
    public static final int error_empty_pin = 4235;

    @StringRes
    public static final int error_empty_unicast_address = 4236;

    @StringRes
    public static final int error_icon_content_description = 4237;

    @StringRes
    public static final int error_invalid_format = 4238;

    @StringRes
    public static final int error_invalid_iv_index = 4239;

    @StringRes
    public static final int error_invalid_key_index = 4240;

    @StringRes
    public static final int error_invalid_pdu = 4241;

    @StringRes
    public static final int error_prohibited = 4242;

    @StringRes
    public static final int error_rfu = 4243;

    @StringRes
    public static final int error_unexpected_error = 4244;

    @StringRes
    public static final int exposed_dropdown_menu_content_description = 4245;

    @StringRes
    public static final int fab_transformation_scrim_behavior = 4246;

    @StringRes
    public static final int fab_transformation_sheet_behavior = 4247;

    @StringRes
    public static final int fri = 4248;

    @StringRes
    public static final int gif_easy_photos = 4249;

    @StringRes
    public static final int has_send_txt = 4250;

    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 4251;

    @StringRes
    public static final int icon_content_description = 4252;

    @StringRes
    public static final int item_view_role_description = 4253;

    @StringRes
    public static final int leak_canary_analysis_failed = 4254;

    @StringRes
    public static final int leak_canary_class_has_leaked = 4255;

    @StringRes
    public static final int leak_canary_could_not_save_text = 4256;

    @StringRes
    public static final int leak_canary_could_not_save_title = 4257;

    @StringRes
    public static final int leak_canary_delete = 4258;

    @StringRes
    public static final int leak_canary_delete_all = 4259;

    @StringRes
    public static final int leak_canary_delete_all_leaks_title = 4260;

    @StringRes
    public static final int leak_canary_display_activity_label = 4261;

    @StringRes
    public static final int leak_canary_excluded_row = 4262;

    @StringRes
    public static final int leak_canary_failure_report = 4263;

    @StringRes
    public static final int leak_canary_leak_excluded = 4264;

    @StringRes
    public static final int leak_canary_leak_list_title = 4265;

    @StringRes
    public static final int leak_canary_no_leak_text = 4266;

    @StringRes
    public static final int leak_canary_no_leak_title = 4267;

    @StringRes
    public static final int leak_canary_notification_channel = 4268;

    @StringRes
    public static final int leak_canary_notification_message = 4269;

    @StringRes
    public static final int leak_canary_permission_not_granted = 4270;

    @StringRes
    public static final int leak_canary_permission_notification_text = 4271;

    @StringRes
    public static final int leak_canary_permission_notification_title = 4272;

    @StringRes
    public static final int leak_canary_share_heap_dump = 4273;

    @StringRes
    public static final int leak_canary_share_leak = 4274;

    @StringRes
    public static final int leak_canary_share_with = 4275;

    @StringRes
    public static final int leak_canary_storage_permission_activity_label = 4276;

    @StringRes
    public static final int leak_canary_toast_heap_dump = 4277;

    @StringRes
    public static final int lock_txt = 4278;

    @StringRes
    public static final int material_clock_display_divider = 4279;

    @StringRes
    public static final int material_clock_toggle_content_description = 4280;

    @StringRes
    public static final int material_hour_selection = 4281;

    @StringRes
    public static final int material_hour_suffix = 4282;

    @StringRes
    public static final int material_minute_selection = 4283;

    @StringRes
    public static final int material_minute_suffix = 4284;

    @StringRes
    public static final int material_slider_range_end = 4285;

    @StringRes
    public static final int material_slider_range_start = 4286;

    @StringRes
    public static final int material_timepicker_am = 4287;

    @StringRes
    public static final int material_timepicker_clock_mode_description = 4288;

    @StringRes
    public static final int material_timepicker_hour = 4289;

    @StringRes
    public static final int material_timepicker_minute = 4290;

    @StringRes
    public static final int material_timepicker_pm = 4291;

    @StringRes
    public static final int material_timepicker_select_time = 4292;

    @StringRes
    public static final int material_timepicker_text_input_mode_description = 4293;

    @StringRes
    public static final int mon = 4294;

    @StringRes
    public static final int msg_no_camera_easy_photos = 4295;

    @StringRes
    public static final int mtrl_badge_numberless_content_description = 4296;

    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 4297;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 4298;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 4299;

    @StringRes
    public static final int mtrl_picker_a11y_next_month = 4300;

    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 4301;

    @StringRes
    public static final int mtrl_picker_announce_current_selection = 4302;

    @StringRes
    public static final int mtrl_picker_cancel = 4303;

    @StringRes
    public static final int mtrl_picker_confirm = 4304;

    @StringRes
    public static final int mtrl_picker_date_header_selected = 4305;

    @StringRes
    public static final int mtrl_picker_date_header_title = 4306;

    @StringRes
    public static final int mtrl_picker_date_header_unselected = 4307;

    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 4308;

    @StringRes
    public static final int mtrl_picker_invalid_format = 4309;

    @StringRes
    public static final int mtrl_picker_invalid_format_example = 4310;

    @StringRes
    public static final int mtrl_picker_invalid_format_use = 4311;

    @StringRes
    public static final int mtrl_picker_invalid_range = 4312;

    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 4313;

    @StringRes
    public static final int mtrl_picker_out_of_range = 4314;

    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 4315;

    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 4316;

    @StringRes
    public static final int mtrl_picker_range_header_selected = 4317;

    @StringRes
    public static final int mtrl_picker_range_header_title = 4318;

    @StringRes
    public static final int mtrl_picker_range_header_unselected = 4319;

    @StringRes
    public static final int mtrl_picker_save = 4320;

    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 4321;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 4322;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 4323;

    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 4324;

    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 4325;

    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 4326;

    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 4327;

    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 4328;

    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 4329;

    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 4330;

    @StringRes
    public static final int no_photos_easy_photos = 4331;

    @StringRes
    public static final int original_easy_photos = 4332;

    @StringRes
    public static final int password_toggle_content_description = 4333;

    @StringRes
    public static final int path_password_eye = 4334;

    @StringRes
    public static final int path_password_eye_mask_strike_through = 4335;

    @StringRes
    public static final int path_password_eye_mask_visible = 4336;

    @StringRes
    public static final int path_password_strike_through = 4337;

    @StringRes
    public static final int permission_name_activity_recognition = 4338;

    @StringRes
    public static final int permission_name_calendar = 4339;

    @StringRes
    public static final int permission_name_call_log = 4340;

    @StringRes
    public static final int permission_name_camera = 4341;

    @StringRes
    public static final int permission_name_contacts = 4342;

    @StringRes
    public static final int permission_name_location = 4343;

    @StringRes
    public static final int permission_name_microphone = 4344;

    @StringRes
    public static final int permission_name_phone = 4345;

    @StringRes
    public static final int permission_name_sensors = 4346;

    @StringRes
    public static final int permission_name_sms = 4347;

    @StringRes
    public static final int permission_name_storage = 4348;

    @StringRes
    public static final int permission_requesting = 4349;

    @StringRes
    public static final int permissions_again_easy_photos = 4350;

    @StringRes
    public static final int permissions_die_easy_photos = 4351;

    @StringRes
    public static final int picture_selection_easy_photos = 4352;

    @StringRes
    public static final int preview_current_number_easy_photos = 4353;

    @StringRes
    public static final int public_app_name = 4354;

    @StringRes
    public static final int public_connect_error = 4355;

    @StringRes
    public static final int public_haode = 4356;

    @StringRes
    public static final int public_hint_device_offline = 4357;

    @StringRes
    public static final int public_i_kown = 4358;

    @StringRes
    public static final int public_loading = 4359;

    @StringRes
    public static final int public_module_name = 4360;

    @StringRes
    public static final int public_refreshing = 4361;

    @StringRes
    public static final int public_refreshing_plz_wait = 4362;

    @StringRes
    public static final int public_smart_gateway = 4363;

    @StringRes
    public static final int public_tips = 4364;

    @StringRes
    public static final int puzzle_easy_photos = 4365;

    @StringRes
    public static final int sat = 4366;

    @StringRes
    public static final int search_menu_title = 4367;

    @StringRes
    public static final int select_puzzle_photos = 4368;

    @StringRes
    public static final int selector_action_done_easy_photos = 4369;

    @StringRes
    public static final int selector_easy_photos = 4370;

    @StringRes
    public static final int selector_folder_all_easy_photos = 4371;

    @StringRes
    public static final int selector_folder_all_video_photo_easy_photos = 4372;

    @StringRes
    public static final int selector_folder_video_easy_photos = 4373;

    @StringRes
    public static final int selector_image_size_error_easy_photos = 4374;

    @StringRes
    public static final int selector_image_type_error_easy_photos = 4375;

    @StringRes
    public static final int selector_permission_error_easy_photos = 4376;

    @StringRes
    public static final int selector_preview_easy_photos = 4377;

    @StringRes
    public static final int selector_reach_max_hint_easy_photos = 4378;

    @StringRes
    public static final int selector_reach_max_image_hint_easy_photos = 4379;

    @StringRes
    public static final int selector_reach_max_video_hint_easy_photos = 4380;

    @StringRes
    public static final int sig_light = 4381;

    @StringRes
    public static final int speeddial_scrolling_view_snackbar_behavior = 4382;

    @StringRes
    public static final int speeddial_snackbar_behavior = 4383;

    @StringRes
    public static final int srl_component_falsify = 4384;

    @StringRes
    public static final int srl_content_empty = 4385;

    @StringRes
    public static final int srl_footer_failed = 4386;

    @StringRes
    public static final int srl_footer_finish = 4387;

    @StringRes
    public static final int srl_footer_loading = 4388;

    @StringRes
    public static final int srl_footer_nothing = 4389;

    @StringRes
    public static final int srl_footer_pulling = 4390;

    @StringRes
    public static final int srl_footer_refreshing = 4391;

    @StringRes
    public static final int srl_footer_release = 4392;

    @StringRes
    public static final int srl_header_failed = 4393;

    @StringRes
    public static final int srl_header_finish = 4394;

    @StringRes
    public static final int srl_header_loading = 4395;

    @StringRes
    public static final int srl_header_pulling = 4396;

    @StringRes
    public static final int srl_header_refreshing = 4397;

    @StringRes
    public static final int srl_header_release = 4398;

    @StringRes
    public static final int srl_header_secondary = 4399;

    @StringRes
    public static final int srl_header_update = 4400;

    @StringRes
    public static final int status_bar_notification_info_overflow = 4401;

    @StringRes
    public static final int sun = 4402;

    @StringRes
    public static final int template_easy_photos = 4403;

    @StringRes
    public static final int text_sticker_date_easy_photos = 4404;

    @StringRes
    public static final int text_sticker_easy_photos = 4405;

    @StringRes
    public static final int text_sticker_hint_easy_photos = 4406;

    @StringRes
    public static final int text_sticker_hint_name_easy_photos = 4407;

    @StringRes
    public static final int thu = 4408;

    @StringRes
    public static final int tue = 4409;

    @StringRes
    public static final int type_air = 4410;

    @StringRes
    public static final int type_all = 4411;

    @StringRes
    public static final int type_camera = 4412;

    @StringRes
    public static final int type_curtain = 4413;

    @StringRes
    public static final int type_debug = 4414;

    @StringRes
    public static final int type_fan = 4415;

    @StringRes
    public static final int type_gw = 4416;

    @StringRes
    public static final int type_hcd = 4417;

    @StringRes
    public static final int type_hotel = 4418;

    @StringRes
    public static final int type_infrared = 4419;

    @StringRes
    public static final int type_infrared_remote = 4420;

    @StringRes
    public static final int type_jdly = 4421;

    @StringRes
    public static final int type_light = 4422;

    @StringRes
    public static final int type_lock = 4423;

    @StringRes
    public static final int type_ltd = 4424;

    @StringRes
    public static final int type_lyj = 4425;

    @StringRes
    public static final int type_other = 4426;

    @StringRes
    public static final int type_remote_socket = 4427;

    @StringRes
    public static final int type_security = 4428;

    @StringRes
    public static final int type_sig_type = 4429;

    @StringRes
    public static final int type_socket = 4430;

    @StringRes
    public static final int un_lock_txt = 4431;

    @StringRes
    public static final int video_easy_photos = 4432;

    @StringRes
    public static final int video_selection_easy_photos = 4433;

    /**
     * Last string, 4434. The next number, 4435, is still far below the first style, 5209, so one
     * more string after this one cannot collide with a style value.
     */
    @StringRes
    public static final int wed = 4434;
  }
  /**
   * The one plurals entry, 4168, sits directly below the first string, 4169, so plurals and
   * strings form one unbroken run of numbers.
   */
  

  /**
   * Strings run from 4169 to 4434, which is 4434 - 4169 + 1 = 266 entries, sorted by name and
   * rising by exactly one each. Adding a name in the middle of this order would renumber every
   * entry after it, while classes compiled earlier would keep the old inlined numbers. No two
   * values in this file are equal, and that must hold: one switch that mixes these constants would
   * not compile with a duplicate case label.
   */
  

  /**
   * Styles run from 5209 to 5244, which is 36 entries, with no values used between 4435 and 5208.
   * An underscore stands where a style name has a dot, so
   * Widget_MaterialComponents_Toolbar_Primary is the style
   * Widget.MaterialComponents.Toolbar.Primary. The name order goes by character code, so
   * capitalised names come before lowercase ones.
   */
  
public static final class id {
        @IdRes
        public static final int ALT = 2901;
        @IdRes
        public static final int BOTTOM_END = 2902;
        @IdRes
        public static final int BOTTOM_START = 2903;
        @IdRes
        public static final int CTRL = 2904;
        @IdRes
        public static final int FUNCTION = 2905;
        @IdRes
        public static final int FixedBehind = 2906;
        @IdRes
        public static final int FixedFront = 2907;
        @IdRes
        public static final int META = 2908;
        @IdRes
        public static final int MatchLayout = 2909;
        @IdRes
        public static final int NO_DEBUG = 2910;
        @IdRes
        public static final int SHIFT = 2911;
        @IdRes
        public static final int SHOW_ALL = 2912;
        @IdRes
        public static final int SHOW_PATH = 2913;
        @IdRes
        public static final int SHOW_PROGRESS = 2914;
        @IdRes
        public static final int SYM = 2915;
        @IdRes
        public static final int Scale = 2916;
        @IdRes
        public static final int TOP_END = 2917;
        @IdRes
        public static final int TOP_START = 2918;
        @IdRes
        public static final int Translate = 2919;
        @IdRes
        public static final int accelerate = 2920;
        @IdRes
        public static final int accessibility_action_clickable_span = 2921;
        @IdRes
        public static final int accessibility_custom_action_0 = 2922;
        @IdRes
        public static final int accessibility_custom_action_1 = 2923;
        @IdRes
    public static final int startToEnd = 3660;

    @IdRes
    public static final int startVertical = 3661;

    @IdRes
    public static final int staticLayout = 3662;

    @IdRes
    public static final int staticPostLayout = 3663;

    @IdRes
    public static final int status_bar_latest_event_content = 3664;

    @IdRes
    public static final int stop = 3665;

    @IdRes
    public static final int stretch = 3666;

    @IdRes
    public static final int submenuarrow = 3667;

    @IdRes
    public static final int submit_area = 3668;

    @IdRes
    public static final int sun = 3669;

    @IdRes
    public static final int tabMode = 3670;

    @IdRes
    public static final int tab_dialog_hcd = 3671;

    @IdRes
    public static final int tab_dialog_light = 3672;

    @IdRes
    public static final int tab_light = 3673;

    @IdRes
    public static final int tab_room = 3674;

    @IdRes
    public static final int tab_room_select_device = 3675;

    @IdRes
    public static final int tag_accessibility_actions = 3676;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 3677;

    @IdRes
    public static final int tag_accessibility_heading = 3678;

    @IdRes
    public static final int tag_accessibility_pane_title = 3679;

    @IdRes
    public static final int tag_screen_reader_focusable = 3680;

    @IdRes
    public static final int tag_transition_group = 3681;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 3682;

    @IdRes
    public static final int tag_unhandled_key_listeners = 3683;

    @IdRes
    public static final int test_checkbox_android_button_tint = 3684;

    @IdRes
    public static final int test_checkbox_app_button_tint = 3685;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 3686;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 3687;

    /**
     * text and text2 are separate constants, 3688 and 3689. Code that picks one by name must not
     * assume they are interchangeable, even though the names differ only by a suffix.
     */
    @IdRes
    public static final int text = 3688;

    @IdRes
    public static final int text2 = 3689;

    @IdRes
    public static final int textSize = 3690;

    @IdRes
    public static final int textSpacerNoButtons = 3691;

    @IdRes
    public static final int textSpacerNoTitle = 3692;

    @IdRes
    public static final int text_input_end_icon = 3693;

    @IdRes
    public static final int text_input_error_icon = 3694;

    @IdRes
    public static final int text_input_password_toggle = 3695;

    @IdRes
    public static final int text_input_start_icon = 3696;

    @IdRes
    public static final int textinput_counter = 3697;

    @IdRes
    public static final int textinput_error = 3698;

    @IdRes
    public static final int textinput_helper_text = 3699;

    @IdRes
    public static final int textinput_placeholder = 3700;

    @IdRes
    public static final int textinput_prefix_text = 3701;

    @IdRes
    public static final int textinput_suffix_text = 3702;

    @IdRes
    public static final int tim_control = 3703;

    @IdRes
    public static final int tim_setting = 3704;

    @IdRes
    public static final int time = 3705;

    @IdRes
    public static final int title = 3706;

    @IdRes
    public static final int titleDividerNoCustom = 3707;

    @IdRes
    public static final int title_template = 3708;

    @IdRes
    public static final int toolbar = 3709;

    @IdRes
    public static final int toolbar_title = 3710;

    /**
     * top, up, vertical, width, wrap and wrap_content are ordinary id values in this run. They are
     * not layout keywords, so comparing them with other ints only matches these exact numbers.
     */
    @IdRes
    public static final int top = 3711;

    @IdRes
    public static final int topPanel = 3712;

    @IdRes
    public static final int touch_outside = 3713;

    @IdRes
    public static final int transition_current_scene = 3714;

    @IdRes
    public static final int transition_layout_save = 3715;

    @IdRes
    public static final int transition_position = 3716;

    @IdRes
    public static final int transition_scene_layoutid_cache = 3717;

    @IdRes
    public static final int transition_transform = 3718;

    @IdRes
    public static final int triangle = 3719;

    @IdRes
    public static final int tuya_iv_drag_handle2 = 3720;

    @IdRes
    public static final int tuya_iv_scene_bg = 3721;

    @IdRes
    public static final int tuya_ll_detail_change_power = 3722;

    @IdRes
    public static final int tuya_ll_detail_debug = 3723;

    @IdRes
    public static final int tuya_ll_detail_dglx = 3724;

    @IdRes
    public static final int tuya_ll_detail_dgpl = 3725;

    @IdRes
    public static final int tuya_ll_detail_jbsj = 3726;

    @IdRes
    public static final int tuya_ll_detail_light_allow_5_pair = 3727;

    @IdRes
    public static final int tuya_ll_detail_light_ld_power = 3728;

    @IdRes
    public static final int tuya_ll_detail_light_power_on = 3729;

    @IdRes
    public static final int tuya_ll_detail_name = 3730;

    @IdRes
    public static final int tuya_ll_detail_ota = 3731;

    @IdRes
    public static final int tuya_ll_detail_other_manger = 3732;

    @IdRes
    public static final int tuya_ll_detail_remote_manger = 3733;

    @IdRes
    public static final int tuya_ll_detail_remote_pair = 3734;

    @IdRes
    public static final int tuya_ll_detail_room = 3735;

    @IdRes
    public static final int tuya_ll_detail_zkb = 3736;

    @IdRes
    public static final int tuya_sb_scene_status = 3737;

    @IdRes
    public static final int tuya_tv_detail_name = 3738;

    @IdRes
    public static final int tuya_tv_detail_remove = 3739;

    @IdRes
    public static final int tuya_tv_detail_reset = 3740;

    @IdRes
    public static final int tuya_tv_detail_room = 3741;

    @IdRes
    public static final int tv_action_target = 3742;

    @IdRes
    public static final int tv_action_time = 3743;

    @IdRes
    public static final int tv_action_type_name = 3744;

    @IdRes
    public static final int tv_add_device_to_room = 3745;

    @IdRes
    public static final int tv_album_items = 3746;

    @IdRes
    public static final int tv_album_name = 3747;

    @IdRes
    public static final int tv_album_photos_count = 3748;

    @IdRes
    public static final int tv_back = 3749;

    @IdRes
    public static final int tv_baohe_status = 3750;

    @IdRes
    public static final int tv_cct_text = 3751;

    @IdRes
    public static final int tv_clear = 3752;

    @IdRes
    public static final int tv_date_1 = 3753;

    @IdRes
    public static final int tv_date_2 = 3754;

    @IdRes
    public static final int tv_device_desc = 3755;

    @IdRes
    public static final int tv_device_mac = 3756;

    @IdRes
    public static final int tv_device_name = 3757;

    @IdRes
    public static final int tv_dialog_all = 3758;

    @IdRes
    public static final int tv_dialog_curtain = 3759;

    @IdRes
    public static final int tv_dialog_hcd = 3760;

    @IdRes
    public static final int tv_dialog_light = 3761;

    @IdRes
    public static final int tv_dialog_ltd = 3762;

    @IdRes
    public static final int tv_dialog_name1 = 3763;

    @IdRes
    public static final int tv_dialog_name2 = 3764;

    @IdRes
    public static final int tv_dialog_switch = 3765;

    @IdRes
    public static final int tv_dis_select_all = 3766;

    @IdRes
    public static final int tv_done = 3767;

    @IdRes
    public static final int tv_edit = 3768;

    @IdRes
    public static final int tv_firmware_1 = 3769;

    @IdRes
    public static final int tv_firmware_2 = 3770;

    @IdRes
    public static final int tv_get_elements = 3771;

    @IdRes
    public static final int tv_group_area = 3772;

    @IdRes
    public static final int tv_group_device_sum = 3773;

    @IdRes
    public static final int tv_group_more_action = 3774;

    @IdRes
    public static final int tv_group_name = 3775;

    @IdRes
    public static final int tv_group_onoff = 3776;

    @IdRes
    public static final int tv_hcd_light = 3777;

    @IdRes
    public static final int tv_hcd_rgb_type = 3778;

    @IdRes
    public static final int tv_hcd_speed = 3779;

    @IdRes
    public static final int tv_le_remote_input = 3780;

    @IdRes
    public static final int tv_le_remote_pair = 3781;

    @IdRes
    public static final int tv_leremote_desc = 3782;

    @IdRes
    public static final int tv_leremote_mac = 3783;

    @IdRes
    public static final int tv_leremote_name = 3784;

    @IdRes
    public static final int tv_light_bright = 3785;

    @IdRes
    public static final int tv_light_dgpl = 3786;

    @IdRes
    public static final int tv_light_onoff_status = 3787;

    @IdRes
    public static final int tv_light_rgb = 3788;

    @IdRes
    public static final int tv_light_sewen = 3789;

    @IdRes
    public static final int tv_light_tran_time = 3790;

    @IdRes
    public static final int tv_message = 3791;

    @IdRes
    public static final int tv_msg = 3792;

    @IdRes
    public static final int tv_not_ready_txt = 3793;

    @IdRes
    public static final int tv_number = 3794;

    @IdRes
    public static final int tv_original = 3795;

    @IdRes
    public static final int tv_ota_state = 3796;

    @IdRes
    public static final int tv_pager_title = 3797;

    @IdRes
    public static final int tv_permission = 3798;

    @IdRes
    public static final int tv_pid_type = 3799;

    @IdRes
    public static final int tv_pid_type2 = 3800;

    @IdRes
    public static final int tv_pid_type_name = 3801;

    @IdRes
    public static final int tv_point = 3802;

    @IdRes
    public static final int tv_preview = 3803;

    @IdRes
    public static final int tv_puzzle = 3804;

    @IdRes
    public static final int tv_reset_num = 3805;

    @IdRes
    public static final int tv_reset_save_txt = 3806;

    @IdRes
    public static final int tv_room_edit_name = 3807;

    @IdRes
    public static final int tv_room_id = 3808;

    @IdRes
    public static final int tv_room_info = 3809;

    @IdRes
    public static final int tv_room_sig_id = 3810;

    @IdRes
    public static final int tv_sample = 3811;

    @IdRes
    public static final int tv_scene_area = 3812;

    @IdRes
    public static final int tv_scene_device_num = 3813;

    @IdRes
    public static final int tv_scene_icon = 3814;

    @IdRes
    public static final int tv_scene_name = 3815;

    @IdRes
    public static final int tv_scene_no = 3816;

    @IdRes
    public static final int tv_select_all = 3817;

    @IdRes
    public static final int tv_select_mode = 3818;

    @IdRes
    public static final int tv_select_status = 3819;

    @IdRes
    public static final int tv_selector = 3820;

    @IdRes
    public static final int tv_showbean_name = 3821;

    @IdRes
    public static final int tv_sig_name = 3822;

    @IdRes
    public static final int tv_sps_desc = 3823;

    @IdRes
    public static final int tv_sps_name = 3824;

    @IdRes
    public static final int tv_sps_perset_aciontime = 3825;

    @IdRes
    public static final int tv_sps_perset_room = 3826;

    @IdRes
    public static final int tv_sps_perset_target = 3827;

    @IdRes
    public static final int tv_sps_perset_time = 3828;

    @IdRes
    public static final int tv_sps_remote_id = 3829;

    @IdRes
    public static final int tv_sps_scene_cloes_time = 3830;

    @IdRes
    public static final int tv_sps_scene_keeptime = 3831;

    @IdRes
    public static final int tv_sps_scene_name = 3832;

    @IdRes
    public static final int tv_sps_scene_time = 3833;

    @IdRes
    public static final int tv_state = 3834;

    @IdRes
    public static final int tv_template = 3835;

    @IdRes
    public static final int tv_text = 3836;

    @IdRes
    public static final int tv_text_sticker = 3837;

    @IdRes
    public static final int tv_time_date = 3838;

    @IdRes
    public static final int tv_time_desc = 3839;

    @IdRes
    public static final int tv_time_detail = 3840;

    @IdRes
    public static final int tv_time_dw = 3841;

    @IdRes
    public static final int tv_time_sq = 3842;

    @IdRes
    public static final int tv_timer_data = 3843;

    @IdRes
    public static final int tv_timer_desc = 3844;

    @IdRes
    public static final int tv_timer_id = 3845;

    @IdRes
    public static final int tv_timer_sum = 3846;

    @IdRes
    public static final int tv_timer_time = 3847;

    @IdRes
    public static final int tv_title = 3848;

    @IdRes
    public static final int tv_tran_time = 3849;

    @IdRes
    public static final int tv_type = 3850;

    @IdRes
    public static final int tv_type_desc = 3851;

    @IdRes
    public static final int tv_type_name = 3852;

    @IdRes
    public static final int tv_unpair_desc = 3853;

    @IdRes
    public static final int tv_unpair_mac = 3854;

    @IdRes
    public static final int tv_unpair_name = 3855;

    @IdRes
    public static final int tv_unpair_name2 = 3856;

    @IdRes
    public static final int tv_unpair_ri = 3857;

    @IdRes
    public static final int tv_unred_num = 3858;

    @IdRes
    public static final int tv_update_1 = 3859;

    @IdRes
    public static final int tv_update_2 = 3860;

    @IdRes
    public static final int tv_ver_file_info = 3861;

    @IdRes
    public static final int tv_ver_info = 3862;

    /**
     * tv_version_no and tv_version_no2 keep adjacent values, 3863 and 3864. Any code that computes
     * one from the other by adding 1 depends on this order staying unchanged.
     */
    @IdRes
    public static final int tv_version_no = 3863;

    @IdRes
    public static final int tv_version_no2 = 3864;

    @IdRes
    public static final int tv_zgb = 3865;

    @IdRes
    public static final int tv_zkb_desc = 3866;

    @IdRes
    public static final int txt_load = 3867;

    @IdRes
    public static final int unchecked = 3868;

    @IdRes
    public static final int uniform = 3869;

    @IdRes
    public static final int unlabeled = 3870;

    @IdRes
    public static final int up = 3871;

    @IdRes
    public static final int upush_notification1 = 3872;

    @IdRes
    public static final int upush_notification2 = 3873;

    @IdRes
    public static final int useLogo = 3874;

    @IdRes
    public static final int v_selector = 3875;

    @IdRes
    public static final int vertical = 3876;

    @IdRes
    public static final int view_offset_helper = 3877;

    @IdRes
    public static final int viewfinder_view = 3878;

    @IdRes
    public static final int visible = 3879;

    @IdRes
    public static final int vp_group_control = 3880;

    @IdRes
    public static final int vp_main_room = 3881;

    @IdRes
    public static final int vp_month = 3882;

    @IdRes
    public static final int vp_room_select_device = 3883;

    @IdRes
    public static final int vp_week = 3884;

    @IdRes
    public static final int width = 3885;

    @IdRes
    public static final int withText = 3886;

    @IdRes
    public static final int withinBounds = 3887;

    @IdRes
    public static final int wrap = 3888;

    /**
     * wrap and wrap_content are distinct ids, 3888 and 3889. A switch that handles both needs two
     * case labels, and merging them into one value would make those labels duplicates, which does
     * not compile.
     */
    @IdRes
    public static final int wrap_content = 3889;

    /**
     * This is the top of the id run. A new id placed after it continues at 3891, and one inserted
     * by name before it pushes every later value up by one.
     */
    @IdRes
    public static final int zero_corner_chip = 3890;
  }
public static final class integer {

        @IntegerRes
        public static final int abc_config_activityDefaultDur = 3891;
        @IntegerRes
        public static final int abc_config_activityShortDur = 3892;
        @IntegerRes
        public static final int abc_max_action_buttons = 3893;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 3894;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 3895;
        @IntegerRes
        public static final int cancel_button_image_alpha = 3896;
        @IntegerRes
        public static final int config_tooltipAnimTime = 3897;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 3898;
        @IntegerRes
        public static final int design_tab_indicator_anim_duration_ms = 3899;
        @IntegerRes
        public static final int hide_password_duration = 3900;
        @IntegerRes
        public static final int mtrl_badge_max_character_count = 3901;
        @IntegerRes
        public static final int mtrl_btn_anim_delay_ms = 3902;
        @IntegerRes
        public static final int mtrl_btn_anim_duration_ms = 3903;
        @IntegerRes
        public static final int mtrl_calendar_header_orientation = 3904;
        @IntegerRes
        public static final int mtrl_calendar_selection_text_lines = 3905;
        @IntegerRes
        public static final int mtrl_calendar_year_selector_span = 3906;
        @IntegerRes
        public static final int mtrl_card_anim_delay_ms = 3907;
        @IntegerRes
        public static final int mtrl_card_anim_duration_ms = 3908;
        @IntegerRes
        public static final int mtrl_chip_anim_duration = 3909;
        @IntegerRes
        public static final int mtrl_tab_indicator_anim_duration_ms = 3910;
        @IntegerRes
        public static final int photos_columns_easy_photos = 3911;
        @IntegerRes
        public static final int sd_close_animation_duration = 3912;
        @IntegerRes
        public static final int sd_open_animation_duration = 3913;
        @IntegerRes
        public static final int sd_rotate_animation_duration = 3914;
        @IntegerRes
        public static final int show_password_duration = 3915;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 3916;

    }
public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 3917;
        @LayoutRes
        public static final int abc_action_bar_up_container = 3918;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 3919;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 3920;
        @LayoutRes
        public static final int abc_action_menu_layout = 3921;
        @LayoutRes
        public static final int abc_action_mode_bar = 3922;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 3923;
        @LayoutRes
        public static final int abc_activity_chooser_view = 3924;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 3925;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 3926;
        @LayoutRes
        public static final int abc_alert_dialog_material = 3927;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 3928;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 3929;
        @LayoutRes
        public static final int abc_dialog_title_material = 3930;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 3931;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 3932;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 3933;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 3934;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 3935;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 3936;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 3937;
        @LayoutRes
        public static final int abc_screen_content_include = 3938;
        @LayoutRes
        public static final int abc_screen_simple = 3939;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 3940;
        @LayoutRes
        public static final int abc_screen_toolbar = 3941;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 3942;
        @LayoutRes
        public static final int abc_search_view = 3943;
        @LayoutRes
        public static final int abc_select_dialog_material = 3944;
        @LayoutRes
        public static final int abc_tooltip = 3945;
        @LayoutRes
        public static final int activity_easy_photos = 3946;
        @LayoutRes
        public static final int activity_preview_easy_photos = 3947;
        @LayoutRes
        public static final int activity_puzzle_easy_photos = 3948;
        @LayoutRes
        public static final int activity_puzzle_selector_easy_photos = 3949;
        @LayoutRes
        public static final int camera = 3950;
        @LayoutRes
        public static final int custom_dialog = 3951;
        @LayoutRes
        public static final int cv_layout_calendar_view = 3952;
        @LayoutRes
        public static final int cv_week_bar = 3953;
        @LayoutRes
        public static final int design_bottom_navigation_item = 3954;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 3955;
        @LayoutRes
        public static final int design_layout_snackbar = 3956;
        @LayoutRes
        public static final int design_layout_snackbar_include = 3957;
        @LayoutRes
        public static final int design_layout_tab_icon = 3958;
        @LayoutRes
        public static final int design_layout_tab_text = 3959;
        @LayoutRes
        public static final int design_menu_item_action_area = 3960;
        @LayoutRes
        public static final int design_navigation_item = 3961;
        @LayoutRes
        public static final int design_navigation_item_header = 3962;
        @LayoutRes
        public static final int design_navigation_item_separator = 3963;
        @LayoutRes
        public static final int design_navigation_item_subheader = 3964;
        @LayoutRes
        public static final int design_navigation_menu = 3965;
        @LayoutRes
        public static final int design_navigation_menu_item = 3966;
        @LayoutRes
        public static final int design_text_input_end_icon = 3967;
        @LayoutRes
        public static final int design_text_input_password_icon = 3968;
        @LayoutRes
        public static final int design_text_input_start_icon = 3969;
        @LayoutRes
        public static final int dialog_group_control = 3970;
        @LayoutRes
        public static final int dialog_ir_remote_setting = 3971;
        @LayoutRes
        public static final int dialog_light_control = 3972;
        @LayoutRes
        public static final int dialog_light_type = 3973;
        @LayoutRes
        public static final int dialog_special_scene_device = 3974;
        @LayoutRes
        public static final int dialog_special_scene_perset = 3975;
        @LayoutRes
        public static final int dialog_special_scene_scene = 3976;
        @LayoutRes
        public static final int dialog_tran_time = 3977;
        @LayoutRes
        public static final int dialog_zgb = 3978;
        @LayoutRes
        public static final int fragment_capture = 3979;
        @LayoutRes
        public static final int fragment_dialog_all = 3980;
        @LayoutRes
        public static final int fragment_dialog_chd = 3981;
        @LayoutRes
        public static final int fragment_dialog_curtain = 3982;
        @LayoutRes
        public static final int fragment_dialog_light = 3983;
        @LayoutRes
        public static final int fragment_dialog_ltd = 3984;
        @LayoutRes
        public static final int fragment_dialog_switch = 3985;
        @LayoutRes
        public static final int fragment_preview_easy_photos = 3986;
        @LayoutRes
        public static final int fragment_room_select_devices = 3987;
        @LayoutRes
        public static final int fragment_text_sticker_easy_photos = 3988;
        @LayoutRes
        public static final int include_viewpager = 3989;
        @LayoutRes
        public static final int isb_indicator = 3990;
        @LayoutRes
        public static final int item_ad_easy_photos = 3991;
        @LayoutRes
        public static final int item_business_scene = 3992;
        @LayoutRes
        public static final int item_camera_easy_photos = 3993;
        @LayoutRes
        public static final int item_common_group = 3994;
        @LayoutRes
        public static final int item_common_item_parent_select2 = 3995;
        @LayoutRes
        public static final int item_common_item_select = 3996;
        @LayoutRes
        public static final int item_common_item_select2 = 3997;
        @LayoutRes
        public static final int item_common_item_select3 = 3998;
        @LayoutRes
        public static final int item_common_obj = 3999;
        @LayoutRes
        public static final int item_device_ota = 4000;
        @LayoutRes
        public static final int item_dialog_album_items_easy_photos = 4001;
        @LayoutRes
        public static final int item_firmware = 4002;
        @LayoutRes
        public static final int item_le_remote = 4003;
        @LayoutRes
        public static final int item_ota_device_pid = 4004;
        @LayoutRes
        public static final int item_preview_photo_easy_photos = 4005;
        @LayoutRes
        public static final int item_preview_selected_photos_easy_photos = 4006;
        @LayoutRes
        public static final int item_puzzle_easy_photos = 4007;
        @LayoutRes
        public static final int item_puzzle_selector_easy_photos = 4008;
        @LayoutRes
        public static final int item_puzzle_selector_preview_easy_photos = 4009;
        @LayoutRes
        public static final int item_room_device = 4010;
        @LayoutRes
        public static final int item_rv_photos_easy_photos = 4011;
        @LayoutRes
        public static final int item_scene_select_device = 4012;
        @LayoutRes
        public static final int item_select_device = 4013;
        @LayoutRes
        public static final int item_select_device2 = 4014;
        @LayoutRes
        public static final int item_text_sticker_easy_photos = 4015;
        @LayoutRes
        public static final int item_timer = 4016;
        @LayoutRes
        public static final int item_unpair_device = 4017;
        @LayoutRes
        public static final int leak_canary_display_leak = 4018;
        @LayoutRes
        public static final int leak_canary_heap_dump_toast = 4019;
        @LayoutRes
        public static final int leak_canary_leak_row = 4020;
        @LayoutRes
        public static final int leak_canary_ref_row = 4021;
        @LayoutRes
        public static final int leak_canary_ref_top_row = 4022;
        @LayoutRes
        public static final int loading_row = 4023;
        @LayoutRes
        public static final int material_chip_input_combo = 4024;
        @LayoutRes
        public static final int material_clock_display = 4025;
        @LayoutRes
        public static final int material_clock_display_divider = 4026;
        @LayoutRes
        public static final int material_clock_period_toggle = 4027;
        @LayoutRes
        public static final int material_clock_period_toggle_land = 4028;
        @LayoutRes
        public static final int material_clockface_textview = 4029;
        @LayoutRes
        public static final int material_clockface_view = 4030;
        @LayoutRes
        public static final int material_radial_view_group = 4031;
        @LayoutRes
        public static final int material_textinput_timepicker = 4032;
        @LayoutRes
        public static final int material_time_chip = 4033;
        @LayoutRes
        public static final int material_time_input = 4034;
        @LayoutRes
        public static final int material_timepicker = 4035;
        @LayoutRes
        public static final int material_timepicker_dialog = 4036;
        @LayoutRes
        public static final int material_timepicker_textinput_display = 4037;
        @LayoutRes
        public static final int md_dialog_basic = 4038;
        @LayoutRes
        public static final int md_dialog_basic_check = 4039;
        @LayoutRes
        public static final int md_dialog_custom = 4040;
        @LayoutRes
        public static final int md_dialog_input = 4041;
        @LayoutRes
        public static final int md_dialog_input_check = 4042;
        @LayoutRes
        public static final int md_dialog_list = 4043;
        @LayoutRes
        public static final int md_dialog_list_check = 4044;
        @LayoutRes
        public static final int md_dialog_progress = 4045;
        @LayoutRes
        public static final int md_dialog_progress_indeterminate = 4046;
        @LayoutRes
        public static final int md_dialog_progress_indeterminate_horizontal = 4047;
        @LayoutRes
        public static final int md_listitem = 4048;
        @LayoutRes
        public static final int md_listitem_multichoice = 4049;
        @LayoutRes
        public static final int md_listitem_singlechoice = 4050;
        @LayoutRes
        public static final int md_stub_actionbuttons = 4051;
        @LayoutRes
        public static final int md_stub_progress = 4052;
        @LayoutRes
        public static final int md_stub_progress_indeterminate = 4053;
        @LayoutRes
        public static final int md_stub_progress_indeterminate_horizontal = 4054;
        @LayoutRes
        public static final int md_stub_titleframe = 4055;
        @LayoutRes
        public static final int md_stub_titleframe_lesspadding = 4056;
        @LayoutRes
        public static final int mtrl_alert_dialog = 4057;
        @LayoutRes
        public static final int mtrl_alert_dialog_actions = 4058;
        @LayoutRes
        public static final int mtrl_alert_dialog_title = 4059;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_item = 4060;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice = 4061;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice = 4062;
        @LayoutRes
        public static final int mtrl_calendar_day = 4063;
        @LayoutRes
        public static final int mtrl_calendar_day_of_week = 4064;
        @LayoutRes
        public static final int mtrl_calendar_days_of_week = 4065;
        @LayoutRes
        public static final int mtrl_calendar_horizontal = 4066;
        @LayoutRes
        public static final int mtrl_calendar_month = 4067;
        @LayoutRes
        public static final int mtrl_calendar_month_labeled = 4068;
        @LayoutRes
        public static final int mtrl_calendar_month_navigation = 4069;
        @LayoutRes
        public static final int mtrl_calendar_months = 4070;
        @LayoutRes
        public static final int mtrl_calendar_vertical = 4071;
        @LayoutRes
        public static final int mtrl_calendar_year = 4072;
        @LayoutRes
        public static final int mtrl_layout_snackbar = 4073;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include = 4074;
        @LayoutRes
        public static final int mtrl_picker_actions = 4075;
        @LayoutRes
        public static final int mtrl_picker_dialog = 4076;
        @LayoutRes
        public static final int mtrl_picker_fullscreen = 4077;
        @LayoutRes
        public static final int mtrl_picker_header_dialog = 4078;
        @LayoutRes
        public static final int mtrl_picker_header_fullscreen = 4079;
        @LayoutRes
        public static final int mtrl_picker_header_selection_text = 4080;
        @LayoutRes
        public static final int mtrl_picker_header_title_text = 4081;
        @LayoutRes
        public static final int mtrl_picker_header_toggle = 4082;
        @LayoutRes
        public static final int mtrl_picker_text_input_date = 4083;
        @LayoutRes
        public static final int mtrl_picker_text_input_date_range = 4084;
        @LayoutRes
        public static final int notification_action = 4085;
        @LayoutRes
        public static final int notification_action_tombstone = 4086;
        @LayoutRes
        public static final int notification_media_action = 4087;
        @LayoutRes
        public static final int notification_media_cancel_action = 4088;
        @LayoutRes
        public static final int notification_template_big_media = 4089;
        @LayoutRes
        public static final int notification_template_big_media_custom = 4090;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 4091;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 4092;
        @LayoutRes
        public static final int notification_template_custom_big = 4093;
        @LayoutRes
        public static final int notification_template_icon_group = 4094;
        @LayoutRes
        public static final int notification_template_lines = 4095;
        @LayoutRes
        public static final int notification_template_lines_media = 4096;
        @LayoutRes
        public static final int notification_template_media = 4097;
        @LayoutRes
        public static final int notification_template_media_custom = 4098;
        @LayoutRes
        public static final int notification_template_part_chronometer = 4099;
        @LayoutRes
        public static final int notification_template_part_time = 4100;
        @LayoutRes
        public static final int pager_light_light2 = 4101;
        @LayoutRes
        public static final int pager_light_setting = 4102;
        @LayoutRes
        public static final int pager_light_time = 4103;
        @LayoutRes
        public static final int permission_dialog_wait = 4104;
        @LayoutRes
        public static final int popupwindow = 4105;
        @LayoutRes
        public static final int public_activity_bg = 4106;
        @LayoutRes
        public static final int public_activity_web = 4107;
        @LayoutRes
        public static final int public_appcompat_activity = 4108;
        @LayoutRes
        public static final int public_az_list_item = 4109;
        @LayoutRes
        public static final int public_dialog_loading_with_nothing = 4110;
        @LayoutRes
        public static final int public_dialog_porgress = 4111;
        @LayoutRes
        public static final int public_include_title = 4112;
        @LayoutRes
        public static final int public_item_bottom_bar = 4113;
        @LayoutRes
        public static final int public_item_top_device = 4114;
        @LayoutRes
        public static final int public_layout_auto_edit_text = 4115;
        @LayoutRes
        public static final int public_layout_edit_text = 4116;
        @LayoutRes
        public static final int sd_fab_with_label_view = 4117;
        @LayoutRes
        public static final int select_dialog_item_material = 4118;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 4119;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 4120;
        @LayoutRes
        public static final int sig_activity_add_scene_kz = 4121;
        @LayoutRes
        public static final int sig_activity_detail_ld_power_setting = 4122;
        @LayoutRes
        public static final int sig_activity_detail_le_remote = 4123;
        @LayoutRes
        public static final int sig_activity_detail_other_setting = 4124;
        @LayoutRes
        public static final int sig_activity_detail_pair_setting = 4125;
        @LayoutRes
        public static final int sig_activity_detail_power_on_setting = 4126;
        @LayoutRes
        public static final int sig_activity_group_list = 4127;
        @LayoutRes
        public static final int sig_activity_light = 4128;
        @LayoutRes
        public static final int sig_activity_main = 4129;
        @LayoutRes
        public static final int sig_activity_ota_detail = 4130;
        @LayoutRes
        public static final int sig_activity_ota_firmware = 4131;
        @LayoutRes
        public static final int sig_activity_ota_scan = 4132;
        @LayoutRes
        public static final int sig_activity_room_detail = 4133;
        @LayoutRes
        public static final int sig_activity_select_devices = 4134;
        @LayoutRes
        public static final int sig_activity_select_devices_and_select_status = 4135;
        @LayoutRes
        public static final int sig_activity_special_new_scene = 4136;
        @LayoutRes
        public static final int sig_activity_special_new_scene_detail = 4137;
        @LayoutRes
        public static final int sig_item_app_new_speical_scene = 4138;
        @LayoutRes
        public static final int sig_item_base_device = 4139;
        @LayoutRes
        public static final int sig_item_common_group = 4140;
        @LayoutRes
        public static final int sig_item_new_special_scene_acion = 4141;
        @LayoutRes
        public static final int sig_item_tuya_scene = 4142;
        @LayoutRes
        public static final int sig_pager_add_sig_one = 4143;
        @LayoutRes
        public static final int sig_pager_provision_devices = 4144;
        @LayoutRes
        public static final int sig_pager_room = 4145;
        @LayoutRes
        public static final int sig_pager_scan_devices = 4146;
        @LayoutRes
        public static final int sig_scan_unprovision_device = 4147;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 4148;
        @LayoutRes
        public static final int test_action_chip = 4149;
        @LayoutRes
        public static final int test_chip_zero_corner_radius = 4150;
        @LayoutRes
        public static final int test_design_checkbox = 4151;
        @LayoutRes
        public static final int test_design_radiobutton = 4152;
        @LayoutRes
        public static final int test_reflow_chipgroup = 4153;
        @LayoutRes
        public static final int test_toolbar = 4154;
        @LayoutRes
        public static final int test_toolbar_custom_background = 4155;
        @LayoutRes
        public static final int test_toolbar_elevation = 4156;
        @LayoutRes
        public static final int test_toolbar_surface = 4157;
        @LayoutRes
        public static final int text_view_with_line_height_from_appearance = 4158;
        @LayoutRes
        public static final int text_view_with_line_height_from_layout = 4159;
        @LayoutRes
        public static final int text_view_with_line_height_from_style = 4160;
        @LayoutRes
        public static final int text_view_with_theme_line_height = 4161;
        @LayoutRes
        public static final int text_view_without_line_height = 4162;
        /**
         * This field and select_dialog_item_material hold different numbers even though both name
         * dialog-related layouts. Each field is a separate identifier, and reusing a value between
         * them would make the two indistinguishable.
         */
        @LayoutRes
        public static final int tooltip = 4163;
        @LayoutRes
        public static final int tuya_dialog_zgb = 4164;
        @LayoutRes
        public static final int tuya_layout_special_fun = 4165;
        @LayoutRes
        public static final int upush_bar_image_notification = 4166;
        /**
         * Last constant of the class, at 4167. A layout added after it would take 4168, which is
         * not used by any other nested class here.
         */
        @LayoutRes
        public static final int upush_notification = 4167;
    }
    /**
     * View id constants, numbered 2901 to 2923 in declaration order with no gaps. The entries
     * appear in sorted name order, with upper-case names before lower-case ones. Adding a field in
     * the middle means choosing a number not already taken here or in the other nested classes,
     * not renumbering the ones that follow.
     */
    

    /**
     * Integer resource constants, numbered 3891 to 3916 in declaration order. The range ends one
     * below the first layout value, so a new entry appended here would collide with layout unless
     * the numbering of one class moves.
     */
    

    /**
     * Layout resource constants, numbered 3917 to 4167 in declaration order and following directly
     * after the last integer value. Every entry uses the next number, so the 251 fields map
     * one-to-one onto that range.
     */
    
public static final class drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 2394;

    @DrawableRes
    public static final int abc_action_bar_item_background_material = 2395;

    @DrawableRes
    public static final int abc_btn_borderless_material = 2396;

    @DrawableRes
    public static final int abc_btn_check_material = 2397;

    @DrawableRes
    public static final int abc_btn_check_material_anim = 2398;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 2399;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 2400;

    @DrawableRes
    public static final int abc_btn_colored_material = 2401;

    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 2402;

    @DrawableRes
    public static final int abc_btn_radio_material = 2403;

    @DrawableRes
    public static final int abc_btn_radio_material_anim = 2404;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 2405;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 2406;

    @DrawableRes
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2407;

    @DrawableRes
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2408;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2409;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2410;

    @DrawableRes
    public static final int abc_cab_background_internal_bg = 2411;

    @DrawableRes
    public static final int abc_cab_background_top_material = 2412;

    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 2413;

    @DrawableRes
    public static final int abc_control_background_material = 2414;

    @DrawableRes
    public static final int abc_dialog_material_background = 2415;

    @DrawableRes
    public static final int abc_dialog_material_background_dark = 2416;

    @DrawableRes
    public static final int abc_dialog_material_background_light = 2417;

    @DrawableRes
    public static final int abc_edit_text_material = 2418;

    @DrawableRes
    public static final int abc_ic_ab_back_material = 2419;

    @DrawableRes
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2420;

    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 2421;

    @DrawableRes
    public static final int abc_ic_clear_material = 2422;

    @DrawableRes
    public static final int abc_ic_clear_mtrl_alpha = 2423;

    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2424;

    @DrawableRes
    public static final int abc_ic_go_search_api_material = 2425;

    @DrawableRes
    public static final int abc_ic_go_search_api_mtrl_alpha = 2426;

    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2427;

    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 2428;

    @DrawableRes
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2429;

    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 2430;

    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2431;

    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2432;

    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 2433;

    @DrawableRes
    public static final int abc_ic_search_api_material = 2434;

    @DrawableRes
    public static final int abc_ic_search_api_mtrl_alpha = 2435;

    @DrawableRes
    public static final int abc_ic_star_black_16dp = 2436;

    @DrawableRes
    public static final int abc_ic_star_black_36dp = 2437;

    @DrawableRes
    public static final int abc_ic_star_black_48dp = 2438;

    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 2439;

    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 2440;

    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 2441;

    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 2442;

    @DrawableRes
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2443;

    @DrawableRes
    public static final int abc_item_background_holo_dark = 2444;

    @DrawableRes
    public static final int abc_item_background_holo_light = 2445;

    @DrawableRes
    public static final int abc_list_divider_material = 2446;

    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 2447;

    @DrawableRes
    public static final int abc_list_focused_holo = 2448;

    @DrawableRes
    public static final int abc_list_longpressed_holo = 2449;

    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 2450;

    @DrawableRes
    public static final int abc_list_pressed_holo_light = 2451;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 2452;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 2453;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 2454;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 2455;

    @DrawableRes
    public static final int abc_list_selector_holo_dark = 2456;

    @DrawableRes
    public static final int abc_list_selector_holo_light = 2457;

    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2458;

    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 2459;

    @DrawableRes
    public static final int abc_ratingbar_full_material = 2460;

    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 2461;

    @DrawableRes
    public static final int abc_ratingbar_material = 2462;

    @DrawableRes
    public static final int abc_ratingbar_small_material = 2463;

    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 2464;

    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2465;

    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2466;

    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 2467;

    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 2468;

    @DrawableRes
    public static final int abc_seekbar_thumb_material = 2469;

    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 2470;

    @DrawableRes
    public static final int abc_seekbar_track_material = 2471;

    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 2472;

    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 2473;

    @DrawableRes
    public static final int abc_switch_thumb_material = 2474;

    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 2475;

    @DrawableRes
    public static final int abc_tab_indicator_material = 2476;

    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 2477;

    @DrawableRes
    public static final int abc_text_cursor_material = 2478;

    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_dark = 2479;

    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_light = 2480;

    /**
     * This is the top of the drawable run. Any new drawable constant must not reuse 2394 through
     * 2481 or any value in the id run, because two names with one value could not be told apart by
     * a switch or lookup keyed on the int.
     */
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_dark = 2481;
  }
  /**
   * Drawable constants are numbered consecutively in name order, from 2394 up to 2481. That is
   * 2481 - 2394 + 1 = 88 values for 88 fields, with no gaps or repeats. Adding or renaming an
   * entry while keeping that run means shifting every number after it, and each caller that
   * inlined an old number keeps that number until it is rebuilt.
   */
  

  /**
   * Id constants form a second consecutive run, from 3660 up to 3890. That is 3890 - 3660 + 1 =
   * 231 values for 231 fields. It does not overlap the drawable run, which ends at 2481, so a
   * single int here maps to exactly one name across both nested classes.
   */
  
public static final class attr {
        /**
         * The AttrRes annotation tells Android lint that the int is an attribute resource
         * reference. Lint can then flag it when it is passed where another resource kind is
         * expected, or when an unrelated int is passed where an attribute is expected. The
         * compiler itself does not enforce this, because to Java each field is a plain int.
         */
        @androidx.annotation.AttrRes
        public static final int buttonTint = 190;
        @androidx.annotation.AttrRes
        public static final int buttonTintMode = 191;
        @androidx.annotation.AttrRes
        public static final int calendar_content_view_id = 192;
        @androidx.annotation.AttrRes
        public static final int calendar_height = 193;
        @androidx.annotation.AttrRes
        public static final int calendar_match_parent = 194;
        @androidx.annotation.AttrRes
        public static final int calendar_padding = 195;
        @androidx.annotation.AttrRes
        public static final int calendar_show_mode = 196;
        @androidx.annotation.AttrRes
        public static final int canLoop = 197;
        @androidx.annotation.AttrRes
        public static final int cardBackgroundColor = 198;
        @androidx.annotation.AttrRes
        public static final int cardCornerRadius = 199;
        @androidx.annotation.AttrRes
        public static final int cardElevation = 200;
        @androidx.annotation.AttrRes
        public static final int cardForegroundColor = 201;
        @androidx.annotation.AttrRes
        public static final int cardMaxElevation = 202;
        @androidx.annotation.AttrRes
        public static final int cardPreventCornerOverlap = 203;
        @androidx.annotation.AttrRes
        public static final int cardUseCompatPadding = 204;
        @androidx.annotation.AttrRes
        public static final int cardViewStyle = 205;
        @androidx.annotation.AttrRes
        public static final int center_line_color = 206;
        /**
         * The cfl_ names run from 207 to 211 and come after center_line_color (206) because f
         * sorts after e. They come before chainUseRtl (212) because l sorts before h is false and
         * f sorts before h, so cf comes ahead of ch.
         */
        @androidx.annotation.AttrRes
        public static final int cfl_border = 207;
        @androidx.annotation.AttrRes
        public static final int cfl_border_width = 208;
        @androidx.annotation.AttrRes
        public static final int cfl_progress = 209;
        @androidx.annotation.AttrRes
        public static final int cfl_wave_amplitude = 210;
        @androidx.annotation.AttrRes
        public static final int cfl_wave_color = 211;
        @androidx.annotation.AttrRes
        public static final int chainUseRtl = 212;
        @androidx.annotation.AttrRes
        public static final int checkboxStyle = 213;
        @androidx.annotation.AttrRes
        public static final int checkedButton = 214;
        @androidx.annotation.AttrRes
        public static final int checkedChip = 215;
        @androidx.annotation.AttrRes
        public static final int checkedIcon = 216;
        @androidx.annotation.AttrRes
        public static final int checkedIconEnabled = 217;
        @androidx.annotation.AttrRes
        public static final int checkedIconMargin = 218;
        @androidx.annotation.AttrRes
        public static final int checkedIconSize = 219;
        @androidx.annotation.AttrRes
        public static final int checkedIconTint = 220;
        @androidx.annotation.AttrRes
        public static final int checkedIconVisible = 221;
        @androidx.annotation.AttrRes
        public static final int checkedTextViewStyle = 222;
        @androidx.annotation.AttrRes
        public static final int chipBackgroundColor = 223;
        @androidx.annotation.AttrRes
        public static final int chipCornerRadius = 224;
        @androidx.annotation.AttrRes
        public static final int chipEndPadding = 225;
        @androidx.annotation.AttrRes
        public static final int chipGroupStyle = 226;
        @androidx.annotation.AttrRes
        public static final int chipIcon = 227;
        @androidx.annotation.AttrRes
        public static final int chipIconEnabled = 228;
        @androidx.annotation.AttrRes
        public static final int chipIconSize = 229;
        @androidx.annotation.AttrRes
        public static final int chipIconTint = 230;
        @androidx.annotation.AttrRes
        public static final int chipIconVisible = 231;
        @androidx.annotation.AttrRes
        public static final int chipMinHeight = 232;
        @androidx.annotation.AttrRes
        public static final int chipMinTouchTargetSize = 233;
        @androidx.annotation.AttrRes
        public static final int chipSpacing = 234;
        @androidx.annotation.AttrRes
        public static final int chipSpacingHorizontal = 235;
        @androidx.annotation.AttrRes
        public static final int chipSpacingVertical = 236;
        @androidx.annotation.AttrRes
        public static final int chipStandaloneStyle = 237;
        @androidx.annotation.AttrRes
        public static final int chipStartPadding = 238;
        @androidx.annotation.AttrRes
        public static final int chipStrokeColor = 239;
        @androidx.annotation.AttrRes
        public static final int chipStrokeWidth = 240;
        @androidx.annotation.AttrRes
        public static final int chipStyle = 241;
        @androidx.annotation.AttrRes
        public static final int chipSurfaceColor = 242;
        @androidx.annotation.AttrRes
        public static final int circleRadius = 243;
        @androidx.annotation.AttrRes
        public static final int circularProgressIndicatorStyle = 244;
        /**
         * The civ_ names run from 245 to 248 and follow circularProgressIndicatorStyle (244). At
         * the third character, v sorts after r.
         */
        @androidx.annotation.AttrRes
        public static final int civ_border_color = 245;
        @androidx.annotation.AttrRes
        public static final int civ_border_overlay = 246;
        @androidx.annotation.AttrRes
        public static final int civ_border_width = 247;
        @androidx.annotation.AttrRes
        public static final int civ_circle_background_color = 248;
        @androidx.annotation.AttrRes
        public static final int clickAction = 249;
        @androidx.annotation.AttrRes
        public static final int clickable_overlay = 250;
        @androidx.annotation.AttrRes
        public static final int clockFaceBackgroundColor = 251;
        @androidx.annotation.AttrRes
        public static final int clockHandColor = 252;
        @androidx.annotation.AttrRes
        public static final int clockIcon = 253;
        @androidx.annotation.AttrRes
        public static final int clockNumberTextColor = 254;
        @androidx.annotation.AttrRes
        public static final int closeIcon = 255;
        @androidx.annotation.AttrRes
        public static final int closeIconEnabled = 256;
        @androidx.annotation.AttrRes
        public static final int closeIconEndPadding = 257;
        @androidx.annotation.AttrRes
        public static final int closeIconSize = 258;
        @androidx.annotation.AttrRes
        public static final int closeIconStartPadding = 259;
        @androidx.annotation.AttrRes
        public static final int closeIconTint = 260;
        @androidx.annotation.AttrRes
        public static final int closeIconVisible = 261;
        @androidx.annotation.AttrRes
        public static final int closeItemLayout = 262;
        @androidx.annotation.AttrRes
        public static final int collapseContentDescription = 263;
        @androidx.annotation.AttrRes
        public static final int collapseIcon = 264;
        @androidx.annotation.AttrRes
        public static final int collapsedSize = 265;
        @androidx.annotation.AttrRes
        public static final int collapsedTitleGravity = 266;
        @androidx.annotation.AttrRes
        public static final int collapsedTitleTextAppearance = 267;
        @androidx.annotation.AttrRes
        public static final int collapsingToolbarLayoutStyle = 268;
        /**
         * The bare name color sorts before colorAccent because a name that is a prefix of another
         * comes first. That gives color 269 and colorAccent 270.
         */
        @androidx.annotation.AttrRes
        public static final int color = 269;
        @androidx.annotation.AttrRes
        public static final int colorAccent = 270;
        @androidx.annotation.AttrRes
        public static final int colorBackgroundFloating = 271;
        @androidx.annotation.AttrRes
        public static final int colorButtonNormal = 272;
        @androidx.annotation.AttrRes
        public static final int colorControlActivated = 273;
        @androidx.annotation.AttrRes
        public static final int colorControlHighlight = 274;
        @androidx.annotation.AttrRes
        public static final int colorControlNormal = 275;
        @androidx.annotation.AttrRes
        public static final int colorError = 276;
        @androidx.annotation.AttrRes
        public static final int colorOnBackground = 277;
        @androidx.annotation.AttrRes
        public static final int colorOnError = 278;
        @androidx.annotation.AttrRes
        public static final int colorOnPrimary = 279;
        @androidx.annotation.AttrRes
        public static final int colorOnPrimarySurface = 280;
        @androidx.annotation.AttrRes
        public static final int colorOnSecondary = 281;
        @androidx.annotation.AttrRes
        public static final int colorOnSurface = 282;
        @androidx.annotation.AttrRes
        public static final int colorPrimary = 283;
        @androidx.annotation.AttrRes
        public static final int colorPrimaryDark = 284;
        @androidx.annotation.AttrRes
        public static final int colorPrimarySurface = 285;
        @androidx.annotation.AttrRes
        public static final int colorPrimaryVariant = 286;
        @androidx.annotation.AttrRes
        public static final int colorSecondary = 287;
        @androidx.annotation.AttrRes
        public static final int colorSecondaryVariant = 288;
        @androidx.annotation.AttrRes
        public static final int colorSurface = 289;
        @androidx.annotation.AttrRes
        public static final int colorSwitchThumbNormal = 290;
        /**
         * color_center_halo_radius follows colorSwitchThumbNormal (290) and takes 291. The
         * underscore sorts after every uppercase letter, so the names with an underscore after
         * color come after all the camel-case ones.
         */
        @androidx.annotation.AttrRes
        public static final int color_center_halo_radius = 291;
        @androidx.annotation.AttrRes
        public static final int color_center_radius = 292;
        @androidx.annotation.AttrRes
        public static final int color_pointer_halo_radius = 293;
        @androidx.annotation.AttrRes
        public static final int color_pointer_radius = 294;
        @androidx.annotation.AttrRes
        public static final int color_wheel_radius = 295;
        @androidx.annotation.AttrRes
        public static final int color_wheel_thickness = 296;
        @androidx.annotation.AttrRes
        public static final int commitIcon = 297;
        @androidx.annotation.AttrRes
        public static final int constraintSet = 298;
        @androidx.annotation.AttrRes
        public static final int constraintSetEnd = 299;
        @androidx.annotation.AttrRes
        public static final int constraintSetStart = 300;
        @androidx.annotation.AttrRes
        public static final int constraint_referenced_ids = 301;
        @androidx.annotation.AttrRes
        public static final int constraints = 302;
        @androidx.annotation.AttrRes
        public static final int content = 303;
        @androidx.annotation.AttrRes
        public static final int contentDescription = 304;
        @androidx.annotation.AttrRes
        public static final int contentInsetEnd = 305;
        @androidx.annotation.AttrRes
        public static final int contentInsetEndWithActions = 306;
        @androidx.annotation.AttrRes
        public static final int contentInsetLeft = 307;
        @androidx.annotation.AttrRes
        public static final int contentInsetRight = 308;
        @androidx.annotation.AttrRes
        public static final int contentInsetStart = 309;
        @androidx.annotation.AttrRes
        public static final int contentInsetStartWithNavigation = 310;
        @androidx.annotation.AttrRes
        public static final int contentPadding = 311;
        @androidx.annotation.AttrRes
        public static final int contentPaddingBottom = 312;
        @androidx.annotation.AttrRes
        public static final int contentPaddingEnd = 313;
        @androidx.annotation.AttrRes
        public static final int contentPaddingLeft = 314;
        @androidx.annotation.AttrRes
        public static final int contentPaddingRight = 315;
        @androidx.annotation.AttrRes
        public static final int contentPaddingStart = 316;
        @androidx.annotation.AttrRes
        public static final int contentPaddingTop = 317;
        @androidx.annotation.AttrRes
        public static final int contentScrim = 318;
        @androidx.annotation.AttrRes
        public static final int contrast = 319;
        @androidx.annotation.AttrRes
        public static final int controlBackground = 320;
        @androidx.annotation.AttrRes
        public static final int coordinatorLayoutStyle = 321;
        @androidx.annotation.AttrRes
        public static final int cornerFamily = 322;
        @androidx.annotation.AttrRes
        public static final int cornerFamilyBottomLeft = 323;
        @androidx.annotation.AttrRes
        public static final int cornerFamilyBottomRight = 324;
        @androidx.annotation.AttrRes
        public static final int cornerFamilyTopLeft = 325;
        @androidx.annotation.AttrRes
        public static final int cornerFamilyTopRight = 326;
        @androidx.annotation.AttrRes
        public static final int cornerRadius = 327;
        @androidx.annotation.AttrRes
        public static final int cornerSize = 328;
        @androidx.annotation.AttrRes
        public static final int cornerSizeBottomLeft = 329;
        @androidx.annotation.AttrRes
        public static final int cornerSizeBottomRight = 330;
        @androidx.annotation.AttrRes
        public static final int cornerSizeTopLeft = 331;
        @androidx.annotation.AttrRes
        public static final int cornerSizeTopRight = 332;
        @androidx.annotation.AttrRes
        public static final int counterEnabled = 333;
        @androidx.annotation.AttrRes
        public static final int counterMaxLength = 334;
        @androidx.annotation.AttrRes
        public static final int counterOverflowTextAppearance = 335;
        @androidx.annotation.AttrRes
        public static final int counterOverflowTextColor = 336;
        @androidx.annotation.AttrRes
        public static final int counterTextAppearance = 337;
        @androidx.annotation.AttrRes
        public static final int counterTextColor = 338;
        @androidx.annotation.AttrRes
        public static final int cover_color = 339;
        @androidx.annotation.AttrRes
        public static final int crossfade = 340;
        @androidx.annotation.AttrRes
        public static final int currentState = 341;
        @androidx.annotation.AttrRes
        public static final int current_day_lunar_text_color = 342;
        /**
         * current_day_text_color (343) sits after current_day_lunar_text_color (342) because l
         * comes before t. The whole current_ group follows currentState (341) because uppercase S
         * sorts before the underscore.
         */
        @androidx.annotation.AttrRes
        public static final int current_day_text_color = 343;
        @androidx.annotation.AttrRes
        public static final int current_month_lunar_text_color = 344;
        @androidx.annotation.AttrRes
        public static final int current_month_text_color = 345;
        @androidx.annotation.AttrRes
        public static final int curveFit = 346;
        /**
         * The custom names run from customBoolean at 347 to customStringValue at 355. They come
         * after curveFit at 346 because cur sorts before cus.
         */
        @androidx.annotation.AttrRes
        public static final int customBoolean = 347;
        @androidx.annotation.AttrRes
        public static final int customColorDrawableValue = 348;
        @androidx.annotation.AttrRes
        public static final int customColorValue = 349;
        @androidx.annotation.AttrRes
        public static final int customDimension = 350;
        @androidx.annotation.AttrRes
        public static final int customFloatValue = 351;
        @androidx.annotation.AttrRes
        public static final int customIntegerValue = 352;
        @androidx.annotation.AttrRes
        public static final int customNavigationLayout = 353;
        @androidx.annotation.AttrRes
        public static final int customPixelDimension = 354;
        @androidx.annotation.AttrRes
        public static final int customStringValue = 355;
        @androidx.annotation.AttrRes
        public static final int dayInvalidStyle = 356;
        @androidx.annotation.AttrRes
        public static final int daySelectedStyle = 357;
        @androidx.annotation.AttrRes
        public static final int dayStyle = 358;
        @androidx.annotation.AttrRes
        public static final int dayTodayStyle = 359;
        /**
         * day_text_size takes 360, right after dayTodayStyle at 359. This is the same rule as
         * elsewhere: the uppercase T of dayToday sorts ahead of the underscore.
         */
        @androidx.annotation.AttrRes
        public static final int day_text_size = 360;
        @androidx.annotation.AttrRes
        public static final int defaultDuration = 361;
        @androidx.annotation.AttrRes
        public static final int defaultQueryHint = 362;
        @androidx.annotation.AttrRes
        public static final int defaultState = 363;
        /**
         * default_status (364) comes after defaultState (363) for the same reason. The two differ
         * first at the eighth character, S versus the underscore.
         */
        @androidx.annotation.AttrRes
        public static final int default_status = 364;
        @androidx.annotation.AttrRes
        public static final int deltaPolarAngle = 365;
        @androidx.annotation.AttrRes
        public static final int deltaPolarRadius = 366;
        @androidx.annotation.AttrRes
        public static final int deriveConstraintsFrom = 367;
        @androidx.annotation.AttrRes
        public static final int dialogCornerRadius = 368;
        @androidx.annotation.AttrRes
        public static final int dialogPreferredPadding = 369;
        @androidx.annotation.AttrRes
        public static final int dialogTheme = 370;
        @androidx.annotation.AttrRes
        public static final int displayOptions = 371;
        @androidx.annotation.AttrRes
        public static final int divider = 372;
        @androidx.annotation.AttrRes
        public static final int dividerHorizontal = 373;
        @androidx.annotation.AttrRes
        public static final int dividerPadding = 374;
        @androidx.annotation.AttrRes
        public static final int dividerVertical = 375;
        @androidx.annotation.AttrRes
        public static final int dragDirection = 376;
        @androidx.annotation.AttrRes
        public static final int dragScale = 377;
        @androidx.annotation.AttrRes
        public static final int dragThreshold = 378;
        @androidx.annotation.AttrRes
        public static final int drawPath = 379;
        @androidx.annotation.AttrRes
        public static final int drawableBottomCompat = 380;
        @androidx.annotation.AttrRes
        public static final int drawableBottomHeight = 381;
        @androidx.annotation.AttrRes
        public static final int drawableBottomWidth = 382;
        @androidx.annotation.AttrRes
        public static final int drawableEndCompat = 383;
        @androidx.annotation.AttrRes
        public static final int drawableLeftCompat = 384;
        @androidx.annotation.AttrRes
        public static final int drawableLeftHeight = 385;
        @androidx.annotation.AttrRes
        public static final int drawableLeftWidth = 386;
        @androidx.annotation.AttrRes
        public static final int drawableRightCompat = 387;
        @androidx.annotation.AttrRes
        public static final int drawableRightHeight = 388;
        @androidx.annotation.AttrRes
        public static final int drawableRightWidth = 389;
        @androidx.annotation.AttrRes
        public static final int drawableSize = 390;
        @androidx.annotation.AttrRes
        public static final int drawableStartCompat = 391;
        @androidx.annotation.AttrRes
        public static final int drawableTint = 392;
        @androidx.annotation.AttrRes
        public static final int drawableTintMode = 393;
        @androidx.annotation.AttrRes
        public static final int drawableTopCompat = 394;
        @androidx.annotation.AttrRes
        public static final int drawableTopHeight = 395;
        @androidx.annotation.AttrRes
        public static final int drawableTopWidth = 396;
        @androidx.annotation.AttrRes
        public static final int drawerArrowStyle = 397;
        @androidx.annotation.AttrRes
        public static final int dropDownListViewStyle = 398;
        /**
         * dropdownListPreferredItemHeight (399) follows dropDownListViewStyle (398). At the fifth
         * character, uppercase D sorts before lowercase d, whatever the rest of the name is.
         */
        @androidx.annotation.AttrRes
        public static final int dropdownListPreferredItemHeight = 399;
        @androidx.annotation.AttrRes
        public static final int duration = 400;
        @androidx.annotation.AttrRes
        public static final int editTextBackground = 401;
        @androidx.annotation.AttrRes
        public static final int editTextColor = 402;
        @androidx.annotation.AttrRes
        public static final int editTextStyle = 403;
        @androidx.annotation.AttrRes
        public static final int elevation = 404;
        @androidx.annotation.AttrRes
        public static final int elevationOverlayColor = 405;
        @androidx.annotation.AttrRes
        public static final int elevationOverlayEnabled = 406;
        @androidx.annotation.AttrRes
        public static final int emptyVisibility = 407;
        @androidx.annotation.AttrRes
        public static final int endIconCheckable = 408;
        @androidx.annotation.AttrRes
        public static final int endIconContentDescription = 409;
        @androidx.annotation.AttrRes
        public static final int endIconDrawable = 410;
        @androidx.annotation.AttrRes
        public static final int endIconMode = 411;
        @androidx.annotation.AttrRes
        public static final int endIconTint = 412;
        @androidx.annotation.AttrRes
        public static final int endIconTintMode = 413;
        @androidx.annotation.AttrRes
        public static final int enforceMaterialTheme = 414;
        @androidx.annotation.AttrRes
        public static final int enforceTextAppearance = 415;
        @androidx.annotation.AttrRes
        public static final int ensureMinTouchTargetSize = 416;
        @androidx.annotation.AttrRes
        public static final int errorContentDescription = 417;
        @androidx.annotation.AttrRes
        public static final int errorEnabled = 418;
        @androidx.annotation.AttrRes
        public static final int errorIconDrawable = 419;
        @androidx.annotation.AttrRes
        public static final int errorIconTint = 420;
        @androidx.annotation.AttrRes
        public static final int errorIconTintMode = 421;
        @androidx.annotation.AttrRes
        public static final int errorTextAppearance = 422;
        @androidx.annotation.AttrRes
        public static final int errorTextColor = 423;
        @androidx.annotation.AttrRes
        public static final int expandActivityOverflowButtonDrawable = 424;
        @androidx.annotation.AttrRes
        public static final int expanded = 425;
        @androidx.annotation.AttrRes
        public static final int expandedHintEnabled = 426;
        @androidx.annotation.AttrRes
        public static final int expandedTitleGravity = 427;
        @androidx.annotation.AttrRes
        public static final int expandedTitleMargin = 428;
        @androidx.annotation.AttrRes
        public static final int expandedTitleMarginBottom = 429;
        @androidx.annotation.AttrRes
        public static final int expandedTitleMarginEnd = 430;
        @androidx.annotation.AttrRes
        public static final int expandedTitleMarginStart = 431;
        @androidx.annotation.AttrRes
        public static final int expandedTitleMarginTop = 432;
        @androidx.annotation.AttrRes
        public static final int expandedTitleTextAppearance = 433;
        @androidx.annotation.AttrRes
        public static final int extendMotionSpec = 434;
        @androidx.annotation.AttrRes
        public static final int extendedFloatingActionButtonStyle = 435;
        @androidx.annotation.AttrRes
        public static final int fabAlignmentMode = 436;
        @androidx.annotation.AttrRes
        public static final int fabAnimationMode = 437;
        @androidx.annotation.AttrRes
        public static final int fabBackgroundColor = 438;
        @androidx.annotation.AttrRes
        public static final int fabCradleMargin = 439;
        @androidx.annotation.AttrRes
        public static final int fabCradleRoundedCornerRadius = 440;
        @androidx.annotation.AttrRes
        public static final int fabCradleVerticalOffset = 441;
        @androidx.annotation.AttrRes
        public static final int fabCustomSize = 442;
        @androidx.annotation.AttrRes
        public static final int fabLabel = 443;
        @androidx.annotation.AttrRes
        public static final int fabLabelBackgroundColor = 444;
        @androidx.annotation.AttrRes
        public static final int fabLabelClickable = 445;
        @androidx.annotation.AttrRes
        public static final int fabLabelColor = 446;
        @androidx.annotation.AttrRes
        public static final int fabSize = 447;
        @androidx.annotation.AttrRes
        public static final int fastScrollEnabled = 448;
        @androidx.annotation.AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 449;
        @androidx.annotation.AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 450;
        @androidx.annotation.AttrRes
        public static final int fastScrollVerticalThumbDrawable = 451;
        @androidx.annotation.AttrRes
        public static final int fastScrollVerticalTrackDrawable = 452;
        @androidx.annotation.AttrRes
        public static final int firstBaselineToTopHeight = 453;
        @androidx.annotation.AttrRes
        public static final int floatingActionButtonStyle = 454;
        /**
         * The flow_ names run unbroken from 455 to 473, nineteen in all. They sit between
         * floatingActionButtonStyle (454) and font (474) because flow sorts after floa and before
         * fon.
         */
        @androidx.annotation.AttrRes
        public static final int flow_firstHorizontalBias = 455;
        @androidx.annotation.AttrRes
        public static final int flow_firstHorizontalStyle = 456;
        @androidx.annotation.AttrRes
        public static final int flow_firstVerticalBias = 457;
        @androidx.annotation.AttrRes
        public static final int flow_firstVerticalStyle = 458;
        @androidx.annotation.AttrRes
        public static final int flow_horizontalAlign = 459;
        @androidx.annotation.AttrRes
        public static final int flow_horizontalBias = 460;
        @androidx.annotation.AttrRes
        public static final int flow_horizontalGap = 461;
        @androidx.annotation.AttrRes
        public static final int flow_horizontalStyle = 462;
        @androidx.annotation.AttrRes
        public static final int flow_lastHorizontalBias = 463;
        @androidx.annotation.AttrRes
        public static final int flow_lastHorizontalStyle = 464;
        @androidx.annotation.AttrRes
        public static final int flow_lastVerticalBias = 465;
        @androidx.annotation.AttrRes
        public static final int flow_lastVerticalStyle = 466;
        @androidx.annotation.AttrRes
        public static final int flow_maxElementsWrap = 467;
        @androidx.annotation.AttrRes
        public static final int flow_padding = 468;
        @androidx.annotation.AttrRes
        public static final int flow_verticalAlign = 469;
        @androidx.annotation.AttrRes
        public static final int flow_verticalBias = 470;
        @androidx.annotation.AttrRes
        public static final int flow_verticalGap = 471;
        @androidx.annotation.AttrRes
        public static final int flow_verticalStyle = 472;
        @androidx.annotation.AttrRes
        public static final int flow_wrapMode = 473;
        @androidx.annotation.AttrRes
        public static final int font = 474;
        @androidx.annotation.AttrRes
        public static final int fontFamily = 475;
        @androidx.annotation.AttrRes
        public static final int fontProviderAuthority = 476;
        @androidx.annotation.AttrRes
        public static final int fontProviderCerts = 477;
        @androidx.annotation.AttrRes
        public static final int fontProviderFetchStrategy = 478;
        @androidx.annotation.AttrRes
        public static final int fontProviderFetchTimeout = 479;
        @androidx.annotation.AttrRes
        public static final int fontProviderPackage = 480;
        @androidx.annotation.AttrRes
        public static final int fontProviderQuery = 481;
        @androidx.annotation.AttrRes
        public static final int fontStyle = 482;
        @androidx.annotation.AttrRes
        public static final int fontVariationSettings = 483;
        @androidx.annotation.AttrRes
        public static final int fontWeight = 484;
        @androidx.annotation.AttrRes
        public static final int foregroundInsidePadding = 485;
        @androidx.annotation.AttrRes
        public static final int framePosition = 486;
        @androidx.annotation.AttrRes
        public static final int gapBetweenBars = 487;
        @androidx.annotation.AttrRes
        public static final int gestureInsetBottomIgnored = 488;
        @androidx.annotation.AttrRes
        public static final int gesture_mode = 489;
        @androidx.annotation.AttrRes
        public static final int goIcon = 490;
        /**
         * The gv_ names run unbroken from 491 to 502, twelve in all. They follow goIcon (490) and
         * come before haloColor (503).
         */
        @androidx.annotation.AttrRes
        public static final int gv_currentValue = 491;
        @androidx.annotation.AttrRes
        public static final int gv_gradationGap = 492;
        @androidx.annotation.AttrRes
        public static final int gv_gradationNumberGap = 493;
        @androidx.annotation.AttrRes
        public static final int gv_gradationUnit = 494;
        @androidx.annotation.AttrRes
        public static final int gv_indicatorLineLen = 495;
        @androidx.annotation.AttrRes
        public static final int gv_longGradationLen = 496;
        @androidx.annotation.AttrRes
        public static final int gv_longLineWidth = 497;
        @androidx.annotation.AttrRes
        public static final int gv_maxValue = 498;
        @androidx.annotation.AttrRes
        public static final int gv_minValue = 499;
        @androidx.annotation.AttrRes
        public static final int gv_numberPerCount = 500;
        @androidx.annotation.AttrRes
        public static final int gv_shortGradationLen = 501;
        @androidx.annotation.AttrRes
        public static final int gv_shortLineWidth = 502;
        @androidx.annotation.AttrRes
        public static final int haloColor = 503;
        @androidx.annotation.AttrRes
        public static final int haloRadius = 504;
        @androidx.annotation.AttrRes
        public static final int handle_bar_color = 505;
        @androidx.annotation.AttrRes
        public static final int headerLayout = 506;
        @androidx.annotation.AttrRes
        public static final int height = 507;
        @androidx.annotation.AttrRes
        public static final int helperText = 508;
        @androidx.annotation.AttrRes
        public static final int helperTextEnabled = 509;
        @androidx.annotation.AttrRes
        public static final int helperTextTextAppearance = 510;
        @androidx.annotation.AttrRes
        public static final int helperTextTextColor = 511;
        @androidx.annotation.AttrRes
        public static final int hideAnimationBehavior = 512;
        @androidx.annotation.AttrRes
        public static final int hideMotionSpec = 513;
        @androidx.annotation.AttrRes
        public static final int hideOnContentScroll = 514;
        @androidx.annotation.AttrRes
        public static final int hideOnScroll = 515;
        @androidx.annotation.AttrRes
        public static final int hintAnimationEnabled = 516;
        @androidx.annotation.AttrRes
        public static final int hintEnabled = 517;
        @androidx.annotation.AttrRes
        public static final int hintTextAppearance = 518;
        @androidx.annotation.AttrRes
        public static final int hintTextColor = 519;
        /**
         * The hl_ names run unbroken from 520 to 537, eighteen in all. They fall between
         * hintTextColor (519) and homeAsUpIndicator (538) because hl sorts after hi and before ho.
         */
        @androidx.annotation.AttrRes
        public static final int hl_bottomShow = 520;
        /**
         * hl_cornerRadius (521) comes before its four corner variants because it is a prefix of
         * each of them. The variants then order by the text after the shared part.
         */
        @androidx.annotation.AttrRes
        public static final int hl_cornerRadius = 521;
        @androidx.annotation.AttrRes
        public static final int hl_cornerRadius_leftBottom = 522;
        @androidx.annotation.AttrRes
        public static final int hl_cornerRadius_leftTop = 523;
        @androidx.annotation.AttrRes
        public static final int hl_cornerRadius_rightBottom = 524;
        /**
         * hl_cornerRadius_rigthTop takes 525, after hl_cornerRadius_rightBottom at 524. Its place
         * comes from comparing the names exactly as spelled: the fourth letters of the last part
         * are h and t, and h sorts first.
         */
        @androidx.annotation.AttrRes
        public static final int hl_cornerRadius_rigthTop = 525;
        @androidx.annotation.AttrRes
        public static final int hl_dx = 526;
        @androidx.annotation.AttrRes
        public static final int hl_dy = 527;
        @androidx.annotation.AttrRes
        public static final int hl_isShowShadow = 528;
        @androidx.annotation.AttrRes
        public static final int hl_isSym = 529;
        @androidx.annotation.AttrRes
        public static final int hl_leftShow = 530;
        @androidx.annotation.AttrRes
        public static final int hl_rightShow = 531;
        @androidx.annotation.AttrRes
        public static final int hl_selectorMode = 532;
        @androidx.annotation.AttrRes
        public static final int hl_shadowBackColor = 533;
        @androidx.annotation.AttrRes
        public static final int hl_shadowBackColorClicked = 534;
        @androidx.annotation.AttrRes
        public static final int hl_shadowColor = 535;
        @androidx.annotation.AttrRes
        public static final int hl_shadowLimit = 536;
        @androidx.annotation.AttrRes
        public static final int hl_topShow = 537;
        /**
         * homeAsUpIndicator is the last entry, at 538. Any name that sorts after it would take 539
         * and extend the run without renumbering anything above.
         */
        @androidx.annotation.AttrRes
        public static final int homeAsUpIndicator = 538;
            @AttrRes
        public static final int srlHeaderHeight = 1203;

        @AttrRes
        public static final int srlHeaderInsetStart = 1204;

        @AttrRes
        public static final int srlHeaderMaxDragRate = 1205;

        @AttrRes
        public static final int srlHeaderTranslationViewId = 1206;

        @AttrRes
        public static final int srlHeaderTriggerRate = 1207;

        @AttrRes
        public static final int srlMaxRage = 1208;

        @AttrRes
        public static final int srlNormalColor = 1209;

        @AttrRes
        public static final int srlPrimaryColor = 1210;

        @AttrRes
        public static final int srlReboundDuration = 1211;

        @AttrRes
        public static final int srlRefreshRage = 1212;

        @AttrRes
        public static final int srlTextFailed = 1213;

        @AttrRes
        public static final int srlTextFinish = 1214;

        @AttrRes
        public static final int srlTextLoading = 1215;

        @AttrRes
        public static final int srlTextNothing = 1216;

        @AttrRes
        public static final int srlTextPulling = 1217;

        @AttrRes
        public static final int srlTextRefreshing = 1218;

        @AttrRes
        public static final int srlTextRelease = 1219;

        @AttrRes
        public static final int srlTextSecondary = 1220;

        @AttrRes
        public static final int srlTextSizeTime = 1221;

        @AttrRes
        public static final int srlTextSizeTitle = 1222;

        @AttrRes
        public static final int srlTextTimeMarginTop = 1223;

        @AttrRes
        public static final int srlTextUpdate = 1224;

        /**
         * Order follows the whole name rather than a shared prefix. stackFromEnd follows
         * srlTextUpdate because 'r' comes before 't', so the srl entries end just above at 1224.
         */
        @AttrRes
        public static final int stackFromEnd = 1225;

        @AttrRes
        public static final int staggered = 1226;

        @AttrRes
        public static final int startIconCheckable = 1227;

        @AttrRes
        public static final int startIconContentDescription = 1228;

        @AttrRes
        public static final int startIconDrawable = 1229;

        @AttrRes
        public static final int startIconTint = 1230;

        @AttrRes
        public static final int startIconTintMode = 1231;

        @AttrRes
        public static final int state_above_anchor = 1232;

        @AttrRes
        public static final int state_collapsed = 1233;

        @AttrRes
        public static final int state_collapsible = 1234;

        @AttrRes
        public static final int state_dragged = 1235;

        @AttrRes
        public static final int state_liftable = 1236;

        @AttrRes
        public static final int state_lifted = 1237;

        @AttrRes
        public static final int statusBarBackground = 1238;

        @AttrRes
        public static final int statusBarForeground = 1239;

        @AttrRes
        public static final int statusBarScrim = 1240;

        @AttrRes
        public static final int strokeColor = 1241;

        @AttrRes
        public static final int strokeWidth = 1242;

        @AttrRes
        public static final int subMenuArrow = 1243;

        @AttrRes
        public static final int submitBackground = 1244;

        @AttrRes
        public static final int subtitle = 1245;

        @AttrRes
        public static final int subtitleTextAppearance = 1246;

        @AttrRes
        public static final int subtitleTextColor = 1247;

        @AttrRes
        public static final int subtitleTextStyle = 1248;

        @AttrRes
        public static final int suffixText = 1249;

        @AttrRes
        public static final int suffixTextAppearance = 1250;

        @AttrRes
        public static final int suffixTextColor = 1251;

        @AttrRes
        public static final int suggestionRowLayout = 1252;

        @AttrRes
        public static final int swipeEnable = 1253;

        @AttrRes
        public static final int switchMinWidth = 1254;

        @AttrRes
        public static final int switchPadding = 1255;

        @AttrRes
        public static final int switchStyle = 1256;

        @AttrRes
        public static final int switchTextAppearance = 1257;

        @AttrRes
        public static final int tabBackground = 1258;

        @AttrRes
        public static final int tabContentStart = 1259;

        @AttrRes
        public static final int tabGravity = 1260;

        @AttrRes
        public static final int tabIconTint = 1261;

        @AttrRes
        public static final int tabIconTintMode = 1262;

        @AttrRes
        public static final int tabIndicator = 1263;

        @AttrRes
        public static final int tabIndicatorAnimationDuration = 1264;

        @AttrRes
        public static final int tabIndicatorAnimationMode = 1265;

        @AttrRes
        public static final int tabIndicatorColor = 1266;

        @AttrRes
        public static final int tabIndicatorFullWidth = 1267;

        @AttrRes
        public static final int tabIndicatorGravity = 1268;

        @AttrRes
        public static final int tabIndicatorHeight = 1269;

        @AttrRes
        public static final int tabInlineLabel = 1270;

        @AttrRes
        public static final int tabMaxWidth = 1271;

        @AttrRes
        public static final int tabMinWidth = 1272;

        @AttrRes
        public static final int tabMode = 1273;

        @AttrRes
        public static final int tabPadding = 1274;

        @AttrRes
        public static final int tabPaddingBottom = 1275;

        @AttrRes
        public static final int tabPaddingEnd = 1276;

        @AttrRes
        public static final int tabPaddingStart = 1277;

        @AttrRes
        public static final int tabPaddingTop = 1278;

        @AttrRes
        public static final int tabRippleColor = 1279;

        @AttrRes
        public static final int tabSelectedTextColor = 1280;

        @AttrRes
        public static final int tabStyle = 1281;

        @AttrRes
        public static final int tabTextAppearance = 1282;

        @AttrRes
        public static final int tabTextColor = 1283;

        @AttrRes
        public static final int tabUnboundedRipple = 1284;

        @AttrRes
        public static final int targetId = 1285;

        @AttrRes
        public static final int telltales_tailColor = 1286;

        @AttrRes
        public static final int telltales_tailScale = 1287;

        @AttrRes
        public static final int telltales_velocityMode = 1288;

        @AttrRes
        public static final int textAllCaps = 1289;

        @AttrRes
        public static final int textAppearanceBody1 = 1290;

        @AttrRes
        public static final int textAppearanceBody2 = 1291;

        @AttrRes
        public static final int textAppearanceButton = 1292;

        @AttrRes
        public static final int textAppearanceCaption = 1293;

        /**
         * Headline1 through Headline6 take 1294 to 1299 in digit order. A Headline10 would sort
         * right after Headline1, not after Headline6, and would renumber the rest.
         */
        @AttrRes
        public static final int textAppearanceHeadline1 = 1294;

        @AttrRes
        public static final int textAppearanceHeadline2 = 1295;

        @AttrRes
        public static final int textAppearanceHeadline3 = 1296;

        @AttrRes
        public static final int textAppearanceHeadline4 = 1297;

        @AttrRes
        public static final int textAppearanceHeadline5 = 1298;

        @AttrRes
        public static final int textAppearanceHeadline6 = 1299;

        @AttrRes
        public static final int textAppearanceLargePopupMenu = 1300;

        @AttrRes
        public static final int textAppearanceLineHeightEnabled = 1301;

        @AttrRes
        public static final int textAppearanceListItem = 1302;

        @AttrRes
        public static final int textAppearanceListItemSecondary = 1303;

        @AttrRes
        public static final int textAppearanceListItemSmall = 1304;

        @AttrRes
        public static final int textAppearanceOverline = 1305;

        @AttrRes
        public static final int textAppearancePopupMenuHeader = 1306;

        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 1307;

        @AttrRes
        public static final int textAppearanceSearchResultTitle = 1308;

        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 1309;

        @AttrRes
        public static final int textAppearanceSubtitle1 = 1310;

        @AttrRes
        public static final int textAppearanceSubtitle2 = 1311;

        @AttrRes
        public static final int textColorAlertDialogListItem = 1312;

        @AttrRes
        public static final int textColorNormal = 1313;

        @AttrRes
        public static final int textColorSearchUrl = 1314;

        @AttrRes
        public static final int textColorSelected = 1315;

        @AttrRes
        public static final int textEndPadding = 1316;

        @AttrRes
        public static final int textInputLayoutFocusedRectEnabled = 1317;

        @AttrRes
        public static final int textInputStyle = 1318;

        @AttrRes
        public static final int textLocale = 1319;

        @AttrRes
        public static final int textStartPadding = 1320;

        @AttrRes
        public static final int theme = 1321;

        @AttrRes
        public static final int themeLineHeight = 1322;

        @AttrRes
        public static final int thickness = 1323;

        @AttrRes
        public static final int thumbColor = 1324;

        @AttrRes
        public static final int thumbElevation = 1325;

        @AttrRes
        public static final int thumbRadius = 1326;

        @AttrRes
        public static final int thumbStrokeColor = 1327;

        @AttrRes
        public static final int thumbStrokeWidth = 1328;

        @AttrRes
        public static final int thumbTextPadding = 1329;

        @AttrRes
        public static final int thumbTint = 1330;

        @AttrRes
        public static final int thumbTintMode = 1331;

        @AttrRes
        public static final int tickColor = 1332;

        @AttrRes
        public static final int tickColorActive = 1333;

        @AttrRes
        public static final int tickColorInactive = 1334;

        @AttrRes
        public static final int tickMark = 1335;

        @AttrRes
        public static final int tickMarkTint = 1336;

        @AttrRes
        public static final int tickMarkTintMode = 1337;

        @AttrRes
        public static final int tickVisible = 1338;

        @AttrRes
        public static final int tileBackgroundColor = 1339;

        @AttrRes
        public static final int tint = 1340;

        @AttrRes
        public static final int tintMode = 1341;

        @AttrRes
        public static final int title = 1342;

        @AttrRes
        public static final int titleEnabled = 1343;

        @AttrRes
        public static final int titleMargin = 1344;

        @AttrRes
        public static final int titleMarginBottom = 1345;

        @AttrRes
        public static final int titleMarginEnd = 1346;

        @AttrRes
        public static final int titleMarginStart = 1347;

        @AttrRes
        public static final int titleMarginTop = 1348;

        @AttrRes
        public static final int titleMargins = 1349;

        @AttrRes
        public static final int titleTextAppearance = 1350;

        @AttrRes
        public static final int titleTextColor = 1351;

        @AttrRes
        public static final int titleTextStyle = 1352;

        @AttrRes
        public static final int toolbarId = 1353;

        @AttrRes
        public static final int toolbarNavigationButtonStyle = 1354;

        @AttrRes
        public static final int toolbarStyle = 1355;

        @AttrRes
        public static final int tooltipForegroundColor = 1356;

        @AttrRes
        public static final int tooltipFrameBackground = 1357;

        @AttrRes
        public static final int tooltipStyle = 1358;

        @AttrRes
        public static final int tooltipText = 1359;

        @AttrRes
        public static final int top_color = 1360;

        @AttrRes
        public static final int touchAnchorId = 1361;

        @AttrRes
        public static final int touchAnchorSide = 1362;

        @AttrRes
        public static final int touchDrawable = 1363;

        @AttrRes
        public static final int touchRegionId = 1364;

        @AttrRes
        public static final int track = 1365;

        @AttrRes
        public static final int trackColor = 1366;

        @AttrRes
        public static final int trackColorActive = 1367;

        @AttrRes
        public static final int trackColorInactive = 1368;

        @AttrRes
        public static final int trackCornerRadius = 1369;

        @AttrRes
        public static final int trackHeight = 1370;

        @AttrRes
        public static final int trackThickness = 1371;

        @AttrRes
        public static final int trackTint = 1372;

        @AttrRes
        public static final int trackTintMode = 1373;

        @AttrRes
        public static final int transitionDisable = 1374;

        @AttrRes
        public static final int transitionEasing = 1375;

        @AttrRes
        public static final int transitionFlags = 1376;

        @AttrRes
        public static final int transitionPathRotate = 1377;

        @AttrRes
        public static final int transitionShapeAppearance = 1378;

        @AttrRes
        public static final int triggerId = 1379;

        @AttrRes
        public static final int triggerReceiver = 1380;

        @AttrRes
        public static final int triggerSlack = 1381;

        @AttrRes
        public static final int trv_currentTime = 1382;

        @AttrRes
        public static final int trv_gradationTextColor = 1383;

        @AttrRes
        public static final int trv_gradationTextGap = 1384;

        @AttrRes
        public static final int trv_gradationTextSize = 1385;

        @AttrRes
        public static final int trv_gradationWidth = 1386;

        @AttrRes
        public static final int trv_hourLen = 1387;

        @AttrRes
        public static final int trv_indicatorTriangleSideLen = 1388;

        @AttrRes
        public static final int trv_minuteLen = 1389;

        @AttrRes
        public static final int trv_partColor = 1390;

        @AttrRes
        public static final int trv_partHeight = 1391;

        @AttrRes
        public static final int trv_secondLen = 1392;

        @AttrRes
        public static final int ttcIndex = 1393;

        @AttrRes
        public static final int unreadTextBg = 1394;

        @AttrRes
        public static final int unreadTextColor = 1395;

        @AttrRes
        public static final int unreadTextSize = 1396;

        @AttrRes
        public static final int unreadThreshold = 1397;

        @AttrRes
        public static final int useCompatPadding = 1398;

        @AttrRes
        public static final int useMaterialThemeColors = 1399;

        @AttrRes
        public static final int values = 1400;

        @AttrRes
        public static final int verticalOffset = 1401;

        @AttrRes
        public static final int viewInflaterClass = 1402;

        @AttrRes
        public static final int visibilityMode = 1403;

        @AttrRes
        public static final int voiceIcon = 1404;

        @AttrRes
        public static final int warmth = 1405;

        @AttrRes
        public static final int waveDecay = 1406;

        @AttrRes
        public static final int waveOffset = 1407;

        @AttrRes
        public static final int wavePeriod = 1408;

        @AttrRes
        public static final int waveShape = 1409;

        @AttrRes
        public static final int waveVariesBy = 1410;

        @AttrRes
        public static final int week_background = 1411;

        @AttrRes
        public static final int week_bar_height = 1412;

        @AttrRes
        public static final int week_bar_view = 1413;

        @AttrRes
        public static final int week_line_background = 1414;

        @AttrRes
        public static final int week_line_margin = 1415;

        @AttrRes
        public static final int week_start_with = 1416;

        @AttrRes
        public static final int week_text_color = 1417;

        @AttrRes
        public static final int week_text_size = 1418;

        @AttrRes
        public static final int week_view = 1419;

        @AttrRes
        public static final int week_view_scrollable = 1420;

        @AttrRes
        public static final int windowActionBar = 1421;

        @AttrRes
        public static final int windowActionBarOverlay = 1422;

        @AttrRes
        public static final int windowActionModeOverlay = 1423;

        @AttrRes
        public static final int windowFixedHeightMajor = 1424;

        @AttrRes
        public static final int windowFixedHeightMinor = 1425;

        @AttrRes
        public static final int windowFixedWidthMajor = 1426;

        @AttrRes
        public static final int windowFixedWidthMinor = 1427;

        @AttrRes
        public static final int windowMinWidthMajor = 1428;

        @AttrRes
        public static final int windowMinWidthMinor = 1429;

        @AttrRes
        public static final int windowNoTitle = 1430;

        @AttrRes
        public static final int ycCardBackgroundColor = 1431;

        @AttrRes
        public static final int ycCardCornerRadius = 1432;

        @AttrRes
        public static final int ycCardElevation = 1433;

        @AttrRes
        public static final int ycCardMaxElevation = 1434;

        @AttrRes
        public static final int ycCardPreventCornerOverlap = 1435;

        @AttrRes
        public static final int ycCardUseCompatPadding = 1436;

        @AttrRes
        public static final int ycContentPadding = 1437;

        @AttrRes
        public static final int ycContentPaddingLeft = 1438;

        @AttrRes
        public static final int ycContentPaddingRight = 1439;

        @AttrRes
        public static final int ycContentPaddingTop = 1440;

        @AttrRes
        public static final int ycEndShadowColor = 1441;

        @AttrRes
        public static final int ycStartShadowColor = 1442;

        @AttrRes
        public static final int yearSelectedStyle = 1443;

        @AttrRes
        public static final int yearStyle = 1444;

        @AttrRes
        public static final int yearTodayStyle = 1445;

        /**
         * year_view sits after yearTodayStyle because names are ordered by character code, and
         * uppercase 'T' (0x54) comes before '_' (0x5F). A name added between them must follow the
         * same rule, or the one-step numbering stops matching name order.
         */
        @AttrRes
        public static final int year_view = 1446;

        @AttrRes
        public static final int year_view_background = 1447;

        @AttrRes
        public static final int year_view_current_day_text_color = 1448;

        @AttrRes
        public static final int year_view_day_text_color = 1449;

        @AttrRes
        public static final int year_view_day_text_size = 1450;

        @AttrRes
        public static final int year_view_month_height = 1451;

        @AttrRes
        public static final int year_view_month_margin_bottom = 1452;

        @AttrRes
        public static final int year_view_month_margin_top = 1453;

        @AttrRes
        public static final int year_view_month_text_color = 1454;

        @AttrRes
        public static final int year_view_month_text_size = 1455;

        @AttrRes
        public static final int year_view_padding = 1456;

        @AttrRes
        public static final int year_view_scheme_color = 1457;

        @AttrRes
        public static final int year_view_scrollable = 1458;

        @AttrRes
        public static final int year_view_select_text_color = 1459;

        @AttrRes
        public static final int year_view_week_height = 1460;

        @AttrRes
        public static final int year_view_week_text_color = 1461;

        @AttrRes
        public static final int year_view_week_text_size = 1462;

        @AttrRes
        public static final int zjun_bgColor = 1463;

        @AttrRes
        public static final int zjun_gradationColor = 1464;

        @AttrRes
        public static final int zjun_indicatorLineColor = 1465;

        @AttrRes
        public static final int zjun_indicatorLineWidth = 1466;

        @AttrRes
        public static final int zjun_textColor = 1467;

        @AttrRes
        public static final int zjun_textSize = 1468;

        /**
         * zoomEnabled is the last attribute, at 1469. An entry that sorts after it would take 1470
         * without shifting anything else.
         */
        @AttrRes
        public static final int zoomEnabled = 1469;

    }
    /**
     * The values in this class form one gap-free run, rising by exactly one from 190 at buttonTint
     * to 538 at homeAsUpIndicator. That is 349 entries. The order follows the names compared
     * character by character: uppercase letters come before the underscore, and the underscore
     * comes before lowercase letters. No two fields share a value, so any subset of them can sit
     * together in one switch without a duplicate-label compile error. Adding a name in the middle
     * while keeping the run sorted and gap-free shifts every later value up by one. For example, a
     * name inserted between color (269) and colorAccent (270) would take 270, colorAccent would
     * become 271, and homeAsUpIndicator would become 539.
     */
    
public static final class array {

        /**
         * The gap between paired names is one only because of name order. That holds for
         * branch_integer_array (50) and branch_string_array (51), and for trunk_integer_array (59)
         * and trunk_string_array (60). Getting one from the other by adding an offset would break
         * once a name is inserted between them.
         */
        @ArrayRes
        public static final int branch_integer_array = 50;

        @ArrayRes
        public static final int branch_string_array = 51;

        @ArrayRes
        public static final int lunar_first_of_month = 52;

        @ArrayRes
        public static final int lunar_str = 53;

        @ArrayRes
        public static final int month_string_array = 54;

        @ArrayRes
        public static final int solar_festival = 55;

        @ArrayRes
        public static final int solar_term = 56;

        @ArrayRes
        public static final int special_festivals = 57;

        @ArrayRes
        public static final int tradition_festival = 58;

        @ArrayRes
        public static final int trunk_integer_array = 59;

        @ArrayRes
        public static final int trunk_string_array = 60;

        @ArrayRes
        public static final int week_string_array = 61;

        /**
         * year_view_week_string_array at 62 is the highest array value. A new array name sorting
         * after it would take 63.
         */
        @ArrayRes
        public static final int year_view_week_string_array = 62;

    }
public static final class anim {

        /**
         * Numbering starts at 1, so no anim constant equals 0. An int field left at its default of
         * 0 therefore matches none of them, abc_fade_in included.
         */
        @AnimRes
        public static final int abc_fade_in = 0x00000001;

        @AnimRes
        public static final int abc_fade_out = 0x00000002;

        @AnimRes
        public static final int abc_grow_fade_in_from_bottom = 0x00000003;

        @AnimRes
        public static final int abc_popup_enter = 0x00000004;

        @AnimRes
        public static final int abc_popup_exit = 0x00000005;

        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom = 0x00000006;

        @AnimRes
        public static final int abc_slide_in_bottom = 0x00000007;

        @AnimRes
        public static final int abc_slide_in_top = 0x00000008;

        @AnimRes
        public static final int abc_slide_out_bottom = 0x00000009;

        @AnimRes
        public static final int abc_slide_out_top = 0x0000000a;

        @AnimRes
        public static final int abc_tooltip_enter = 0x0000000b;

        @AnimRes
        public static final int abc_tooltip_exit = 0x0000000c;

        @AnimRes
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x0000000d;

        @AnimRes
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x0000000e;

        @AnimRes
        public static final int btn_checkbox_to_checked_icon_null_animation = 0x0000000f;

        @AnimRes
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x00000010;

        @AnimRes
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x00000011;

        @AnimRes
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x00000012;

        @AnimRes
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x00000013;

        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x00000014;

        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x00000015;

        @AnimRes
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x00000016;

        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x00000017;

        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x00000018;

        @AnimRes
        public static final int decelerate_cubic = 0x00000019;

        @AnimRes
        public static final int design_bottom_sheet_slide_in = 0x0000001a;

        @AnimRes
        public static final int design_bottom_sheet_slide_out = 0x0000001b;

        @AnimRes
        public static final int design_snackbar_in = 0x0000001c;

        @AnimRes
        public static final int design_snackbar_out = 0x0000001d;

        @AnimRes
        public static final int mtrl_bottom_sheet_slide_in = 0x0000001e;

        @AnimRes
        public static final int mtrl_bottom_sheet_slide_out = 0x0000001f;

        @AnimRes
        public static final int mtrl_card_lowers_interpolator = 0x00000020;

        @AnimRes
        public static final int popup_enter = 0x00000021;

        @AnimRes
        public static final int popup_exit = 0x00000022;

        @AnimRes
        public static final int public_dialog_enter = 0x00000023;

        @AnimRes
        public static final int public_dialog_exit = 0x00000024;

        @AnimRes
        public static final int public_slide_in_right = 0x00000025;

        @AnimRes
        public static final int public_slide_out_right = 0x00000026;

        @AnimRes
        public static final int public_translate_center_to_left = 0x00000027;

        @AnimRes
        public static final int public_translate_center_to_right = 0x00000028;

        @AnimRes
        public static final int public_translate_left_to_center = 0x00000029;

        @AnimRes
        public static final int public_translate_right_to_center = 0x0000002a;

        @AnimRes
        public static final int public_zoom_enter = 0x0000002b;

        @AnimRes
        public static final int sd_fade_and_translate_in = 0x0000002c;

        @AnimRes
        public static final int sd_fade_and_translate_out = 0x0000002d;

        @AnimRes
        public static final int sd_scale_fade_and_translate_in = 0x0000002e;

        @AnimRes
        public static final int sd_scale_fade_and_translate_out = 0x0000002f;

        @AnimRes
        public static final int tooltip_enter = 0x00000030;

        /**
         * Highest anim value, 0x31 = 49. The next entry in this class would take 0x32 = 50, which
         * array.branch_integer_array already holds, so the separate ranges would then overlap.
         */
        @AnimRes
        public static final int tooltip_exit = 0x00000031;

    }
    /**
     * Attribute identifiers are numbered one apart in name order, from 1203 to 1469, which gives
     * 1469 - 1203 + 1 = 267 entries. Adding or removing a name shifts every later value by one, so
     * callers must be rebuilt together with this class.
     */
    

    /**
     * Array identifiers run from 50 to 62, thirteen entries, starting right after the last anim
     * value of 49 (0x31). In this file the three groups use separate ranges, so an int from one
     * group never equals one from another.
     */
    

    /**
     * Animation identifiers are written in hexadecimal, but the base does not change the value:
     * 0x0000000a is 10 and 0x00000031 is 49. That gives 49 entries numbered from 1, and comparing
     * them with decimal literals works as usual.
     */
    
}
