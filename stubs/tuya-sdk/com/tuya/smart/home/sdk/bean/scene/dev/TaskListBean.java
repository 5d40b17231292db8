// Stand-in for the cloud SDK (not served): TaskListBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.dev;

import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import java.util.HashMap;

public class TaskListBean implements java.io.Serializable {
    private ConditionExtraInfoBean condCalExtraInfo;
    private long dpId;
    private int entityType;
    private long id;
    private Object mcGroupNames;
    private Object name;
    private Object operators;
    private HashMap<?, ?> tasks;
    private String type;
    private Object valueSchemaBean;

    public ConditionExtraInfoBean getCondCalExtraInfo() { return condCalExtraInfo; }
    public long getDpId() { return dpId; }
    public int getEntityType() { return entityType; }
    public long getId() { return id; }
    @SuppressWarnings("unchecked")
    public <T> T getMcGroupNames() { return (T) mcGroupNames; }
    @SuppressWarnings("unchecked")
    public <T> T getName() { return (T) name; }
    @SuppressWarnings("unchecked")
    public <T> T getOperators() { return (T) operators; }
    public HashMap<?, ?> getTasks() { return tasks; }
    public void setTasks(HashMap<?, ?> tasks) { this.tasks = tasks; }
    public String getType() { return type; }
    @SuppressWarnings("unchecked")
    public <T> T getValueSchemaBean() { return (T) valueSchemaBean; }
}
