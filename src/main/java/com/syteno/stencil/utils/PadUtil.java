/*
 * Classifies the device as pad or phone and computes dialog sizes for pads. getDeviceType checks,
 * in order, a pack config switch, then a phone allow-list and a pad allow-list from a remote
 * config service. It falls back to the system screen-size class together with a physical diagonal
 * of at least 7 inches. isPadDevice and getDeviceTypeAsString recompute this on every call. The
 * size helpers turn DisplayMetrics into a popup width, height and margin, and a status-bar-based
 * safe area; the dialog width limit is the smaller width of the two.
 */
package com.syteno.stencil.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.tuyapackconfig.PackConfig;
import com.tuya.smart.tuyatangramapi.TangramApiService;
import com.tuya.smart.utils.R;

/**
 * Pad设备的工具类，用于各个方面的显示控制，如弹窗、适配等
 */
@Deprecated
public class PadUtil {

    /**
     * 不是平板，配置开关没打开
     */
    public static final int NG_CONFIG_NOT_SUPPORT_PAD = 0x000000001;

    /**
     * 不是平板，手机白名单里
     */
    public static final int PHONE_IN_WHITE_LIST = 0x000000002;

    /**
     * 是平板，平板白名单里
     */
    public static final int PAD_IN_WHITE_LIST = 0x000000003;

    /**
     * 是平板，正常使用
     */
    public static final int PAD_NORMAL = 0x000000004;

    /**
     * 不是平板，正常使用
     */
    public static final int PHONE_NORMAL = 0x000000005;

    /**
     * 错误判断
     */
    public static final int UNKNOWN_REASON = 0x000000000;

    /**
     * The phone list is checked first, so a model listed in both lists counts as a phone; without
     * the config service the result is UNKNOWN_REASON whatever the screen.
     */
    public static int getDeviceType() {
        if (!isPadByNgConfig()) {
            L.v("PadUtil","config not support pad");
            return NG_CONFIG_NOT_SUPPORT_PAD;
        }

        TangramApiService apiService = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if (apiService != null){
            String model = Build.MODEL;
            // Both lists are comma-separated model names under the HomeBase:padwhitelist path,
            // matched against Build.MODEL; an empty list is skipped.
            String phoneWhiteList = apiService.path("HomeBase:padwhitelist").valueString("PhoneWhiteList","");
            L.v("PadUtil","phoneWhiteList => " + phoneWhiteList);
            if (!TextUtils.isEmpty(phoneWhiteList) && match(model, phoneWhiteList)){
                L.v("PadUtil", "exists in phone white list");
                return PHONE_IN_WHITE_LIST;
            }
            String padWhiteList = apiService.path("HomeBase:padwhitelist").valueString("PadWhiteList","");
            L.v("PadUtil","padWhiteList => " + padWhiteList);
            if (!TextUtils.isEmpty(padWhiteList) && match(model, padWhiteList)){
                L.v("PadUtil", "exists in pad white list");
                return PAD_IN_WHITE_LIST;
            }
            // Without a list match, a pad needs both the system large-screen class and a diagonal
            // of at least 7 inches.
            if (isPadByGoogle() && isLargeScreen()){
                return PAD_NORMAL;
            }else {
                return PHONE_NORMAL;
            }
        }else {
            return UNKNOWN_REASON;
        }
    }

    public static String getDeviceTypeAsString() {
        switch (getDeviceType()){
            case NG_CONFIG_NOT_SUPPORT_PAD:
                return "NG_CONFIG_NOT_SUPPORT_PAD";
            case PHONE_IN_WHITE_LIST:
                return "PHONE_IN_WHITE_LIST";
            case PAD_IN_WHITE_LIST:
                return "PAD_IN_WHITE_LIST";
            case PAD_NORMAL:
                return "PAD_NORMAL";
            case PHONE_NORMAL:
                return "PHONE_NORMAL";
            case UNKNOWN_REASON:
                return "UNKNOWN_REASON";
                default:
                    return "ERROR";
        }
    }

    private static boolean isLargeScreen() {
        return getScreenSize() >= 7;
    }

    /**
     * Gives the diagonal in inches of the full real display: 2560 px at 320 dpi is 8 in wide and
     * 1600 px at 320 dpi is 5 in high, so sqrt(64 + 25) ≈ 9.43.
     */
    public static double getScreenSize() {
        DisplayMetrics dm = getDisplayMetrics(MicroContext.getApplication(),true);
        // sqrt(w^2 + h^2)/dpi
        return Math.sqrt(Math.pow(dm.widthPixels/dm.xdpi,2) + Math.pow(dm.heightPixels/dm.ydpi,2));
    }

