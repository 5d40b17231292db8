package com.tuya.smart.scene.condition.view;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;

import java.util.List;

/**
 * The face recognition condition screen as FaceDetectPresenter fills it: the recognised people, and with a scene's
 * face conditions, the ones already chosen.
 */
public interface IFaceDetectView {

    void updateDataList(List<FacePersonGroupBean> list);

    void updateDataList(List<FacePersonGroupBean> list, List<SceneCondition> conditions);
}
