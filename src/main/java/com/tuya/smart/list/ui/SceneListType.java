/*
 * Two constants naming the kinds of scene list: manual and smart.
 */
package com.tuya.smart.list.ui;

public enum SceneListType {

    MANUAL,SMART
}
