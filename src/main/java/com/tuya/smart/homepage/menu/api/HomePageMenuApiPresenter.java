package com.tuya.smart.homepage.menu.api;

/** The home page's presenter as its menu's entries reach it. */
public interface HomePageMenuApiPresenter {
    void setHomePageMenuApi(HomePageMenuApi homePageMenuApi);

    void onSecurityClick();

    void onEnergyManagementClick();

    void onElectionGatewayClick();
}
