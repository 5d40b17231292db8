package com.tuya.smart.login.base.view;

/** Leaving the experience (guest) mode: the loading state while the guest account signs out. */
public interface IExperienctExitView {

    void showLoading();

    void hideLoading();
}
