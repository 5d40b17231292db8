package cn.calvito.leiot.module.miveren;

import androidx.annotation.StyleableRes;

/**
 * Holds int constants, each annotated as a styleable resource value, under names of the form
 * Group_attribute. Every field is static final with a literal initializer, so Java inlines the
 * value into each class that reads it. Changing a number here has no effect on already compiled
 * callers until they are rebuilt as well.
 */
public final class R2 {
  /**
   * Constants are grouped by the prefix before the first underscore. Within a group the values
   * usually run in steps of one: IndicatorSeekBar spans 6223 to 6241, which is 19 attributes. Code
   * should look values up by name and never compute one from another by adding an offset, because
   * steps between and inside groups are not always one.
   */
  public static final class styleable {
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
  }
}
