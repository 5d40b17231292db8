package com.tuya.smart.ipc.camera.clouddisk.bean;

/** The cloud disk's space (used and in all, as the cloud gives them), its service's name and end (milliseconds). */
public class DiskCapacityBean {
    private String usedCapacity;
    private String capacity;
    private String serviceName;
    private long expireData;

    public String getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(String usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public long getExpireData() {
        return expireData;
    }

    public void setExpireData(long expireData) {
        this.expireData = expireData;
    }
}
