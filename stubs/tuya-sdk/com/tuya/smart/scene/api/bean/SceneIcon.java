// Stand-in for the cloud SDK (not served): SceneIcon, written from its callers.
package com.tuya.smart.scene.api.bean;

public class SceneIcon implements java.io.Serializable {
    private String defaultIconName;
    private boolean isRemoved;
    private int localResId;
    private String removeIconName;
    private String type;
    private String url;

    public SceneIcon() {}
    public SceneIcon(String arg0, String arg1, boolean arg2, String arg3, String arg4, int arg5) {}
    public void setDefaultIconName(String defaultIconName) { this.defaultIconName = defaultIconName; }
    public void setIsRemoved(boolean isRemoved) { this.isRemoved = isRemoved; }
    public void setLocalResId(int localResId) { this.localResId = localResId; }
    public void setRemoveIconName(String removeIconName) { this.removeIconName = removeIconName; }
    public void setType(String type) { this.type = type; }
    public void setUrl(String url) { this.url = url; }
}
