// Stand-in for the cloud SDK (not served): SceneCondition, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.tuya.smart.sdk.bean.DeviceBean;
import java.io.Serializable;
import java.util.List;

public class SceneCondition implements java.io.Serializable {
    private Object defaultIconUrl;
    private Object deleteDevIcon;
    private String entityId;
    private String entityName;
    private String entitySubIds;
    private int entityType;
    private List expr;
    private String exprDisplay;
    private ConditionExtraInfoBean extraInfo;
    private String iconUrl;
    private Object id;
    private Object productPic;
    private boolean devDelMark;
    private Integer condType;

    @SuppressWarnings("unchecked")
    public static <T> T createDevCondition(DeviceBean arg0, String arg1, Rule arg2) {
        SceneCondition condition = new SceneCondition();
        condition.setEntityId(arg0.getDevId());
        condition.setEntityName(arg0.getName());
        condition.setEntityType(1);
        condition.setEntitySubIds(arg1);
        condition.setExpr(arg2 == null ? null : (List) arg2.getExpr());
        return (T) condition;
    }
    public static SceneCondition createTimerCondition(String arg0, String arg1, String arg2, TimerRule arg3) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T createWeatherCondition(PlaceFacadeBean arg0, String arg1, Object arg2) { return null; }
    @SuppressWarnings("unchecked")
    public <T> T getDefaultIconUrl() { return (T) defaultIconUrl; }
    @SuppressWarnings("unchecked")
    public <T> T getDeleteDevIcon() { return (T) deleteDevIcon; }
    public String getEntityId() { return entityId; }
    public String getEntityName() { return entityName; }
    public String getEntitySubIds() { return entitySubIds; }
    public int getEntityType() { return entityType; }
    public List getExpr() { return expr; }
    public String getExprDisplay() { return exprDisplay; }
    public ConditionExtraInfoBean getExtraInfo() { return extraInfo; }
    public String getIconUrl() { return iconUrl; }
    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    @SuppressWarnings("unchecked")
    public <T> T getProductPic() { return (T) productPic; }
    public boolean isDevDelMark() { return devDelMark; }
    public void setCondType(Integer condType) { this.condType = condType; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public void setEntitySubIds(String entitySubIds) { this.entitySubIds = entitySubIds; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public void setExpr(List expr) { this.expr = expr; }
    public void setExprDisplay(String exprDisplay) { this.exprDisplay = exprDisplay; }
    public void setExtraInfo(ConditionExtraInfoBean extraInfo) { this.extraInfo = extraInfo; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setId(Object id) { this.id = id; }
}
