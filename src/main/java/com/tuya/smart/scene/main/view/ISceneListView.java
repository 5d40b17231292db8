package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.BannerLeadBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * View contract of the scene tab (its host is not in the tree): the home's name, the manual and
 * automation tabs, the recommended scenes and the guides.
 */
public interface ISceneListView {

    void updateFamilyName(String name);

    void isShowFaimlyTitle(boolean show);

    void switchTabByPos(int position, boolean smooth);

    void showNoPermissionDialog();

    void showNewSceneMask();

    void showGuideBannerLayer(List<BannerLeadBean> beans);

    void updateRecommendData(List<SmartSceneBean> recommendScenes);

    void updateRecommend(String sceneId);

    void showEnableDialog(String sceneId, boolean isAutoType);

    void updateIcon();

    void showToast(int resId);

    void showToast(String msg);
}
