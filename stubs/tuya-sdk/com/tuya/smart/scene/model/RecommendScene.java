// Stand-in for the cloud SDK (not served): RecommendScene, written from its callers.
package com.tuya.smart.scene.model;

public class RecommendScene {
}
