/*
 * Callback for when a scene's action or condition has changed, receiving the changed object.
 */
package cn.calvito.module.tuya.scene;

import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.SceneCondition;

public interface SceneListener {

    void onActionChanged(SceneAction action);

    void onConditionChanged(SceneCondition condition);

}
