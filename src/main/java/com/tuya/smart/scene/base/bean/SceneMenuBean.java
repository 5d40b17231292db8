package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import java.io.Serializable;
import java.util.List;

/**
 * A scene as a list item shows it: its id, name, background and conditions.
 */
public class SceneMenuBean implements Serializable {
    private String id;
    private String name;
    private String background;
    public List<SceneCondition> conditions;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
}
