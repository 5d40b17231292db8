/*
 * Payload telling recommendation listeners which scene changed and what kind of change happened.
 */
package com.tuya.smart.scene.base.event.model;

public class SceneRecommendRefreshModel {

    private RefreshType refreshType;
    private String sceneId;

    public SceneRecommendRefreshModel(RefreshType refreshType, String sceneId) {
        this.refreshType = refreshType;
        this.sceneId = sceneId;
    }

    public RefreshType getRefreshType() {
        return refreshType;
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * The kind of change reported for sceneId; a newly created scene and a disliked recommendation
     * are the only two cases.
     */
    public enum RefreshType {
        CREATE,
        UNLIKE
    }
}
