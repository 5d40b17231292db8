package com.tuya.smart.reactnative.config;

/**
 * What a React Native container runs: the JS component registered under its main component name, the
 * bundle file that holds it, and whether its instance is the shared preloaded one.
 */
public class BundleConfig {

    private final String mMainComponentName;
    private final String mBundleFile;
    private boolean mPreLoad;

    public BundleConfig(String mainComponentName, String bundleFile) {
        mMainComponentName = mainComponentName;
        mBundleFile = bundleFile;
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    public String getBundleFile() {
        return mBundleFile;
    }

    public boolean isPreLoad() {
        return mPreLoad;
    }

    public void setPreLoad(boolean preLoad) {
        mPreLoad = preLoad;
    }
}
