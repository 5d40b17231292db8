// Stand-in for the cloud SDK (not served): UiInfo, written from its callers.
package com.tuya.smart.sdk.bean;

import java.io.Serializable;

public class UiInfo implements java.io.Serializable {
    private String appRnVersion;
    private String phase;
    private String type;
    private String ui;
    private Boolean rnFind;
    private String name;

    public String getAppRnVersion() { return appRnVersion; }
    public String getPhase() { return phase; }
    public String getType() { return type; }
    public String getUi() { return ui; }
    public String getName() { return name; }
    public Boolean getRnFind() { return rnFind; }
    public void setName(String name) { this.name = name; }
    public void setAppRnVersion(String appRnVersion) { this.appRnVersion = appRnVersion; }
    public void setPhase(String phase) { this.phase = phase; }
    public void setRnFind(Boolean rnFind) { this.rnFind = rnFind; }
    public void setType(String type) { this.type = type; }
    public void setUi(String ui) { this.ui = ui; }
}
