package com.tuya.smart.activator.ui.body.ui.contract.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

/** The QR page's presenter: makes the code, opens the help page, starts the run once the camera has read the code. */
public abstract class BaseQRCodePresenter extends BasePresenter {

    public abstract void createQRCode();

    public abstract void gotoHelpActivity(Context context);

    public abstract void startActivator();
}
