/*
 * Runtime permission helpers, plus checks for GPS and Bluetooth LE support. Below API 23 the
 * permission checks report granted. From API 23 on, they pick ContextCompat or PermissionChecker
 * by the app's target SDK. The three-argument checkSinglePermission calls hasPermission and, on
 * failure, asks the system to request the permission, so its context must be an Activity.
 */
package com.tuya.smart.activator.ui.kit.utils;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.scan.utils.CheckPermissionUtils;

/**
 * 权限检查工具类
 */
public final class PermissionUtil {


	private PermissionUtil() {
	}

	/**
	 * 检查单个权限是否已开启
	 *
	 * @param permission 权限名称
	 * @param context    当前context
	 * @return 是否已开启权限
	 */
	public static boolean checkSinglePermission(String permission, Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		// Stays 0 if the package lookup fails, which sends the check to the PermissionChecker
		// branch below.
		int targetSdkVersion = 0;
		try {
			final PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			targetSdkVersion = info.applicationInfo.targetSdkVersion;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (targetSdkVersion >= Build.VERSION_CODES.M) {
			// targetSdkVersion >= 23, 对单个权限做检查
			return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

		} else {
			// targetSdkVersion < 23, 用此方法检查权限
			return PermissionChecker.checkSelfPermission(context, permission)
					== PermissionChecker.PERMISSION_GRANTED;
		}
	}

	/**
	 * 检查单个权限是否已开启
	 *
	 * @param permission  权限名称
	 * @param requestCode 如果未授权，去用户授权页面的返回码
	 * @param context     当前context
	 * @return 是否已开启权限
	 */
	public static boolean checkSinglePermission(String permission, int requestCode, Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		// A false result means a request was started. The user's answer arrives later through the
		// activity's permission result callback, tagged with requestCode.
		if (hasPermission(permission, context)) {
			return true;
		} else {
			// Casting to Activity throws ClassCastException for any other context.
			ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
			return false;
		}
	}


	/**
	 * 判断系统定位是否打开
	 */
	public static boolean checkSystemGPSLocation(Context context) {
		LocationManager locationManager
				= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked, so network-based location being on still gives false.
		boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return isOpen;
	}



	/**
	 * 判断是否已开启某权限，提供给checkSinglePermission()调用
	 */
	public static boolean hasPermission(String permission, Context context) {
		// Starts as true so that devices below API 23 report the permission as granted.
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int targetSdkVersion = 0;
			try {
				final PackageInfo info = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				targetSdkVersion = info.applicationInfo.targetSdkVersion;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (targetSdkVersion >= Build.VERSION_CODES.M) {
				// targetSdkVersion >= 23, 权限检查使用下面的方法检查
				hasPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

			} else {
				// targetSdkVersion < 23, 权限检查使用下面的方法检查
				hasPermission = PermissionChecker.checkSelfPermission(context, permission)
						== PermissionChecker.PERMISSION_GRANTED;
			}
		}

		return hasPermission;
	}

	public static boolean shouldShowRequestPermissionRationale(String permission, Context context) {
		// Requires an Activity context, as for the request above.
		return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
	}

	/**
	 * 检查当前设备是否支持蓝牙
	 */
	public static boolean isBleSupported(Context activity) {
		// Both Bluetooth checks must pass; otherwise a toast is shown and false is returned before
		// the version check.
		boolean checkBlueToothPermission = CheckPermissionUtils.checkIsRegistPer(activity, permission.BLUETOOTH_ADMIN)
				&& CheckPermissionUtils.checkIsRegistPer(activity, permission.BLUETOOTH);

		if (!checkBlueToothPermission) {
			ToastUtil.showToast(activity, "This version not support bluetooth");
			return false;
		}

		// BLE needs API 18 (JELLY_BEAN_MR2); older versions return false without a toast.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return false;
		}

		// The result depends on whether the device reports the Bluetooth LE hardware feature.
		return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}
}
