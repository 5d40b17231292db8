package com.tuya.smart.homepage.view.api;

/**
 * The home page's device list view as HomePagePresenter drives it (through HomeListViewManager, which hands
 * each call to the registered views): the network and request state, the toolbar, dashboard and camera
 * preview, the home's name and picture, loading, toasts, the discovery of new devices.
 */
public interface IHomeListView {

    void onNetworkStatusChange(boolean status);

    void onRequestFailure(String errorCode, String error);

    void setIpcPreviewVisible(boolean isShow);

    void updateDashboard(boolean show);

    void updateToolbar(boolean show);

    void onFamilyUpdated();

    void updateHeadPic();

    void showUpdateBt(boolean isShow);

    void updateFamilyName(String familyName);

    void loadStart();

    void loadFinish();

    void startDeviceDiscovery();

    void showToast(int stringRes);

    /** Whether the view is on screen: messages go only to such views. */
    boolean isForeground();

    void showToast(String msg);

    void showLoading();

    void showLoading(int stringRes);

    void hideLoading();

    void finishActivity();
}
