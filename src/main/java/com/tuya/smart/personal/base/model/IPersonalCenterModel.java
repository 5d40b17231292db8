package com.tuya.smart.personal.base.model;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.personal.ui.base.bean.SingleServiceBean;

import java.util.ArrayList;
import java.util.List;

/** The personal page's ("mine" tab) data: the user, the menu, the red dots and the third-party services. */
public interface IPersonalCenterModel {

    String getNickName();

    String getUserName();

    ArrayList<MenuBean> getPersonalCenterMenuList();

    void updateRedDot();

    void requestThirdIntegration();

    List<SingleServiceBean> getThirdServiceList();

    boolean getThirdServiceFlag();

    void setThirdServiceFlag(boolean flag);

    boolean getHealthCenterFlag();

    void setHealthCenterFlag(boolean flag);

    void onDestroy();
}
