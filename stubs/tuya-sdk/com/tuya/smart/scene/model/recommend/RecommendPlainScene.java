// Stand-in for the cloud SDK (not served): RecommendPlainScene, written from its callers.
package com.tuya.smart.scene.model.recommend;

public class RecommendPlainScene {
}
