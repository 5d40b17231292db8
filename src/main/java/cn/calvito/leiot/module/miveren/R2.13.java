package cn.calvito.leiot.module.miveren;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Holds resource identifiers as static final int fields, grouped by resource type in nested
 * classes. Each value is a compile-time constant, so Java copies it into every class that reads
 * it. Changing a number here does nothing for already compiled callers until they are recompiled.
 * Because the fields are constants, they can also serve as switch case labels and annotation
 * arguments, which a non-final field could not.
 */
public final class R2 {

    /**
     * Attribute identifiers are numbered one apart in name order, from 1203 to 1469, which gives
     * 1469 - 1203 + 1 = 267 entries. Adding or removing a name shifts every later value by one, so
     * callers must be rebuilt together with this class.
     */
    public static final class attr {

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
     * Array identifiers run from 50 to 62, thirteen entries, starting right after the last anim
     * value of 49 (0x31). In this file the three groups use separate ranges, so an int from one
     * group never equals one from another.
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

    /**
     * Animation identifiers are written in hexadecimal, but the base does not change the value:
     * 0x0000000a is 10 and 0x00000031 is 49. That gives 49 entries numbered from 1, and comparing
     * them with decimal literals works as usual.
     */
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
}
