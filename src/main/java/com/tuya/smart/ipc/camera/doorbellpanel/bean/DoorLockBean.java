package com.tuya.smart.ipc.camera.doorbellpanel.bean;

import androidx.annotation.Keep;

/**
 * A door lock that can be bound to a doorbell, or is bound to it: the lock's device id and name.
 */
@Keep
public class DoorLockBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
