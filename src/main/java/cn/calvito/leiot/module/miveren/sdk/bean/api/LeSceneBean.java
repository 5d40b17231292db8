/*
 * Holds one scene as plain strings, with its device list kept as JSON text rather than as objects.
 * The no-arg constructor seeds that list so it is not null on a fresh instance.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeSceneBean {

    private String devices;
    private String mesh_uuid;
    private String name;
    private String netkey;
    private String sceneId;
    private String type;
    private String updatetime;

    /**
     * Gson serialises the empty list to "[]", so a new scene starts with an empty JSON array;
     * setDevices replaces that text wholesale, and nothing here checks that the new value is valid
     * JSON.
     */
    public LeSceneBean() {
        List<Map<String, String>> mapList = new ArrayList<>();
        Gson gson = new Gson();
        setDevices(gson.toJson(mapList));
    }

    public String getDevices() {
        return devices;
    }

    public String getMesh_uuid() {
        return mesh_uuid;
    }

    public String getName() {
        return name;
    }

    public String getNetkey() {
        return netkey;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public void setMesh_uuid(String mesh_uuid) {
        this.mesh_uuid = mesh_uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetkey(String netkey) {
        this.netkey = netkey;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
