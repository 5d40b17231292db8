// Stand-in for the cloud SDK (not served): SceneAction, written from its callers.
package com.tuya.smart.scene.model.action;

import java.util.List;
import java.util.Map;

public class SceneAction implements java.io.Serializable {
    private String productPic;
    private String deleteDevIcon;
    private String defaultIconUrl;
    private Map<String, List<String>> actionDisplayNew;
    private String actionExecutor;
    private String uiid;
    private String productId;
    private Object devIcon;
    private String entityId;
    private String entityName;
    private Map<String, Object> executorProperty;
    private Map extraProperty;
    private String id;
    private boolean devOnline;
    private boolean devDelMark;

    public Map<String, List<String>> getActionDisplayNew() { return actionDisplayNew; }
    public String getActionExecutor() { return actionExecutor; }
    @SuppressWarnings("unchecked")
    public Object getDevIcon() { return devIcon; }
    public String getUiid() { return uiid; }
    public void setUiid(String uiid) { this.uiid = uiid; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getEntityId() { return entityId; }
    public String getEntityName() { return entityName; }
    public Map<String, Object> getExecutorProperty() { return executorProperty; }
    public Map getExtraProperty() { return extraProperty; }
    public String getId() { return id; }
    public void setActionDisplayNew(Map<String, List<String>> actionDisplayNew) { this.actionDisplayNew = actionDisplayNew; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public void setDevIcon(Object devIcon) { this.devIcon = devIcon; }
    public void setDevOnline(boolean devOnline) { this.devOnline = devOnline; }
    public boolean isDevDelMark() { return devDelMark; }
    public void setDevDelMark(boolean devDelMark) { this.devDelMark = devDelMark; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public void setExecutorProperty(Map<String, Object> executorProperty) { this.executorProperty = executorProperty; }
    public void setExtraProperty(Map extraProperty) { this.extraProperty = extraProperty; }
    public void setId(String id) { this.id = id; }
    public String getProductPic() { return productPic; }
    public void setProductPic(String productPic) { this.productPic = productPic; }
    public String getDeleteDevIcon() { return deleteDevIcon; }
    public void setDeleteDevIcon(String deleteDevIcon) { this.deleteDevIcon = deleteDevIcon; }
    public String getDefaultIconUrl() { return defaultIconUrl; }
    public void setDefaultIconUrl(String defaultIconUrl) { this.defaultIconUrl = defaultIconUrl; }
}
