package com.tuya.smart.scene.recommend.model;

import com.tuya.smart.scene.edit.model.IBaseSceneModel;

/**
 * The recommended scene screen's model (RecommendModel): the scene editor's model with the phone and
 * SMS services' state, the third-party services, the product's shop link and dismissing a recommendation.
 */
public interface IRecommendModel extends IBaseSceneModel {

    void getMobileServiceStatus();

    void getProductUrl(String panelId);

    void getSMSServiceStatus();

    void getServiceInfo();

    void unLikeRecommend(long homeId, long sceneId);
}
