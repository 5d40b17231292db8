package com.tuya.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;

import com.tuya.smart.theme.TyTheme;
import com.tuya.tyutils.config.TYAppConfig;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers the bundles share: time and text formatting, the status bar, the app's language.
 */
public final class CommonUtil {

    /**
     * Languages of the settings' language list, by index: 0 follows the system, 1 Chinese,
     * 2 English, 3 Spanish.
     */
    private static final Locale[] LANGUAGES = {null, Locale.SIMPLIFIED_CHINESE, Locale.ENGLISH, new Locale("es")};

    private CommonUtil() {
    }

    /** Two digits, as the "HH:mm" of a timer: 7 gives "07". */
    public static String formatTimer(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatString(String format, Object... args) {
        return String.format(format, args);
    }

    public static boolean isTimeMode12Hour(Context context) {
        return !android.text.format.DateFormat.is24HourFormat(context);
    }

    public static boolean isChineseLang() {
        return TYAppConfig.isChineseLang();
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isStringAllSpace(String text) {
        return text != null && text.trim().isEmpty();
    }

    /** A web or local file address that a web view may load. */
    public static boolean checkUrl(String url) {
        return URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url);
    }

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return TextUtils.isEmpty(name) ? "0" : name;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Loops is a 7-character day mask starting on Sunday: each '1' names its day, e.g. "0100010"
     * gives the short names of Monday and Friday.
     */
    public static String getRepeatString(Context context, String loops) {
        Locale locale = context.getResources().getConfiguration().locale;
        String[] days = DateFormatSymbols.getInstance(locale == null ? Locale.getDefault() : locale).getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; loops != null && i < loops.length() && i < 7; i++) {
            if (loops.charAt(i) == '1') {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                // DateFormatSymbols counts Sunday as 1.
                sb.append(days[i + 1]);
            }
        }
        return sb.toString();
    }

    public static void initSystemBarColor(Activity activity, int color) {
        initSystemBarColor(activity, color, true, color == 0 || TyTheme.INSTANCE.isLightColor(color));
    }

    /**
     * Paints the status bar in the given color (0 is transparent, showing the window's background),
     * keeps the content below it when fitsSystemWindows, and uses dark bar icons when darkIcons.
     */
    public static void initSystemBarColor(Activity activity, int color, boolean fitsSystemWindows, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /** Lays the content under a see-through status bar, or takes it back out. */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window window = activity.getWindow();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Applies the language at the given index of the settings' list to the app's resources. */
    public static void switchLanguage(Context context, int index) {
        Locale locale = index > 0 && index < LANGUAGES.length ? LANGUAGES[index] : Resources.getSystem().getConfiguration().locale;
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** Starts the launcher screen again on a fresh task. */
    public static void restartApplication(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
