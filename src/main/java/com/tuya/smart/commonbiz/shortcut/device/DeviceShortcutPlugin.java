/*
 * The entry point callers use for device shortcuts; each query is passed on to a
 * DeviceShortcutPresenter built in the constructor. That presenter is wired with the handler, a
 * ViewDecorator around the given context and a new pin use case, and it registers itself with that
 * view. Construction must therefore happen before any query.
 */
package com.tuya.smart.commonbiz.shortcut.device;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.shortcut.Contract;
import com.tuya.smart.commonbiz.shortcut.IDeviceShortcutPlugin;
import com.tuya.smart.commonbiz.shortcut.Injection;
import com.tuya.smart.commonbiz.shortcut.ViewDecorator;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

public class DeviceShortcutPlugin implements IDeviceShortcutPlugin {
    private static final String TAG = "DeviceShortcutPlugin";

    private Contract.Presenter mPresenter;


    public DeviceShortcutPlugin(@NonNull Context context) {
        L.d(TAG, "Construct DeviceShortcutPlugin.");
        // The view receives this presenter through setPresenter inside the presenter's
        // constructor, so no separate wiring step is needed here.
        mPresenter = new DeviceShortcutPresenter(
                Injection.provideUseCaseHandler(),
                new ViewDecorator(context),
                Injection.provideDeviceShortcut()
        );
    }

    @Override
    public boolean canPinShortcut(@NonNull Context context, DeviceModel deviceModel) {
        return mPresenter.canPinShortcut(context, deviceModel);
    }

    @Override
    public boolean isRequestPinShortcutSupported(@NonNull Context context) {
        return mPresenter.isRequestPinShortcutSupported(context);
    }

    @Override
    public boolean hasPinnedShortcut(@NonNull Context context, DeviceModel deviceModel) {
        return mPresenter.hasPinnedShortcut(context, deviceModel);
    }

    @Override
    public boolean requestPinShortcut(@NonNull Context context, DeviceModel deviceModel) {
        // The context argument is not forwarded; the presenter uses the model's own owner context
        // to look up existing pins.
        return mPresenter.requestPinShortcut(deviceModel);
    }
}
