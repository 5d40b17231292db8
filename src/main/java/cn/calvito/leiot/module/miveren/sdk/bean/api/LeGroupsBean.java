/*
 * Mutable group record tied to a network key and a mesh uuid, with its member list kept as JSON
 * text rather than as a list. The constructor seeds devices with an empty JSON array. No method
 * adds or removes single entries, so callers replace the whole string through setDevices.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LeGroupsBean {
    private String netkey, mesh_uuid, groupid, name, ty_groupid, updatetime;
    private String devices;

    public LeGroupsBean(String netkey, String mesh_uuid) {
        this.setNetkey(netkey);
        this.setMesh_uuid(mesh_uuid);
        // Gson serializes the empty list as "[]", so devices is non-null right after construction,
        // while groupid, name, ty_groupid and updatetime are still null.
        List<String> devices = new ArrayList<>();
        this.devices = new Gson().toJson(devices);
    }

    public String getDevices() {
        return devices;
    }

    public String getGroupid() {
        return groupid;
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

    public String getTy_groupid() {
        return ty_groupid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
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

    public void setTy_groupid(String ty_groupid) {
        this.ty_groupid = ty_groupid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        // The summary leaves out devices, so a logged group does not show its members.
        return "LeGroupsBean{" +
                "netkey='" + netkey + '\'' +
                ", mesh_uuid='" + mesh_uuid + '\'' +
                ", groupid='" + groupid + '\'' +
                ", name='" + name + '\'' +
                ", ty_groupid='" + ty_groupid + '\'' +
                ", updatetime='" + updatetime + '\'' +
                '}';
    }
}
