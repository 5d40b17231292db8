package cn.calvito.leiot.module.miveren;

/**
 * Every field below is a static final int with a literal initializer, so each one is a
 * compile-time constant. The Java compiler copies the number itself into any class that reads it.
 * If a value here changes, classes compiled against the old value keep the old number until they
 * are recompiled too. Being constants also lets these names appear as switch case labels and as
 * annotation element values, which a field assigned at run time could not.
 */
public final class R2 {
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
    }

}
