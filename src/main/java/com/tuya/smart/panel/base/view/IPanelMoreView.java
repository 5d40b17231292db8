package com.tuya.smart.panel.base.view;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

/** A panel's "more" screen: its rows, its title (the device's or group's name), a message, a wait, its end. */
public interface IPanelMoreView {
    void updateMenuList(List<IUIItemBean> list);

    void updateTitle(String title);

    void showToast(String message);

    void exitActivity();

    void showLoading();

    void hideLoading();

    void finishActivity();
}
