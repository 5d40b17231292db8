/*
 * Adapts the base React delegate for panels. It supplies the launch options and extras given at
 * construction. BundleConfig.isPreLoad decides between a shared preloaded React instance and a
 * fresh host per delegate. Fonts and layout direction are set up before the app loads. The host is
 * created lazily on first request and kept in the inherited mNativeHost.
 */
package com.tuya.smart.panel.react_native.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.tuya.smart.panel.react_native.nativehost.TYReactNativeHost;
import com.tuya.smart.panel.react_native.utils.FontManager;
import com.tuya.smart.reactnative.config.BundleConfig;
import com.tuya.smart.reactnative.delegate.BaseTYReactDelegate;
import com.tuya.smart.reactnative.nativehost.BaseTYReactNativeHost;
import com.tuya.smart.reactnative.preload.TYReactCacheInstanceManager;
import com.tuya.smart.reactnative.view.TYReactRootView;

public class TYReactNativeDelegate extends BaseTYReactDelegate {

    /**
     * Passed to TYReactNativeHost only when a fresh host is built; in preload mode it is not used.
     */
    private final BaseTYReactNativeHost.ReactModuleExceptionHandler mReactModuleExceptionHandler;
    private final Bundle mLaunchOptions;
    private final Bundle mExtra;

    public TYReactNativeDelegate(Activity activity, BundleConfig bundleConfig, TYReactRootView rootView,
                                 BaseTYReactNativeHost.ReactModuleExceptionHandler exceptionHandler, Bundle launchOptions, Bundle extra) {
        super(activity, bundleConfig, rootView, extra);
        mReactModuleExceptionHandler = exceptionHandler;
        mLaunchOptions = launchOptions;
        mExtra = extra;
    }

    @Override
    protected Bundle getLaunchOptions() {
        return mLaunchOptions;
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        // In preload mode the cached instance's manager is returned directly, bypassing the base
        // class lookup.
        if (mBundleConfig.isPreLoad()) {
            return TYReactCacheInstanceManager.getInstance().getReactInstanceManager().getReactInstanceManager();
        }
        return super.getReactInstanceManager();
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        // Built once on the first call and reused by every later call.
        if (mNativeHost == null) {
            if (mBundleConfig.isPreLoad()) {
                mNativeHost = TYReactCacheInstanceManager.getInstance().getReactInstanceManager();
            } else {
                mNativeHost = new TYReactNativeHost(mActivity, mBundleConfig, mExtra, mReactModuleExceptionHandler);
            }
        }

        return mNativeHost;
    }

    @Override
    protected int getReactRootViewColor() {
        // mExtra must be non-null here; the colour falls back to white when the key is absent.
        return mExtra.getInt("react_view_color", Color.WHITE);
    }

    @Override
    protected void loadApp(String jsMainModule) {
        // Fonts are registered and right-to-left layout turned off before the base class starts
        // loading the JS module, so these settings are in place when it loads.
        FontManager.getInstance().initFonts();
        I18nUtil.getInstance().allowRTL(mActivity, false);
        super.loadApp(jsMainModule);
    }
}
