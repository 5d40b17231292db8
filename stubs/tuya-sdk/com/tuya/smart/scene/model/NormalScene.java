// Stand-in for the cloud SDK (not served): NormalScene, written from its callers.
package com.tuya.smart.scene.model;

import java.util.List;

public class NormalScene {
    private List actions;
    private List conditions;
    private Object id;
    private int matchType;
    private String name;
    private List preConditions;
    private boolean enabled;
    private boolean localLinkage;
    private boolean newLocalScene;
    private boolean stickyOnTop;

    public List getActions() { return actions; }
    public List getConditions() { return conditions; }
    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    public int getMatchType() { return matchType; }
    public String getName() { return name; }
    public List getPreConditions() { return preConditions; }
    public boolean isEnabled() { return enabled; }
    public boolean isLocalLinkage() { return localLinkage; }
    public boolean isNewLocalScene() { return newLocalScene; }
    public boolean isStickyOnTop() { return stickyOnTop; }
    public void setActions(List actions) { this.actions = actions; }
    public void setConditions(List conditions) { this.conditions = conditions; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public void setName(String name) { this.name = name; }
    public void setPreConditions(List preConditions) { this.preConditions = preConditions; }
}
