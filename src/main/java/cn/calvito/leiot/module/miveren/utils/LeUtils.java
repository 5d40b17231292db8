/*
 * Static UI helpers for the mesh lighting module. They keep dialogs and the activity in immersive
 * mode, map a signal strength reading to a label and a colour, and pick devices out of the
 * module's device data by id. They also build MaterialDialogs themed by the FUN_DARK_THEME feature
 * flag and interpolate a colour along a gradient. The methods share no state of their own; each
 * one reads the FamilyManager2, LeSigModuleCenter or FeatureFlags singletons at call time. Most
 * dialog factories return an unshown dialog from build(), while the two select-item factories call
 * show() and return a dialog already on screen.
 */
package cn.calvito.leiot.module.miveren.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.calvito.leiot.module.miveren.LeSigModuleCenter;
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LeUtils {
    // Keeps the navigation bar hidden while the dialog is shown and after it is dismissed
    public static void fixPad(final Dialog dialog, final AppCompatActivity appCompatActivity) {

        // The navigation bar on the dialog window is hidden at once, before any visibility change
        // arrives.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // When the system changes the dialog's UI visibility, for example when the bars reappear,
        // this listener reapplies the full fullscreen and immersive-sticky flag set so that they
        // hide again.
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            }
        });
        // On dismissal the flags are restored on the activity window, not the dialog. This call
        // replaces any dismiss listener set on the dialog before fixPad was called.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                View v = appCompatActivity.getWindow().getDecorView();
                // The flags are chosen by API level. Above HONEYCOMB and below KITKAT the first
                // value is used, and from KITKAT on the immersive-sticky set is used. At HONEYCOMB
                // or below the activity is left unchanged.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                    v.setSystemUiVisibility(View.GONE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }

    /**
     * Applies only the dismiss half of fixPad; the dialog's own visibility flags and its
     * visibility listener are left untouched.
     */
    public static void fixPadDismiss(final Dialog dialog, final AppCompatActivity appCompatActivity) {

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                View v = appCompatActivity.getWindow().getDecorView();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                    v.setSystemUiVisibility(View.GONE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }

    /**
     * Buckets an RSSI value using strict thresholds: above -60 is strong, above -80 is middling,
     * and anything else is poor. The raw value is appended in brackets, so -60 gives 一般(-60) and
     * -80 gives 差(-80).
     */
    public static String getDetailRssiInfo(int rssi) {
        if (rssi > -60) {
            return "强(" + rssi + ")";
        } else if (rssi > -80) {
            return "一般(" + rssi + ")";
        } else {
            return "差(" + rssi + ")";
        }
    }

    /**
     * Uses the same thresholds as getDetailRssiInfo so that label and colour agree; for example
     * -59 is green, -70 is cyan and -80 is red.
     */
    public static int getDetailRssiInfoColor(int rssi) {
        if (rssi > -60) {
            return Color.GREEN;
        } else if (rssi > -80) {
            return Color.CYAN;
        } else {
            return Color.RED;
        }
    }

    /**
     * Returns an empty list when no current family is set. Each bean's device id is turned into a
     * string by concatenation and looked up in deviceIds, so ids must be passed in that form.
     * Results keep the order of the device data list. Each bean is added at most once, so a
     * duplicate id in deviceIds does not duplicate the result.
     */
    public static ArrayList<LeDevice> getDevicesByIds(ArrayList<String> deviceIds) {
        ArrayList<LeDevice> devices = new ArrayList<>();
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<BaseLeMiveRenBean> deviceBeans = LeSigModuleCenter.getInstance().getDeviceData().getList();
            for (LeDevice item : deviceBeans) {
                if (deviceIds.contains(item.getDeviceId() + "")) {
                    devices.add(item);
                }
            }
        }
        return devices;
    }

    public static MaterialDialog getInputDialog(Context context, String title, String content, MaterialDialog.InputCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The theme is read from the flag on every call, so a change to the flag affects only
        // dialogs built afterwards; every factory below starts with this same check.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        builder.content(content);
        // Both hint and prefill are empty strings. The false argument means empty input is not
        // accepted.
        builder.input("", "", false, callback);
        builder.negativeText("取消");

        return builder.build();
    }

    /**
     * Works like the four-argument version but also sets the given input type and a minimum and
     * maximum length for the text.
     */
    public static MaterialDialog getInputDialog(Context context, String title, String content, int type, int minLen, int maxLen, MaterialDialog.InputCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        builder.content(content);
        builder.input("", "", false, callback);
        builder.inputType(type);
        builder.inputRange(minLen, maxLen);
        builder.negativeText("取消");

        return builder.build();
    }

    public static MaterialDialog getNumberInputDialog(Context context, String title, String content, MaterialDialog.InputCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        // The input type is restricted to numbers; it is set before input() is called.
        builder.inputType(InputType.TYPE_CLASS_NUMBER);
        builder.content(content);
        builder.input("", "", false, callback);
        builder.negativeText("取消");

        return builder.build();
    }

    /**
     * Unlike the build()-based factories, this one shows the dialog before returning it. Tapping
     * an item reaches callback, and there are both confirm and cancel buttons.
     */
    public static MaterialDialog getSelectItemDialog(Context context, String title, String content, Collection collection, MaterialDialog.ListCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        builder.content(content);
        builder.items(collection);
        builder.itemsCallback(callback);
        builder.positiveText("确定");
        builder.negativeText("取消");

        return builder.show();
    }

    /**
     * Same as getSelectItemDialog but with only a cancel button.
     */
    public static MaterialDialog getSelectItemDialog2(Context context, String title, String content, Collection collection, MaterialDialog.ListCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        builder.content(content);
        builder.items(collection);
        builder.itemsCallback(callback);
        builder.negativeText("取消");

        return builder.show();
    }

    /**
     * Has a single confirm button. Callback is attached only to the positive action, so closing
     * the dialog any other way does not invoke it.
     */
    public static MaterialDialog getHintDialog(Context context, String title, String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        builder.content(content);
        builder.positiveText("确定");
        builder.onPositive(callback);

        return builder.build();
    }

    /**
     * Same as getHintDialog with a cancel button added; cancelling does not reach callback.
     */
    public static MaterialDialog getHintDialogWithCancel(Context context, String title, String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        builder.content(content);
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onPositive(callback);

        return builder.build();
    }

    /**
     * rightText replaces the fixed confirm label of the other overload.
     */
    public static MaterialDialog getHintDialogWithCancel(Context context, String title, String content, String rightText, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        builder.content(content);
        builder.positiveText(rightText);
        builder.negativeText("取消");
        builder.onPositive(callback);

        return builder.build();
    }

    public static MaterialDialog getLoadingDialog(Context context, String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.content(content);
        // progress(true, 0) shows an indeterminate spinner; the dialog has no title and no
        // buttons.
        builder.progress(true, 0);

        return builder.build();
    }

    /**
     * The dialog has a title and a single positive button labelled 好的, with no callback attached.
     */
    public static MaterialDialog getNormalDialog(Context context, String title) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }
        builder.title(title);
        builder.positiveText("好的");

        return builder.build();
    }

    /**
     * Linear interpolation across evenly spaced colour stops. The unit value maps to position
     * unit*(n-1), i is the stop below that position and u is the fraction toward the next stop.
     * For example, with three colours and unit 0.75, x is 1.5, i is 1 and u is 0.5, so every
     * channel lands halfway between colors[1] and colors[2]. Values at or below 0 clamp to the
     * first colour and values at or above 1 clamp to the last. A unit strictly between 0 and 1
     * needs at least two colours.
     */
    public static int interpRectColor(int[] colors, float unit) {
        if (unit <= 0) {
            return colors[0];
        }
        if (unit >= 1) {
            return colors[colors.length - 1];
        }

        float x = unit * (colors.length - 1);
        int i = (int) x;
        float u = x - i;
        return Color.argb(ave(Color.alpha(colors[i]), Color.alpha(colors[i + 1]), u),
                ave(Color.red(colors[i]), Color.red(colors[i + 1]), u),
                ave(Color.green(colors[i]), Color.green(colors[i + 1]), u),
                ave(Color.blue(colors[i]), Color.blue(colors[i + 1]), u));
    }

    /**
     * Moves from s toward d by the rounded fraction p of the gap. For example, s=100, d=200 and
     * p=0.25 gives 125, while p=0 returns s exactly.
     */
    private static int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }


    public interface InputRemoteCallback {
        void onInputNewRemote(String remoteName, String remoteMac, String remoteModel, int remoteNum, int remoteType);
    }
}
