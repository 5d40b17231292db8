package com.tuya.smart.homepage.trigger.api.listener;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * A permission result callback that belongs to one screen: the result comes with that screen.
 */
public abstract class PermissionResultCallback implements ActivityCompat.OnRequestPermissionsResultCallback {
    private final FragmentActivity mActivity;

    public PermissionResultCallback(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public abstract void onRequestPermissionsResult(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults);
}
