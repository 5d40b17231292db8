/*
 * Static factories that hand the shortcut feature its collaborators: the repository over the
 * remote source's single instance, the handler from UseCaseHandler.getInstance(), and a fresh
 * PinDeviceShortcut on every call.
 */
package com.tuya.smart.commonbiz.shortcut;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.tuya.smart.arch.clean.UseCaseHandler;
import com.tuya.smart.commonbiz.shortcut.data.source.ShortcutRepository;
import com.tuya.smart.commonbiz.shortcut.data.source.remote.ShortcutRemoteDataSource;
import com.tuya.smart.commonbiz.shortcut.device.domain.usecase.PinDeviceShortcut;

public class Injection {

    @SuppressLint("RestrictedApi")
    public static ShortcutRepository provideShortcutRepository(@NonNull Context context) {
        // The context is only checked for null and is not used after that, because the repository
        // is built from the remote source alone.
        Preconditions.checkNotNull(context);
        return ShortcutRepository.getInstance(ShortcutRemoteDataSource.getInstance());
    }

    public static UseCaseHandler provideUseCaseHandler() {
        return UseCaseHandler.getInstance();
    }

    public static PinDeviceShortcut provideDeviceShortcut() {
        return new PinDeviceShortcut();
    }


}
