package com.tuya.smart.perosnal_about.model;

import com.syteno.stencil.bean.MenuBean;

import java.util.List;

/** The about screen: its rows. */
public interface IAboutView {
    void updateViewWithAdapter(List<MenuBean> menuBeans);

    void updateMenuList();
}
