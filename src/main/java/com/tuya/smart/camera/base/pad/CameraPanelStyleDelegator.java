package com.tuya.smart.camera.base.pad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.syteno.stencil.base.activity.PadFrameLayoutWrapper;
import com.syteno.stencil.base.activity.PadStyleAdapter;
import com.syteno.stencil.utils.PadUtil;
import com.tuya.smart.utils.WidgetUtils;

/**
 * The pad style of a camera screen (its HD variant): the screen keeps the pad's orientation and shows
 * the panel in the pad's safe area; "landscape" fills the whole screen instead of rotating it, and the
 * getter's configurator hears each switch.
 */
public class CameraPanelStyleDelegator<T extends Activity> {
    private static final String KEY_LANDSCAPE = "pad_landscape";

    private final T activity;
    private final FakeConfiguratorGetter getter;
    private boolean padLandscape;

    public CameraPanelStyleDelegator(T activity, FakeConfiguratorGetter getter) {
        this.activity = activity;
        this.getter = getter;
    }

    public void onCreate(Bundle savedInstanceState) {
        padLandscape = savedInstanceState != null && savedInstanceState.getBoolean(KEY_LANDSCAPE);
    }

    public PadStyleAdapter getCustomPadStyleAdapter() {
        return new PadFrameLayoutWrapper(Color.BLACK);
    }

    public boolean isPadLandscape() {
        return padLandscape;
    }

    /** A pad keeps its own orientation. */
    public boolean isDefaultScreenOrientation() {
        return false;
    }

    /** The pad's window is not made full screen; landscape is the whole screen's area instead. */
    public boolean operateWindowFullScreenFlag() {
        return false;
    }

    public int getScreenWidth() {
        return padLandscape ? WidgetUtils.getScreenWidth(activity) : safeArea()[0];
    }

    public int getScreenHeight() {
        return padLandscape ? WidgetUtils.getScreenHeight(activity) : safeArea()[1];
    }

    private int[] safeArea() {
        int[] size = PadUtil.getSafeAreaSize(activity);
        return size == null ? new int[]{0, 0} : size;
    }

    public void switchToLandscape() {
        switchTo(true);
    }

    public void switchToPortrait() {
        switchTo(false);
    }

    private void switchTo(boolean landscape) {
        padLandscape = landscape;
        FakeConfigurator configurator = getter == null ? null : getter.getFakeConfigurator();
        if (configurator != null) {
            configurator.fakeConfigurationChanged(landscape);
        }
    }

    /** The video view at 16:9 of the panel's width, or the whole area in landscape. */
    public RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean screenBeNormal) {
        if (screenBeNormal && !padLandscape) {
            int width = getScreenWidth();
            return new RelativeLayout.LayoutParams(width, 9 * width / 16);
        }
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public RelativeLayout.LayoutParams getLayoutParamsForVideoViewNew(Activity activity, boolean portrait) {
        return getLayoutParamsForVideoView(portrait);
    }
}
