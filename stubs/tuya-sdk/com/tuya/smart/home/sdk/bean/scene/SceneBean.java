// Stand-in for the cloud SDK (not served): SceneBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneBean implements java.io.Serializable {
    private List<SceneCondition> conditions;
    private Object id;
    private boolean enabled;
    private boolean stickyOnTop;

    public List<SceneCondition> getConditions() { return conditions; }
    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    public boolean isEnabled() { return enabled; }
    public boolean isStickyOnTop() { return stickyOnTop; }

    // the members the scene bundle's lists and editor read and write (scenehome part)
    private String name;
    private List<SceneTask> actions;
    private List<PreCondition> preConditions;
    private String background;
    private String code;
    private int matchType;
    private boolean boundForPanel;
    private boolean newLocalScene;
    private boolean localLinkage;
    private String coverIcon;
    private String displayColor;
    private long disableTime;
    private String hotCount;
    private String arrowIconUrl;

    public void setId(Object id) { this.id = id; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setStickyOnTop(boolean stickyOnTop) { this.stickyOnTop = stickyOnTop; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<SceneTask> getActions() { return actions; }
    public void setActions(List<SceneTask> actions) { this.actions = actions; }
    public List<PreCondition> getPreConditions() { return preConditions; }
    public void setPreConditions(List<PreCondition> preConditions) { this.preConditions = preConditions; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public int getMatchType() { return matchType; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public boolean isBoundForPanel() { return boundForPanel; }
    public void setBoundForPanel(boolean boundForPanel) { this.boundForPanel = boundForPanel; }
    public boolean isNewLocalScene() { return newLocalScene; }
    public void setNewLocalScene(boolean newLocalScene) { this.newLocalScene = newLocalScene; }
    public boolean isLocalLinkage() { return localLinkage; }
    public void setLocalLinkage(boolean localLinkage) { this.localLinkage = localLinkage; }
    public String getCoverIcon() { return coverIcon; }
    public void setCoverIcon(String coverIcon) { this.coverIcon = coverIcon; }
    public String getDisplayColor() { return displayColor; }
    public void setDisplayColor(String displayColor) { this.displayColor = displayColor; }
    public long getDisableTime() { return disableTime; }
    public void setDisableTime(long disableTime) { this.disableTime = disableTime; }
    public String getHotCount() { return hotCount; }
    public void setHotCount(String hotCount) { this.hotCount = hotCount; }
    public String getArrowIconUrl() { return arrowIconUrl; }
    public void setArrowIconUrl(String arrowIconUrl) { this.arrowIconUrl = arrowIconUrl; }
}
