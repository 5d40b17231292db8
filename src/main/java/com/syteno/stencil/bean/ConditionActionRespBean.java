package com.syteno.stencil.bean;

/**
 * A device data point that a scene condition may be on, as the cloud answers it (its id).
 */
public class ConditionActionRespBean {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
