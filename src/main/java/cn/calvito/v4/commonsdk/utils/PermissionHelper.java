package cn.calvito.v4.commonsdk.utils;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestLocationPermission(Activity activity, Action<List<String>> onGranted,
                                                 Action<List<String>> onDenied) {
        AndPermission.with(activity).runtime().permission(Permission.Group.LOCATION)
                .onGranted(onGranted).onDenied(onDenied).start();
    }
}
