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
}
