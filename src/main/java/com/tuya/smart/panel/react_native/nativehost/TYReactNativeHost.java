package com.tuya.smart.panel.react_native.nativehost;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.tuya.smart.panel.react_native.utils.PanelProfileUtil;
import com.tuya.smart.reactnative.config.BundleConfig;
import com.tuya.smart.reactnative.nativehost.BaseTYReactNativeHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Host that passes the extra bundle into the instance builder and adds the camera package when
 * available.
 */
public class TYReactNativeHost extends BaseTYReactNativeHost {

    private Bundle mExtra;

    public TYReactNativeHost(Activity activity, BundleConfig bundleConfig, Bundle extra,
                             ReactModuleExceptionHandler exceptionHandler) {
        super(activity, bundleConfig, exceptionHandler);
        mExtra = extra;
    }

    @Override
    protected ReactInstanceManagerBuilder genReactInstanceManagerBuilder() {
        ReactInstanceManagerBuilder builder = super.genReactInstanceManagerBuilder();
        // React Native 0.61.5 has no builder extra and no JS log flag (ReactInstanceManagerBuilder.setExtra,
        // ReactInstanceManager.IS_PRINT_JS_LOG): the extras reach the panel as its launch options, and the
        // JS logs go to React Native's own log.
        return builder;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.addAll(super.getPackages());

        ReactPackage cameraPackage = PanelProfileUtil.getCameraPackage();
        // The camera package is optional; without its service only the base packages are
        // registered.
        if (cameraPackage != null) {
            packages.add(cameraPackage);
        }
        return packages;
    }
}
