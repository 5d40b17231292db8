package com.tuya.smart.scene.base.bean;

/** How many manual scenes and automations a home may hold. */
public class SceneNumLimitBean {
    private int sceneLimit;
    private int automationLimit;

    public int getSceneLimit() { return sceneLimit; }
    public void setSceneLimit(int sceneLimit) { this.sceneLimit = sceneLimit; }
    public int getAutomationLimit() { return automationLimit; }
    public void setAutomationLimit(int automationLimit) { this.automationLimit = automationLimit; }
}