    /**
     * Real metrics cover the whole display, while getMetrics reports the area given to the app,
     * which can leave out system decoration; the popup and safe-area sizes use the latter.
     */
    public static DisplayMetrics getDisplayMetrics(Context context,boolean isReal) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (isReal){
            display.getRealMetrics(dm);
        }else{
            display.getMetrics(dm);
        }
        return dm;
    }

    private static boolean isPadByGoogle() {
        Context context = MicroContext.getApplication();
        Configuration configuration = context.getResources().getConfiguration();
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isPadByNgConfig() {
        return PackConfig.getBoolean("is_pad_support", MicroContext.getApplication().getResources().getBoolean(R.bool.is_pad_support));
    }

    public static boolean isPadDevice() {
        int type = getDeviceType();
        // Only PAD_IN_WHITE_LIST and PAD_NORMAL count as pad, so with the config switch off this
        // is false.
        return type == PAD_IN_WHITE_LIST || type == PAD_NORMAL;
    }

    /**
     * Matches the whole entry, ignoring case, against the comma-split list. Entries are not
     * trimmed, so a space after a comma stops that entry from matching, and an empty model never
     * matches.
     */
    private static boolean match(String string,String argsString) {
        if (TextUtils.isEmpty(string)) return false;
        boolean match = false;
        String[] arrays  = argsString.split(",");
        if (arrays == null || arrays.length <=0) return false;

        for (int i =0;i <arrays.length;i++ ){
            if (string.equalsIgnoreCase(arrays[i])){
                match = true;
                break;
            }
        }

        return match;
    }

    /**
     * 是否是平板的新设计模式
     */
    public static boolean isPad() {
        return PreferencesGlobalUtil.getBoolean("app_ui_style_pad");
    }

    /**
     * 获取平板本窗口的尺寸 width、height，用于 dialog
     * @param dm 窗口大小对象，该变量内部含有窗口的宽高，可直接获取
     * @return [width,height,margin] 宽度取屏幕长边按 375/1024 计算，高度取屏幕短边减去上下边距
     */
    private static int[] getPadPopupSizeSpec(Context context, DisplayMetrics dm) {
        //弹窗宽度：保留左右边距 白天界面/弹窗窗口宽度=375/1024
        int width = 375 * Math.max(dm.widthPixels, dm.heightPixels) / 1024;
        //计算上下边距 间距与屏幕高度比为 80/768
        int margin = 80 * Math.min(dm.widthPixels, dm.heightPixels) / 768;
        //窗口高度
        int hight = Math.min(dm.widthPixels, dm.heightPixels) - 2 * margin;
        // For 1280x800 this gives width 375*1280/1024 = 468, margin 80*800/768 = 83 and height 800
        // - 166 = 634, with integer division truncating each step.
        return new int[]{width, hight , margin};
    }

    /**
     * 计算规则按照 边距 80/768  宽度   375/1024
     * @return [width,height,margin]
     */
    public static int[] getPadPopupSizeSpec(Context context){
        return getPadPopupSizeSpec(context, getDisplayMetrics(context, false));
    }

    /**
     * 获取平板本窗口的安全区域 [width,height]，用于 dialog
     */
    public static int[] getSafeAreaSize(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context, false);
        return getSafeAreaSize(context, dm);
    }

    private static int[] getSafeAreaSize(Context context, DisplayMetrics dm) {
        int[] spec = new int[2];
        int padding = getStatusBarHeight(context) * 2;
        spec[1] = dm.heightPixels - padding;
        // Width keeps the display aspect ratio: at 1920x1200 with a 50 px status bar, height is
        // 1200 - 100 = 1100 and width 1100*1920/1200 = 1760.
        spec[0] = spec[1] * dm.widthPixels / dm.heightPixels;

        return spec;
    }

    public static int getMaxWidthForDialogOnPad(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context, false);
        int[] specPop = getPadPopupSizeSpec(context, dm);
        int[] specSafe = getSafeAreaSize(context, dm);
        // Both specs use the same app-area metrics: at 1920x1200 with a 50 px status bar, the
        // popup width 703 is below the safe width 1760, so 703 is returned.
        return Math.min(specPop[0], specSafe[0]);
    }

    public static int getStatusBarHeight(Context context){
        int result = 0;
        // Looks up the platform status_bar_height dimension by name; if it is not found the id is
        // 0 and the height stays 0, so the safe area becomes the full window height.
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0){
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
