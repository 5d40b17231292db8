// Stand-in for the cloud SDK (not served): TuyaBlueMeshOtaBuilder, written from its callers.
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.MeshUpgradeListener;

public class TuyaBlueMeshOtaBuilder implements java.io.Serializable {
    private byte[] data;
    private String devId;
    private String mac;
    private String meshId;
    private String nodeId;
    private String productKey;
    private Object sign;
    private MeshUpgradeListener tuyaBlueMeshActivatorListener;
    private Object version;

    public TuyaBlueMeshOtaBuilder bulid() { return this; }
    public TuyaBlueMeshOtaBuilder setData(byte[] arg0) { this.data = arg0; return this; }
    public TuyaBlueMeshOtaBuilder setDevId(String arg0) { this.devId = arg0; return this; }
    public TuyaBlueMeshOtaBuilder setMac(String arg0) { this.mac = arg0; return this; }
    public TuyaBlueMeshOtaBuilder setMeshId(String arg0) { this.meshId = arg0; return this; }
    public TuyaBlueMeshOtaBuilder setNodeId(String arg0) { this.nodeId = arg0; return this; }
    public TuyaBlueMeshOtaBuilder setProductKey(String arg0) { this.productKey = arg0; return this; }
    public TuyaBlueMeshOtaBuilder setSign(Object arg0) { this.sign = arg0; return this; }
    public TuyaBlueMeshOtaBuilder setTuyaBlueMeshActivatorListener(MeshUpgradeListener arg0) { this.tuyaBlueMeshActivatorListener = arg0; return this; }
    public TuyaBlueMeshOtaBuilder setVersion(Object arg0) { this.version = arg0; return this; }
}
