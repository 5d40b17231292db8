// Stand-in for the cloud SDK (not served): SceneAndAutoBean, written from its callers.
package com.tuya.smart.scene.api.bean;

public class SceneAndAutoBean {
}
