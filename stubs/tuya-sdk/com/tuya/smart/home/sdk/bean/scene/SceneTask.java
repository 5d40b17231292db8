// Stand-in for the cloud SDK (not served): SceneTask, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SceneTask implements java.io.Serializable {
    private Map<String, List<String>> actionDisplayNew;
    private String actionExecutor;
    private Object defaultIconUrl;
    private Object deleteDevIcon;
    private String entityId;
    private String entityName;
    private Map<String,Object> executorProperty;
    private Map extraProperty;
    private Object productPic;
    private SceneIdBean sceneIdBean;
    private String uiid;
    private boolean devDelMark;
    private String productId;
    private String devIcon;
    private SceneIdBean sceneId;

    public Map<String, List<String>> getActionDisplayNew() { return actionDisplayNew; }
    public String getActionExecutor() { return actionExecutor; }
    @SuppressWarnings("unchecked")
    public String getDefaultIconUrl() { return (String) defaultIconUrl; }
    @SuppressWarnings("unchecked")
    public String getDeleteDevIcon() { return (String) deleteDevIcon; }
    public String getEntityId() { return entityId; }
    public String getEntityName() { return entityName; }
    public Map<String,Object> getExecutorProperty() { return executorProperty; }
    @SuppressWarnings("unchecked")
    public Map<String, Object> getExtraProperty() { return extraProperty; }
    @SuppressWarnings("unchecked")
    public String getProductPic() { return (String) productPic; }
    public SceneIdBean getSceneIdBean() { return sceneIdBean; }
    public String getUiid() { return uiid; }
    public boolean isDevDelMark() { return devDelMark; }
    @SuppressWarnings("unchecked")
    public void setActionDisplayNew(Map<String, ?> actionDisplayNew) { this.actionDisplayNew = (Map<String, List<String>>) actionDisplayNew; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public void setDevIcon(String devIcon) { this.devIcon = devIcon; }
    public String getDevIcon() { return devIcon; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public void setExecutorProperty(Map<String,Object> executorProperty) { this.executorProperty = executorProperty; }
    public void setExtraProperty(Map extraProperty) { this.extraProperty = extraProperty; }
    public void setSceneId(SceneIdBean sceneId) { this.sceneId = sceneId; }

    // the task's own id (scenehome part: the execute screen's rows)
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
