/*
 * Pad-sized variant of the camera message center screen that hands its layout, screen-size and
 * orientation decisions to a CameraPanelStyleDelegator, which gets this activity as both its host
 * and its FakeConfigurator. The delegator is built in onCreate, and every override except
 * fakeConfigurationChanged and getFakeConfigurator reads it, so none of those may run before
 * onCreate has started.
 */
package com.tuya.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.camera.base.pad.CameraPanelStyleDelegator;
import com.tuya.smart.camera.base.pad.FakeConfigurator;
import com.tuya.smart.camera.base.pad.FakeConfiguratorGetter;
import com.syteno.stencil.base.activity.PadStyleAdapter;
import com.syteno.stencil.utils.PadUtil;

public class IPCCameraMessageCenterActivityHD extends IPCCameraMessageCenterActivity implements FakeConfiguratorGetter, FakeConfigurator {

    private CameraPanelStyleDelegator delegator;

    @Override
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        return delegator.getCustomPadStyleAdapter();
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean screenBeNormal) {
        // The delegator's returned params are discarded; the params actually used come from the
        // superclass.
        delegator.getLayoutParamsForVideoView(screenBeNormal);
        return super.getLayoutParamsForVideoView(screenBeNormal);
    }

    @NonNull
    @Override
    public int[] getSafeAreaSize(@Nullable Context context) {
        // On a landscape pad the two entries are swapped to follow the rotated screen, e.g. {1200,
        // 800} comes back as {800, 1200}; the length check keeps a one-element array from being
        // indexed past its end.
        int[] sizeArea = PadUtil.getSafeAreaSize(context);
        sizeArea = (sizeArea == null) ? new int[]{0, 0} : sizeArea;  // 库函数可能返回null
        // 横板切换一下
        if (delegator.isPadLandscape() && sizeArea.length > 1) {
            int t = sizeArea[1];
            sizeArea[1] = sizeArea[0];
            sizeArea[0] = t;
        }
        return sizeArea;
    }

    @Override
    public int getScreenHeight() {
        return delegator.getScreenHeight();
    }

    @Override
    public int getScreenWidth() {
        return delegator.getScreenWidth();
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return delegator.isDefaultScreenOrientation();
    }

    @Override
    public boolean isPadLandscape() {
        return delegator.isPadLandscape();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegator must exist before super.onCreate, because the overrides above dereference
        // it and any of them called during the superclass setup would otherwise throw a
        // NullPointerException.
        delegator = new CameraPanelStyleDelegator(this, this);
        delegator.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean operateWindowFullScreenFlag() {
        return delegator.operateWindowFullScreenFlag();
    }

    @Override
    protected void switchToLandscape() {
        delegator.switchToLandscape();
    }

    @Override
    protected void switchToPortrait() {
        delegator.switchToPortrait();
    }

    @Override
    public void fakeConfigurationChanged(boolean isLandscape) {

    }

    @Override
    public FakeConfigurator getFakeConfigurator() {
        // The activity is its own FakeConfigurator, matching the second argument given to the
        // delegator in onCreate.
        return this;
    }
}
