/*
 * Carries a scene id and an int type for scene create or delete events, where 0 is
 * AUTO_TYPE_CREATE and 1 is AUTO_TYPE_DELETE. The two String constants are not read anywhere in
 * this class.
 */
package com.tuya.smart.panel.base.event;

public class SceneAutoEventModel {
    public static final String AUTO_TYPE = "autoType";
    public static final String SCENE_ID = "sceneId";
    public static final int AUTO_TYPE_CREATE = 0;
    public static final int AUTO_TYPE_DELETE = 1;

    /**
     * Any int is accepted here; nothing checks it against the two AUTO_TYPE_ values.
     */
    private int type;
    private String sceneId;

    public SceneAutoEventModel(String sceneId, int type) {
        this.sceneId = sceneId;
        this.type = type;
    }

    public String getSceneId() {
        return sceneId;
    }

    public int getType() {
        return type;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
