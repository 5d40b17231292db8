package com.tuya.smart.commonbiz.shortcut;

import android.content.Context;
import android.widget.Toast;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;

/**
 * The device shortcut plug-in's view: a requested shortcut is created at once, and how it ended is
 * told in a toast.
 */
public class ViewDecorator implements Contract.View {
    private static final String TAG = "ViewDecorator";
    private final Context mContext;
    private Contract.Presenter mPresenter;

    public ViewDecorator(Context context) {
        mContext = context;
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onRequestPinShortcut(IShortcutPlugin.Params params) {
        mPresenter.createPinShortcut(params);
    }

    @Override
    public void onHasPinnedShortcut(IShortcutPlugin.Params params) {
        L.d(TAG, "shortcut already pinned: " + params.shortcutId());
    }

    @Override
    public void onShortcutCreateSuccess() {
        Toast.makeText(mContext, "Shortcut added", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShortcutCreateFailed() {
        Toast.makeText(mContext, "Shortcut not added", Toast.LENGTH_SHORT).show();
    }
}
