package cn.calvito.v4.common.iot.data.bean;

import java.io.Serializable;

/**
 * A member of a family: role (2 owner, else admin or member), invitation status (1 waiting,
 * 2 accepted, 3 rejected) and the cloud's member record as JSON (object).
 */
public class LeUserInfo implements Serializable {
    private long id;
    private String name;
    private String nikeName;
    private int role;
    private boolean admin;
    private String linkAccout;
    private String iconUrl;
    private String object;
    private int status;

    public LeUserInfo(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getLinkAccout() {
        return linkAccout;
    }

    public void setLinkAccout(String linkAccout) {
        this.linkAccout = linkAccout;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
