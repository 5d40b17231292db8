package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * Orders the home's scenes and deletes one, on the cloud.
 */
public interface ISceneSortModel {

    void sortScene(List<SmartSceneBean> sceneBeans);

    void deleteScene(SmartSceneBean bean);

    void onDestroy();
}
