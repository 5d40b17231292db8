// Stand-in for the cloud SDK (not served): SigMeshSearchDeviceBean, written from its callers.
package com.tuya.smart.android.blemesh.bean;

/** A Sig mesh node found by a scan: a mesh node with its Sig mesh data. */
public class SigMeshSearchDeviceBean extends SearchDeviceBean {
    private Object capabilities;
    private Object element;
    private Object meshBeacon;
    private Object provisionedMeshNode;
    private Object scanRecordBean;
    private Object unprovisionedMeshNode;

    public void setCapabilities(Object capabilities) { this.capabilities = capabilities; }
    public void setElement(Object element) { this.element = element; }
    public void setMeshBeacon(Object meshBeacon) { this.meshBeacon = meshBeacon; }
    public void setProvisionedMeshNode(Object provisionedMeshNode) { this.provisionedMeshNode = provisionedMeshNode; }
    public void setScanRecordBean(Object scanRecordBean) { this.scanRecordBean = scanRecordBean; }
    public void setUnprovisionedMeshNode(Object unprovisionedMeshNode) { this.unprovisionedMeshNode = unprovisionedMeshNode; }
}
