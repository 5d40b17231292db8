/*
 * Native host used for preloaded bundles. It stores the extra bundle and builds its instance
 * manager with the parent's builder unchanged, so it differs from BaseTYReactNativeHost only in
 * its type and that stored field.
 */
package com.tuya.smart.reactnative.preload;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManagerBuilder;
import com.tuya.smart.reactnative.config.BundleConfig;
import com.tuya.smart.reactnative.nativehost.BaseTYReactNativeHost;

public class PreTYReactNativeHost extends BaseTYReactNativeHost {

    private Bundle mExtra;

    public PreTYReactNativeHost(Activity activity, BundleConfig bundleConfig, Bundle extra, ReactModuleExceptionHandler reactModuleExceptionHandler) {
        super(activity, bundleConfig, reactModuleExceptionHandler);
        this.mExtra = extra;
    }

    @Override
    protected ReactInstanceManagerBuilder genReactInstanceManagerBuilder() {
        return super.genReactInstanceManagerBuilder();
    }

}
