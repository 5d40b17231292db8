package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

/**
 * The scene bundle's scene: the cloud's scene (SceneBean) with the flags the lists keep
 * (collected, cached, recommendation data). A scene with conditions is an automation ("smart"),
 * one without is a manual scene.
 */
public class SmartSceneBean extends SceneMenuBean {
    private List<SceneTask> actions;
    private List<PreCondition> preConditions;
    private String code;
    private boolean enabled;
    private boolean top;
    private int matchType;
    private boolean boundForPanel;
    private boolean newLocalScene;
    private boolean localLinkage;
    private String coverIcon;
    private String coverColor;
    private long disableTime;
    private boolean collected;
    private boolean cached;
    private String hotCount;
    private double recomCoefficient;
    private String recommandDes;
    private String arrowIconUrl;

    public SmartSceneBean() {
    }

    public SmartSceneBean(SceneBean bean) {
        setId(bean.getId());
        setName(bean.getName());
        setBackground(bean.getBackground());
        setConditions(bean.getConditions());
        actions = bean.getActions();
        preConditions = bean.getPreConditions();
        code = bean.getCode();
        enabled = bean.isEnabled();
        top = bean.isStickyOnTop();
        matchType = bean.getMatchType();
        boundForPanel = bean.isBoundForPanel();
        newLocalScene = bean.isNewLocalScene();
        localLinkage = bean.isLocalLinkage();
        coverIcon = bean.getCoverIcon();
        coverColor = bean.getDisplayColor();
        disableTime = bean.getDisableTime();
        hotCount = bean.getHotCount();
        arrowIconUrl = bean.getArrowIconUrl();
    }

    /** The scene's display colour as a colour string ("#" and the hex value). */
    public String getColor() {
        if (coverColor == null) return null;
        return coverColor.startsWith("#") ? coverColor : "#" + coverColor;
    }

    public boolean isSmartScene() { return getConditions() != null && !getConditions().isEmpty(); }
    public boolean isManual() { return !isSmartScene(); }

    public List<SceneTask> getActions() { return actions; }
    public void setActions(List<SceneTask> actions) { this.actions = actions; }
    public List<PreCondition> getPreConditions() { return preConditions; }
    public void setPreConditions(List<PreCondition> preConditions) { this.preConditions = preConditions; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public void setStickyOnTop(boolean top) { this.top = top; }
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
    public String getCoverColor() { return coverColor; }
    public void setCoverColor(String coverColor) { this.coverColor = coverColor; }
    public void setDisplayColor(String coverColor) { this.coverColor = coverColor; }
    public long getDisableTime() { return disableTime; }
    public void setDisableTime(long disableTime) { this.disableTime = disableTime; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
    public boolean isCached() { return cached; }
    public void setCached(boolean cached) { this.cached = cached; }
    public String getHotCount() { return hotCount; }
    public void setHotCount(String hotCount) { this.hotCount = hotCount; }
    public double getRecomCoefficient() { return recomCoefficient; }
    public void setRecomCoefficient(double recomCoefficient) { this.recomCoefficient = recomCoefficient; }
    public String getRecommandDes() { return recommandDes; }
    public void setRecommandDes(String recommandDes) { this.recommandDes = recommandDes; }
    public String getArrowIconUrl() { return arrowIconUrl; }
    // a recommended scene not yet saved, and a scene bound to a wireless switch panel of a type (the local cloud has neither)
    private boolean recommended;
    private boolean boundForWiFiPanel;
    private int panelType;
    public boolean isRecommended() { return recommended; }
    public boolean isBoundForWiFiPanel() { return boundForWiFiPanel; }
    public int getPanelType() { return panelType; }
    public void setArrowIconUrl(String arrowIconUrl) { this.arrowIconUrl = arrowIconUrl; }
}
