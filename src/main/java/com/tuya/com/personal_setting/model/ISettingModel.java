package com.tuya.com.personal_setting.model;

import com.syteno.stencil.bean.MenuBean;

import java.util.List;

/** The setting screen's data: its rows, the logout, the cache, the language and the push switch. */
public interface ISettingModel {
    void requestData();

    void getBtnStatus();

    List<MenuBean> getItemDataList();

    int getLangIndex();

    void setLangIndex(int langIndex);

    String getCacheSize();

    void clearCache();

    List<String> getCacheDir();

    String[] getLangs();

    void switchPushStatus(boolean isOpen);

    void switchPadMode(boolean status);

    void logout();
}
