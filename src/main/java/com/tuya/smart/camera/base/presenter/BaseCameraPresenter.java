package com.tuya.smart.camera.base.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

/**
 * A camera screen's presenter, told when its screen pauses and resumes.
 */
public class BaseCameraPresenter extends BasePresenter {

    protected Context mContext;

    public BaseCameraPresenter(Context context) {
        super(context);
        mContext = context;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
