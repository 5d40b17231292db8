package cn.calvito.v4.commonsdk.utils;

import androidx.annotation.StringRes;

import cn.calvito.v4.commonsdk.MyApplication;

import com.hjq.toast.ToastUtils;

/**
 * Short messages to the user, through the app's toast library.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void showToastResId(@StringRes int resId) {
        ToastUtils.show(MyApplication.getInstance().getString(resId));
    }

    public static void show(@StringRes int resId) {
        showToastResId(resId);
    }

    public static void show(CharSequence text) {
        showToast(text);
    }
}
