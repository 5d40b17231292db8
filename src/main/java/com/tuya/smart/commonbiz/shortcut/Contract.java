package com.tuya.smart.commonbiz.shortcut;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;

/**
 * The shortcut plug-in's parts: the presenter that decides, the view that asks and tells, and the
 * model that pins.
 */
public interface Contract {

    interface Presenter {
        void start();

        boolean canPinShortcut(@NonNull Context context, IShortcutPlugin.Params params);

        void createPinShortcut(IShortcutPlugin.Params params);

        boolean hasPinnedShortcut(@NonNull Context context, IShortcutPlugin.Params params);

        boolean isRequestPinShortcutSupported(@NonNull Context context);

        boolean requestPinShortcut(IShortcutPlugin.Params params);
    }

    interface View {
        void setPresenter(Presenter presenter);

        void onRequestPinShortcut(IShortcutPlugin.Params params);

        void onHasPinnedShortcut(IShortcutPlugin.Params params);

        void onShortcutCreateSuccess();

        void onShortcutCreateFailed();
    }

    interface BizModel {
        boolean createPinShortcut(IShortcutPlugin.Params params, Intent callbackIntent);
    }
}
