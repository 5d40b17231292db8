package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * View contract of the screen that orders and deletes the manual scenes or the automations.
 */
public interface ISceneSortView {

    void updateData(List<SmartSceneBean> scenes);

    void removeSuc();

    void showToast(int resId);

    void finishActivity();
}
