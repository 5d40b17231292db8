package com.tuya.smart.personal.base.model;

import com.syteno.stencil.bean.MenuBean;

import java.util.List;

/** What PersonalInfoPresenter shows on the personal info screen. */
public interface IPersonalInfoView {

    void updateItemList(List<MenuBean> list);

    void updateHeadPic(String headPic);

    void reNickName(String nickName);
}
