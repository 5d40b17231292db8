package cn.calvito.leiot.module.miveren;

import androidx.annotation.StyleableRes;

/**
 * Final holder with no instance members, used only as a namespace for the nested styleable group.
 * Every value in it is fixed in this file and depends on nothing at run time.
 */
public final class R2 {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * javac copies such values into every class that reads them. Changing a number here therefore
     * leaves already compiled callers holding the old value until they are recompiled. Being
     * constants, these fields can also appear as switch case labels and as annotation arguments.
     */
    public static final class styleable {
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
    }
}
