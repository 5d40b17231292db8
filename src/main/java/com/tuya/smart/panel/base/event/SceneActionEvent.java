/*
 * Mutable holder for one scene event: the scene id, the scene type, an action string and a boolean
 * execution result. All four are set in the constructor and each can be changed later through its
 * setter.
 */
package com.tuya.smart.panel.base.event;

/**
 * @Description 场景执行和自动化事件
 */
public class SceneActionEvent {

    private String sceneAction;
    private String sceneId;
    private String sceneType;
    //执行结果
    private boolean result;

    /**
     * The argument order is id, type, action, result, which differs from the field order; type and
     * action are both Strings, so swapping them compiles without error.
     */
    public SceneActionEvent(String sceneId, String sceneType, String sceneAction, boolean result) {
        this.sceneId = sceneId;
        this.sceneType = sceneType;
        this.sceneAction = sceneAction;
        this.result = result;
    }

    public String getSceneAction() {
        return sceneAction;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSceneType() {
        return sceneType;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSceneAction(String sceneAction) {
        this.sceneAction = sceneAction;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

}
