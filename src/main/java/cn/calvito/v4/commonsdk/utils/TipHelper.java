package cn.calvito.v4.commonsdk.utils;

import android.content.Context;

import cn.calvito.v4.commonsdk.MyApplication;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the app's screens by route path (the route table registered at start).
 */
public final class TipHelper {
    private TipHelper() {
    }

    /** Opens the screen at this path from the application context. */
    public static void showMessage(String path) {
        ARouter.getInstance().build(path).navigation(MyApplication.getInstance());
    }

    /** Opens the screen at this path from the given context, so it joins that activity's task. */
    public static void showMessageWithContext(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    public static void openPage(Context context, String path) {
        showMessageWithContext(context, path);
    }

    public static void startRoute(String path) {
        showMessage(path);
    }
}
