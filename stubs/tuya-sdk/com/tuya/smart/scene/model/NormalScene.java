// Stand-in for the cloud SDK (not served): NormalScene, a scene or automation as the cloud keeps it.
package com.tuya.smart.scene.model;

import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.scene.model.edit.PreCondition;

import java.util.ArrayList;
import java.util.List;

public class NormalScene implements java.io.Serializable {
    private String id;
    private String name;
    private boolean enabled = true;
    private boolean stickyOnTop;
    private boolean localLinkage;
    private boolean newLocalScene;
    private int matchType;
    private List<SceneAction> actions = new ArrayList<>();
    private List<SceneCondition> conditions = new ArrayList<>();
    private List<PreCondition> preConditions = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isStickyOnTop() { return stickyOnTop; }
    public void setStickyOnTop(boolean stickyOnTop) { this.stickyOnTop = stickyOnTop; }
    public boolean isLocalLinkage() { return localLinkage; }
    public boolean isNewLocalScene() { return newLocalScene; }
    public int getMatchType() { return matchType; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public List<SceneAction> getActions() { return actions; }
    public void setActions(List<SceneAction> actions) { this.actions = actions; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public List<PreCondition> getPreConditions() { return preConditions; }
    public void setPreConditions(List<PreCondition> preConditions) { this.preConditions = preConditions; }
}
