/*
 * Static helpers that read screen sizes, status bar height and density from a Context, and fetch
 * an optional camera React package from the service manager. getSafeAreaSize combines the view
 * metrics and the status bar height into a width and height that keep the screen's aspect ratio.
 * The metric helpers return null on any exception instead of throwing.
 */
package com.tuya.smart.panel.react_native.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.facebook.react.ReactPackage;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.syteno.stencil.app.GlobalConfig;

public class PanelProfileUtil {

    /**
     * Starts from the resource metrics, then overwrites them with the full physical display size
     * including system bars, unlike getViewDisplayMetrics, which reports the app's usable area.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        try {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            DisplayMetrics realMetrics = new DisplayMetrics();
            realMetrics.setTo(metrics);
            WindowManager manager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            display.getRealMetrics(realMetrics);
            return realMetrics;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Reads the app-wide debug flag from GlobalConfig.
     */
    public static boolean isGlobalDebug() {
        return GlobalConfig.DEBUG;
    }

    /**
     * Returns null when the camera service is not registered, which lets TYReactNativeHost leave
     * the package out.
     */
    public static ReactPackage getCameraPackage() {
        CameraRCTPackageCallerService cameraRCTPackageService = (CameraRCTPackageCallerService) MicroServiceManager.getInstance().findServiceByInterface(CameraRCTPackageCallerService.class.getName());
        if (null != cameraRCTPackageService) {
            return cameraRCTPackageService.createCameraRCTPackage();
        }
        return null;
    }

    public static DisplayMetrics getViewDisplayMetrics(Context context) {
        try {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            DisplayMetrics realMetrics = new DisplayMetrics();
            realMetrics.setTo(metrics);
            WindowManager manager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            display.getMetrics(realMetrics);
            return realMetrics;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system dimension by name; an id of 0 means no such resource, and the height
        // then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 获取安全区域的屏幕宽高。顺序：屏幕宽，屏幕高
    public static int[] getSafeAreaSize(Context context) {
        int[] result = null;

        DisplayMetrics metrics = getViewDisplayMetrics(context);
        // Returns null when the view metrics could not be read.
        if (null == metrics) return result;

        // 安全区域的大小是当前 view 的大小减去状态栏的大小
        int safeHeight = metrics.heightPixels - getStatusBarHeight(context) * 2; // 安全区域的高度会小一些

        // 安全区域的宽高要保持跟屏幕的比例
        int safeScreenWidth = (metrics.widthPixels * safeHeight) / metrics.heightPixels;
        // Example: a 1080x2160 view with a 60 px status bar gives safeHeight 2160 - 120 = 2040 and
        // width 1080 * 2040 / 2160 = 1020; integer division truncates any fraction.
        result = new int[]{
                safeScreenWidth,
                safeHeight
        };
        return result;
    }

    /**
     * Both parameters are ignored; the result comes from PanelUtils alone.
     */
    public static String getNetworkType(Activity context, String jsRatsConfig) {
        return PanelUtils.getNetworkType();
    }

    public static int dp2px(Context context,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }
}
