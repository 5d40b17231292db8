package com.tuya.smart.activator.relation.api.bean;

/** A room (sub-relation) of the home that pairing adds to. */
public class TyActivatorSubRelationBean {
    private long id;
    private String name;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
