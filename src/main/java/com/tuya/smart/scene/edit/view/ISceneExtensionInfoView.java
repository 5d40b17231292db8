/*
 * Callbacks through which a presenter fills and toggles the scene extension info screen: counts,
 * name, cover image, delete and home buttons, and the effective period row.
 */
package com.tuya.smart.scene.edit.view;

public interface ISceneExtensionInfoView {
    void initView(int sceneCount, boolean membersCount);

    void deleteButtonVisible(boolean visible);

    void coverStyleVisible(boolean visible, boolean isDefaultCover);

    void displaySceneImage(String iconUrl, String iconType);

    void showSceneName(String name);

    String getSceneName();

    void homeButtonVisible(boolean change);

    boolean getHomeButtonChecked();

    void showHomeButtonCheked(boolean b);

    void updateEffectivePeriod();

    void effectivePeriodVisible(boolean shouldShow);

}
