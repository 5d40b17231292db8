package cn.calvito.leiot.module.miveren;

import androidx.annotation.StyleableRes;

/**
 * Holds one int constant per styleable attribute name, grouped in a nested class. The outer class
 * is final and declares no members of its own, so it serves only as a namespace for the nested
 * class.
 */
public final class R2 {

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
    public static final class styleable {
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
    }
}
