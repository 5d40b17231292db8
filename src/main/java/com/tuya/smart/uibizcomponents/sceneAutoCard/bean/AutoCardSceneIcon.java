package com.tuya.smart.uibizcomponents.sceneAutoCard.bean;

/**
 * One device icon shown on an automation scene card.
 */
public class AutoCardSceneIcon {
}
