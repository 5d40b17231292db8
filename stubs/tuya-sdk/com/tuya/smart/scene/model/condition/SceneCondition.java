// Stand-in for the cloud SDK (not served): SceneCondition, written from its callers.
package com.tuya.smart.scene.model.condition;

import java.util.List;

public class SceneCondition implements java.io.Serializable {
    private String productPic;
    private String deleteDevIcon;
    private String defaultIconUrl;
    private String entityId;
    private String entityName;
    private String entitySubIds;
    private int entityType;
    private List expr;
    private String exprDisplay;
    private ConditionExtraInfo extraInfo;
    private String id;
    private int condType;

    public String getEntityId() { return entityId; }
    public String getEntityName() { return entityName; }
    public String getEntitySubIds() { return entitySubIds; }
    public int getEntityType() { return entityType; }
    public List getExpr() { return expr; }
    public String getExprDisplay() { return exprDisplay; }
    public ConditionExtraInfo getExtraInfo() { return extraInfo; }
    public String getId() { return id; }
    public void setCondType(int condType) { this.condType = condType; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public void setEntitySubIds(String entitySubIds) { this.entitySubIds = entitySubIds; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public void setExpr(List expr) { this.expr = expr; }
    public void setExprDisplay(String exprDisplay) { this.exprDisplay = exprDisplay; }
    public void setExtraInfo(ConditionExtraInfo extraInfo) { this.extraInfo = extraInfo; }
    public void setId(String id) { this.id = id; }
    public String getProductPic() { return productPic; }
    public void setProductPic(String productPic) { this.productPic = productPic; }
    public String getDeleteDevIcon() { return deleteDevIcon; }
    public void setDeleteDevIcon(String deleteDevIcon) { this.deleteDevIcon = deleteDevIcon; }
    public String getDefaultIconUrl() { return defaultIconUrl; }
    public void setDefaultIconUrl(String defaultIconUrl) { this.defaultIconUrl = defaultIconUrl; }
}
