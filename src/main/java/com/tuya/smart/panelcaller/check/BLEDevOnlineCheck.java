/*
 * One step of the click-handling chain that, for a device that is BLE-only and offline, makes sure
 * coarse location permission is held before passing the device on. Without BLE support in the app
 * the chain stops with an error. Without the permission, PermissionChecker either shows a
 * rationale dialog (settings or skip) or asks the system, with a one-shot result callback through
 * the homepage trigger service. The chain resumes asynchronously from a grant, a skip, or the
 * return from the settings page. That return is caught by a temporarily installed ActivityCompat
 * delegate, which re-checks the permission and then restores the previous delegate.
 */
package com.tuya.smart.panelcaller.check;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.homepage.trigger.api.AbsHomepageTriggerService;
import com.tuya.smart.homepage.trigger.api.listener.PermissionResultCallback;
import com.tuya.smart.panelcaller.R;
import com.tuya.smart.panelcaller.utils.ConfigUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.PermissionUtil;

import java.util.Locale;

/**
 * @description BLE 蓝牙设备权限检查
 */
public class BLEDevOnlineCheck extends BaseClickDeal<DeviceBean> implements
        ActivityCompat.PermissionCompatDelegate, ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "BLEDevOnlineCheck";
    private static final String REQ_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Used both for the runtime request and for the settings page, so the delegate recognizes the
     * settings return by this code.
     */
    private static final int REQUEST_CODE_FOR_PERMISSION = 222;
    private Activity mActivity;
    private PermissionChecker mCheckPermission;
    private PermissionCompatDelegate mDelegate;


    public BLEDevOnlineCheck(Activity mActivity) {
        this.mActivity = mActivity;
        // The checker keeps this deal so its callbacks can reach getNextDeal and install this
        // object as the ActivityCompat delegate.
        mCheckPermission = new PermissionChecker(this);
    }

    @Override
    public void onCancel() {
        L.i(TAG, "onCancel");

        // Dismisses a rationale dialog still on screen; reached through BaseClickDeal.cancel.
        mCheckPermission.finishCheck();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int onDeal(DeviceBean devInfo) {
        // A new delegate is made on every deal, capturing the ActivityCompat delegate installed at
        // that moment and this device, so a later settings return resumes with the right device.
        // It is only put into effect when the rationale dialog is confirmed.
        mDelegate = new PermissionCompatDelegate(ActivityCompat.getPermissionCompatDelegate(), this, mCheckPermission, devInfo);

        int result;
        // Without BLE support the step shows a toast and returns DEAL_OPEN_ERROR, which stops the
        // chain.
        if(!ConfigUtil.hasSupportBLE(mActivity)){
            ToastUtil.shortToast(mActivity, "app not support BLE device.");
            result = DEAL_OPEN_ERROR;
        } else {
            boolean isOnlyBluetooth = devInfo.isSingleBle();
            L.d(TAG, String.format("isOnlyBluetooth: %b", isOnlyBluetooth));

            boolean isOffline = !devInfo.getIsOnline();
            L.d(TAG, String.format("isOffline: %b", isOffline));

            // Example: a BLE-only device that is online, or an offline device with other links,
            // returns DEAL_WAITING_NEXT, so BaseClickDeal.deal runs the next step at once.
            if (isOnlyBluetooth && isOffline) {
                // 只有当设备只有蓝牙，且离线时，才需要做权限检查
                if (!mCheckPermission.checkSinglePermission(mActivity, REQ_PERMISSION)) {
                    L.d(TAG, String.format("no permission {%s}", REQ_PERMISSION));
                    // The result here is DEAL_WAITING_FOR or DEAL_OPEN_ERROR, which both halt the
                    // chain until a callback resumes it. It is DEAL_WAITING_NEXT when
                    // requestPermission's guard trips, and then the chain goes on without the
                    // check.
                    result = mCheckPermission.requestPermission(mActivity, REQ_PERMISSION, REQUEST_CODE_FOR_PERMISSION, devInfo);
                } else {
                    result = DEAL_WAITING_NEXT;
                }
            } else {
                // 非“纯蓝牙离线设备”，不需要检查权限
                result = DEAL_WAITING_NEXT;
            }
        }

        return result;
    }

    @Override
    public boolean onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        L.d(TAG, "onActivityResult");

        // Forwards to the delegate built by the latest onDeal; returns false if onDeal never ran.
        return mDelegate != null && mDelegate.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public boolean requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        L.d(TAG, "requestPermissions");

        // Same forwarding as onActivityResult, with false when no delegate has been built yet.
        return mDelegate != null && mDelegate.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Permission results reach PermissionChecker through the callback it registers with the
     * trigger service, not through this method.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Holds the owning deal and the rationale dialog; dialog is only assigned by
     * shouldShowRationale.
     */
    private static class PermissionChecker {
        private static final String TAG = "PermissionChecker";

        private BaseClickDeal mBaseClickDeal;

        private Dialog dialog;

        PermissionChecker(BaseClickDeal baseClickDeal) {
            mBaseClickDeal = baseClickDeal;
        }

        /**
         * Linear search that returns -1 for a null array, a null target or no match. Example:
         * ["a","b"] with "b" gives 1.
         */
        private int findPermissionIndex(String[] array, String target) {
            final int NOT_FOUND = -1;
            if (array == null || target == null) {
                return NOT_FOUND;
            }
            for (int i = 0; i < array.length; i++) {
                if (target.equals(array[i])) {
                    return i;
                }
            }
            return NOT_FOUND;
        }

        @SuppressLint("JavaChineseString")
        boolean checkSinglePermission(Activity activity, String permission) {
            // Below API 23, permissions are fixed at install and read from the PackageManager;
            // from API 23 on, the runtime state is checked through PermissionUtil.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return activity.getPackageManager().checkPermission(
                        permission, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            } else {
                return PermissionUtil.hasPermission(activity, permission);
            }
        }

        void finishCheck() {
            L.d(TAG, "finishCheck");

            // Does nothing when no dialog was ever shown or it is already gone.
            if (dialog != null && dialog.isShowing()) {
                L.d(TAG, "dismiss dialog.");
                dialog.dismiss();
            }
        }

        @SuppressLint("JavaChineseString")
        int requestPermission(Activity activity, String permission, int reqCode, DeviceBean devInfo) {
            // With no usable activity, device or product bean, the check is skipped and
            // DEAL_WAITING_NEXT lets the chain continue.
            if (activity == null || activity.isFinishing() || devInfo == null || devInfo.getProductBean() == null) {
                return DEAL_WAITING_NEXT;
            }

            // Android reports true here after an earlier denial. The dialog is then shown instead
            // of the system prompt, and its buttons decide what happens next.
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (shouldShowRationale) {
                L.d(TAG, "shouldShowRationale.");
                shouldShowRationale(activity, reqCode, devInfo);
                return DEAL_WAITING_FOR;
            } else {
                // The result callback is registered only for a FragmentActivity host and only when
                // the trigger service is found.
                if (activity instanceof FragmentActivity) {
                    AbsHomepageTriggerService triggerService = MicroContext.findServiceByInterface(AbsHomepageTriggerService.class.getName());
                    if (triggerService != null) {
                        triggerService.registerRequestPermissionsResultCallback(
                                new PermissionResultCallback((FragmentActivity) activity) {
                                    @Override
                                    public void onRequestPermissionsResult(FragmentActivity activity1, int requestCode, String[] permissions, int[] grantResults) {
                                        L.d(TAG, "onRequestPermissionsResult with Interested activity.");

                                        onRequestPermissionsResult(requestCode, permissions, grantResults);
                                    }

                                    @Override
                                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                                        L.d(TAG, "onRequestPermissionsResult.");

                                        // One-shot: the callback removes itself on the first
                                        // result it receives, whatever its request code.
                                        triggerService.unregisterRequestPermissionsResultCallback(this);

                                        // Results carrying another request code fall through to
                                        // the final log line with no further action.
                                        if (reqCode == requestCode) {
                                            int idx = findPermissionIndex(permissions, permission);
                                            // A denial shows the rationale dialog again; a grant
                                            // resumes the chain with the next step.
                                            if ((idx >= 0)
                                                    && permission.equals(permissions[idx])
                                                    && grantResults[idx] == PackageManager.PERMISSION_DENIED) {
                                                // 该权限对应的检查未通过
                                                L.d(TAG, String.format("permission{%s} DENIED", permission));

                                                // Each denial brings the dialog back, so the user is
                                                // asked again to open settings or skip.
                                                shouldShowRationale(activity, reqCode, devInfo);
                                                return;
                                            }
                                            if (idx >= 0 && grantResults[idx] == PackageManager.PERMISSION_GRANTED) {
                                                L.d(TAG, String.format("permission{%s} GRANTED", permission));
                                                mBaseClickDeal.getNextDeal().deal(devInfo);
                                                return;
                                            }
                                        }

                                        L.d(TAG, String.format("permission{%s} GRANTED", permission));
                                    }
                                });
                    } else {
                        L.e(TAG, "what? that's so crazy, why can't find AbsHomepageTriggerService? pls check it.");
                    }
                }

                // The system request is issued whether or not a callback was registered.
                // ActivityCompat first offers it to any installed PermissionCompatDelegate.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, reqCode);
            }

            // Any code other than DEAL_WAITING_NEXT stops BaseClickDeal.deal here; the callback
            // above is what moves the chain on.
            return DEAL_OPEN_ERROR;
        }

        /**
         * The dialog is kept in a field so finishCheck can dismiss it. Confirm opens the app's
         * settings page, and skip continues without the permission.
         */
        void shouldShowRationale(Activity activity, int reqCode, DeviceBean devInfo) {
            dialog = FamilyDialogUtils.showBottomConfirmAndCancelDialog(activity,
                    activity.getString(R.string.panel_caller_location_permission_check_title),
                    activity.getString(R.string.panel_caller_location_permission_check_tip),
                    activity.getString(R.string.panel_caller_location_permission_check_settings),
                    activity.getString(R.string.panel_caller_location_permission_check_skip),
                    ContextCompat.getColor(activity, R.color.ty_theme_color_b4_n1),
                    ContextCompat.getColor(activity, R.color.ty_theme_color_b4_n2),
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            L.d(TAG, "onConfirm");

                            // Installing the owning deal as delegate routes the settings page's
                            // activity result to BLEDevOnlineCheck.onActivityResult, and from
                            // there to the delegate built in onDeal.
                            if (mBaseClickDeal instanceof ActivityCompat.PermissionCompatDelegate) {
                                L.d(TAG, "setPermissionCompatDelegate");
                                ActivityCompat.setPermissionCompatDelegate((ActivityCompat.PermissionCompatDelegate) mBaseClickDeal);
                            }

                            try {
                                Intent intent = new Intent();
                                // Opens this app's details page in system settings under the same
                                // request code. A failure to start it is only printed, and the
                                // chain stays halted.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivityForResult(intent, reqCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            L.d(TAG, "onCancel");

                            // Skipping continues the chain even though the permission is still
                            // missing.
                            mBaseClickDeal.getNextDeal().deal(devInfo);
                            return true;
                        }
                    });
        }
    }

    /**
     * Wraps the delegate that was installed before onDeal. It handles the return from settings,
     * passes every call on to the wrapped delegate, and restores it.
     */
    private static class PermissionCompatDelegate implements ActivityCompat.PermissionCompatDelegate {
        private static final String TAG = "PermissionCompatDelegate";
        private ActivityCompat.PermissionCompatDelegate mOriginalDelegate;
        private DeviceBean mData;
        private PermissionChecker mCheckPermission;
        private BaseClickDeal mBaseClickDeal;

        PermissionCompatDelegate(
                ActivityCompat.PermissionCompatDelegate delegate,
                BaseClickDeal baseClickDeal,
                PermissionChecker checkPermission,
                DeviceBean data) {
            this.mOriginalDelegate = delegate;
            this.mBaseClickDeal = baseClickDeal;
            this.mCheckPermission = checkPermission;
            this.mData = data;
        }

        ActivityCompat.PermissionCompatDelegate getOriginalDelegate() {
            return mOriginalDelegate;
        }

        @Override
        public boolean onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
            L.d(
                    TAG,
                    String.format(Locale.ENGLISH, "onActivityResult, reqCode: %d, resultCode: %d",
                            requestCode, resultCode));

            // Only a result with the permission request code triggers a re-check; if the
            // permission is still not granted, the chain is not resumed.
            if (requestCode == REQUEST_CODE_FOR_PERMISSION) {
                boolean isGranted = mCheckPermission.checkSinglePermission(activity, REQ_PERMISSION);
                L.d(TAG, String.format("permission{%s} granted? %b", REQ_PERMISSION, isGranted));

                if (isGranted) {
                    // Exceptions from later steps are logged here, so restoring the delegate below
                    // still runs.
                    try {
                        mBaseClickDeal.getNextDeal().deal(mData);
                    } catch (Exception e) {
                        L.e(TAG, e.getMessage(), e);
                    }
                }
            }

            // The wrapped delegate still sees every result, and its answer is what gets returned.
            boolean result = mOriginalDelegate != null
                    && mOriginalDelegate.onActivityResult(activity, requestCode, resultCode, data);

            // 将原来的 ActivityCompat.PermissionCompatDelegate 设置回去
            L.d(TAG, "reset ActivityCompat.PermissionCompatDelegate.");
            // Runs after any activity result, not only the settings one, so the first result after
            // confirming removes this hook.
            ActivityCompat.setPermissionCompatDelegate(mOriginalDelegate);

            return result;
        }

        @Override
        public boolean requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
            L.d(
                    TAG,
                    String.format("requestPermissions, reqCode: %d", requestCode));

            // Passes permission requests through unchanged; returns false when there was no
            // earlier delegate.
            return mOriginalDelegate != null && mOriginalDelegate.requestPermissions(activity, permissions, requestCode);
        }

    }
}
