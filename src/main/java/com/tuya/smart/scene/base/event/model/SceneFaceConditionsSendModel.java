package com.tuya.smart.scene.base.event.model;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import java.util.List;

/**
 * The editor's face conditions of one device, the answer to SceneFaceConditionsGetModel.
 */
public class SceneFaceConditionsSendModel {

    private final List<SceneCondition> conditions;

    public SceneFaceConditionsSendModel(List<SceneCondition> conditions) {
        this.conditions = conditions;
    }

    public List<SceneCondition> getConditions() {
        return conditions;
    }
}
