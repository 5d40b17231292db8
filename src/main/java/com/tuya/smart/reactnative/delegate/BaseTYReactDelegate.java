/*
 * Hosts a React Native bundle inside an activity: loadApp builds a ReactRootView, starts it on
 * either the shared preloaded instance manager or this delegate's own host, and places it inside a
 * TYReactRootView container. The bundle config's preload flag decides which instance manager is
 * used at start and whether onDestroy tears the host down, so the flag must not change between
 * loadApp and onDestroy.
 */
package com.tuya.smart.reactnative.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.tuya.smart.reactnative.config.BundleConfig;
import com.tuya.smart.reactnative.preload.TYReactCacheInstanceManager;
import com.tuya.smart.reactnative.view.TYReactRootView;

public class BaseTYReactDelegate extends TYReactDelegate {

    /**
     * Non-null only while an app is mounted; loadApp throws until onDestroy resets it to null.
     */
    private ReactRootView mReactRootView;
    protected final Activity mActivity;
    protected TYReactRootView mTYReactRootView;
    protected BundleConfig mBundleConfig;
    protected ReactNativeHost mNativeHost;
    private Bundle mExtra;

    public BaseTYReactDelegate(Activity activity,
                               BundleConfig bundleConfig,
                               TYReactRootView tyReactRootView,
                               Bundle extra) {
        super(activity, bundleConfig.getMainComponentName());
        this.mActivity = activity;
        this.mBundleConfig = bundleConfig;
        this.mTYReactRootView = tyReactRootView;
        this.mExtra = extra;
    }

    @Override
    protected void loadApp(String appKey) {
        if (mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        mReactRootView = new ReactRootView(mActivity);
        mReactRootView.setBackgroundColor(getReactRootViewColor());

        // The preloaded path takes the host at index 0 of the cache, so
        // TYReactCacheInstanceManager.prepareReactInstanceManager must have run first, or the
        // lookup throws IndexOutOfBoundsException.
        if (mBundleConfig.isPreLoad()) {
            mReactRootView.startReactApplication(TYReactCacheInstanceManager.getInstance().getReactInstanceManager().getReactInstanceManager(), appKey, getLaunchOptions());
        } else {
            mReactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), appKey, getLaunchOptions());
        }

        // When no container was passed in, one is created and becomes the activity's entire
        // content view; a supplied container only has the root view added to it and is not
        // attached here.
        if (mTYReactRootView == null) {
            mTYReactRootView = new TYReactRootView(mActivity);
            mActivity.setContentView(mTYReactRootView);
        }
        mTYReactRootView.addView(mReactRootView);
    }

    /**
     * 获取渲染view backgroud。默认为白色
     */
    protected int getReactRootViewColor() {
        return Color.WHITE;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The root view is unmounted in both cases. Preloaded instances are owned by
        // TYReactCacheInstanceManager, so only non-preloaded ones are torn down here.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (!mBundleConfig.isPreLoad()) {
            if (getReactNativeHost() != null && getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostDestroy(mActivity);
                getReactNativeHost().clear();
            }
        }

    }
}
