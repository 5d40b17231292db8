package com.tuya.smart.personal.base.model;

import com.syteno.stencil.bean.MenuBean;

import java.util.List;

/** The personal-info screen's model, as its presenter uses it. */
public interface IPersonalInfoModel {
    void reNickName(String nickName);

    void updateUserInfo();

    String getEmail();

    String getMobile();

    String getNickName();

    List<MenuBean> getMenuList();

    void onDestroy();
}
