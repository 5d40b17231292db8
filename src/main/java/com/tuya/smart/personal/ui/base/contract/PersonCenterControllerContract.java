package com.tuya.smart.personal.ui.base.contract;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.homepage.health.center.api.HealthCenterEntranceVisibleChangedListener;
import com.tuya.smart.personal.ui.base.bean.SingleServiceBean;

import java.util.ArrayList;
import java.util.List;

/** The personal centre ("me" page): its view and its presenter. */
public interface PersonCenterControllerContract {

    interface View {
        void setPresenter(Presenter presenter);

        void updateViewWithAdapter(ArrayList<MenuBean> menuBeans);
    }

    interface Presenter {
        ArrayList<MenuBean> getAfterClickMenuList();

        boolean getHealthCenterFlag();

        ArrayList<MenuBean> getMenuList();

        boolean getThirdServiceFlag();

        List<SingleServiceBean> getThirdServiceList();

        void gotoExitActivity();

        void gotoPersonalInfoActivity();

        void gotoSettingActivity();

        boolean isTemporaryUser();

        void onDestroy();

        void refreshRedDot();

        void requestHealthCenterData(HealthCenterEntranceVisibleChangedListener listener);

        void requestThirdIntegration();

        void setHealthCenterFlag(boolean healthCenterFlag);

        void setThirdServiceFlag(boolean thirdServiceFlag);

        void onMenuItemClick(int position);

        void updateMenuList(String menuTag);
    }
}
