// Stand-in for the cloud SDK (not served), written from its callers.
package com.tuya.smart.home.sdk.bean;

/** Stand-in for the cloud SDK (not served): a room and whether a member may use it. */
public class RoomAuthBean implements java.io.Serializable {

    private long roomId;
    private String name;
    private int type;
    private boolean auth;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
