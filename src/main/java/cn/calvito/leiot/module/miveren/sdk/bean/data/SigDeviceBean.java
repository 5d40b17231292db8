package cn.calvito.leiot.module.miveren.sdk.bean.data;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/** A provisioned device as the SDK keeps it: unicast address, name (its MAC), group and node. */
public class SigDeviceBean {
    private int address;
    private String name;
    private int groupId;
    private ProvisionedMeshNode node;

    public SigDeviceBean(int address, String name) {
        this.address = address;
        this.name = name;
    }

    public int getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public ProvisionedMeshNode getNode() {
        return node;
    }

    public void setNode(ProvisionedMeshNode node) {
        this.node = node;
    }
}
