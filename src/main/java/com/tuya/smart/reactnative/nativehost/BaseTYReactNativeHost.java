package com.tuya.smart.reactnative.nativehost;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.tuya.smart.reactnative.config.BundleConfig;
import com.tuya.smart.reactnative.util.TYReactPackageUtils;

import java.util.List;

/**
 * The host of one React Native container: its instance manager runs the bundle file of its config, with
 * the app's panel packages, and hands the native modules' exceptions to the container.
 */
public abstract class BaseTYReactNativeHost extends ReactNativeHost {

    public interface ReactModuleExceptionHandler {
        void onError(Exception e);
    }

    protected final Activity mActivity;
    protected final BundleConfig mBundleConfig;
    private final ReactModuleExceptionHandler mExceptionHandler;

    public BaseTYReactNativeHost(Activity activity, BundleConfig bundleConfig, ReactModuleExceptionHandler exceptionHandler) {
        super(activity.getApplication());
        mActivity = activity;
        mBundleConfig = bundleConfig;
        mExceptionHandler = exceptionHandler;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return TYReactPackageUtils.getPackages(mActivity.getApplication());
    }

    @Override
    protected String getJSBundleFile() {
        return mBundleConfig.getBundleFile();
    }

    protected ReactInstanceManagerBuilder genReactInstanceManagerBuilder() {
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(mActivity)
                .setJSMainModulePath(getJSMainModuleName())
                .setUseDeveloperSupport(getUseDeveloperSupport())
                .setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
                .setUIImplementationProvider(getUIImplementationProvider())
                .setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                    @Override
                    public void handleException(Exception e) {
                        mExceptionHandler.onError(e);
                    }
                })
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);
        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }
        builder.setJSBundleFile(getJSBundleFile());
        return builder;
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        return genReactInstanceManagerBuilder().build();
    }
}
