/*
 * Decides whether a device may get a home-screen shortcut and drives the pin request flow.
 * canPinShortcut admits only a DeviceModel whose device is in the device cache, is not shared and
 * is not a group, and then only if the launcher supports pin requests. requestPinShortcut searches
 * the launcher's pinned shortcuts for the model's shortcut id. It then tells the view either that
 * the shortcut already exists or to ask for pinning. createPinShortcut runs the pin use case
 * through the handler and reports success or failure to the view.
 */
package com.tuya.smart.commonbiz.shortcut.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.util.Preconditions;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.arch.clean.UseCase;
import com.tuya.smart.arch.clean.UseCaseHandler;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.shortcut.Contract;
import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.DeviceModel;
import com.tuya.smart.commonbiz.shortcut.device.domain.usecase.PinDeviceShortcut;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DeviceShortcutPresenter implements Contract.Presenter {
    private static final String TAG = "DeviceShortcutPresenter";
    private final UseCaseHandler mUseCaseHandler;

    private final Contract.View mView;

    private final PinDeviceShortcut mPinDeviceShortcut;

    /**
     * All three collaborators must be non-null. The constructor registers itself as the view's
     * presenter so the view can call back into it.
     */
    @SuppressLint("RestrictedApi")
    public DeviceShortcutPresenter(@NonNull UseCaseHandler useCaseHandler,
                                   Contract.View view, PinDeviceShortcut pinDeviceShortcut) {

        this.mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.mPinDeviceShortcut = Preconditions.checkNotNull(pinDeviceShortcut, "pinDeviceShortcut cannot be null!");
        this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mView.setPresenter(this);

    }

    @Override
    public boolean canPinShortcut(@NonNull Context context, IShortcutPlugin.Params params) {
        L.d(TAG, "canPinShortcut");
        if (params instanceof DeviceModel) {
            DeviceModel deviceModel = (DeviceModel) params;
            // Ids are read from the bundle only when one is missing, so a model with both ids
            // already set never touches its bundle here.
            if (deviceModel.devId == null || deviceModel.homeId == null) {
                // Lazy init
                deviceModel.parseExtParams();
            }

            // check data
            DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(deviceModel.devId);
            L.i(TAG, String.format("devId{%s} queried bean is null? %b", deviceModel.devId, (deviceBean == null)));
            L.i(TAG, String.format("devId{%s} queried bean is share? %b", deviceModel.devId, (deviceBean != null && deviceBean.isShare)));

            boolean isGroup = false;
            // If devId is null or not a decimal number, parseLong throws; the exception is logged
            // and isGroup stays false, so the id is treated as not a group.
            try {
                long id = Long.parseLong(deviceModel.devId);
                isGroup = (BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(id) != null);
            } catch (Exception e) {
                L.e(TAG, e.getMessage(), e);
            }
            L.i(TAG, String.format("devId{%s} queried bean is groupBean? %b", deviceModel.devId, isGroup));

            // devId in deviceCache, and isShare == false
            if (deviceBean != null && !deviceBean.isShare && !isGroup) {
                return isRequestPinShortcutSupported(context);
            }
        }
        // Reached for non-DeviceModel params, devices absent from the cache, shared devices and
        // groups.
        return false;
    }

    @Override
    public void createPinShortcut(IShortcutPlugin.Params params) {
        L.d(TAG, "createPinShortcut");
        if (params instanceof DeviceModel) {
            // The outcome comes back through the callback rather than as a return value, and the
            // view learns only success or failure.
            mUseCaseHandler.execute(mPinDeviceShortcut,
                    new PinDeviceShortcut.RequestValues((DeviceModel) params),
                    new UseCase.UseCaseCallback<PinDeviceShortcut.ResponseValue>() {
                        @Override
                        public void onError(Throwable t) {
                            L.e(TAG, "onError");
                            mView.onShortcutCreateFailed();
                        }

                        @Override
                        public void onSuccess(PinDeviceShortcut.ResponseValue response) {
                            L.d(TAG, "onSuccess");
                            mView.onShortcutCreateSuccess();
                        }
                    });
        } else {
            L.e(TAG, "unbelievable, IShortcutPlugin.Params is not instance of DeviceModel, pls check it!!!");
        }
    }

    @Override
    public boolean hasPinnedShortcut(@NonNull Context context, IShortcutPlugin.Params params) {
        L.d(TAG, "hasPinnedShortcut");

        // When the launcher cannot pin at all, the pinned list is never read and the result is
        // false.
        if (isRequestPinShortcutSupported(context)) {
            if (params instanceof DeviceModel) {
                // getPinnedShortcuts needs API 26, so on older versions this method always returns
                // false.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ShortcutManager manager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
                    if (manager == null) {
                        return false;
                    }

                    List<ShortcutInfo> pinnedShortcuts = manager.getPinnedShortcuts();
                    for (ShortcutInfo shortcutInfo : pinnedShortcuts) {
                        L.d(TAG, "shortcutInfo.getId() -> " + shortcutInfo.getId());
                        // A match is exact id equality with the model's shortcutId, and
                        // TextUtils.equals also counts two nulls as equal.
                        String requestId = params.shortcutId();
                        if (TextUtils.equals(shortcutInfo.getId(), requestId)) {
                            L.d(TAG, "matched shortcut id: " + requestId);
                            return true;
                        }
                    }
                } else {
                    // below Android API 26
                    L.w(TAG, "hasPinnedShortcut is not support at below Android API 26.");
                }
            }
        }
        return false;
    }


    @Override
    public boolean isRequestPinShortcutSupported(@NonNull Context context) {
        L.d(TAG, "isRequestPinShortcutSupported");
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    @Override
    public boolean requestPinShortcut(IShortcutPlugin.Params params) {
        L.d(TAG, "requestPinShortcut");
        // A true result means the view was asked to pin, not that pinning succeeded; false means
        // the shortcut is already pinned.
        boolean hasPinnedShortcut = hasPinnedShortcut(params.getOwnerContext(), params);
        if (hasPinnedShortcut) {
            L.d(TAG, String.format("hasPinnedShortcut? %b", hasPinnedShortcut));
            mView.onHasPinnedShortcut(params);
            return false;
        } else {
            mView.onRequestPinShortcut(params);
            return true;
        }
    }

    /**
     * Only logs, because no setup is needed before the other calls.
     */
    @Override
    public void start() {
        L.d(TAG, "start");
    }
}
