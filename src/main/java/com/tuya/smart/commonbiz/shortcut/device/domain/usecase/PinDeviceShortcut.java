package com.tuya.smart.commonbiz.shortcut.device.domain.usecase;

import android.content.Intent;

import com.tuya.smart.arch.clean.UseCase;
import com.tuya.smart.commonbiz.shortcut.device.domain.business.CreateDeviceShortcutBizModel;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

/**
 * Pins a device's shortcut on the launcher; answers an error when the launcher refuses it.
 */
public class PinDeviceShortcut extends UseCase<PinDeviceShortcut.RequestValues, PinDeviceShortcut.ResponseValue> {

    private final CreateDeviceShortcutBizModel mBizModel = new CreateDeviceShortcutBizModel();

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        DeviceModel model = requestValues.getDeviceModel();
        Intent callback = new Intent(ACTION_SHORTCUT_PINNED).setPackage(model.getOwnerContext().getPackageName());
        if (mBizModel.createPinShortcut(model, callback)) {
            getUseCaseCallback().onSuccess(new ResponseValue());
        } else {
            getUseCaseCallback().onError(new IllegalStateException("shortcut not pinned: " + model.shortcutId()));
        }
    }

    private static final String ACTION_SHORTCUT_PINNED = "com.tuya.smart.action.SHORTCUT_PINNED";

    public static final class RequestValues implements UseCase.RequestValues {
        private final DeviceModel mDeviceModel;

        public RequestValues(DeviceModel deviceModel) {
            mDeviceModel = deviceModel;
        }

        public DeviceModel getDeviceModel() {
            return mDeviceModel;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
    }
}
