// Stand-in for the cloud SDK (not served), written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

/** Stand-in for the cloud SDK (not served): a scene and whether a member may run it. */
public class SceneAuthBean implements java.io.Serializable {

    private String ruleId;
    private String name;
    private String background;
    private String displayColor;
    private int ruleGenre;
    private boolean auth;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public int getRuleGenre() {
        return ruleGenre;
    }

    public void setRuleGenre(int ruleGenre) {
        this.ruleGenre = ruleGenre;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
