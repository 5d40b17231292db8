package com.tuya.smart.scene.recommend.view;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

/** A recommended scene's screen: its cover (name, description, use count, colour, picture), its conditions and actions. */
public interface IRecommendView {

    void initTopView(String name, String description, String hotCount, String color, String background);

    void initBottomView(List<SceneCondition> conditions, List<SceneTask> actions);

    void updateConditionList(List<SceneCondition> conditions);

    void updateTaskList(List<SceneTask> tasks);

    void showAttentionToast(String message);

    void showTipDialog(String title, String message);

    void showExceedSceneNumLimitView();

    void showExceedManualNumLimitView();

    void onBackPressed();
}
