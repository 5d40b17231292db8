/*
 * Abstract activity that hands React Native lifecycle, input and permission callbacks to a
 * BaseTYReactDelegate, which the subclass supplies through createReactDelegate. The delegate is
 * created in onCreate, so every forwarding method relies on onCreate having run; before that,
 * mDelegate is null. Back presses, key events and new intents go to the delegate first and reach
 * the platform only when the delegate reports them unhandled.
 */
package com.tuya.smart.reactnative.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.tuya.smart.reactnative.delegate.BaseTYReactDelegate;
import com.syteno.stencil.base.activity.BaseActivity;

/**
 *
 * RN 容器基座，继承{@link BaseActivity}
 *
 */
public abstract class BaseTYReactNativeActivity extends BaseActivity
        implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    protected abstract View getLoadingView();
    protected abstract void showErrorView();
    protected abstract BaseTYReactDelegate createReactDelegate();
    /**
     * Assigned in onCreate after super.onCreate and then kept for the activity's whole lifetime.
     */
    private BaseTYReactDelegate mDelegate;

    /**
     * 获取ReactContext
     */
    public ReactContext getReactContext() {
        // Returns null until the delegate's instance manager has finished creating a React
        // context.
        return mDelegate.getReactInstanceManager().getCurrentReactContext();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript does not consume a back press. It goes straight
        // to super so the press does not loop back through the delegate.
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A true result means the delegate handled the press; only a false result reaches the
        // default behavior.
        if (!mDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = createReactDelegate();
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; this unmounts the view, and for non-preloaded bundles clears
        // the host.
        mDelegate.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Short-circuits, so super.onKeyUp runs only when the delegate returns false.
        return mDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (!mDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results are forwarded only to the delegate; super is not called.
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity itself, which also implements DefaultHardwareBackBtnHandler.
        mDelegate.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mDelegate.requestPermissions(permissions, requestCode, listener);
    }
}
