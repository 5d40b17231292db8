package com.tuya.smart.perosnal_about.model;

import com.syteno.stencil.bean.MenuBean;

import java.util.List;

/** The about screen's model, as its presenter uses it. */
public interface IAboutModel {
    void forceUpdateApk();

    void cancelUpdateApk();

    List<MenuBean> getAboutMenuList();

    void onDestroy();
}
