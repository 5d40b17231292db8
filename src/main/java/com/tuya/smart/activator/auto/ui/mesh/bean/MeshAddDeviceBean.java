package com.tuya.smart.activator.auto.ui.mesh.bean;

/**
 * A row of the mesh sub-device dialog: the node (its MAC as id), its name, product and icon, its state
 * (MeshNewAddDeviceAdapter's ADD_DEVICE_*), and its data: the found node as JSON, or the device id once added.
 */
public class MeshAddDeviceBean {
    private String id;
    private String name;
    private String productId;
    private String iconUrl;
    private int status;
    private String data;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
