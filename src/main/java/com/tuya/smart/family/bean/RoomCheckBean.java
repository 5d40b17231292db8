package com.tuya.smart.family.bean;

/** A room name offered when a family is made, and whether it is checked. */
public class RoomCheckBean {

    public String name;

    public boolean sel;
}
