package com.tuya.com.personal_setting.model;

import com.syteno.stencil.bean.MenuBean;

import java.util.List;

/** The setting screen: its rows, and whether the logout button shows. */
public interface ISettingView {
    void updateItems(List<MenuBean> items);

    void updateBtnStatus(boolean show);
}
