package com.tuya.smart.reactnative.delegate;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;

/**
 * The base of the React Native containers' delegates: React Native's activity delegate, with the
 * lifecycle calls that the container activity (another package) makes opened to it.
 */
public class TYReactDelegate extends ReactActivityDelegate {

    public TYReactDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /** The activity (a back button handler) resumes the React instance. */
    public void onResume(Activity activity) {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
