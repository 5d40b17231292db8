package com.tuya.smart.panel.base.presenter;

import android.os.Bundle;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

/**
 * The presenter of a React Native panel screen: the launch options its JavaScript starts with.
 */
public abstract class TYRCTPanelPresenter extends BasePresenter {

    public abstract Bundle getLaunchOptions();
}
